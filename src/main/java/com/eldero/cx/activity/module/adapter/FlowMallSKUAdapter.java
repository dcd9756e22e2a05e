/*
 * Feeds product specification options (MallSKUBean) into an AdapterView-style widget, one recycled
 * text view per option, with an optional display cap. Single selection is held in two places kept
 * in step: selectedSku with its highlighted selectedView, and each bean's own select flag. getView
 * and clicks rewrite those flags so the beans themselves report which option is chosen. Each click
 * on a non-null option passes the current selection to an optional listener.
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
import com.eldero.cx.activity.module.model.MallSKUBean;

import java.util.List;

/**
 * 商城SKU规格
 */

public class FlowMallSKUAdapter extends BaseAdapter {

    @LayoutRes
    public int layoutId;
    public List<MallSKUBean> items;
    public int maxCount = -1;
    @Nullable
    public MallSKUBean selectedSku;
    @Nullable
    public OnSelectedChangedListener listener;
    @Nullable
    public TextView selectedView;

    public FlowMallSKUAdapter(
            @LayoutRes int layoutId,
            @Nullable List<MallSKUBean> items, MallSKUBean selectedSku) {
        this.layoutId = layoutId;
        this.items = items;
        // A null argument leaves selectedSku at its default null.
        if (null != selectedSku) {
            this.selectedSku = selectedSku;
        }
    }

    /**
     * 设置选择监听
     */
    public void setOnSelectedChangedListener(@Nullable OnSelectedChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 获取item数量
     *
     * @return 标签数量
     */
    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        int count = items.size();
        // A negative maxCount means no cap; otherwise the count is the smaller of size and
        // maxCount, so 8 options with a cap of 5 shows 5.
        if (maxCount >= 0) {
            count = count >= maxCount ? maxCount : count;
        }
        return count;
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
        ViewHolder holder;
        View rootView;
        // The holder is stored in the row's tag so a recycled row reuses its looked-up text view.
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
        final MallSKUBean skuItem = items.get(position);
        // A non-matching row is actively cleared, and if the recycled view was the one recorded as
        // selected, that record is dropped. A reused view therefore never keeps a stale highlight.
        if (null != skuItem && skuItem.equals(selectedSku)) {
            holder.getTitleView().setSelected(true);
            selectedSku = skuItem;
            selectedView = holder.getTitleView();
        } else {
            holder.getTitleView().setSelected(false);
            if (selectedView == holder.getTitleView()) {
                selectedView = null;
            }
        }
        // Keeps the bean's flag equal to whether it matches the selection.
        skuItem.setSelect(skuItem.equals(selectedSku));
        holder.getTitleView().setText(items.get(position).getValue());
        rootView.setOnClickListener(v -> {
            if (null == skuItem) {
                return;
            }
            // On a new choice, every bean in the full list, including any beyond the cap, gets its
            // flag set to whether it equals the clicked one. The highlight then moves to this row.
            if (!skuItem.equals(selectedSku)) {
                for (MallSKUBean item1 : items) {
                    item1.setSelect(item1.equals(skuItem));
                }
                if (null != selectedView) {
                    selectedView.setSelected(false);
                }
                selectedSku = skuItem;
                selectedView = holder.getTitleView();
                selectedView.setSelected(true);
            }

            // Called on each click, including a repeat tap on the option that is already selected.
            if (null != listener) {
                listener.onSelected(selectedSku);
            }

        });
        return rootView;
    }

    /**
     * 设置最大显示数量
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 设置选中标签
     */
    public void setSelectedSku(@Nullable MallSKUBean next) {
        // Drops the highlight at once; the new option is marked, and the bean flags updated, only
        // as getView rebinds rows.
        if (null != selectedView) {
            selectedView.setSelected(false);
            selectedView = null;
        }
        selectedSku = next;
    }

    /**
     * 选中回调
     */
    public interface OnSelectedChangedListener {
        /**
         * 选中回调
         *
         * @param selectedSKU 当前选中的 sku 信息
         */
        void onSelected(final MallSKUBean selectedSKU);
    }

    /**
     * Caches the option's text view found when the row was inflated.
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
