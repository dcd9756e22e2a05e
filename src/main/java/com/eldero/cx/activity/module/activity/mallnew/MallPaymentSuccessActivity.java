/*
 * Payment-result screen driven by two intent extras, a serialized pay-info object and an order
 * type. start puts both under fixed keys, and initView reads them back. initView then picks a
 * success or failure icon from the pay status text and fills the method and amount lines. The
 * check button opens the order list for the stored order type. initView requires the pay-info
 * extra, so the screen is opened through start.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.model.JsonMallPay;
import com.eldero.cx.activity.weights.TitleBarView;

/**
 * app支付结果页面
 */
public class MallPaymentSuccessActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rl_payment_success)
    public RelativeLayout rlPaymentSuccess;
    @BindView(R.id.iv_success)
    public ImageView ivSuccess;
    @BindView(R.id.tv_success_title)
    public TextView tvSuccessTitle;
    @BindView(R.id.tv_success_type)
    public TextView tvSuccessType;
    @BindView(R.id.tv_success_num)
    public TextView tvSuccessNum;
    @BindView(R.id.tv_check)
    public TextView tvCheck;

    /**
     * Read once in initView, and supplies the status, method and amount text.
     */
    private JsonMallPay payInfo;

    //用于区分不同类型订单的参数 1.到店核销 2.社区自提 3.物流到家
    private int orderType;


    @Override
    public int setParentView() {
        return R.layout.activity_mall_payment_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        payInfo = (JsonMallPay) getIntent().getSerializableExtra("key_json_mall_pay");
        // Falls back to type 1 when the extra is absent.
        orderType = getIntent().getIntExtra("key_order_type", 1);
        initTitleBar();
        // Only the exact status "支付成功" gets the success icon, and any other text, including null,
        // gets the failure icon.
        ivSuccess.setImageResource(TextUtils.equals("支付成功", payInfo.getPayStatus()) ? R.drawable.icon_mall_pay_success : R.drawable.icon_mall_pay_fail);
        tvSuccessTitle.setText(payInfo.getPayStatus());
        tvSuccessType.setText("支付方式：" + payInfo.getPayMethod());
        // Prefixes the amount with the ¥ sign, so an amount of 12.5 shows as "支付金额：¥12.5".
        tvSuccessNum.setText("支付金额：\u00a5" + payInfo.getAmount());
        tvCheck.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("订单支付");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::closeActivity);
    }

    private void closeActivity() {
        finish();
    }

    /**
     * The extra keys here must match the ones read in initView.
     */
    public static void start(Activity activity, JsonMallPay payInfo, int orderType) {
        Intent intent = new Intent(activity, MallPaymentSuccessActivity.class);
        intent.putExtra("key_json_mall_pay", payInfo);
        intent.putExtra("key_order_type", orderType);
        activity.startActivity(intent);
    }

    @Override
    public void doOnClick(View v) {
        // Reuses the order type received at start, so the list opens on the same kind of order
        // that was paid.
        if (v.getId() == R.id.tv_check) {
            //查看订单
            MallNewOrderBaseActivity.launch(this, orderType);
        }
    }
}
