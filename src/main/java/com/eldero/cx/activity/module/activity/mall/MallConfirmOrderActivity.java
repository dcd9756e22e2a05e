/*
 * Shows the confirm-order screen for the items handed over by start, and keeps one MallOrderBean
 * as the draft order sent to the server. Each user change (address, coupon, points, quantity, pick
 * point) is written into that bean or its items, and most are followed by previewOrder. A
 * successful preview sets the payable total and postage, may fill in an address, replaces the item
 * list and redraws the goods rows. Payment first checks the address and pick points, then sends
 * the bean through createOrder. It then reads the created order's detail and opens the payment
 * screen with its amount before closing.
 */
package com.eldero.cx.activity.module.activity.mall;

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
import com.eldero.cx.activity.module.dialog.MallPickUpGoodsDialog;
import com.eldero.cx.activity.module.dialog.MallUsePointsDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.model.MallAddress;
import com.eldero.cx.activity.module.model.MallCouponBean;
import com.eldero.cx.activity.module.model.MallCreateOrder;
import com.eldero.cx.activity.module.model.MallOrderBean;
import com.eldero.cx.activity.module.model.MallPickUpBean;
import com.eldero.cx.activity.module.model.MallPointRules;
import com.eldero.cx.activity.module.model.MallShoppingBean;
import com.eldero.cx.activity.module.model.MallUserInfo;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 确认订单页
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
    @BindView(R.id.tv_remind)
    public TextView tvRemind;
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
    @BindView(R.id.tv_total_num)
    public TextView tvTotalNum;
    @BindView(R.id.tv_payment)
    public TextView tvPayment;

    /**
     * Items being ordered; replaced by each successful preview, and the row listeners change these
     * item objects in place (count, pick point) before the next request.
     */
    public List<MallShoppingBean> shoppingItems = new ArrayList<>();
    /**
     * Empty until loadPointRules succeeds; the points dialog receives whatever list is held at the
     * moment the row is tapped.
     */
    public List<MallPointRules> pointRules = new ArrayList<>();
    /**
     * The draft order sent unchanged in shape to both calculateOrder and createOrder; every setter
     * call here changes what the next request carries.
     */
    public MallOrderBean orderBean = new MallOrderBean();
    /**
     * Total from the last successful preview; it is only used as the fallback amount for the
     * payment screen when the order detail cannot be read.
     */
    public double realPayAmount;//真实支付
    /**
     * Null until the user picks one or a preview returns one; payment is refused while it is null.
     */
    public MallAddress selectedAddress;
    /**
     * Null means no coupon is applied.
     */
    public MallCouponBean selectedCoupon;
    /**
     * The value 1 hides the coupon row, locks the quantity buttons, shows spike prices and is
     * passed to both order calls; any other value, including the intent default 0, is treated as a
     * normal order.
     */
    public int isSpike;

    @Override
    public int setParentView() {
        return R.layout.activity_mall_confirm_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        resolveInputForAdjustResize();//防止输入法布局遮挡
        // Read back from the serialized list that start puts under "key_items"; the cast is
        // unchecked.
        shoppingItems = (List<MallShoppingBean>) getIntent().getSerializableExtra("key_items");
        isSpike = getIntent().getIntExtra("key_is_spike", 0);
        // The bean needs its items before initData issues the first preview.
        orderBean.setItemList(shoppingItems);

        initTitleBar();

        rlAddress.setOnClickListener(this);
        rlAddressSelect.setOnClickListener(this);
        rlCoupon.setOnClickListener(this);
        rlPoints.setOnClickListener(this);
        tvPayment.setOnClickListener(this);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // With the row hidden, no coupon can be chosen for a spike order from this screen.
        rlCoupon.setVisibility(isSpike == 1 ? View.GONE : View.VISIBLE);

        // The three requests run independently and may finish in any order, so the points dialog
        // can still be opened with an empty rule list.
        refreshUserInfo();

        loadPointRules();

        previewOrder();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results returned with RESULT_OK are handled: request 12001 carries an address under
        // "key_address", 12003 a coupon under "key_coupon".
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12001) {
                selectedAddress = (MallAddress) data.getSerializableExtra("key_address");
                if (selectedAddress != null) {
                    // Swaps the empty prompt row for the filled address row.
                    rlAddress.setVisibility(View.GONE);
                    rlAddressSelect.setVisibility(View.VISIBLE);

                    tvName.setText(!TextUtils.isEmpty(selectedAddress.getReceiver()) ? selectedAddress.getReceiver() : "");
                    tvPhone.setText(!TextUtils.isEmpty(selectedAddress.getMobile()) ? selectedAddress.getMobile() : "");
                    tvState.setVisibility(selectedAddress.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
                    // Province, city and district are joined with three spaces each.
                    tvAddressLarge.setText(selectedAddress.getProvince() + "   " + selectedAddress.getCity() + "   " + selectedAddress.getDistrict());
                    tvAddressSmall.setText(!TextUtils.isEmpty(selectedAddress.getDetail()) ? selectedAddress.getDetail() : "");

                    orderBean.setAddress(selectedAddress);

                    // Preview again, so postage and the total follow the new address.
                    previewOrder();
                }
            } else if (requestCode == 12003) {
                selectedCoupon = (MallCouponBean) data.getSerializableExtra("key_coupon");
                // A null coupon resets the label to the prompt text; otherwise the discount is
                // shown with a "-¥" prefix.
                tvCouponResult.setText(selectedCoupon == null ? "使用优惠券" : ("-¥" + StringUtils.formatPrice(selectedCoupon.getDiscountedPrice())));
                orderBean.setCoupon(selectedCoupon);
                previewOrder();
            }
        }
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("确认订单");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(this::finish);
    }

    @Override
    public void onClick(View v) {
        // Both the empty prompt row and the filled address row open the address list in select
        // mode.
        switch (v.getId()) {
            case R.id.rl_address:
            case R.id.rl_address_select:
                MallAddressActivity.startForResult(this, MallAddressActivity.TYPE_SELECT);
                break;
            case R.id.rl_coupon:
                // Sends the id of every item in the order together with the current coupon.
                List<String> itemIds = new ArrayList<>();
                for (MallShoppingBean item : shoppingItems) {
                    itemIds.add(item.getItemId());
                }
                MallSelectCouponActivity.start(this, itemIds, selectedCoupon);
                break;
            case R.id.rl_points:
                MallUsePointsDialog mallUsePointsDialog = new MallUsePointsDialog(this, pointRules);
                mallUsePointsDialog.setCancelable(true);
                mallUsePointsDialog.setCanceledOnTouchOutside(true);
                // A null rule, or one not marked selected, clears the deduction: used points 0,
                // price 0.00 and label "-¥0.00". Otherwise the rule's point count and price go
                // into the bean, and the order is previewed again.
                mallUsePointsDialog.setOnSubmitClickListener(pointRule -> {
                    tvPointsResult.setText(pointRule != null && pointRule.isSelect() ? ("-¥" + StringUtils.formatPrice(pointRule.getPrice())) : "-¥0.00");

                    orderBean.setUsedPoint(pointRule != null && pointRule.isSelect() ? pointRule.getPoint() : 0);
                    orderBean.setDeductionPrice(pointRule != null && pointRule.isSelect() ? pointRule.getPrice() : 0.00);
                    previewOrder();
                });
                mallUsePointsDialog.show();
                break;
            case R.id.tv_payment:
                // Checks run in order, address first and then pick points; the first failure shows
                // a toast and nothing is sent.
                if (selectedAddress == null) {
                    toastIfResumed("您还没有选择收货地址信息哦");
                    return;
                }

                for (MallShoppingBean item : shoppingItems) {
                    // Any item with hasFreeShip equal to 1 must carry a pick point id; one missing
                    // id is enough to block payment.
                    if (item.getHasFreeShip() == 1 && TextUtils.isEmpty(item.getPickPointId())) {
                        toastIfResumed("您还有商品没有选择自提点哦");
                        return;
                    }
                }

                // The remark is read only here, trimmed, just before submitting, not on each
                // keystroke.
                orderBean.setLeftMsg(etRemarks.getText().toString().trim());
                submitOrder();
                break;
        }
    }

    private void previewOrder() {
        TqProgressDialog.showDialog(this);
        // Sends the current bean and isSpike; the server recalculates the order and its reply
        // drives the totals and the item rows.
        FastNetWorkMall.getInstance().calculateOrder(orderBean, isSpike, new ResponseCallBack<BaseResponse<MallOrderBean>>(this) {
            @Override
            public void onNetworkError(String failmsg) {

            }

            @Override
            public void onSucceed(Response<BaseResponse<MallOrderBean>> response) {
                MallOrderBean mallOrderBean = response.body().getResult();
                realPayAmount = mallOrderBean.getRealPayAmount();
                tvTotalNum.setText("¥" + StringUtils.formatPrice(mallOrderBean.getRealPayAmount()));
                tvPostageResult.setText("+¥" + StringUtils.formatPrice(mallOrderBean.getPostAmount()));

                // An address in the reply replaces the current selection, so the first preview can
                // fill in an address without the user picking one; without one the current
                // selection stays.
                if (mallOrderBean.getAddress() != null) {
                    selectedAddress = mallOrderBean.getAddress();
                    rlAddress.setVisibility(View.GONE);
                    rlAddressSelect.setVisibility(View.VISIBLE);

                    tvName.setText(!TextUtils.isEmpty(selectedAddress.getReceiver()) ? selectedAddress.getReceiver() : "");
                    tvPhone.setText(!TextUtils.isEmpty(selectedAddress.getMobile()) ? selectedAddress.getMobile() : "");
                    tvState.setVisibility(selectedAddress.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
                    tvAddressLarge.setText(selectedAddress.getProvince() + "   " + selectedAddress.getCity() + "   " + selectedAddress.getDistrict());
                    tvAddressSmall.setText(!TextUtils.isEmpty(selectedAddress.getDetail()) ? selectedAddress.getDetail() : "");

                    orderBean.setAddress(selectedAddress);
                }

                // The server's item list replaces the local one and is handed back to the bean,
                // then the rows are rebuilt from it.
                shoppingItems = mallOrderBean.getItemList();
                orderBean.setItemList(shoppingItems);
                renderGoodsList();
            }

            @Override
            public void onFailed(String errorMessage, int errorCode) {
                // Only this exact message clears the coupon; label and bean are reset, but no new
                // preview is issued, so the shown totals stay until the next change.
                if (TextUtils.equals(errorMessage, "优惠券不符合使用条件")) {
                    selectedCoupon = null;
                    tvCouponResult.setText("使用优惠券");
                    orderBean.setCoupon(selectedCoupon);
                }
            }
        });
    }

    private void submitOrder() {
        TqProgressDialog.showDialog(this);
        // Sends the same bean and isSpike that the previews used.
        FastNetWorkMall.getInstance().createOrder(orderBean, isSpike, new ResponseCallBack<BaseResponse<MallCreateOrder>>(this) {
            @Override
            public void onNetworkError(String failmsg) {

            }

            @Override
            public void onFailed(String errorMessage, int errorCode) {

            }

            @Override
            public void onSucceed(Response<BaseResponse<MallCreateOrder>> response) {
                MallCreateOrder mallCreateOrder = response.body().getResult();
                // This response carries no amount, and the last preview may have failed after a
                // change, so the amount passed on is read from the created order itself.
                FastNetWorkMall.getInstance().getOrderDetail(mallCreateOrder.getOrderId(), new ResponseCallBack<BaseResponse<MallOrderBean>>(MallConfirmOrderActivity.this) {
                    @Override
                    public void onNetworkError(String failmsg) {
                        // The order exists, so payment still opens, with the last preview's amount.
                        MallPaymentActivity.launch(MallConfirmOrderActivity.this, realPayAmount, mallCreateOrder);
                        MallConfirmOrderActivity.this.finish();
                    }

                    @Override
                    public void onFailed(String errorMessage, int errorCode) {
                        // Payment also opens on a server failure, using the last preview's amount.
                        MallPaymentActivity.launch(MallConfirmOrderActivity.this, realPayAmount, mallCreateOrder);
                        MallConfirmOrderActivity.this.finish();
                    }

                    @Override
                    public void onSucceed(Response<BaseResponse<MallOrderBean>> response) {
                        // The created order's own amount is used here.
                        MallPaymentActivity.launch(MallConfirmOrderActivity.this, response.body().getResult().getRealPayAmount(), mallCreateOrder);
                        MallConfirmOrderActivity.this.finish();
                    }
                });
            }
        });
    }

    private void refreshUserInfo() {
        FastNetWorkMall.getInstance().getMallUserInfo(new ResponseCallBack<BaseResponse<MallUserInfo>>(this) {
            @Override
            public void onNetworkError(String failmsg) {

            }

            @Override
            public void onFailed(String errorMessage, int errorCode) {

            }

            @Override
            public void onSucceed(Response<BaseResponse<MallUserInfo>> response) {
                MallUserInfo mallUserInfo = response.body().getResult();
                // A non-null result marks the mall user as logged in; a failure or null result
                // leaves the stored state as it was.
                if (mallUserInfo != null) {
                    UserConfig.setMallUserState(UserConfig.MALL_USER_LOGGED_IN);
                }
            }
        });
    }

    private void loadPointRules() {
        FastNetWorkMall.getInstance().getPointRules(new ResponseCallBack<BaseResponse<List<MallPointRules>>>(this) {
            @Override
            public void onNetworkError(String failmsg) {

            }

            @Override
            public void onFailed(String errorMessage, int errorCode) {

            }

            @Override
            public void onSucceed(Response<BaseResponse<List<MallPointRules>>> response) {
                // Replaces the rules list; a dialog already opened keeps the list it was given.
                pointRules = response.body().getResult();
            }
        });
    }

    private void renderGoodsList() {
        // An empty or null list returns before clearing, so the rows already shown stay.
        if (CollectionUtils.isEmpty(shoppingItems)) return;

        // Each preview calls this method, so old rows are removed first to avoid duplicates.
        llGoods.removeAllViews();

        for (int i = 0; i < shoppingItems.size(); i++) {
            MallShoppingBean item = shoppingItems.get(i);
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
            View viewLine = view.findViewById(R.id.view_line);
            View viewDivider = view.findViewById(R.id.view_divider);

            ivGoods.setCornerRadii(6, 6, 6, 6);
            ImageLoader.load(this, item.getMainImage(), ivGoods, R.drawable.icon_mall_goods_default);
            tvTitle.setText(item.getItemName());
            tvType.setText(StringUtils.formatSkuValues(item.getItemSkuValues()));
            // Each price is split into integer and decimal parts for two text views; spike orders
            // show the spike price, others the normal SKU price.
            if (isSpike == 1) {
                tvInteger.setText(StringUtils.getIntegerPart(item.getSpikePrice()));
                tvNumDecimal.setText(StringUtils.getDecimalPart(item.getSpikePrice()));
            } else {
                tvInteger.setText(StringUtils.getIntegerPart(item.getSkuNormalPrice()));
                tvNumDecimal.setText(StringUtils.getDecimalPart(item.getSkuNormalPrice()));
            }
            tvNum.setText(String.valueOf(item.getBuyCounts()));

            // The count never drops below 1, and every change is re-previewed so the totals follow
            // it.
            tvReduce.setOnClickListener(v -> {
                if (isSpike == 1) return;//秒杀商品
                if (item.getBuyCounts() > 1) {
                    item.setBuyCounts(item.getBuyCounts() - 1);
                    tvNum.setText(String.valueOf(item.getBuyCounts()));
                    previewOrder();
                }
            });

            tvAdd.setOnClickListener(v -> {
                if (isSpike == 1) return;//秒杀商品
                // For example, with stock 3 and a count of 3 the toast appears and the count stays
                // at 3.
                if (item.getBuyCounts() >= item.getStock()) {//购买的数量大于或等于当前库存时
                    toastIfResumed("已售罄");
                    return;
                }

                item.setBuyCounts(item.getBuyCounts() + 1);
                tvNum.setText(String.valueOf(item.getBuyCounts()));
                previewOrder();
            });

            // Rows of the same storeId that sit next to each other form one group, and only the
            // last row of a group may show the pick-point selector, and only if its hasFreeShip is
            // 1. For stores A, A, B: row 0 shows the line only; row 1 shows the selector if it is
            // free-ship and a divider; row 2 shows the selector if it is free-ship and no divider.
            if (i == shoppingItems.size() - 1) {//最后一个
                viewLine.setVisibility(item.getHasFreeShip() == 1 ? View.VISIBLE : View.GONE);
                rlPickPoint.setVisibility(item.getHasFreeShip() == 1 ? View.VISIBLE : View.GONE);
                viewDivider.setVisibility(View.GONE);
            } else {
                if (TextUtils.equals(item.getStoreId(), shoppingItems.get(i + 1).getStoreId())) {
                    viewLine.setVisibility(View.VISIBLE);
                    rlPickPoint.setVisibility(View.GONE);
                    viewDivider.setVisibility(View.GONE);
                } else {
                    viewLine.setVisibility(item.getHasFreeShip() == 1 ? View.VISIBLE : View.GONE);
                    rlPickPoint.setVisibility(item.getHasFreeShip() == 1 ? View.VISIBLE : View.GONE);
                    viewDivider.setVisibility(View.VISIBLE);
                }
            }

            // Stays an empty bean when the item has no pick point id or the id is not in its list.
            MallPickUpBean chosenPointBean = new MallPickUpBean();
            if (!TextUtils.isEmpty(item.getPickPointId())) {
                for (MallPickUpBean pointBean : item.getPickPointList()) {
                    if (TextUtils.equals(pointBean.getId(), item.getPickPointId())) {
                        chosenPointBean = pointBean;
                        break;
                    }
                }
            }

            tvPickPointSelect.setText(!TextUtils.isEmpty(item.getPickPointId()) ? chosenPointBean.getName() : "去选择");
            // A chosen point is shown in the app's top color, the prompt in the third text color.
            tvPickPointSelect.setTextColor(!TextUtils.isEmpty(item.getPickPointId()) ? getResources().getColor(R.color.app_top_bg) : getResources().getColor(R.color.core_text_color_third));
            rlPickPointSelect.setOnClickListener(v -> {
                if (item.getPickPointList() == null) return;
                MallPickUpGoodsDialog pickUpGoodsDialog = new MallPickUpGoodsDialog(this, item.getPickPointList(), item.getPickPointId());
                pickUpGoodsDialog.setCancelable(true);
                pickUpGoodsDialog.setCanceledOnTouchOutside(true);
                // The chosen point goes to every item of the same store with hasFreeShip 1,
                // because only the group's last row carries the selector. The choice is not
                // previewed again; it is sent with the next request.
                pickUpGoodsDialog.setOnSubmitClickListener((s, pickUpBean) -> {
                    for (MallShoppingBean shoppingBean : shoppingItems) {
                        if (TextUtils.equals(shoppingBean.getStoreId(), item.getStoreId())) {//该商品属于同一个商家
                            if (shoppingBean.getHasFreeShip() == 1) {
                                shoppingBean.setPickPointId(pickUpBean.getId());
                            }
                        }
                    }
                    tvPickPointSelect.setText(!TextUtils.isEmpty(pickUpBean.getId()) ? pickUpBean.getName() : "去选择");
                    tvPickPointSelect.setTextColor(!TextUtils.isEmpty(pickUpBean.getId()) ? getResources().getColor(R.color.app_top_bg) : getResources().getColor(R.color.core_text_color_third));
                });
                pickUpGoodsDialog.show();
            });

            llGoods.addView(view);
        }

        // The reminder is shown if any item has hasFreeShip 1; returning at the first match ends
        // the method.
        tvRemind.setVisibility(View.GONE);
        for (MallShoppingBean item : shoppingItems) {
            if (item.getHasFreeShip() == 1) {//有一个商品有自提点就显示温馨提示
                tvRemind.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /**
     * The list is cast to Serializable to travel in the intent, so the list passed in must be
     * serializable; initView reads both extras back under the same keys.
     */
    public static void start(Activity activity, List<MallShoppingBean> items, int isSpike) {
        Intent intent = new Intent(activity, MallConfirmOrderActivity.class);
        intent.putExtra("key_items", (Serializable) items);
        intent.putExtra("key_is_spike", isSpike);
        activity.startActivity(intent);
    }
}
