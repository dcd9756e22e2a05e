/*
 * Talks to the user backend over xUtils HTTP, keeps the logged-in user in the xUtils SQLite
 * database, and drives ShareSDK third-party authorization. Login posts a form and, when the result
 * field is "true", stores the returned entity before reporting success. Register/update and the
 * two verification-code requests share one string-response handler, which picks how it parses the
 * reply and which error text it uses from a request code. Logout deletes stored rows of a given
 * type and clears ShareSDK authorization cookies for the matching platform. Every outcome reaches
 * the caller through UserConstract.RequestCallback, invoked later from xUtils or ShareSDK
 * listeners rather than returned.
 */
package com.eldero.android.product.base.user.mvp;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.fenghj.android.utilslibrary.JLog;
import com.fenghj.android.utilslibrary.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;
import com.eldero.android.utils.ElderoJSSDKUtil;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.common.util.MD5;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UserModel {

    /**
     * Request codes passed to xRequestOnThread; its onError and onSuccess compare against them to
     * choose the failure text and how the reply is parsed.
     */
    private static int USER_REGISTER = 2;
    private static int USER_CODE = 3;

    private DbManager mDbManager;

    public UserModel() {
        // The DbManager is opened with the application's shared MyApplication.daoConfig, so this
        // model reads and writes the database that config describes.
        mDbManager = x.getDb(MyApplication.daoConfig);
    }

    //获取用户信息
    public UserInfoEntity getUserInfo() {
        // logintype is fixed at "2", so only the second branch runs and the first stored row whose
        // type is 0 is returned; the result is null when no row matches or when a DbException is
        // caught.
        String logintype = "2";
        UserInfoEntity userInfoEntity = null;
        try {
            if ("1".equals(logintype)) {
                userInfoEntity = mDbManager.selector(UserInfoEntity.class).where("type", "=", logintype)
                        .findFirst();
            } else if ("2".equals(logintype)) {
                userInfoEntity = mDbManager.selector(UserInfoEntity.class).where("type", "=", 0).findFirst();
            } else if ("3".equals(logintype)) {
                userInfoEntity = mDbManager.selector(UserInfoEntity.class).where("type", "in", new int[]{2, 3, 4, 5}).findFirst();
            } else if ("4".equals(logintype)) {
                userInfoEntity = mDbManager.selector(UserInfoEntity.class).where("type", "in", new int[]{1, 2, 3, 4, 5}).findFirst();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return userInfoEntity;
    }


    //保存用户信息
    public void saveUserInfo(UserInfoEntity userInfoEntity) {

        try {
            // saveOrUpdate inserts a new row or overwrites the row with the same id; a DbException
            // is only printed, so callers get no signal that the save failed.
            mDbManager.saveOrUpdate(userInfoEntity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //登出
    public void loginout(String type) {
        try {
            ElderoJSSDKUtil.LoginOut();
            // Rows are deleted before the ShareSDK step. For type "4" rows are still deleted, but
            // platform stays null, so no cookie clearing follows.
            mDbManager.delete(UserInfoEntity.class, WhereBuilder.b("type", "=", type));

            Platform platform = null;
            if ("3".equals(type)) {
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
            } else if ("4".equals(type)) {

            } else if ("2".equals(type)) {
                platform = ShareSDK.getPlatform(QQ.NAME);
            } else if ("5".equals(type)) {
                platform = ShareSDK.getPlatform(Wechat.NAME);
            }

            if (platform != null) {
                // Cookie removal is requested only while the platform still holds a valid
                // authorization, so the next authorize call starts without the old session
                // cookies.
                if (platform.isAuthValid()) {
                    ShareSDK.removeCookieOnAuthorize(true);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //登录
    public void requestLogin(final String loginid, String password, final String type, final UserConstract.RequestCallback callback) {
        String requestUrl = BaseRequestUrl.getInstance().getUserLoginUrl();
        RequestParams params = new RequestParams(requestUrl);

        params.addBodyParameter("siteid", "1");
        params.addBodyParameter("clienttype", "3");
        params.addBodyParameter("uuid", BaseConfig.UUID);
        params.addBodyParameter("version", "1.1.0");
        params.addBodyParameter("loginid", loginid);
        // The password goes out as its MD5 digest.
        params.addBodyParameter("password", MD5.md5(password));
        params.addBodyParameter("type", type);

        // One Date feeds both uniquecode and tokenuuid, so the token hashes the same millisecond
        // value that is sent beside it. For example, time 1000 sends uniquecode "1000" and the MD5
        // of "1000" followed by the fixed text and the UUID.
        Date date = new Date();
        params.addBodyParameter("uniquecode", date.getTime() + "");
        params.addBodyParameter("tokenuuid", MD5.md5(date.getTime() + "318qwe" + BaseConfig.UUID));

        // xUtils converts the response body straight into a UserInfoEntity, so the server's result
        // and message fields arrive as entity properties.
        x.http().post(params, new Callback.CommonCallback<UserInfoEntity>() {

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                callback.requestFailed(UtilsInit.getContext().getResources().getString(R.string.user_login_fail));
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(UserInfoEntity result) {
                String loginResult = result.getResult();
                JLog.v("==onSuccess==" + result.getHeadurl());
                // Only the exact string "true" counts as success. The entity is saved before
                // requestSuccessed runs, so the stored copy exists when the caller reacts; null is
                // passed to the callback instead of the entity.
                if (loginResult != null && "true".equals(loginResult)) {
                    saveUserInfo(result);
                    callback.requestSuccessed(null);
                } else {
                    callback.requestFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * 注册请求
     */
    public void requestRegister(UserInfoEntity userInfoEntity, boolean isRegister, final UserConstract.RequestCallback callback) {
        String requestUrl;
        // isRegister picks the register URL, otherwise the update URL; both send the same field
        // set and share the USER_REGISTER response handling.
        if (isRegister) {
            requestUrl = BaseRequestUrl.getInstance().getUserRegisterUrl();
        } else {
            requestUrl = BaseRequestUrl.getInstance().getUserUpdateUrl();
        }
        RequestParams params = new RequestParams(requestUrl);

        params.addBodyParameter("siteid", "1");
        params.addBodyParameter("clienttype", "3");
        params.addBodyParameter("uuid", BaseConfig.UUID);
        params.addBodyParameter("version", "1.1.0");
        params.addBodyParameter("loginid", userInfoEntity.getLoginid());
        params.addBodyParameter("type", userInfoEntity.getType());
        params.addBodyParameter("name", userInfoEntity.getName());
        params.addBodyParameter("headurl", userInfoEntity.getHeadurl());//头像
        params.addBodyParameter("phone", userInfoEntity.getPhone());
        params.addBodyParameter("password", userInfoEntity.getPassword());
        // The entity's code field is sent under the name phonecode.
        params.addBodyParameter("phonecode", userInfoEntity.getCode());
        params.addBodyParameter("email", userInfoEntity.getEmail());

        Date date = new Date();
        params.addBodyParameter("uniquecode", date.getTime() + "");
        params.addBodyParameter("tokenuuid", MD5.md5(date.getTime() + "318qwe" + BaseConfig.UUID));

        xRequestOnThread(params, USER_REGISTER, callback);
    }

    /**
     * 获取手机验证码
     */
    public void requestPhoneCode(String phonenum, final UserConstract.RequestCallback callback) {
        // The phone number is handed to getPhoneCode to build the URL, and no body parameters are
        // added; the email variant below follows the same pattern.
        String requestUrl = BaseRequestUrl.getInstance().getPhoneCode(phonenum);
        RequestParams params = new RequestParams(requestUrl);
        xRequestOnThread(params, USER_CODE, callback);
    }

    /**
     * 获取邮箱验证码
     */
    public void requestMailCode(String mailnum, final UserConstract.RequestCallback callback) {
        String requestUrl = BaseRequestUrl.getInstance().getMailCode(mailnum);
        RequestParams params = new RequestParams(requestUrl);
        xRequestOnThread(params, USER_CODE, callback);
    }


    //根据请求类型在子线程中做不同的请求
    private void xRequestOnThread(RequestParams params, final int requestCode, final UserConstract.RequestCallback callback) {
        // Every reply is read as a raw String and parsed here as JSON. A parse exception is only
        // printed, so in that case neither callback method is called.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // Only USER_REGISTER, which also covers profile updates, gets the register-failure
                // text on a network error; code requests get the generic data error.
                if (requestCode == USER_REGISTER) {
                    callback.requestFailed(UtilsInit.getContext().getResources().getString(R.string.user_register_fail));
                } else {
                    callback.requestFailed(UtilsInit.getContext().getResources().getString(R.string.data_error));
                }
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                if (USER_REGISTER == requestCode) {  //用户注册
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optString falls back to an empty string, so a missing result compares as
                        // not "true", and a missing message is passed to requestFailed as "".
                        String regResult = jsonObject.optString("result", "");
                        String regMsg = jsonObject.optString("message", "");
                        if (regResult != null && "true".equals(regResult)) {
                            callback.requestSuccessed(null);
                        } else {
                            callback.requestFailed(regMsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (USER_CODE == requestCode) { //获取验证码
                    try {
                        JSONObject object = new JSONObject(result);
                        String codeResult = object.optString("result", "");
                        if (codeResult != null && "true".equals(codeResult)) {
                            callback.requestSuccessed(null);
                        } else {
                            // Code failures ignore any server message and report a fixed localized
                            // string.
                            callback.requestFailed(UtilsInit.getContext().getResources().getString(R.string.user_gain_code_fail));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 设置第三方登录
     */
    public void authorPlatform(String weiboName, final String type, final UserConstract.RequestCallback callback) {
        // An existing valid authorization has its cookies cleared first. The listener is attached
        // before authorize() because the outcome arrives only through it.
        Platform platform = ShareSDK.getPlatform(weiboName);
        if (platform.isAuthValid()) {
            ShareSDK.removeCookieOnAuthorize(true);
        }
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Errors and cancellation report fixed messages rather than details from the
                // throwable.
                callback.requestFailed("授权失败");
            }

            @Override
            public void onComplete(Platform platform, int i,
                                   HashMap<String, Object> stringObjectHashMap) {
                // A fresh entity is filled from the platform's stored user id, nickname and icon,
                // plus the caller's type. It is handed to the callback but not saved here.
                UserInfoEntity userInfoEntity = new UserInfoEntity();
                userInfoEntity.setLoginid(platform.getDb().getUserId());
                userInfoEntity.setName(platform.getDb().get("nickname"));
                userInfoEntity.setHeadurl(platform.getDb().getUserIcon());
                userInfoEntity.setType(type);
                callback.requestSuccessed(userInfoEntity);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                callback.requestFailed("取消授权");
            }
        });
        platform.authorize();
    }
}
