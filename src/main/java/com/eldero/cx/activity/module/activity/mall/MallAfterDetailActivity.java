/*
 * Shows one mall after-sale request. The order and item ids given to start are read in initView,
 * loadDetail fetches the MallOrderReturn record, and refreshStatus turns its numeric status into
 * headline texts, timeline texts and which of the service, revoke, logistics and apply-again
 * actions are shown. The record is kept in orderReturn and shared by refreshStatus and the click
 * handlers, so those actions need a successful load first. Revoking posts EventMallAfterCancel and
 * closes the screen; an after-sale EventMallAfter also closes it, and a RESULT_OK return for
 * request 12004 reloads.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventMallAfter;
import com.eldero.cx.activity.module.eventbus.EventMallAfterCancel;
import com.eldero.cx.activity.module.model.MallOrderReturn;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 功能描述:商城售后详情界面
 */
public class MallAfterDetailActivity extends BaseActivity {

    /**
     * Views below are injected by ButterKnife by resource id from activity_mall_after_detail;
     * refreshStatus writes the status texts and toggles their visibility.
     */
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rl_after_start)
    public RelativeLayout rlAfterStart;
    @BindView(R.id.rl_address)
    public RelativeLayout rlAddress;
    @BindView(R.id.tv_start)
    public TextView tvStart;
    @BindView(R.id.tv_explain)
    public TextView tvExplain;
    @BindView(R.id.tv_logistics)
    public TextView tvLogistics;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.rl_after_service)
    public RelativeLayout rlAfterService;
    @BindView(R.id.tv_service)
    public TextView tvService;
    @BindView(R.id.rl_after_price)
    public RelativeLayout rlAfterPrice;
    @BindView(R.id.tv_price_num)
    public TextView tvPriceNum;
    @BindView(R.id.iv_goods)
    public RoundedImageView ivGoods;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_reason_right)
    public TextView tvReasonRight;
    @BindView(R.id.tv_price_right)
    public TextView tvPriceRight;
    @BindView(R.id.tv_time_right)
    public TextView tvTimeRight;
    @BindView(R.id.tv_number_right)
    public TextView tvNumberRight;
    @BindView(R.id.tv_address_name)
    public TextView tvAddressName;
    @BindView(R.id.tv_address_phone)
    public TextView tvAddressPhone;
    @BindView(R.id.tv_revoke)
    public TextView tvRevoke;
    @BindView(R.id.tv_again)
    public TextView tvAgain;
    @BindView(R.id.rl_after_info)
    public RelativeLayout rlAfterInfo;
    /**
     * Route block: a headline line plus up to three timeline rows; refreshStatus fills only the
     * headline and the two explain lines.
     */
    @BindView(R.id.rl_after_route)
    public RelativeLayout rlAfterRoute;
    @BindView(R.id.tv_after_route)
    public TextView tvAfterRoute;
    @BindView(R.id.tv_after_start)
    public TextView tvAfterStart;
    @BindView(R.id.tv_start_one)
    public TextView tvStartOne;
    @BindView(R.id.rl_start_one)
    public RelativeLayout rlStartOne;
    @BindView(R.id.tv_start_time_one)
    public TextView tvStartTime0ne;
    @BindView(R.id.rl_start_two)
    public RelativeLayout rlStartTwo;
    @BindView(R.id.tv_after_explain_one)
    public TextView tvAfterExplainOne;
    @BindView(R.id.tv_start_two)
    public TextView tvStartTwo;
    @BindView(R.id.tv_start_time_two)
    public TextView tvStartTimeTwo;
    @BindView(R.id.tv_after_explain_two)
    public TextView tvAfterExplainTwo;
    @BindView(R.id.rl_start_three)
    public RelativeLayout rlStartThree;
    @BindView(R.id.tv_start_three)
    public TextView tvStartThree;
    @BindView(R.id.tv_start_time_three)
    public TextView tvStartTimeThree;
    @BindView(R.id.tv_after_num)
    public TextView tvAfterNum;

    /**
     * Last record from getOrderReturn, null until the first load with a non-null result;
     * refreshStatus, onClick and cancelApply all read it.
     */
    public MallOrderReturn orderReturn;
    /**
     * Both ids come from the intent extras written by start and are sent unchanged to
     * getOrderReturn on every load.
     */
    public String orderId;
    public String itemId;

    /**
     * 页面跳转入口
     *
     * @param context 上下文
     * @param orderId 订单id
     * @param itemId  itemId
     */
    public static void start(Activity context, String orderId, String itemId) {
        // The extra keys here must match the ones initView reads, or orderId and itemId arrive
        // null.
        Intent intent = new Intent(context, MallAfterDetailActivity.class);
        intent.putExtra("key_order_id", orderId);
        intent.putExtra("key_item_id", itemId);
        context.startActivity(intent);
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_after_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        resolveInputForAdjustResize();
        // Read here before initData runs, since loadDetail sends these ids with its request.
        orderId = getIntent().getStringExtra("key_order_id");
        itemId = getIntent().getStringExtra("key_item_id");

        initTitleBar();

        // Every listener is this activity, so the view id decides the action in onClick.
        tvService.setOnClickListener(this);
        tvRevoke.setOnClickListener(this);
        tvLogistics.setOnClickListener(this);
        tvAgain.setOnClickListener(this);
        rlAfterService.setOnClickListener(this);
    }

    /**
     * 界面状态、数据初始化
     */
    @Override
    public void initData() {
        // The first load starts here; reloads happen only from onActivityResult.
        loadDetail();
    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The service row and its text both open customer service with no extra argument.
            case R.id.rl_after_service:
            case R.id.tv_service:
                MallCustomerServiceActivity.openCustomerService(this, null);
                break;
            case R.id.tv_revoke:
                cancelApply();
                break;
            case R.id.tv_logistics:
                // Opens the logistics entry screen for this return, passing the return id and the
                // order item.
                MallAddLogisticsActivity.start(this, orderReturn.getId(), orderReturn.getOrderItem());
                break;
            case R.id.tv_again:
                // Starts a new after-sale application for the same order, passing order id, order
                // status and the order item.
                MallAfterActivity.launch(this, orderReturn.getOrderId(), orderReturn.getOrderStatus(), orderReturn.getOrderItem());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must hold: a cancelled result or any other request code leaves the shown
        // data as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 12004) {
                loadDetail();
            }
        }
    }

    /**
     * 初始化导航条
     */
    private void initTitleBar() {
        titleBar.setCentreTitle("售后详情");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(this::finish);
    }

    /**
     * 刷新状态
     */
    private void refreshStatus() {
        // Each status code has its own branch; a code not listed sets none of the headline,
        // timeline or button views, only the price and goods fields after the chain. Branches set
        // visibility without resetting it, so on a reload a view hidden or shown by an earlier
        // status keeps that state unless the new branch sets it, for example rlAfterStart stays
        // hidden after a status 10 or 20 load.
        if (orderReturn.getStatus() == 10) {
            tvStart.setText("退款成功");
            // Null or empty update time shows as an empty string rather than leaving the layout
            // text.
            tvExplain.setText(!TextUtils.isEmpty(orderReturn.getUpdatedTime()) ? orderReturn.getUpdatedTime() : "");
            rlAfterStart.setVisibility(View.GONE);
        } else if (orderReturn.getStatus() == 11) {
            tvStart.setText("请等待工作人员确认");
            tvExplain.setText("工作人员将尽快处理，请耐心等待");
            tvAfterStart.setText("您已成功发起退款申请，请耐心等待工作人员处理");
            tvAfterExplainOne.setText("工作人员正在审核中");
            tvAfterExplainTwo.setText("如有疑问，请联系客服");
            tvService.setVisibility(View.VISIBLE);
            tvLogistics.setVisibility(View.GONE);
            tvRevoke.setVisibility(View.VISIBLE);
            tvAgain.setVisibility(View.GONE);
        } else if (orderReturn.getStatus() == 12 || orderReturn.getStatus() == 16) {
            tvStart.setText("退款中");
            tvExplain.setText("工作人员将尽快处理，请耐心等待");
            tvAfterStart.setText("您已成功发起退款申请，请耐心等待工作人员退款");
            tvAfterExplainOne.setText("工作人员正在退款中");
            tvAfterExplainTwo.setText("如有疑问，请联系客服");
            tvService.setVisibility(View.VISIBLE);
            tvLogistics.setVisibility(View.GONE);
            tvRevoke.setVisibility(View.GONE);
            tvAgain.setVisibility(View.GONE);
        } else if (orderReturn.getStatus() == 19) {
            tvStart.setText("退款申请已关闭");
            tvExplain.setText(!TextUtils.isEmpty(orderReturn.getUpdatedTime()) ? orderReturn.getUpdatedTime() : "");
            tvAfterStart.setText("您的申请已被商家拒绝");
            tvAfterExplainOne.setText("拒绝理由：" + orderReturn.getApproveOpinion());
            tvAfterExplainTwo.setText("如有疑问，请联系客服");
            tvService.setVisibility(View.VISIBLE);
            tvLogistics.setVisibility(View.GONE);
            tvRevoke.setVisibility(View.GONE);
            tvAgain.setVisibility(View.VISIBLE);
        } else if (orderReturn.getStatus() == 20) {
            tvStart.setText("退款退货成功");
            tvExplain.setText(!TextUtils.isEmpty(orderReturn.getUpdatedTime()) ? orderReturn.getUpdatedTime() : "");
            rlAfterStart.setVisibility(View.GONE);
        } else if (orderReturn.getStatus() == 21 || orderReturn.getStatus() == 22) {
            tvStart.setText("请等待工作人员确认");
            tvExplain.setText("工作人员将尽快处理，请耐心等待");
            tvAfterStart.setText("您已成功发起退货退款申请，请耐心等待工作人员处理");
            tvAfterExplainOne.setText("工作人员正在审核中");
            tvAfterExplainTwo.setText("如有疑问，请联系客服");
            tvService.setVisibility(View.VISIBLE);
            tvLogistics.setVisibility(View.GONE);
            tvRevoke.setVisibility(View.VISIBLE);
            tvAgain.setVisibility(View.GONE);
        } else if (orderReturn.getStatus() == 23) {
            tvStart.setText("请尽快寄回");
            tvExplain.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
            tvAddressName.setText("收货人：" + orderReturn.getBackName());
            tvAddressPhone.setText(orderReturn.getBackPhone());
            tvAddress.setText(orderReturn.getBackAddress());
            tvAfterStart.setText("退回地址，请尽快退回");
            tvAfterExplainOne.setText("物流/快递运费说明：拒收到付件，工作人员收到产品之后检查产品无误之后，我们将退回运费。产品寄出之后请填写物流单号。");
            tvAfterExplainTwo.setText("如有疑问，请联系客服");
            tvService.setVisibility(View.VISIBLE);
            tvLogistics.setVisibility(View.VISIBLE);
            tvRevoke.setVisibility(View.GONE);
            tvAgain.setVisibility(View.GONE);
        } else if (orderReturn.getStatus() == 24) {
            tvStart.setText("等待商家确认收货");
            tvExplain.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
            tvAddressName.setText("收货人：" + orderReturn.getBackName());
            tvAddressPhone.setText(orderReturn.getBackPhone());
            tvAddress.setText(orderReturn.getBackAddress());
            tvAfterStart.setText("退回地址，请尽快退回");
            tvAfterExplainOne.setText("物流/快递运费说明：拒收到付件，工作人员收到产品之后检查产品无误之后，我们将退回运费。产品寄出之后请填写物流单号。");
            tvAfterExplainTwo.setText("如有疑问，请联系客服");
            tvService.setVisibility(View.VISIBLE);
            tvLogistics.setVisibility(View.GONE);
            tvRevoke.setVisibility(View.GONE);
            tvAgain.setVisibility(View.GONE);
        } else if (orderReturn.getStatus() == 25 || orderReturn.getStatus() == 26) {
            tvStart.setText("商家已收货，等待商家退款");
            tvExplain.setText("工作人员将尽快处理，请耐心等待");
            tvAfterStart.setText("您已成功发起退货退款申请，请耐心等待工作人员退款");
            tvAfterExplainOne.setText("工作人员正在退款中");
            tvAfterExplainTwo.setText("如有疑问，请联系客服");
            tvService.setVisibility(View.VISIBLE);
            tvLogistics.setVisibility(View.GONE);
            tvRevoke.setVisibility(View.GONE);
            tvAgain.setVisibility(View.GONE);
        } else if (orderReturn.getStatus() == 29) {
            tvStart.setText("退货退款申请已关闭");
            tvExplain.setText(!TextUtils.isEmpty(orderReturn.getUpdatedTime()) ? orderReturn.getUpdatedTime() : "");
            tvAfterStart.setText("您的申请已被商家拒绝");
            tvAfterExplainOne.setText("拒绝理由：" + orderReturn.getApproveOpinion());
            tvAfterExplainTwo.setText("如有疑问，请联系客服");
            tvService.setVisibility(View.VISIBLE);
            tvLogistics.setVisibility(View.GONE);
            tvRevoke.setVisibility(View.GONE);
            tvAgain.setVisibility(View.VISIBLE);
        } else if (orderReturn.getStatus() == 18 || orderReturn.getStatus() == 28) {
            tvStart.setText(orderReturn.getStatus() == 18 ? "退款申请已撤销" : "退货退款申请已撤销");
            tvExplain.setVisibility(View.GONE);
            tvAfterStart.setText(orderReturn.getStatus() == 18 ? "您的退款申请已撤销" : "您的退货退款申请已撤销");
            tvAfterExplainOne.setText(orderReturn.getStatus() == 18 ? "您的退款申请已撤销" : "您的退货退款申请已撤销");
            tvAfterExplainTwo.setText("如有疑问，请联系客服");
            tvService.setVisibility(View.VISIBLE);
            tvLogistics.setVisibility(View.GONE);
            tvRevoke.setVisibility(View.GONE);
            tvAgain.setVisibility(View.GONE);
        }

        // Refunded amount row appears only after a successful refund: status 10 or 20 shows it,
        // any other status such as 11 hides it.
        rlAfterPrice.setVisibility(orderReturn.getStatus() == 10 || orderReturn.getStatus() == 20 ? View.VISIBLE : View.GONE);
        // Set for every status even when the row is hidden, so the text is ready if the row is
        // shown.
        tvPriceNum.setText("¥" + StringUtils.format(orderReturn.getRealReturnPrice()));
        // Goods image, title and SKU text are filled only when the record carries an order item;
        // otherwise they keep their earlier or layout values.
        if (orderReturn.getOrderItem() != null) {
            ivGoods.setCornerRadii(6, 6, 6, 6);
            ImageLoader.loadImage(this, orderReturn.getOrderItem().getMainImage(), ivGoods, R.drawable.icon_mall_goods_default);
            tvTitle.setText(orderReturn.getOrderItem().getItemName());
            tvType.setText(StringUtils.formatSkuValues(orderReturn.getOrderItem().getItemSkuValues()));
        }
        // Null or empty reason, time and number all show as an empty string.
        tvReasonRight.setText(!TextUtils.isEmpty(orderReturn.getReturnReason()) ? orderReturn.getReturnReason() : "");
        tvPriceRight.setText("¥" + StringUtils.format(orderReturn.getReturnPrice()));
        tvTimeRight.setText(!TextUtils.isEmpty(orderReturn.getCreatedTime()) ? orderReturn.getCreatedTime() : "");
        tvNumberRight.setText(!TextUtils.isEmpty(orderReturn.getReturnNumber()) ? orderReturn.getReturnNumber() : "");
    }

    /**
     * 加载详情数据
     */
    private void loadDetail() {
        // Progress dialog is shown before the request.
        TqProgressDialog.showDialog(this);
        FastNetWorkMall.getInstance().getOrderReturn(orderId, itemId,
                new ResponseCallBack<BaseResponse<MallOrderReturn>>(this) {
                    @Override
                    public void onSucceed(Response<BaseResponse<MallOrderReturn>> response) {
                        // A response with a null result leaves orderReturn and the views
                        // unchanged.
                        if (response.body().getResult() != null) {
                            orderReturn = response.body().getResult();
                            refreshStatus();
                        }
                    }

                    @Override
                    public void onFailed(String msg, int errCode) {
                        // Both failure paths show the server message or a default text, then close
                        // the screen, since there is nothing to display.
                        toastIfResumed(TextUtils.isEmpty(msg) ? "获取售后详情失败" : msg);
                        finish();
                    }

                    @Override
                    public void onNetworkError(String msg) {
                        toastIfResumed(TextUtils.isEmpty(msg) ? "获取售后详情失败" : msg);
                        finish();
                    }
                });
    }

    /**
     * 撤销申请
     */
    private void cancelApply() {
        // Sends the loaded return id to the cancel endpoint; a failure or network error leaves the
        // screen as it is.
        TqProgressDialog.showDialog(this);
        FastNetWorkMall.getInstance().cancelOrderReturn(orderReturn.getId(),
                new ResponseCallBack<BaseResponse<String>>(this) {
                    @Override
                    public void onSucceed(Response<BaseResponse<String>> response) {
                        toastIfResumed("撤销申请成功");
                        // Posted before finish so other subscribers learn of the cancellation,
                        // with true as its flag.
                        EventBus.getDefault().post(new EventMallAfterCancel(true));
                        finish();
                    }

                    @Override
                    public void onFailed(String msg, int errCode) {

                    }

                    @Override
                    public void onNetworkError(String msg) {

                    }
                });
    }

    /**
     * 售后发起事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMallAfter event) {
        // An event arriving while the screen is already closing is ignored.
        if (isFinishing()) {
            return;
        }
        // Only an event flagged as after-sale closes this screen; any other EventMallAfter leaves
        // it open.
        if (event.isAfterSale()) {
            finish();
        }
    }
}
