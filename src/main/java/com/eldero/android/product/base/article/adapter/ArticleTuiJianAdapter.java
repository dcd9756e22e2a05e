package com.eldero.android.product.base.article.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended articles under an article: their titles.
 */
public class ArticleTuiJianAdapter extends BaseAdapter {
    private final Activity activity;
    private List<InfoListEntity.InfoEntity> list = new ArrayList<>();

    public ArticleTuiJianAdapter(Activity activity) {
        this.activity = activity;
    }

    public void notifyChanged(List<InfoListEntity.InfoEntity> list) {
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
        TextView title = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        title.setPadding(30, 20, 30, 20);
        title.setTypeface(BaseConfig.TYPEFACE);
        title.setText(list.get(position).getInfotitle());
        return title;
    }
}
