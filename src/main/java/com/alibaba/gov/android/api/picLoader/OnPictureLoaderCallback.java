/*
 * Reports a picture load as a drawable on success or an exception on failure.
 */
package com.alibaba.gov.android.api.picLoader;

import android.graphics.drawable.Drawable;

public interface OnPictureLoaderCallback {
    void onSuccess(Drawable drawable);
    void onFail(Exception exception);
}
