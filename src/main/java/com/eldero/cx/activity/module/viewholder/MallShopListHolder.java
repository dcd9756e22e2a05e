/*
 * Shows one shop entry in a list. bindShop sets only the title text from MallNewShop. rlItem and
 * tvCheck are bound for callers to use.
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
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallNewShop;

public class MallShopListHolder extends BaseViewHolder {
    @BindView(R.id.rl_item)
    public RelativeLayout rlItem;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_check)
    public TextView tvCheck;

    private Context context;

    public MallShopListHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    public void bindShop(MallNewShop shop, int position) {
        // A null or empty title shows as empty text.
        tvTitle.setText(!TextUtils.isEmpty(shop.getTitle()) ? shop.getTitle() : "");

    }

    @Override
    public void onRecycle() {

    }
}
