/*
 * Decides whether a web app URL on the open-platform host needs login or real-name checks before
 * it opens. onIntercept filters the URL, pulls the app id from the path and builds a level request
 * object. levelCheck maps an app level and the current user's type and auth level to a login
 * prompt, an account switch or level authentication. After a successful switch, the level is
 * checked again and, if nothing more is required, the manager is asked to continue with the
 * remaining interceptors.
 */
package com.alibaba.gov.android.router.interceptor.internal.post;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.interfaces.IRequestApi;
import com.alibaba.gov.android.api.network.interfaces.IRequestParam;
import com.alibaba.gov.android.api.network.model.HttpParams;
import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.api.switchaccount.ISwitchAccountCallback;
import com.alibaba.gov.android.api.switchaccount.ISwitchAccountService;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.router.interceptor.manager.RouterInterceptorManager;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 对访问的应用进行业务判断，如是否登录、实名等。
 */
public class AppVisitInterceptor implements IRouterInterceptor {
    @Override
    public boolean onIntercept(final Context context, String url, final Bundle bundle, final int requestCode) {
        // Returning false lets the remaining interceptors handle the URL.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // 判断url
        if (!(url.startsWith("https") || url.startsWith("http"))) {
            // Only strings starting with "http" pass here; that prefix also covers https.
            return false;
        }
        // Only URLs containing this host and path are treated as app visits; any other web URL
        // passes through untouched.
        if (!url.contains("mapi.zjzwfw.gov.cn/web/mgop/gov-open/zj")) {
            return false;
        }
        // 获取appId
        String appId = getAppIdFromUrl(url);
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        // 获取appLevel
        return checkLevelFromRemote(context, url, bundle, requestCode, appId);
    }

    /**
     * Returns true once an AppLevelApi for the app id can be built, so the URL counts as handled.
     * It returns false, letting the chain continue, when the HTTP service is not registered or
     * construction throws.
     */
    private boolean checkLevelFromRemote(final Context context, final String url, final Bundle bundle, final int requestCode, String appId) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (null == httpService) {
            return false;
        }
        try {
            new AppLevelApi(appId);
        } catch (Throwable e) {
            Log.e("ApplicationVisitInterceptior", e.getMessage());
            return false;
        }

        return true;

    }

    /**
     * Returns true when it has started a login, account switch or authentication flow and the
     * original navigation should stop; false means the user already qualifies or a needed service
     * or user info is missing. Levels up to 1 are public; 2 to 4 need a personal user, with level
     * 3 rejecting auth level "1" and level 4 rejecting "1" and "2"; 5 and 6 need an enterprise
     * user (type 2), with level 5 rejecting auth level "3"; above 6 only login and user info are
     * needed. Example: level 4 with a personal user at auth level "2" starts authentication and
     * returns true.
     */
    private boolean levelCheck(Context context, String url, Bundle bundle, int requestCode, int appLevel) {
        if (appLevel <= 1) {
            // 公开应用，不需要登录
            return false;
        }
        // 最低需要登录的应用权限
        if (appLevel >= 2) {
            // 判断是否登录
            ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
            if (null == loginService) {
                return false;
            }
            // Login is started with no callback, so this navigation is not resumed after the user
            // logs in.
            if (!loginService.isLogin()) {
                loginService.login(context, null);
                return true;
            }
            IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
            if (null == userManagerService) {
                return false;
            }
            UserInfo userInfo = userManagerService.getUserInfo();
            if (null == userInfo) {
                return false;
            }
            // For levels 2 to 4, an enterprise account is first switched to target type 1 before
            // any auth level is compared.
            if (appLevel <= 4) {
                // 实名+认证
                // 如果是企业实名，拉起个人认证
                if (userInfo.getUserType() == 2) {
                    // 引导去个人实名认证
                    doAccountSwitch(context, url, bundle, requestCode, appLevel, 1);
                    return true;
                }
                String authLevel = userInfo.getAuthLevel();
                if (appLevel == 3 && "1".equals(authLevel)) {
                    startAuth(context);
                    return true;
                }
                if (appLevel == 4 && ("1".equals(authLevel)
                        || "2".equals(authLevel))) {
                    startAuth(context);
                    return true;
                }
            } else if (appLevel <= 6) {
                // For levels 5 and 6, any account that is not type 2 is switched to target type 0.
                if (userInfo.getUserType() != 2) {
                    // 引导去企业实名认证
                    doAccountSwitch(context, url, bundle, requestCode, appLevel, 0);
                    return true;
                }
                // 企业
                String authLevel = userInfo.getAuthLevel();
                if (appLevel == 5 && "3".equals(authLevel)) {
                    startAuth(context);
                    return true;
                }
            }

        }
        return false;
    }


    /**
     * userType is the account type to switch to. On success, levelCheck runs again with the same
     * level, and when it returns false the manager continues the chain with the original arguments
     * and this instance. On a failed switch, or when the switch service is missing, nothing
     * further happens.
     */
    private void doAccountSwitch(final Context context, final String url, final Bundle bundle, final int requestCode, final int appLevel, int userType) {
        // 拉起账户切换
        ISwitchAccountService switchAccountService = (ISwitchAccountService) ServiceManager.getInstance().getService(ISwitchAccountService.class.getName());
        if (null != switchAccountService) {
            switchAccountService.start(context, userType, new ISwitchAccountCallback() {
                @Override
                public void onSwitchCallback(boolean success) {
                    if (success) {
                        // 切换成功后再次判断等级，无需拦截时继续后续拦截器
                        if (!levelCheck(context, url, bundle, requestCode, appLevel)) {
                            RouterInterceptorManager.getInstance().continueNextInterceptors(context, url, bundle, requestCode, AppVisitInterceptor.this);
                        }
                    }
                }
            });
        }

    }

    /**
     * Only starts level authentication; the original navigation is not resumed afterwards.
     */
    private void startAuth(Context context) {
        ISwitchAccountService switchAccountService = (ISwitchAccountService) ServiceManager.getInstance().getService(ISwitchAccountService.class.getName());
        if (null != switchAccountService) {
            switchAccountService.startLevelAuth(context);
        }
    }


    /**
     * 从url中获取应用Id
     */
    private static String getAppIdFromUrl(String url) {
        try {
            // 去掉"://"后按"/"分割，第6段为应用Id
            String methodUrl = url.replaceFirst("://", "");
            String[] params = methodUrl.split("/");
            // Fewer than six segments means nothing follows "zj"; the empty result makes
            // onIntercept return false.
            if (params.length < 6) {
                return "";
            }
            String appName = params[5];
            return appName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Describes the app-level request: the endpoint is the configured baseHost plus a fixed path,
     * and the parameters carry only the phone system; appId is stored at construction.
     */
    private static class AppLevelApi implements IRequestApi, IRequestParam {
        private String appId;

        public AppLevelApi(String appId) {
            this.appId = appId;
        }

        @Override
        public String getApi() {
            return AppConfig.getString("baseHost") + "/xxxapi";
        }

        @Override
        public HttpParams getParams() {
            HttpParams params = new HttpParams();
            params.addParam("phoneSystem", "android");
            return params;
        }

        class Entity {
            int level;
            int status;
        }
    }

}
