/*
 * Login state depends only on LoginUtil's token, and a non-empty token means logged in. login and
 * authForLevel store the caller's callback in GlobalHolder and then call the base class's start;
 * authForLevel passes the bind-id route. The pages report back through those static fields. logout
 * tells the server, clears the local user info and notifies the host's result handler. The login
 * and logout broadcasts go through LocalBroadcastManager, so only receivers in this process hear
 * them.
 */
package com.alibaba.gov.android.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.login.IAuthForLevelCallback;
import com.alibaba.gov.android.api.login.ILoginCallback;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.eppbkit.EPPBBaseServiceImpl;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.login.api.ZWLogoutApi;
import com.alibaba.gov.android.login.util.GlobalHolder;
import com.alibaba.gov.android.login.util.LoginUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.Map;

/**
 * The login module's entry: opens the login pages and keeps the session state.
 */
public class ZWLoginServiceImpl extends EPPBBaseServiceImpl implements ILoginService {
    private static final String TAG = "ZWLoginServiceImpl";

    @Override
    public String moduleName() {
        return "login";
    }

    @Override
    public void registerLoginReceiver(BroadcastReceiver broadcastReceiver) {
        // One receiver gets both the login and the logout action, so it must check the intent's
        // action to tell them apart.
        IntentFilter filter = new IntentFilter(GOV_LOGIN_BROADCAST_ACTION);
        filter.addAction(GOV_LOGOUT_BROADCAST_ACTION);
        LocalBroadcastManager.getInstance(ApplicationAgent.getApplication()).registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public void unregisterLoginReceiver(BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager.getInstance(ApplicationAgent.getApplication()).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void login(Context context, ILoginCallback loginCallback) {
        login(context, null, loginCallback);
    }

    @Override
    public void login(Context context, Map<String, Object> param, ILoginCallback loginCallback) {
        // The callback is kept in a static field, so a second login call before the first finishes
        // replaces the first caller's callback.
        GlobalHolder.sLoginCallback = loginCallback;
        start();
    }

    @Override
    public void logout() {
        IZWHttpService httpService = ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        // The server logout is sent only while a token exists, and nothing waits for it: local
        // clearing goes on at once, and a failure is only logged.
        if (httpService != null && isLogin()) {
            httpService.execute(new ZWLogoutApi()).subscribe(response -> {
            }, throwable -> GLog.e(TAG, throwable.getLocalizedMessage()));
        }
        IUserManagerService userManagerService = ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (userManagerService != null) {
            userManagerService.clearUserInfo();
        }
        // The host handler is found by the ILoginResultHandler interface name; logoutSuccess is
        // called even when no server request was sent.
        ILoginResultHandler resultHandler = ServiceManager.getInstance().getService(ILoginResultHandler.class.getName());
        if (resultHandler != null) {
            resultHandler.logoutSuccess();
        }
    }

    @Override
    public boolean isLogin() {
        return !TextUtils.isEmpty(LoginUtil.getToken());
    }

    @Override
    public void authForLevel(Context context, IAuthForLevelCallback authForLevelcallback) {
        GlobalHolder.sAuthForLevelCallback = authForLevelcallback;
        start("epgov://login/bind_id");
    }
}
