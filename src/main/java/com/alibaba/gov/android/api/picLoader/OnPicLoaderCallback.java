/*
 * Gets the loaded drawable on success, or the exception on failure.
 */
package com.alibaba.gov.android.api.picLoader;

import android.graphics.drawable.Drawable;

public interface OnPicLoaderCallback {
    void onSuccess(Drawable drawable);

    void onFail(Exception exception);
}
