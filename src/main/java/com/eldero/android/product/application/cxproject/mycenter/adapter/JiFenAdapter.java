/*
 * Turns each JiFenEntity into a row with its submit time as HH:mm, a task name looked up by score
 * type through CXJifenActivity.getDailyTaskName, and a signed score. Rows reuse convertView when
 * the list recycles them.
 */
package com.eldero.android.product.application.cxproject.mycenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.mycenter.activity.CXJifenActivity;
import com.eldero.android.product.application.cxproject.mycenter.base.JiFenEntity;

import java.text.SimpleDateFormat;
import java.util.List;

public class JiFenAdapter extends BaseAdapter{

	private List<JiFenEntity> list;
	private Context context;
	
	public JiFenAdapter(List<JiFenEntity> list, Context context){
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The list given to the constructor must be non-null.
		return list.size();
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
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_my_jifen_detail_item, 
					parent, false);
		}
		TextView time = (TextView) convertView.findViewById(R.id.tv_detail_time);
		TextView type = (TextView) convertView.findViewById(R.id.tv_type);
		TextView score = (TextView) convertView.findViewById(R.id.tv_score);
		String t = "";
		// The submit time is turned into millis by TimeUtils.stringToLong and formatted as HH:mm,
		// for example 14:05. Any failure leaves the time blank.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			t = sdf.format(new Long(TimeUtils.stringToLong(list.get(position).getSubmittime())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		time.setText(t);
		String sType = CXJifenActivity.getDailyTaskName(list.get(position).getScoreType());
        String scoreChange = list.get(position).getScore();
	    // Score type "10" is shown as a deduction and every other type as a gain; for example,
	    // score "5" with type "10" shows "-5", and with type "3" it shows "+5".
	    if("10".equals(list.get(position).getScoreType())){
			scoreChange = "-" + scoreChange;
		}else {
			scoreChange = "+" + scoreChange;
		}
		type.setText(sType);
		score.setText(scoreChange);
		
		return convertView;
	}

}
