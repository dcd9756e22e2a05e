/*
 * Shows the order-center screen: a notice fetched once when data is first loaded, three
 * order-channel rows with count badges, and an about link. initData fetches the notice, while
 * onResume and onHiddenChanged re-fetch the per-channel counts so the badges stay current whenever
 * the fragment becomes visible. Counts are fetched only for a logged-in user. initView must run
 * before any count arrives, because updateMsgCount skips a null badge view. Each network callback
 * first checks that the fragment is still attached before touching views.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallNewOrderBaseActivity;
import com.eldero.cx.activity.module.model.MallNotice;
import com.eldero.cx.activity.module.model.OrderCenterCount;
import com.eldero.cx.activity.network.FastNetWorkMallNew;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.UserConfig;

import q.rorbin.badgeview.QBadgeView;

import retrofit2.Response;

public class MallNewOrderFragment extends BaseFragment {
    @BindView(R.id.rl_store)
    RelativeLayout rlStore;
    @BindView(R.id.rl_picked_up)
    RelativeLayout rlPickedUp;
    @BindView(R.id.rl_logistics)
    RelativeLayout rlLogistics;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_store_dot)
    RelativeLayout rlStoreDot;
    @BindView(R.id.rl_picked_up_dot)
    RelativeLayout rlPickedUpDot;
    @BindView(R.id.rl_logistics_dot)
    RelativeLayout rlLogisticsDot;
    @BindView(R.id.tv_about)
    TextView tvAbout;

    /**
     * One badge view per channel row. Each is created empty in initView and attached to its dot
     * container only when a count response arrives.
     */
    private QBadgeView mStoreBadeView,mPickedUpBadeView,mLogisticsBadeView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_new_order;
    }

    @Override
    public void initView() {
        // The fragment itself is the click listener, and doOnClick branches on these same view
        // ids.
        rlStore.setOnClickListener(this);
        rlPickedUp.setOnClickListener(this);
        rlLogistics.setOnClickListener(this);
        tvAbout.setOnClickListener(this);

        // The badges are created up front so the count callback only has to bind and update them.
        mStoreBadeView = new QBadgeView(getContext());
        mPickedUpBadeView = new QBadgeView(getContext());
        mLogisticsBadeView = new QBadgeView(getContext());

    }

    @Override
    public void initData() {
        // The notice is requested only here, once per initData, unlike the counts, which are
        // refreshed on every resume.
        loadNotice();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void doOnClick(View view) {
        if (view.getId() == R.id.rl_store) {
            MallNewOrderBaseActivity.launch(getActivity(), 1);
        } else if (view.getId() == R.id.rl_picked_up) {
            MallNewOrderBaseActivity.launch(getActivity(), 2);
        } else if (view.getId() == R.id.rl_logistics) {
            MallNewOrderBaseActivity.launch(getActivity(), 3);
        } else if (view.getId() == R.id.tv_about) {
            String url = "https://mall-about.example/#/";
            SimpleBrowserActivity.startBrowserSimple(getActivity(),"关于掌心商城",url);
        }
    }

    /**
     * Requests the mall notice. A successful, non-null result fills the title and content and
     * makes rlNotice visible. A failure, a network error or a null result leaves the notice views
     * unchanged.
     */
    private void loadNotice() {
        FastNetWorkMallNew.getInstance().getNotice(new ResponseCallBack<BaseResponse<MallNotice>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<MallNotice>> response) {
                // The response can arrive after the fragment is detached, so views are touched
                // only while it is still added to an activity.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                if (response.body().getResult() == null) {
                    return;
                }

                MallNotice mallNotice = response.body().getResult();
                rlNotice.setVisibility(View.VISIBLE);
                //标题
                tvTitle.setText(!TextUtils.isEmpty(mallNotice.getTitle()) ? mallNotice.getTitle() : "");
                //内容
                if (!TextUtils.isEmpty(mallNotice.getContent())) {
                    String content = "　　" + mallNotice.getContent();
                    tvContent.setText(content);
                } else {
                    tvContent.setText("");
                }
            }

            @Override
            public void onFailed(String msg, int returnCode) {

            }
            @Override
            public void onNetworkError(String msg) {

            }
        });
    }

    /**
     * Fetches the order counts per channel and pushes each into its badge. With no login it
     * returns before any request, so the badges keep whatever they last showed.
     */
    private void loadMessage() {
        if(!UserConfig.isLogin()){
            return;
        }
        FastNetWorkMallNew.getInstance().getCenterCount(new ResponseCallBack<BaseResponse<OrderCenterCount>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<OrderCenterCount>> response) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                if (response.body().getResult() == null) {
                    return;
                }
                OrderCenterCount orderCenterCount = response.body().getResult();

                // Each count is matched to its row: getUseAtStore to the store dot, getSelfLifting
                // to the picked-up dot and getExpressHome to the logistics dot.
                updateMsgCount(mStoreBadeView,rlStoreDot,orderCenterCount.getUseAtStore());
                updateMsgCount(mPickedUpBadeView,rlPickedUpDot,orderCenterCount.getSelfLifting());
                updateMsgCount(mLogisticsBadeView,rlLogisticsDot,orderCenterCount.getExpressHome());

            }

            @Override
            public void onFailed(String msg, int returnCode) {

            }
            @Override
            public void onNetworkError(String msg) {

            }
        });
    }

    /**
     * ICON显示消息数
     *
     * @param view   展示消息数角标的view
     * @param number 消息数
     */
    private void updateMsgCount(QBadgeView badgeView,RelativeLayout view, int number) {
        if (badgeView != null) {
            badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.mall_order_dot));
            badgeView.bindTarget(view);
            badgeView.setBadgeGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // In QBadgeView a count of 0 hides the badge, so a channel with no orders shows no
            // marker.
            badgeView.setBadgeNumber(number);
            // Non-exact mode lets the library shorten large counts instead of printing every
            // digit.
            badgeView.setExactMode(false);
            badgeView.setShowShadow(false);
            badgeView.setBadgeTextSize(9, true);
        }
    }

    /**
     * Refreshing here covers a return from the order screens opened by doOnClick.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadMessage();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again through hide/show does not get onResume, so the counts are
        // reloaded here when it becomes visible.
        if (!hidden) {
            loadMessage();
        }
    }

}
