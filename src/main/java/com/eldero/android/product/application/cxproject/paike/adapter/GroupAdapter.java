/*
 * Shows category names in a drop-down, one padded TextView per ItemEntity. Rows are built from the
 * list passed to the constructor, so changes to that same list appear after notifyDataSetChanged.
 */
package com.eldero.android.product.application.cxproject.paike.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.application.cxproject.baoliao.mvp.ItemEntity;

import java.util.List;

/**
 * The categories of the photo post's drop-down: their names.
 */
public class GroupAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Must not be null: getCount calls size() on it with no null check.
     */
    private final List<ItemEntity> items;

    public GroupAdapter(Context context, List<ItemEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Unlike the services adapters, there is no null guard here, so an empty list is needed to
        // show no rows.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when it is a TextView and creates one otherwise. Padding is set
        // again so every row matches.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        text.setPadding(30, 20, 30, 20);
        text.setText(items.get(position).getName());
        return text;
    }
}
