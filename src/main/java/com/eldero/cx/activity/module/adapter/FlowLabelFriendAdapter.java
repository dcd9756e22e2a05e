/*
 * Displays FriendTopic titles as single-choice labels in an AdapterView, keeping the chosen topic
 * object in selectedTheme and its highlighted TextView in lastSelectLabelView. Matching goes
 * through FriendTopic.equals, so that class decides what counts as the same topic. A click moves
 * the highlight to the tapped label and hands the selected topic to the listener. setSelectedTheme
 * swaps the topic from outside and clears the old highlight until the matching row is bound again.
 * No topic is selected at first, as the constructor takes none.
 */
package com.eldero.cx.activity.module.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.FriendTopic;

import java.util.List;

public class FlowLabelFriendAdapter extends BaseAdapter {

    private int mLayout;
    /**
     * Public, so callers can swap the backing list; getCount and getView read it on every call.
     */
    public List<FriendTopic> themeLabelList;
    private TextView lastSelectLabelView;
    private FriendTopic selectedTheme;
    private OnSelectedChangedListener onSelectedChangedListener;
    private int maxNum = -1;

    public FlowLabelFriendAdapter(int mLayout, List<FriendTopic> themeLabelList) {
        this.mLayout = mLayout;
        this.themeLabelList = themeLabelList;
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
            // maxNum of -1 leaves the count at the list size; any value from 0 up caps it, e.g. 8
            // topics with maxNum 5 show 5.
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

        FriendTopic label = themeLabelList.get(position);
        if (label != null){
            // equals is called on the non-null row item, so a null selectedTheme never matches.
            if (label.equals(selectedTheme))
            { viewHolder.themelabelTv.setSelected(true);
                selectedTheme = label;
                lastSelectLabelView = viewHolder.themelabelTv;
            }
        }
        viewHolder.themelabelTv.setText(themeLabelList.get(position).getTitle());

        view.setOnClickListener(v -> {
            if (label == null) {
                return;
            }
            // Tapping the current topic leaves the highlight as it is but still fires the
            // listener.
            if(!label.equals(selectedTheme)){
                if (lastSelectLabelView!=null) lastSelectLabelView.setSelected(false);
                selectedTheme = label;
                lastSelectLabelView = viewHolder.themelabelTv;
                lastSelectLabelView.setSelected(true);
            }

            // After the block above, selectedTheme is the tapped label, so the listener gets that
            // object on every tap.
            if (onSelectedChangedListener!=null)onSelectedChangedListener.onSelectedChanged(selectedTheme);
        });
        return view;
    }

    /**
     * 直接赋值
     */
    public void setSelectedTheme(FriendTopic selectedTheme) {
        if (lastSelectLabelView != null){
            lastSelectLabelView.setSelected(false);
            lastSelectLabelView = null;
        }
        // A null argument is accepted here and means no topic is selected.
        this.selectedTheme = selectedTheme;
    }

    public static final class ViewHolder {
        private TextView themelabelTv;
    }

    public interface OnSelectedChangedListener {
        void onSelectedChanged(FriendTopic label);
    }

}
