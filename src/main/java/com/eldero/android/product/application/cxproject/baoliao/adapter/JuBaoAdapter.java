/*
 * Lists report reasons as text rows, each with a selected or unselected icon depending on whether
 * its position equals the static JuBaoActivity.currentPos. notifyChange replaces the list and
 * redraws. To move the selection, currentPos must change and the adapter must redraw, because
 * getView reads that value each time it draws a row.
 */
package com.eldero.android.product.application.cxproject.baoliao.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.platform.utils.ViewHolder;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.baoliao.activity.JuBaoActivity;
import com.eldero.android.product.config.BaseConfig;

import java.util.List;

/**
 * 举报Adapter
 */

public class JuBaoAdapter extends BaseAdapter {

    private Activity activity;
	private List<String> list;

	public JuBaoAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Stores the list by reference and redraws; a null or empty list makes getCount return 0.
	 */
	public void notifyChange(List<String> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (list != null && list.size() > 0) {
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int arg0) {
		if (list != null && list.size() > 0) {
			return list;
		}
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh row on every call and picks the icon by comparing this position with
		// JuBaoActivity.currentPos, read at the moment the row is drawn.
		View view = LayoutInflater.from(activity).inflate(R.layout.jubao_listview_item, null);
		ImageView iv_leftPic = ViewHolder.get(view, R.id.iv_isjubao_selected);
		TextView tv_info = ViewHolder.get(view, R.id.tv_jubao_content);
		tv_info.setTypeface(BaseConfig.TYPEFACE);
		tv_info.setText(list.get(position));//举报原因内容

		int currentPoi = JuBaoActivity.currentPos.intValue();
		if (currentPoi == position) {
			iv_leftPic.setImageResource(R.drawable.icon_jubao_selected);
		} else {
			iv_leftPic.setImageResource(R.drawable.icon_jubao_unselected);
		}

		return view;
	}

}
