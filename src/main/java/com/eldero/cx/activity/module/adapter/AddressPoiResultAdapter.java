/*
 * Single-choice list of places, each with a name and a description, where the chosen row shows the
 * img_ok check mark. The selection is tracked both as an adapter position and as the holder that
 * currently shows the mark, so a tap can clear the old mark without redrawing the list. An
 * optional maxCount caps how many rows are shown, and the listener hears about each new selection.
 */
package com.eldero.cx.activity.module.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.utils.CollectionUtils;

import java.util.List;

public class AddressPoiResultAdapter extends BaseQuickAdapter<AddressPoiResultAdapter.InfoBean, AddressPoiResultAdapter.ViewHolder> {

    public OnSelectChandedListener selectListener;
    public BaseViewHolder selectedHolder;
    /**
     * Position that is reselected each time setNewData runs; -1 means start with nothing selected.
     */
    public int defaultPosition = -1;
    /**
     * 最大显示条数
     */
    public int maxCount = -1;

    /**
     * This copies defaultPosition when the object is created, when it is still -1, so a later
     * setDefaultPosition takes effect only on the next setNewData.
     */
    public int selectedPosition = defaultPosition;

    public AddressPoiResultAdapter() {
        super(R.layout.clue_recycler_item_address_pois);
    }

    public void setOnSelectChandedListener(OnSelectChandedListener listener) {
        this.selectListener = listener;
    }

    public void setDefaultPosition(int kepPosition) {
        this.defaultPosition = kepPosition;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * A negative maxCount means no cap; otherwise the row count is clamped to it, so 10 items with
     * maxCount 5 show 5 rows while getData() still holds all 10.
     */
    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        if (maxCount < 0) {
            return itemCount;
        }
        return itemCount > maxCount ? maxCount : itemCount;
    }

    @Override
    public void setNewData(@Nullable List<InfoBean> data) {
        // The selection is reset before the new list is installed, so stale positions and holders
        // from the old list are never reused.
        selectedPosition = defaultPosition;
        selectedHolder = null;
        super.setNewData(data);
    }

    private void notifySelectChanged() {
        if (selectedPosition >= 0) {
            // Calls the listener only when a row is selected; clearing a selection leaves
            // selectedPosition at -1 and does not call it.
            if (selectListener != null) selectListener.onSelect(getData().get(selectedPosition));
        }
    }

    @Override
    public void convert(ViewHolder helper, InfoBean item) {
        helper.tvName.setText(item.name);
        helper.tvDesc.setText(item.desc);
        // A recycled holder that is bound at the selected position becomes the new selectedHolder,
        // which keeps the mark in step with scrolling.
        if (helper.getAdapterPosition() == selectedPosition) {
            selectedHolder = helper;
            helper.setVisible(R.id.img_ok, true);
        } else {
            helper.setVisible(R.id.img_ok, false);
        }
        helper.itemView.setOnClickListener(view -> {
            // Tapping the row that is already selected clears the selection, so each row works as
            // a toggle.
            if (helper.getAdapterPosition() == selectedPosition) {
                selectedPosition = -1;
                if (selectedHolder != null) {
                    selectedHolder.setVisible(R.id.img_ok, false);
                }
                selectedHolder = null;
                helper.setVisible(R.id.img_ok, false);
            } else {
                if (selectedHolder != null) {
                    selectedHolder.setVisible(R.id.img_ok, false);
                }
                selectedHolder = helper;
                // The position is read at tap time rather than captured at bind time, so it
                // follows moves of the row.
                selectedPosition = helper.getAdapterPosition();
                helper.setVisible(R.id.img_ok, true);
            }
            notifySelectChanged();
        });
    }

    public InfoBean getSelectedItem() {
        // The bounds check guards against a position that is out of range for the current data,
        // and it checks against the full data size rather than the maxCount cap.
        if (selectedPosition >= 0 && !CollectionUtils.isEmpty(getData()) && selectedPosition < getData().size())
            return getData().get(selectedPosition);
        else
            return null;
    }

    public interface OnSelectChandedListener {
        void onSelect(InfoBean bean);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.img_ok)
        public ImageView imgOk;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


    public static class InfoBean {
        public Object data;
        public String name;
        public String desc;
        /**
         * Holds the name given at construction, even if name is reassigned later.
         */
        public String originalName;

        public InfoBean(String name, String desc, Object data) {
            this.name = name;
            originalName = name;
            this.desc = desc;
            this.data = data;
        }

    }
}
