/*
 * Keeps one process-wide instance holding an ordered list of URL-prefix rules and routes URLs
 * through them. init stores the Context and fills the list from the app's Jupiter config, from the
 * server via SSOController, or from the bundled sso_config.json asset as the last fallback. A URL
 * is intercepted when it starts with a rule's prefix and lacks that rule's check parameter.
 * ssoLogin hands intercepted URLs to SSOController and returns all others unchanged, while
 * accountAuth keeps the callback and starts AuthConfirmActivity. accountAuth needs init first
 * because it builds its Intent from mContext; until the list fills, shouldIntercept returns false.
 */
package com.alibaba.jupiter.extension.sso;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.sso.auth.AuthConfirmActivity;
import com.alibaba.jupiter.extension.sso.bean.ConfigItem;
import com.alibaba.jupiter.extension.tool.FileUtil;
import com.alibaba.jupiter.extension.tool.UserTools;

import java.util.ArrayList;
import java.util.List;

public class SSOServiceManager implements ISSOService {

    private static final String TAG = "SSOServiceManager";

    Context mContext;
    SSOController mSsoController = new SSOController();
    /**
     * Searched in order, and the first rule whose prefix matches wins; each successful load
     * replaces the whole list.
     */
    List<ConfigItem> mConfigList = new ArrayList<>();
    /**
     * Overwritten by every accountAuth call, so only the most recent callback is returned by
     * getAuthCallback.
     */
    IAuthCallback mIAuthCallback;
    ISSOAccountProvider ssoAccountProvider;

    @Override
    public void registerAccountProvider(ISSOAccountProvider accountProvider) {
        this.ssoAccountProvider = accountProvider;
    }

    /**
     * JVM class initialisation creates INSTANCE once, on the first getInstance call.
     */
    private static class SingletonHolder {
        public static final SSOServiceManager INSTANCE = new SSOServiceManager();
    }

    private SSOServiceManager() {
    }

    private String token;

