/*
 * Grid adapter that can round cell corners and opens an image preview when a cell is tapped. A
 * click passes the grid, position and data to showImagePreview. That method pairs each image's
 * full file name with the RoundedImageView found in the grid child at the same index. It then
 * hands both lists and the tapped position to TransferConfigManager.
 */
package com.eldero.cx.activity.ninegrid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldero.cx.activity.weights.RoundedImageView;


import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片点击效果适配器实现类
 */

public class BaseNineGridViewClickAdapter extends BaseNineGridViewAdapter {

    /**
     * When true, generateImageView gives each cell corner radii of 4; only the three-argument
     * constructor sets it.
     */
    private boolean isRids = false;

    public BaseNineGridViewClickAdapter(Context context, List<? extends ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    public BaseNineGridViewClickAdapter(Context context, List<? extends ImageInfo> imageInfo, boolean isRids) {
        super(context, imageInfo);
        this.isRids = isRids;
    }

    public static BaseNineGridViewClickAdapter createNineGridViewAdapter(Context context, List<? extends ImageInfo> imageInfo) {
        return new BaseNineGridViewClickAdapter(context, imageInfo);
    }

    /**
     * Depth-first search: returns v itself if it is a RoundedImageView, else the first match among
     * its descendants, else null. A non-null view that is neither type fails the ViewGroup cast
     * with ClassCastException.
     */
    private static RoundedImageView findImgView(View v) {
        if (v == null) {
            return null;
        }

        if (v instanceof RoundedImageView) {
            return (RoundedImageView) v;
        }

        ViewGroup g = (ViewGroup) v;

        for (int i = 0; i < g.getChildCount(); i++) {
            RoundedImageView iv = findImgView(g.getChildAt(i));
            if (iv != null) {
                return iv;
            }
        }

        return null;
    }

    public static void showImagePreview(Context context, ViewGroup viewGroup, int position, List<? extends ImageInfo> imageInfo) {
        List<String> list = new ArrayList<>();
        List<RoundedImageView> list2 = new ArrayList<>();
        int childTotal = viewGroup.getChildCount();
        int imgTotal = imageInfo.size();
        // Data past the number of grid children is dropped, e.g. 9 images in a grid of 6 children
        // keep only the first 6. This keeps getChildAt(i) below in range.
        if (childTotal < imgTotal) {
            imageInfo = imageInfo.subList(0, childTotal);
        }

        for (int i = 0, j = imageInfo.size(); i < j; i++) {
            list.add(imageInfo.get(i).getPhysicsFullFileName());
            // Children with no RoundedImageView are skipped, so list2 can be shorter than list and
            // their indexes can stop lining up.
            RoundedImageView imgView = findImgView(viewGroup.getChildAt(i));
            if (imgView != null) {
                list2.add(imgView);
            }
        }

        // The position is passed unchanged, so it indexes the possibly trimmed list.
        new TransferConfigManager(context, position, list, list2).showTransferee();
    }

    /**
     * 创建ImageView
     *
     * @param context 上下文
     */
    @Override
    public RoundedImageView generateImageView(Context context) {
        NineGridViewWrapper imageView = new NineGridViewWrapper(context);
        // Differs from the base version only by these corner radii.
        if (isRids) {
            imageView.setCornerRadii(4, 4, 4, 4);
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * 图片点击事件回调
     *
     * @param position  图片下标
     * @param imageInfo 图片数据
     */
    @Override
    public void onImageItemClick(Context context, NineGridView nineGridView, int position, List<? extends ImageInfo> imageInfo) {
        // The grid itself is the ViewGroup searched for image views, so its children must match
        // the data order.
        showImagePreview(context, nineGridView, position, imageInfo);
    }

}
