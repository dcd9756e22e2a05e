/*
 * Feeds theme labels into an AdapterView-style widget, one recycled text view per label, with an
 * optional maximum count. It keeps single selection itself: selectedLabel is the chosen label and
 * selectedView is the text view last shown as selected. getView, clicks and setSelectedLabel all
 * update that pair. Each click on a non-null label reports the current selection to an optional
 * listener, including repeat clicks on the label that is already selected.
 */
package com.eldero.cx.activity.module.adapter;

import android.annotation.SuppressLint;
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
 * 热门主题适配器
 */

public class FlowLabelHotAdapter extends BaseAdapter {

    @LayoutRes
    public int layoutId;
    public List<ThemeLabel> items;
    /**
     * -1, or any other negative value, means no cap.
     */
    public int maxCount = -1;
    @Nullable
    public ThemeLabel selectedLabel;
    @Nullable
    public OnSelectedChangedListener listener;
    @Nullable
    public TextView selectedView;

    public FlowLabelHotAdapter(
            @LayoutRes int layoutId,
            @Nullable List<ThemeLabel> items) {
        this.layoutId = layoutId;
        this.items = items;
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
        // A null list shows nothing.
        if (items == null) {
            return 0;
        }
        int count = items.size();
        // The cap only shrinks the count. With 10 labels and maxCount 6 the result is 6, with 4
        // labels it stays 4, and maxCount 0 shows none.
        if (maxCount >= 0) {
            count = count >= maxCount ? maxCount : count;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Positions come from getCount, so they stay within the list even when capped.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rootView;
        // New rows inflate the layout and store a holder in the root's tag; recycled rows read the
        // holder back and skip repeated findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            rootView = LayoutInflater.from(parent.getContext())
                    .inflate(layoutId, parent, false);
            holder.setTitleView(rootView.findViewById(R.id.tv_theme_label));
            holder.setHotView(rootView.findViewById(R.id.tv_hot));
            rootView.setTag(holder);
        } else {
            rootView = convertView;
            holder = (ViewHolder) rootView.getTag();
        }
        final ThemeLabel label = items.get(position);
        // Equality, not identity, decides the match, so a label equal to the stored one is marked
        // selected and its view is remembered as selectedView.
        if (null != label && label.equals(selectedLabel)) {
            holder.getTitleView().setSelected(true);
            selectedLabel = label;
            selectedView = holder.getTitleView();
        }
        holder.getTitleView().setText(items.get(position).getTitle());
        // The hot marker shows when getIsTop() is 0 and is hidden otherwise.
        holder.getHotView().setVisibility(items.get(position).getIsTop() == 0 ? View.VISIBLE : View.GONE);
        rootView.setOnClickListener(v -> {
            if (null == label) {
                return;
            }
            // Only a change of label moves the highlight: the old view is cleared and this row's
            // text view is marked.
            if (!label.equals(selectedLabel)) {
                if (null != selectedView) {
                    selectedView.setSelected(false);
                }
                selectedLabel = label;
                selectedView = holder.getTitleView();
                selectedView.setSelected(true);
            }

            // Fires on every click of a non-null label, even one that was already selected.
            if (null != listener) {
                listener.onSelected(selectedLabel);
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
    public void setSelectedLabel(@Nullable ThemeLabel next) {
        // Clears the old highlight at once. The new label is highlighted only when getView next
        // binds it, so the list must be redrawn to show it.
        if (null != selectedView) {
            selectedView.setSelected(false);
            selectedView = null;
        }
        selectedLabel = next;
    }

    /**
     * 选中回调
     */
    public interface OnSelectedChangedListener {
        /**
         * 选中回调
         */
        void onSelected(final ThemeLabel selectedLabel);
    }

    /**
     * Holds the two text views found in a row so that a recycled row skips the lookups.
     */
    public static final class ViewHolder {
        @Nullable
        private TextView titleView;
        @Nullable
        private TextView hotView;

        public ViewHolder() {
        }

        @Nullable
        final TextView getTitleView() {
            return titleView;
        }

        @Nullable
        final TextView getHotView() {
            return hotView;
        }

        /*package*/
        final void setTitleView(@Nullable TextView textView) {
            this.titleView = textView;
        }

        final void setHotView(@Nullable TextView textView) {
            this.hotView = textView;
        }
    }
}
