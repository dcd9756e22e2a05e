/*
 * Binds breadcrumb entries to file_selector_bread_item rows, showing each entry's current name on
 * btn_bread and registering that button for child clicks, so a child-click listener set on the
 * adapter receives its taps.
 */
package com.alibaba.gov.android.fileselector.file.adapter;

import com.alibaba.gov.android.fileselector.R;
import com.alibaba.gov.android.fileselector.file.bean.BreadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 面包屑导航适配器
 */
public class BreadAdapter extends BaseQuickAdapter<BreadModel, BaseViewHolder> {
    public BreadAdapter(List<BreadModel> data) {
        super(R.layout.file_selector_bread_item, data);
        addChildClickViewIds(R.id.btn_bread);
    }

    @Override
    protected void convert(BaseViewHolder helper, BreadModel item) {
        helper.setText(R.id.btn_bread, item.getCurName());
    }
}
