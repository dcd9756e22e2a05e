/*
 * List row holder for one Coupon. Its three view fields are filled once a
 * ConsumerCouponHolder_ViewBinding is built for it, and must be filled before initData runs.
 * initData then rounds and resizes the picture, resizes the button area through Utils, loads the
 * coupon picture with a fallback drawable, and sets the button text and background.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.Coupon;
import com.eldero.cx.activity.utils.Utils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.RoundedImageView;

public class ConsumerCouponHolder extends BaseViewHolder {

	@BindView(R.id.iv_image)
	RoundedImageView ivImage;
	@BindView(R.id.rl_btn)
	RelativeLayout rlBtn;
	@BindView(R.id.tv_btn)
	public TextView tvBtn;

	public ConsumerCouponHolder(View itemView) {
		super(itemView);
	}

	@Override
	protected void initView() {

	}

	/**
	 * Sets every view on each call, so a recycled row shows only the new coupon; coupon and the
	 * views must be non-null.
	 */
	public void initData(Coupon coupon, Context mContext) {
		ivImage.setCornerRadii(8, 8, 8, 8);
		Utils.modifyPictureSizeCoupon(mContext, ivImage);
		Utils.modifyPictureSizeCoupon(mContext, rlBtn);
		ImageLoader.loadDefaultImage(mContext, coupon.getPic(), ivImage, R.drawable.icon_mall_goods_default);
		tvBtn.setText(coupon.getButtonMessage());
		// When isCanLoot is true the button gets shape_bg_solid_coupon_radius, otherwise
		// shape_bg_solid_grey_btn_radius; the background is set on both branches, so a reused row
		// never keeps the last coupon's state.
		tvBtn.setBackgroundResource(coupon.isCanLoot() ? R.drawable.shape_bg_solid_coupon_radius : R.drawable.shape_bg_solid_grey_btn_radius);
	}
}
