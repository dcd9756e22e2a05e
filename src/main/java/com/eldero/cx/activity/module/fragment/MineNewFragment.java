/*
 * Drives the "mine" profile tab: a header with avatar, nickname, gender, signature and
 * verification state, counters for praise, follows, fans and points, a grid of common services,
 * and up to six coupon tiles, with taps sending the user to other screens. initView builds the two
 * service adapters on the shared serviceLabels list and registers the fragment as click listener,
 * and initData requests the service list. onResume and onHiddenChanged(false) both call
 * refreshUserInfo, which paints the login-dependent header and fires the stats and coupon
 * requests. Their responses replace focusAndFansNum and couponPages, which doOnClick reads later.
 * An EventServiceSet event reloads the service list.
 */
package com.eldero.cx.activity.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.activity.CollectionActivity;
import com.eldero.cx.activity.module.activity.FansActivity;
import com.eldero.cx.activity.module.activity.GradeActivity;
import com.eldero.cx.activity.module.activity.PointsActivity;
import com.eldero.cx.activity.module.activity.MyPostActivity;
import com.eldero.cx.activity.module.activity.NotifyBaseActivity;
import com.eldero.cx.activity.module.activity.PersonalInformationActivity;
import com.eldero.cx.activity.module.activity.ServiceSetActivity;
import com.eldero.cx.activity.module.activity.SetActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.UpdateAutographActivity;
import com.eldero.cx.activity.module.activity.zxing.ZxingActivity;
import com.eldero.cx.activity.module.adapter.ServiceUserAdapter;
import com.eldero.cx.activity.module.eventbus.EventServiceSet;
import com.eldero.cx.activity.module.model.FocusAndFansNum;
import com.eldero.cx.activity.module.model.PageConfig;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.ZXServiceUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * desc   :  我的（新改版）
 */
public class MineNewFragment extends BaseFragment {

