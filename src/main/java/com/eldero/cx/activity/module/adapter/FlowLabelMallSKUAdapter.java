/*
 * Lists MallSpecs entries as single-choice labels, one per SKU, keeping the chosen SKU as its
 * skuId in selectedThemeId and its TextView in lastSelectLabelView. Each row shows only the first
 * spec value of its entry. Binding turns the selected state on for the matching skuId and off for
 * the rest. A click moves the highlight and passes the MallSpecs to the listener, and
 * setSelectedTheme switches the skuId from outside while dropping the stored view.
 */
package com.eldero.cx.activity.module.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.MallSpecs;

import java.util.List;

public class FlowLabelMallSKUAdapter extends BaseAdapter {

    private int mLayout;
    private List<MallSpecs> themeLabelList;
    private TextView lastSelectLabelView;
    /**
     * Starts from the constructor value; null selects nothing unless an entry's skuId is also
     * null.
     */
    private String selectedThemeId;
    private OnSelectedChangedListener onSelectedChangedListener;
    private int maxNum = -1;

    public FlowLabelMallSKUAdapter(int mLayout, List<MallSpecs> themeLabelList,String themeId) {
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
            // maxNum only limits how many entries are shown, e.g. 5 SKUs with maxNum 2 give 2; the
            // list itself is untouched.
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
        MallSpecs label = themeLabelList.get(position);
        if (label != null){
            if (TextUtils.equals(label.getSkuId(),selectedThemeId)){
                viewHolder.themelabelTv.setSelected(true);
                selectedThemeId = label.getSkuId();
                lastSelectLabelView = viewHolder.themelabelTv;
            } else {
                // Needed because convertView may come from a position that was selected before.
                viewHolder.themelabelTv.setSelected(false);
            }
        }

        // CollectionUtils.isEmpty covers a null or empty spec list, giving an empty label instead
        // of an exception; only element 0 is shown even when there are several.
        viewHolder.themelabelTv.setText(CollectionUtils.isEmpty(themeLabelList.get(position).getSpecValues())?"":themeLabelList.get(position).getSpecValues().get(0).getSpecValue());

        view.setOnClickListener(v -> {
            if (label == null) {
                return;
            }
            // Re-tapping the selected SKU changes nothing here but still notifies the listener.
            if (!TextUtils.equals(label.getSkuId(),selectedThemeId)){
                if (lastSelectLabelView!=null)
                lastSelectLabelView.setSelected(false);
                selectedThemeId = label.getSkuId();
                lastSelectLabelView = viewHolder.themelabelTv;
                lastSelectLabelView.setSelected(true);
            }

            if (onSelectedChangedListener!=null)onSelectedChangedListener.onSelectedChanged(label);
        });
        return view;
    }

    /**
     * 直接赋值
     */
    public void setSelectedTheme(MallSpecs selectedTheme) {
        if (lastSelectLabelView!=null) {
            lastSelectLabelView.setSelected(false);
            lastSelectLabelView = null;
        }
        // Throws if selectedTheme is null, because getSkuId is called on it.
        selectedThemeId = selectedTheme.getSkuId();
    }

    public static final class ViewHolder {
        private TextView themelabelTv;
    }

    public interface OnSelectedChangedListener {
        void onSelectedChanged(MallSpecs label);
    }
}
