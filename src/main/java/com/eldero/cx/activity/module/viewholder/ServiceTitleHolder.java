/*
 * Shows one service title in a list. The title is bold with a visible dot when the bean's isSelect
 * value is 1, and in normal weight with the dot hidden otherwise.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ServiceItemBean;

public class ServiceTitleHolder extends BaseViewHolder {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_dot)
    public ImageView ivDot;

    public ServiceTitleHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindData(ServiceItemBean bean, Context context){
        tvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        // Both branches set the weight and the dot, since a reused holder may still carry the
        // other state. INVISIBLE keeps the dot's space so the title does not move. For example,
        // isSelect 0 or 2 both give the unselected look.
        if (bean.getIsSelect() == 1){
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ivDot.setVisibility(View.VISIBLE);
        }else {
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ivDot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void recycle() {

    }
}
