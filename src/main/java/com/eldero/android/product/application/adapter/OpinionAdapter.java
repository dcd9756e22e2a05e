/*
 * Feeds a list view with opinion entries, one row per entry showing a masked author name, a
 * formatted creation time and the indented content. One list field holds the rows: notifyRefresh
 * replaces it, notifyMore appends to it, each then asks the view to redraw, and getView reads it
 * by position.
 */
package com.eldero.android.product.application.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.TimeUtils;
import com.eldero.android.platform.utils.ViewHolder;
import com.eldero.android.product.R;
import com.eldero.android.product.application.mvp.OpinionEntity;

import java.util.ArrayList;
import java.util.List;

public class OpinionAdapter extends BaseAdapter {

    private List<OpinionEntity> list = new ArrayList<>();
    private Activity activity;

    public OpinionAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<OpinionEntity> getList() {
        return list;
    }

    /**
     * Keeps the passed list object itself rather than a copy, so a later notifyMore adds its items
     * into that same object.
     */
    public void notifyRefresh(List<OpinionEntity> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    public void notifyMore(List<OpinionEntity> list) {
        this.list.addAll(list);
        notifyDataSetChanged();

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
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.product_opinion_list_item, parent, false);
        }
        TextView titleTxt = ViewHolder.get(convertView, R.id.opinionlist_item_title);
        TextView timeTxt = ViewHolder.get(convertView, R.id.opinionlist_item_time);
        TextView contentTxt = ViewHolder.get(convertView, R.id.opinionlist_item_content);
        OpinionEntity opinionEntity = list.get(position);
        String name = opinionEntity.getLoginname();
        //获取昵称姓+* 如果为空就是游客
        if (name == null || "".equals(name)) {
            name = "游客";
        }
        String priName = name;
        // Keeps the first character and adds one asterisk per further character: a five-character
        // name becomes its first letter plus four asterisks, and the guest label becomes its first
        // character plus one asterisk.
        for (int i = 0; i < priName.length(); i++) {
            if (i == 0) {
                name = name.substring(0, 1);
            } else {
                name += "*";
            }
        }
        String time = opinionEntity.getCreatetime();
        if (time != null && !"".equals(time)) {
            // The stored time is epoch milliseconds as text; a non-numeric value makes parseLong
            // throw, while null or empty leaves the time blank.
            time = TimeUtils.formatDate2(Long.parseLong(time));
        } else {
            time = "";
        }
        titleTxt.setText(name);
        timeTxt.setText(time);
        // Two full-width spaces indent the first line of the content.
        contentTxt.setText("　　" + opinionEntity.getContent());
        return convertView;
    }
}
