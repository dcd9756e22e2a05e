/*
 * Shows one point-redemption option: a formatted price, the number of coins it uses, and a check
 * mark that appears only when the option is selected. recycle does nothing.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallPointRules;
import com.eldero.cx.activity.utils.StringUtils;

public class MallPointRulesHolder extends BaseViewHolder {

    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_evaluate)
    public TextView tvEvaluate;
    @BindView(R.id.iv_select)
    public ImageView ivSelect;

    public MallPointRulesHolder(@NonNull View root) {
        super(root);
    }

    public void bindPointRules(MallPointRules pointRules, Context context) {
        // The price goes through StringUtils.formatPrice and gets a "¥" prefix with no space.
        tvPrice.setText("¥" + StringUtils.formatPrice(pointRules.getPrice()));
        // For example, a point value of 100 shows as "使用100金币".
        tvEvaluate.setText("使用" + pointRules.getPoint() + "金币");
        // GONE rather than INVISIBLE, so unselected rows free the space the check mark would take.
        ivSelect.setVisibility(pointRules.isSelect() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void recycle() {

    }
}
