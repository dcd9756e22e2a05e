/*
 * Shows one notice line from an AppAdBean by writing its title into tvTitle. A missing title is
 * replaced by a fixed placeholder text.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.AppAdBean;

public class HomeNewsNoticeHolder extends BaseViewHolder {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public HomeNewsNoticeHolder(@NonNull View v) {
        super(v);
    }

    public void bindData(AppAdBean bean, Context context){
        // The text is set on every bind, including the empty case, so recycled rows never keep an
        // old notice.
        tvTitle.setText(!TextUtils.isEmpty(bean.getTitle())? bean.getTitle() : "暂无内容");
    }

    @Override
    public void initView() {

    }
}
