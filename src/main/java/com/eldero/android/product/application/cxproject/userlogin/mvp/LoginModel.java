/*
 * Keeps the signed-in user's record in the local xUtils database and runs the HTTP exchanges for
 * login, registration, profile sync, third-party bind and unbind, and push-token registration. The
 * ticket path runs requestToken, then requestUserinfo, then parseUserInfoByJson, then
 * updataUserInfo, and ends in callback.requestSuccessed. requestJmportalLogin falls through to
 * requestJmportalRegister whenever the login result is not "true". ShareSDK sign-in runs in
 * authPlatform and authPlatform2, whose listeners post EventBus MessageEvents or call bindThird
 * and unbindThird. Shared state is the DbManager opened per instance and the SPUtils keys
 * cx_xg_token and token_zxcx. Every network result arrives asynchronously through callbacks,
 * toasts or events, never as a return value.
 */
package com.eldero.android.product.application.cxproject.userlogin.mvp;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.fenghj.android.utilslibrary.JLog;
import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.fenghj.android.utilslibrary.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.application.cxproject.mycenter.mvc.ThirdAccountEntity;
import com.eldero.android.product.application.cxproject.mycenter.mvp.ThirdAccoutBindConstract;
import com.eldero.android.product.application.cxproject.myeventbus.MessageEvent;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;
import com.eldero.android.utils.ElderoJSSDKUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.common.util.MD5;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Each instance opens its own DbManager handle, so static methods that need the stored user, such
 * as authPlatform2, build a fresh LoginModel for each call.
 */
public class LoginModel {
    /**
     * These codes are stored in UserInfoEntity.type and sent as the server's "type" parameter;
     * getUserInfo searches them in this declaration order.
     */
    public final static String TYPE_COMMENT = "0";//用户名登录
    public final static String TYPE_WECHAT = "1";//微信登录
    public final static String TYPE_QQ = "2";//QQ登录
    public final static String TYPE_WEIBO = "3";//微博登录
    /**
     * Shared by getUserInfo, saveUserInfo, loginout, updateUserTable and thirdBindProvinceUser.
     */
    private DbManager mDbManager;

    public LoginModel() {
        // MyApplication.daoConfig must already be set up before the first LoginModel is built.
        mDbManager = x.getDb(MyApplication.daoConfig);
    }