    /**
     * Every field below is injected by ButterKnife from the layout given by getLayoutId, so each
     * id must exist in that layout; the methods that follow use these views without null checks.
     */
    @BindView(R.id.iv_scan)
    public ImageView ivScan;
    @BindView(R.id.iv_set)
    public ImageView ivSet;
    @BindView(R.id.civ_mine_head)
    public CircleImageView civMineHead;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_grade_start_btn)
    public TextView tvGradeStartBtn;
    @BindView(R.id.tv_autograph)
    public TextView tvAutograph;
    @BindView(R.id.rl_head_top)
    public RelativeLayout rlHeadTop;
    @BindView(R.id.iv_grade)
    public ImageView ivGrade;
    @BindView(R.id.tv_grade)
    public TextView tvGrade;
    @BindView(R.id.rl_grade)
    public RelativeLayout rlGrade;
    @BindView(R.id.rl_grade_start)
    public RelativeLayout rlGradeStart;
    @BindView(R.id.tv_grade_start)
    public TextView tvGradeStart;
    @BindView(R.id.rl_collection)
    public RelativeLayout rlCollection;
    @BindView(R.id.rl_history)
    public RelativeLayout rlHistory;
    @BindView(R.id.rl_notice)
    public RelativeLayout rlNotice;
    @BindView(R.id.rl_my_praise)
    public RelativeLayout rlMyPraise;
    @BindView(R.id.rl_my_follow)
    public RelativeLayout rlMyFollow;
    @BindView(R.id.rl_my_fans)
    public RelativeLayout rlMyFans;
    @BindView(R.id.rl_publish)
    public RelativeLayout rlPublish;
    @BindView(R.id.tv_praise_num)
    public TextView tvPraiseNum;
    @BindView(R.id.tv_follow_num)
    public TextView tvFollowNum;
    @BindView(R.id.tv_fans_num)
    public TextView tvFansNum;
    @BindView(R.id.rl_points)
    public RelativeLayout rlPoints;
    @BindView(R.id.rl_gold)
    public RelativeLayout rlGold;
    @BindView(R.id.rl_red_envelopes)
    public RelativeLayout rlRedEnvelopes;
    @BindView(R.id.rl_coupons)
    public RelativeLayout rlCoupons;
    /**
     * Shows the points string from the stats response with the 积分 suffix, and is blanked when
     * logged out.
     */
    @BindView(R.id.tv_points_num)
    public TextView tvPointsNum;
    @BindView(R.id.tv_gold_num)
    public TextView tvGoldNum;
    /**
     * Shown only while the service list has five or fewer entries; it is swapped for the expand
     * arrow when there are more.
     */
    @BindView(R.id.view_service_divider)
    public View viewServiceDivider;
    /**
     * Collapsed grid, holding at most the first five services.
     */
    @BindView(R.id.rcv_service)
    public RecyclerView rcvService;
    /**
     * Expand/collapse arrow; applyServiceLabels makes it visible only when there are more than
     * five services.
     */
    @BindView(R.id.iv_service_more)
    public ImageView ivServiceMore;
    @BindView(R.id.tv_service_set)
    public TextView tvServiceSet;
    @BindView(R.id.rl_service)
    public RelativeLayout rlService;
    /**
     * Expanded grid holding every service; doOnClick shows it in place of rcvService.
     */
    @BindView(R.id.rcv_service_more)
    public RecyclerView rcvServiceMore;
    /**
     * The coupon tiles come in six groups (rlCoupon, then One to Five), each a layout, icon, title
     * and subtitle; updateCouponViews fills them by position and doOnClick opens the page at the
     * same position.
     */
    @BindView(R.id.rl_coupon)
    public RelativeLayout rlCoupon;
    @BindView(R.id.iv_coupon)
    public ImageView ivCoupon;
    @BindView(R.id.tv_coupon)
    public TextView tvCoupon;
    @BindView(R.id.tv_coupon_explain)
    public TextView tvCouponExplain;
    @BindView(R.id.rl_coupon_one)
    public RelativeLayout rlCouponOne;
    @BindView(R.id.iv_coupon_one)
    public ImageView ivCouponOne;
    @BindView(R.id.tv_coupon_one)
    public TextView tvCouponOne;
    @BindView(R.id.tv_coupon_explain_one)
    public TextView tvCouponExplainOne;
    @BindView(R.id.rl_coupon_two)
    public RelativeLayout rlCouponTwo;
    @BindView(R.id.iv_coupon_two)
    public ImageView ivCouponTwo;
    @BindView(R.id.tv_coupon_two)
    public TextView tvCouponTwo;
    @BindView(R.id.tv_coupon_explain_two)
    public TextView tvCouponExplainTwo;
    @BindView(R.id.rl_coupon_three)
    public RelativeLayout rlCouponThree;
    @BindView(R.id.iv_coupon_three)
    public ImageView ivCouponThree;
    @BindView(R.id.tv_coupon_three)
    public TextView tvCouponThree;
    @BindView(R.id.tv_coupon_explain_three)
    public TextView tvCouponExplainThree;
    @BindView(R.id.rl_coupon_four)
    public RelativeLayout rlCouponFour;
    @BindView(R.id.iv_coupon_four)
    public ImageView ivCouponFour;
    @BindView(R.id.tv_coupon_four)
    public TextView tvCouponFour;
    @BindView(R.id.tv_coupon_explain_four)
    public TextView tvCouponExplainFour;
    @BindView(R.id.rl_coupon_five)
    public RelativeLayout rlCouponFive;
    @BindView(R.id.iv_coupon_five)
    public ImageView ivCouponFive;
    @BindView(R.id.tv_coupon_five)
    public TextView tvCouponFive;
    @BindView(R.id.tv_coupon_explain_five)
    public TextView tvCouponExplainFive;

    //收起时显示的常用服务（最多五个）
    public ServiceUserAdapter serviceAdapter;
    //展开时显示的全部常用服务
    public ServiceUserAdapter serviceMoreAdapter;
    /**
     * 关注，粉丝
     */
    public FocusAndFansNum focusAndFansNum = new FocusAndFansNum();

    /**
     * 常用服务
     */
    public List<ThemeLabel> serviceLabels = new ArrayList<>();

    //是否展开常用服务
    public boolean serviceMoreExpanded;

    /**
     * 卡券
     */
    public List<PageConfig> couponPages = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_new;
    }

    /**
     * Builds the service grids first, then passes the fragment itself as the click listener for
     * each tappable view; doOnClick switches on these same ids, so a view added here needs a
     * matching case there.
     */
    @Override
    public void initView() {
        //初始化常用服务
        initServiceViews();
        rlHeadTop.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        ivSet.setOnClickListener(this);
        tvAutograph.setOnClickListener(this);
        rlCollection.setOnClickListener(this);
        rlHistory.setOnClickListener(this);
        rlNotice.setOnClickListener(this);
        rlMyPraise.setOnClickListener(this);
        rlMyFollow.setOnClickListener(this);
        rlMyFans.setOnClickListener(this);
        rlPublish.setOnClickListener(this);
        rlPoints.setOnClickListener(this);
        rlGold.setOnClickListener(this);
        rlRedEnvelopes.setOnClickListener(this);
        rlCoupons.setOnClickListener(this);
        tvServiceSet.setOnClickListener(this);
        ivServiceMore.setOnClickListener(this);
        tvGradeStartBtn.setOnClickListener(this);
        // The six coupon tiles get listeners even while hidden; doOnClick checks the list size
        // before using one.
        rlCoupon.setOnClickListener(this);
        rlCouponOne.setOnClickListener(this);
        rlCouponTwo.setOnClickListener(this);
        rlCouponThree.setOnClickListener(this);
        rlCouponFour.setOnClickListener(this);
        rlCouponFive.setOnClickListener(this);

    }

    /**
     * Only the service list is requested here; stats and coupons are requested by refreshUserInfo
     * on every resume or show.
     */
    @Override
    public void initData() {
        //请求常用服务
        loadServiceLabels();
    }

    /**
     * Listeners are registered in initView instead, so nothing is done here.
     */
    @Override
    public void initListener() {

    }

    /**
     * Dispatches on the tapped view's id. Most targets need a logged-in user and sit behind
     * UserConfig.checkLogin, which returns a boolean; scanning and settings open without that
     * check.
     */
    @Override
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_head_top://点击头像
                // Some cases pass getActivity() and others getContext() to checkLogin; inside an
                // attached fragment both refer to the host.
                if (UserConfig.checkLogin(getActivity())) {
                    PersonalInformationActivity.start(getActivity());
                }
                break;
            case R.id.iv_scan: //扫码
                // Opens without a login check.
                ZxingActivity.start(getActivity());
                break;
            case R.id.iv_set: //点击设置
                // Settings also opens without a login check.
                SetActivity.start(getActivity());
                break;
            case R.id.tv_autograph://修改签名
                if (UserConfig.checkLogin(getActivity())) {
                    UpdateAutographActivity.start(getActivity());
                }
                break;
            case R.id.rl_collection://收藏
                if (UserConfig.checkLogin(getActivity())) {
                    // Collection and history share one screen, told apart by the second argument:
                    // 0 from the collection entry, 1 from the history entry.
                    CollectionActivity.start(getActivity(), 0);
                }
                break;
            case R.id.rl_history://历史记录
                if (UserConfig.checkLogin(getActivity())) {
                    CollectionActivity.start(getActivity(), 1);
                }
                break;
            case R.id.rl_notice://消息列表
                if (UserConfig.checkLogin(getActivity())) {
                    NotifyBaseActivity.start(getActivity());
                }
                break;
            case R.id.rl_my_follow://关注
                if (UserConfig.checkLogin(getActivity())) {
                    // Follow and fans share FansActivity: 1 from the follow entry, 0 from the fans
                    // entry.
                    FansActivity.start(getActivity(), 1);
                }
                break;
            case R.id.rl_my_fans://粉丝
                if (UserConfig.checkLogin(getActivity())) {
                    FansActivity.start(getActivity(), 0);
                }
                break;
            case R.id.rl_publish://我的帖子
                if (UserConfig.checkLogin(getActivity())) {
                    MyPostActivity.start(getActivity());
                }
                break;
            case R.id.rl_points://我的积分
                if (UserConfig.checkLogin(getActivity())) {
                    // The points passed here come from the last successful stats response.
                    // Before that response arrives, they are null and the points page asks
                    // for the total itself (-1).
                    PointsActivity.start(getActivity(), focusAndFansNum.getPoints() == null ? -1 : Integer.parseInt(focusAndFansNum.getPoints()));
                }
                break;
            // The gold entry has a listener but takes no action in this switch.
            case R.id.rl_gold: //金币
                break;
            case R.id.rl_red_envelopes://红包
                // Red envelopes and the card entry below only show a fixed toast.
                showToast("我的红包");
                break;
            case R.id.rl_coupons://卡券
                showToast("我的卡券");
                break;
            // Shown only when the cached user's auth sign is not 0, as set in refreshUserInfo.
            case R.id.tv_grade_start_btn://实名认证
                if (UserConfig.checkLogin(getContext())) {
                    GradeActivity.start(getActivity());
                }
                break;
            // After the service settings screen, an EventServiceSet event received by
            // onEventMainThread reloads the grid.
            case R.id.tv_service_set://常用服务设置
                if (UserConfig.checkLogin(getContext())) {
                    ServiceSetActivity.start(getActivity());
                }
                break;
            case R.id.iv_service_more://展开收起常用服务
                // Flips between the two grids. Starting from false, the first tap sets true, hides
                // rcvService, shows rcvServiceMore and sets the up arrow; a second tap restores
                // the collapsed grid and the down arrow.
                serviceMoreExpanded = !serviceMoreExpanded;
                rcvService.setVisibility(serviceMoreExpanded ? View.GONE : View.VISIBLE);
                rcvServiceMore.setVisibility(serviceMoreExpanded ? View.VISIBLE : View.GONE);
                ivServiceMore.setImageResource(serviceMoreExpanded ? R.drawable.icon_home_friend_up : R.drawable.icon_home_friend_down);
                break;
            // Each coupon case checks that couponPages has an entry at its own index before
            // reading it, so a tile tapped before or without a loaded list does nothing instead of
            // throwing.
            case R.id.rl_coupon://卡券
                if (UserConfig.checkLogin(getContext())) {
                    if (couponPages.size() > 0){
                        // The page's title and its URL, passed through StringUtils.formatUrl, are
                        // handed to the in-app browser along with the JUMP_TYPE_REFRESH mode.
                        SimpleBrowserActivity.start(getActivity(), couponPages.get(0).getTitle(), StringUtils.formatUrl(couponPages.get(0).getUrl()), SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                    }
                }
                break;
            case R.id.rl_coupon_one://卡券
                if (UserConfig.checkLogin(getContext())) {
                    if (couponPages.size() > 1){
                        SimpleBrowserActivity.start(getActivity(), couponPages.get(1).getTitle(), StringUtils.formatUrl(couponPages.get(1).getUrl()), SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                    }
                }
                break;
            case R.id.rl_coupon_two://卡券
                if (UserConfig.checkLogin(getContext())) {
                    if (couponPages.size() > 2){
                        SimpleBrowserActivity.start(getActivity(), couponPages.get(2).getTitle(), StringUtils.formatUrl(couponPages.get(2).getUrl()), SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                    }
                }
                break;
            case R.id.rl_coupon_three://卡券
                if (UserConfig.checkLogin(getContext())) {
                    if (couponPages.size() > 3){
                        SimpleBrowserActivity.start(getActivity(), couponPages.get(3).getTitle(), StringUtils.formatUrl(couponPages.get(3).getUrl()), SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                    }
                }
                break;
            case R.id.rl_coupon_four://卡券
                if (UserConfig.checkLogin(getContext())) {
                    if (couponPages.size() > 4){
                        SimpleBrowserActivity.start(getActivity(), couponPages.get(4).getTitle(), StringUtils.formatUrl(couponPages.get(4).getUrl()), SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                    }
                }
                break;
            case R.id.rl_coupon_five://卡券
                if (UserConfig.checkLogin(getContext())) {
                    // The last tile reads index 5, so it needs at least six pages.
                    if (couponPages.size() > 5){
                        SimpleBrowserActivity.start(getActivity(), couponPages.get(5).getTitle(), StringUtils.formatUrl(couponPages.get(5).getUrl()), SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                    }
                }
                break;
        }
    }

    /**
     * A fragment switched by hide/show transactions does not get onResume when shown again, so
     * becoming visible also triggers a refresh.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible refreshes; hiding does nothing extra.
        if (!hidden) {
          refreshUserInfo();
        }
    }

    /**
     * Runs on every resume, so returning from the profile, signature or grade screens shows
     * current data. Each call sends the stats request (when logged in) and the coupon request
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * 初始化常用服务
     */
    private void initServiceViews() {
        // Nested scrolling is turned off so the grid scrolls with the outer page instead of on its
        // own.
        rcvService.setNestedScrollingEnabled(false);
        // Five columns, matching the five-item cap of the collapsed grid.
        rcvService.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // Both adapters are constructed with the same serviceLabels list instance;
        // applyServiceLabels fills that list in place rather than replacing it.
        serviceAdapter = new ServiceUserAdapter(getActivity(), R.layout.item_service_function, serviceLabels, false);
        rcvService.setAdapter(serviceAdapter);
        // A tap on a service hands the tapped label to ZXServiceUtils.openService.
        serviceAdapter.setOnItemClickListener(label -> ZXServiceUtils.openService(getContext(), label));

        rcvServiceMore.setNestedScrollingEnabled(false);
        rcvServiceMore.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        serviceMoreAdapter = new ServiceUserAdapter(getActivity(), R.layout.item_service_function, serviceLabels, false);
        rcvServiceMore.setAdapter(serviceMoreAdapter);
        serviceMoreAdapter.setOnItemClickListener(label -> ZXServiceUtils.openService(getContext(), label));

        // A new fragment starts with an empty list, so the whole service section stays hidden
        // until a response with at least one entry arrives.
        rlService.setVisibility(serviceLabels == null || !(serviceLabels.size() > 0) ? View.GONE : View.VISIBLE);
    }

    /**
     * 获取常用服务
     */
    private void loadServiceLabels() {
        // The callback is built with the host activity. Success goes through applyServiceLabels;
        // failures only toast.
        FastNetWork.getInstance().getCommonlyServiceList(new ResponseCallBack<BaseResponse<List<ThemeLabel>>>(getActivity()) {
                    @Override
                    public void onSucceed(Response<BaseResponse<List<ThemeLabel>>> response) {
                        // The response can land after the fragment is detached; returning here
                        // keeps the views from being touched.
                        if (getActivity() == null || !isAdded()) {
                            return;
                        }
                        // A null result leaves the services already shown in place.
                        if (response.body().getResult() == null) {
                            return;
                        }
                        applyServiceLabels(response.body().getResult());
                    }

                    @Override
                    public void onFailed(String message, int code) {
                        // Falls back to a fixed message when the server sends none.
                        showToast(message == null ? "获取常用服务失败" : message);
                    }

                    @Override
                    public void onNetworkError(String message) {
                        showToast(message == null ? "获取常用服务失败" : message);
                    }
                });
    }

    /**
     * 刷新我的关注和粉丝数
     */
    private void loadUserStats() {
        // Fills the counters, level, gender icon and signature, and writes sex and signature back
        // into the cached user.
        FastNetWork.getInstance().getPersonFocusNumAndFansNum(new ResponseCallBack<BaseResponse<FocusAndFansNum>>(getActivity()) {
                    @Override
                    public void onSucceed(Response<BaseResponse<FocusAndFansNum>> response) {
                        // A null result keeps the previous stats object and what is on screen.
                        if (response.body().getResult() == null) {
                            return;
                        }
                        // The field is replaced before the isAdded check. A response that arrives
                        // after the fragment is detached still updates the points later passed to
                        // PointsActivity, but no views are touched.
                        focusAndFansNum = response.body().getResult();
                        // Views are updated only while attached.
                        if (!isAdded() || focusAndFansNum == null) {
                            return;
                        }
                        // The counts are passed through String.valueOf before display.
                        tvPraiseNum.setText(String.valueOf(focusAndFansNum.getTotalPraiseNum()));
                        tvFansNum.setText(String.valueOf(focusAndFansNum.getFansNum()));
                        tvFollowNum.setText(String.valueOf(focusAndFansNum.getFocusNum()));
                        tvPointsNum.setText(focusAndFansNum.getPoints() + "积分");
                        // With a level icon URL the image is loaded through ImageLoader; otherwise
                        // the default grade drawable is shown.
                        if (focusAndFansNum.getLevelIcon() != null) {
                            ImageLoader.loadImage(getContext(), focusAndFansNum.getLevelIcon(), ivGrade);
                        } else {
                            ivGrade.setImageResource(R.drawable.icon_mine_grade);
                        }
                        tvGrade.setText(!TextUtils.isEmpty(focusAndFansNum.getLevelTitle()) ? focusAndFansNum.getLevelTitle() : "V0");//没有等级显示默认V0
                        //根据性别设置昵称旁的性别图标
                        int sex = focusAndFansNum.getSex();
                        // The sex variable is reused to hold a drawable id: 0 gives the woman
                        // icon, 1 the male icon, and any other value (2, or -1, for example) the
                        // unknown icon.
                        if (sex == 0) {
                            sex = R.drawable.icon_mine_gender_woman;//女
                        } else if (sex == 1) {
                            sex = R.drawable.icon_mine_gender_male;//男
                        } else {
                            sex = R.drawable.icon_mine_gender_no;//未知
                        }
                        // setCompoundDrawables draws a drawable using the bounds it already has,
                        // so the intrinsic bounds are set first; without them the icon would have
                        // zero size.
                        Drawable gender = getResources().getDrawable(sex);
                        if (gender != null) {
                            gender.setBounds(0, 0, gender.getIntrinsicWidth(), gender.getIntrinsicHeight());
                            tvNickname.setCompoundDrawables(null, null, gender, null);
                        }
                        // An empty or null signature shows the placeholder text instead.
                        tvAutograph.setText(!TextUtils.isEmpty(focusAndFansNum.getPersonalSignature()) ? focusAndFansNum.getPersonalSignature() : "这家伙很懒，什么都没有写~");
                        // The server's sex and signature overwrite the cached user, and saveUser
                        // stores that object, so other screens reading UserConfig.mUserBasicInfo
                        // see the same values.
                        UserConfig.mUserBasicInfo.setSex(focusAndFansNum.getSex());
                        UserConfig.mUserBasicInfo.setPersonalSignature(focusAndFansNum.getPersonalSignature());
                        UserConfig.saveUser(UserConfig.mUserBasicInfo);
                    }

                    // Failures are ignored; the last shown counters stay on screen.
                    @Override
                    public void onFailed(String message, int code) {
                    }

                    @Override
                    public void onNetworkError(String message) {
                    }
                });
    }

    /**
     * 刷新登录状态
     */
    private void refreshUserInfo() {
        // Stats are fetched only when logged in. The header fields below are set on every call,
        // and the coupon request at the end is also made on every call.
        if (UserConfig.isLogin()) {
            loadUserStats();
        }
        // Without a cached user or avatar URL, the default head drawable is shown.
        if (UserConfig.mUserBasicInfo != null && UserConfig.mUserBasicInfo.getAvatar() != null) {
            ImageLoader.loadAvatar(getContext(), UserConfig.mUserBasicInfo.getAvatar(), civMineHead);
        } else {
            civMineHead.setImageResource(R.drawable.icon_default_user_head);
        }
        rlGrade.setVisibility(UserConfig.isLogin() ? View.VISIBLE : View.GONE);
        // The nickname comes from the cached user when logged in; otherwise a fixed "未登录" label is
        // shown.
        tvNickname.setText(UserConfig.isLogin() ? UserConfig.mUserBasicInfo.getNickName() : "未登录");
        tvAutograph.setVisibility(UserConfig.isLogin() ? View.VISIBLE : View.GONE);
        rlGradeStart.setVisibility(UserConfig.isLogin() ? View.VISIBLE : View.GONE);
        // These two lines read mUserBasicInfo whether or not the user is logged in. Auth sign 0
        // shows the verified text and hides the button; any other value shows the unverified text
        // and the button.
        tvGradeStart.setText(UserConfig.mUserBasicInfo.getAuthSign() == 0 ? "已实名认证" : "未实名认证");
        tvGradeStartBtn.setVisibility(UserConfig.mUserBasicInfo.getAuthSign() == 0 ? View.GONE : View.VISIBLE);
        // On logout, the gender icon and every counter are blanked so the previous account's
        // values do not stay on screen.
        if (!UserConfig.isLogin()) {
            tvNickname.setCompoundDrawables(null, null, null, null);
            tvPraiseNum.setText("");
            tvFollowNum.setText("");
            tvFansNum.setText("");
            tvPointsNum.setText("");
            tvGoldNum.setText("");
        }

        // Coupons load whether or not the user is logged in; opening one still requires login in
        // doOnClick.
        loadCouponPages();
    }

    /**
     * 获取页面列表
     */
    private void loadCouponPages() {
        // On success the pages replace couponPages and the tiles are redrawn; failures are ignored
        // and the earlier tiles stay.
        FastNetWork.getInstance().getPageConfig(new ResponseCallBack<BaseResponse<List<PageConfig>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<PageConfig>>> response) {
                // As with the service request, a late response after detach is dropped before any
                // view is touched.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // A null result keeps the previous list and tiles.
                if (response.body().getResult() == null) {
                    return;
                }
                // The field is replaced with the response list rather than copied into. No adapter
                // holds it; it is only read by updateCouponViews and doOnClick.
                couponPages = response.body().getResult();
                updateCouponViews();
            }

            @Override
            public void onFailed(String message, int code) {
            }

            @Override
            public void onNetworkError(String message) {
            }
        });
    }

    /**
     * Only a RESULT_OK from the request code UpdateAutographActivity.REQUEST_CODE updates a view,
     * setting the signature text from the cached user's getNickName(); any other result only goes
     * to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == UpdateAutographActivity.REQUEST_CODE) {
                tvAutograph.setText(UserConfig.mUserBasicInfo.getNickName());
            }
        }
        // The result is passed on to the base implementation after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * EventBus delivers this on the main thread, so views may be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventServiceSet eventServiceSet) {
        // A reload happens only if the fragment is attached, the adapters exist
        // (applyServiceLabels needs them), and the event reports a change.
        if (isAdded() && serviceAdapter != null && eventServiceSet != null && eventServiceSet.isChanged()) {
            loadServiceLabels();
        }
    }

    /**
     * Refills serviceLabels in place, so the list the adapters were built with stays the same
     * object. With 8 labels the section, arrow and both grids are set up, the divider is hidden,
     * the collapsed grid gets the first 5 and the expanded grid all 8. With 3 labels the arrow is
     * hidden, the divider shown and both grids get all 3. With 0 the section is hidden.
     */
    private void applyServiceLabels(List<ThemeLabel> serviceLabelList) {
        serviceLabels.clear();
        serviceLabels.addAll(serviceLabelList);
        rlService.setVisibility(serviceLabels.size() > 0 ? View.VISIBLE : View.GONE);
        // The arrow and divider are shown in opposite cases: more than five entries shows the
        // arrow, five or fewer shows the divider.
        ivServiceMore.setVisibility(serviceLabels.size() > 5 ? View.VISIBLE : View.GONE);
        viewServiceDivider.setVisibility(serviceLabels.size() <= 5 ? View.VISIBLE : View.GONE);
        // The size check uses the incoming list, which now has the same contents as serviceLabels.
        if (CollectionUtils.isEmpty(serviceLabelList) || serviceLabelList.size() <= 5) {
            serviceAdapter.setNewData(serviceLabels);
        } else {
            // subList gives a view of the first five entries of serviceLabels, not a separate
            // list.
            serviceAdapter.setNewData(serviceLabels.subList(0, 5));
        }
        // The expanded grid always receives the full list, whatever the expand state.
        serviceMoreAdapter.setNewData(serviceLabels);
    }

    /**
     * 卡券
     */
    private void updateCouponViews() {
        // Only the first six entries are shown; a list of 7 or more still takes the last branch
        // and fills slots 0 to 5, and the rest stay hidden. A list of 0 hides every slot. The
        // slots run rlCoupon, rlCouponOne through rlCouponFive and match couponPages indexes 0 to
        // 5, so doOnClick must use the same order.
        if (couponPages.size() == 0){
            // With no pages, all six tiles are hidden.
            rlCoupon.setVisibility(View.GONE);
            rlCouponOne.setVisibility(View.GONE);
            rlCouponTwo.setVisibility(View.GONE);
            rlCouponThree.setVisibility(View.GONE);
            rlCouponFour.setVisibility(View.GONE);
            rlCouponFive.setVisibility(View.GONE);
        }else if (couponPages.size() == 1){
            // Each shown tile loads its icon through ImageLoader and sets title and subtitle,
            // putting an empty string where the value is null or empty.
            rlCoupon.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), couponPages.get(0).getIcon(), ivCoupon);
            tvCoupon.setText(!TextUtils.isEmpty( couponPages.get(0).getTitle()) ? couponPages.get(0).getTitle() : "");
            tvCouponExplain.setText(!TextUtils.isEmpty(couponPages.get(0).getSubTitle())? couponPages.get(0).getSubTitle() : "");

            // With one page, only the first tile stays visible.
            rlCouponOne.setVisibility(View.GONE);
            rlCouponTwo.setVisibility(View.GONE);
            rlCouponThree.setVisibility(View.GONE);
            rlCouponFour.setVisibility(View.GONE);
            rlCouponFive.setVisibility(View.GONE);
        }else if (couponPages.size() == 2){
            rlCoupon.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), couponPages.get(0).getIcon(), ivCoupon);
            tvCoupon.setText(!TextUtils.isEmpty( couponPages.get(0).getTitle()) ? couponPages.get(0).getTitle() : "");
            tvCouponExplain.setText(!TextUtils.isEmpty(couponPages.get(0).getSubTitle())? couponPages.get(0).getSubTitle() : "");

            rlCouponOne.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), couponPages.get(1).getIcon(), ivCouponOne);
            tvCouponOne.setText(!TextUtils.isEmpty( couponPages.get(1).getTitle()) ? couponPages.get(1).getTitle() : "");
            tvCouponExplainOne.setText(!TextUtils.isEmpty(couponPages.get(1).getSubTitle())? couponPages.get(1).getSubTitle() : "");

            // With two pages, tiles two to five are hidden.
            rlCouponTwo.setVisibility(View.GONE);
            rlCouponThree.setVisibility(View.GONE);
            rlCouponFour.setVisibility(View.GONE);
            rlCouponFive.setVisibility(View.GONE);
        }else if (couponPages.size() == 3){
            rlCoupon.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), couponPages.get(0).getIcon(), ivCoupon);
            tvCoupon.setText(!TextUtils.isEmpty( couponPages.get(0).getTitle()) ? couponPages.get(0).getTitle() : "");
            tvCouponExplain.setText(!TextUtils.isEmpty(couponPages.get(0).getSubTitle())? couponPages.get(0).getSubTitle() : "");

            rlCouponOne.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), couponPages.get(1).getIcon(), ivCouponOne);
            tvCouponOne.setText(!TextUtils.isEmpty( couponPages.get(1).getTitle()) ? couponPages.get(1).getTitle() : "");
            tvCouponExplainOne.setText(!TextUtils.isEmpty(couponPages.get(1).getSubTitle())? couponPages.get(1).getSubTitle() : "");

            rlCouponTwo.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), couponPages.get(2).getIcon(), ivCouponTwo);
            tvCouponTwo.setText(!TextUtils.isEmpty( couponPages.get(2).getTitle()) ? couponPages.get(2).getTitle() : "");
            tvCouponExplainTwo.setText(!TextUtils.isEmpty(couponPages.get(2).getSubTitle())? couponPages.get(2).getSubTitle() : "");

            // Three pages fill the first three tiles and hide the last three.
            rlCouponThree.setVisibility(View.GONE);
            rlCouponFour.setVisibility(View.GONE);
            rlCouponFive.setVisibility(View.GONE);
        }else if (couponPages.size() == 4){
            rlCoupon.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), couponPages.get(0).getIcon(), ivCoupon);
            tvCoupon.setText(!TextUtils.isEmpty( couponPages.get(0).getTitle()) ? couponPages.get(0).getTitle() : "");
            tvCouponExplain.setText(!TextUtils.isEmpty(couponPages.get(0).getSubTitle())? couponPages.get(0).getSubTitle() : "");

            rlCouponOne.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), couponPages.get(1).getIcon(), ivCouponOne);
            tvCouponOne.setText(!TextUtils.isEmpty( couponPages.get(1).getTitle()) ? couponPages.get(1).getTitle() : "");
            tvCouponExplainOne.setText(!TextUtils.isEmpty(couponPages.get(1).getSubTitle())? couponPages.get(1).getSubTitle() : "");

            rlCouponTwo.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), couponPages.get(2).getIcon(), ivCouponTwo);
            tvCouponTwo.setText(!TextUtils.isEmpty( couponPages.get(2).getTitle()) ? couponPages.get(2).getTitle() : "");
            tvCouponExplainTwo.setText(!TextUtils.isEmpty(couponPages.get(2).getSubTitle())? couponPages.get(2).getSubTitle() : "");

            rlCouponThree.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), couponPages.get(3).getIcon(), ivCouponThree);
            tvCouponThree.setText(!TextUtils.isEmpty( couponPages.get(3).getTitle()) ? couponPages.get(3).getTitle() : "");
            tvCouponExplainThree.setText(!TextUtils.isEmpty(couponPages.get(3).getSubTitle())? couponPages.get(3).getSubTitle() : "");

            // Four pages leave tiles four and five hidden.
            rlCouponFour.setVisibility(View.GONE);
            rlCouponFive.setVisibility(View.GONE);
        }else if (couponPages.size() == 5){
            rlCoupon.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), couponPages.get(0).getIcon(), ivCoupon);
            tvCoupon.setText(!TextUtils.isEmpty( couponPages.get(0).getTitle()) ? couponPages.get(0).getTitle() : "");
            tvCouponExplain.setText(!TextUtils.isEmpty(couponPages.get(0).getSubTitle())? couponPages.get(0).getSubTitle() : "");

            rlCouponOne.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), couponPages.get(1).getIcon(), ivCouponOne);
            tvCouponOne.setText(!TextUtils.isEmpty( couponPages.get(1).getTitle()) ? couponPages.get(1).getTitle() : "");
            tvCouponExplainOne.setText(!TextUtils.isEmpty(couponPages.get(1).getSubTitle())? couponPages.get(1).getSubTitle() : "");

            rlCouponTwo.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), couponPages.get(2).getIcon(), ivCouponTwo);
            tvCouponTwo.setText(!TextUtils.isEmpty( couponPages.get(2).getTitle()) ? couponPages.get(2).getTitle() : "");
            tvCouponExplainTwo.setText(!TextUtils.isEmpty(couponPages.get(2).getSubTitle())? couponPages.get(2).getSubTitle() : "");

            rlCouponThree.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), couponPages.get(3).getIcon(), ivCouponThree);
            tvCouponThree.setText(!TextUtils.isEmpty( couponPages.get(3).getTitle()) ? couponPages.get(3).getTitle() : "");
            tvCouponExplainThree.setText(!TextUtils.isEmpty(couponPages.get(3).getSubTitle())? couponPages.get(3).getSubTitle() : "");

            rlCouponFour.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), couponPages.get(4).getIcon(), ivCouponFour);
            tvCouponFour.setText(!TextUtils.isEmpty( couponPages.get(4).getTitle()) ? couponPages.get(4).getTitle() : "");
            tvCouponExplainFour.setText(!TextUtils.isEmpty(couponPages.get(4).getSubTitle())? couponPages.get(4).getSubTitle() : "");

            // Five pages leave only the last tile hidden.
            rlCouponFive.setVisibility(View.GONE);
        }else {
            // Reached for six or more pages; all six tiles are shown from indexes 0 to 5.
            rlCoupon.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), couponPages.get(0).getIcon(), ivCoupon);
            tvCoupon.setText(!TextUtils.isEmpty( couponPages.get(0).getTitle()) ? couponPages.get(0).getTitle() : "");
            tvCouponExplain.setText(!TextUtils.isEmpty(couponPages.get(0).getSubTitle())? couponPages.get(0).getSubTitle() : "");

            rlCouponOne.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), couponPages.get(1).getIcon(), ivCouponOne);
            tvCouponOne.setText(!TextUtils.isEmpty( couponPages.get(1).getTitle()) ? couponPages.get(1).getTitle() : "");
            tvCouponExplainOne.setText(!TextUtils.isEmpty(couponPages.get(1).getSubTitle())? couponPages.get(1).getSubTitle() : "");

            rlCouponTwo.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), couponPages.get(2).getIcon(), ivCouponTwo);
            tvCouponTwo.setText(!TextUtils.isEmpty( couponPages.get(2).getTitle()) ? couponPages.get(2).getTitle() : "");
            tvCouponExplainTwo.setText(!TextUtils.isEmpty(couponPages.get(2).getSubTitle())? couponPages.get(2).getSubTitle() : "");

            rlCouponThree.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), couponPages.get(3).getIcon(), ivCouponThree);
            tvCouponThree.setText(!TextUtils.isEmpty( couponPages.get(3).getTitle()) ? couponPages.get(3).getTitle() : "");
            tvCouponExplainThree.setText(!TextUtils.isEmpty(couponPages.get(3).getSubTitle())? couponPages.get(3).getSubTitle() : "");

            rlCouponFour.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), couponPages.get(4).getIcon(), ivCouponFour);
            tvCouponFour.setText(!TextUtils.isEmpty( couponPages.get(4).getTitle()) ? couponPages.get(4).getTitle() : "");
            tvCouponExplainFour.setText(!TextUtils.isEmpty(couponPages.get(4).getSubTitle())? couponPages.get(4).getSubTitle() : "");

            rlCouponFive.setVisibility(View.VISIBLE);
            // Index 5 is read only in this branch, where the list holds at least six entries.
            ImageLoader.loadImage(getContext(), couponPages.get(5).getIcon(), ivCouponFive);
            tvCouponFive.setText(!TextUtils.isEmpty( couponPages.get(5).getTitle()) ? couponPages.get(5).getTitle() : "");
            tvCouponExplainFive.setText(!TextUtils.isEmpty(couponPages.get(5).getSubTitle())? couponPages.get(5).getSubTitle() : "");
        }
    }
}
