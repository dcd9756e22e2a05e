/*
 * Backs the category column of the services screen. The adapter holds the list and the index of
 * the chosen row. Each row is a plain TextView, white when selected and light grey otherwise.
 * notifyChanged swaps both the data and the selection and then redraws.
 */
package com.eldero.android.product.application.cxproject.fuwu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.application.cxproject.fuwu.mvc.FuWuChaoshiEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The service categories on the left of the services page; the chosen one is highlighted.
 */
public class FuWuChaoshifatherAdapter extends BaseAdapter {
    private final Activity activity;
    private List<FuWuChaoshiEntity> list;
    /**
     * Defaults to 0, so the first category is highlighted until notifyChanged sets another index.
     */
    private int selected;


    public FuWuChaoshifatherAdapter(Activity activity, List<FuWuChaoshiEntity> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * Passing null for the list shows no rows, since getCount treats null as empty.
     */
    public void notifyChanged(List<FuWuChaoshiEntity> list, int selected) {
        this.list = list;
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes a position inside the current list, so the list must not be null here.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when it is a TextView and creates one otherwise. Because rows
        // are reused, padding and background are set again on each call.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        text.setPadding(30, 24, 30, 24);
        text.setText(list.get(position).getResourcename());
        // Every row gets a background, so a recycled row that was highlighted goes back to grey.
        text.setBackgroundColor(position == selected ? Color.WHITE : Color.parseColor("#F5F5F5"));
        return text;
    }
}
