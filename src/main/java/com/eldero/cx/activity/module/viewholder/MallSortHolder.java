/*
 * Draws one entry of a category list. The selected entry gets a white background and a visible
 * indicator, while every other entry gets the app background colour and a hidden indicator.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallCategoryBean;

public class MallSortHolder extends BaseViewHolder {
    @BindView(R.id.ll_quick)
    public LinearLayout llQuick;
    @BindView(R.id.iv_select)
    public ImageView ivSelect;
    @BindView(R.id.tv_sort)
    public TextView tvSort;

    public MallSortHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindSort(MallCategoryBean bean, Context context) {
        // Only an isSelect value of exactly 1 counts as selected; 0, or any other value, is drawn
        // as not selected.
        llQuick.setBackgroundColor(context.getResources().getColor(bean.getIsSelect() == 1 ? R.color.white : R.color.app_bg));
        // INVISIBLE keeps the indicator's space, so the label stays in the same position whether
        // or not the row is selected.
        ivSelect.setVisibility(bean.getIsSelect() == 1 ? View.VISIBLE : View.INVISIBLE);
        tvSort.setText(!TextUtils.isEmpty(bean.getName()) ? bean.getName() : "");
    }

    @Override
    public void recycle() {

    }
}
