package com.eldero.android.product.base.photobrowse.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.eldero.android.platform.thirdgit.photoview.PhotoViewAttacher;
import com.eldero.android.platform.utils.XImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One picture (a URL or a local path) per page; taps go to the tap listener.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private final List<String> picList = new ArrayList<>();
    private PhotoViewAttacher.OnPhotoTapListener onTapListener;

    public void setPicList(List<String> list) {
        picList.clear();
        picList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        onTapListener = listener;
    }

    @Override
    public int getCount() {
        return picList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        XImageUtils.loadNetImage(picList.get(position), image);
        image.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && onTapListener != null) {
                if (image.getDrawable() == null || v.getWidth() == 0 || v.getHeight() == 0) {
                    onTapListener.onOutsidePhotoTap();
                } else {
                    onTapListener.onPhotoTap(v, event.getX() / v.getWidth(), event.getY() / v.getHeight());
                }
            }
            return true;
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
