/*
 * Runs the checkout page for a mall order: it obtains a trade serial number and amount, lets the
 * user pick one of five payment channels, submits the payment, and then shows a result panel.
 * launchById leads initData to create a trade from an order id. launchBySn passes the serial,
 * amount and pay time directly. Both paths then load the user's two balances and start a countdown
 * from server time that closes the page when it fires. Confirming goes to createPayOrder, with an
 * SMS step first for the two balance channels. External channels end in queryPayStatus, and the
 * fields sn, amount and payMethod are shared by every payment request.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.model.MallNewSendSMS;
import com.eldero.cx.activity.module.model.MallPaySuccess;
import com.eldero.cx.activity.module.model.MallTradeCreate;
import com.eldero.cx.activity.module.model.MallUserBalance;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.SnapUpCountDownTimerBackgroundView;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.module.dialog.MallNewSendSMSDialog;
import com.eldero.cx.activity.module.event.CartRefreshEvent;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.CountDownUtils;
import com.eldero.cx.activity.utils.WXUtils;
import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.WxPayHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Each payment row and button registers this activity as its click listener in initView, so taps
 * arrive in doOnClick.
 */
public class MallNewPaymentActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.rl_wx)
    public RelativeLayout rlWX;
    @BindView(R.id.rl_alipay)
    public RelativeLayout rlAlipay;
    @BindView(R.id.rl_meal_card)
    public RelativeLayout rlMealCard;
    @BindView(R.id.rl_recharge)
    public RelativeLayout rlRecharge;
    @BindView(R.id.rl_cny)
    public RelativeLayout rlCNY;
    @BindView(R.id.iv_select_wx)
    public ImageView ivSelectWX;
    @BindView(R.id.iv_select_alipay)
    public ImageView ivSelectAlipay;
    @BindView(R.id.iv_select_meal_card)
    public ImageView ivSelectMealCard;
    @BindView(R.id.iv_select_recharge)
    public ImageView ivSelectRecharge;
    @BindView(R.id.iv_select_cny)
    public ImageView ivSelectCNY;
    @BindView(R.id.tv_meal_card)
    public TextView tvMealCard;
    @BindView(R.id.tv_recharge)
    public TextView tvRecharge;
    @BindView(R.id.tv_pay_ok)
    public TextView tvPayOk;

    /**
     * rlPayment holds the channel choices; showPaymentResult hides it and reveals
     * rlPaymentSuccess, which shows failures as well as successes.
     */
    @BindView(R.id.rl_payment)
    public RelativeLayout rlPayment;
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

    /**
     * Counts down the time left to pay; its refresh listener, set in loadOrderCountdown, shows an
     * expiry toast and closes the page.
     */
    @BindView(R.id.tucdtv_time)
    public SnapUpCountDownTimerBackgroundView tucdtvTime;

    /**
     * Retry links that stay hidden until a balance request fails; tapping either one reloads both
     * balances.
     */
    @BindView(R.id.tv_load)
    public TextView tvLoad;
    @BindView(R.id.tv_load_recharge)
    public TextView tvLoadRecharge;
    @BindView(R.id.tv_check)
    public TextView tvCheck;

    /**
     * 1 means initData must create a trade from orderId; any other value means sn, amount and
     * payTime arrived in the launch intent.
     */
    private int sourceType;
    /**
     * Only passed on to MallNewOrderBaseActivity when the user taps tv_check; payment requests do
     * not use it.
     */
    private int orderType;
    /**
     * These balance codes share one int space with the external codes 32, 64 and 4, so all five
     * must stay distinct for the comparisons in updatePayMethodIcons, onPayConfirm and
     * showPaymentResult.
     */
    public static final int PAY_TYPE_MEAL_CARD = 1;
    public static final int PAY_TYPE_RECHARGE = 2;
    // 32 微信, 64 支付宝, 4 数字人民币
    private int payMethod = 32;
    private String orderId;
    /**
     * Stays null until createTrade succeeds when sourceType is 1, and the pay button does nothing
     * while it is empty.
     */
    private String sn;
    private double amount;
    /**
     * Held in yuan after loadUserBalance divides the server values by 100. Both stay 0 until that
     * call succeeds, so the balance rows are refused before then unless amount is 0 or less.
     */
    private double mealCardBalance, rechargeBalance;
    private MallUserBalance userBalance;

    /**
     * Compared with the server time by CountDownUtils to work out how long the order can still be
     * paid.
     */
    private String payTime;

    /**
     * First holds the verifyCodeNo returned by sendPaySms. It can then be replaced by the first
     * value the SMS dialog submits, and it is sent to pay together with verifyCode.
     */
    private String smsCode;
    private String verifyCode;

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wx:
                payMethod = 32;
                updatePayMethodIcons();
                break;
            case R.id.rl_alipay:
                payMethod = 64;
                updatePayMethodIcons();
                break;
            case R.id.rl_meal_card:
                // A balance row is selectable only when its balance covers the amount. For
                // example, a balance of 10.00 against an amount of 12.50 gives a negative
                // comparison, so payMethod keeps its old value and a toast appears.
                if (PriceUtils.compare(mealCardBalance, amount) >= 0) {
                    payMethod = PAY_TYPE_MEAL_CARD;
                    updatePayMethodIcons();
                } else {
                    ToastUtils2.show("余额不足");
                }
                break;
            case R.id.rl_recharge:
                if (PriceUtils.compare(rechargeBalance, amount) >= 0) {
                    payMethod = PAY_TYPE_RECHARGE;
                    updatePayMethodIcons();
                } else {
                    ToastUtils2.show("余额不足");
                }
                break;
            case R.id.rl_cny:
                payMethod = 4;
                updatePayMethodIcons();
                break;
            case R.id.tv_pay_ok:
                // Guards against paying before createTrade has produced a serial number.
                if (!TextUtils.isEmpty(sn)) {
                    showPayConfirmDialog();
                }
                break;
            case R.id.tv_load:
            case R.id.tv_load_recharge:
                loadUserBalance();
                break;
            case R.id.tv_check:
                MallNewOrderBaseActivity.launch(MallNewPaymentActivity.this, orderType);
                break;
            default:

                break;
        }
    }

    /**
     * 统一设置余额支付文案
     */
    private void setBalanceText(TextView balanceTextView, String payTypeName, String memo, boolean compare) {
        // The name and memo share one string, so the spans are split at the name length. For
        // "指尖余额支付", the first 6 chars are dark and the memo from index 6 is red when the balance
        // is short.
        SpannableString spanPayTypeName = new SpannableString(payTypeName + memo);
        spanPayTypeName.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, payTypeName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanPayTypeName.setSpan(compare ? new ForegroundColorSpan(Color.parseColor("#333333")) : new ForegroundColorSpan(Color.parseColor("#FF2A06")), payTypeName.length(), payTypeName.length() + memo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        balanceTextView.setText(spanPayTypeName);
    }

    @Override
    public void initData() {
        // Expects initView to have read sourceType from the intent already. Type 1 defers the
        // amount display, balances and countdown until createTrade returns a serial.
        if (sourceType == 1) {
            createTrade();
        } else {
            tvNum.setText(PriceUtils.format(amount));
            loadUserBalance();
            loadOrderCountdown();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Extras default to 1 when absent, so an intent without key_type is treated as the
        // create-from-order-id path.
        sourceType = getIntent().getIntExtra("key_type", 1);
        orderType = getIntent().getIntExtra("key_order_type", 1);
        // Only one group of extras is read, chosen by type. With type 1, any key_sn, key_num or
        // key_time sent along is ignored.
        if (sourceType == 1) {
            orderId = getIntent().getStringExtra("key_id");
        } else {
            sn = getIntent().getStringExtra("key_sn");
            amount = getIntent().getDoubleExtra("key_num", 0.00);
            payTime = getIntent().getStringExtra("key_time");
        }

        initTitleBar();
        initPriceView();

        rlWX.setOnClickListener(this);
        rlAlipay.setOnClickListener(this);
        rlMealCard.setOnClickListener(this);
        rlRecharge.setOnClickListener(this);
        rlCNY.setOnClickListener(this);
        tvPayOk.setOnClickListener(this);
        tvLoad.setOnClickListener(this);
        tvLoadRecharge.setOnClickListener(this);
        tvCheck.setOnClickListener(this);
    }

    private void initPriceView() {

        // amount is still 0 here on the create-trade path, so this shows a zero price until
        // createTrade overwrites it.
        tvNum.setText(PriceUtils.format(amount));
        updatePayMethodIcons();
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("订单支付");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        // The back arrow just finishes the page and leaves the trade unpaid.
        titleBar.setLeftClickListener(() -> finishPage());
    }

    private void finishPage() {
        finish();
    }

    @Override
    public void initListener() {
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_new_payment;
    }

    private void showPayConfirmDialog() {
        CommonDialog.AlertBuilder build = new CommonDialog.AlertBuilder(this);
        // The amount is concatenated as a raw double, so 12.5 reads "12.5" rather than the
        // PriceUtils format used elsewhere.
        build.setMessage("确认支付" + amount + "元？");
        build.setNegativeButton("取消", null);
        build.setPositiveButton("确认", (dialog, which) -> onPayConfirm(dialog, which));
        build.setCancelable(true);
        build.setCanceledOnTouchOutside(true);
        build.create().show();
    }

    private void onPayConfirm(DialogInterface dialog, int which) {
        // Only the two balance channels need an SMS round; WeChat, Alipay and digital yuan go
        // straight to the pay request.
        if (payMethod == PAY_TYPE_MEAL_CARD || payMethod == PAY_TYPE_RECHARGE) {
            sendSmsCode();
        } else {
            createPayOrder();
        }
    }

    /**
     * Pass type 1 so initData calls createTrade with id.
     */
    public static void launchById(Activity activity, int type, int orderType, String id) {
        Intent pIntent = new Intent(activity, MallNewPaymentActivity.class);
        pIntent.putExtra("key_type", type);
        pIntent.putExtra("key_order_type", orderType);
        pIntent.putExtra("key_id", id);
        activity.startActivity(pIntent);
    }

    /**
     * Pass a type other than 1; with type 1 the sn, amount and payTime extras are never read.
     */
    public static void launchBySn(Activity activity, int type, int orderType, String sn, double amount, String payTime) {
        Intent pIntent = new Intent(activity, MallNewPaymentActivity.class);
        pIntent.putExtra("key_type", type);
        pIntent.putExtra("key_order_type", orderType);
        pIntent.putExtra("key_sn", sn);
        pIntent.putExtra("key_num", amount);
        pIntent.putExtra("key_time", payTime);
        activity.startActivity(pIntent);
    }

    private void createTrade() {
        // Any failure closes the page, since without a serial nothing on it can be paid.
        ApiBannerClient.getInstance().createTrade(orderId, new ApiCallback<BaseResponse<MallTradeCreate>>(this) {
            @Override
            public void onFail(String str, int i) {
                ToastUtils2.show(str == null ? "创建交易失败" : str);
                finish();
            }

            @Override
            public void onError(String str) {
                ToastUtils2.show(str == null ? "创建交易失败" : str);
                finish();
            }

            @Override
            public void onSuccess(Response<BaseResponse<MallTradeCreate>> response) {
                // A success with a null result changes nothing, which leaves sn empty and the pay
                // button inert.
                if (response.body().getResult() != null) {
                    // Posted as soon as the trade exists, before any payment, so cart screens can
                    // refresh.
                    EventBus.getDefault().post(new CartRefreshEvent(true));
                    MallTradeCreate data = response.body().getResult();
                    sn = data.getSn();
                    amount = data.getFlowPrice();
                    tvNum.setText(PriceUtils.format(amount));
                    loadUserBalance();
                    loadOrderCountdown();
                }
            }
        });
    }

    private void loadOrderCountdown() {
        // Request failures fall back to a fixed 15-minute countdown and still arm the expiry
        // listener.
        ApiBannerClient.getInstance().getServerTime(new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onFail(String str, int i) {
                tucdtvTime.setTime(0, 15, 0);
                tucdtvTime.startTimer();
                tucdtvTime.setRefreshListener(() -> {
                    ToastUtils2.show("订单已失效");
                    finish();
                });
            }

            @Override
            public void onError(String str) {
                tucdtvTime.setTime(0, 15, 0);
                tucdtvTime.startTimer();
                tucdtvTime.setRefreshListener(() -> {
                    ToastUtils2.show("订单已失效");
                    finish();
                });
            }

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                if (!TextUtils.isEmpty(response.body().getResult())) {
                    String dateAfter = response.body().getResult();
                    // The remaining time comes from the gap between server time and payTime only
                    // while isInTime accepts them; otherwise the countdown falls back to 15
                    // minutes. payTime is always null on the create-trade path, so that path
                    // always gets 15 minutes.
                    if (!TextUtils.isEmpty(payTime) && CountDownUtils.isInTime(dateAfter, payTime)) {
                        tucdtvTime.setTime(CountDownUtils.getHours(dateAfter, payTime), CountDownUtils.getMinutes(dateAfter, payTime), CountDownUtils.getSeconds(dateAfter, payTime));
                        tucdtvTime.startTimer();
                    } else {
                        tucdtvTime.setTime(0, 15, 0);
                        tucdtvTime.startTimer();
                    }
                    // The listener is set only when the server returned a time, so an empty result
                    // starts no timer at all.
                    tucdtvTime.setRefreshListener(() -> {
                        ToastUtils2.show("订单已失效");
                        finish();
                    });
                }
            }
        });
    }

    private void loadUserBalance() {
        // Failures only reveal the retry links, so the balances stay at their previous values,
        // which is 0 on first load.
        LoadingHelper.showLoading(this);
        ApiBannerClient.getInstance().getUserBalance(new ApiCallback<BaseResponse<MallUserBalance>>(this) {
            @Override
            public void onFail(String str, int i) {
                tvLoad.setVisibility(View.VISIBLE);
                tvLoadRecharge.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String str) {
                tvLoad.setVisibility(View.VISIBLE);
                tvLoadRecharge.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response<BaseResponse<MallUserBalance>> response) {
                if (response.body().getResult() != null) {
                    userBalance = response.body().getResult();
                    tvLoad.setVisibility(View.GONE);
                    tvLoadRecharge.setVisibility(View.GONE);
                    // Server balances are divided by 100 to give yuan; for example 1250 becomes
                    // 12.5.
                    mealCardBalance = userBalance.getAmount() / 100.00;
                    rechargeBalance = userBalance.getOwnAmount() / 100.00;

                    setBalanceText(tvMealCard, "指尖余额支付", "（余额：" + PriceUtils.format(mealCardBalance) + "）", PriceUtils.compare(mealCardBalance, amount) >= 0);
                    setBalanceText(tvRecharge, "充值钱包支付", "（余额：" + PriceUtils.format(rechargeBalance) + "）", PriceUtils.compare(rechargeBalance, amount) >= 0);
                    // The tick icon of a balance row is hidden when that balance is short,
                    // matching the refusal in doOnClick.
                    ivSelectMealCard.setVisibility(PriceUtils.compare(mealCardBalance, amount) >= 0 ? View.VISIBLE : View.GONE);
                    ivSelectRecharge.setVisibility(PriceUtils.compare(rechargeBalance, amount) >= 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private void updatePayMethodIcons() {
        // Exactly one icon shows as selected, because payMethod holds a single code.
        ivSelectWX.setImageResource(payMethod == 32 ? R.drawable.icon_delete_select : R.drawable.icon_delete_uncheck);
        ivSelectAlipay.setImageResource(payMethod == 64 ? R.drawable.icon_delete_select : R.drawable.icon_delete_uncheck);
        ivSelectMealCard.setImageResource(payMethod == PAY_TYPE_MEAL_CARD ? R.drawable.icon_delete_select : R.drawable.icon_delete_uncheck);
        ivSelectRecharge.setImageResource(payMethod == PAY_TYPE_RECHARGE ? R.drawable.icon_delete_select : R.drawable.icon_delete_uncheck);
        ivSelectCNY.setImageResource(payMethod == 4 ? R.drawable.icon_delete_select : R.drawable.icon_delete_uncheck);
    }


    private void sendSmsCode() {
        LoadingHelper.showLoading(this);
        // Failures are ignored here, so the user stays on the page with no message.
        ApiBannerClient.getInstance().sendPaySms(payMethod, sn, new ApiCallback<BaseResponse<MallNewSendSMS>>(this) {
            @Override
            public void onFail(String str, int i) {
            }

            @Override
            public void onError(String str) {
            }

            @Override
            public void onSuccess(Response<BaseResponse<MallNewSendSMS>> response) {
                if (response.body().getResult() != null) {
                    MallNewSendSMS mallNewSendSMS = response.body().getResult();
                    // An empty verifyCodeNo means no SMS check is needed, so the payment goes out
                    // with smsCode and verifyCode as they stand.
                    if (!TextUtils.isEmpty(mallNewSendSMS.getVerifyCodeNo())) {
                        smsCode = mallNewSendSMS.getVerifyCodeNo();
                        MallNewSendSMSDialog dialog = new MallNewSendSMSDialog(MallNewPaymentActivity.this, payMethod, sn);
                        // The dialog's two values map to onSmsCodeReceived's parameters in order:
                        // the first can replace smsCode and the second becomes verifyCode.
                        dialog.setOnSubmitClickListener((code, smsCode) -> onSmsCodeReceived(code, smsCode));
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    } else {
                        createPayOrder();
                    }
                }
            }
        });
    }

    private void onSmsCodeReceived(String smsCode, String extra) {
        // Empty values keep the earlier ones, so the verifyCodeNo from sendSmsCode survives when
        // the dialog's first value is blank.
        if (!TextUtils.isEmpty(smsCode)) {
            this.smsCode = smsCode;
        }
        if (!TextUtils.isEmpty(extra)) {
            this.verifyCode = extra;
        }
        createPayOrder();
    }

    private void createPayOrder() {
        LoadingHelper.showLoading(this);
        // Sends whatever smsCode and verifyCode hold; for the external channels they are null
        // unless set by an earlier balance attempt.
        ApiBannerClient.getInstance().pay(payMethod, sn, smsCode, verifyCode, new ApiCallback<BaseResponse<MallPaySuccess>>(this) {
            @Override
            public void onFail(String str, int i) {
                ToastUtils2.show(TextUtils.isEmpty(str) ? "支付失败" : str);
            }

            @Override
            public void onError(String str) {
                ToastUtils2.show(TextUtils.isEmpty(str) ? "支付失败" : str);
            }

            @Override
            public void onSuccess(Response<BaseResponse<MallPaySuccess>> response) {
                if (response.body().getResult() != null) {
                    // For WeChat and Alipay the server only prepares the payment, so the page asks
                    // the user and then checks the status instead of trusting this response.
                    if (payMethod == 32 || payMethod == 64) {
                        MallPaySuccess paySuccess = response.body().getResult();
                        CommonDialog.AlertBuilder build = new CommonDialog.AlertBuilder(MallNewPaymentActivity.this);
                        build.setMessage("是否已支付成功？");
                        build.setNegativeButton("未支付", (dialog, which) -> onUnpaidClick(dialog, which));
                        build.setPositiveButton("已支付", (dialog, which) -> onPaidClick(dialog, which));
                        // Not cancelable, so the user must pick an answer, and both answers lead
                        // to a status query.
                        build.setCancelable(false);
                        build.setCanceledOnTouchOutside(false);
                        build.create().show();
                        if (payMethod == 32) {
                            // The dialog is shown before the jump, so it is waiting when the user
                            // returns from the WeChat mini program or the browser.
                            WXUtils.jumpToMP(MallNewPaymentActivity.this, paySuccess.getWxPayAppSdkInfoDTO().getAppid(), paySuccess.getWxPayAppSdkInfoDTO().getPath() + "&pkg_name=com.eldero.cx.activity");
                        } else {
                            SimpleBrowserActivity.startBrowser(MallNewPaymentActivity.this, "", paySuccess.getUrl(), SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                        }
                    } else {
                        // The balance channels and digital yuan count as paid as soon as the pay
                        // request returns a result.
                        showPaymentResult(true, "支付成功");
                        EventBus.getDefault().post(new CartRefreshEvent(true));
                    }
                }
            }

            // Both buttons do the same thing: the server status decides the outcome, not the
            // user's answer.
            private void onPaidClick(DialogInterface dialog, int which) {
                queryPayStatus();
            }

            private void onUnpaidClick(DialogInterface dialog, int which) {
                queryPayStatus();
            }
        });
    }

    private void payByWechat(String wxJson) {
        // Prepares WxPayHelper with an app id and pays from a JSON order string; only a reported
        // success leads on to a status query.
        WxPayHelper.init(getApplicationContext(), "YOUR_WECHAT_APP_ID");
        WxPayHelper.getInstance().pay(wxJson, new WxPayHelper.PayListener() {
            @Override
            public void onCancel() {
                ToastUtils2.show("支付取消");
            }

            @Override
            public void onError(int error_code) {
                // Codes 1 to 3 get specific toasts; any other code shows nothing.
                switch (error_code) {
                    case 2:
                        ToastUtils2.show("参数错误");
                        break;
                    case 1:
                        ToastUtils2.show("未安装微信或微信版本过低");
                        break;
                    case 3:
                        ToastUtils2.show("支付失败");
                        break;
                }
            }

            @Override
            public void onSuccess() {
                queryPayStatus();
            }
        });
    }

    private void queryPayStatus() {
        LoadingHelper.showLoading(this);
        // Uses sn only, so it reports on the trade regardless of which channel was chosen.
        ApiBannerClient.getInstance().getPayStatus(sn, new ApiCallback<BaseResponse<Integer>>(this) {
            @Override
            public void onFail(String str, int i) {
                // A failed status request is shown as a failed payment panel, even though the
                // payment itself may have gone through.
                showPaymentResult(false, "获取支付状态失败");
            }

            @Override
            public void onError(String str) {
                showPaymentResult(false, "获取支付状态失败");
            }

            @Override
            public void onSuccess(Response<BaseResponse<Integer>> response) {
                // Status 2 means paid and 1 means still paying. Any other value, or none, leaves
                // the page unchanged.
                if (Integer.valueOf(2).equals(response.body().getResult())) {
                    showPaymentResult(true, "支付成功");
                    EventBus.getDefault().post(new CartRefreshEvent(true));
                } else if (Integer.valueOf(1).equals(response.body().getResult())) {
                    showPaymentResult(false, "支付中");
                    EventBus.getDefault().post(new CartRefreshEvent(true));
                }
            }
        });
    }

    private void showPaymentResult(boolean isSuccess, String msg) {
        // Hides the channel list and pay button, so the result panel is final for this page.
        rlPayment.setVisibility(View.GONE);
        tvPayOk.setVisibility(View.GONE);
        rlPaymentSuccess.setVisibility(View.VISIBLE);

        if (tucdtvTime != null) {
            // Stops the countdown so the expiry listener cannot close the page after a result is
            // shown.
            tucdtvTime.stopTimer();
        }

        ivSuccess.setImageResource(isSuccess ? R.drawable.icon_mall_pay_success : R.drawable.icon_mall_pay_fail);
        tvSuccessTitle.setText(msg);
        String payText = null;
        // Maps the current payMethod code back to its channel name; a code outside the five leaves
        // payText null.
        switch (payMethod) {
            case 32:
                payText = "微信支付";
                break;
            case 64:
                payText = "支付宝支付";
                break;
            case PAY_TYPE_MEAL_CARD:
                payText = "指尖余额";
                break;
            case PAY_TYPE_RECHARGE:
                payText = "指尖充值钱包";
                break;
            case 4:
                payText = "数字人民币";
                break;
        }
        tvSuccessType.setText("支付方式：" + payText);
        tvSuccessNum.setText("支付金额：¥" + PriceUtils.format(amount));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the timer when the page leaves the foreground; nothing here starts it again on
        // resume.
        if (tucdtvTime != null) {
            tucdtvTime.stopTimer();
        }
    }
}
