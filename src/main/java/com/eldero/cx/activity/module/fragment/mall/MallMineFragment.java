/*
 * Shows the mall "mine" page: a title bar, the user's avatar and name, badge counts on the
 * order-status rows, and rows that open other mall screens. initView sets up the title bar and
 * registers the fragment itself as click listener on each row, and doOnClick tells the rows apart
 * by view id. Each time the fragment resumes, or becomes visible again after being hidden, it asks
 * FastNetWorkMall for the order counts and the mall user info. Both reply callbacks return early
 * once the fragment is detached, so late replies do not touch its views. Avatar and name are read
 * from the shared static UserConfig.mUserBasicInfo.
 */
package com.eldero.cx.activity.module.fragment.mall;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.activity.mall.MallAddressActivity;
import com.eldero.cx.activity.module.activity.mall.MallCollectionActivity;
import com.eldero.cx.activity.module.activity.mall.MallCouponActivity;
import com.eldero.cx.activity.module.activity.mall.MallMyOrderActivity;
import com.eldero.cx.activity.module.activity.mall.MallNotifyActivity;
import com.eldero.cx.activity.module.activity.mall.MallPointsRecordActivity;
import com.eldero.cx.activity.module.activity.mall.MallRefundActivity;
import com.eldero.cx.activity.module.model.MallMyOrderNum;
import com.eldero.cx.activity.module.model.MallUserInfo;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.TitleBarView;

import retrofit2.Response;

/**
 * 说明：商户-我的
 */
public class MallMineFragment extends BaseFragment {

