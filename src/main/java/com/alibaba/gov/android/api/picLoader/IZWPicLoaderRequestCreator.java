/*
 * Chainable picture request options: error and loading placeholders by resource id, center crop,
 * rounding per corner, a load callback and a target size; into() loads into the view.
 */
package com.alibaba.gov.android.api.picLoader;

import android.widget.ImageView;

public interface IZWPicLoaderRequestCreator {
    IZWPicLoaderRequestCreator errorPlaceHolder(int res);
    IZWPicLoaderRequestCreator loadingPlaceHolder(int res);
    IZWPicLoaderRequestCreator centerCrop();
    IZWPicLoaderRequestCreator round(float leftTop, float rightTop, float leftBottom, float rightBottom);
    IZWPicLoaderRequestCreator onLoadCallback(OnPicLoaderCallback onPicloaderCallback);
    IZWPicLoaderRequestCreator resize(int targetWidth, int targetHeight);
    void into(ImageView imageView);
}
