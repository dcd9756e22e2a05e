package com.eldero.android.platform.thirdgit.photoview;

import android.view.View;

/**
 * Taps on a shown photo.
 */
public class PhotoViewAttacher {

    public interface OnPhotoTapListener {

        /** A tap on the photo, at x and y as fractions of the photo's width and height. */
        void onPhotoTap(View view, float x, float y);

        /** A tap beside the photo. */
        void onOutsidePhotoTap();
    }
}
