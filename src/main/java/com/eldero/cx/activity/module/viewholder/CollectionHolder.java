/*
 * Binds one saved-item row. The row shows a selection mark only when the list is in select mode, a
 * title that falls back to the body text, a nickname, and a publish time that is trimmed to its
 * date part when it has the "000+0000" suffix.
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
import com.eldero.cx.activity.module.model.CollectionBean;

/**
 * Description:收藏列表
 */

public class CollectionHolder extends BaseViewHolder {
    @BindView(R.id.iv_select)
    public ImageView ivSelect;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_time)
    public TextView tvTime;

    public CollectionHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindCollection(boolean isShowSelect, CollectionBean collectionBean,
                               Context context) {
        // GONE rather than INVISIBLE, so the row takes up no space for the mark outside select
        // mode. The icon is still updated in both cases.
        ivSelect.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
        if (collectionBean.isSelect()) {
            ivSelect.setImageResource(R.drawable.icon_delete_select);
        } else {
            ivSelect.setImageResource(R.drawable.icon_delete_uncheck);
        }
        // An empty title falls back to the body, which is shown as it is even if it is empty too.
        tvTitle.setText(!TextUtils.isEmpty(collectionBean.getTitle()) ? collectionBean.getTitle()
                : collectionBean.getBody());
        tvName.setText(!TextUtils.isEmpty(collectionBean.getNickName()) ? collectionBean.getNickName()
                : "");
        // A value such as "yyyy-MM-ddTHH:mm:ss.000+0000" contains "000+0000" and is longer than 10
        // characters, so it is cut to "yyyy-MM-dd". Other non-empty values are shown unchanged,
        // and empty ones as "".
        tvTime.setText(!TextUtils.isEmpty(collectionBean.getPubTime()) ?
                collectionBean.getPubTime().contains("000+0000") &&
                        collectionBean.getPubTime().length() > 10 ? collectionBean
                        .getPubTime().substring(0, 10) : collectionBean.getPubTime() : "");
    }

    @Override
    public void release() {
    }
}
