/*
 * Runs the checkout confirmation screen: start() passes the cart items and a spike flag as Intent
 * extras, initView reads them, and initData draws one row per item before firing the user-info,
 * point-rule and preview requests. Every user change (quantity, address, coupon, points) is
 * written into the shared order bean and followed by requestPreview, whose reply replaces the
 * items, address and payable amount and redraws the rows. The payment button checks that an
 * address and every needed pick point are chosen, copies the remarks into the order and calls
 * submitOrder. submitOrder creates the order, then fetches its detail to get the amount handed to
 * the payment screen.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.model.MallAddress;
import com.eldero.cx.activity.module.model.MallCouponBean;
import com.eldero.cx.activity.module.model.MallCreateOrder;
import com.eldero.cx.activity.module.model.MallOrderBean;
import com.eldero.cx.activity.module.model.MallPickUpBean;
import com.eldero.cx.activity.module.model.MallPointRules;
import com.eldero.cx.activity.module.model.MallShoppingBean;
import com.eldero.cx.activity.module.model.MallUserInfo;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.module.dialog.PickPointDialog;
import com.eldero.cx.activity.module.dialog.PointRulesDialog;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.LoginChecker;
import com.eldero.cx.activity.utils.PriceFormatter;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * @des 商城确认订单页面
 */
