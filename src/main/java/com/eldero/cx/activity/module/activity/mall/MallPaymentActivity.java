/*
 * Runs the checkout screen for one mall order. launch puts the order and its amount into the
 * Intent, and initView reads them back and draws the unpaid layout. initData then fetches server
 * time to count down to the order's expiry and loads the meal-card balance. The fields
 * paymentType, mealCardBalance, realPayAmount and orderPaid are shared by the click handler and
 * the network callbacks. A pay request either shows the result at once (meal card) or hands sign
 * info to WxPayHelper, whose success triggers a server status query. showPaymentResult is the one
 * place that sets orderPaid, which switches the screen to the result layout.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventMallOrderPayment;
import com.eldero.cx.activity.module.model.MallCreateOrder;
import com.eldero.cx.activity.module.model.MallFingerCardBean;
import com.eldero.cx.activity.module.model.MallSeverTime;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.TimeUtils;
import com.eldero.cx.activity.utils.ToastUtil;
import com.eldero.cx.activity.weights.SnapUpCountDownTimerBackgroundView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.utils.WxPayHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class MallPaymentActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;//标题栏
    @BindView(R.id.rl_payment)
    public RelativeLayout rlPayment;//支付信息布局
    @BindView(R.id.tv_num)
    public TextView tvNum;//待支付金额
    @BindView(R.id.tucdtv_time)
    public SnapUpCountDownTimerBackgroundView tucdtvTime;//支付订单倒计时
    @BindView(R.id.rl_wx)
    public RelativeLayout rlWX;//微信支付方式布局
    @BindView(R.id.iv_select_wx)
    public ImageView ivSelectWX;//微信支付方式选中标识
    @BindView(R.id.rl_alipay)
    public RelativeLayout rlAlipay;//支付宝支付方式布局
    @BindView(R.id.iv_select_alipay)
    public ImageView ivSelectAlipay;//支付宝支付方式选中标识
    @BindView(R.id.rl_meal_card)
    public RelativeLayout rlMealCard;//指尖业务支付方式布局
    @BindView(R.id.tv_meal_card_num)
    public TextView tvMealCardNum;//指尖支付账户余额
    @BindView(R.id.tv_load)
    public TextView tvLoad;//指尖支付余额加载失败点击重试
    @BindView(R.id.iv_select_meal_card)
    public ImageView ivSelectMealCard;//指尖支付选中标识
    @BindView(R.id.tv_pay_ok)
    public TextView tvPayOk;//确认支付按钮
    @BindView(R.id.rl_payment_success)
    public RelativeLayout rlPaymentSuccess;//支付成功布局
    @BindView(R.id.iv_success)
    public ImageView ivSuccess;//支付成功图标
    @BindView(R.id.tv_success_title)
    public TextView tvSuccessTitle;//支付动状态（成功/失败）
    @BindView(R.id.tv_success_type)
    public TextView tvSuccessType;//支付成功方式
    @BindView(R.id.tv_success_num)
    public TextView tvSuccessNum;//支付成功金额
    @BindView(R.id.tv_check)
    public TextView tvCheck;//查看详情按钮

    /**
     * Defaults to 2, so WeChat is already marked selected when initView draws the selection icons.
     * Every branch that reads it matches only 1, 2 or 3.
     */
    private int paymentType = 2;//支付方式【1->指尖业务 2->微信 3->支付宝】
    /**
     * Starts false, and only showPaymentResult sets it true. setupTitleBar and
     * updatePaymentVisibility read it to choose between the payment layout and the result layout.
     */
    private boolean orderPaid;//是否展示支付结果 true: 展示支付结果  false: 待支付
    /**
     * Holds the balance as a decimal amount after dividing the server value by 100. It stays 0.0
     * until loadMealCardBalance succeeds, and a failed reload keeps the previous value.
     */
    private double mealCardBalance;//可用指尖业务账户余额
    /**
     * Falls back to 0.0 when the extra is absent. It drives the displayed amounts and every
     * comparison against the meal-card balance.
     */
    private double realPayAmount;//订单实际支付金额
    private MallCreateOrder createOrder;//订单创建实体类
    @Override
    public int setParentView() {
        return R.layout.activity_mall_payment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // These keys must match the ones written in launch.
        realPayAmount = getIntent().getDoubleExtra("key_real_pay_amount", 0.0);
        createOrder = (MallCreateOrder) getIntent().getSerializableExtra("key_create_order");
        setupTitleBar();
        // orderPaid is still false here, so the payment layout and confirm button show and the
        // result layout stays hidden.
        updatePaymentVisibility();
        // Also paints the initial selection icons from the default paymentType.
        updateAmountViews();
        // The activity itself handles these clicks, and onClick dispatches them by view id.
        rlWX.setOnClickListener(this);
        rlAlipay.setOnClickListener(this);
        rlMealCard.setOnClickListener(this);
        tvPayOk.setOnClickListener(this);
        tvCheck.setOnClickListener(this);
        tvLoad.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Both requests start together. The countdown callback dereferences createOrder, so the
        // order extra must be present.
        startCountdown();
        loadMealCardBalance();
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wx:
                paymentType = 2;
                updatePaymentSelection();
                break;
            case R.id.rl_alipay:
                paymentType = 3;
                updatePaymentSelection();
                break;
            case R.id.rl_meal_card:
                // The meal card can only be chosen when the balance covers the amount. With
                // balance 50.00 and amount 59.90 the comparison is negative, so the tap is ignored
                // and the previous type stays.
                if (StringUtils.compareMoney(mealCardBalance, realPayAmount) >= 0) {
                    paymentType = 1;
                    updatePaymentSelection();
                }
                break;
            case R.id.tv_pay_ok:
                // Sends whichever type is currently selected; the balance is not checked again
                // here.
                submitPayment(createOrder);
                break;
            case R.id.tv_check:
                MallOrderDetailActivity.launch(this, createOrder.getOrderId());
                break;
            case R.id.tv_load:
                loadMealCardBalance();
                break;
            default:
                break;
        }
    }

    //初始化标题栏
    private void setupTitleBar() {
        titleBar.setCentreTitle(orderPaid ? "订单支付" : "支付订单");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
    }

    //控制支付布局可见
    private void updatePaymentVisibility() {
        rlPayment.setVisibility(orderPaid ? View.GONE : View.VISIBLE);
        tvPayOk.setVisibility(orderPaid ? View.GONE : View.VISIBLE);
        rlPaymentSuccess.setVisibility(orderPaid ? View.VISIBLE : View.GONE);
    }

    //获取服务器时间并启动计时器
    private void startCountdown() {
        FastNetWorkMall.getInstance().getSeverTime(new ResponseCallBack<BaseResponse<MallSeverTime>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<MallSeverTime>> response) {
                // With a null result, neither the timer nor the expiry listener is set, and the
                // page stays open.
                if (response.body().getResult() != null) {
                    // The timer is only started while the server time is still before the order's
                    // invalid time. The listener below is registered either way.
                    if (TimeUtils.isBefore(response.body().getResult().getCurrentTime(), createOrder.getInvalidTime())) {
                        tucdtvTime.setTime(
                                TimeUtils.getHourDiff(response.body().getResult().getCurrentTime(), createOrder.getInvalidTime()),
                                TimeUtils.getMinuteDiff(response.body().getResult().getCurrentTime(), createOrder.getInvalidTime()),
                                TimeUtils.getSecondDiff(response.body().getResult().getCurrentTime(), createOrder.getInvalidTime())
                        );
                        tucdtvTime.startTimer();
                    }
                    // When the countdown view reports a refresh, the order is treated as expired:
                    // a toast is shown and the page closes.
                    tucdtvTime.setRefreshListener(() -> {
                        MallPaymentActivity.this.toastIfResumed("订单已失效");
                        MallPaymentActivity.this.finish();
                    });
                }
            }

            @Override
            public void onFailed(String failMsg, int errorCode) {
                // Without server time the page closes, so payment cannot go ahead if this request
                // fails.
                MallPaymentActivity.this.toastIfResumed(failMsg == null ?  "获取数据信息失败" : failMsg);
                MallPaymentActivity.this.finish();
            }

            @Override
            public void onNetworkError(String message) {
                MallPaymentActivity.this.toastIfResumed(message == null ?  "获取数据信息失败" : message);
                MallPaymentActivity.this.finish();
            }
        });
    }

    //加载指尖支付余额
    private void loadMealCardBalance() {
        TqProgressDialog.showDialog(this);
        FastNetWorkMall.getInstance().getThumbCardAmount(new ResponseCallBack<BaseResponse<MallFingerCardBean>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<MallFingerCardBean>> response) {
                // Divides the server amount by 100, so 12345 becomes 123.45.
                mealCardBalance = response.body().getResult().getAmount() / 100.0;
                tvMealCardNum.setVisibility(View.VISIBLE);
                tvLoad.setVisibility(View.GONE);
                tvMealCardNum.setText("（余额：" + StringUtils.formatMoney(mealCardBalance) + "）");
                // If the balance covers the amount, the text uses the primary color and the select
                // icon shows. Otherwise it uses the mall color and the icon is hidden, matching
                // the guard in onClick.
                tvMealCardNum.setTextColor(StringUtils.compareMoney(mealCardBalance, realPayAmount) >= 0 ? getResources().getColor(R.color.core_text_color_primary) : getResources().getColor(R.color.mall_start_color));
                ivSelectMealCard.setVisibility(StringUtils.compareMoney(mealCardBalance, realPayAmount) < 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailed(String message, int errorCode) {
                // Swaps the balance text for tvLoad, which onClick routes back to this method as a
                // retry.
                tvMealCardNum.setVisibility(View.GONE);
                tvLoad.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNetworkError(String message) {
                tvMealCardNum.setVisibility(View.GONE);
                tvLoad.setVisibility(View.VISIBLE);
            }
        });
    }

    //更新指尖业务余额及实际支付金额
    private void updateAmountViews() {
        // Shows a zero balance until loadMealCardBalance replaces it.
        tvMealCardNum.setText("（余额：" + StringUtils.formatMoney(0.0) + "）");
        tvNum.setText(StringUtils.formatMoney(realPayAmount));
        updatePaymentSelection();
        tvPayOk.setText("确认支付 " + "¥" + StringUtils.formatMoney(realPayAmount));
    }

    //更新选中支付方式
    private void updatePaymentSelection() {
        // paymentType holds a single value, so at most one of the three icons shows as selected.
        ivSelectWX.setImageResource(paymentType == 2 ? R.drawable.icon_delete_select : R.drawable.icon_delete_uncheck);
        ivSelectAlipay.setImageResource(paymentType == 3 ? R.drawable.icon_delete_select : R.drawable.icon_delete_uncheck);
        ivSelectMealCard.setImageResource(paymentType == 1 ? R.drawable.icon_delete_select : R.drawable.icon_delete_uncheck);
    }

    //展示支付结果
    private void showPaymentResult(int status) {
        // Called after a status query or a successful meal-card payment. A status of 1 means
        // success and any other value is shown as failure.
        orderPaid = true;
        setupTitleBar();
        updatePaymentVisibility();
        updatePaymentResultView(status);
        // Stops the countdown once a result is on screen.
        tucdtvTime.stopTimer();
        if (status == 1){
            // Only a success is posted; a failed result sends no event.
            EventBus.getDefault().post(new EventMallOrderPayment(true));//订单支付成功发送Eventbus
        }
    }

    //更新支付结果布局
    private void updatePaymentResultView(int status) {
        ivSuccess.setImageResource(status == 1 ? R.drawable.icon_mall_pay_success : R.drawable.icon_mall_pay_fail);
        tvSuccessTitle.setText(status == 1 ? "支付成功" : "支付失败");
        // This local shadows the field, so the field is read through this.paymentType. A value
        // outside 1–3 leaves it null in the text.
        String paymentType = null;
        if (this.paymentType == 1) {
            paymentType = "指尖支付";
        }else if (this.paymentType == 2) {
            paymentType = "微信支付";
        } else if (this.paymentType == 3) {
            paymentType = "支付宝支付";
        }
        tvSuccessType.setText("支付方式：" + paymentType);
        tvSuccessNum.setText("支付金额：" + "¥" + StringUtils.formatMoney(realPayAmount));
    }

    //查询支付状态
    private void queryOrderStatus() {
        TqProgressDialog.showDialog(this);
        FastNetWorkMall.getInstance().getPayStatus(createOrder.getOrderId(), new ResponseCallBack<BaseResponse<MallCreateOrder>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<MallCreateOrder>> response) {
                // An order status of 20 maps to a success display (1), and any other status maps
                // to failure (0).
                showPaymentResult(response.body().getResult().getStatus() == 20 ? 1 : 0);
            }

            @Override
            public void onFailed(String message, int errorCode) {
                // Failure shows its message; no result is shown and the order stays unpaid on
                // screen.
                MallPaymentActivity.this.toastIfResumed(message == null ? "获取数据信息失败" : message);
            }

            @Override
            public void onNetworkError(String message) {
                MallPaymentActivity.this.toastIfResumed(message == null ? "获取数据信息失败" : message);
            }
        });
    }

    //支付
    private void submitPayment(MallCreateOrder createOrder) {
        TqProgressDialog.showDialog(this);
        FastNetWorkMall.getInstance().payForOrder(createOrder.getOrderId(), paymentType, new ResponseCallBack<BaseResponse<MallCreateOrder>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<MallCreateOrder>> response) {
                MallCreateOrder result = response.body().getResult();
                // Only meal card (1) and WeChat (2) can be paid here; Alipay (3) is told it
                // failed. A meal-card status other than 20 produces no visible change.
                if (MallPaymentActivity.this.paymentType == 1) {
                    if (result.getStatus() == 20) {
                        showPaymentResult(1);
                    }
                } else if (MallPaymentActivity.this.paymentType == 2) {
                    // If no sign info comes back, nothing visible happens.
                    if (result.getWxSignInfo() != null) {
                        // The sign info object is turned into JSON because the helper takes a
                        // string.
                        startWxPay(new Gson().toJson(result.getWxSignInfo()));
                    }
                } else if (MallPaymentActivity.this.paymentType == 3) {
                    MallPaymentActivity.this.toastIfResumed("支付失败");
                }
            }

            @Override
            public void onFailed(String message, int errorCode) {
                MallPaymentActivity.this.toastIfResumed(TextUtils.isEmpty(message) ? "支付失败" : message);
            }

            @Override
            public void onNetworkError(String message) {
                MallPaymentActivity.this.toastIfResumed(TextUtils.isEmpty(message) ? "支付失败" : message);
            }
        });
    }

    //微信支付api
    private void startWxPay(String signInfo) {
        String Appid = "YOUR_WECHAT_APP_ID";
        // The helper is initialised with the application context on every payment attempt, before
        // getInstance is used.
        WxPayHelper.init(getApplicationContext(), Appid);
        WxPayHelper.getInstance().pay(signInfo, new WxPayHelper.PayListener() {
            @Override
            public void onSuccess() {
                // The page reflects the order status reported by the server, not the WeChat
                // callback alone.
                queryOrderStatus();
            }

            @Override
            public void onError(int error_code) {
                // Error codes other than 1–3 show no toast.
                switch (error_code) {
                    case 1:
                        ToastUtil.toast("未安装微信或微信版本过低");
                        break;
                    case 2:
                        ToastUtil.toast("参数错误");
                        break;
                    case 3:
                        ToastUtil.toast("支付失败");
                        break;
                }
            }

            @Override
            public void onCancel() {
                ToastUtil.toast("支付取消");
            }
        });
    }

    /**
     * Opens the payment page. The order must be Serializable, since initView reads it back with
     * getSerializableExtra.
     */
    public static void launch(Activity activity, double realPayAmount, MallCreateOrder orderBean) {
        Intent intent = new Intent(activity, MallPaymentActivity.class);
        intent.putExtra("key_real_pay_amount", realPayAmount);
        intent.putExtra("key_create_order", orderBean);
        activity.startActivity(intent);
    }
}
