/*
 * Supplies the navigation bar's option menu for a service page: a single subscribe or unsubscribe
 * icon whose state comes from the server. The host calls onNavMenuStart with a callback, which
 * triggers a status query. The query result updates the shared fields mServiceStatus, mServiceId
 * and mServiceImg, then pushes a rebuilt menu to that callback. Clicking the icon subscribes or
 * unsubscribes through SubscribeController and, on success, queries again so the icon reflects the
 * new state.
 */
package com.alibaba.jupiter.extension.navigation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ali.zw.mvp.jupiter.api.provider.IJupiterMenuProvider;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.jupiter.extension.R;
import com.alibaba.jupiter.extension.navigation.bean.ServiceStatusBean;
import com.alibaba.jupiter.extension.tool.UserTools;
import com.alibaba.gov.android.navigation.NavMenuTools;

import com.alibaba.gov.android.foundation.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class NavigationProvider implements IJupiterMenuProvider {

    public Context mContext;

    public String mUrl = "";
    public int mServiceId = -1;

    /**
     * Set only by onNavMenuStart; until then, updateSubscribeMenu drops status updates without
     * building a menu.
     */
    public MenuPreparedCallback mMenuPreparedCallback;

    /**
     * Filled only from a status response, so subscribing stays blocked until a query has returned
     * an image.
     */
    public String mServiceImg;

    public SubscribeController mSubscribeController = new SubscribeController();

    // 服务状态（1-已订阅 0-未订阅 2-未知状态）
    public int mServiceStatus = -1;

    public NavigationProvider(Context context, String url, int serviceId) {
        mContext = context;
        mUrl = url;
        mServiceId = serviceId;
    }

    /**
     * 订阅点击
     */
    public View.OnClickListener SUBSCRIBE_CLICK = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSubscribeBtnClick();
        }
    };

    /**
     * 处理订阅点击事件
     */
    private void onSubscribeBtnClick() {
        // Login is checked first. Status 0 with a known image subscribes and status 1
        // unsubscribes. Any other status, such as -1 before a query, ignores the click without
        // feedback.
        if (UserTools.isLogin()) {
            if (0 == mServiceStatus && mServiceImg != null) {
                // 点击订阅按钮
                mSubscribeController.subscribeApplication(mServiceId, mServiceImg, new SubscribeController.SubscribeCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // 订阅成功
                        NavigationProvider.this.queryServiceStatus();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // 订阅失败
                        ToastUtil.showToast(throwable.getMessage());
                    }
                });

            } else if (1 == mServiceStatus) {
                // 点击取消订阅按钮
                mSubscribeController.unsubscribeApplication(mServiceId, new SubscribeController.SubscribeCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // 取消订阅成功
                        NavigationProvider.this.queryServiceStatus();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // 取消订阅失败
                        ToastUtil.showToast(throwable.getMessage());
                    }
                });
            }
        } else {
            ToastUtil.showToast("未登录，请登录后再尝试！");
        }
    }

    /**
     * 查询服务订阅状态
     */
    private void queryServiceStatus() {
        mSubscribeController.queryServiceStatus(mUrl, mServiceId, new SubscribeController.SubscribeCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A null parse result or a count of 2 leaves the previous fields unchanged, but
                // the menu is still rebuilt. If the returned service id is not numeric, parseInt
                // throws after mServiceStatus has already been updated, and the menu is not
                // refreshed.
                ServiceStatusBean serviceStatus = JsonUtil.parseObject(jsonObject.toJSONString(), ServiceStatusBean.class);
                if (serviceStatus != null && serviceStatus.getCount() != 2) {
                    // 服务已有状态
                    mServiceStatus = serviceStatus.getCount();
                    mServiceId = Integer.parseInt(serviceStatus.getServiceId());
                    mServiceImg = serviceStatus.getServiceImg();
                }
                // 更新订阅按钮状态
                updateSubscribeMenu();
            }

            @Override
            public void onFailure(Throwable throwable) {
                ToastUtil.showToast(throwable.getMessage());
            }
        });
    }

    /**
     * 更新订阅按钮状态
     */
    private void updateSubscribeMenu() {
        if (mMenuPreparedCallback != null) {
            // 通知导航栏Menu准备
            mMenuPreparedCallback.onMenuPrepared(getOptionMenu());
        }
    }

    public List<View> getOptionMenu() {
        int serviceStatus = -1;
        boolean isShowSubscribe = false;
        boolean isSubscribed = false;
        if (mServiceStatus != -1) {
            serviceStatus = mServiceStatus;
        }
        // 是否显示订阅标志
        if (serviceStatus == 0 || serviceStatus == 1) {
            isShowSubscribe = true;
        }
        // 是否已订阅
        if (serviceStatus == 1) {
            isSubscribed = true;
        }
        List<View> list = new ArrayList<View>();
        // 订阅按钮
        if (isShowSubscribe) {
            // The not-subscribed drawable is the default and is swapped for the subscribed one
            // only when the status is 1.
            int drawableRes = R.drawable.ic_weidingyue;
            if (isSubscribed) {
                drawableRes = R.drawable.ic_yidingyue;
            }
            // Each rebuild creates a new icon sized 44 by 24 through NavMenuTools, and every icon
            // shares the single SUBSCRIBE_CLICK listener.
            ImageView imageView = NavMenuTools.getResizedImageView(mContext, drawableRes,
                    44, 24);
            imageView.setOnClickListener(SUBSCRIBE_CLICK);
            list.add(imageView);
        }
        return list;
    }

    @Override
    public void onNavMenuStart(MenuPreparedCallback callback) {
        // The callback must be stored before querying, because the query's success handler
        // delivers the menu through it.
        mMenuPreparedCallback = callback;
        queryServiceStatus();
    }
}
