/*
 * Hosts a four-tab shopping screen. initView turns off swipe-back, builds the title bar and tabs,
 * selects the tab named by the launch intent and asks the server for a promotional pop-up.
 * initData then fetches an order badge count and a birthday check, but only when the user is
 * logged in. The tab listener keeps mTabId and mTitle in step with the shown tab and sends
 * logged-out users back from the cart and order tabs. A handler shared with onDestroy delays one
 * banner-driven event post, and a payment event refreshes the badge.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.friend.FriendDetailActivity;
import com.eldero.cx.activity.module.activity.news.ArticleDetailActivity;
import com.eldero.cx.activity.module.dialog.BirthdayCheckDialog;
import com.eldero.cx.activity.module.dialog.MallPromptDialog;
import com.eldero.cx.activity.module.eventbus.EventMallHomeOrSort;
import com.eldero.cx.activity.module.eventbus.EventMallOrderPayment;
import com.eldero.cx.activity.module.fragment.mallnew.MallNewHomeFragment;
import com.eldero.cx.activity.module.fragment.mallnew.MallNewOrderFragment;
import com.eldero.cx.activity.module.fragment.mallnew.MallNewShoppingBaseFragment;
import com.eldero.cx.activity.module.fragment.mallnew.MallNewSortFragment;
import com.eldero.cx.activity.module.model.MainTabBean;
import com.eldero.cx.activity.module.model.MallNewBannerBean;
import com.eldero.cx.activity.network.FastNetWorkMallNew;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.ModelClickEvent;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.weights.FragmentTabHost;
import com.eldero.cx.activity.weights.TitleBarView;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import retrofit2.Response;

/**
 * 购物商城主页
 */

