/*
 * Shows search results as a list of names. The adapter starts with an empty list, so it shows
 * nothing before the first search. notifyChanged swaps in each new result list and redraws.
 */
package com.eldero.android.product.application.cxproject.fuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.application.cxproject.fuwu.mvc.FuWuChaoshiEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The services found by a search: their names.
 */
public class FuWuSearchAdapter extends BaseAdapter {
    private final Activity activity;
    private List<FuWuChaoshiEntity> list;


    public FuWuSearchAdapter(Activity activity) {
        this.activity = activity;
        // An empty list rather than null, so getCount and getView work before any results arrive.
        this.list = new ArrayList<>();
    }

    /**
     * Replaces the list reference rather than copying it, so later changes by the caller to that
     * list show on the next redraw. A null list shows no rows.
     */
    public void notifyChanged(List<FuWuChaoshiEntity> list) {
        this.list = list;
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
        // A recycled TextView is reused; padding is set each time so new and reused rows match.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        text.setPadding(30, 24, 30, 24);
        text.setText(list.get(position).getResourcename());

        return text;
    }
}
