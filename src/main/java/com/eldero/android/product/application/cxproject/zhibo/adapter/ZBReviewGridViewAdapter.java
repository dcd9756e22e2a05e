/*
 * Grid adapter that shows each resource's name and loads its category image through xUtils into a
 * 16:9 box sized from the screen width. A new item view is inflated for every position. The list
 * is set by the first constructor or replaced through notifyChange, which also asks the grid to
 * redraw. getCount reports zero while no list is set.
 */
package com.eldero.android.product.application.cxproject.zhibo.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ZBReviewGridViewAdapter extends BaseAdapter {

    private List<ColumnEntity.ResourceEntity> list;
    private Activity activity;
    /**
     * Image width in pixels, computed once at construction as half the screen width minus 20dp;
     * the image height is derived from it.
     */
    private int picWidth;

    public ZBReviewGridViewAdapter(List<ColumnEntity.ResourceEntity> list, Activity activity) {
        picWidth = ScreenUtils.getScreenWidth() / 2 - DensityUtil.dip2px(20);
        this.list = list;
        this.activity = activity;
    }

    public ZBReviewGridViewAdapter(Activity activity) {
        // Half the screen width minus 20dp.
        picWidth = ScreenUtils.getScreenWidth() / 2 - DensityUtil.dip2px(20);
        this.list = list;
        this.activity = activity;
    }

    /**
     * Swaps in the new list reference and asks the grid to rebuild its views; passing null makes
     * getCount return 0 until another list arrives.
     */
    public void notifyChange(List<ColumnEntity.ResourceEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null && list.size() >= 0 ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a fresh item view.
        View view = LayoutInflater.from(activity).inflate(R.layout.payreview_child_gridview_item, null);
        ImageView iv_item_pic = view.findViewById(R.id.iv_item_pic);
        // Height is 9/16 of picWidth, with integer division done before the multiply. For example,
        // a 1080px screen at density 3 gives 540 - 60 = 480, then 480 / 16 * 9 = 270; a width of
        // 485 also yields 270.
        iv_item_pic.getLayoutParams().height = picWidth / 16 * 9;
        TextView tv_item_title = view.findViewById(R.id.tv_item_title);
        tv_item_title.setTypeface(BaseConfig.TYPEFACE);
        final ColumnEntity.ResourceEntity resourceEntity = list.get(position);
        tv_item_title.setText(resourceEntity.getResourceName());
        String imgurl = resourceEntity.getCateimgUrl();
        loadImage2_1(iv_item_pic, imgurl);
        return view;
    }

    private void loadImage2_1(ImageView imageView, String imageUrl) {
        // Options for the image: square corners, GIFs allowed, center-cropped to fill the box, and
        // decoded as RGB_565, which uses two bytes per pixel instead of four.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setRadius(DensityUtil.dip2px(0))
                .setIgnoreGif(false)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setConfig(Bitmap.Config.RGB_565)
                .build();
        x.image().bind(imageView, imageUrl, imageOptions);
    }
}
