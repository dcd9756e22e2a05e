/*
 * Shows one numbered line of text whose number comes from the position passed in, and optionally
 * overrides the text size.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;

public class PgcAiContentHolder extends BaseViewHolder {

    @BindView(R.id.view_top)
    public View viewTop;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public PgcAiContentHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindContent(String content, Context context,int position,float textSize) {
        // Two-digit index, zero-padded below 10
        tvNum.setText(position+1>9?(position+1)+"":"0"+(position+1));
        tvTitle.setText(TextUtils.isEmpty(content)?"":content);

        // A size of zero or less keeps the current sizes. A positive size applies to both views in
        // dp, and it stays in place if a reused row is later bound with zero.
        if(textSize>0){
            tvNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }


    }

    @Override
    public void recycle() {

    }
}
