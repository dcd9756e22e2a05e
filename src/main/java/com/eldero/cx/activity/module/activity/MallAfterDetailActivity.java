/*
 * Shows the after-sale record for one order item and lets the user act on it. start() puts the
 * order and item ids into the Intent. initView reads them back and wires the buttons. initData
 * calls loadReturnDetail, which fetches the record, stores it in orderReturn and calls
 * refreshStatus to turn its status code into texts and button visibility. The buttons open
 * customer service, the logistics form or the re-apply form, or call cancelReturn, which posts
 * OrderChangedEvent and closes the page. The page reloads when a result with request code 12004
 * returns, and closes when a ServerTimeEvent asks it to.
 */
package com.eldero.cx.activity.module.activity;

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
import com.eldero.cx.activity.module.model.MallOrderReturn;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.module.event.OrderChangedEvent;
import com.eldero.cx.activity.module.event.ServerTimeEvent;
import com.eldero.cx.activity.utils.PriceFormatter;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 售后详情页
 * 根据售后状态动态展示进度文案、按钮
 */
public class MallAfterDetailActivity extends BaseActivity {

    /**
     * ButterKnife fills these views from the layout given by setParentView; they are public
     * because ButterKnife cannot bind private fields.
     */
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.tv_start)
    public TextView tvStart;
    @BindView(R.id.tv_explain)
    public TextView tvExplain;
    @BindView(R.id.rl_address)
    public RelativeLayout rlAddress;
    @BindView(R.id.tv_address_name)
    public TextView tvAddressName;
    @BindView(R.id.tv_address_phone)
    public TextView tvAddressPhone;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.rl_after_start)
    public RelativeLayout rlAfterStart;
    @BindView(R.id.tv_after_start)
    public TextView tvAfterStart;
    @BindView(R.id.tv_after_explain_one)
    public TextView tvAfterExplainOne;
    @BindView(R.id.tv_after_explain_two)
    public TextView tvAfterExplainTwo;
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
    @BindView(R.id.rl_after_info)
    public RelativeLayout rlAfterInfo;
    @BindView(R.id.tv_reason_right)
    public TextView tvReasonRight;
    @BindView(R.id.tv_price_right)
    public TextView tvPriceRight;
    @BindView(R.id.tv_time_right)
    public TextView tvTimeRight;
    @BindView(R.id.tv_number_right)
    public TextView tvNumberRight;
    @BindView(R.id.rl_after_route)
    public RelativeLayout rlAfterRoute;
    @BindView(R.id.tv_logistics)
    public TextView tvLogistics;
    @BindView(R.id.tv_revoke)
    public TextView tvRevoke;
    @BindView(R.id.tv_again)
    public TextView tvAgain;
    @BindView(R.id.rl_start_one)
    public RelativeLayout rlStartOne;
    @BindView(R.id.tv_start_one)
    public TextView tvStartOne;
    @BindView(R.id.tv_start_time_one)
    public TextView tvStartTime0ne;
    @BindView(R.id.rl_start_two)
    public RelativeLayout rlStartTwo;
    @BindView(R.id.tv_start_two)
    public TextView tvStartTwo;
    @BindView(R.id.tv_start_time_two)
    public TextView tvStartTimeTwo;
    @BindView(R.id.rl_start_three)
    public RelativeLayout rlStartThree;
    @BindView(R.id.tv_start_three)
    public TextView tvStartThree;
    @BindView(R.id.tv_start_time_three)
    public TextView tvStartTimeThree;
    @BindView(R.id.tv_after_route)
    public TextView tvAfterRoute;
    @BindView(R.id.rl_after_service)
    public RelativeLayout rlAfterService;
    @BindView(R.id.tv_after_num)
    public TextView tvAfterNum;

    /**
     * Null until the first successful loadReturnDetail, and replaced on each reload. onClick and
     * cancelReturn read it, so the logistics, revoke and re-apply actions need a loaded record.
     */
    public MallOrderReturn orderReturn;
    /**
     * Read from the "key_order_id" extra in initView, defaulting to 0, and sent with itemId to
     * getAfterSaleDetail.
     */
    public int orderId;
    public int itemId;

    /**
     * The extra keys written here must match the ones initView reads; a caller that skips this
     * method gets 0 for both ids.
     */
    public static void start(Activity activity, int orderId, int itemId) {
        Intent intent = new Intent(activity, MallAfterDetailActivity.class);
        intent.putExtra("key_order_id", orderId);
        intent.putExtra("key_item_id", itemId);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        loadReturnDetail();
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        resolveInputForAdjustResize();
        // loadReturnDetail uses these two ids, so they must be set before initData triggers the
        // request.
        orderId = getIntent().getIntExtra("key_order_id", 0);
        itemId = getIntent().getIntExtra("key_item_id", 0);
        initTitleBar();
        // The activity itself is the click listener; onClick tells the sources apart by view id.
        tvService.setOnClickListener(this);
        tvRevoke.setOnClickListener(this);
        tvLogistics.setOnClickListener(this);
        tvAgain.setOnClickListener(this);
        rlAfterService.setOnClickListener(this);
    }

    private void initTitleBar() {
        titleBar.setTitle("售后详情");
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setOnLeftClickListener(() -> finish());
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_after_detail;
    }

    @Override
    public void onClick(View v) {
        // The text button and the service row share one branch, so both open customer service.
        switch (v.getId()) {
            case R.id.tv_service:
            case R.id.rl_after_service:
                // 联系客服
                MallCustomerServiceActivity.start(this, null);
                break;
            case R.id.tv_logistics:
                // 添加退货物流
                MallAddLogisticsActivity.start(this, orderReturn.getId(), orderReturn.getOrderItem());
                break;
            case R.id.tv_revoke:
                // 撤销申请
                cancelReturn();
                break;
            case R.id.tv_again:
                // 重新申请
                MallAfterActivity.launch(this, orderReturn.getOrderId(),
                        orderReturn.getOrderStatus(), orderReturn.getOrderItem());
                break;
            default:
                break;
        }
    }

    /**
     * 根据售后状态更新页面展示
     */
    private void refreshStatus() {
        // The branches below set only the views they name. A status that matches none of them
        // changes nothing, and a view hidden on an earlier call, such as tvExplain or
        // rlAfterStart, stays hidden after a reload. tvLogistics is shown only for 23, tvRevoke
        // only for 11, 21 and 22, and tvAgain only for 19 and 29.
        int status = orderReturn.getStatus();

        // ==================== 状态文案 ====================
        if (status == 10) {
            // 退款成功
            tvStart.setText("退款成功");
            // The update time serves as the subtitle; an empty value gives an empty line rather
            // than a placeholder.
            tvExplain.setText(!TextUtils.isEmpty(orderReturn.getUpdatedTime()) ? orderReturn.getUpdatedTime() : "");
            // Finished cases hide the whole progress block, so its texts and buttons are not set
            // here.
            rlAfterStart.setVisibility(View.GONE);
        } else if (status == 11) {
            // 退款申请待确认
            tvStart.setText("请等待工作人员确认");
            tvExplain.setText("工作人员将尽快处理，请耐心等待");
            tvAfterStart.setText("您已成功发起退款申请，请耐心等待工作人员处理");
            tvAfterExplainOne.setText("工作人员正在审核中");
            tvAfterExplainTwo.setText("如有疑问，请联系客服");
            tvService.setVisibility(View.VISIBLE);
            tvLogistics.setVisibility(View.GONE);
            tvRevoke.setVisibility(View.VISIBLE);
            tvAgain.setVisibility(View.GONE);
        } else if (status == 12 || status == 16) {
            // 退款中
            tvStart.setText("退款中");
            tvExplain.setText("工作人员将尽快处理，请耐心等待");
            tvAfterStart.setText("您已成功发起退款申请，请耐心等待工作人员退款");
            tvAfterExplainOne.setText("工作人员正在退款中");
            tvAfterExplainTwo.setText("如有疑问，请联系客服");
            tvService.setVisibility(View.VISIBLE);
            tvLogistics.setVisibility(View.GONE);
            tvRevoke.setVisibility(View.GONE);
            tvAgain.setVisibility(View.GONE);
        } else if (status == 19) {
            // 退款申请被拒绝
            tvStart.setText("退款申请已关闭");
            tvExplain.setText(!TextUtils.isEmpty(orderReturn.getUpdatedTime()) ? orderReturn.getUpdatedTime() : "");
            tvAfterStart.setText("您的申请已被商家拒绝");
            // The merchant's opinion is appended straight after the label, with no fallback when
            // it is empty.
            tvAfterExplainOne.setText("拒绝理由：" + orderReturn.getApproveOpinion());
            tvAfterExplainTwo.setText("如有疑问，请联系客服");
            tvService.setVisibility(View.VISIBLE);
            tvLogistics.setVisibility(View.GONE);
            tvRevoke.setVisibility(View.GONE);
            tvAgain.setVisibility(View.VISIBLE);
        } else if (status == 20) {
            // 退款退货成功
            tvStart.setText("退款退货成功");
            tvExplain.setText(!TextUtils.isEmpty(orderReturn.getUpdatedTime()) ? orderReturn.getUpdatedTime() : "");
            rlAfterStart.setVisibility(View.GONE);
        } else if (status == 21 || status == 22) {
            // 退货退款申请待确认
            tvStart.setText("请等待工作人员确认");
            tvExplain.setText("工作人员将尽快处理，请耐心等待");
            tvAfterStart.setText("您已成功发起退货退款申请，请耐心等待工作人员处理");
            tvAfterExplainOne.setText("工作人员正在审核中");
            tvAfterExplainTwo.setText("如有疑问，请联系客服");
            tvService.setVisibility(View.VISIBLE);
            tvLogistics.setVisibility(View.GONE);
            tvRevoke.setVisibility(View.VISIBLE);
            tvAgain.setVisibility(View.GONE);
        } else if (status == 23) {
            // 等待用户寄回
            tvStart.setText("请尽快寄回");
            // The subtitle gives way to the return address block, which is shown only for statuses
            // 23 and 24.
            tvExplain.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
            tvAddressName.setText("收货人：" + orderReturn.getBackName());
            tvAddressPhone.setText(orderReturn.getBackPhone());
            tvAddress.setText(orderReturn.getBackAddress());
            tvAfterStart.setText("退回地址，请尽快退回");
            // Statuses 23 and 24 show the same address and shipping note; they differ only in the
            // title and in whether the logistics button is visible.
            tvAfterExplainOne.setText("物流/快递运费说明：拒收到付件，工作人员收到产品之后检查产品无误之后，我们将退回运费。产品寄出之后请填写物流单号。");
            tvAfterExplainTwo.setText("如有疑问，请联系客服");
            tvService.setVisibility(View.VISIBLE);
            tvLogistics.setVisibility(View.VISIBLE);
            tvRevoke.setVisibility(View.GONE);
            tvAgain.setVisibility(View.GONE);
        } else if (status == 24) {
            // 等待商家确认收货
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
        } else if (status == 25 || status == 26) {
            // 商家已收货，等待商家退款
            tvStart.setText("商家已收货，等待商家退款");
            tvExplain.setText("工作人员将尽快处理，请耐心等待");
            tvAfterStart.setText("您已成功发起退货退款申请，请耐心等待工作人员退款");
            tvAfterExplainOne.setText("工作人员正在退款中");
            tvAfterExplainTwo.setText("如有疑问，请联系客服");
            tvService.setVisibility(View.VISIBLE);
            tvLogistics.setVisibility(View.GONE);
            tvRevoke.setVisibility(View.GONE);
            tvAgain.setVisibility(View.GONE);
        } else if (status == 29) {
            // 退货退款申请被拒绝
            tvStart.setText("退货退款申请已关闭");
            tvExplain.setText(!TextUtils.isEmpty(orderReturn.getUpdatedTime()) ? orderReturn.getUpdatedTime() : "");
            tvAfterStart.setText("您的申请已被商家拒绝");
            tvAfterExplainOne.setText("拒绝理由：" + orderReturn.getApproveOpinion());
            tvAfterExplainTwo.setText("如有疑问，请联系客服");
            tvService.setVisibility(View.VISIBLE);
            tvLogistics.setVisibility(View.GONE);
            tvRevoke.setVisibility(View.GONE);
            tvAgain.setVisibility(View.VISIBLE);
        } else if (status == 18 || status == 28) {
            // 退款申请已撤销（18）、退货退款申请已撤销（28）
            tvStart.setText(status == 18 ? "退款申请已撤销" : "退货退款申请已撤销");
            tvExplain.setVisibility(View.GONE);
            tvAfterStart.setText(status == 18 ? "您的退款申请已撤销" : "您的退货退款申请已撤销");
            tvAfterExplainOne.setText(status == 18 ? "您的退款申请已撤销" : "您的退货退款申请已撤销");
            tvAfterExplainTwo.setText("如有疑问，请联系客服");
            tvService.setVisibility(View.VISIBLE);
            tvLogistics.setVisibility(View.GONE);
            tvRevoke.setVisibility(View.GONE);
            tvAgain.setVisibility(View.GONE);
        }

        // ==================== 退款信息 ====================
        // 退款金额：仅在状态 10、20 时显示
        rlAfterPrice.setVisibility((orderReturn.getStatus() == 10
                || orderReturn.getStatus() == 20) ? View.VISIBLE : View.GONE);
        // The amount text is always filled from getRealReturnPrice even when the row is hidden,
        // while the applied amount below comes from getReturnPrice.
        tvPriceNum.setText("¥" + PriceFormatter.formatPrice(orderReturn.getRealReturnPrice()));

        // ==================== 商品卡片 ====================
        if (orderReturn.getOrderItem() != null) {
            // Sets all four corners to the same radius before the image loads;
            // icon_mall_goods_default is the placeholder passed to ImageLoader.
            ivGoods.setCornerRadius(6, 6, 6, 6);
            ImageLoader.load(this, orderReturn.getOrderItem().getMainImage(),
                    ivGoods, R.drawable.icon_mall_goods_default);
            tvTitle.setText(orderReturn.getOrderItem().getItemName());
            tvType.setText(PriceFormatter.formatSkuValues(orderReturn.getOrderItem().getItemSkuValues()));
        }

        // ==================== 申请信息 ====================
        tvReasonRight.setText(!TextUtils.isEmpty(orderReturn.getReturnReason()) ? orderReturn.getReturnReason() : "");
        tvPriceRight.setText("¥" + PriceFormatter.formatPrice(orderReturn.getReturnPrice()));
        tvTimeRight.setText(!TextUtils.isEmpty(orderReturn.getCreatedTime()) ? orderReturn.getCreatedTime() : "");
        tvNumberRight.setText(!TextUtils.isEmpty(orderReturn.getReturnNumber()) ? orderReturn.getReturnNumber() : "");
    }

    /**
     * 加载售后详情
     */
    private void loadReturnDetail() {
        LoadingDialog.show(this);
        // The callback gets this activity as its context. Its branches run when the response
        // arrives, so the fields are updated only from there.
        ApiClient.getInstance().getAfterSaleDetail(orderId, itemId, new ApiCallback<BaseResponse<MallOrderReturn>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<MallOrderReturn>> baseResponse) {
                // A response without a result leaves orderReturn and the page unchanged, so the
                // views keep whatever they last showed.
                if (baseResponse.body().getResult() != null) {
                    orderReturn = baseResponse.body().getResult();
                    refreshStatus();
                }
            }

            @Override
            public void onError(String message, int errorType) {
                // Without a record there is nothing to show, so after the message (or the default
                // text when the server sent none) the page closes.
                toastIfResumed(TextUtils.isEmpty(message) ? "获取售后详情失败" : message);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                // A transport-level failure takes the same path as a server error: toast, then
                // close.
                toastIfResumed(TextUtils.isEmpty(msg) ? "获取售后详情失败" : msg);
                finish();
            }
        });
    }

    /**
     * 撤销售后申请
     */
    private void cancelReturn() {
        LoadingDialog.show(this);
        // The revoke request is keyed by the after-sale record id, not by the order or item id.
        ApiClient.getInstance().revokeAfterSale(orderReturn.getId(), new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> baseResponse) {
                toastIfResumed("撤销申请成功");
                // The event is posted before finish so that subscribers can refresh their order
                // lists; the page does not reload itself.
                EventBus.getDefault().post(new OrderChangedEvent(true));
                finish();
            }

            // Neither error path shows a message or closes, so the page stays open with its
            // current state.
            @Override
            public void onError(String message, int errorType) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * 事件要求时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ServerTimeEvent event) {
        if (!isFinishing() && event.shouldFinish()) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Calling super first keeps any result handling in BaseActivity.
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 12004 triggers a reload through loadReturnDetail, which
        // runs refreshStatus again on the new record. Other codes and cancelled results are
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 12004:
                    // 刷新详情
                    loadReturnDetail();
                    break;
            }
        }
    }
}
