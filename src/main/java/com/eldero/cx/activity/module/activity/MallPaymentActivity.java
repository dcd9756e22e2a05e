/*
 * Runs the checkout screen for a created mall order. It reads the amount due and the order from
 * the launching intent, lets the user pick one of three payment types, and submits that choice to
 * the server. Alongside this it fetches the server time, which drives an expiry countdown, and the
 * meal-card balance, which decides whether that type can be chosen. A WeChat choice hands the
 * returned sign info to PayManager, and a reported success is confirmed by re-reading the order
 * status before the result panel appears. The paid flag decides which of the payment and result
 * layouts is visible, so every step that changes it re-runs the view updates.
 */
package com.eldero.cx.activity.module.activity;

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
import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.module.event.OrderCommentEvent;
import com.eldero.cx.activity.module.model.MallCreateOrder;
import com.eldero.cx.activity.module.model.MallFingerCardBean;
import com.eldero.cx.activity.module.model.MallSeverTime;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.pay.PayManager;
import com.eldero.cx.activity.utils.DateUtils;
import com.eldero.cx.activity.utils.PriceFormatter;
import com.eldero.cx.activity.utils.ToastUtils;
import com.eldero.cx.activity.weights.SnapUpCountDownTimerView;
import com.eldero.cx.activity.weights.TitleBarView;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class MallPaymentActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rl_payment)
    public RelativeLayout rlPayment;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tucdtv_time)
    public SnapUpCountDownTimerView tucdtvTime;
    @BindView(R.id.rl_wx)
    public RelativeLayout rlWX;
    @BindView(R.id.iv_select_wx)
    public ImageView ivSelectWX;
    @BindView(R.id.rl_alipay)
    public RelativeLayout rlAlipay;
    @BindView(R.id.iv_select_alipay)
    public ImageView ivSelectAlipay;
    @BindView(R.id.rl_meal_card)
    public RelativeLayout rlMealCard;
    @BindView(R.id.tv_meal_card_num)
    public TextView tvMealCardNum;
    @BindView(R.id.tv_load)
    public TextView tvLoad;
    @BindView(R.id.iv_select_meal_card)
    public ImageView ivSelectMealCard;
    @BindView(R.id.tv_pay_ok)
    public TextView tvPayOk;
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
     * Extra keys shared by launch, which writes them, and initView, which reads them back;
     * renaming one side breaks the hand-off.
     */
    private static final String KEY_REAL_PAY_AMOUNT = "key_real_pay_amount";
    private static final String KEY_CREATE_ORDER = "key_create_order";

    public double realPayAmount;
    public MallCreateOrder createOrder;
    /**
     * Stays zero until loadMealCardBalance succeeds; every affordability check compares it with
     * realPayAmount.
     */
    public double mealCardBalance;
    /**
     * Set only by showPayResult, for success and failure alike; once true, the payment layout and
     * pay button are hidden and the result panel is shown.
     */
    public boolean paid;
    // 1 = meal card, 2 = WeChat, 3 = Alipay
    public int payType = 2;

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_payment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing amount extra falls back to 0; the order is read with getSerializableExtra,
        // matching what launch stores.
        realPayAmount = getIntent().getDoubleExtra(KEY_REAL_PAY_AMOUNT, 0);
        createOrder = (MallCreateOrder) getIntent().getSerializableExtra(KEY_CREATE_ORDER);

        // These render the initial state before any listener is attached: the unpaid layout, the
        // default WeChat selection and a zero meal-card balance.
        setupTitleBar();
        updatePaymentViews();
        refreshAmounts();

        rlWX.setOnClickListener(this);
        rlAlipay.setOnClickListener(this);
        rlMealCard.setOnClickListener(this);
        tvPayOk.setOnClickListener(this);
        tvCheck.setOnClickListener(this);
        tvLoad.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The two requests are independent: a failed time request finishes the screen, while a
        // failed balance request only shows the retry label.
        loadServerTime();
        loadMealCardBalance();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wx:
                payType = 2;
                refreshPayTypeIcons();
                break;
            case R.id.rl_alipay:
                payType = 3;
                refreshPayTypeIcons();
                break;
            case R.id.rl_meal_card:
                // The meal card becomes the selection only when comparePrices(balance, amount) is
                // non-negative; otherwise the tap is ignored and the previous type stays selected.
                // The same test sets the balance colour and the selector icon in
                // loadMealCardBalance.
                if (PriceFormatter.comparePrices(mealCardBalance, realPayAmount) >= 0) {
                    payType = 1;
                    refreshPayTypeIcons();
                }
                break;
            case R.id.tv_pay_ok:
                submitPayment(createOrder);
                break;
            case R.id.tv_check:
                MallOrderDetailActivity.openDetail(this, createOrder.getOrderId());
                break;
            case R.id.tv_load:
                // The retry label is made visible only after a failed balance request, so a tap
                // here reloads the balance.
                loadMealCardBalance();
                break;
            default:
                break;
        }
    }

    private void setupTitleBar() {
        titleBar.setTitle(paid ? "" : "");
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setOnBackClickListener(() -> finish());
    }

    private void updatePaymentViews() {
        rlPayment.setVisibility(paid ? View.GONE : View.VISIBLE);
        tvPayOk.setVisibility(paid ? View.GONE : View.VISIBLE);
        rlPaymentSuccess.setVisibility(paid ? View.VISIBLE : View.GONE);
    }

    private void refreshAmounts() {
        tvMealCardNum.setText("" + PriceFormatter.formatPrice(mealCardBalance) + "");
        tvNum.setText(PriceFormatter.formatPrice(realPayAmount));
        refreshPayTypeIcons();
        // The pay button shows the same formatted amount as tvNum.
        tvPayOk.setText("" + PriceFormatter.formatPrice(realPayAmount));
    }

    private void refreshPayTypeIcons() {
        // Exactly one selector shows the checked drawable, since payType is only ever assigned 1,
        // 2 or 3.
        ivSelectWX.setImageResource(payType == 2 ? R.drawable.icon_delete_select : R.drawable.icon_delete_uncheck);
        ivSelectAlipay.setImageResource(payType == 3 ? R.drawable.icon_delete_select : R.drawable.icon_delete_uncheck);
        ivSelectMealCard.setImageResource(payType == 1 ? R.drawable.icon_delete_select : R.drawable.icon_delete_uncheck);
    }

    private void submitPayment(MallCreateOrder order) {
        LoadingDialog.show(this);
        ApiClient.getInstance().payOrder(order.getOrderId(), payType, new ApiCallback<BaseResponse<MallCreateOrder>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<MallCreateOrder>> response) {
                // payType is read when the response arrives, so the branch follows the selection
                // at that moment. A meal-card payment counts as done only on status 20; any other
                // status leaves the screen unchanged, as does a WeChat response without sign info.
                MallCreateOrder result = response.body().getResult();
                if (payType == 1) {
                    if (result.getStatus() == 20) {
                        showPayResult(1);
                    }
                } else if (payType == 2 && result.getWxSignInfo() != null) {
                    // The sign info object is serialised to JSON before being passed to
                    // PayManager.
                    startWxPay(new Gson().toJson(result.getWxSignInfo()));
                } else if (payType == 3) {
                    // An Alipay selection always ends in this toast; no Alipay flow is started.
                    toastIfResumed("\u652f\u4ed8\u5931\u8d25");
                }
            }

            @Override
            public void onFailure(String message, int code) {
                toastIfResumed(TextUtils.isEmpty(message) ? "" : message);
            }

            @Override
            public void onError(String message) {
                toastIfResumed(TextUtils.isEmpty(message) ? "" : message);
            }
        });
    }

    private void showPayResult(int payResult) {
        // paid must be set before the two view updates, because both read it to choose the title
        // and which layout is visible.
        paid = true;
        setupTitleBar();
        updatePaymentViews();
        updateResultView(payResult);
        tucdtvTime.stop();
        // The event is posted only for a success, so a failure result notifies no subscriber.
        if (payResult == 1) {
            EventBus.getDefault().post(new OrderCommentEvent(true));
        }
    }

    private void updateResultView(int result) {
        // A result of 1 selects the success drawable; any other value, such as the 0 from
        // queryOrderStatus, selects the failure drawable.
        ivSuccess.setImageResource(result == 1 ? R.drawable.icon_mall_pay_success : R.drawable.icon_mall_pay_fail);
        tvSuccessTitle.setText(result == 1 ? "" : "");

        // payType is only ever 1, 2 or 3, so methodName is always replaced before it is
        // concatenated.
        String methodName = null;
        if (payType == 1) {
            methodName = "";
        } else if (payType == 2) {
            methodName = "";
        } else if (payType == 3) {
            methodName = "";
        }
        tvSuccessType.setText("" + methodName);
        tvSuccessNum.setText("" + PriceFormatter.formatPrice(realPayAmount));
    }

    private void startWxPay(String signInfo) {
        // PayManager is initialised with the application context before every payment, not only
        // once.
        PayManager.init(getApplicationContext(), "");
        PayManager.getInstance().pay(signInfo, new PayManager.PayCallback() {
            @Override
            public void onSuccess() {
                // A client-side success is not shown directly; the server's order status decides
                // which result screen appears.
                queryOrderStatus();
            }

            @Override
            public void onCancel() {
                ToastUtils.show("");
            }

            @Override
            public void onError(int errorCode) {
                // Only codes 1 to 3 produce a message; any other code shows nothing.
                switch (errorCode) {
                    case 1:
                        ToastUtils.show("\u672a\u5b89\u88c5\u5fae\u4fe1\u6216\u5fae\u4fe1\u7248\u672c\u8fc7\u4f4e");
                        break;
                    case 2:
                        ToastUtils.show("");
                        break;
                    case 3:
                        ToastUtils.show("");
                        break;
                }
            }
        });
    }

    private void queryOrderStatus() {
        LoadingDialog.show(this);
        // Any status other than 20 still reaches showPayResult, with 0, so the failure panel
        // appears and paid becomes true, which hides the pay button.
        ApiClient.getInstance().getOrderStatus(createOrder.getOrderId(), new ApiCallback<BaseResponse<MallCreateOrder>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<MallCreateOrder>> response) {
                // status 20 means the order has been paid
                showPayResult(response.body().getResult().getStatus() == 20 ? 1 : 0);
            }

            @Override
            public void onFailure(String message, int code) {
                toastIfResumed(message == null ? "" : message);
            }

            @Override
            public void onError(String message) {
                toastIfResumed(message == null ? "" : message);
            }
        });
    }

    private void loadMealCardBalance() {
        LoadingDialog.show(this);
        ApiClient.getInstance().getFingerCard(new ApiCallback<BaseResponse<MallFingerCardBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<MallFingerCardBean>> response) {
                // Dividing by 100.0 converts the server amount from hundredths and forces
                // floating-point division, so 1250 becomes 12.5 rather than the 12 that integer
                // division would give if getAmount returns an integer.
                mealCardBalance = response.body().getResult().getAmount() / 100.0;
                tvMealCardNum.setVisibility(View.VISIBLE);
                tvLoad.setVisibility(View.GONE);
                tvMealCardNum.setText("" + PriceFormatter.formatPrice(mealCardBalance) + "");
                // Colour and selector visibility use the same non-negative comparison as onClick.
                // An unaffordable balance is therefore drawn in the alternate colour with its
                // selector hidden.
                tvMealCardNum.setTextColor(PriceFormatter.comparePrices(mealCardBalance, realPayAmount) >= 0 ? getResources().getColor(R.color.core_text_color_primary) : getResources().getColor(R.color.mall_start_color));
                ivSelectMealCard.setVisibility(PriceFormatter.comparePrices(mealCardBalance, realPayAmount) >= 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String message, int code) {
                // On failure the balance is hidden and the retry label shown; mealCardBalance
                // keeps whatever value it had before.
                tvMealCardNum.setVisibility(View.GONE);
                tvLoad.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String message) {
                tvMealCardNum.setVisibility(View.GONE);
                tvLoad.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadServerTime() {
        ApiClient.getInstance().getServerTime(new ApiCallback<BaseResponse<MallSeverTime>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<MallSeverTime>> response) {
                // A null result leaves the countdown unset and the screen open.
                if (response.body().getResult() != null) {
                    // The countdown is computed from the server's current time, not the device
                    // clock. It is set and started only while hasTimeLeft reports time remaining
                    // before the order's invalid time.
                    if (DateUtils.hasTimeLeft(response.body().getResult().getCurrentTime(), createOrder.getInvalidTime())) {
                        tucdtvTime.setCountDown(
                                DateUtils.isSpikeStarted(response.body().getResult().getCurrentTime(), createOrder.getInvalidTime()),
                                DateUtils.getMinutesLeft(response.body().getResult().getCurrentTime(), createOrder.getInvalidTime()),
                                DateUtils.getSecondsLeft(response.body().getResult().getCurrentTime(), createOrder.getInvalidTime()));
                        tucdtvTime.start();
                    }
                    // The listener is attached even when no time was left; when the timer invokes
                    // it, the screen shows a toast and closes.
                    tucdtvTime.setRefreshListener(() -> {
                        toastIfResumed("");
                        finish();
                    });
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // Without the server time the expiry cannot be tracked, so both failure paths
                // close the screen.
                toastIfResumed(message == null ? "" : message);
                finish();
            }

            @Override
            public void onError(String message) {
                toastIfResumed(message == null ? "" : message);
                finish();
            }
        });
    }

    /**
     * Opening the screen through this method keeps the extras under the keys initView reads;
     * createOrder must survive the Serializable round trip.
     */
    public static void launch(Activity context, double realPayAmount, MallCreateOrder createOrder) {
        Intent intent = new Intent(context, MallPaymentActivity.class);
        intent.putExtra(KEY_REAL_PAY_AMOUNT, realPayAmount);
        intent.putExtra(KEY_CREATE_ORDER, createOrder);
        context.startActivity(intent);
    }
}
