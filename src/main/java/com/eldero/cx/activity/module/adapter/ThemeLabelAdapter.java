/*
 * Supplies one label view per ThemeLabel to an adapter-driven parent, usually the FlowLayout, and
 * marks the view whose label id equals selectedThemeId. The constructor and setSelected only store
 * that id, so the caller must call notifyDataSetChanged to redraw. Taps go to OnLabelClickListener
 * with the tapped label. Once a spacing is set, each getView pushes it into the parent FlowLayout.
 */
package com.eldero.cx.activity.module.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.weights.FlowLayout;

import java.util.List;

/**
 * Theme labels of a topic in a FlowLayout; the selected label (by id) is marked, and a tap reports
 * the label.
 */
public class ThemeLabelAdapter extends BaseAdapter {

    private int mLayout;
    private List<ThemeLabel> themeLabelList;
    private String selectedThemeId;
    /**
     * -1 means no spacing was set, so getView leaves the parent's own horizontalSpacing alone; 0
     * and above overwrite it.
     */
    private int itemSpacing = -1;
    private OnLabelClickListener onLabelClickListener;

    public ThemeLabelAdapter(int mLayout, List<ThemeLabel> themeLabelList, String themeId) {
        this.mLayout = mLayout;
        this.themeLabelList = themeLabelList;
        this.selectedThemeId = themeId;
    }

    /** Horizontal space between labels, in pixels, applied to the FlowLayout that shows them. */
    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    /** Marks the label; call notifyDataSetChanged to show it. */
    public void setSelected(ThemeLabel label) {
        selectedThemeId = label == null ? null : label.getId();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the parent asks for no views.
        return themeLabelList == null ? 0 : themeLabelList.size();
    }

    @Override
    public Object getItem(int position) {
        return themeLabelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (itemSpacing >= 0 && parent instanceof FlowLayout) {
            ((FlowLayout) parent).horizontalSpacing = itemSpacing;
        }
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(mLayout, parent, false);
        TextView labelTv = view.findViewById(R.id.tv_theme_label);
        ThemeLabel label = themeLabelList.get(position);
        labelTv.setText(label.getTitle());
        // TextUtils.equals treats two nulls as equal, so with no selection a label whose id is
        // null is marked too.
        labelTv.setSelected(TextUtils.equals(label.getId(), selectedThemeId));
        // The listener is set again on each call, so a recycled view reports the label of its
        // current position, not the one it was first built for.
        view.setOnClickListener(v -> {
            if (onLabelClickListener != null) onLabelClickListener.onLabelClick(label);
        });
        return view;
    }

    public interface OnLabelClickListener {
        void onLabelClick(ThemeLabel label);
    }
}
