/*
 * Decides, for each routed URL, whether the current user's login state and identity level let
 * navigation go on, and pauses the interceptor chain when they don't. A required level comes from
 * the "level" bundle extra, else from the _level_ query parameter. With no level, a non-empty
 * "target" extra whose action query names an account switch leads to login or a switch. On some
 * paths a login or switch callback later asks RouterInterceptorManager to resume the chain after
 * this interceptor. Last, _needLogin_ on the URL forces login for a logged-out user.
 */
package com.alibaba.gov.android.router.interceptor.internal.post;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.login.ILoginCallback;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.api.switchaccount.ISwitchAccountCallback;
import com.alibaba.gov.android.api.switchaccount.ISwitchAccountService;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.router.interceptor.manager.RouterInterceptorManager;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * title: 身份校验拦截器
 */
public class UserStatusInterceptor implements IRouterInterceptor {

    @Override
    public boolean onIntercept(Context context, String url, Bundle param, int requestCode) {
        return needIntercept(context, url, param, requestCode);
    }

    /**
     * 是否需要对这次身份校验进行拦截
     *
     * @param context     上下文
     * @param url         跳转的url
     * @param param       参数
     * @param requestCode requestCode
     * @return 是否需要拦截后续的流程， true拦截之后的流程， false表示通过校验，路由框架接着执行后续流程
     */
    private boolean needIntercept(Context context, String url, Bundle param, int requestCode) {
        // url 上已经指定需要的身份
        if (levelCheck(context, url, param, requestCode)) {
            // levelCheck has started, or tried to start, a login, switch or authorization flow, so
            // the _needLogin_ flag is not checked.
            return true;
        }

        // url 上标记需要校验登录
        Uri uri = Uri.parse(url);
        // getBooleanQueryParameter treats "false" or "0" (any case) as false and any other present
        // value as true; a missing key gives the default false.
        boolean needLogin = uri.getBooleanQueryParameter("_needLogin_", false);
        if (needLogin) {
            ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
            // A missing login service lets the route through. Once login succeeds, doLogin re-runs
            // levelCheck and resumes the chain from here.
            if (loginService != null && !loginService.isLogin()) {
                doLogin(context, url, param, requestCode);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when it has taken over navigation. A bundle level wins over the URL level, e.g.
     * extra level="3" with URL _level_=4 checks level 3. getString returns null for a missing key,
     * and isEmpty treats null and "" alike.
     */
    private boolean levelCheck(Context context, String url, Bundle param, int requestCode) {
        String level = getLevelFromBundle(param);
        if (TextUtils.isEmpty(level)) {
            level = getLevelFromUrl(url);
        }
        if (TextUtils.isEmpty(level)) {
            // With no level, only a non-empty target does anything. A logged-out user gets login
            // with a null callback, so the route is not resumed afterwards.
            if (!TextUtils.isEmpty(getTargetUriFormBundle(param))) {
                ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
                if (loginService != null && !loginService.isLogin()) {
                    loginService.login(ActivityManager.getInstance().getCurrentActivity(), null);
                    return true;
                }
                // 指定了 切换给业务地址
                return doSwitchAccount(context, url, param, requestCode);
            }
            return false;
        }
        // A level, when present, makes doLevelCheck run even if a target is also set; doLevelCheck
        // then gives the target precedence once user info exists.
        return doLevelCheck(context, url, param, requestCode, level);
    }

    /**
     * 处理目标URL需要切换身份的场景
     */
    private boolean doSwitchAccount(Context context, String url, Bundle param, int requestCode) {
        IUserManagerService userManagerService =
                (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        // Each missing service, missing user info or unknown action returns false, which lets the
        // chain continue.
        if (userManagerService == null) {
            return false;
        }
        // 1.没有用户登录
        UserInfo userInfo = userManagerService.getUserInfo();
        if (userInfo == null) {
            return false;
        }
        // 2.根据 action=xxx 区分当前需要切换的身份
        ISwitchAccountService authClient =
                (ISwitchAccountService) ServiceManager.getInstance().getService(ISwitchAccountService.class.getName());
        if (authClient == null) {
            return false;
        }
        int switchType = getSwitchType(getTargetUriFormBundle(param));
        if (switchType == 13) {
            // 实名认证切换
            authClient.startLevelAuth(context);
            return true;
        }
        if (switchType != -1) {
            // The callback resumes the chain after this interceptor only on success; a failed
            // switch leaves the route stopped.
            authClient.start(context, switchType, new ISwitchAccountCallback() {
                @Override
                public void onSwitchCallback(boolean result) {
                    if (result) {
                        RouterInterceptorManager.getInstance().continueNextInterceptors(context, url,
                                param, requestCode, UserStatusInterceptor.this);
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * url 上有 _level_=3 意思就是访问这个url 需要actLevel == 3 才能访问
     */
    private boolean doLevelCheck(Context context, String url, Bundle param, int requestCode, String targetLevel) {
        // Order matters: missing services pass the route; missing user info forces login for any
        // level but "1"; then a non-empty target overrides the level; only after that does level
        // "1" pass unconditionally.
        ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
        IUserManagerService userManagerService =
                (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (loginService == null || userManagerService == null) {
            return false;
        }
        UserInfo userInfo = userManagerService.getUserInfo();
        if (userInfo == null) {
            // doLogin re-runs levelCheck with the same arguments after a successful login.
            if (!"1".equals(targetLevel) && !loginService.isLogin()) {
                doLogin(context, url, param, requestCode);
                return true;
            }
            return false;
        }
        String currentActiveLevel = userInfo.getAuthLevel();
        String actionStr = getTargetUriFormBundle(param);
        if (!TextUtils.isEmpty(actionStr)) {
            if (!loginService.isLogin()) {
                loginService.login(ActivityManager.getInstance().getCurrentActivity(), null);
                return true;
            }
            // 指定了 切换给业务地址
            return doSwitchAccount(context, url, param, requestCode);
        }
        // Level "1" means no requirement, so it passes even for a logged-out user.
        if ("1".equals(targetLevel)) {
            return false;
        }
        // 需要登录
        if (!"1".equals(targetLevel) && !loginService.isLogin()) {
            doLogin(context, url, param, requestCode);
            return true;
        }
        // Type 2 users are checked only for "5" and "1"; e.g. target level "3" returns false here
        // and the route continues.
        if (userInfo.getUserType() == 2) {
            // 该用户类型只校验 5 级和 1 级
            if (!"5".equals(targetLevel) && !"1".equals(targetLevel)) {
                return false;
            }
        }
        // Level "3" blocks only a current level of "1". authClient may be missing, yet true is
        // still returned, and no callback resumes the route afterwards.
        if ("3".equals(targetLevel)) {
            // 要当前人账号需要实名，但是当前账号是个未实名账号，做个授权
            if ("1".equals(currentActiveLevel)) {
                ISwitchAccountService authClient =
                        (ISwitchAccountService) ServiceManager.getInstance().getService(ISwitchAccountService.class.getName());
                if (authClient != null) {
                    authClient.startLevelAuth(context);
                }
                return true;
            }
        }
        // Level "4" blocks current levels "1" and "2" the same way, e.g. a user at "2" is sent to
        // level authorization.
        if ("4".equals(targetLevel)) {
            // 要当前人账号需要实名，但是当前账号是未认证或实名，做个授权
            if ("1".equals(currentActiveLevel) || "2".equals(currentActiveLevel)) {
                ISwitchAccountService authClient =
                        (ISwitchAccountService) ServiceManager.getInstance().getService(ISwitchAccountService.class.getName());
                if (authClient != null) {
                    authClient.startLevelAuth(context);
                }
                return true;
            }
        }
        if ("5".equals(targetLevel)) {
            if (userInfo.getUserType() != 2) {

            }
        }
        // Every other combination, including level "5" and unknown level strings, lets the route
        // continue.
        return false;
    }

    private String getLevelFromBundle(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        return bundle.getString("level");
    }

    private String getTargetUriFormBundle(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        return bundle.getString("target");
    }

    /**
     * Returns "" for an empty URL and null when _level_ is absent; callers handle both as no
     * level.
     */
    private String getLevelFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return "";
        }
        return uri.getQueryParameter("_level_");
    }

    /**
     * Maps the target's action query parameter: switchToPerson gives 1, switchToLegal 0,
     * certAndSwitchToLegal 13, anything else or missing -1.
     */
    private int getSwitchType(String actionStr) {
        Uri uri = Uri.parse(actionStr);
        String action = uri.getQueryParameter("action");
        if (TextUtils.isEmpty(action)) {
            return -1;
        }
        if ("switchToPerson".equals(action)) {
            return 1;
        } else if ("switchToLegal".equals(action)) {
            return 0;
        } else if ("certAndSwitchToLegal".equals(action)) {
            return 13;
        }
        return -1;
    }

    /**
     * On success levelCheck is repeated, since the newly logged-in user may still lack the level,
     * and the chain resumes only if that check doesn't take over again. A login error is only
     * logged, so the route stays stopped.
     */
    private void doLogin(Context context, String url, Bundle param, int requestCode) {
        ILoginService loginService =
                (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
        if (loginService != null) {
            loginService.login(context, new ILoginCallback() {
                @Override
                public void onSuccess(UserInfo loginUser) {
                    boolean needInterceptForLevelCheck = levelCheck(context, url, param, requestCode);
                    if (!needInterceptForLevelCheck) {
                        RouterInterceptorManager.getInstance().continueNextInterceptors(context, url, param, requestCode, UserStatusInterceptor.this);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    GLog.e("Gov-Router", errorMsg);
                }
            });
        }
    }
}