    /**
     * @describe 获取当前用户信息
     */
    public UserInfoEntity getUserInfo() {
        // Returns null when no row of any known type exists, or when a DbException is raised
        // during the search.
        UserInfoEntity info = null;
        ArrayList<String> typeList = new ArrayList<>();
        typeList.add(TYPE_COMMENT);
        typeList.add(TYPE_WECHAT);
        typeList.add(TYPE_QQ);
        typeList.add(TYPE_WEIBO);
        try {
            // The first type that has a row wins. For example, if rows of type "0" and "1" both
            // exist, the type "0" row is returned and the WeChat row is never read.
            for (int i = 0; i < typeList.size(); i++) {
                info = mDbManager.selector(UserInfoEntity.class).where("type", "=", typeList.get(i)).findFirst();
                if (info != null) {
                    return info;
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * @describe 保存当前用户信息
     */
    public void saveUserInfo(UserInfoEntity info) {

        // A null entity is ignored entirely: nothing is registered and nothing is saved.
        if (info != null) {
            String loginid = info.getLoginid();
            // An empty loginid skips push registration but still saves the row; a null loginid
            // passes this check and is sent on.
            if (!"".equals(loginid)) {
                String token = SPUtils.init().getString("cx_xg_token", "");//在本地取token保存至服务器
                // The empty third argument asks for registration; loginout passes "remove" for the
                // same server call.
                regXGToken(loginid, token, "");
            }
            //本地存入数据库
            try {
                // Runs right after regXGToken is started, without waiting for its asynchronous
                // reply.
                mDbManager.saveOrUpdate(info);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @describe 用户退出接口
     */
        public void loginout(String type) {
        // Precondition: a user row must exist, because the result of getUserInfo is dereferenced
        // directly.
        String loginid = getUserInfo().getLoginid();

        if (!"".equals(loginid)) {
            String token = SPUtils.init().getString("cx_xg_token", "");//在本地取token，通知服务器移除
            regXGToken(loginid, token, "remove");
        }

        try {
            ElderoJSSDKUtil.LoginOut();
            // This must run before the delete below, because the key is built from the loginid of
            // the row that is still stored.
            SPUtils.init().putString(getUserInfo().getLoginid() + "_myHeadPic", "");//清空头像路径

            // Only rows of the given type are removed. Rows of other types survive, so a later
            // getUserInfo may return one of them.
            mDbManager.delete(UserInfoEntity.class,
                    WhereBuilder.b("type", "=", type));
            //更新阅读记录
            SPUtils.init().putInt("readTips", 0);
            //更新个人中心
            EventBus.getDefault().post(new MessageEvent("退出登录"));
            //退出第三方授权用户
            Platform weixin = null;
            // Type "0", or any unknown type, leaves the platform null, so no ShareSDK call is
            // made.
            if ("1".equals(type)) {
                weixin = ShareSDK.getPlatform(Wechat.NAME);
            } else if ("2".equals(type)) {
                weixin = ShareSDK.getPlatform(QQ.NAME);
            } else if ("3".equals(type)) {
                weixin = ShareSDK.getPlatform(SinaWeibo.NAME);
            }
            // The cookie call is made only when the platform still reports a valid authorization.
            if (weixin != null && weixin.isAuthValid()) {
                ShareSDK.removeCookieOnAuthorize(true);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * @describe 通过ticket 获取token
     */
    public void requestToken(String ticket, final LoginConstract.RequestCallback callback) {
        // The ticket is built into the URL and no body parameters are sent.
        String url = BaseRequestUrl.getInstance().getTokenbyTicket(ticket);
        RequestParams params = new RequestParams(url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing "result" defaults to "1", so only an explicit "0" moves on to the
                    // profile request.
                    String resultCode = jsonObject.optString("result", "1");
                    // Any other result code, like a response that is not JSON, ends silently
                    // without calling the callback.
                    if (resultCode != null && "0".equals(resultCode)) {
                        String token = jsonObject.optString("token", "");
                        if (token != null && !"".equals(token)) {
                            // The same callback is handed down, so it is called at the end of
                            // updataUserInfo.
                            requestUserinfo(token,callback);
                        }else{
                            ToastUtils.showShort("登录失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures only show a toast here; the callback is never told.
                ToastUtils.showShort("服务器异常，请求失败！");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * @describe 通过Token获取用户信息
     */
    public void requestUserinfo(String token, final LoginConstract.RequestCallback callback) {
        // The callback fires only through updataUserInfo, and only when this response carries
        // result "0".
        String url = BaseRequestUrl.getInstance().getUserInfobyToken(token);
        RequestParams params = new RequestParams(url);
        x.http().post(params,new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultCode  = jsonObject.optString("result","1");
                    if (resultCode != null && "0".equals(resultCode)) {
                        // The whole response object is parsed, so the profile fields are read from
                        // the top level of the reply.
                        UserInfoEntity uinfo = parseUserInfoByJson(jsonObject);
                        // The raw response text goes along with the parsed entity, so the caller
                        // gets both forms.
                        updataUserInfo(result,uinfo,callback);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * @describe 同步用户信息到服务器，无论结果如何都回调成功
     */
    public void updataUserInfo(final String infoStr, final UserInfoEntity userInfoEntity, final LoginConstract.RequestCallback callBack) {
        // The URL is built from the entity, and a JSON text of the same fields is also sent as the
        // "data" body parameter.
        String url = BaseRequestUrl.getInstance().getUpdataUserInfoUrl(userInfoEntity);
        String idnum = userInfoEntity.getIdNum();
        String aliuserid = userInfoEntity.getAliuserid();
        String username = userInfoEntity.getName();
        String loginid = userInfoEntity.getLoginid();
        String mobile = userInfoEntity.getPhone();
        String authlevel = userInfoEntity.getAuthlevel();
        String loginname = userInfoEntity.getLoginName();
        // siteid is fixed at "1", the same value used by the login, register and bind requests.
        String siteid = "1";
        String data = "{\"idnum\":\"" + idnum + "\",\"aliuserid\":\"" + aliuserid + "\",\"username\":\"" +
                username + "\",\"userid\":\"" + loginid +  "\",\"mobile\":\"" +
                mobile + "\",\"loginname\":\"" + loginname + "\",\"authlevel\":\"" + authlevel+ "\",\"siteid\":\"" + siteid + "\"}";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("data", data);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean updataSuccess = jsonObject.optBoolean("success", false);
                    if (updataSuccess) {//更新信息成功
                        // Both branches pass the same local text and entity, so the caller always
                        // gets the values from before the sync. For example, "success": false
                        // still leads to requestSuccessed.
                        callBack.requestSuccessed(infoStr,userInfoEntity);
                    } else {//更新信息失败，用原用户信息

                        callBack.requestSuccessed(infoStr,userInfoEntity);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON ends here without calling the callback, unlike a
                    // network error.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed sync still counts as success, so login goes on with the local profile.
                callBack.requestSuccessed(infoStr,userInfoEntity);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * @describe 省厅登录接口，登录失败时转为注册
     */
    public void requestJmportalLogin(final String usrstr, final UserInfoEntity userInfoEntity, final String type, final LoginConstract.RequestCallback callback) {
        // On login success the callback gets the server's extraattrs data; on a non-"true" result
        // the registration call receives the original arguments.
        String requestUrl = BaseRequestUrl.getInstance().getUserLoginUrl();
        String loginid = userInfoEntity.getLoginid();
        String password = userInfoEntity.getLoginid();
        RequestParams params = new RequestParams(requestUrl);
        params.addBodyParameter("siteid", "1");
        params.addBodyParameter("clienttype", "3");
        params.addBodyParameter("uuid", BaseConfig.UUID);
        params.addBodyParameter("version", "1.1.0");
        params.addBodyParameter("loginid", loginid);
        // The password is sent only as its MD5 hex digest.
        params.addBodyParameter("password", MD5.md5(password));
        params.addBodyParameter("type", type);
        Date date = new Date();
        // uniquecode is the millisecond timestamp. tokenuuid hashes that same timestamp with a
        // fixed string and the device UUID, so the server can check that the two belong together.
        params.addBodyParameter("uniquecode", date.getTime() + "");
        params.addBodyParameter("tokenuuid", MD5.md5(date.getTime() + "318qwe" + BaseConfig.UUID));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject resultObj = null;
                try {
                    // A reply that is not JSON is reported as a failure at once, and no
                    // registration is tried.
                    resultObj = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.requestFailed();
                    return;
                }
                String loginResult = resultObj.optString("result", "");
                // optString turns a JSON boolean true into the text "true", so either form of the
                // result passes this check.
                if (loginResult != null && "true".equals(loginResult)) {
                    // extraattrs holds the user profile as JSON text inside a string field, so it
                    // is parsed a second time.
                    String usrstrs = resultObj.optString("extraattrs");
                    try {
                        JSONObject userObj = new JSONObject(usrstrs);
                        final UserInfoEntity userInfoEntity1 = parseUserInfoByJson(userObj);
                        // The callback gets the extraattrs text rather than the full response,
                        // matching what the register path passes.
                        callback.requestSuccessed(usrstrs,userInfoEntity1);
                    } catch (JSONException e) {
                        // When extraattrs is not valid JSON, the callback is never called on this
                        // path.
                        e.printStackTrace();
                    }
                } else {
                    // Any result other than "true", including a missing one, is treated as an
                    // unknown account and sent on to registration.
                    requestJmportalRegister(usrstr,userInfoEntity,type,callback);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.requestFailed();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * @describe 省厅注册接口
     */
    public void requestJmportalRegister(final String userinfoStr,final UserInfoEntity infoEntity, final String type, final LoginConstract.RequestCallback callback){
        // Sends the same client fields as the login request, plus the profile fields taken from
        // the entity.
        String requestUrl = BaseRequestUrl.getInstance().getUserRegisterUrl();
        RequestParams params = new RequestParams(requestUrl);
        params.addBodyParameter("siteid", "1");
        params.addBodyParameter("clienttype", "3");
        params.addBodyParameter("uuid", BaseConfig.UUID);
        params.addBodyParameter("version", "1.1.0");
        params.addBodyParameter("loginid", infoEntity.getLoginid());
        params.addBodyParameter("type", type);
        params.addBodyParameter("name", infoEntity.getName());
        params.addBodyParameter("headurl", infoEntity.getHeadurl());
        params.addBodyParameter("phone", infoEntity.getPhone());
        params.addBodyParameter("password", infoEntity.getLoginid());
        params.addBodyParameter("phonecode", infoEntity.getCode());
        params.addBodyParameter("email", infoEntity.getEmail());
        Date date = new Date();
        params.addBodyParameter("uniquecode", date.getTime() + "");
        params.addBodyParameter("tokenuuid", MD5.md5(date.getTime() + "318qwe" + BaseConfig.UUID));
        // Sends whatever getToken last stored, or an empty string if it never succeeded.
        params.addBodyParameter("token", SPUtils.init().getString("token_zxcx",""));
        // Forwards the profile text the login step received, unchanged.
        params.addBodyParameter("extraattrs",userinfoStr);
        x.http().post(params,new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.requestFailed();
                    return;
                }
                String regResult = jsonObject.optString("result", "");
                // extraattrs is parsed before the result is checked, so a success with bad or
                // missing extraattrs still reaches the callback, but with a null entity.
                String extrallist = jsonObject.optString("extraattrs", "");

                JSONObject jsonObject1 = null;
                UserInfoEntity userInfoEntity = null;
                try {
                    jsonObject1 = new JSONObject(extrallist);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(jsonObject1!= null){
                    userInfoEntity = parseUserInfoByJson(jsonObject1);
                }

                // Only the exact text "true" counts as a successful registration; every other
                // value calls requestFailed.
                if (regResult != null && "true".equals(regResult)) {
                    callback.requestSuccessed(extrallist,userInfoEntity);
                } else {
                    callback.requestFailed();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.requestFailed();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Name priority runs from lowest to highest: username, then loginname when username is empty,
     * then mobile when authlevel is "1" and a mobile exists. For example, username "", loginname
     * "abc", authlevel "1" and mobile "m" give the name "m".
     */
    public UserInfoEntity parseUserInfoByJson(JSONObject object) {
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        // optString without a default returns "" for a missing key, so a missing username also
        // falls back to loginname.
        String uName = object.optString("username");
        String loginName = object.optString("loginname");
        String idNum = object.optString("idnum");
        String headPic = object.optString("headpicture");
        String mobile = object.optString("mobile", "");
        String userid = object.optString("userid");
        String sexNum = object.optString("sex");
        object.optString("aliuserid", "");
        object.optString("loginname", "");
        // Any sex value other than "1", including a missing one, is stored as female.
        if ("1".equals(sexNum)) {
            userInfoEntity.setSex("男");
        } else {
            userInfoEntity.setSex("女");
        }
        userInfoEntity.setName(uName);//name
        String authlevel = object.optString("authlevel","");//authlevel
        if ("".equals(uName)) {
            userInfoEntity.setName(loginName);
        }
        if ("1".equals(authlevel)) {
            if(!TextUtils.isEmpty(mobile)){
                userInfoEntity.setName(mobile);
            }
        }
        userInfoEntity.setIdNum(idNum);//idnum
        userInfoEntity.setHeadurl(headPic);//headpic
        userInfoEntity.setPhone(mobile);//mobile
        userInfoEntity.setLoginid(userid);//userid
        // Every entity built here is marked as a username login, whatever way the user actually
        // signed in.
        userInfoEntity.setType(LoginModel.TYPE_COMMENT);
        userInfoEntity.setAuthlevel(authlevel);
        return userInfoEntity;
    }
    /**
     * @describe 保存或更新用户信息
     */
    public void updateUserTable(UserInfoEntity userInfoEntity) {
        // Unlike saveUserInfo, this writes the row without registering a push token.
        try {
            mDbManager.saveOrUpdate(userInfoEntity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param authName 平台名称（微信 QQ）
     * @param authType 登录类型
     * @describe 第三方授权登录
     */
    public static void authPlatform(String authName, final String authType) {
        // Results reach the rest of the app only through the "三方授权成功" MessageEvent. It carries the
        // platform user id, the type, the user name and the icon URL.
        final Platform platform = ShareSDK.getPlatform(authName);
        if (platform != null) {
            // When a previous authorization is still valid, cookies are cleared so the new
            // authorization can take effect.
            if (platform.isAuthValid()) {
                ShareSDK.removeCookieOnAuthorize(true);
            }
            platform.SSOSetting(false);
            platform.setPlatformActionListener(new PlatformActionListener() {

                @Override
                public void onError(Platform arg0, int arg1, Throwable arg2) {
                    ToastUtils.showShort("授权失败");
                }

                @Override
                public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
                    UserInfoEntity userInfoEntity = new UserInfoEntity();
                    // platform.getDb() holds the account data that ShareSDK stored for the
                    // authorization that just finished.
                    String authId = platform.getDb().getUserId();

                    userInfoEntity.setLoginid(authId);
                    userInfoEntity.setName(platform.getDb().get("nickname"));
                    userInfoEntity.setHeadurl(platform.getDb().getUserIcon());
                    userInfoEntity.setType(authType);
                    String loginname = platform.getDb().getUserName();
                    String headpic = platform.getDb().getUserIcon();
                    EventBus.getDefault().post(new MessageEvent("三方授权成功", authId, authType,loginname,headpic));
                    ToastUtils.showShort("授权成功");
                }

                @Override
                public void onCancel(Platform arg0, int arg1) {
                    ToastUtils.showShort("取消授权");
                }
            });

            // WeChat goes through showUser(null) and every other platform through authorize();
            // both end in the listener above.
            if (authName.equals(Wechat.NAME)) {
                platform.showUser(null);// 执行登录，登录后在回调里面获取用户资料
            } else {
                platform.authorize();
            }
        }
    }

    /**
     * @describe 第三方绑定新接口
     */
    public static void bindThird(String loginid, String threeid, String authtype) {
        // The outcome is shown by toast. On success a "三方绑定成功" event is also posted so that
        // listening screens can refresh.
        String url = BaseRequestUrl.getInstance().getThreeBindUrl(loginid, threeid, authtype);
        RequestParams params = new RequestParams(url);
        x.http().post(params,new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String res = jsonObject.optString("result","");
                    // Only the text "true" counts as bound. A reply that is not JSON shows no
                    // toast at all.
                    if("true".equals(res)){
                        EventBus.getDefault().post(new MessageEvent("三方绑定成功"));
                        ToastUtils.showShort(R.string.auth_bind_success);
                    }else{
                        ToastUtils.showShort(R.string.auth_bind_fail);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showShort(UtilsInit.getContext().getString(R.string.server_error));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * @describe 第三方解绑新接口
     */
    public static void unbindThird(String loginid, String threeid, String authtype) {
        // This mirrors bindThird, with the unbind URL, the "三方解绑成功" event and the unbind messages.
        String url = BaseRequestUrl.getInstance().getThreeUnbindUrl(loginid, threeid, authtype);
        RequestParams params = new RequestParams(url);
        x.http().post(params,new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String res = jsonObject.optString("result","");
                    if("true".equals(res)){
                        EventBus.getDefault().post(new MessageEvent("三方解绑成功"));
                        ToastUtils.showShort(R.string.auth_unbind_success);
                    }else{
                        ToastUtils.showShort(R.string.auth_unbind_fail);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showShort(UtilsInit.getContext().getString(R.string.server_error));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * @describe 查询用户的各第三方绑定信息新接口
     */
    public void requestBindInfoList(String loginid, final ThirdAccoutBindConstract.RequestCallback callback) {
        // The wx, qq and wb fields are read as strings and passed unchanged as bind states.
        String url = BaseRequestUrl.getInstance().getIsBindUrl(loginid);
        RequestParams params = new RequestParams(url);
        x.http().post(params,new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    String results = jsonObject.optString("result");
                    String wxInfo = jsonObject.optString("wx");
                    String qqInfo = jsonObject.optString("qq");
                    String wbInfo = jsonObject.optString("wb");
                    // The callback runs only when the result is "true"; other results and replies
                    // that are not JSON end silently.
                    if("true".equals(results)){
                        ArrayList<ThirdAccountEntity> alist = parseAccountInfo(wxInfo,qqInfo,wbInfo);
                        callback.requestSuccessed(alist);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showShort(UtilsInit.getContext().getString(R.string.server_error));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Returns two entries in a fixed order, QQ first and WeChat second, each holding the bind
     * string it was given.
     */
    public ArrayList<ThirdAccountEntity> parseAccountInfo(String wxIsBind,String qqIsBind,String wbIsBind) {
        ArrayList<ThirdAccountEntity> list = new ArrayList<>();
        ThirdAccountEntity accountEntity = new ThirdAccountEntity();
        accountEntity.setResourceId(R.drawable.icon_qq);
        accountEntity.setName("QQ");
        accountEntity.setType(LoginModel.TYPE_QQ);
        accountEntity.setIsBind(qqIsBind);


        ThirdAccountEntity accountEntity2 = new ThirdAccountEntity();
        accountEntity2.setResourceId(R.drawable.icon_wechat);
        accountEntity2.setName("微信");
        accountEntity2.setType(LoginModel.TYPE_WECHAT);
        accountEntity2.setIsBind(wxIsBind);
        list.add(accountEntity);
        list.add(accountEntity2);
        return list;
    }

    /**
     * @param authName 平台名称（微信 QQ）
     * @param authType 登录类型
     * @param isBind   true 绑定，false 解绑
     * @describe 第三方授权后绑定或解绑
     */
    public static void authPlatform2(String authName, final String authType, final boolean isBind) {
        // Unlike authPlatform, this always uses authorize(). The finished authorization goes
        // straight to the bind or unbind call instead of posting an event.
        final Platform platform = ShareSDK.getPlatform(authName);
        if (platform != null) {
            if (platform.isAuthValid()) {
                ShareSDK.removeCookieOnAuthorize(true);
            }
            platform.SSOSetting(false);
            platform.setPlatformActionListener(new PlatformActionListener() {

                @Override
                public void onError(Platform arg0, int arg1, Throwable arg2) {
                    ToastUtils.showShort("授权失败");
                }

                @Override
                public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
                    String authId = platform.getDb().getUserId();
                    //绑定或解绑本地用户
                    if (isBind) {
                        // A fresh LoginModel reads the stored user, so a user row must exist
                        // before this authorization is started.
                        bindThird(new LoginModel().getUserInfo().getLoginid(), authId, authType);
                    } else {
                        unbindThird(new LoginModel().getUserInfo().getLoginid(), authId, authType);
                    }
                }

                @Override
                public void onCancel(Platform arg0, int arg1) {
                    ToastUtils.showShort("取消授权");
                }
            });
            platform.authorize();
        }
    }

    /**
     * @describe 第三方绑定省厅接口
     */
    public void thirdBindProvinceUser(String type, String thirdId, String extraattrs, final LoginConstract.RequestBindAccountCallback callback) {
        // The third-party id is sent as loginid, along with the caller's extraattrs text and the
        // type.
        String url = BaseRequestUrl.getInstance().getThirdBindProvinceUserUrl();
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("siteid", "1");
        params.addBodyParameter("extraattrs",extraattrs);
        params.addBodyParameter("loginid",thirdId);
        params.addBodyParameter("type",type);
        x.http().post(params,new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String res = jsonObject.optString("result");
                    final String attra = jsonObject.optString("extraattrs");
                    if("true".equals(res)) {
                        // The new profile is parsed before the old row is deleted, so bad
                        // extraattrs throws here and leaves the stored user untouched.
                        JSONObject jsonObject2 = new JSONObject(attra);
                        //更换账号需清空原账号，重新登录新账号
                        try {
                            // The old row goes first so that getUserInfo, which prefers type "0",
                            // cannot keep returning the previous account.
                            mDbManager.delete(getUserInfo());
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        UserInfoEntity userInfoEntity = parseThirdBindUserInfo(jsonObject2);

                        // parseThirdBindUserInfo sets no type, so it must be set here before
                        // saving, or getUserInfo would never find the row.
                        userInfoEntity.setType(LoginModel.TYPE_COMMENT);
                        //向消息推送服务器注册
                        saveUserInfo(userInfoEntity);
                        // saveUserInfo has already written the row and started push registration
                        // before the caller is told.
                        callback.requestSuccessed(userInfoEntity);
                    }else {
                        ToastUtils.showShort("绑定失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showShort(R.string.server_error);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Differs from parseUserInfoByJson: it also reads the wx, qq and wb ids, never puts the mobile
     * number in the name, and leaves the type and id number unset.
     */
    public static UserInfoEntity parseThirdBindUserInfo(JSONObject jsonObject) {
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        //解析Json字符串 得到用户信息
        String loginid = jsonObject.optString("userid");
        String qqid = jsonObject.optString("qqid");
        String wxid = jsonObject.optString("wxid");
        String wbid = jsonObject.optString("wbid");
        String authlevel = jsonObject.optString("authlevel");
        String mobile = jsonObject.optString("mobile");
        String headurl= jsonObject.optString("headpicture");
        String userName = jsonObject.optString("username");
        String loginname = jsonObject.optString("loginname");
        String sex = jsonObject.optString("sex");
        userInfoEntity.setLoginid(loginid);
        userInfoEntity.setPhone(mobile);
        userInfoEntity.setHeadurl(headurl);
        // As in parseUserInfoByJson, any value other than "1" is stored as female.
        if("1".equals(sex)){
            sex = "男";
        }else{
            sex = "女";
        }
        userInfoEntity.setSex(sex);
        // An empty or missing username falls back to loginname. A username that is present is
        // never replaced.
        if(userName == null || "".equals(userName)){
            userInfoEntity.setName(loginname);
        }else{
            userInfoEntity.setName(userName);
        }

        userInfoEntity.setAuthlevel(authlevel);
        userInfoEntity.setWxid(wxid);
        userInfoEntity.setWbid(wbid);
        userInfoEntity.setQqid(qqid);
        return userInfoEntity;
    }
    /**
     * @describe 向推送服务器注册或移除用户token
     */
    public void regXGToken(String loginid, String token,String remove) {
        // A remove value of "" registers the token and "remove" drops it. Callers pass the token
        // stored under cx_xg_token, which may be empty.
        String url = BaseRequestUrl.getInstance().getUserTSUrl(loginid, token,remove);
        RequestParams params = new RequestParams(url);
        JLog.i("zhh", "regXGToken===" + url);
        x.http().post(params,new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String result) {
                try {
                    // The reply is parsed only to check that it is JSON; nothing from it is used
                    // beyond the log.
                    JSONObject jsonObject = new JSONObject(result);
                    JLog.i("zhh", "regXGToken result===" + result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The toast shows the exception text itself.
                ToastUtils.showShort("Token操作有误"+ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
    //获取token
    public static void  getToken(){
        // Unlike the other requests, this one is a GET to a fixed URL and has no callback.
        String url = "http://app.news-portal.example/jmp/interfaces/getToken.do";
        RequestParams params = new RequestParams(url);
        x.http().get(params,new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject != null ){
                        String res = jsonObject.optString("success","");
                        String token = jsonObject.optString("token","");
                        // The stored token changes only when success is "true" and the token is
                        // not empty; otherwise the last good value stays in place for
                        // requestJmportalRegister.
                        if(res.equals("true") && token != null && !TextUtils.isEmpty(token) ){
                            SPUtils.init().putString("token_zxcx",token);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
