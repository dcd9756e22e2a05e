/*
 * Stand-in for the Fenghj UtilsLibrary (com.fenghj.android.utilslibrary), a utility module that no
 * registry serves: only the members that the older shell (com.eldero.android.*) calls.
 */
package com.fenghj.android.utilslibrary;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class IntentUtils {

    /** The camera, writing its photo to the given file. */
    public static Intent getCameraIntent(File out) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        return intent;
    }
}
