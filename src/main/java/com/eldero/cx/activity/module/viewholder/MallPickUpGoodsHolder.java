/*
 * Fills a pick-up point row: name with its opening time in full-width brackets, then phone and
 * address behind fixed prefixes, plus a selection icon. recycle does nothing.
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
import com.eldero.cx.activity.module.model.MallPickUpBean;

public class MallPickUpGoodsHolder extends BaseViewHolder {

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.iv_select)
    public ImageView iv_select;

    public MallPickUpGoodsHolder(@NonNull View root) {
        super(root);
    }

    public void bindPickUpGoods(MallPickUpBean pickUpBean, Context context) {
        // For example, name "A" and opening time "9:00-18:00" give "A（9:00-18:00）". A null value
        // is concatenated as the text "null".
        tvName.setText(pickUpBean.getName() + "（" + pickUpBean.getOpenTime() + "）");
        tvPhone.setText("电话：" + pickUpBean.getPhone());
        tvAddress.setText("地址：" + pickUpBean.getAddress());
        // The icon is swapped instead of hidden, so unselected rows still show the grey image.
        iv_select.setImageResource(pickUpBean.isSelect() ? R.drawable.icon_mall_select_p : R.drawable.icon_mall_select_grey_n);
    }

    @Override
    public void recycle() {

    }
}
