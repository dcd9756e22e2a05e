/*
 * Fills a text-only news row from a PgcNewsBean with a title and a footer whose pin tag follows
 * the isTop flag. NewsZeroHolder_ViewBinding assigns the fields before bindNews runs.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.PgcNewsBean;

public class NewsZeroHolder extends BaseNewsHolder{

    @BindView(R.id.tv_title_zero)
    public TextView tvTitleZero;
    @BindView(R.id.rl_other_zero)
    public RelativeLayout rlOtherZero;
    @BindView(R.id.tv_other_tag_zero)
    public TextView tvOtherTagZero;
    @BindView(R.id.tv_other_zero)
    public TextView tvOtherZero;

    private Context context;

    public NewsZeroHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void bindNews(PgcNewsBean pgcNewsBean) {
        // A null or empty title becomes "", so a reused row does not keep old text.
        tvTitleZero.setText(!TextUtils.isEmpty(pgcNewsBean.getTitle())?pgcNewsBean.getTitle():"");

        //底部其他数据
        rlOtherZero.setVisibility(View.VISIBLE);
        // The tag is visible only when getIsTop() equals 1. The footer text is hidden on every
        // bind.
        tvOtherTagZero.setVisibility(pgcNewsBean.getIsTop()==1?View.VISIBLE:View.GONE);
        tvOtherZero.setVisibility(View.GONE);

    }
}
