/*
 * Supplies ThemeLabel titles to an AdapterView as single-choice labels, tracking the choice by
 * label id in selectedThemeId and the highlighted TextView in lastSelectLabelView. getView marks
 * the row whose id matches as selected and remembers its view. A click moves the highlight from
 * the remembered view to the tapped one and then notifies the listener. setSelectedTheme changes
 * the id from outside and drops the old highlight, and the new one is drawn when the matching row
 * is next bound.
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

import java.util.List;

public class FlowLabelAdapter extends BaseAdapter {

    private int mLayout;
    private List<ThemeLabel> themeLabelList;
    /**
     * Lets a click unselect the previous label directly without rebinding rows; null until a
     * matching row is bound, and again after setSelectedTheme.
     */
    private TextView lastSelectLabelView;
    private String selectedThemeId;
    private OnSelectedChangedListener onSelectedChangedListener;
    /**
     * Negative means no limit; see getCount.
     */
    private int maxNum = -1;

    public FlowLabelAdapter(int mLayout, List<ThemeLabel> themeLabelList,String themeId) {
        this.mLayout = mLayout;
        this.themeLabelList = themeLabelList;
        this.selectedThemeId=themeId;
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener onSelectedChangedListener) {
        this.onSelectedChangedListener = onSelectedChangedListener;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    @Override
    public int getCount() {
        int count;
        if (themeLabelList == null) {
            count = 0;
        } else {
            count = themeLabelList.size();
            // Caps the visible rows: with 10 labels, maxNum 6 gives 6, maxNum 20 gives 10, and the
            // default -1 gives 10.
            if (maxNum >= 0 && count >= maxNum) {
                count = maxNum;
            }
        }
        return count;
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
        ViewHolder viewHolder;
        View view = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(mLayout, parent, false);

            // The holder caches the label TextView so recycled rows skip findViewById.
            viewHolder.themelabelTv = view.findViewById(R.id.tv_theme_label);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ThemeLabel label = themeLabelList.get(position);
        if (label != null){
            // TextUtils.equals also matches when both ids are null.
            if (TextUtils.equals(label.getId(),selectedThemeId)){
                viewHolder.themelabelTv.setSelected(true);
                selectedThemeId = label.getId();
                lastSelectLabelView = viewHolder.themelabelTv;
            }
        }
        viewHolder.themelabelTv.setText(themeLabelList.get(position).getTitle());

        view.setOnClickListener(v -> {
            if (label == null) {
                return;
            }
            // Clicking the already selected label skips this block but still reaches the listener
            // below.
            if (!TextUtils.equals(label.getId(),selectedThemeId)){
                if (lastSelectLabelView!=null)
                lastSelectLabelView.setSelected(false);
                selectedThemeId = label.getId();
                lastSelectLabelView = viewHolder.themelabelTv;
                lastSelectLabelView.setSelected(true);
            }

            if (onSelectedChangedListener!=null) onSelectedChangedListener.onSelectedChanged(label);
        });
        return view;
    }

    /**
     * 直接赋值
     */
    public void setSelectedTheme(ThemeLabel selectedTheme) {
        // The old view is cleared right away because getView only ever turns the selected state
        // on.
        if (lastSelectLabelView!=null){
            lastSelectLabelView.setSelected(false);
            lastSelectLabelView = null;
        }
        // selectedTheme must be non-null, since getId is called on it directly.
        selectedThemeId = selectedTheme.getId();
    }

    public static final class ViewHolder {
        private TextView themelabelTv;
    }

    public interface OnSelectedChangedListener {
        void onSelectedChanged(ThemeLabel label);
    }
}
