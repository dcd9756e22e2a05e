/*
 * Shows a shop's orders for one delivery mode (store verification, community pickup or home
 * delivery) as swipe-locked pages under a tab indicator, with each tab showing an order count.
 * initView reads the mode from the launch intent, sets the title and builds one ThemeLabel per tab
 * from parallel title and status arrays. The same label list is handed to the pager adapter and
 * the indicator navigator. loadOrderStatusCount later writes server counts into those labels in
 * place and asks the navigator to redraw. A CartRefreshEvent on the main thread repeats that count
 * request.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.ViewPagerMallOrderBaseAdapter;
import com.eldero.cx.activity.module.model.OrderStatusCount;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.ViewPagerFixedIsCanScroll;

import com.eldero.cx.activity.module.event.CartRefreshEvent;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.MagicIndicatorSetNavigator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

import com.jude.swipbackhelper.SwipeBackHelper;
/**
 * 功能描述：物流方式到家  社区自提  到店核销订单
 */
public class MallNewOrderBaseActivity extends BaseActivity {

    //到店核销
    public static final int ORDER_TYPE_STORE = 1;
    //社区自提
    public static final int ORDER_TYPE_COMMUNITY = 2;
    //物流方式到家
    public static final int ORDER_TYPE_LOGISTICS = 3;
    /**
     * Read from the "key_type" extra and defaulting to ORDER_TYPE_STORE; it picks the title, the
     * tab set and the mode sent with the count request.
     */
    private int orderType;

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public ViewPagerFixedIsCanScroll viewPager;
    /**
     * Created in initTabs; it keeps a reference to the pager and gets the label list before it is
     * attached with setAdapter.
     */
    private ViewPagerMallOrderBaseAdapter pagerAdapter;
    /**
     * One list instance is shared by the adapter, the navigator and loadOrderStatusCount, so
     * counts written into it reach the tabs without rebuilding them.
     */
    private List<ThemeLabel> themeLabels =new ArrayList<>();

    /**
     * Tab ids are these values turned into strings, e.g. STATUS_TO_VERIFY gives "31". The detail
     * screen's status text has no case for -1 or -2.
     */
    public  static final int  STATUS_ALL= -1;//全部
    public static final int STATUS_PAYING= 1;//支付中
    public static final int STATUS_UNPAID=0;//待付款
    public static final int STATUS_TO_VERIFY=31;//待核销
    public static final int STATUS_TO_PICKUP=11;//待自提
    public static final int STATUS_TO_DELIVER=21;//待发货
    public static final int STATUS_TO_RECEIVE=22;//待收货

    public static final int STATUS_TO_REVIEW=8;//待评价
    public static final int STATUS_AFTER_SALE= -2;//退款/售后

    public static final int STATUS_CANCELLED=99;//已取消
    public static final int STATUS_COMPLETED=100;//已完成
    public static final int STATUS_REFUND_PENDING=4;//待退款
    public static final int STATUS_REFUND_FAILED=101;//退款失败
    public static final int STATUS_UNPAID_ALT=0;//待付款
    public static final int STATUS_TO_PICKUP_ALT=11;//待自提
    public static final int STATUS_PAYING_ALT=1;//支付中
    public static final int STATUS_CODE_12=12;
    public static final int STATUS_CODE_13=13;
    public static final int STATUS_CODE_14=14;
    public static final int STATUS_CODE_15=15;
    public static final int STATUS_CODE_16=16;
    public static final int STATUS_COMPLETED_ALT=100;


    /**
     * Any orderType other than 1, 2 or 3 leaves the centre title unset, but the back button is
     * still wired.
     */
    private void initTitleBar() {
        if(orderType==ORDER_TYPE_STORE){
            titleBar.setCentreTitle("到店核销订单");
        }else if(orderType==ORDER_TYPE_COMMUNITY){
            titleBar.setCentreTitle("社区自提订单");
        }else if(orderType==ORDER_TYPE_LOGISTICS){
            titleBar.setCentreTitle("物流到家订单");
        }
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(() -> closePage());
    }

    private void closePage() {
        finish();
    }

    @Override
    public void initData() {
        loadOrderStatusCount();;
    }

