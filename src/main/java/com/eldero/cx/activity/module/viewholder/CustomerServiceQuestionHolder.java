/*
 * Row holder for one entry of a common-question list, showing the entry's name in tvName;
 * ivDivider is bound but not changed here.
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
import com.eldero.cx.activity.module.model.CustomerQuestionBean;

public class CustomerServiceQuestionHolder extends BaseViewHolder {


    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_divider)
    public ImageView ivDivider;


    public CustomerServiceQuestionHolder(@NonNull View itemView) {
        super(itemView);
    }


    public void bindQuestion(CustomerQuestionBean customerQuestionBean, Context context) {
        // setText runs on every bind, with an empty string for a null or empty name, so a reused
        // row never keeps the previous entry's text. The context argument is not used.
        tvName.setText(!TextUtils.isEmpty(customerQuestionBean.getName()) ? customerQuestionBean.getName() : "");
    }


    @Override
    public void init() {

    }
}
