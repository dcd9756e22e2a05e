/*
 * Binds a search-history row: ButterKnife fills tvTitle and ivDelete, and bindLabel shows a
 * ThemeLabel's title.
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
import com.eldero.cx.activity.module.model.ThemeLabel;

public class SearchHistoryHolder extends BaseViewHolder {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;

    public SearchHistoryHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindLabel(ThemeLabel label, Context context) {
        // A null or empty title becomes an empty string, so a recycled row never keeps the
        // previous label's text.
        tvTitle.setText(!TextUtils.isEmpty(label.getTitle()) ? label.getTitle() : "");
    }

    @Override
    public void initView() {

    }

}
