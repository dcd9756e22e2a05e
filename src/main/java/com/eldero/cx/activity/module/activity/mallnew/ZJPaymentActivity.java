/*
 * Shows a payment page for the store behind a scanned code string and sends the entered amounts to
 * the server for pricing. The code string from the "key_qr" extra is sent to getPaymentInfo. A
 * successful result sets paymentBean, fills the store name, discount label, visible pay rows and
 * balances, then loads that store's coupons, which runs refreshViews again. The user picks one pay
 * row, whose int code is kept in payMethod and mirrored by refreshChecked, and may pick a coupon
 * through CouponDialog, whose amount is kept in couponAmount. Both amount fields are tidied as
 * they are typed. Global layout listeners call computePrice whenever the keyboard looks closed,
 * sending both amounts, the coupon amount and the store discount to the server.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.model.ZJPaymentBean;
import com.eldero.cx.activity.module.model.ZJPaymentCoupon;
import com.eldero.cx.activity.module.model.ZJPriceCompute;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.module.dialog.CouponDialog;
import com.eldero.cx.activity.network.ApiClient2;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.PriceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 指尖付款
 */
public class ZJPaymentActivity extends BaseActivity {

    @BindView(R.id.title_bar) public TitleBarView titleBar;

    @BindView(R.id.tv_title) public TextView tvTitle;       // 商家名称
    @BindView(R.id.tv_discount) public TextView tvDiscount; // 店铺优惠

    @BindView(R.id.rl_wx) public RelativeLayout rlWX;
    @BindView(R.id.tv_remarks_wx) public TextView tvRemarksWX;
    @BindView(R.id.iv_select_wx) public ImageView ivSelectWX;

    @BindView(R.id.rl_alipay) public RelativeLayout rlAlipay;
    @BindView(R.id.tv_remarks_alipay) public TextView tvRemarksAlipay;
    @BindView(R.id.iv_select_alipay) public ImageView ivSelectAlipay;

    @BindView(R.id.rl_meal_card) public RelativeLayout rlMealCard;
    @BindView(R.id.tv_remarks_meal_card) public TextView tvRemarksMealCard;
    @BindView(R.id.iv_select_meal_card) public ImageView ivSelectMealCard;

    @BindView(R.id.rl_recharge) public RelativeLayout rlRecharge;
    @BindView(R.id.tv_remarks_recharge) public TextView tvRemarksRecharge;
    @BindView(R.id.iv_select_recharge) public ImageView ivSelectRecharge;

    @BindView(R.id.rl_relative) public RelativeLayout rlRelative;
    @BindView(R.id.tv_remarks_relative) public TextView tvRemarksRelative;
    @BindView(R.id.iv_select_relative) public ImageView ivSelectRelative;

    @BindView(R.id.ed_input_num) public EditText edInputNum;    // 总金额
    @BindView(R.id.view_input) public View viewInput;           // 折扣区域分割线
    @BindView(R.id.rl_input_discount) public RelativeLayout rlInputDiscount;
    @BindView(R.id.ed_input_discount) public EditText edInputDiscount;  // 折扣金额

    @BindView(R.id.rl_coupon) public RelativeLayout rlCoupon;   // 优惠券区域
    @BindView(R.id.tv_coupon_select) public TextView tvCouponSelect;

    @BindView(R.id.tv_pay_num) public TextView tvPayNum;      // 合计金额
    @BindView(R.id.tv_pay_ok) public TextView tvPayOk;        // 付款

    /**
     * Filled from the "key_qr" extra that launch puts on the intent; it is the only input to
     * getPaymentInfo.
     */
    private String qrCode;
    /**
     * Stays null until getPaymentInfo succeeds; refreshViews and computePrice read its store and
     * user.
     */
    private ZJPaymentBean paymentBean;
    /**
     * Stays null until getStoreCoupons succeeds; doOnClick swaps in an empty list while it is
     * null.
     */
    private List<ZJPaymentCoupon> couponList;

