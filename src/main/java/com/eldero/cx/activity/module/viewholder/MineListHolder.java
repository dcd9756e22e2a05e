/*
 * Holds a row that has a title and a nested RecyclerView, filling only the title from a
 * MineListBean. rcvList is public, so code outside the class can give it a layout and adapter.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MineListBean;

public class MineListHolder extends BaseViewHolder {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    public MineListHolder(View view) {
        super(view);
    }

    @Override
    protected void initView() {

    }
    /**
     * A null or empty title leaves the view blank, so recycled rows do not keep old text.
     * mineListBean must be non-null, and context is unused.
     */
    public void initData(MineListBean mineListBean, Context context){
        tvTitle.setText(!TextUtils.isEmpty(mineListBean.getTitle()) ? mineListBean.getTitle() :"");

    }
}
