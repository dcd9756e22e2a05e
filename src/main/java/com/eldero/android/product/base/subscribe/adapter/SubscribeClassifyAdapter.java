/*
 * Feeds a list of subscription categories from a replaceable list and a chosen index;
 * notifyChanged swaps both, notifyChangeItem moves only the choice, and getView paints each row as
 * a padded TextView, white when its position equals the choice.
 */
package com.eldero.android.product.base.subscribe.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.base.subscribe.mvp.SubscribeClassifyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscription categories; the chosen one is highlighted.
 */
public class SubscribeClassifyAdapter extends BaseAdapter {
    private final Activity activity;
    private List<SubscribeClassifyEntity.ClassesBean> list = new ArrayList<>();
    /**
     * Position of the highlighted row; it starts at 0, so the first row is white until a choice is
     * set, and a value outside the list highlights none.
     */
    private int choice;

    public SubscribeClassifyAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<SubscribeClassifyEntity.ClassesBean> getClassList() {
        return list;
    }

    public void notifyChanged(List<SubscribeClassifyEntity.ClassesBean> list, int choice) {
        // The caller's list is kept as is, and getClassList hands the same object back.
        this.list = list;
        this.choice = choice;
        notifyDataSetChanged();
    }

    public void notifyChangeItem(int choice) {
        this.choice = choice;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        // A reused row keeps the last row's state, so padding, text and colour are set again on
        // every call.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        text.setPadding(30, 24, 30, 24);
        text.setText(list.get(position).getClassname());
        text.setBackgroundColor(position == choice ? Color.WHITE : Color.parseColor("#F5F5F5"));
        return text;
    }
}
