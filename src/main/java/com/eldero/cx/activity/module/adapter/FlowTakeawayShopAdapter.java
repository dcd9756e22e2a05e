/*
 * Feeds shop tag labels into an AdapterView-style widget for display only: each row shows a
 * ThemeLabel title, with no selection state or click handling. setMaxCount can cap the number of
 * rows shown. Inflated rows are reused through a holder kept in the view tag.
 */
package com.eldero.cx.activity.module.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.ThemeLabel;

import java.util.List;

/**
 * 外卖店铺标签适配器
 */

public class FlowTakeawayShopAdapter extends BaseAdapter {

    @LayoutRes
    public int layoutId;
    public List<ThemeLabel> items;
    /**
     * A negative value, such as the default -1, means every label is shown.
     */
    public int maxCount = -1;

    public FlowTakeawayShopAdapter(@LayoutRes int layoutId, List<ThemeLabel> items) {
        this.layoutId = layoutId;
        this.items = items;
    }

    /**
     * 获取item数量
     *
     * @return 标签数量
     */
    @Override
    public int getCount() {
        // A null list yields no rows.
        if (items == null) {
            return 0;
        }
        int count = items.size();
        // With 12 labels and maxCount 3 the count is 3; with 2 labels it stays 2.
        if (maxCount >= 0) {
            count = count >= maxCount ? maxCount : count;
        }
        return count;
    }

    /**
     * 设置最大显示数量
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public Object getItem(int position) {
        // The list is indexed directly, so positions must be below getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rootView;
        // A new row is inflated once and its title view cached in the holder; recycled rows reuse
        // that view and only get new text.
        if (convertView == null) {
            holder = new ViewHolder();
            rootView = LayoutInflater.from(parent.getContext())
                    .inflate(layoutId, parent, false);
            holder.setTitleView(rootView.findViewById(R.id.tv_theme_label));
            rootView.setTag(holder);
        } else {
            rootView = convertView;
            holder = (ViewHolder) rootView.getTag();
        }
        holder.getTitleView().setText(items.get(position).getTitle());
        return rootView;
    }

    /**
     * Caches the title text view of one row.
     */
    public static final class ViewHolder {
        @Nullable
        private TextView titleView;

        public ViewHolder() {
        }

        @Nullable
        final TextView getTitleView() {
            return titleView;
        }

        /*package*/
        final void setTitleView(@Nullable TextView textView) {
            titleView = textView;
        }
    }
}
