/*
 * Shows theme labels in rows from a layout the caller chooses, marks the label whose id equals the
 * selected id as selected, and can cap how many rows are shown. A click makes that label the
 * selected one, redraws every row and then tells the listener. The selection is kept as a string
 * id, so the long given to the constructor is converted once, and later selections store the
 * label's own id.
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

/**
 * Theme labels of a clue or topic with single selection, keyed by the label id; the selected
 * label is shown selected and each click is handed to the listener.
 */
public class ClueLabelAdapter extends BaseAdapter {

    private int mLayout;
    private List<ThemeLabel> labelList;
    /**
     * Compared with each label's id through TextUtils.equals. For example, a constructor value of
     * 42 becomes "42" and marks the label whose id is "42".
     */
    private String selectedId;
    private OnLabelClickListener onLabelClickListener;
    /**
     * A negative value means no limit on the number of labels shown.
     */
    private int maxNum = -1;

    /**
     * Only one label is selected at a time. A constructor id that matches no label leaves every
     * label unselected.
     */
    public ClueLabelAdapter(int mLayout, List<ThemeLabel> labelList, long selectedId) {
        this.mLayout = mLayout;
        this.labelList = labelList;
        this.selectedId = String.valueOf(selectedId);
    }

    /**
     * setItemSize, setMaxCount and setMaxSelect all set the same display cap, and none of them
     * limits selection. A new cap shows the next time the list asks for its count.
     */
    public void setItemSize(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setMaxCount(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setMaxSelect(int maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * All three listener setters store into the same field, so the last one called wins.
     */
    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    public void setOnLabelSelectListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    public void setOnItemClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    /**
     * Changes the selection without redrawing. The rows show it after the next
     * notifyDataSetChanged or rebind.
     */
    public void setSelectedLabel(ThemeLabel label) {
        selectedId = label.getId();
    }

    public void select(ThemeLabel label) {
        selectedId = label.getId();
    }

    @Override
    public int getCount() {
        int count = labelList == null ? 0 : labelList.size();
        // The cap applies only when it is non-negative and smaller than the list. For example,
        // with 10 labels a maxNum of 6 shows 6, a maxNum of -1 shows all 10, and a maxNum of 0
        // shows none.
        return maxNum >= 0 && count > maxNum ? maxNum : count;
    }

    @Override
    public Object getItem(int position) {
        return labelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(mLayout, parent, false);
        TextView tvLabel = view.findViewById(R.id.tv_theme_label);
        ThemeLabel label = labelList.get(position);
        tvLabel.setText(label.getTitle());
        // TextUtils.equals treats two nulls as equal, so a label with a null id shows as selected
        // when selectedId has been set to null.
        tvLabel.setSelected(TextUtils.equals(label.getId(), selectedId));
        view.setOnClickListener(v -> {
            // The selection is updated before notifying, so every row redraws with the new choice
            // and the listener sees the updated state.
            selectedId = label.getId();
            notifyDataSetChanged();
            if (onLabelClickListener != null) onLabelClickListener.onLabelClick(label);
        });
        return view;
    }

    public interface OnLabelClickListener {
        void onLabelClick(ThemeLabel label);
    }
}
