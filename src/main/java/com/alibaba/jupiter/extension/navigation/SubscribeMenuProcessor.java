/*
 * Shows a subscribe or unsubscribe button for the page's service and toggles the subscription on
 * click. The service id comes from the bundle. onStart stores the navigation bar and queries the
 * server status, which sets serviceStatus, serviceId and serviceImg. The button is shown only for
 * status 0, not subscribed, or 1, subscribed. A click then subscribes or unsubscribes, and each
 * successful change re-queries the status so the button is redrawn from server state.
 */
package com.alibaba.jupiter.extension.navigation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.navigationbar.IUniversalNavigationBar;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.jupiter.extension.navigation.bean.ServiceStatusBean;
import com.alibaba.jupiter.extension.tool.UserTools;

class SubscribeMenuProcessor implements IMenuProcessor {

    private Context context;
    private String url;
    private Bundle bundle;
    /**
     * Stays -1 when the bundle lacks serviceId or holds a non-numeric value, which disables both
     * the status query and the button.
     */
    private int serviceId = -1;
    private IUniversalNavigationBar universalNavigationBar;
    /**
     * Holds -1 until a status query succeeds with a count other than 2; both button visibility and
     * click handling read it.
     */
    private int serviceStatus = -1;
    private String serviceImg;

    public SubscribeMenuProcessor(Context context, String url, Bundle bundle) {
        this.context = context;
        this.url = url;
        this.bundle = bundle;
        if (bundle != null && bundle.containsKey("serviceId")) {
            try {
                serviceId = Integer.parseInt(bundle.getString("serviceId"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart(IUniversalNavigationBar universalNavigationBar) {
        this.universalNavigationBar = universalNavigationBar;

        //查询服务状态
        queryServiceStatus();
    }


    /**
     * Field initializers run before the constructor body whatever their position in the class, so
     * this controller exists by the time onStart can be called.
     */
    private SubscribeController mSubscribeController = new SubscribeController();

    /**
     * 查询 订阅状态
     */
    private void queryServiceStatus() {
        if (-1 == serviceId) return;
        mSubscribeController.queryServiceStatus(url, serviceId, new SubscribeController.SubscribeCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // Runs on the main thread, where the HTTP service delivers its results. data being
                // null here would throw.
                ServiceStatusBean serviceStatusBean = JSON.parseObject(data.toJSONString(), ServiceStatusBean.class);
                //count为2 时不更新状态
                if (serviceStatusBean != null && serviceStatusBean.getCount() != 2) {
                    serviceStatus = serviceStatusBean.getCount();
                    // A non-numeric serviceId in the bean throws here after serviceStatus is
                    // already set. The controller catches it and reports it through onFailure, so
                    // a toast shows instead of a button update.
                    serviceId = Integer.parseInt(serviceStatusBean.getServiceId());
                    serviceImg = serviceStatusBean.getServiceImg();
                }
                updateSubscribeMenu();
            }

            @Override
            public void onFailure(Throwable throwable) {
                ToastUtil.showToast(throwable.getMessage());
            }
        });
    }

    /**
     * 订阅按钮
     *
     */
    private View.OnClickListener SUBSCRIBE_CLICK = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSubscribeBtnClick();
        }
    };

    /**
     * 订阅按钮点击回调
     */
    private void onSubscribeBtnClick() {
        if (!UserTools.isLogin()) {
            ToastUtil.showToast("未登录，请登录后再尝试！");
            return;
        }
        // Subscribing needs serviceImg from an earlier status query. Status 0 without an image, or
        // any status other than 0 and 1, makes the click do nothing.
        if (0 == serviceStatus && null != serviceImg) {
            //订阅
            mSubscribeController.subscribeApplication(serviceId, serviceImg, new SubscribeController.SubscribeCallback() {
                @Override
                public void onSuccess(JSONObject data) {
                    queryServiceStatus();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    ToastUtil.showToast(throwable.getMessage());
                }
            });

        } else if (1 == serviceStatus) {
            //取消订阅
            mSubscribeController.unsubscribeApplication(serviceId, new SubscribeController.SubscribeCallback() {
                @Override
                public void onSuccess(JSONObject data) {
                    queryServiceStatus();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    ToastUtil.showToast(throwable.getMessage());
                }
            });
        }

    }

    /**
     * 根据订阅状态更新订阅按钮
     */
    private void updateSubscribeMenu() {
        boolean isShowSubscribe = (serviceStatus == 0 || serviceStatus == 1);
        boolean isSubscribed = (serviceStatus == 1);
        //根据serviceStatus决定订阅按钮的状态
        if (isShowSubscribe) {
            // For status 1 this shows the button as subscribed, and for 0 as not subscribed; for
            // -1 or any other value this call is skipped.
            universalNavigationBar.showSubscribeBtn(isSubscribed, SUBSCRIBE_CLICK);
        }
    }

}
