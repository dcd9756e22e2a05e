/*
 * Builds a service screen whose layout is driven by a column list fetched through the presenter.
 * initView asks for the columns. showColumnList then sorts each resource by its spec code into
 * banner, grid, news and shortcut slots, and fires the follow-up banner and list requests with the
 * ids it collected. Those results come back through showBannerList, showLocalBanner, showLocalList
 * and showRefreshList. They share bannerList, textViews and viewpagerPoi to keep the banner title
 * and indicator dots in step with the pager. Shortcut clicks check the stored login info first. A
 * click on the cl_cxzwt tile while logged out is parked in nowResEntity, so that a later "登录成功"
 * RxBus event can finish the navigation.
 */
package com.eldero.android.product.application.cxproject.fuwu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenghj.android.utilslibrary.DensityUtils;
import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.NetworkUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseLazyFragment;
import com.eldero.android.platform.rxutils.RxBus;
import com.eldero.android.platform.rxutils.RxEventMsg;
import com.eldero.android.platform.widget.AutoScrollViewPager;
import com.eldero.android.platform.widget.MyGridView;
import com.eldero.android.product.R;
import com.eldero.android.product.application.activity.MyWebviewActivity;
import com.eldero.android.product.application.cxproject.fuwu.FuWuchaoshimoreActivity;
import com.eldero.android.product.application.cxproject.fuwu.activity.FuwuSearchAcitivity;
import com.eldero.android.product.application.cxproject.fuwu.adapter.FWInfolistBannerAdapter;
import com.eldero.android.product.application.cxproject.fuwu.adapter.FWchaoshiBannerAdapter;
import com.eldero.android.product.application.cxproject.fuwu.adapter.FuWuGridViewAdapter;
import com.eldero.android.product.application.cxproject.fuwu.adapter.ReMenfuwuAdapter;
import com.eldero.android.product.application.cxproject.fuwu.adapter.ZhenWuzixunAdapter;
import com.eldero.android.product.application.cxproject.fuwu.mvp.CXInfoListConstract;
import com.eldero.android.product.application.cxproject.fuwu.mvp.CXInfoListPresenter;
import com.eldero.android.product.application.cxproject.myeventbus.MessageEvent;
import com.eldero.android.product.application.cxproject.userlogin.activity.LoginWebviewActivity;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.application.view.myview.WrapContentListView;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.base.light.view.AddView;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.base.user.mvp.UserModel;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;

import rx.Subscription;
import rx.functions.Action1;

public class CXInfoListBannerFragment extends BaseLazyFragment<CXInfoListConstract.Presenter> implements CXInfoListConstract.View {

    @ViewInject(R.id.zhengwuzixun)
    private WrapContentListView zhengwuzixunlistview;

    @ViewInject(R.id.info_nodata_tv)
    private TextView refresh;

    @ViewInject(R.id.gridview_hotmarket)
    private MyGridView gridView_hotmarket;

    private FuWuGridViewAdapter fuWuGridViewAdapter;

    @ViewInject(R.id.remenyingyong)
    private MyGridView remenyingyonggridview;

    private ReMenfuwuAdapter reMenfuwuAdapter;

    @ViewInject(R.id.infolist_banner_viewpager1)
    private AutoScrollViewPager bannerVp1;

    private FWchaoshiBannerAdapter mfuwuBannerAdapter;

    @ViewInject(R.id.infolist_banner_viewpager)
    private AutoScrollViewPager bannerVp;

    @ViewInject(R.id.infolist_banner_rl)
    private RelativeLayout bannerRl;
    @ViewInject(R.id.aaa)
    private RelativeLayout bannerOuterLayout;
    @ViewInject(R.id.add_grad_view)
    private LinearLayout add_grad_view;

    private AddView myaddView;
    private FWInfolistBannerAdapter mBannerAdapter;

    /**
     * Column id passed in through newInstance under the "catid" key; every requestColUrl call in
     * this class reuses it.
     */
    private String catid;


    @ViewInject(R.id.infolist_banner_text)
    private TextView bannerTitle;
    private InfoListAdapter mListAdapter;
    /**
     * Shared by the banner callbacks, the page-change listener and pagerselectdian. It stays null
     * until a banner result arrives, and each read checks for null and for size before indexing.
     */
    private List<InfoListEntity.InfoEntity> bannerList;
    @ViewInject(R.id.rl_progressbar)
    private RelativeLayout rl_pb;
    @ViewInject(R.id.rl_search)
    private RelativeLayout rl_search;
    @ViewInject(R.id.myscrollview)
    private ScrollView myscrollview;

