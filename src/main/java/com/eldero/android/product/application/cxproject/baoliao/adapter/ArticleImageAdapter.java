/*
 * Shows a list of image URLs by inflating one article_image_item row per URL and passing its
 * ImageView and URL to MyUtils.loadNetImage. The URL list comes in through notifyChange, and
 * getCount and getItem treat a null or empty list as having no rows.
 */
package com.eldero.android.product.application.cxproject.baoliao.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eldero.android.platform.utils.ViewHolder;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class ArticleImageAdapter extends BaseAdapter {

	private Activity activity;
	private List<String> imageUrls = new ArrayList<String>();

	public ArticleImageAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Keeps the given list by reference and does not call notifyDataSetChanged; a null list makes
	 * getCount return 0.
	 */
	public void notifyChange(List imageUrls) {
		this.imageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		if (imageUrls != null && imageUrls.size() > 0) {
			return imageUrls.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int arg0) {
		if (imageUrls != null && imageUrls.size() > 0) {
			return imageUrls.get(arg0);
		}
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflates a new row on every call rather than reusing convertView, then looks up the
		// image view by id through ViewHolder.get.
		View view = LayoutInflater.from(activity).inflate(R.layout.article_image_item, null);
		ImageView itemImage = ViewHolder.get(view, R.id.iv_item);

		String itemUrl = imageUrls.get(position);
		MyUtils.loadNetImage(itemImage, itemUrl);

		return view;
	}

}
