/*
 * Fills a text-only news row from a PgcNewsBean. It sets the title, or a placeholder when the
 * title is empty, a tag shown only when isTop is 1, and the publish time or an empty string. Its
 * views are filled by PgcNewsZeroHolder_ViewBinding before bindPgcNews runs.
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

public class PgcNewsZeroHolder extends BasePgcNewsHolder {
    private Context context;
    @BindView(R.id.view_top_zero)
    public View viewTopZero;
    @BindView(R.id.rl_item_zero)
    public RelativeLayout rlItemZero;
    @BindView(R.id.tv_title_zero)
    public TextView tvTitleZero;
    @BindView(R.id.tv_tag_zero)
    public TextView tvTagZero;
    @BindView(R.id.tv_time_zero)
    public TextView tvTimeZero;

    public PgcNewsZeroHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void bindPgcNews(PgcNewsBean bean) {
        // A null or empty title is replaced by 暂无内容 ("no content yet").
        tvTitleZero.setText(!TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "暂无内容");
        // Any isTop other than 1 hides the tag with GONE, so it leaves no gap.
        tvTagZero.setVisibility(bean.getIsTop()==1 ? View.VISIBLE : View.GONE);
        // A missing time becomes an empty string, so no text from an earlier bind stays behind.
        tvTimeZero.setText(!TextUtils.isEmpty(bean.getPubTime()) ? bean.getPubTime() : "");
    }
}
