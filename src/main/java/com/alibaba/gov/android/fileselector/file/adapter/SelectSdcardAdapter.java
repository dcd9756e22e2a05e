/*
 * Binds each string of the given list to one file_selector_item_select_sdcard row, setting it as
 * the text of tv_item_select_sdcard; no click handling is registered here.
 */
package com.alibaba.gov.android.fileselector.file.adapter;

import com.alibaba.gov.android.fileselector.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SelectSdcardAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SelectSdcardAdapter(List<String> data) {
        super(R.layout.file_selector_item_select_sdcard, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
       helper.setText(R.id.tv_item_select_sdcard,item);
    }
}