    @Override
    public void init(Context context) {
        this.mContext = context;

        JSONObject jupiterConfig = (JSONObject) AppConfig.getConfig("Jupiter");
        // The remote fetch is used unless the Jupiter config exists and sets useLocalSSOConfig to
        // true.
        boolean useLocalSSOConfig = jupiterConfig != null && jupiterConfig.getBooleanValue("useLocalSSOConfig");

        GLog.i(TAG, "useLocalSSOConfig = " + useLocalSSOConfig);

        if (useLocalSSOConfig) {
            initConfigFromLocal();
        } else {
            mSsoController.fetchSsoConfig(new ISSOConfigCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    // Only an exception here falls back to local config; a response without a data
                    // array leaves the current list unchanged.
                    try {
                        JSONArray ssoConfigArray = response.getJSONArray("data");
                        initConfigWithJSONArray(ssoConfigArray);
                    } catch (Exception e) {
                        GLog.e(TAG, e.getMessage());
                        initConfigFromLocal();
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    GLog.e(TAG, "fetchSsoConfig onFailure: " + e.getMessage());
                    initConfigFromLocal();
                }
            });
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    public static final SSOServiceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public boolean shouldIntercept(String url) {
        // Null or empty URLs are never intercepted, which also keeps findMatchedConfig from
        // calling startsWith on null.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        return shouldIntercept(findMatchedConfig(url), url);
    }

    @Override
    public void ssoLogin(String url, String backUrl, ISSOCallback callback) {
        // The login check applies only when backUrl is empty; with a backUrl, a logged-out user
        // still proceeds.
        if (TextUtils.isEmpty(backUrl) && !UserTools.isLogin()) {
            callback.onFail(1001, "请登陆后再尝试！");
            return;
        }

        ConfigItem configItem = findMatchedConfig(url);

        // URLs without a matching rule, or that already carry the check parameter, come back
        // unchanged through onSuccess.
        if (shouldIntercept(configItem, url)) {
            mSsoController.ssoLogin(url, backUrl, configItem, callback);
        } else {
            callback.onSuccess(url);
        }
    }

    public IAuthCallback getAuthCallback() {
        return mIAuthCallback;
    }

    public ISSOAccountProvider getSsoAccountProvider() {
        return ssoAccountProvider;
    }

    @Override
    public void accountAuth(String idCard, String userName, IAuthCallback iAuthCallback) {
        // Delegates with a null public key.
        accountAuth(idCard, userName, null, iAuthCallback);
    }

    @Override
    public void accountAuth(String idCard, String userName, String bizPublicKey, IAuthCallback iAuthCallback) {
        this.mIAuthCallback = iAuthCallback;

        Intent intent = new Intent(mContext, AuthConfirmActivity.class);
        // Mode "2" with identity extras needs both idCard and userName to be non-empty; otherwise
        // only mode "1" is sent, and any idCard, name or key given is dropped.
        if (!TextUtils.isEmpty(idCard)
                && !TextUtils.isEmpty(userName)) {
            intent.putExtra("auth_mode", "2");
            intent.putExtra("auth_idcard", idCard);
            intent.putExtra("auth_name", userName);
            intent.putExtra("auth_publickey", bizPublicKey);
        } else {
            intent.putExtra("auth_mode", "1");
        }

        // Starting an Activity from a non-Activity Context such as the Application needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(mContext instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    @Override
    public void accountAuth(String idCard, String userName, int accountType, String bizPublicKey, IAuthCallback iAuthCallback) {
        this.mIAuthCallback = iAuthCallback;

        Intent intent = new Intent(mContext, AuthConfirmActivity.class);
        if (!TextUtils.isEmpty(idCard)
                && !TextUtils.isEmpty(userName)) {
            intent.putExtra("auth_mode", "2");
            intent.putExtra("auth_idcard", idCard);
            intent.putExtra("auth_name", userName);
            intent.putExtra("auth_publickey", bizPublicKey);
            // account_type is added only in mode "2"; mode "1" ignores accountType.
            intent.putExtra("account_type", accountType);
        } else {
            intent.putExtra("auth_mode", "1");
        }

        if (!(mContext instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }


    private boolean shouldIntercept(ConfigItem configItem, String url) {
        // The check key with "=" appended, following "?" or "&", marks a URL that already carries
        // the check parameter; for key "t", "a?t=1" is not intercepted.
        return configItem != null
                && !url.contains("?" + configItem.checkParamKey + "=")
                && !url.contains("&" + configItem.checkParamKey + "=");
    }

    private ConfigItem findMatchedConfig(String url) {
        for (ConfigItem item : mConfigList) {
            if (url.startsWith(item.urlPrefix)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Falls back to the asset file when the Jupiter config or its ssoConfig array is missing.
     */
    private void initConfigFromLocal() {
        JSONObject jupiterConfig = (JSONObject) AppConfig.getConfig("Jupiter");

        if (jupiterConfig == null) {
            initConfigFromBackupFile();
            return;
        }

        JSONArray ssoConfigArray = jupiterConfig.getJSONArray("ssoConfig");

        if (ssoConfigArray != null) {
            initConfigWithJSONArray(ssoConfigArray);
        } else {
            initConfigFromBackupFile();
        }
    }

    private void initConfigFromBackupFile() {
        GLog.i(TAG, "initConfigFromBackupFile");

        JSONObject ssoConfigJSON = FileUtil.loadAssertJsonFile(mContext, "sso_config.json");
        // When the asset is missing or has no data key, the list keeps its previous contents.
        if (ssoConfigJSON != null && ssoConfigJSON.containsKey("data")) {
            initConfigWithJSONArray(ssoConfigJSON.getJSONArray("data"));
        }
    }

    private void initConfigWithJSONArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            return;
        }

        // Clearing first makes each load replace the rules rather than append to them.
        if (mConfigList.size() != 0) {
            mConfigList.clear();
        }

        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);

            ConfigItem configItem = new ConfigItem();
            configItem.urlPrefix = obj.getString("urlPrefix");
            // An entry without params throws here after the list was cleared; on the server path
            // that exception triggers the local fallback, which reloads the list.
            configItem.params = (JSONObject) obj.getJSONObject("params").clone();
            configItem.checkParamKey = obj.getString("checkParamKey");

            mConfigList.add(configItem);
        }

        GLog.i(TAG, "mConfigList = " + mConfigList);
    }

    public void registerAuthReceiver(BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_AUTH_SUCCESS");
        intentFilter.addAction("ACTION_AUTH_FAILURE");
        // From Android 13 an export flag is passed, and RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ApplicationAgent.getApplication().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ApplicationAgent.getApplication().registerReceiver(receiver, intentFilter);
        }
    }

    public void unregisterAuthReceiver(BroadcastReceiver receiver) {
        if (receiver != null) {
            // The receiver must be the instance passed to registerAuthReceiver, since Android
            // throws IllegalArgumentException for one that is not registered.
            ApplicationAgent.getApplication().unregisterReceiver(receiver);
        }
    }

    /**
     * 退出
     * 需要清理其cookies
     */
    public void logout() {
        // Cookies are cleared before the stored user info, and a cookie error does not stop the
        // user info from being cleared.
        removeCookies(ApplicationAgent.getApplication());

        IUserManagerService userService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (userService != null) {
            userService.clearUserInfo();
        }
    }

    /**
     * 移除cookie
     */
    private void removeCookies(Context context) {
        try {
            // createInstance must come before CookieSyncManager.getInstance, which otherwise
            // throws on older Android versions.
            CookieSyncManager
                    .createInstance(context);
            CookieManager cookieManager = CookieManager
                    .getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
