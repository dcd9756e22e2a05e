/*
 * Login contract: starts login with or without a parameter map and reports the result to an
 * ILoginCallback. It also logs out, tells whether a user is logged in, and runs level
 * authentication with its own callback. Login state changes reach a BroadcastReceiver passed to
 * registerLoginReceiver, and unregisterLoginReceiver takes a receiver to remove.
 */
package com.alibaba.gov.android.api.login;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.alibaba.gov.android.api.pbk.IEPPBBaseService;

import java.util.Map;

/**
 * 登录服务（对外）
 */
public interface ILoginService extends IEPPBBaseService {
    /**
     * Action string for the login broadcast; it differs from the logout action so a receiver can
     * tell the two apart.
     */
    String GOV_LOGIN_BROADCAST_ACTION = "com.alibaba.gov.sdk.login.broadcast";

    String GOV_LOGOUT_BROADCAST_ACTION = "com.alibaba.gov.sdk.logout.broadcast";

    /**
     * 注册登录状态接收器
     *
     * @param broadcastReceiver 登录状态广播接收器
     */
    void registerLoginReceiver(BroadcastReceiver broadcastReceiver);

    /**
     * 移除已注册的登录状态广播接收器
     *
     * @param broadcastReceiver 登录状态广播接收器
     */
    void unregisterLoginReceiver(BroadcastReceiver broadcastReceiver);

    /**
     * 直接登录
     */
    void login(Context context, ILoginCallback loginCallback);

    /**
     * 带入参的登录
     */
    void login(Context context, Map<String, Object> param, ILoginCallback loginCallback);

    /**
     * 用户注销
     */
    void logout();

    /**
     * 用户登录判断
     * @return true:已经登录 false:未登录
     */
    boolean isLogin();

    /**
     * 认证指定级别
     */
    void authForLevel(Context context, IAuthForLevelCallback authForLevelcallback);
}
