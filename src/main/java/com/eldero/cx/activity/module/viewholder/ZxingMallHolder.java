/*
 * Row holder for a mall list item. Each annotated field receives the view with the matching
 * resource id from itemView, and bindData then fills four of the text views.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallSpikeBean;

public class ZxingMallHolder extends BaseViewHolder {
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_num_txt)
    public TextView tvNumTxt;
    @BindView(R.id.tv_sales_volume)
    public TextView tvSalesVolume;
    @BindView(R.id.rl_item)
    public RelativeLayout rlItem;
    @BindView(R.id.view_start)
    public View viewStart;
    @BindView(R.id.view_end)
    public View viewEnd;
    public ZxingMallHolder(@NonNull View itemView) {
        super(itemView);
    }
    // 暂用固定的展示数据，未使用传入的数据
    public void bindData(MallSpikeBean data, Context context) {
        tvTitle.setText("龙之梦嬉水世界");
        tvNum.setText("180");
        tvNumTxt.setText("/人");
        tvSalesVolume.setText("月售12358");
    }

    @Override
    public void release() {

    }
}
