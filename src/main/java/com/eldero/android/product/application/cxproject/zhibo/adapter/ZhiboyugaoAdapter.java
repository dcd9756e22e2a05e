package com.eldero.android.product.application.cxproject.zhibo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.platform.utils.XImageUtils;

import com.eldero.android.product.R;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.List;

/**
 * Coming live shows (直播预告): picture and title.
 */
public class ZhiboyugaoAdapter extends BaseAdapter {

    private final List<InfoListEntity.InfoEntity> list;
    private final Activity activity;

    public ZhiboyugaoAdapter(List<InfoListEntity.InfoEntity> list, Activity activity) {
        this.list = list;
        this.activity = activity;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.zhiboyugao_item, parent, false);
        }
        InfoListEntity.InfoEntity info = list.get(position);
        ImageView pic = convertView.findViewById(R.id.iv_zbyg_pic);
        TextView title = convertView.findViewById(R.id.tv_zbyg_title);
        title.setTypeface(BaseConfig.TYPEFACE);
        title.setText(info.getInfotitle());
        XImageUtils.loadNetImage(info.getImageurl(), pic);
        return convertView;
    }
}
