/*
 * Each option method returns a creator, so options chain, for example load(context,
 * url).centerCrop().resize(200, 200).into(view); into() ends the chain and returns nothing.
 */
package com.alibaba.gov.android.api.picLoader;

import android.widget.ImageView;

/**
 * One picture request: its options, then into() loads it.
 */
public abstract class IPictureLoaderRequestCreator {
    public abstract IPictureLoaderRequestCreator errorPlaceHolder(int res);

    public abstract IPictureLoaderRequestCreator loadingPlaceHolder(int res);

    public abstract IPictureLoaderRequestCreator centerCrop();

    /**
     * Takes a separate radius for each corner, in the order left top, right top, left bottom,
     * right bottom.
     */
    public abstract IPictureLoaderRequestCreator round(float leftTop, float rightTop, float leftBottom, float rightBottom);

    public abstract IPictureLoaderRequestCreator onLoadCallback(OnPictureLoaderCallback onPicloaderCallback);

    public abstract IPictureLoaderRequestCreator resize(int targetWidth, int targetHeight);

    public abstract void into(ImageView imageView);
}
