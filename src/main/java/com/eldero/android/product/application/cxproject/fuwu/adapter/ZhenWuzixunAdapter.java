/*
 * Shows government news rows by inflating a layout once per recycled view. Each call fills the
 * title with the app typeface and formats the time through TimeUtils. It reads the caller's list
 * directly, so changes to that list appear after notifyDataSetChanged.
 */
package com.eldero.android.product.application.cxproject.fuwu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.List;

/**
 * Government news rows of the services page: title and time.
 */
public class ZhenWuzixunAdapter extends BaseAdapter {

    private final List<InfoListEntity.InfoEntity> list;
    private final Activity activity;

    public ZhenWuzixunAdapter(List<InfoListEntity.InfoEntity> list, Activity activity) {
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
            // Inflates only when no recycled row is given. Passing the parent with false applies
            // its layout params without attaching the row twice.
            convertView = LayoutInflater.from(activity).inflate(R.layout.zhengwuzixun_item, parent, false);
        }
        InfoListEntity.InfoEntity info = list.get(position);
        // Views are looked up on every call because no holder is cached; this is fine for short
        // lists.
        TextView title = convertView.findViewById(R.id.tv_zwzx_title);
        TextView time = convertView.findViewById(R.id.tv_zwzx_time);
        // The typeface is set each time, since a recycled row may come from anywhere in the list.
        title.setTypeface(BaseConfig.TYPEFACE);
        title.setText(info.getInfotitle());
        // An empty time shows blank. Otherwise the time must be decimal digits for Long.parseLong,
        // or a NumberFormatException is thrown while the row binds.
        time.setText(StringUtils.isEmpty(info.getTime()) ? "" : TimeUtils.formatDate1(Long.parseLong(info.getTime())));
        return convertView;
    }
}
