/*
 * Shows one service title in a list and marks only the row passed as position 0 as selected,
 * whatever the bean holds.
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

public class ServiceTitleListHolder extends BaseViewHolder {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_dot)
    public ImageView ivDot;

    public ServiceTitleListHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindData(ServiceItemBean bean, Context context, int position){
        tvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        // Selection comes from the position argument alone: position 0 gets bold text and a
        // visible dot, while position 3 gets normal text and an INVISIBLE dot that still holds its
        // space. Both branches set both views, so a reused holder loses its old state.
        if (position == 0){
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
