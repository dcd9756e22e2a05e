/*
 * Builds a shareable Uri for an image file: a content Uri from this FileProvider on newer
 * platforms, and a plain file Uri on older ones.
 */
package com.alibaba.gov.android.fileselector.wxphoto.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class MXImagePickerProvider extends FileProvider {

    public static Uri createUri(Context context, File imageFile) {
        Uri imgUri;
        // API 24 and up use the authority packageName + ".imagePickerProvider", which the
        // provider's manifest declaration must match.
        if (Build.VERSION.SDK_INT >= 24) {
            imgUri = MXImagePickerProvider.getUriForFile(context,
                    context.getPackageName() + ".imagePickerProvider", imageFile);
        } else {
            imgUri = Uri.parse("file://" + imageFile.getAbsolutePath());
        }
        return imgUri;
    }

}
