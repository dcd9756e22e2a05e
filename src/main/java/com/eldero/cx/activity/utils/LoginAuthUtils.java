/*
 * Runs the app's login entry point: one-tap phone-number login through the auth SDK helper held by
 * FastApp, with a custom auth page that also offers WeChat login and a switch to LoginActivity.
 * loginAuth configures the page and requests a token; a token, or a WeChat openid, is then sent to
 * the backend, whose reply may be encrypted and is turned into a UserBasicInfo either way. Both
 * backend paths end in mangeUserLogin, which saves the user, posts login events, closes the auth
 * page and may prompt for real-name verification. Every method and listener works on the one
 * static helper field that loginAuth assigns.
 */
package com.eldero.cx.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.FastApp;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.activity.BindPhoneActivity;
import com.eldero.cx.activity.module.activity.LoginActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventLoginSuccess;
import com.eldero.cx.activity.module.eventbus.EventServiceSet;
import com.eldero.cx.activity.module.model.UserBasicInfo;
import com.eldero.cx.activity.network.FastNetWorkAESNew;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class LoginAuthUtils {

    /**
     * Assigned only in loginAuth, so getLoginToken, getResultWithToken and every callback here
     * rely on loginAuth having run first.
     */
    private static PhoneNumberAuthHelper mPhoneNumberAuthHelper;

    /**
     * 一键登录
     */
    public static void loginAuth(Context context) {
        mPhoneNumberAuthHelper = FastApp.getInstance().getAuthHelper();
        // When the SDK is unavailable, the listener is cleared so no earlier token listener can
        // fire, and the plain login screen opens instead.
        boolean SDKAvailable = FastApp.getInstance().isLoginAuthAvailable();
        if (SDKAvailable) {
            configLoginTokenPort(context);
            // Configuration must precede the token request, because getLoginToken opens the page
            // built from it; 5000 is handed to the SDK as its timeout.
            getLoginToken(5000, context);
        } else {
            mPhoneNumberAuthHelper.setAuthListener(null);
            LoginActivity.launch(context);
        }
    }

    /**
     * 配置授权页
     */
    private static void configLoginTokenPort(Context context) {
        // Earlier custom layouts and views are removed before adding one, so calling loginAuth
        // repeatedly does not stack duplicate controls on the page.
        mPhoneNumberAuthHelper.expandAuthPageCheckedScope(true);
        mPhoneNumberAuthHelper.removeAuthRegisterXmlConfig();
        mPhoneNumberAuthHelper.removeAuthRegisterViewConfig();
        // 自定义控件
        mPhoneNumberAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.layout_login_auth_custom, new AbstractPnsViewDelegate() {
                    // Wires the custom layout's controls: the bar icon only closes the page,
                    // "other login" opens LoginActivity and then closes it, and the WeChat row
                    // starts WeChat auth while the page stays open. Each uses the context given to
                    // loginAuth.
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(R.id.iv_bar).setOnClickListener(v -> {
                            //取消
                            mPhoneNumberAuthHelper.quitLoginPage();
                        });

                        findViewById(R.id.tv_login_other).setOnClickListener(v -> {
                            //其他登录方式
                            LoginActivity.launch(context);
                            mPhoneNumberAuthHelper.quitLoginPage();
                        });

                        findViewById(R.id.ll_wx).setOnClickListener(v -> {
                            //微信登录
                            authLogin(context);
                        });
                    }
                }).build());

        // 配置授权回调
        mPhoneNumberAuthHelper.setActivityResultListener((requestCode, resultCode, data) -> {
            // Forwards activity results from the auth page to UMShareAPI so a WeChat authorization
            // started from that page can deliver its callbacks.
            UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
        });

        // Portrait follows the sensor by default; only on Android 8.0 (API 26) does the page take
        // the orientation of the activity behind it.
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // Vertical offsets place each element below the last: the logo spans 55 to 130, the slogan
        // sits at 170, the number at 200, the button from 260 to 300 and the agreements at 375.
        // setPrivacyState(false) starts the agreement box unchecked, so the user must tick it.
        mPhoneNumberAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                //状态栏
                .setStatusBarColor(Color.TRANSPARENT)
                .setLightColor(false)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setNavHidden(true)

                //logo
                .setLogoHidden(false)
                .setLogoImgPath("icon_login_auth_logo")
                .setLogoWidth(75)
                .setLogoHeight(75)
                .setLogoScaleType(ImageView.ScaleType.FIT_XY)
                .setLogoOffsetY(55)

                //Slogan
                .setSloganText("登录后，体验完整功能")
                .setSloganTextColor(context.getResources().getColor(R.color.white))
                .setSloganTextSizeDp(15)
                .setSloganOffsetY(170)

                //手机号
                .setNumberColor(context.getResources().getColor(R.color.white))
                .setNumberSizeDp(30)
                .setNumFieldOffsetY(200)

                //登录按钮
                .setLogBtnText("一键登录")
                .setLogBtnTextColor(context.getResources().getColor(R.color.login_btn))
                .setLogBtnTextSizeDp(14)
                .setLogBtnHeight(40)
                .setLogBtnMarginLeftAndRight(43)
                .setLogBtnBackgroundPath("icon_login_btn_bg")
                .setLogBtnOffsetY(260)

                //切换账号按钮
                .setSwitchAccHidden(true)

                //服务条款
                .setAppPrivacyOne("《用户使用协议》", "https://app.example/xieyi/#/1")
                .setAppPrivacyTwo("《隐私保护声明》", "https://app.example/xieyi/#/2")
                .setAppPrivacyColor(context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.login_agreement))
                .setPrivacyOffsetY(375)
                .setPrivacyState(false)
                .setPrivacyTextSizeDp(12)
                .setPrivacyMargin(43)

                //协议框
                .setCheckboxHidden(false)
                .setCheckBoxMarginTop(7)
                .setUncheckedImgPath("icon_login_auth_check_n")
                .setCheckedImgPath("icon_login_auth_check_p")
                .setProtocolShakePath("protocol_shake")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")

                .setScreenOrientation(screenOrientation)
                .create());
    }

    /**
     * 调起一键登录授权页
     */
    public static void getLoginToken(int timeOut, Context context) {
        // Success callbacks arrive with several codes: 600001 only logs that the page opened,
        // 600000 carries the token and starts backend login, and any other code is ignored. A
        // parse error is printed and nothing else happens.
        TokenResultListener tokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("600001".equals(tokenRet.getCode())) {
                        //唤起授权页成功
                        Log.i("getLoginToken=", "唤起授权页成功：" + s);
                    }

                    if ("600000".equals(tokenRet.getCode())) {
                        //获取token成功
                        Log.i("getLoginToken=", "获取token成功：" + s);
                        getResultWithToken(tokenRet.getToken(), context);
                        // Cleared after the backend request starts, so later SDK callbacks do not
                        // start a second login.
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Any failure code except 700000 falls back to LoginActivity; if parsing fails no
            // screen opens. Either way the page closes and the listener is cleared.
            @Override
            public void onTokenFailed(String s) {
                //获取token失败
                Log.e("getLoginToken=", "获取token失败：" + s);
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    TokenRet ret = TokenRet.fromJson(s);
                    if (!"700000".equals(ret.getCode())) {
                        LoginActivity.launch(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };

        // The listener is attached before the request so that no callback arrives without a
        // receiver.
        mPhoneNumberAuthHelper.setAuthListener(tokenResultListener);
        mPhoneNumberAuthHelper.getLoginToken(context, timeOut);
    }

    /**
     * 获取到token登录
     */
    public static void getResultWithToken(String token, Context context) {
        loginToken(token, context);

    }

    /**
     * 使用token登录
     */
    private static void loginToken(String token, Context context) {
        TqProgressDialog.showDialog(context);
        // The context is cast to Activity, so callers must pass an Activity or the cast throws.
        FastNetWorkAESNew.getInstance().loginByAuthKey(token, new ResponseCallBack<BaseResponse<UserBasicInfo>>((Activity) context) {
            @Override
            public void onSucceed(Response<BaseResponse<UserBasicInfo>> response) {
                UserBasicInfo mUserBasicInfo;
                // isE picks the format: when set, the encrypt field is decrypted and parsed by
                // Gson; otherwise the plain result object is used.
                if (response.body().isE()) {
                    mUserBasicInfo = new Gson().fromJson(AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt()), new TypeToken<UserBasicInfo>() {
                    }.getType());
                } else {
                    mUserBasicInfo = response.body().getResult();
                }
                // A device token already held in UserConfig wins; if it is empty, for example "",
                // FastApp's token is used.
                mUserBasicInfo.setDeviceToken(!TextUtils.isEmpty(UserConfig.mUserBasicInfo.getDeviceToken()) ? UserConfig.mUserBasicInfo.getDeviceToken() : FastApp.getInstance().getDeviceToken());
                mangeUserLogin(context, mUserBasicInfo);
            }

            @Override
            public void onFailed(String message, int code) {
                // Backend failure only closes the auth page; the user is not redirected.
                mPhoneNumberAuthHelper.quitLoginPage();
            }

            @Override
            public void onNetworkError(String errorMsg) {
                mPhoneNumberAuthHelper.quitLoginPage();
            }
        });
    }

    /**
     * 微信授权
     */
    private static void authLogin(Context context) {
        // Runs in two steps: doOauthVerify authorizes, then getPlatformInfo fetches the profile
        // whose map supplies the openid. Errors and cancels in the second step are ignored.
        UMShareAPI.get(context).doOauthVerify((Activity) context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                UMShareAPI.get(context).getPlatformInfo((Activity) context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        loginByThirdParty(map.get("openid"), context);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // A message containing "没有安装" gets the install prompt; any other error shows its
                // own message, or the generic text when the message is empty.
                if (!TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("没有安装")) {
                    ToastUtil.toast("请先安装此应用");
                } else {
                    ToastUtil.toast(!TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : "授权登录失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtil.toast("用户已取消");
            }
        });
    }

    /**
     * 使用微信登录
     */
    private static void loginByThirdParty(String openId, Context context) {
        TqProgressDialog.showDialog(context);
        // Parses the reply like loginToken and fills the device token by the same rule.
        FastNetWorkAESNew.getInstance().loginByThirdParty(openId, new ResponseCallBack<BaseResponse<UserBasicInfo>>((Activity) context) {
            @Override
            public void onSucceed(Response<BaseResponse<UserBasicInfo>> response) {
                UserBasicInfo mUserBasicInfo;
                if (response.body().isE()) {
                    mUserBasicInfo = new Gson().fromJson(AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt()), new TypeToken<UserBasicInfo>() {
                    }.getType());
                } else {
                    mUserBasicInfo = response.body().getResult();
                }
                mUserBasicInfo.setDeviceToken(!TextUtils.isEmpty(UserConfig.mUserBasicInfo.getDeviceToken()) ? UserConfig.mUserBasicInfo.getDeviceToken() : FastApp.getInstance().getDeviceToken());
                mangeUserLogin(context, mUserBasicInfo);
            }

            @Override
            public void onFailed(String message, int code) {
                // code 505 账号未绑定
                if (code == 505) {
                    mPhoneNumberAuthHelper.quitLoginPage();
                    BindPhoneActivity.start((Activity) context, openId);
                }
            }

            @Override
            public void onNetworkError(String errorMsg) {
            }
        });
    }

    /**
     * 管理登录
     */
    private static void mangeUserLogin(Context context, UserBasicInfo mUserBasicInfo) {
        // The user is saved before the events post and before the check below, which reads
        // UserConfig.mUserBasicInfo rather than the parameter.
        UserConfig.saveUser(mUserBasicInfo);
        EventBus.getDefault().post(new EventServiceSet(true));
        EventBus.getDefault().post(new EventLoginSuccess(true));
        mPhoneNumberAuthHelper.quitLoginPage();
        // Any authSign other than 1, such as 0, leads to the verification prompt; login itself has
        // already completed.
        if (UserConfig.mUserBasicInfo.getAuthSign() != 1) {
            showGradeDialog(context);
        }
    }

    /**
     * 显示认证弹框
     */
    private static void showGradeDialog(Context context) {
        // The negative button does nothing beyond closing. The positive one opens the real-name
        // page built from realNameUrl through StringUtils.getServiceUrl, or shows a toast when
        // that URL is empty.
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(context);
        builder.setMessage("您的账号暂未实名认证，是否现在开始实名认证？");
        builder.setNegativeButton("暂不", (dialog, which) -> {

        });
        builder.setPositiveButton(R.string.user_grade, (dialog, which) -> {
            if (!TextUtils.isEmpty(UserConfig.mUserBasicInfo.getRealNameUrl())) {
                SimpleBrowserActivity.startBrowser((Activity) context, "实人认证", StringUtils.getServiceUrl(UserConfig.mUserBasicInfo.getRealNameUrl()), SimpleBrowserActivity.JUMP_TYPE_REFRESH);
            } else {
                ToastUtil.toast("未获取到实人认证地址！");
            }
        });

        // Back press and outside touches cannot dismiss the dialog, so the user must choose one of
        // the two buttons.
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        BaseAlertDialog dialog = builder.create();
        dialog.show();
    }
}
