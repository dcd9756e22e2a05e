/*
 * Order-center screen with three rows that open the order list for in-store, community pickup or
 * logistics orders, a link that opens an about page in a browser activity, and a card that shows a
 * mall notice. initView wires the click listener and creates one badge view per row. initData then
 * asks the server for per-type counts and for the notice. The count request is sent only for a
 * logged-in user, and its success callback styles each badge and attaches it to the row's dot
 * container. Failed and errored requests do nothing, so the badges stay unattached and the notice
 * card keeps the visibility the layout gives it.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.model.MallNotice;
import com.eldero.cx.activity.module.model.OrderCenterCount;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.UserManager;

import q.rorbin.badgeview.QBadgeView;

import retrofit2.Response;

/**
 * 我的订单
 */
public class MallOrderActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rl_store)
    public RelativeLayout rlStore;
    @BindView(R.id.rl_picked_up)
    public RelativeLayout rlPickedUp;
    @BindView(R.id.rl_logistics)
    public RelativeLayout rlLogistics;
    @BindView(R.id.rl_notice)
    public RelativeLayout rlNotice;

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.rl_store_dot)
    public RelativeLayout rlStoreDot;
    @BindView(R.id.rl_picked_up_dot)
    public RelativeLayout rlPickedUpDot;
    @BindView(R.id.rl_logistics_dot)
    public RelativeLayout rlLogisticsDot;
    @BindView(R.id.tv_about)
    public TextView tvAbout;
    /**
     * One badge per order row, created in initView but not shown until styleBadge binds it to a
     * dot container.
     */
    private QBadgeView storeBadge;
    private QBadgeView pickedUpBadge;
    private QBadgeView logisticsBadge;


    @Override
    public int setParentView() {
        return R.layout.activity_mall_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        rlStore.setOnClickListener(this);
        rlPickedUp.setOnClickListener(this);
        rlLogistics.setOnClickListener(this);
        tvAbout.setOnClickListener(this);

        storeBadge = new QBadgeView(this);
        pickedUpBadge = new QBadgeView(this);
        logisticsBadge = new QBadgeView(this);
    }

    @Override
    public void initData() {
        loadOrderCount();
        loadNotice();
    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("我的订单");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::closeActivity);
    }

    private void closeActivity() {
        finish();
    }

    private void loadOrderCount() {
        // Logged-out users skip the request entirely, so no badge is ever attached.
        if(UserManager.isLoggedIn()) {
            ApiBannerClient.getInstance().getOrderCenterCount(new ApiCallback<BaseResponse<OrderCenterCount>>(this) {
                @Override
                public void onSuccess(Response<BaseResponse<OrderCenterCount>> response) {
                    // A null result leaves all three badges unattached.
                    if (response.body().getResult() != null) {
                        OrderCenterCount countData = response.body().getResult();
                        // Count fields map to rows as follows: use-at-store goes to the store row,
                        // self-lifting to the picked-up row and express-home to the logistics row.
                        styleBadge(storeBadge, rlStoreDot, countData.getUseAtStore());
                        styleBadge(pickedUpBadge, rlPickedUpDot, countData.getSelfLifting());
                        styleBadge(logisticsBadge, rlLogisticsDot, countData.getExpressHome());
                    }
                }

                // Left empty, so a failed count request shows no badges and no message.
                @Override
                public void onFail(String errorMessage, int status) {

                }

                @Override
                public void onError(String errorMessage) {

                }
            });
        }


    }

    private void loadNotice() {
        ApiBannerClient.getInstance().getMallNotice(new ApiCallback<BaseResponse<MallNotice>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<MallNotice>> response) {
                // The notice card is made visible only here, once a non-null result arrives.
                if (response.body().getResult() != null) {
                    MallNotice notice = response.body().getResult();
                    rlNotice.setVisibility(View.VISIBLE);
                    // A null or empty title is set as an empty string rather than left at its
                    // previous text.
                    tvTitle.setText(!TextUtils.isEmpty(notice.getTitle()) ? notice.getTitle() : "");
                    if (!TextUtils.isEmpty(notice.getContent())) {
                        String text = "　　" + notice.getContent();
                        tvContent.setText(text);
                    } else {
                        tvContent.setText("");
                    }
                }
            }

            // Notice failures and errors are ignored, so the card keeps its layout visibility.
            @Override
            public void onFail(String errorMessage, int status) {

            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Opens this screen with no extras, and nothing here reads the intent.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MallOrderActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void doOnClick(View v) {
        // Each row passes its own order-type constant, so the list screen opens on the matching
        // kind of order.
        if (v.getId() == R.id.rl_store) {
            MallNewOrderBaseActivity.launch(this,MallNewOrderBaseActivity.ORDER_TYPE_STORE);
        } else if (v.getId() == R.id.rl_picked_up) {
            MallNewOrderBaseActivity.launch(this,MallNewOrderBaseActivity.ORDER_TYPE_COMMUNITY);
        } else if (v.getId() == R.id.rl_logistics) {
            MallNewOrderBaseActivity.launch(this,MallNewOrderBaseActivity.ORDER_TYPE_LOGISTICS);
        } else if (v.getId() == R.id.tv_about) {
            //关于商城
            SimpleBrowserActivity.startBrowserSimple(this, "关于掌心商城", "https://www.shop-site.example/about/#/");
        }
    }

    /**
     * Styles one badge and binds it to its container. A null badge is skipped without error.
     */
    private void styleBadge(QBadgeView badgeView, RelativeLayout badgeRl, int num) {
        // Runs once per count response, and each call restyles the badge and binds it to the given
        // container again.
        if (badgeView != null) {
            badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.mall_order_dot));
            badgeView.bindTarget(badgeRl);
            badgeView.setBadgeGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // The server count is passed through unchanged, and how zero or large values look is
            // left to the badge view.
            badgeView.setBadgeNumber(num);
            badgeView.setExactMode(false);
            badgeView.setShowShadow(false);
            badgeView.setBadgeTextSize(9, true);
        }
    }
}
