package com.eldero.android.product.base.offlineDownLoad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.base.offlineDownLoad.model.entity.OfflineInfoEntity;

import java.util.ArrayList;

/**
 * Rows of a downloaded column: the title (grey once read) over the source and time.
 */
public class OfflineInfoAdapters extends BaseAdapter {
    private final ArrayList<OfflineInfoEntity> list;
    private final Context context;

    public OfflineInfoAdapters(ArrayList<OfflineInfoEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        OfflineInfoEntity entity = list.get(position);
        TextView title = convertView.findViewById(android.R.id.text1);
        title.setText(entity.getTitle());
        title.setTextColor(entity.isReaded() ? Color.GRAY : Color.BLACK);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(entity.getSource() + "  " + entity.getTime());
        return convertView;
    }
}
