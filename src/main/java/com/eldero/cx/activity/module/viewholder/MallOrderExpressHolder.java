/*
 * Fills one row of a delivery-tracking timeline from an ExpressContent entry. The time string is
 * cut at fixed positions into two pieces for tvDay and tvTime, and the description goes to
 * tvContent.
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
import com.eldero.cx.activity.module.model.MallOrderExpress;

public class MallOrderExpressHolder extends BaseViewHolder {

    @BindView(R.id.tv_day)
    public TextView tvDay;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.view_dot)
    public View viewDot;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    public MallOrderExpressHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindData(MallOrderExpress.ExpressContent content, Context context) {
        // substring(5, 10) keeps characters 5 to 9 and substring(11, 16) keeps characters 11 to
        // 15. A non-empty time shorter than 16 characters therefore throws
        // StringIndexOutOfBoundsException; only a null or empty time falls back to "".
        tvDay.setText(!TextUtils.isEmpty(content.getTime()) ? content.getTime().substring(5, 10) : "");
        tvTime.setText(!TextUtils.isEmpty(content.getTime()) ? content.getTime().substring(11, 16) : "");
        tvContent.setText(!TextUtils.isEmpty(content.getDesc()) ? content.getDesc() : "");
    }

    @Override
    public void onRecycle() {

    }
}