public class MallConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rl_address)
    public RelativeLayout rlAddress;
    @BindView(R.id.rl_address_select)
    public RelativeLayout rlAddressSelect;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_state)
    public TextView tvState;
    @BindView(R.id.tv_address_large)
    public TextView tvAddressLarge;
    @BindView(R.id.tv_address_small)
    public TextView tvAddressSmall;
    @BindView(R.id.ll_goods)
    public LinearLayout llGoods;
    @BindView(R.id.rl_coupon)
    public RelativeLayout rlCoupon;
    @BindView(R.id.tv_coupon_result)
    public TextView tvCouponResult;
    @BindView(R.id.rl_points)
    public RelativeLayout rlPoints;
    @BindView(R.id.tv_points_result)
    public TextView tvPointsResult;
    @BindView(R.id.tv_postage_result)
    public TextView tvPostageResult;
    @BindView(R.id.et_remarks)
    public EditText etRemarks;
    @BindView(R.id.tv_remind)
    public TextView tvRemind;
    @BindView(R.id.tv_total_num)
    public TextView tvTotalNum;
    @BindView(R.id.tv_payment)
    public TextView tvPayment;

    /**
     * Starts as the Intent's list and is replaced by the server's item list after each successful
     * preview, so quantity and pick-point edits go to whichever objects the last render drew.
     */
    public List<MallShoppingBean> items = new ArrayList<>();
    public MallAddress address;
    public MallCouponBean coupon;
    /**
     * Amount from the last successful preview; submitOrder falls back to it when the order detail
     * cannot be fetched.
     */
    public double realPayAmount;
    public List<MallPointRules> pointRules = new ArrayList<>();
    /**
     * Request body shared by requestPreview and submitOrder; UI handlers write address, coupon,
     * points, items and remarks into it before the next request.
     */
    public MallOrderBean order = new MallOrderBean();
    /**
     * When it is 1, spike prices are shown, quantities cannot change, the coupon row is hidden,
     * and the value is sent with both the preview and the create request.
     */
    public int spikeFlag;

    /**
     * The cast only succeeds if the list's concrete class implements Serializable, as ArrayList
     * does; otherwise it throws ClassCastException before the activity starts.
     */
    public static void start(Activity activity, List<MallShoppingBean> items, int spikeFlag) {
        Intent intent = new Intent(activity, MallConfirmOrderActivity.class);
        intent.putExtra("key_items", (Serializable) items);
        intent.putExtra("key_is_spike", spikeFlag);
        activity.startActivity(intent);
    }

    /**
     * Sends the current order to the server for pricing and redraws the screen from the reply;
     * every quantity, address, coupon and point change ends with this call.
     */
    private void requestPreview() {
        LoadingDialog.show(this);
        ApiClient.getInstance().previewOrder(order, spikeFlag, new ApiCallback<BaseResponse<MallOrderBean>>(this) {

            @Override
            public void onSuccess(Response<BaseResponse<MallOrderBean>> response) {
                // The result is the server-priced order, so the totals below come from the server
                // rather than from local sums.
                MallOrderBean bean = response.body().getResult();
                realPayAmount = bean.getRealPayAmount();
                tvTotalNum.setText("¥" + PriceFormatter.formatPrice(bean.getRealPayAmount()));
                tvPostageResult.setText("+¥" + PriceFormatter.formatPrice(bean.getPostAmount()));
                //服务端返回时会返回地址信息，判断地址是否存在
                if (bean.getAddress() != null) {
                    address = bean.getAddress();

                    // Hides the empty "choose address" row and shows the filled one; the same swap
                    // is done in onActivityResult for a picked address.
                    rlAddress.setVisibility(View.GONE);
                    rlAddressSelect.setVisibility(View.VISIBLE);
                    tvName.setText(!TextUtils.isEmpty(address.getReceiver()) ? address.getReceiver() : "");
                    tvPhone.setText(!TextUtils.isEmpty(address.getMobile()) ? address.getMobile() : "");
                    tvState.setVisibility(address.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
                    // Joins province, city and district with three spaces, e.g. "A   B   C".
                    tvAddressLarge.setText(address.getProvince() + "   " + address.getCity() + "   " + address.getDistrict());
                    tvAddressSmall.setText(!TextUtils.isEmpty(address.getDetail()) ? address.getDetail() : "");
                    // Stores the server's address in the order so later previews and the create
                    // request send it back.
                    order.setAddress(address);
                }
                // Takes the server's copy of the items so the rows redrawn by renderGoods show the
                // quantities and pick points the server priced.
                items = bean.getItemList();
                order.setItemList(items);
                renderGoods();
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFail(String msg, int errorCode) {
                // Only a failure whose message equals this exact text clears the coupon in both
                // the label and the order; any other failure leaves all state as it was.
                if (TextUtils.equals(msg, "优惠券不符合使用条件")) {
                    coupon = null;
                    tvCouponResult.setText("使用优惠券");
                    order.setCoupon(coupon);
                }
            }
        });
    }

    /**
     * Creates the order from the current order bean; the payment button calls it only after its
     * address and pick-point checks pass.
     */
    private void submitOrder() {
        LoadingDialog.show(this);
        ApiClient.getInstance().createOrder(order, spikeFlag, new ApiCallback<BaseResponse<MallCreateOrder>>(this) {

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<MallCreateOrder>> response) {
                MallCreateOrder createOrder = response.body().getResult();
                //创建订单成功后，进入支付页面
                // This response carries no amount, and the last preview may have failed after a
                // change, so the amount passed on is read from the created order itself.
                ApiClient.getInstance().getOrderDetail(Integer.parseInt(createOrder.getOrderId()), new ApiCallback<BaseResponse<MallOrderBean>>(MallConfirmOrderActivity.this) {

                    @Override
                    public void onError(String msg) {
                        // The order exists, so payment still opens, with the last preview's amount.
                        MallPaymentActivity.launch(MallConfirmOrderActivity.this, realPayAmount, createOrder);
                        // Each of the three paths opens payment and then finishes this screen, so
                        // back navigation skips the confirmed order.
                        finish();
                    }

                    @Override
                    public void onSuccess(Response<BaseResponse<MallOrderBean>> response) {
                        MallPaymentActivity.launch(MallConfirmOrderActivity.this, response.body().getResult().getRealPayAmount(), createOrder);
                        finish();
                    }

                    @Override
                    public void onFail(String msg, int errorCode) {
                        MallPaymentActivity.launch(MallConfirmOrderActivity.this, realPayAmount, createOrder);
                        finish();
                    }
                });
            }

            @Override
            public void onFail(String msg, int errorCode) {

            }
        });
    }

    /**
     * Stores the mall user id and point balance in LoginChecker.userInfo and persists it; a null
     * result leaves the stored info unchanged.
     */
    private void loadUserInfo() {
        ApiClient.getInstance().getMallUserInfo(new ApiCallback<BaseResponse<MallUserInfo>>(this) {

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<MallUserInfo>> response) {
                if (response.body().getResult() == null) {
                    return;
                }
                LoginChecker.userInfo.setMallUserId(response.body().getResult().getId());
                LoginChecker.userInfo.setMallPoints(response.body().getResult().getUserPoints());
                LoginChecker.saveUserInfo(LoginChecker.userInfo);
            }

            @Override
            public void onFail(String message, int errorCode) {

            }
        });
    }

    /**
     * Replaces pointRules with the server's list; the points dialog is built from whatever list is
     * held at click time, so a click before the reply shows the initial empty list.
     */
    private void loadPointRules() {
        ApiClient.getInstance().getPointRules(new ApiCallback<BaseResponse<List<MallPointRules>>>(this) {

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<List<MallPointRules>>> response) {
                pointRules = response.body().getResult();
            }

            @Override
            public void onFail(String message, int errorCode) {

            }
        });
    }

    /**
     * Removes all rows and inflates one per item; it runs on first load and after every successful
     * preview, and each pass rebinds the click handlers to the current item objects.
     */
    private void renderGoods() {
        llGoods.removeAllViews();
        for (MallShoppingBean item : items) {
            // Inflated with no parent; addView at the end attaches it.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_mall_confirm_order_include, null, false);
            RoundedImageView ivGoods = view.findViewById(R.id.iv_goods);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvType = view.findViewById(R.id.tv_type);
            TextView tvInteger = view.findViewById(R.id.tv_integer);
            TextView tvNumDecimal = view.findViewById(R.id.tv_num_decimal);
            TextView tvReduce = view.findViewById(R.id.tv_reduce);
            TextView tvNum = view.findViewById(R.id.tv_num);
            TextView tvAdd = view.findViewById(R.id.tv_add);
            RelativeLayout rlPickPoint = view.findViewById(R.id.rl_pick_point);
            RelativeLayout rlPickPointSelect = view.findViewById(R.id.rl_pick_point_select);
            TextView tvPickPointSelect = view.findViewById(R.id.tv_pick_point_select);
            ivGoods.setRadius(6, 6, 6, 6);
            ImageLoader.load(this, item.getMainImage(), ivGoods, R.drawable.icon_mall_goods_default);
            tvTitle.setText(item.getItemName());
            tvType.setText(PriceFormatter.formatSkuValues(item.getItemSkuValues()));
            // Spike orders show the spike price, others the normal SKU price, each split into
            // integer and decimal parts.
            if (spikeFlag == 1) {
                tvInteger.setText(PriceFormatter.formatInteger(item.getSpikePrice()));
                tvNumDecimal.setText(PriceFormatter.formatDecimal(item.getSpikePrice()));
            } else {
                tvInteger.setText(PriceFormatter.formatInteger(item.getSkuNormalPrice()));
                tvNumDecimal.setText(PriceFormatter.formatDecimal(item.getSkuNormalPrice()));
            }
            tvNum.setText(String.valueOf(item.getBuyCounts()));
            // Decrease stops at 1: with a count of 1 the click does nothing, with 3 it becomes 2
            // and a preview is requested.
            tvReduce.setOnClickListener(v -> {
                if (spikeFlag == 1) //秒杀商品不能修改数量
                    return;
                if (item.getBuyCounts() <= 1)
                    return;
                item.setBuyCounts(item.getBuyCounts() - 1);
                tvNum.setText(String.valueOf(item.getBuyCounts()));
                requestPreview();
            });
            tvAdd.setOnClickListener(v -> {
                if (spikeFlag == 1) //秒杀商品不能修改数量
                    return;
                // Increase stops at stock: with stock 3 and count 3 the click only shows a toast,
                // with count 2 it becomes 3 and a preview is requested.
                if (item.getBuyCounts() >= item.getStock()) {
                    toastIfResumed("库存不足啦");
                    return;
                }
                item.setBuyCounts(item.getBuyCounts() + 1);
                tvNum.setText(String.valueOf(item.getBuyCounts()));
                requestPreview();
            });
            //选择全国包邮商品自提点
            rlPickPoint.setVisibility(item.getHasFreeShip() == 1 ? View.VISIBLE : View.GONE);
            // Empty bean is the fallback; if the item's pick point id is positive but not in its
            // list, the label shows this bean's name.
            MallPickUpBean pickPoint = new MallPickUpBean();
            if (item.getPickPointId() > 0) {
                for (MallPickUpBean bean : item.getPickPointList()) {
                    if (bean.getId() == item.getPickPointId()) {
                        pickPoint = bean;
                        break;
                    }
                }
            }
            // A positive id shows the chosen point's name in the primary color; zero or below
            // shows the prompt in the third color.
            tvPickPointSelect.setText(item.getPickPointId() > 0 ? pickPoint.getName() : "去选择");
            tvPickPointSelect.setTextColor(item.getPickPointId() > 0 ? getResources().getColor(R.color.core_text_color_primary) : getResources().getColor(R.color.core_text_color_third));
            rlPickPointSelect.setOnClickListener(v -> {
                // With no pick-point list, tapping the row does nothing.
                if (item.getPickPointList() != null) {
                    PickPointDialog dialog = new PickPointDialog(this, item.getPickPointList(), item.getPickPointId());
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setOnSelectListener((pickPoints, point) -> {
                        // The selection updates only the item and its label; no preview is
                        // requested, and the server sees the id when an item list is next sent.
                        item.setPickPointId(point.getId());
                        tvPickPointSelect.setText(point.getId() > 0 ? point.getName() : "去选择");
                        tvPickPointSelect.setTextColor(point.getId() > 0 ? getResources().getColor(R.color.core_text_color_primary) : getResources().getColor(R.color.core_text_color_third));
                    });
                    dialog.show();
                }
            });
            llGoods.addView(view);
        }
        // Reset first, then shown if any item has the free-shipping flag equal to 1.
        tvRemind.setVisibility(View.GONE);
        for (MallShoppingBean item : items) {
            if (item.getHasFreeShip() == 1) {
                tvRemind.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_confirm_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        resolveInputForAdjustResize();
        // Unchecked cast of the list passed by start().
        items = (List<MallShoppingBean>) getIntent().getSerializableExtra("key_items");
        spikeFlag = getIntent().getIntExtra("key_is_spike", 0);
        // Puts the items into the order before initData's first preview sends it.
        order.setItemList(items);
        initTitleBar();
        rlAddress.setOnClickListener(this);
        rlAddressSelect.setOnClickListener(this);
        rlCoupon.setOnClickListener(this);
        rlPoints.setOnClickListener(this);
        tvPayment.setOnClickListener(this);
    }

    @Override
    public void initData() {
        renderGoods();
        // The coupon row is hidden for spike orders, so no coupon is chosen on that path.
        rlCoupon.setVisibility(spikeFlag == 1 ? View.GONE : View.VISIBLE);
        // These three requests run concurrently and their replies may arrive in any order.
        loadUserInfo();
        loadPointRules();
        requestPreview();
    }

    @Override
    public void initListener() {
    }

    private void initTitleBar() {
        titleBar.setTitle("确认订单");
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setOnLeftClickListener(() -> finish());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择地址成功
        if ((resultCode == Activity.RESULT_OK) && requestCode == 12001) {
            address = (MallAddress) data.getSerializableExtra("key_address");
            if (address != null) {
                rlAddress.setVisibility(View.GONE);
                rlAddressSelect.setVisibility(View.VISIBLE);
                tvName.setText(!TextUtils.isEmpty(address.getReceiver()) ? address.getReceiver() : "");
                tvPhone.setText(!TextUtils.isEmpty(address.getMobile()) ? address.getMobile() : "");
                tvState.setVisibility(address.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
                tvAddressLarge.setText(address.getProvince() + "   " + address.getCity() + "   " + address.getDistrict());
                tvAddressSmall.setText(!TextUtils.isEmpty(address.getDetail()) ? address.getDetail() : "");
                order.setAddress(address);
                requestPreview();
            }
        } else if ((resultCode == Activity.RESULT_OK) && requestCode == 12003) {
            // A null coupon from the picker clears the coupon: the label returns to its prompt and
            // the order's coupon is set to null before re-pricing.
            coupon = (MallCouponBean) data.getSerializableExtra("key_coupon");
            tvCouponResult.setText(coupon == null ? "使用优惠券" : "-¥" + PriceFormatter.formatPrice(coupon.getDiscountedPrice()));
            order.setCoupon(coupon);
            requestPreview();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address:
            case R.id.rl_address_select:
                MallAddressActivity.startForResult(this, 1);
                break;
            case R.id.rl_coupon:
                // Passes the ids of the items currently shown, plus the current coupon, to the
                // coupon picker.
                List<Integer> itemIds = new ArrayList<>();
                for (MallShoppingBean item : items) {
                    itemIds.add(item.getItemId());
                }
                MallSelectCouponActivity.start(this, itemIds, coupon);
                break;
            case R.id.rl_points:
                PointRulesDialog dialog = new PointRulesDialog(this, pointRules);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnSelectListener((point) -> {
                    // A selected rule shows its price as the deduction and writes its points and
                    // price into the order; deselecting or a null rule sets both to zero, e.g.
                    // "-¥0.00".
                    tvPointsResult.setText(point != null && point.isSelect() ? "-¥" + PriceFormatter.formatPrice(point.getPrice()) : "-¥0.00");
                    order.setUsedPoint(point != null && point.isSelect() ? point.getPoint() : 0);
                    order.setDeductionPrice(point != null && point.isSelect() ? point.getPrice() : 0.00);
                    //请求积分预览
                    requestPreview();
                });
                dialog.show();
                break;
            case R.id.tv_payment:
                // Checks run in order: address first, then the first free-shipping item with no
                // pick point stops submission.
                if (address == null) {
                    toastIfResumed("您还没有选择收货地址信息哦");
                    return;
                }
                for (MallShoppingBean item : items) {
                    if (item.getHasFreeShip() == 1 && item.getPickPointId() <= 0) {
                        toastIfResumed("您还有商品没有选择自提点哦");
                        return;
                    }
                }
                // Remarks are trimmed and copied only at submit time, so previews never carry
                // them.
                order.setLeftMsg(etRemarks.getText().toString().trim());
                submitOrder();
        }
    }

}