    @ViewInject(R.id.rl_nodata)
    private RelativeLayout rl_nodata;

    private String bannerId;
    private String resourceId;//政务资讯id
    private String remenyingyongId;//热门应用
    private String fuwuchaoshiId;//服务超市

    @ViewInject(R.id.dian)
    private LinearLayout dianLinear;
    /**
     * Indicator dots, one per bannerList index, rebuilt by pagerselectdian and restyled on every
     * scroll. An entry stays null when the fragment had no activity while the dots were built.
     */
    private TextView[] textViews;
    /**
     * Last raw pager position reported by onPageScrolled. It is always reduced modulo
     * bannerList.size() before use, so it may exceed the list length.
     */
    private int viewpagerPoi = 0;
    @ViewInject(R.id.title_fuwu)
    private TextView titleView;
    @ViewInject(R.id.item_relative1)
    private RelativeLayout item_relative1;

    @ViewInject(R.id.tx_zhengwuzixun)
    private TextView tx_zhengwuzixun;

    @ViewInject(R.id.tx_fuwuchaoshi)
    private TextView tx_fuwuchaoshi;
    @ViewInject(R.id.ll_gov_top)
    private LinearLayout ll_gov_top;

    @ViewInject(R.id.iv_tv)
    private ImageView iv_gov;

    @ViewInject(R.id.iv_broadcast)
    private ImageView iv_town;

    @ViewInject(R.id.tv_zfbm)
    private TextView tv_zfbm;

    @ViewInject(R.id.tv_xzjd)
    private TextView tv_xzjd;

    @ViewInject(R.id.tv_cxzwtzdpyc)
    private TextView tv_cxzwtzdpyc;

    @ViewInject(R.id.cl_cxzwt)
    private ConstraintLayout cl_cxzwt;

    private int isSearch;
    private List<ColumnEntity.ResourceEntity> allResourceList = new ArrayList<>();
    /**
     * Puts resourceId into the arguments under "catid"; initView reads it back from there and uses
     * it for the column requests.
     */
    public static CXInfoListBannerFragment newInstance(String resourceId) {
        Bundle arguments = new Bundle();
        arguments.putString("catid", resourceId);
        CXInfoListBannerFragment infoListBannerFragment = new CXInfoListBannerFragment();
        infoListBannerFragment.setArguments(arguments);
        return infoListBannerFragment;
    }
    /**
     * Shows only the spinner. showResultView hides it again once showColumnList or
     * noShowColumnList is called.
     */
    @Override
    protected void onFirstUserVisible() {
        showFirstLoading();

    }
    /**
     * Releases the EventBus registration made in initView and the login-success subscription made
     * in prepareHeadView. Both are created again the next time the view is built. The isRegistered
     * guard stops a second unregister from throwing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (loginSuccessSubscription != null) {
            loginSuccessSubscription.unsubscribe();
        }
    }
    @Override
    public void onUserInvisible() {
        bannerVp.stopAutoScroll();
    }
    /**
     * Restarts banner auto-scroll only when at least one banner item is loaded, so an empty pager
     * never starts cycling.
     */
    @Override
    protected void onUserVisible() {
        showInfo();
        if (bannerVp != null && bannerList != null && bannerList.size() > 0) {
            bannerVp.startAutoScroll();
        }
        // Subscribes again each time the fragment becomes visible, replacing the previous
        // subscription, which is released here and in onDestroy.
        if (cancelLoginSubscription != null) {
            cancelLoginSubscription.unsubscribe();
        }
        // A cancelled login drops the pending target, so a later login-success event does not open
        // the page on its own.
        cancelLoginSubscription = RxBus.getInstace().toObservable("取消登录").subscribe(new Action1<RxEventMsg>() {
            @Override
            public void call(RxEventMsg rxEventMsg) {
                nowResEntity = null;
            }
        });
    }

