/*
 * Base adapter for a grid of images. It keeps a context and the image data list, which can be
 * replaced later. It builds each cell as a center-cropped NineGridViewWrapper and offers an empty
 * click hook for subclasses to override.
 */
package com.eldero.cx.activity.ninegrid;

import android.content.Context;
import android.widget.ImageView;

import com.eldero.cx.activity.weights.RoundedImageView;

import java.io.Serializable;
import java.util.List;

/**
 * 适配器基类
 */
public abstract class BaseNineGridViewAdapter implements Serializable {
    /**
     * Returned as is by getImageInfo and replaced wholesale by setImageInfoList; no copy is made
     * either way.
     */
    private List<? extends ImageInfo> imageInfo;
    public Context context;

    public BaseNineGridViewAdapter(Context context, List<? extends ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    /**
     * 创建ImageView
     *
     * @param context 上下文
     */
    public RoundedImageView generateImageView(Context context) {
        // The wrapper is returned as a RoundedImageView, and CENTER_CROP fills the cell while
        // cropping whatever overflows.
        NineGridViewWrapper imageView = new NineGridViewWrapper(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * 图片点击事件回调
     *
     * @param position  图片下标
     * @param imageInfo 图片数据
     */
    public void onImageItemClick(Context context, NineGridView nineGridView, int position, List<? extends ImageInfo> imageInfo) {

    }

    public List<? extends ImageInfo> getImageInfo() {
        return imageInfo;
    }

    public void setImageInfoList(List<? extends ImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
    }
}
