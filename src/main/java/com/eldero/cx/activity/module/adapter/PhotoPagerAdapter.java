/*
 * Pages through a list of image URLs, creating a zoomable PhotoView for each page and loading it
 * through ImageLoader. A tap on any page goes to the optional OnPhotoTapListener. A long press
 * opens an action sheet whose single save item writes the displayed bitmap through FileUtils and
 * shows a toast with the result. instantiateItem adds pages to the container and destroyItem
 * removes them, with the view itself serving as the page key.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.dialog.ActionSheetDialog;
import com.luck.picture.lib.photoview.PhotoView;

import com.eldero.cx.activity.utils.FileUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.List;
import java.util.UUID;

public class PhotoPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Stored as given; getCount and instantiateItem read it directly, so changes show once
     * notifyDataSetChanged is called.
     */
    private List<String> urls;

    private OnPhotoTapListener listener;

    /**
     * 初始化数据
     */
    public PhotoPagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    /**
     * 点击图片
     */
    private void onPhotoClick(View view) {
        // Taps are ignored until setListener supplies a listener.
        if (null != listener) {
            listener.onTap();
        }
    }

    /**
     * 长按,相当于图片下载
     */
    private boolean onPhotoLongClick(View view) {
        // The long-pressed view is the PhotoView built in instantiateItem, which is an ImageView,
        // so the cast holds.
        showSaveDialog(((ImageView) view));
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * 点击对话框
     */
    private void onSaveSelected(@NonNull ImageView imageView, @NonNull ActionSheetDialog dialog, int pos) {
        // The sheet has only one item, so its index is not needed.
        savePhoto(imageView);
        dialog.dismiss();
    }

    /**
     * 保存图片至相册
     */
    private void savePhoto(@NonNull ImageView imageView) {
        // Only a BitmapDrawable set by the loader can be saved. A null drawable, before the
        // image has loaded, or any other drawable type is reported as a failed save.
        if (!(imageView.getDrawable() instanceof BitmapDrawable)) {
            ToastUtils.showShort(R.string.core_photo_save_failed);
            return;
        }
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        Bitmap bitmap = drawable.getBitmap();

        // A random UUID gives each save a different name, even for the same picture.
        String name = UUID.randomUUID().toString();

        //进行保存
        int saveResult = FileUtils.saveImage(context.getContentResolver(), null, name, bitmap);
        // Three outcomes: success, an existing file, and any other result reported as a failure.
        if (FileUtils.SAVE_SUCCESS == saveResult) {
            ToastUtils.showShort(R.string.core_photo_save_success);
        } else if (FileUtils.FILE_EXISTS == saveResult) {
            ToastUtils.showShort(R.string.core_photo_save_file_exists);
        } else {
            ToastUtils.showShort(R.string.core_photo_save_failed);
        }

    }

    private void showSaveDialog(@NonNull ImageView imageView) {
        ActionSheetDialog dialog = new ActionSheetDialog(context).build();
        // The lambda captures dialog so the handler can dismiss it after saving.
        dialog.addItem("保存", ActionSheetDialog.SheetItemColor.Blue, which -> onSaveSelected(imageView, dialog, which));
        dialog.show();
    }

    //region adapter
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the PhotoView that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    public void setListener(OnPhotoTapListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        //图片加载
        ImageLoader.loadImage(context, urls.get(position), photoView);
        // The view is added to the container and also returned as the page key, which
        // isViewFromObject matches by identity.
        container.addView(photoView);
        photoView.setOnClickListener(v -> onPhotoClick(v));
        photoView.setOnLongClickListener(v -> onPhotoLongClick(v));
        return photoView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
    //endregion

    //region listener

    /**
     * 图片点击
     */
    public interface OnPhotoTapListener {
        void onTap();
    }

    //endregion

}
