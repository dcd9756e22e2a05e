/*
 * Process-wide static slot holding one Bitmap; the public field and both accessors share that
 * single value.
 */
package com.alibaba.gov.android.face.service.ctid;

import android.graphics.Bitmap;

public final class SilentLivenessImageHolder {

    public static Bitmap mImageData;

    public static Bitmap getImageData() {
        return mImageData;
    }

    public static void setImageData(Bitmap imageData) {
        SilentLivenessImageHolder.mImageData = imageData;
    }
}
