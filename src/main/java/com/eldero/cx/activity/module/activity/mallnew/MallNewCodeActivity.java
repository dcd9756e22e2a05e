/*
 * Shows the redemption code for one order item. The item sn and order sn come from the intent
 * extras written by launch, and initData fetches the code info. The first SKU entry supplies the
 * goods name, the used and total counts, and the QR content, which is joined with the store id. If
 * the request fails, or that entry or the store id is missing, the screen closes. If the QR bitmap
 * cannot be built, the screen stays open with an empty image.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.model.MallCode;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.weights.QrCodeUtils;

import retrofit2.Response;

/**
 * 核销码
 */
public class MallNewCodeActivity extends BaseActivity {
	@BindView(R.id.title_bar)
	public TitleBarView titleBar;
	@BindView(R.id.tv_title)
	public TextView tvTitle;
	@BindView(R.id.tv_num)
	public TextView tvNum;
	@BindView(R.id.iv_code)
	public ImageView ivCode;
	
	private String orderItemSn;
	private String orderSn;
	
	@Override
	public int setParentView() {
		return R.layout.activity_mall_new_verification_code;
	}
	
	@Override
	public void initView(Bundle savedInstanceState) {
		initTitleBar();
		// Both keys must match the ones written by launch.
		orderItemSn = getIntent().getStringExtra("key_order_item_sn");
		orderSn = getIntent().getStringExtra("key_order_sn");
	}
	
	private void initTitleBar() {
		titleBar.setCentreTitle("核销码");
		titleBar.setLeftImg(R.drawable.icon_app_title_back);
		titleBar.setLeftClickListener(() -> {
			onBack();
		});
	}
	
	private void onBack() {
		finish();
	}
	
	@Override
	public void initData() {
		loadVerificationCode();
	}
	
	@Override
	public void initListener() {
	
	}
	
	@Override
	public boolean isImmersionBarEnabled() {
		return true;
	}
	
	private void loadVerificationCode() {
		LoadingHelper.show(this);
		ApiBannerClient.getInstance()
			.getVerificationCode(orderItemSn, orderSn, new ApiCallback<BaseResponse<MallCode>>(this) {
				@Override
				public void onFail(String errorMsg, int errorCode) {
					ToastUtils2.show(TextUtils.isEmpty(errorMsg) ? "获取核销码信息失败" : errorMsg);
					finish();
				}
				
				@Override
				public void onError(String errorMsg) {
					ToastUtils2.show(TextUtils.isEmpty(errorMsg) ? "获取核销码信息失败" : errorMsg);
					finish();
				}
				
				@Override
				public void onSuccess(Response<BaseResponse<MallCode>> response) {
					MallCode code = response.body()
						.getResult();
					// Only the first SKU entry is checked and used: it needs a non-empty front and
					// code, and the store info needs a non-empty id.
					if (code != null && !CollectionUtils.isEmpty(code.getSkuInfoList()) && !TextUtils.isEmpty(code.getSkuInfoList()
						.get(0)
						.getFront()) && !TextUtils.isEmpty(code.getSkuInfoList()
						.get(0)
						.getCode()) && code.getStoreInfo() != null && !TextUtils.isEmpty(code.getStoreInfo()
						.getId())) {
						
						tvTitle.setText(code.getSkuInfoList()
							.get(0)
							.getGoodsName());
						// With 5 units, 2 of them used, this reads 共5张，已使用2张.
						tvNum.setText("共" + code.getSkuInfoList()
							.get(0)
							.getNum() + "张，已使用" + code.getSkuInfoList()
							.get(0)
							.getUsedNum() + "张");
						// Joins the three values as a query string: front F, code C and store id S
						// give F?code=C&storeId=S.
						String citeId = code.getSkuInfoList()
							.get(0)
							.getFront() + "?code=" + code.getSkuInfoList()
							.get(0)
							.getCode() + "&storeId=" + code.getStoreInfo()
							.getId();
						// The bitmap is sized to the image view's current width and height.
						Bitmap bitmap = QrCodeUtils.createQrCode(citeId, ivCode.getWidth(), ivCode.getHeight());
						if (bitmap == null) {
							ToastUtils2.show("生成核销码出错");
							// The image is cleared so no earlier code stays visible.
							ivCode.setImageBitmap(null);
						} else {
							ivCode.setImageBitmap(bitmap);
						}
					} else {
						ToastUtils2.show("获取核销码信息失败");
						finish();
					}
				}
			});
	}
	public static void launch(Activity activity, String orderItemSn, String orderSn) {
		Intent intent = new Intent(activity, MallNewCodeActivity.class);
		intent.putExtra("key_order_item_sn", orderItemSn);
		intent.putExtra("key_order_sn", orderSn);
		activity.startActivity(intent);
	}
}
