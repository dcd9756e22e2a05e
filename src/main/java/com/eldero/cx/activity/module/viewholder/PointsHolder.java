/*
 * Shows one points record in a list row, reading different fields of PointsBean depending on the
 * type fixed at construction. Type 1 uses the created time, the description and a signed point
 * value. Every other type uses time, title and a points value always prefixed with a plus sign.
 * The views are filled by PointsHolder_ViewBinding, and release does nothing.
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
import com.eldero.cx.activity.module.model.PointsBean;

public class PointsHolder extends BaseViewHolder {
    public @BindView(R.id.tv_time)
    TextView tvTime;
    public @BindView(R.id.tv_content)
    TextView tvContent;
    public @BindView(R.id.tv_num)
    TextView tvNum;
    public @BindView(R.id.view_divider)
    View viewDivider;

    /**
     * Selects the field set in bindData; only 1 is treated specially.
     */
    private int type;

    public PointsHolder(@NonNull View itemView, int type) {
        super(itemView);
        this.type = type;
    }

    @Override
    public void release() {

    }

    public void bindData(PointsBean bean, Context that){
        String content="";
        if(type == 1){
            // Null or empty times show as an empty string.
            tvTime.setText(TextUtils.isEmpty(bean.getCreatedTime())?"":bean.getCreatedTime());
            tvContent.setText(TextUtils.isEmpty(bean.getDescription())?content:bean.getDescription());
            // Negative values already carry their minus sign, so only zero and positive ones get a
            // plus: -5 shows "-5", 0 shows "+0" and 12 shows "+12".
            tvNum.setText(bean.getPoint()<0?String.valueOf(bean.getPoint()):("+"+bean.getPoint()));
        }else {
            tvTime.setText(TextUtils.isEmpty(bean.getTime())?"":bean.getTime());
            tvContent.setText(bean.getTitle());
            // Here the plus is added unconditionally, so -3 would show as "+-3".
            tvNum.setText("+"+bean.getPoints());
        }
    }
}
