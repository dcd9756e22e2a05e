/*
 * Shows one after-sale type option as a title plus a check icon. bindData reads the label and the
 * selection flag from a MallAfterOther. MallAfterTypeHolder_ViewBinding assigns tvTitle and
 * iv_select beforehand.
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
import com.eldero.cx.activity.module.model.MallAfterOther;

/**
 * 售后类型 展示 Holder
 */

public class MallAfterTypeHolder extends BaseViewHolder {

    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.iv_select) public ImageView iv_select;

    public MallAfterTypeHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onRecycle() {

    }

    public void bindData(MallAfterOther other, Context mContext) {
        // A null or empty type label is shown as an empty string.
        tvTitle.setText(!TextUtils.isEmpty(other.getTypeStr()) ? other.getTypeStr() : "");
        // The icon is recomputed from isSelect on every bind, so redrawing the row after the flag
        // changes is enough to update it.
        iv_select.setImageResource(other.isSelect() ? R.drawable.icon_mall_select_p : R.drawable.icon_mall_select_grey_n);
    }
}
