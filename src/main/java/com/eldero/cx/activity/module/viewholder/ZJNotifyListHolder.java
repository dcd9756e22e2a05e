/*
 * Fills one notification row with its content text, creation time and amount, and shows a dot for
 * entries whose status flag is false.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ZJMessageBean;

public class ZJNotifyListHolder extends BaseViewHolder {
    @BindView(R.id.iv_dot)
    public ImageView ivDot;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.view_top)
    public View viewTop;

    public ZJNotifyListHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindData(ZJMessageBean messageBean, Context context){
        // A true status hides the dot with INVISIBLE, so the row layout keeps its space; false
        // shows it.
        ivDot.setVisibility(messageBean.isStatus() ? View.INVISIBLE : View.VISIBLE);
        // Each text falls back to an empty string when its bean value is null or empty, which also
        // clears text left over from a reused row.
        tvTitle.setText(TextUtils.isEmpty(messageBean.getContent()) ? "" : messageBean.getContent());
        tvTime.setText(TextUtils.isEmpty(messageBean.getCreateTime()) ? "" : messageBean.getCreateTime());
        tvNum.setText(TextUtils.isEmpty(messageBean.getAmount()) ? "" : messageBean.getAmount());
    }

    @Override
    public void recycle() {

    }
}
