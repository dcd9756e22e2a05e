/*
 * Row holder for the question-guide list that shows a QuestionBean's question text in tvName;
 * ivDivider is bound but left unchanged.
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
import com.eldero.cx.activity.module.model.QuestionBean;

/**
 * 描述：问题引导列表
 */
public class CustomerServiceQuestionSonHolder extends BaseViewHolder {


    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_divider)
    public ImageView ivDivider;


    public CustomerServiceQuestionSonHolder(@NonNull View itemView) {
        super(itemView);
    }


    public void bindQuestionSon(QuestionBean questionBean, Context context) {
        // setText runs on every bind, with an empty string for a null or empty question, so a
        // reused row never keeps old text. The context argument is not used.
        tvName.setText(!TextUtils.isEmpty(questionBean.getQuestion()) ? questionBean.getQuestion() : "");
    }


    @Override
    public void init() {

    }
}