public class MallNewMainActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.main_root_ll)
    RelativeLayout mainRoot;
    @BindView(R.id.tabhost)
    FragmentTabHost mTabHost;
    /**
     * Tab descriptors in display order; a position in this list is the tab index used by the
     * intent extra and by mTabId (0 home, 1 sort, 2 cart, 3 orders).
     */
    private List<MainTabBean> mTabs = new ArrayList<>(4);
    private LayoutInflater mLayoutInflater;
    /**
     * Intent extra key whose int value is the tab index to select.
     */
    public static final String KEY_TARGET_TAG = "tag_mall_main";
    private String mTitle = "指尖";
    /**
     * Index of the last tab the listener accepted; a refused login-gated tab falls back to it.
     */
    private int mTabId = 0;

    /**
     * Puts the tab index into the extra and adds CLEAR_TOP. If an existing instance receives the
     * intent through onNewIntent, processIntent switches to that tab; startTop(ctx, 1), for
     * example, selects the sort tab.
     */
    public static void startTop(Context context,int intentTarget){
        Intent intent = new Intent(context, MallNewMainActivity.class);
        intent.putExtra(KEY_TARGET_TAG, intentTarget);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        processIntent(intent);
    }

    /**
     * A missing extra gives 0, the home tab; the value goes to setCurrentTab unchecked.
     */
    private void processIntent(Intent intent) {
        int tab = intent.getIntExtra(KEY_TARGET_TAG, 0);
        mTabHost.setCurrentTab(tab);
    }

    public static void start(Activity activity){
        Intent intent = new Intent(activity, MallNewMainActivity.class);
        activity.startActivity(intent);
    }

    public static Intent getIntent(Activity activity){
        return new Intent(activity, MallNewMainActivity.class);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_new_main;
    }

    /**
     * Created in initView, before initData calls loadMessage, which passes it to updateMsgCount.
     */
    private QBadgeView mBadeView;
    private Handler mHandler;
    @Override
    public void initView(Bundle savedInstanceState) {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        initTitleBar();
        initTab();
        // Must follow initTab so the tabs exist and the change listener updates the title and
        // mTabId.
        processIntent(getIntent());

        mBadeView = new QBadgeView(this);
        mHandler = new Handler();
        loadPrompt();
    }

    private void loadPrompt() {
        FastNetWorkMallNew.getInstance().getPop(new ResponseCallBack<BaseResponse<MallNewBannerBean>>(null) {
            /**
             * 请求成功
             *
             * @param response
             */
            @Override
            public void onSucceed(Response<BaseResponse<MallNewBannerBean>> response) {
                // A null result is ignored by showPromptDialog, so no dialog appears.
                MallNewBannerBean bean = response.body().getResult();
                showPromptDialog(bean);
            }

            /**
             * 请求失败
             *
             * @param failed
             * @param errorcode
             */
            @Override
            public void onFailed(String failed, int errorcode) {

            }

            /**
             * 网络错误
             *
             * @param type
             */
            @Override
            public void onNetworkError(String type) {

            }
        });
    }

    private void showPromptDialog(MallNewBannerBean bean){
        if(bean != null){
            MallPromptDialog promptDialog = new MallPromptDialog(this,bean);
            promptDialog.setCancelable(false);
            // With the platform Dialog, enabling cancel on outside touch also makes the dialog
            // cancelable, so both back and outside touches close it.
            promptDialog.setCanceledOnTouchOutside(true);
            promptDialog.setOnImageClickListener(bannerBean -> {
                // A null banner returns before dismiss, leaving the dialog open.
                if(bannerBean == null){
                    return;
                }
                ModelClickEvent.appModelClick(this,"shopHomeAd");
                // Routes by banner type: 1 goods detail, 2 web page, 3 sort tab plus event, 4
                // banner goods list, 5 web page with the key id, 6 article, 7 friend detail. Any
                // other type only closes the dialog.
                if(bannerBean.getType() == 1){
                    MallNewDetailActivity.start(MallNewMainActivity.this,bannerBean.getKeyId(),null,0,null);
                }else if(bannerBean.getType() == 2){
                    SimpleBrowserActivity.start(this, bannerBean.getTitle(), StringUtils.getServiceUrl(bannerBean.getUrl()),"","",SimpleBrowserActivity.JUMP_TYPE_SHARE);
                }else if(bannerBean.getType() == 3){
                    // Asks for tab index 1, the sort tab, on this activity.
                    MallNewMainActivity.startTop(this,1);
                    if(mHandler == null){
                        mHandler = new Handler();
                    }
                    // The event carrying the key id goes out 200 ms later on mHandler; onDestroy
                    // clears the handler, so the post is dropped if the activity is destroyed
                    // first.
                    mHandler.postDelayed(()->{
                        EventBus.getDefault().post(new EventMallHomeOrSort(bannerBean.getKeyId()));
                    },200);
                }else if(bannerBean.getType() == 4){
                    MallBannerGoodsActivity.start(this,bannerBean.getTitle(),bannerBean.getKeyId());
                }else if(bannerBean.getType() == 5){
                    // Here the key id is appended to the raw URL before getServiceUrl resolves it,
                    // unlike type 2.
                    SimpleBrowserActivity.start(this, bannerBean.getTitle(), StringUtils.getServiceUrl(bannerBean.getUrl() + bannerBean.getKeyId()), "", "",SimpleBrowserActivity.JUMP_TYPE_SHARE);
                }else if(bannerBean.getType() == 6){
                    ArticleDetailActivity.start(this,bannerBean.getKeyId());
                }else if(bannerBean.getType() == 7){
                    FriendDetailActivity.start(this,bannerBean.getKeyId());
                }
                // Every handled, non-null banner closes the dialog after navigating.
                promptDialog.dismiss();
            });
            // The pop-up callback can arrive after the user has left, and showing a dialog on a
            // finishing activity would fail.
            if (!isFinishing()) {
                promptDialog.show();
            }
        }
    }

    private void initTitleBar() {
        titleBar.setCentreTitle(mTitle);
        titleBar.setLeftImg(R.drawable.icon_back_home);
        titleBar.setLeftClickListener(() -> finish());
    }

    private void initTab() {
        mLayoutInflater = LayoutInflater.from(this);
        // setup must run before addTab so fragments are placed into realtabcontent through the
        // support fragment manager.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        MainTabBean mallHomeBean = new MainTabBean(R.string.app_mall_home, R.drawable.shape_mall_tab_item_home, MallNewHomeFragment.class);
        MainTabBean mallSortBean = new MainTabBean(R.string.app_mall_sort, R.drawable.shape_mall_tab_item_sort, MallNewSortFragment.class);
        MainTabBean mallShoppingBean = new MainTabBean(R.string.app_mall_shopping, R.drawable.shape_mall_tab_item_shopping, MallNewShoppingBaseFragment.class);
        MainTabBean mallOrderBean = new MainTabBean(R.string.app_mall_order, R.drawable.shape_mall_tab_item_mine, MallNewOrderFragment.class);

        mTabs.add(mallHomeBean);
        mTabs.add(mallSortBean);
        mTabs.add(mallShoppingBean);
        mTabs.add(mallOrderBean);

        for (MainTabBean mainTab : mTabs) {
            // Each tab's tag is its localized title, and the change listener matches tabId against
            // the same strings, so tags and checks stay aligned.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getString(mainTab.getTitle()));
            tabSpec.setIndicator(buildIndicator(mainTab));
            mTabHost.addTab(tabSpec, mainTab.getFragment(), null);
        }
        mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        // Runs before the listener is set, so the title stays at its initial value.
        mTabHost.setCurrentTab(0);
        mTabHost.setOnTabChangedListener(tabId -> {
            if(TextUtils.equals(tabId,getString(R.string.app_mall_home))){
                mTabId = 0;
                mTitle = "指尖";
            }else if(TextUtils.equals(tabId,getString(R.string.app_mall_sort))){
                mTabId = 1;
                mTitle = "商品列表";
            }else if(TextUtils.equals(tabId,getString(R.string.app_mall_shopping))){
                // The cart and order tabs are accepted only if checkLogin passes; otherwise the
                // previous tab is restored.
                if(UserConfig.checkLogin(this)){
                    mTabId = 2;
                    mTitle = "购物车";
                }else {
                    // Restoring the tab fires this listener again with the previous tag, which
                    // sets that tab's title again.
                    mTabHost.setCurrentTab(mTabId);
                }
            }else if(TextUtils.equals(tabId,getString(R.string.app_mall_order))){
                if(UserConfig.checkLogin(this)){
                    mTabId = 3;
                    mTitle = "我的订单";
                }else {
                    mTabHost.setCurrentTab(mTabId);
                }
            }
            // Runs on every branch; when a tab is refused, mTitle is unchanged, so the title stays
            // the same.
            titleBar.setCentreTitle(mTitle);
        });
    }

    private View buildIndicator(MainTabBean tabBean) {
        // Inflated without a parent; the tab widget attaches the view when the tab is added.
        View mainTabView = mLayoutInflater.inflate(R.layout.layout_tab_indicator, null);
        ImageView tabIcon = mainTabView.findViewById(R.id.icon_tab);
        TextView tabTv = mainTabView.findViewById(R.id.txt_indicator);
        tabIcon.setBackgroundResource(tabBean.getIcon());
        tabTv.setText(tabBean.getTitle());
        tabTv.setTextColor(getResources().getColorStateList(R.color.selector_tab_text_mall));
        return mainTabView;
    }

    /**
     * Fetches the unread order count only when logged in; logged-out users never get a badge.
     */
    private void loadMessage(){
        if(UserConfig.isLogin()){
            FastNetWorkMallNew.getInstance().getNavCount(new ResponseCallBack<BaseResponse<String>>(this) {
                @Override
                public void onSucceed(Response<BaseResponse<String>> response) {
                    if(!TextUtils.isEmpty(response.body().getResult())){
                        // An empty result skips the update; any other result must parse as an int.
                        int num = Integer.valueOf(response.body().getResult());
                        updateMsgCount(mBadeView, mainRoot, num);
                    }
                }

                @Override
                public void onFailed(String failed, int errorcode) {
                }

                @Override
                public void onNetworkError(String type) {
                }
            });
        }
    }

    /**
     * Binds the badge to the whole root layout and places it at the bottom-end corner. A null
     * badge view makes this a no-op.
     */
    private void updateMsgCount(QBadgeView badeGe,RelativeLayout target,int num){
        if (badeGe != null) { // 更新未读数量
            badeGe.setBadgeBackgroundColor(getResources().getColor(R.color.mall_order_dot));
            badeGe.bindTarget(target);
            badeGe.setBadgeGravity(Gravity.END | Gravity.BOTTOM);
            badeGe.setBadgeNumber(num);
            // The offsets are in dp because the flag is true, and they move the badge in from the
            // corner.
            badeGe.setGravityOffset(20, 28, true);
            badeGe.setExactMode(false);
            badeGe.setShowShadow(false);
            badeGe.setBadgeTextSize(9, true);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Both requests check login themselves, so the order of these calls does not matter.
        loadMessage();
        loadBirthdayCheck();

    }

    private void loadBirthdayCheck(){
        if(UserConfig.isLogin()){
            FastNetWorkMallNew.getInstance().getBirthdayCheck(new ResponseCallBack<BaseResponse<Boolean>>(this) {
                /**
                 * 请求成功
                 *
                 * @param response
                 */
                @Override
                public void onSucceed(Response<BaseResponse<Boolean>> response) {
                    if(response.body().getResult()){
                        showBirthdayCheckDialog();
                    }
                }

                /**
                 * 请求失败
                 *
                 * @param failed
                 * @param errorcode
                 */
                @Override
                public void onFailed(String failed, int errorcode) {

                }

                /**
                 * 网络错误
                 *
                 * @param type
                 */
                @Override
                public void onNetworkError(String type) {

                }
            });
        }
    }

    private void showBirthdayCheckDialog(){
        BirthdayCheckDialog birthdayCheckDialog = new BirthdayCheckDialog(this);
        // Back dismisses this dialog, but an outside touch does not.
        birthdayCheckDialog.setCancelable(true);
        birthdayCheckDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            birthdayCheckDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending banner event post, and the field is set to null so a later banner
        // click creates a new handler.
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Runs on the main thread because it updates the badge view; only events with isOrderPayment
     * true reload the count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMallOrderPayment bean) {
        if (bean != null){
            if (bean.isOrderPayment()) {
                loadMessage();
            }
        }
    }

}