    public void initToolbar(){
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到搜索界面
                Intent intent = new Intent(getActivity(), FuwuSearchAcitivity.class);
                getActivity().startActivity(intent);
            }
        });

    }

    @Override
    protected int getContentViewId() {
        return R.layout.cx_fuwu_fragment;
    }
    private boolean isToLogin = false;
    private Subscription cancelLoginSubscription;
    private Subscription loginSuccessSubscription;
    /**
     * Snapshot of the login state taken when the fragment is constructed. Every gated click
     * reloads it first, because the user may have logged in or out since then.
     */
    private UserInfoEntity userInfoEntity=new LoginModel().getUserInfo();
    /**
     * The arguments are read before requestColUrl so that catid is set when the request goes out.
     * The adapters are attached here, but they stay empty until the presenter callbacks fill them.
     */
    @Override
    protected void initView() {
        initToolbar();
        Bundle arguments = getArguments();
        if (arguments != null) {
            catid = arguments.getString("catid");
            isSearch = arguments.getInt("IS_SEARCH", 0);
        }

        myaddView = new AddView(getActivity());
        titleView.setText("服务");
        titleView.setTypeface(BaseConfig.TYPEFACE);
        tv_zfbm.setTypeface(BaseConfig.TYPEFACE);
        tv_xzjd.setTypeface(BaseConfig.TYPEFACE);
        tv_cxzwtzdpyc.setTypeface(BaseConfig.TYPEFACE);
        prepareHeadView();
        presenter.requestColUrl(catid);
        EventBus.getDefault().register(this);
        mBannerAdapter = new FWInfolistBannerAdapter(getActivity());
        bannerVp.setAdapter(mBannerAdapter);

        mfuwuBannerAdapter = new FWchaoshiBannerAdapter(getActivity());
        fuWuGridViewAdapter = new FuWuGridViewAdapter(getActivity());

        gridView_hotmarket.setAdapter(fuWuGridViewAdapter);
        bannerVp1.setAdapter(mfuwuBannerAdapter);
        // Retry from the no-data view: repeats the column request and switches back to the
        // spinner. The presenter null check skips the retry if no presenter exists.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.requestColUrl(catid);
                    showFirstLoading();
                }
            }
        });

        // Opens the full news list using resourceId, which showColumnList fills from the spec
        // "303" column; before that it is still null.
        tx_zhengwuzixun.setOnClickListener(v -> WrapFragmentActivity.intent(
                getActivity(),
                resourceId,
                "政务资讯",
                2,
                ""));

        // The double-click guard drops rapid repeat taps. The page opens only when LoginModel
        // returns user info; otherwise a toast asks for login.
        tx_fuwuchaoshi.setOnClickListener(v -> {
            if (!DoubleClickUtils.isDoubleClick()) {
                userInfoEntity = new LoginModel().getUserInfo();
                if (userInfoEntity != null) {
                    getActivity().startActivity(new Intent(getActivity(), FuWuchaoshimoreActivity.class));
                } else {
                    ToastUtils.showShort("该功能需要登录后使用");
                }
            }
        });

        // The list adapter is built on mylist, so the clicked position always indexes that trimmed
        // copy of at most two items.
        zhengwuzixunlistview.setOnItemClickListener((parent, view, position, id) -> {
            ListIntentMethod.intentActivity(getActivity(), mylist.get(position), "");
        });
    }
    /**
     * Delivered on the main thread. A "服务订阅" message reloads the whole column layout, which runs
     * showColumnList again and rebuilds the grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MessageEvent me) {
        //处理事件操作
        if (me.getMessage().equals("服务订阅")) {
            if (presenter != null) {
                presenter.requestColUrl(catid);
            }
        }
    }

    /**
     * Hides the spinner, then picks the scroll view or the no-data view by whether allResourceList
     * holds any entries. The offline toast is only a hint and does not change which view is shown.
     */
    public void showResultView(){
        rl_pb.setVisibility(View.GONE);
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        if (allResourceList!=null&&allResourceList.size()>0){
            rl_nodata.setVisibility(View.GONE);
            myscrollview.setVisibility(View.VISIBLE);
        }else {

            myscrollview.setVisibility(View.GONE);
            rl_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both content views while a request is in flight; showResultView is the only method
     * here that brings one of them back.
     */
    public void showFirstLoading(){
        myscrollview.setVisibility(View.GONE);
        rl_nodata.setVisibility(View.GONE);
        rl_pb.setVisibility(View.VISIBLE);
    }

    /**
     * Needs the injected views and an attached activity, since it reads the window metrics;
     * initView calls it before any data arrives. It also creates the login-success subscription,
     * which onDestroyView releases.
     */
    private void prepareHeadView() {

        bannerVp.setInterval(1000);
        bannerVp.setStopScrollWhenTouch(true);
        bannerVp1.setSlideBorderMode(3);
        bannerVp1.setOffscreenPageLimit(3);
        bannerVp1.setCurrentItem(3);

        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕信息
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The banner width is the screen width minus 30dp of side space. For example, a 1080px
        // screen at density 3 gives 1080 − 90 = 990px.
        int screenWidth = dm.widthPixels-dip2px(getActivity(),30);
        ViewGroup.LayoutParams para = bannerVp.getLayoutParams();
        // Integer division keeps a 3:7 height to width ratio; with 990px wide this gives (990/7)*3
        // = 141*3 = 423px. The outer layout gets the same height plus dip2px(0), which is 0.
        para.height=(screenWidth/7)*3;
        para.width=(screenWidth);
        bannerVp.setLayoutParams(para);

        ViewGroup.LayoutParams para1 = bannerOuterLayout.getLayoutParams();
        para1.height=(screenWidth/7)*3+dip2px(getActivity(),0);
        para1.width=(screenWidth);
        bannerOuterLayout.setLayoutParams(para1);

        item_relative1.setVisibility(View.VISIBLE);
        // The indicator follows onPageScrolled rather than onPageSelected, so the title and dots
        // update during the drag as well as after it.
        bannerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (bannerList != null && bannerList.size() > 0) {
                    viewpagerPoi=position;
                    // The raw position is wrapped onto the list. For example, with 3 banners
                    // position 7 maps to 7 % 3 = 1, the second item.
                    bannerTitle.setText(bannerList.get(viewpagerPoi % bannerList.size()).getInfotitle());
                    if (textViews != null) {
                        for (int i = 0; i < textViews.length; i++) {
                            if (textViews[i] != null) {
                                // Here the selected dot is 4w by w with w = DensityUtils.dp2px(4),
                                // and the others are 2w' square with w' = DensityUtils.dp2px(2).
                                // These sizes differ from the first layout in pagerselectdian, so
                                // the dots change shape after the first scroll.
                                if (i == viewpagerPoi % bannerList.size()) {

                                    int widthhuafen = DensityUtils.dp2px(4);
                                    LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(4*widthhuafen, widthhuafen);
                                    params.setMargins(0,0,widthhuafen,0);
                                    textViews[i].setLayoutParams(params);
                                    textViews[i].setBackgroundResource(R.drawable.infolist_banner_select);//选中

                                } else {
                                    int widthhuafen = DensityUtils.dp2px(2);
                                    LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(widthhuafen*2, widthhuafen*2);
                                    params.setMargins(0,0,widthhuafen*2,0);
                                    textViews[i].setLayoutParams(params);
                                    textViews[i].setBackgroundResource(R.drawable.infolist_banner_normal);//未选中
                                }
                            } else {
                                // The first null dot ends the whole callback, leaving the later
                                // dots unstyled for this call.
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        bannerVp.setInterval(BaseConfig.BANNER_INTERVAL);
        bannerVp.setSlideBorderMode(1);


        iv_gov.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // zwbuResEntity starts as an empty entity rather than null, so this check passes
                // even before showColumnList has filled it and url_zfbm.
                if (!DoubleClickUtils.isDoubleClick() && zwbuResEntity!=null) {
                    userInfoEntity = (new LoginModel()).getUserInfo();
                    if(userInfoEntity!=null&&userInfoEntity.getLoginid()!=null
                            && !TextUtils.isEmpty(userInfoEntity.getLoginid())){//已登录且已绑定政务网账号

                        // The separator depends on whether the URL already has a query: "page?x=1"
                        // becomes "page?x=1&userid=ID", and "page" becomes "page?userid=ID".
                        // Without a login id the URL opens unchanged.
                        if(url_zfbm.contains("?")){
                            MyWebviewActivity.intentActivity(getActivity(), url_zfbm + "&userid="+ userInfoEntity.getLoginid(), zwbuResEntity.getResourceName(),"0","0");
                        }else{
                            MyWebviewActivity.intentActivity(getActivity(), url_zfbm + "?userid="+ userInfoEntity.getLoginid(), zwbuResEntity.getResourceName(),"0","0");
                        }
                    }else{//未登录或未绑定政务账号
                        MyWebviewActivity.intentActivity(getActivity(), url_zfbm, zwbuResEntity.getResourceName(),"0","0");
                    }
                }
            }
        });

        iv_town.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickUtils.isDoubleClick()&& xzjdResEntity!=null) {
                    userInfoEntity = (new LoginModel()).getUserInfo();
                    if(userInfoEntity!=null) {
                        // The user counts as verified only when authlevel is non-empty and not
                        // "1"; null, "" and "1" all lead to the toast.
                        if(userInfoEntity.getAuthlevel()!=null && !TextUtils.isEmpty(userInfoEntity.getAuthlevel()) && !"1".equals(userInfoEntity.getAuthlevel())){//已实名认证
                            if(url_xzjd.contains("?")){
                                MyWebviewActivity.intentActivity(getActivity(), url_xzjd + "&userid=" + userInfoEntity.getLoginid(), xzjdResEntity.getResourceName(),"0","0");
                            }else{
                                MyWebviewActivity.intentActivity(getActivity(), url_xzjd + "?userid=" + userInfoEntity.getLoginid(), xzjdResEntity.getResourceName(),"0","0");
                            }
                        }else{//未实名
                            ToastUtils.showShort("请先前往浙里办App进行实名认证");
                        }
                    }else{//未登录的跳转登录
                        // This login opens with the flag false and leaves nowResEntity unset, so
                        // finishing the login does not resume this tile.
                        LoginWebviewActivity.intentActivity(getActivity(),"https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE","登录",false);
                    }
                }
            }
        });
        // Resumes the parked navigation after login. It reloads the user info, because the
        // snapshot held in the field was taken before the login.
        loginSuccessSubscription = RxBus.getInstace().toObservable("登录成功").subscribe(rxEventMsg -> {//登录成功后要去判断当前要跳转的是什么页面去跳转页面
            userInfoEntity = (new LoginModel()).getUserInfo();
            // The pending target must match the cxzwt tile by resource name. The id is appended
            // with "?" only, whatever url_cxzwt already holds. The target is cleared only when the
            // page actually opens, so an unverified user stays pending.
            if(nowResEntity!=null && nowResEntity.getResourceName().equals(cxzwtResEntity.getResourceName()) && !DoubleClickUtils.isDoubleClick() && userInfoEntity!=null && nowResEntity!=null){
                String userId_ = userInfoEntity.getLoginid();
                String auth_ = userInfoEntity.getAuthlevel();
                if(auth_ == null){
                    auth_ = "";
                }
                if(!TextUtils.isEmpty(auth_) && !"1".equals(auth_)){//有实名
                    MyWebviewActivity.intentActivity(getActivity(), url_cxzwt + "?userid=" + userId_, cxzwtResEntity.getResourceName(),"0","0");
                    nowResEntity = null;
                }else{
                    ToastUtils.showShort("请先前往浙里办App进行实名认证");
                }
            }
        });


        cl_cxzwt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tile reads the login state from UserModel, while the other shortcuts read
                // it from LoginModel.
                userInfoEntity = (new UserModel()).getUserInfo();
                if (!DoubleClickUtils.isDoubleClick()) {
                    if(userInfoEntity!=null && cxzwtResEntity!=null){//已登录
                        String userId_ = userInfoEntity.getLoginid();
                        String auth_ = userInfoEntity.getAuthlevel();

                        if(auth_ == null){
                            auth_ = "";
                        }
                        // There are two gates in order: a non-empty login id (a bound
                        // government-service account), then the same authlevel rule as iv_town.
                        // Each failure shows its own toast.
                        if(userId_ != null && !TextUtils.isEmpty(userId_)){//有政务网账号
                            if(!TextUtils.isEmpty(auth_) && !"1".equals(auth_)){//有实名
                                MyWebviewActivity.intentActivity(getActivity(), url_cxzwt + "?userid=" + userId_, cxzwtResEntity.getResourceName(),"0","0");
                            }else{
                                ToastUtils.showShort("请先前往浙里办App进行实名认证");
                            }
                        }else{
                            ToastUtils.showShort("此功能需绑定政务网账号");
                        }

                    }else{
                        // Parks the target before opening the login page with the flag true; the
                        // "登录成功" handler above picks it up. This branch also runs when
                        // cxzwtResEntity is null.
                        nowResEntity = cxzwtResEntity;
                        LoginWebviewActivity.intentActivity(getActivity(),"https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE","登录",true);
                    }
                }
            }
        });
    }


    /**
     * Rebuilds one dot per banner item. The dot at viewpagerPoi modulo size is 4u by u, the others
     * u by u, with u = DensityUtils.dp2px(2) and a right margin of 2u. The callers run it only
     * when there are more than one banner.
     */
    public void pagerselectdian() {
        dianLinear.removeAllViews();

        item_relative1.setVisibility(View.VISIBLE);
        textViews = new TextView[bannerList.size()];
        for (int i = 0; i < bannerList.size(); i++) {
            if (getActivity() != null) {
                if (i==(viewpagerPoi % bannerList.size())) {
                    int widthhuafen = DensityUtils.dp2px(2);
                    TextView textView = new TextView(getActivity());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(4*widthhuafen, widthhuafen);
                    params.setMargins(0,0,2*widthhuafen,0);
                    textView.setLayoutParams(params);
                    textViews[i] = textView;
                    textViews[i].setBackgroundResource(R.drawable.infolist_banner_select);//选中
                } else {

                    int widthhuafen = DensityUtils.dp2px(2);
                    TextView textView = new TextView(getActivity());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthhuafen, widthhuafen);
                    params.setMargins(0,0,2*widthhuafen,0);
                    textView.setLayoutParams(params);
                    textViews[i] = textView;
                    textViews[i].setBackgroundResource(R.drawable.infolist_banner_normal);//未选中
                }
                dianLinear.addView(textViews[i]);
            }
        }
    }

    /**
     * Both helpers only show the network-error toast when offline; they do not change any view.
     */
    private void showInfo() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
    }

    private void showNodata() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
    }

    @Override
    public void setPresenter() {
        presenter = new CXInfoListPresenter();
    }
    /**
     * Holds at most the first two news items and backs both the list adapter and the item click
     * handler.
     */
    List<InfoListEntity.InfoEntity> mylist= new ArrayList<InfoListEntity.InfoEntity>();
    @Override
    public void showLocalList(List<InfoListEntity.InfoEntity> item) {

        mylist.clear();
        for (int i = 0; i < item.size() && i < 2; i++) {
            mylist.add(item.get(i));
        }
        zhenWuzixunAdapter = new ZhenWuzixunAdapter(mylist,getActivity());
        zhengwuzixunlistview.setAdapter(zhenWuzixunAdapter);
        myscrollview.fullScroll(0);

    }
    @Override
    public void showRefreshList(List<InfoListEntity.InfoEntity> item) {
        //默认展示两条信息
        mylist.clear();
        for (int i = 0; i < item.size() && i < 2; i++) {
            mylist.add(item.get(i));
        }
        zhenWuzixunAdapter = new ZhenWuzixunAdapter(mylist,getActivity());
        zhengwuzixunlistview.setAdapter(zhenWuzixunAdapter);
        myscrollview.fullScroll(0);

    }
    private ZhenWuzixunAdapter zhenWuzixunAdapter;



    @Override
    public void showMoreInfoList(List<InfoListEntity.InfoEntity> item) {

    }

    @Override
    public void showLocalBanner(List<InfoListEntity.InfoEntity> item) {
        showInfo();
        // The dots are built only for more than one banner, and unlike showBannerList this path
        // never starts auto-scroll.
        bannerList = item;
        if (bannerList != null && bannerList.size() > 1) {
            pagerselectdian();
        }
        mBannerAdapter.notifyChanged(bannerList);
        myscrollview.fullScroll(0);
    }

    @Override
    public void showBannerList(List<InfoListEntity.InfoEntity> item) {
        ll_gov_top.setVisibility(View.VISIBLE);
        bannerList = item;
        // Auto-scroll and dots start only for two or more banners; a single banner stays still
        // with no indicator.
        if (bannerList != null && bannerList.size() > 1) {
            bannerVp.startAutoScroll();
            pagerselectdian();
        }
        mBannerAdapter.notifyChanged(bannerList);

        if (bannerList != null && bannerList.size() > 0) {
            showInfo();
        } else {
            showNodata();
        }
        mBannerAdapter.notifyChanged(bannerList);
        myscrollview.fullScroll(0);

    }

    @Override
    public void showRefreshError() {

    }

    @Override
    public void showMoreError() {

    }

    @Override
    public void showTopMessage(String msg) {

    }

    /**
     * Must run before any banner or list request, because those requests use the ids collected in
     * the loop below. The grid is cleared only when the new list is non-empty, so an empty result
     * keeps the old entries.
     */
    @Override
    public void showColumnList(List<ColumnEntity.ResourceEntity> resourceEntities) {

        int fuwuPos = 0;
        int size = resourceEntities.size();
        allResourceList = resourceEntities;
        showResultView();
        if(resourceEntities!=null && resourceEntities.size()>0){
            add_grad_view.removeAllViews();
        }

        // Each spec code overwrites its slot, so when two resources share a code the later one
        // wins. The exception is "302": every such entry adds a grid row, while the id kept is
        // that of the last one.
        for (int i = 0; i < size; i++) {
            ColumnEntity.ResourceEntity entity = resourceEntities.get(i);
            if (entity.getSpec().equals("301")) {//轮播
                bannerId = entity.getResourceId();
            } else if (entity.getSpec().equals("302")) {//热门应用
                // This static flag is true only when the whole column list has at most one entry.
                // It is set before LifeAddGradView builds the row.
                AddView.ISONECLASSIFYCOLUMN = resourceEntities.size() <= 1;
                // fuwuPos counts only the "302" entries, so two of them get positions 0 and 1 no
                // matter where they sit in the list.
                add_grad_view.addView(myaddView.LifeAddGradView(entity, fuwuPos));
                fuwuPos++;
                remenyingyongId=entity.getResourceId();
            } else if (entity.getSpec().equals("303")) {//政务资讯板块
                resourceId=entity.getResourceId();
            }else if(entity.getSpec().equals("304")){
                zwbuResEntity = entity;
                tv_zfbm.setText(entity.getResourceName());
                url_zfbm = entity.getLightappurl();
            }else if(entity.getSpec().equals("305")){
                xzjdResEntity = entity;
                tv_xzjd.setText(xzjdResEntity.getResourceName());
                url_xzjd = entity.getLightappurl();
            }else if(entity.getSpec().equals("306")){
                cxzwtResEntity = entity;
                url_cxzwt = entity.getLightappurl();
            }
        }

        // Each id goes out twice, once through requestRefresh and once through the query methods.
        // The true/false flag tells the banner request from the news-list request.
        presenter.requestRefresh(bannerId, BaseConfig.BANNER_LIST_COUNT,true);
        presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT,false);

        presenter.getpaircolInfo(remenyingyongId,"1");
        presenter.getpaircolInfo(fuwuchaoshiId,"2");
        presenter.queryInfoListBanner(bannerId, BaseConfig.BANNER_LIST_COUNT);
        presenter.queryInfoListOthers(resourceId, BaseConfig.LIST_COUNT);
    }
    @Override
    public void noShowColumnList(List<ColumnEntity.ResourceEntity> resourceEntities) {
        showResultView();
    }
    private ColumnEntity.ResourceEntity zwbuResEntity = new ColumnEntity.ResourceEntity();
    private ColumnEntity.ResourceEntity xzjdResEntity = new ColumnEntity.ResourceEntity();
    private ColumnEntity.ResourceEntity cxzwtResEntity = new ColumnEntity.ResourceEntity();
    private ColumnEntity.ResourceEntity nowResEntity = null;//临时保存最后一次的点击的跳转连接，使用场景：未登录的情况下需要跳转，登录后自动跳转，登录完成后置空
    List<ColumnEntity.ResourceEntity> redianlist = new ArrayList();
    private String url_zfbm = "";
    private String url_xzjd = "";
    private String url_cxzwt = "";
    @Override
    public void showparidColumnList(List<ColumnEntity.ResourceEntity> resourceEntities,String type) {

    }
    /**
     * Rounds to the nearest pixel. For example, 30dp at density 2.625 gives 78.75 + 0.5 = 79.25,
     * truncated to 79.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }



    /**
     * Drops the subscription that onUserVisible last created, then pauses Glide requests on the
     * application context. getActivity must still be non-null at this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cancelLoginSubscription != null) {
            cancelLoginSubscription.unsubscribe();
        }
        Glide.with(getActivity().getApplicationContext()).pauseRequests();
    }
}
