/*
 * Shows each hot service's name as a plain TextView row. It works directly on the list the caller
 * passes in, so changes the caller makes to that list appear after notifyDataSetChanged.
 */
package com.eldero.android.product.application.cxproject.fuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.base.column.mvp.ColumnEntity;

import java.util.List;

/**
 * Hot services (热门服务): their names.
 */
public class ReMenfuwuAdapter extends BaseAdapter {

    /**
     * Final, so this adapter never swaps lists. New data must be written into this same list
     * before notifyDataSetChanged.
     */
    private final List<ColumnEntity.ResourceEntity> list;
    private final Activity activity;

    public ReMenfuwuAdapter(List<ColumnEntity.ResourceEntity> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of failing.
        return list == null ? 0 : list.size();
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
        // Reuses a recycled TextView when one is given, so only the text is set here.
        TextView name = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        name.setText(list.get(position).getResourceName());
        return name;
    }
}