    // 选择的支付方式
    private int payMethod = -1;
    // 选择的优惠券金额
    private double couponAmount = 0.0;
    // 总支付金额
    private double payAmount;
    // 参与折扣金额
    private double discountAmount;

    @Override
    public int setParentView() {
        return R.layout.activity_zj_payment;
    }

    /**
     * Reads the code string, routes row and button clicks to doOnClick through this activity, and
     * installs input rules and watchers on both amount fields before the keyboard listeners.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        qrCode = getIntent().getStringExtra("key_qr");
        initTitleBar();
        rlWX.setOnClickListener(this);
        rlAlipay.setOnClickListener(this);
        rlMealCard.setOnClickListener(this);
        rlRecharge.setOnClickListener(this);
        rlRelative.setOnClickListener(this);
        rlCoupon.setOnClickListener(this);
        tvPayOk.setOnClickListener(this);

        // 设置金额输入框
        PriceUtils.setPriceInput(edInputNum);
        // Normalises the total field after each edit and decides whether the second amount field
        // may be used.
        edInputNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable e) {
                if (e != null && e.length() != 0) {
                    String s = e.toString();
                    // 小数点前如果没数据
                    if (s.startsWith(".")) {
                        // Changing the Editable inside afterTextChanged runs this method again
                        // with the new text, so it returns and lets that pass do the remaining
                        // checks; e.g. ".5" becomes "0.5".
                        e.insert(0, "0");
                        edInputNum.setSelection(e.length());
                        return;
                    }
                    // 第一个字符是0且第二个不是小数点，删除前面多余0 留下一个0
                    if (s.length() > 1 && s.startsWith("0") && (s.charAt(1) != '.')) {
                        // Removes one leading zero per pass and moves the cursor back by one,
                        // never below 0; e.g. "007" becomes "07", and the re-entered pass makes it
                        // "7", while "0.5" is left alone.
                        int selectionStart = edInputNum.getSelectionStart();
                        e.delete(0, 1);
                        selectionStart -= 1;
                        edInputNum.setSelection(Math.max(0, selectionStart));
                        return;
                    }
                    // 如果小数点位数大于两位，删除多余位数
                    int dotIndex = s.indexOf('.');
                    if (dotIndex >= 0) {
                        // More than two characters after the point means more than two decimals;
                        // e.g. "12.345" has dotIndex 2 and length 6, so everything from index 5 on
                        // is deleted, leaving "12.34".
                        if (s.length() - dotIndex > 3) {
                            e.delete(dotIndex + 3, s.length());
                            edInputNum.setSelection(e.length());
                        }
                    }
                    // 0 0. 0.0 0.00 金额不可输入折扣金额
                    if (TextUtils.equals(s,"0") || TextUtils.equals(s,"0.") || TextUtils.equals(s,"0.0") || TextUtils.equals(s,"0.00")) {
                        // The second amount field is disabled for a zero total; any other
                        // non-empty text enables it, and its own text is left as it is.
                        setEditEnabled(edInputDiscount, false);
                    } else {
                        setEditEnabled(edInputDiscount, true);
                    }
                } else {
                    // An empty total also disables the second amount field.
                    setEditEnabled(edInputDiscount, false);
                }
            }
        });
        // Starts disabled, and only the total field's watcher turns it on.
        setEditEnabled(edInputDiscount, false);
        // 设置金额输入框
        PriceUtils.setPriceInput(edInputDiscount);
        // Applies the same tidying as the total field, then keeps this amount from going above the
        // total.
        edInputDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable e) {
                if (e != null && e.length() != 0) {
                    String s = e.toString();
                    // 小数点前如果没数据
                    if (s.startsWith(".")) {
                        e.insert(0, "0");
                        edInputDiscount.setSelection(e.length());
                        return;
                    }
                    // 第一个字符是0且第二个不是小数点，删除前面多余0 留下一个0
                    if (s.length() > 1 && s.startsWith("0") && (s.charAt(1) != '.')) {
                        int selectionStart = edInputDiscount.getSelectionStart();
                        e.delete(0, 1);
                        selectionStart -= 1;
                        edInputDiscount.setSelection(Math.max(0, selectionStart));
                        return;
                    }
                    // 如果小数点位数大于两位，删除多余位数
                    int dotIndex = s.indexOf('.');
                    if (dotIndex >= 0) {
                        if (s.length() - dotIndex > 3) {
                            e.delete(dotIndex + 3, s.length());
                            edInputDiscount.setSelection(e.length());
                        }
                    }
                    // 0 0. 0.0 0.00 折扣金额不能输入大于总金额数
                    if (TextUtils.equals(s,"0") || TextUtils.equals(s,"0.") || TextUtils.equals(s,"0.0") || TextUtils.equals(s,"0.00")) {
                        // Zero forms skip the comparison with the total.
                        return;
                    }
                    // Compares with the total field's current text; e.g. with total "50", typing
                    // "500" gives 500 > 50, so the last digit is removed, "50" is restored and a
                    // message is shown.
                    if (Double.parseDouble(s) > Double.parseDouble(edInputNum.getText().toString())) {
                        e.delete(s.length()-1, s.length());
                        edInputDiscount.setSelection(e.length());
                        toastIfResumed("不参与折扣金额不可大于总金额");
                    }
                }
            }
        });

        // 监听键盘高度
        edInputNum.getViewTreeObserver().addOnGlobalLayoutListener(() -> onNumLayoutChanged());
        // Every global layout pass of the window runs both listeners, and each calls computePrice
        // when its own check finds the keyboard closed, so one pass can send two price requests.
        edInputDiscount.getViewTreeObserver().addOnGlobalLayoutListener(() -> onDiscountLayoutChanged());
    }

    /**
     * Starts the request chain: payment info first, then the store's coupons.
     */
    @Override
    public void initData() {
        loadPaymentInfo();
    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initTitleBar(){
        titleBar.setCentreTitle("指尖扫码支付");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        // The back arrow only finishes this activity.
        titleBar.setLeftClickListener(() -> closePage());
    }

    private void closePage(){
        finish();
    }

    private void loadPaymentInfo() {

        // This activity is handed to this callback, while loadCoupons and computePrice hand null
        // to theirs.
        ApiClient2.getInstance().getPaymentInfo(qrCode, new ApiCallback<BaseResponse<ZJPaymentBean>>(this) {
            @Override
            public void onFail(String msg, int code) { }

            @Override
            public void onError(String msg) { }

            @Override
            public void onSuccess(Response<BaseResponse<ZJPaymentBean>> response) {
                // Only a non-null result changes state; the fail and error callbacks leave the
                // page as it is.
                if (response.body().getResult() != null){
                    // paymentBean must be set before refreshViews, which reads it throughout, and
                    // before loadCoupons, which takes the store id from it.
                    paymentBean = response.body().getResult();
                    refreshViews();
                    // 获取指定商家优惠券
                    loadCoupons(paymentBean.getStore().getId());
                }
            }
        });
    }

    private void loadCoupons(String storeId) {
        // Called only after paymentBean is loaded, with that store's id.
        ApiClient2.getInstance().getStoreCoupons(storeId, new ApiCallback<BaseResponse<List<ZJPaymentCoupon>>>(null) {
            @Override
            public void onFail(String msg, int code) { }

            @Override
            public void onError(String msg) { }

            @Override
            public void onSuccess(Response<BaseResponse<List<ZJPaymentCoupon>>> response) {
                if (response.body().getResult() != null){
                    couponList = response.body().getResult();
                    // refreshViews does not read couponList; it rebuilds the page from
                    // paymentBean, so it again sets payMethod to 1 when that flag is present and
                    // resets the coupon and total labels. The list itself is used when the coupon
                    // dialog opens.
                    refreshViews();
                }
            }
        });
    }

    /**
     * Each pay row stores its int code in payMethod, the same codes refreshViews tests against
     * payType: rl_wx 32, rl_alipay 64, rl_meal_card 1, rl_recharge 2 and rl_relative 22. Choosing
     * a row only updates the tick icons and does not call computePrice.
     */
    @Override
    public void doOnClick(View v) {
        CouponDialog couponDialog = null;
        switch (v.getId()){
            case R.id.rl_wx:
                payMethod = 32;
                refreshChecked();
                break;
            case R.id.rl_alipay:
                payMethod = 64;
                refreshChecked();
                break;
            case R.id.rl_meal_card:
                payMethod = 1;
                refreshChecked();
                break;
            case R.id.rl_recharge:
                payMethod = 2;
                refreshChecked();
                break;
            case R.id.rl_relative:
                payMethod = 22;
                refreshChecked();
                break;
            case R.id.rl_coupon:
                // The dialog gets the loaded couponList, or a new empty list until coupons have
                // loaded.
                couponDialog = new CouponDialog(ZJPaymentActivity.this, couponList != null ? couponList : new ArrayList<>());
                couponDialog.setCancelable(true);
                couponDialog.setCanceledOnTouchOutside(true);
                // The dialog passes back the coupon whose state changed, and onCouponPicked
                // updates couponAmount and the label from it.
                couponDialog.setOnCouponSelectListener(coupon -> {
                    onCouponPicked(coupon);
                });
                couponDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Needs paymentBean with a non-null store and user, and is safe to run more than once because
     * every view it touches is set on each run.
     */
    private void refreshViews() {
        // 设置店铺名称
        tvTitle.setText(paymentBean.getStore().getTitle());
        // 设置折扣信息
        if (paymentBean.getStore().getDiscount() < 1.00){
            tvDiscount.setVisibility(View.VISIBLE);
            // The discount is a fraction below 1 and is shown as a number followed by 折; e.g. 0.8
            // * 100 gives "80.0" before trimZero is applied.
            tvDiscount.setText(PriceUtils.trimZero(String.valueOf(paymentBean.getStore().getDiscount()*100))+"折");
        }else {
            tvDiscount.setVisibility(View.GONE);
        }
        // 微信支付是否可用
        if (PriceUtils.containsFlag(32, paymentBean.getStore().getPayType())){
            // payType holds several pay codes, and each row shows only when containsFlag finds its
            // code there.
            rlWX.setVisibility(View.VISIBLE);
        }else {
            rlWX.setVisibility(View.GONE);
        }
        // 支付宝支付是否可用
        if (PriceUtils.containsFlag(64, paymentBean.getStore().getPayType())){
            rlAlipay.setVisibility(View.VISIBLE);
        }else {
            rlAlipay.setVisibility(View.GONE);
        }
        // 餐饮卡是否可用
        if (PriceUtils.containsFlag(1, paymentBean.getStore().getPayType())){
            rlMealCard.setVisibility(View.VISIBLE);
        }else {
            rlMealCard.setVisibility(View.GONE);
        }
        // 自有余额是否可用
        if (PriceUtils.containsFlag(2, paymentBean.getStore().getPayType())){
            rlRecharge.setVisibility(View.VISIBLE);
        }else {
            rlRecharge.setVisibility(View.GONE);
        }
        // 亲情账户是否可用
        if (CollectionUtils.isEmpty(paymentBean.getUser().getFamilyCardList())){
            // The family row is hidden when the user has no family cards.
            rlRelative.setVisibility(View.GONE);
        }else {
            // Only the first card is read, and its remainder is quota minus used; e.g. 500 - 120 =
            // 380 is shown through formatPrice, while 100 - 150 is not above 0 and shows "¥0.00".
            rlRelative.setVisibility(View.VISIBLE);
            // 计算亲情账户剩余额度
            double remain = paymentBean.getUser().getFamilyCardList().get(0).getQuotaAmount() - paymentBean.getUser().getFamilyCardList().get(0).getUsedAmount();
            // 亲情账户余额不大于0时显示0
            if (remain > 0){
                tvRemarksRelative.setText("¥"+PriceUtils.formatPrice(remain));
            } else {
                tvRemarksRelative.setText("¥0.00");
            }
        }
        // 文字提示信息
        if (!CollectionUtils.isEmpty(paymentBean.getPayMethodTips())){
            // Only tips for codes 32 and 64 are used, a later tip with the same code replaces an
            // earlier one, and an empty tip clears the text.
            for (ZJPaymentBean.PayMethodTips tips : paymentBean.getPayMethodTips()){
                if (tips.getPayMethod() == 32){
                    tvRemarksWX.setText(TextUtils.isEmpty(tips.getTip())?"":tips.getTip());
                }
                if (tips.getPayMethod() == 64){
                    tvRemarksAlipay.setText(TextUtils.isEmpty(tips.getTip())?"":tips.getTip());
                }
            }
        }
        // 设置自身剩余金额
        tvRemarksMealCard.setText("¥"+ PriceUtils.formatPrice(paymentBean.getUser().getFoodBalance()));
        tvRemarksRecharge.setText("¥"+ PriceUtils.formatPrice(paymentBean.getUser().getOwnBalance()));

        // 设置默认选中
        if (PriceUtils.containsFlag(1, paymentBean.getStore().getPayType())){
            // Code 1 becomes the default whenever its flag is set, replacing any row the user
            // already chose when this method runs again; otherwise payMethod keeps its value,
            // which starts at -1 and ticks no row.
            payMethod = 1;
        }

        refreshChecked();

        // 显示折扣区域
        if (paymentBean.getStore().getDiscount() < 1.00){
            // The second amount area appears only when the discount is below 1, the same test
            // computePrice uses to decide whether to read that field.
            viewInput.setVisibility(View.VISIBLE);
            rlInputDiscount.setVisibility(View.VISIBLE);
        }else {
            viewInput.setVisibility(View.GONE);
            rlInputDiscount.setVisibility(View.GONE);
        }

        // These labels are reset on every call; couponAmount keeps its value.
        tvCouponSelect.setText("暂无抵用券可用");

        tvPayNum.setText("¥0");
    }

    /**
     * 切换勾选状态
     */
    private void refreshChecked(){
        // A row shows the selected icon only when payMethod equals its code, so -1 or any code
        // without a row leaves every row unticked.
        ivSelectWX.setImageResource(payMethod == 32 ? R.drawable.icon_app_zjfk_select_p : R.drawable.icon_app_zjfk_select_n);
        ivSelectAlipay.setImageResource(payMethod == 64 ? R.drawable.icon_app_zjfk_select_p : R.drawable.icon_app_zjfk_select_n);
        ivSelectMealCard.setImageResource(payMethod == 1 ? R.drawable.icon_app_zjfk_select_p : R.drawable.icon_app_zjfk_select_n);
        ivSelectRecharge.setImageResource(payMethod == 2 ? R.drawable.icon_app_zjfk_select_p : R.drawable.icon_app_zjfk_select_n);
        ivSelectRelative.setImageResource(payMethod == 22 ? R.drawable.icon_app_zjfk_select_p : R.drawable.icon_app_zjfk_select_n);
    }

    /**
     * 计算金额
     */
    private void computePrice() {
        // Nothing is sent while the total is empty.
        if (TextUtils.isEmpty(edInputNum.getText().toString())){
            return;
        }
        payAmount = Double.parseDouble(edInputNum.getText().toString());
        // 当商户折扣小于1时需要请求参与折扣金额
        if (paymentBean.getStore().getDiscount() < 1.00){
            if (TextUtils.isEmpty(edInputDiscount.getText().toString())){
                // With a discount below 1, the second field's amount is sent, and an empty field
                // counts as 0; without a discount the whole total is sent in its place.
                discountAmount = 0.00;
            }else {
                discountAmount = Double.parseDouble(edInputDiscount.getText().toString());
            }
        }else {
            // 无折扣时参与折扣金额等于支付总金额
            discountAmount = payAmount;
        }
        // The four values are sent as they are, and the arithmetic is left to the server; e.g.
        // total 100, second field 20, coupon 5 and discount 0.8 are sent as 5, 0.8, 100, 20.
        ApiClient2.getInstance().computePrice(couponAmount, paymentBean.getStore().getDiscount(), payAmount, discountAmount, new ApiCallback<BaseResponse<ZJPriceCompute>>(null) {
            @Override
            public void onFail(String msg, int code) { }

            @Override
            public void onError(String msg) { }

            @Override
            public void onSuccess(Response<BaseResponse<ZJPriceCompute>> response) {
                if (response.body().getResult() != null){
                    ZJPriceCompute priceCompute = response.body().getResult();
                }
            }
        });
    }

    /**
     * 总金额输入框键盘收起时计算金额
     */
    private void onNumLayoutChanged(){
        // The visible frame's bottom is compared with the root view height, and a gap of 200 px or
        // less counts as keyboard closed; e.g. height 2000 and bottom 1200 gives 800, so nothing
        // is sent, while bottom 1900 gives 100, so computePrice runs.
        Rect r = new Rect();
        edInputNum.getWindowVisibleDisplayFrame(r);
        int screenHeight = edInputNum.getRootView().getHeight();
        int heightDiff = screenHeight - (r.bottom);
        if (heightDiff <= 200) {
            computePrice();
        }
    }

    /**
     * 不参与折扣金额输入框键盘收起时计算金额
     */
    private void onDiscountLayoutChanged(){
        // Uses the same measure and the same 200 px threshold as the total field, taken from this
        // field's window.
        Rect r = new Rect();
        edInputDiscount.getWindowVisibleDisplayFrame(r);
        int screenHeight = edInputDiscount.getRootView().getHeight();
        int heightDiff = screenHeight - (r.bottom);
        if (heightDiff <= 200) {
            computePrice();
        }
    }

    /**
     * 当优惠券改变
     * @param coupon 改变的优惠券
     */
    private void onCouponPicked(ZJPaymentCoupon coupon){
        // A null coupon changes nothing.
        if (coupon != null){
            if (coupon.isSelect()){
                // isSelect separates a pick from a deselect; e.g. a picked coupon of 5.0 shows "-
                // " plus the trimZero form of "5.0" and sets couponAmount to 5.0. Neither branch
                // calls computePrice.
                tvCouponSelect.setText("- "+ PriceUtils.trimZero(String.valueOf(coupon.getAmount())));
                couponAmount = coupon.getAmount();
            }else {
                tvCouponSelect.setText("暂未选择");
                couponAmount = 0.0;
            }
        }
    }

    /**
     * 设置输入框状态
     * @param editText 输入框
     * @param isEnabled 是否可用
     */
    private void setEditEnabled(EditText editText, boolean isEnabled){
        // Turns enabled, focus, touch focus and clicks off or on together, so a disabled field
        // cannot take focus or bring up the keyboard; its text is left untouched.
        editText.setEnabled(isEnabled);
        editText.setFocusable(isEnabled);
        editText.setFocusableInTouchMode(isEnabled);
        editText.setClickable(isEnabled);
    }

    /**
     * 供外部跳转
     * @param context 来源页面
     * @param qrCode 二维码内容
     */
    public static void launch(Activity context, String qrCode){
        Intent intent = new Intent(context, ZJPaymentActivity.class);
        // The key must match the one initView reads, or qrCode arrives null.
        intent.putExtra("key_qr", qrCode);
        context.startActivity(intent);
    }
}