    /**
     * Views are injected by MallMineFragment_ViewBinding from the inflated layout and set back to
     * null by its unbind, so they can only be used between binding and unbind.
     */
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.civ_mall_head)
    public CircleImageView civMallHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_member)
    public TextView tvMember;
    @BindView(R.id.iv_code)
    public ImageView ivCode;
    @BindView(R.id.rl_member)
    public RelativeLayout rlMember;
    @BindView(R.id.rl_open_member)
    public RelativeLayout rlOpenMember;
    @BindView(R.id.rl_order_all)
    public RelativeLayout rlOrderAll;
    @BindView(R.id.rl_order_payment)
    public RelativeLayout rlOrderPayment;
    @BindView(R.id.rl_order_delivery)
    public RelativeLayout rlOrderDelivery;
    @BindView(R.id.rl_order_recipient)
    public RelativeLayout rlOrderRecipient;
    @BindView(R.id.rl_order_evaluate)
    public RelativeLayout rlOrderEvaluate;
    @BindView(R.id.rl_order_return)
    public RelativeLayout rlOrderReturn;
    /**
     * Badge labels for the order rows; loadOrderCounts fills in the number and hides each badge
     * when its count is not positive.
     */
    @BindView(R.id.tv_payment_num)
    public TextView tvPaymentNum;
    @BindView(R.id.tv_delivery_num)
    public TextView tvDeliveryNum;
    @BindView(R.id.tv_recipient_num)
    public TextView tvRecipientNum;
    @BindView(R.id.tv_evaluate_num)
    public TextView tvEvaluateNum;
    @BindView(R.id.tv_return_num)
    public TextView tvReturnNum;
    @BindView(R.id.rl_my_member)
    public RelativeLayout rlMyMember;
    @BindView(R.id.rl_address)
    public RelativeLayout rlAddress;
    @BindView(R.id.rl_collection)
    public RelativeLayout rlCollection;
    @BindView(R.id.rl_points_record)
    public RelativeLayout rlPointsRecord;
    @BindView(R.id.tv_points_num)
    public TextView tvPointsNum;
    @BindView(R.id.rl_coupon)
    public RelativeLayout rlCoupon;

    @Override
    public int getLayoutId() {
        // BaseFragment inflates this layout, and every id looked up in
        // MallMineFragment_ViewBinding must exist in it with the expected view class, or binding
        // fails.
        return R.layout.fragment_mall_mine;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Both steps touch only bound views, so this must run after view binding.
        setupTitleBar();
        setupContent();
    }

    @Override
    public void initListener() {

    }

    private void setupTitleBar() {
        titleBar.setCentreTitle("我的");
        titleBar.setLeftImg(R.drawable.icon_back);
        // The back arrow finishes the hosting activity, which closes the whole screen and not just
        // this fragment.
        titleBar.setLeftClickListener(() -> getActivity().finish());
        titleBar.setRightImg(R.drawable.icon_mall_news);
        //商城-消息通知
        titleBar.setRightImgClickListener(v -> MallNotifyActivity.start(getActivity()));
    }

    private void setupContent() {
        // Every view registered here reports its clicks back to this fragment, and doOnClick tells
        // them apart by id; a new row needs both a listener here and a case there.
        ivCode.setOnClickListener(this);
        rlOpenMember.setOnClickListener(this);
        rlOrderAll.setOnClickListener(this);
        rlOrderPayment.setOnClickListener(this);
        rlOrderDelivery.setOnClickListener(this);
        rlOrderRecipient.setOnClickListener(this);
        rlOrderEvaluate.setOnClickListener(this);
        rlOrderReturn.setOnClickListener(this);
        rlMyMember.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        rlCollection.setOnClickListener(this);
        rlPointsRecord.setOnClickListener(this);
        rlCoupon.setOnClickListener(this);

        // Uses the bundled default head when there is no cached user or its avatar is null; any
        // non-null avatar value goes to ImageLoader.
        if (UserConfig.mUserBasicInfo != null && UserConfig.mUserBasicInfo.getAvatar() != null) {
            ImageLoader.loadAvatar(getActivity(), UserConfig.mUserBasicInfo.getAvatar(), civMallHead);
        } else {
            civMallHead.setImageResource(R.drawable.icon_default_user_head);
        }
        // Shows the cached nickname only when UserConfig reports a login, and the not-logged-in
        // label otherwise.
        tvName.setText(UserConfig.isLogin() ? UserConfig.mUserBasicInfo.getNickName() : "未登录");
        // The membership level text is fixed here and no response changes it.
        tvMember.setText("黄金会员");

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment is shown again, not when it is hidden. This path is
        // separate from onResume, so either one can trigger a reload.
        if (!hidden) {
            loadOrderCounts();
            loadUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the badges pick up orders changed in the screens opened from
        // doOnClick once the user comes back.
        loadOrderCounts();
        loadUserInfo();
    }

    @Override
    public void doOnClick(View v) {
        // Example: tapping the pending-payment row opens MallMyOrderActivity with 10. The
        // all-orders row passes 0, and the following rows pass 20, 30 and 40 in the same order.
        switch (v.getId()) {
            case R.id.iv_code:
                // The code icon, open-membership row and my-membership rows only show a toast and
                // open no screen.
                showToast("我的二维码");
                break;
            case R.id.rl_open_member:
                showToast("开通会员");
                break;
            case R.id.rl_order_all:
                //我的全部订单
                MallMyOrderActivity.start(getActivity(), 0);
                break;
            case R.id.rl_order_payment:
                //我的待付款订单
                MallMyOrderActivity.start(getActivity(), 10);
                break;
            case R.id.rl_order_delivery:
                //我的待发货订单
                MallMyOrderActivity.start(getActivity(), 20);
                break;
            case R.id.rl_order_recipient:
                //我的待收货订单
                MallMyOrderActivity.start(getActivity(), 30);
                break;
            case R.id.rl_order_evaluate:
                //我的待评论订单
                MallMyOrderActivity.start(getActivity(), 40);
                break;
            case R.id.rl_order_return:
                //我的退款
                MallRefundActivity.start(getActivity());
                break;
            case R.id.rl_my_member:
                showToast("我的会员");
                break;
            case R.id.rl_address:
                //地址管理
                MallAddressActivity.launch(getActivity(), 0);
                break;
            case R.id.rl_collection:
                //我的收藏
                MallCollectionActivity.launch(getActivity());
                break;
            case R.id.rl_points_record:
                //我的积分记录
                MallPointsRecordActivity.start(getActivity());
                break;
            case R.id.rl_coupon:
                //优惠券
                MallCouponActivity.launch(getActivity(), 0);
                break;
        }
    }

    private void loadOrderCounts() {
        // The callback is built with the hosting activity. The reply arrives later, when the
        // fragment may already be gone, so the body checks for that before touching any view.
        FastNetWorkMall.getInstance().getOrderCount(new ResponseCallBack<BaseResponse<MallMyOrderNum>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<MallMyOrderNum>> response) {
                // Stops when the fragment has no activity or is no longer added, so the reply does
                // not write into views that may already be unbound.
                if (getActivity() == null || !isAdded()) return;
                // A null result leaves the previous badges unchanged.
                if (response.body().getResult() != null) {
                    MallMyOrderNum result = response.body().getResult();
                    // Example: an unpaid count of 3 shows the badge with "3", while 0 or a
                    // negative count hides it. The text is set either way, so a badge shown later
                    // still has its current number.
                    tvPaymentNum.setVisibility(result.getUnPaidCount() > 0 ? View.VISIBLE : View.GONE);
                    tvDeliveryNum.setVisibility(result.getUnShipCount() > 0 ? View.VISIBLE : View.GONE);
                    tvRecipientNum.setVisibility(result.getUnReceiptCount() > 0 ? View.VISIBLE : View.GONE);
                    tvEvaluateNum.setVisibility(result.getUnCommentCount() > 0 ? View.VISIBLE : View.GONE);
                    tvReturnNum.setVisibility(result.getOrderReturnCount() > 0 ? View.VISIBLE : View.GONE);
                    tvPaymentNum.setText(String.valueOf(result.getUnPaidCount()));
                    tvDeliveryNum.setText(String.valueOf(result.getUnShipCount()));
                    tvRecipientNum.setText(String.valueOf(result.getUnReceiptCount()));
                    tvEvaluateNum.setText(String.valueOf(result.getUnCommentCount()));
                    tvReturnNum.setText(String.valueOf(result.getOrderReturnCount()));
                }
            }

            // Network and server failures are ignored here: the badges keep their last values and
            // no toast appears.
            @Override
            public void onNetworkError(String msg) {
            }

            @Override
            public void onFailed(String exception, int code) {
            }
        });
    }

    private void loadUserInfo() {
        FastNetWorkMall.getInstance().getMallUserInfo(new ResponseCallBack<BaseResponse<MallUserInfo>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<MallUserInfo>> response) {
                // Uses the same detach check as loadOrderCounts before saving or showing anything.
                if (getActivity() == null || !isAdded()) return;
                if (response.body().getResult() != null) {
                    // This saves the existing UserConfig.mUserBasicInfo again; the fetched
                    // MallUserInfo result is only checked for null and is not stored.
                    UserConfig.saveUser(UserConfig.mUserBasicInfo);
                }
            }

            @Override
            public void onNetworkError(String msg) {
                // Shows the message from the network layer when there is one, and a generic
                // failure text otherwise; unlike loadOrderCounts, this method reports its failures
                // to the user.
                showToast(TextUtils.isEmpty(msg) ? "获取商城用户信息失败" : msg);
            }

            @Override
            public void onFailed(String exception, int code) {
                showToast(TextUtils.isEmpty(exception) ? "获取商城用户信息失败" : exception);
            }
        });
    }
}
