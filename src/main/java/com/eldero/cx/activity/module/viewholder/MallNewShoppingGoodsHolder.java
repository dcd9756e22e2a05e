/*
 * Shows one SKU line in a shopping cart list. bindShoppingGoods copies a MallSku into the bound
 * views: the check icon, the first gallery image, name, specs, a price split into integer and
 * decimal parts, quantity, and an optional error line. Each view is written on every bind, so a
 * recycled row shows only the current item.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallSku;
import com.eldero.cx.activity.weights.RoundedImageView;

import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

public class MallNewShoppingGoodsHolder extends BaseViewHolder {

    @BindView(R.id.iv_goods)
    public RoundedImageView ivGoods;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_rmb_num)
    public TextView tvRmbNum;
    @BindView(R.id.tv_rmb_num_decimal)
    public TextView tvRmbNumDecimal;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.iv_select)
    public ImageView ivSelect;
    @BindView(R.id.rl_del)
    public RelativeLayout rlDel;
    @BindView(R.id.rl_item)
    public RelativeLayout rlItem;
    @BindView(R.id.iv_reduce)
    public ImageView ivReduce;
    @BindView(R.id.iv_add)
    public ImageView ivAdd;
    @BindView(R.id.view_bottom)
    public View viewBottom;

    public MallNewShoppingGoodsHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据
     */
    public void bindShoppingGoods(MallSku data, Context context) {

        // Both states set an icon, so a reused row always reflects the current item's check flag.
        if (data.isCheck()) {
            ivSelect.setImageResource(R.drawable.icon_mall_select_p);
        } else {
            ivSelect.setImageResource(R.drawable.icon_mall_select_red_n);
        }

        // Corner radii are set before loading, with all four corners at 6.
        ivGoods.setCornerRadii(6, 6, 6, 6);

        // The first gallery entry serves as the image; when the list is empty, null is passed
        // together with the default goods drawable.
        ImageLoader.loadImage(context,
                !CollectionUtils.isEmpty(data.getGoodsGalleryList()) ? data.getGoodsGalleryList().get(0) : null,
                ivGoods, R.drawable.icon_mall_goods_default);
        tvTitle.setText(!TextUtils.isEmpty(data.getGoodsName()) ? data.getGoodsName() : "暂无内容");

        tvContent.setText(!TextUtils.isEmpty(data.getSimpleSpecs()) ? data.getSimpleSpecs() : "暂无内容");
        // PriceUtils splits the same price into an integer part and a decimal part, so each can
        // sit in its own TextView; both calls must use the same value for the two halves to match.
        tvRmbNum.setText(PriceUtils.getIntegerPart(data.getPrice()));
        tvRmbNumDecimal.setText(PriceUtils.getDecimalPart(data.getPrice()));
        // The quantity is written with String.valueOf, because passing an int to setText would be
        // read as a string resource id.
        tvNum.setText(String.valueOf(data.getNum()));

        // A non-empty error message shows the status line with that text. An empty or null message
        // hides the line and blanks its text, so a reused row does not carry an old message.
        tvStatus.setVisibility(TextUtils.isEmpty(data.getErrorMessage()) ? View.GONE : View.VISIBLE);
        tvStatus.setText(!TextUtils.isEmpty(data.getErrorMessage()) ? data.getErrorMessage() : "");
    }

    @Override
    public void onRecycle() {

    }
}