    private void loadOrderStatusCount() {
        // Counts are matched to tabs by title text, not by status id, so these strings must stay
        // identical to the titles in initTabs. With an empty themeLabels the loop does nothing.
        ApiBannerClient.getInstance().getOrderStatusCount(orderType, new ApiCallback<BaseResponse<OrderStatusCount>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<OrderStatusCount>> response) {
                // With a null result the labels keep their previous counts and the indicator is
                // not redrawn.
                if(response.body().getResult()!=null){
                    OrderStatusCount orderStatusCount = response.body().getResult();
                    for (ThemeLabel itemLabel : themeLabels){
                        // The "全部" tab is always reset to 0 rather than given a total. For
                        // example, in community mode "待自提" takes getUnSelfLifting() and "待付款"
                        // takes getUnPaid().
                        if(TextUtils.equals("全部",itemLabel.getTitle())){
                            itemLabel.setStart(0);
                        }else if(TextUtils.equals("待付款",itemLabel.getTitle())){
                            itemLabel.setStart(orderStatusCount.getUnPaid());
                        }else if(TextUtils.equals("待核销",itemLabel.getTitle())){
                            itemLabel.setStart(orderStatusCount.getTake());
                        }else if(TextUtils.equals("待自提",itemLabel.getTitle())){
                            itemLabel.setStart(orderStatusCount.getUnSelfLifting());
                        }else if(TextUtils.equals("待发货",itemLabel.getTitle())){
                            itemLabel.setStart(orderStatusCount.getUnDelivered());
                        }else if(TextUtils.equals("待评价",itemLabel.getTitle())){
                            itemLabel.setStart(orderStatusCount.getUnEvaluate());
                        }else if(TextUtils.equals("待收货",itemLabel.getTitle())){
                            itemLabel.setStart(orderStatusCount.getUnReceived());
                        }else if(TextUtils.equals("退款/售后",itemLabel.getTitle())){
                            itemLabel.setStart(orderStatusCount.getAfterSale());
                        }
                    }
                    //这个方法的作用是刷新状态
                    magicIndicator.getNavigator().notifyDataSetChanged();
                }
            }

            // A failed or erroring request leaves the tab counts as they were, without a message.
            @Override
            public void onFailure(String msg, int code) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Each title array runs parallel to its status array, index for index. The loop is bounded by
     * the titles' length, so both arrays must have the same length. Logistics mode gives six tabs
     * with ids "-1","0","21","22","8","-2", and the other two modes give five. Labels are appended
     * to themeLabels, so calling this again would duplicate the tabs.
     */
    private void initTabs() {
        // With no bound pager, the method returns before any label, adapter or navigator is
        // created.
        if (viewPager == null) {
            return;
        }

        String[] storeTitles = new String[]{"全部", "待付款", "待核销","待评价", "退款/售后"};
        int[] storeStatuses = {STATUS_ALL, STATUS_UNPAID, STATUS_TO_VERIFY, STATUS_TO_REVIEW, STATUS_AFTER_SALE};

        String[] communityTitles = new String[]{"全部", "待付款", "待自提","待评价", "退款/售后"};
        int[] communityStatuses = {STATUS_ALL, STATUS_UNPAID, STATUS_TO_PICKUP, STATUS_TO_REVIEW, STATUS_AFTER_SALE};

        String[] logisticsTitles = new String[]{"全部", "待付款", "待发货", "待收货", "待评价","退款/售后"};
        int[] logisticsStatuses = {STATUS_ALL, STATUS_UNPAID, STATUS_TO_DELIVER, STATUS_TO_RECEIVE, STATUS_TO_REVIEW,STATUS_AFTER_SALE};

        // For an orderType outside 1 to 3 no branch runs, and the adapter and navigator are built
        // on an empty list.
        if(orderType == ORDER_TYPE_STORE){
            for (int i = 0; i < storeTitles.length; i++) {
                ThemeLabel bean = new ThemeLabel();
                bean.setId(String.valueOf(storeStatuses[i]));
                bean.setType(orderType);
                bean.setTitle(storeTitles[i]);
                themeLabels.add(bean);
            }
        }else if(orderType == ORDER_TYPE_COMMUNITY){
            for (int i = 0; i < communityTitles.length; i++) {
                ThemeLabel bean = new ThemeLabel();
                bean.setId(String.valueOf(communityStatuses[i]));
                bean.setType(orderType);
                bean.setTitle(communityTitles[i]);
                themeLabels.add(bean);
            }
        }else if(orderType == ORDER_TYPE_LOGISTICS){
            for (int i = 0; i < logisticsTitles.length; i++) {
                ThemeLabel bean = new ThemeLabel();
                bean.setId(String.valueOf(logisticsStatuses[i]));
                bean.setType(orderType);
                bean.setTitle(logisticsTitles[i]);
                themeLabels.add(bean);
            }
        }

        pagerAdapter = new ViewPagerMallOrderBaseAdapter(getSupportFragmentManager(), viewPager);
        pagerAdapter.setData(themeLabels);
        viewPager.setScanScroll(false);
        viewPager.setAdapter(pagerAdapter);
        magicIndicator.setNavigator(MagicIndicatorSetNavigator.setMallNewOrderNavigator(this, themeLabels, viewPager));
        // The library's helper forwards the pager's page scroll and selection changes to the
        // indicator, so the highlighted tab follows the page.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // The first page is always the "全部" tab.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);

        // The order type must be read before initTitleBar and initTabs, since both branch on it.
        orderType = getIntent().getIntExtra("key_type", ORDER_TYPE_STORE);
        initTitleBar();
        initTabs();
    }

    @Override
    public void initListener() {

    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_new_order_base;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * The extra key must match the one read in initView, or the screen falls back to store mode.
     */
    public static void launch(Activity from, int orderType) {
        Intent intent = new Intent(from, MallNewOrderBaseActivity.class);
        intent.putExtra("key_type",orderType);
        from.startActivity(intent);
    }

    //收到刷新事件时重新获取各状态的订单数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartRefreshEvent event) {
        // Only a non-null event flagged for refresh triggers a new count request. Because the
        // subscriber runs on the main thread, the callback's view updates happen there.
        if (event!=null &&event.isRefresh()) {
            loadOrderStatusCount();
        }
    }

}
