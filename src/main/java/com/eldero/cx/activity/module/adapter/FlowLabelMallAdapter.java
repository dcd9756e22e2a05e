/*
 * Presents ThemeLabel titles as a single-choice label strip whose selection is keyed by title
 * text, held in selectedTheme. Binding sets each row's selected state from that title, on for the
 * match and off for all others, and stores the matching TextView in lastSelectLabelView. A click
 * moves the highlight from that stored view to the tapped one and reports the label.
 * setSelectedTheme replaces the title and drops the stored view.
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

public class FlowLabelMallAdapter extends BaseAdapter {

    private int mLayout;
    private List<ThemeLabel> themeLabelList;
    private TextView lastSelectLabelView;
    /**
     * Title of the chosen label; two labels with the same title would both show as selected.
     */
    private String selectedTheme;
    private OnSelectedChangedListener onSelectedChangedListener;
    private int maxNum = -1;

    public FlowLabelMallAdapter(int mLayout, List<ThemeLabel> themeLabelList,String selectedTheme) {
        this.mLayout = mLayout;
        this.themeLabelList = themeLabelList;
        this.selectedTheme= selectedTheme;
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
            // Example: 4 labels with maxNum 3 give 3; maxNum -1 keeps 4.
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

            viewHolder.themelabelTv = view.findViewById(R.id.tv_theme_label);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ThemeLabel label = themeLabelList.get(position);
        if (label!=null){
            // Comparing titles with TextUtils.equals means a null title matches a null selection.
            if (TextUtils.equals(label.getTitle(),selectedTheme)){
                viewHolder.themelabelTv.setSelected(true);
                selectedTheme = label.getTitle();
                lastSelectLabelView = viewHolder.themelabelTv;
            } else {
                // Clearing non-matching rows keeps a recycled convertView from showing the
                // highlight of its previous position.
                viewHolder.themelabelTv.setSelected(false);
            }
        }

        viewHolder.themelabelTv.setText(themeLabelList.get(position).getTitle());

        view.setOnClickListener(v -> {
            if(label == null){
                return;
            }else if (!TextUtils.equals(label.getTitle(),selectedTheme)){
                if (lastSelectLabelView !=null)
                lastSelectLabelView.setSelected(false);
                selectedTheme = label.getTitle();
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
    public void setSelectedTheme(String selectedTheme) {
        if (lastSelectLabelView != null){
            lastSelectLabelView.setSelected(false);
            lastSelectLabelView = null;
        }
        // Null clears the choice, since TextUtils.equals then matches only labels whose title is
        // null.
        this.selectedTheme = selectedTheme;
    }

    public static final class ViewHolder {
        private TextView themelabelTv;
    }

    public interface OnSelectedChangedListener {
        void onSelectedChanged(ThemeLabel label);
    }

}
