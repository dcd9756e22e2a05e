/*
 * Wraps the xUtils image loader to bind network images to views, load bare drawables and clear its
 * caches. Most loads share one static options object. The scale-type and avatar variants build
 * their own options instead, so they leave the shared object untouched.
 */
package com.eldero.android.platform.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.eldero.android.platform.R;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * xutils的img方式加载图片的工具类
 */

public class XImageUtils {

    /**
     * Used by both plain binds and by loadDrawable, so replacing it changes all of them. RGB_565
     * takes two bytes per pixel, half of ARGB_8888, and has no alpha channel.
     */
    public static ImageOptions imageOptions = new ImageOptions.Builder()
            .setRadius(DensityUtil.dip2px(0f))
            .setIgnoreGif(false)
            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            .setConfig(Bitmap.Config.RGB_565).build();

    public static void loadNetImage(String imgUrl, ImageView imageView) {
        // 通过ImageOptions可以指定图片的属性.
        x.image().bind(imageView, imgUrl, imageOptions);
    }

    public static void loadNetImage(String imgUrl, ImageView imageView,
                                    Callback.CommonCallback<Drawable> callback) {
        x.image().bind(imageView, imgUrl, imageOptions, callback);
    }

    public static void loadNetImage(String imgUrl, ImageView imageView,
                                    ImageView.ScaleType imageScaleType) {
        // This local builder repeats the shared settings and changes only the scale type.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setRadius(DensityUtil.dip2px(0f)).setIgnoreGif(false)
                .setImageScaleType(imageScaleType)
                .setConfig(Bitmap.Config.RGB_565).build();
        x.image().bind(imageView, imgUrl, imageOptions);
    }

    /**
     * Nothing is bound to a view here; the drawable or the error comes back only through the
     * callback.
     */
    public static void loadDrawable(String imgUrl, Callback.CommonCallback<Drawable> imgLoadListener) {
        x.image().loadDrawable(imgUrl, imageOptions, imgLoadListener);
    }

    public static void loadCornerhead(ImageView view, String iconUrl, boolean isCircluar) {
        // Unlike the other loads, this sets no bitmap config or radius. It shows the person
        // drawable when loading fails, and isCircluar true requests a circular crop.
        ImageOptions imageOptions1 = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setCircular(isCircluar)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.my_center_person)
                .build();
        x.image().bind(view, iconUrl, imageOptions1);
    }

    /**
     * Clears the image files cached on disk, while clearMemCache clears only the in-memory cache.
     */
    public static void clearCache() {
        x.image().clearCacheFiles();
    }

    public static void clearMemCache() {
        x.image().clearMemCache();
    }

}
