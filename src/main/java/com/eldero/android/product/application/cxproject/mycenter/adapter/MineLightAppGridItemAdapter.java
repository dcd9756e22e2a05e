/*
 * Fills grid cells with resource entries, each showing a main name, a spec subtitle and an image.
 * notifyData swaps in a new list reference and refreshes. Cells reuse convertView, and the image
 * is loaded through xUtils only when the entry has a category image URL.
 */
package com.eldero.android.product.application.cxproject.mycenter.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MineLightAppGridItemAdapter extends BaseAdapter {

	    /**
	     * The constructor replaces this initial list, so passing null leaves the adapter with a
	     * null list, and getCount needs it to be non-null.
	     */
	    private ArrayList<ColumnEntity.ResourceEntity> list  = new ArrayList<ColumnEntity.ResourceEntity>();
	    private Activity activity;


	    public MineLightAppGridItemAdapter(ArrayList<ColumnEntity.ResourceEntity> list,Activity activity) {
	        this.list = list;
	        this.activity = activity;
	    }

	    public void notifyData(ArrayList<ColumnEntity.ResourceEntity> list) {
	        this.list = list;
	        notifyDataSetChanged();
	    }


	    @Override
	    public int getCount() {
	        return list.size();
	    }

	    @Override
	    public Object getItem(int i) {
	        return list.get(i);
	    }

	    @Override
	    public long getItemId(int i) {
	        return i;
	    }

	    @Override
	    public View getView(int i, View view, ViewGroup viewGroup) {
	        // The entry is read before any inflation, so an index outside the list fails here.
	        final ColumnEntity.ResourceEntity resourceEntity = list.get(i);

	        if (view == null) {
	            view = LayoutInflater.from(activity).inflate(R.layout.mine_fuwu_gridview_item, null);
	        }

	        RelativeLayout rl_parent = (RelativeLayout) view.findViewById(R.id.rl_parent);
	        ImageView mIvRight = (ImageView) view.findViewById(R.id.iv_right);
	        TextView mItemMainName = (TextView) view.findViewById(R.id.tv_item_mainname);
	        TextView mItemSubName = (TextView) view.findViewById(R.id.tv_item_subname);
	        // The shared BaseConfig.TYPEFACE is applied on each bind, so recycled cells also get
	        // it.
	        mItemMainName.setTypeface(BaseConfig.TYPEFACE);
	        mItemSubName.setTypeface(BaseConfig.TYPEFACE);

	        mItemMainName.setText(resourceEntity.getResourceName());
	        mItemSubName.setText(resourceEntity.getSpec());
	        // A null or empty URL skips the load entirely.
	        if (!TextUtils.isEmpty(resourceEntity.getCateimgUrl())) {
	            loadNetImage(resourceEntity.getCateimgUrl(), mIvRight);
	        }

	        return view;
	    }

	public void loadNetImage(String imageurl, ImageView imageView) {
		// dip2px(0f) gives a radius of 0, so corners stay square. Failed loads show the 16:9
		// default drawable, GIFs are still decoded, and RGB_565 stores pixels in 16 bits with no
		// alpha.
		ImageOptions imageOptions = new ImageOptions.Builder()
		.setRadius(DensityUtil.dip2px(0f))
		.setFailureDrawableId(R.drawable.general_default_imagebg16_9)
		.setCrop(true)
		.setFadeIn(true)//淡入效果
		.setIgnoreGif(false)//不忽略GIF图片
		.setImageScaleType(ImageView.ScaleType.FIT_CENTER)
		.setConfig(Bitmap.Config.RGB_565).build();
		// xUtils' image manager fetches the URL and binds the result into imageView with these
		// options.
		x.image().bind(imageView, imageurl, imageOptions);
	}
}
