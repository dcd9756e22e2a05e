/*
 * Shows the user's subscribed columns as a list of plain TextView rows, one per ResourceBean. A
 * row's text is the column name, with "置顶" appended when its topid is positive. notifyChanged
 * swaps the whole list and redraws it, and getList hands out the same list object the adapter
 * reads.
 */
package com.eldero.android.product.base.subscribe.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.base.subscribe.mvp.SubscribeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns the user subscribed to, pinned ones marked "置顶".
 */
public class SubscribeMyListAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * Starts empty so getCount returns 0 before the first notifyChanged; notifyChanged may also
     * set it to null, which getCount treats as zero rows.
     */
    private List<SubscribeEntity.ResourceBean> list = new ArrayList<>();

    public SubscribeMyListAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<SubscribeEntity.ResourceBean> getList() {
        return list;
    }

    public void notifyChanged(List<SubscribeEntity.ResourceBean> list) {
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
        // A recycled row is reused only when it is a TextView; otherwise a new one is built. The
        // padding is set on every call because new rows start without any.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        text.setPadding(30, 24, 30, 24);
        SubscribeEntity.ResourceBean bean = list.get(position);
        // A topid above 0 marks a pinned column: topid 3 gives "Name  置顶", while 0 shows the bare
        // name.
        text.setText(bean.getTopid() > 0 ? bean.getResourcename() + "  置顶" : bean.getResourcename());
        return text;
    }
}
