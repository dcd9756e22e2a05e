/*
 * Backs the left-hand category list. Each row shows a resource name in BaseConfig.TYPEFACE. The
 * row whose index equals MoreFuwuActivity.currentPos also shows a marker line and the main colour.
 * To move the highlight, the caller changes currentPos and then redraws the list, for example
 * through notifyChange.
 */
package com.eldero.android.product.application.cxproject.fuwu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.platform.utils.ViewHolder;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.fuwu.activity.MoreFuwuActivity;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

public class FuwuMoreLeftAdapter extends BaseAdapter {

    /**
     * Starts empty, so no rows render before notifyChange. notifyChange may store null, which
     * getCount treats as empty.
     */
    private List<ColumnEntity.ResourceEntity> list = new ArrayList<>();
    private Activity activity;

    public FuwuMoreLeftAdapter(Activity activity){
        this.activity = activity;
    }

    /**
     * Stores the caller's list reference and redraws every row, which also repaints the highlight
     * from the current currentPos.
     */
    public void notifyChange(List<ColumnEntity.ResourceEntity> mlist){
        this.list = mlist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null && list.size() > 0 ? list.size() :0;
    }

    @Override
    public Object getItem(int position) {
        return list != null && list.size() > 0 ? list : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a new row every time, and convertView is not reused.
        View view = LayoutInflater.from(activity).inflate(R.layout.fuwu_left_adapter, null);

        TextView left_line = (TextView) ViewHolder.get(view, R.id.left_line);
        TextView tv_title = (TextView) ViewHolder.get(view, R.id.tv_left_title);

        tv_title.setTypeface(BaseConfig.TYPEFACE);
        tv_title.setText(list.get(position).getResourceName());
        // The selected index is a static field of MoreFuwuActivity, and this adapter keeps no
        // selection of its own. Changing that field shows no effect until the list is redrawn.
        if (MoreFuwuActivity.currentPos == position) {
            left_line.setVisibility(View.VISIBLE);
            tv_title.setTextColor(activity.getResources().getColor(R.color.cx_main_color));
        } else {
            left_line.setVisibility(View.GONE);
            tv_title.setTextColor(activity.getResources().getColor(R.color.mine_general_font_color));
        }

        return view;
    }
}
