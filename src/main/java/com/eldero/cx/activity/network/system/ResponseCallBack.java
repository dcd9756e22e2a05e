/*
 * Turns Retrofit callbacks into three outcomes for subclasses: onSucceed, onFailed for server or
 * business errors (a message and a code), and onNetworkError for transport failures or error
 * bodies that cannot be read. Both onResponse and onFailure first close the progress dialog when
 * showDialog is set, then sort the result. Every failure passes through setFailedStatus or
 * setErrorStatus, which show a toast only while the activity is non-null and not finishing, then
 * always call the abstract hook. A business code of 502 clears the local user and posts
 * EventLogout before the failure is reported.
 */
package com.eldero.cx.activity.network.system;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.eldero.cx.activity.FastApp;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventLogout;
import com.eldero.cx.activity.utils.ToastUtil;
import com.eldero.cx.activity.utils.UserConfig;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description: 请求回调
 */

public abstract class ResponseCallBack<T extends BaseResponse> implements Callback<T> {
    
    /**
     * Used only to decide whether a toast is shown; null is accepted and just suppresses toasts.
     */
    private Activity mActivity;
    
    /**
     * When true, each callback closes the shared TqProgressDialog before any other work; this
     * class never opens one itself.
     */
    private boolean showDialog = true;
    
    public ResponseCallBack(Activity activity) {
        this(activity, true);
    }
    
    public ResponseCallBack(Activity activity, boolean showDialog) {
        this.mActivity = activity;
        this.showDialog = showDialog;
    }
    
    @Override
    public void onResponse(Call<T> call, final Response<T> response) {
        if(showDialog){
            TqProgressDialog.dismissDialog();
        }
        // A successful status with a null body skips to the final else. A non-200 successful
        // response with a body (for example 201) enters here and is handled as a non-200 failure.
        if (response.body() != null || !response.isSuccessful()) {
            // The body is non-null here, because a 200 response with a null body was routed to the
            // final else.
            if (response.code() == 200) { // code = 200
                if (response.body().isSuccess()) {
                    // When isN() is true, a payload is required: getEncrypt() if isE() is true,
                    // otherwise getResult(). If it is missing, the call is reported as a failure.
                    // When isN() is false, the payload is not checked. Example: isN true, isE
                    // false, result null takes the empty-data path.
                    if ((response.body().isN() && !((response.body().isE() && response.body().getEncrypt() != null) || (!response.body().isE() && response.body().getResult() != null)))) {//接口成功 数据为空
                        String reqUrl = "接口返回数据为空！";
                        // Any exception while cutting the string is swallowed, so the default
                        // message above is kept.
                        try {
                            if(!TextUtils.isEmpty(response.toString())){
                                String url;
                                if(response.toString().contains("?")){
                                    url = response.toString().substring(0,response.toString().indexOf("?"));
                                }else {
                                    // If there is no '}', indexOf returns -1 and substring throws.
                                    // The catch below then keeps the default message.
                                    url = response.toString().substring(0,response.toString().indexOf("}"));
                                }
                                // With no '=', lastIndexOf gives -1 and the whole string is kept.
                                url = url.substring(url.lastIndexOf("=")+1);
                                // Only these two base URLs give a path-specific message; any other
                                // host keeps the default.
                                if(url.contains("https://api.portal.example/")){
                                    reqUrl = "【"+ url.replace("https://api.portal.example/","") +"】接口返回数据为空！";
                                }else if(url.contains("https://legacy.portal.example/")){
                                    reqUrl = "【"+ url.replace("https://legacy.portal.example/","") +"】接口返回数据为空！";
                                }
                            }
                        }catch (Exception e){

                        }
                        // Reports the body's business code, not the HTTP status.
                        setFailedStatus(reqUrl, response.body().getCode());
                    } else {
                        onSucceed(response); //请求成功
                    }
                } else {
                    // 502 is the business code inside the body, not an HTTP status. The logout
                    // runs before the failure toast and hook.
                    if(response.body().getCode()==502){ //清除本地用户并通知退出登录
                        UserConfig.clearLocalUser();
                        EventBus.getDefault().post(new EventLogout(true));
                    }
                    // 提示信息优先级: msg > errorMSG > message
                    String bodyMsg = null;
                    // Each later non-empty field overwrites the earlier one. If all three are
                    // empty, null is passed on as the message.
                    if(!TextUtils.isEmpty(response.body().getMessage())){
                        bodyMsg = response.body().getMessage();
                    }
                    if(!TextUtils.isEmpty(response.body().getErrorMSG())){
                        bodyMsg = response.body().getErrorMSG();
                    }
                    if(!TextUtils.isEmpty(response.body().getMsg())){
                        bodyMsg = response.body().getMsg();
                    }
                    setFailedStatus(bodyMsg, response.body().getCode());
                }
            } else { // code != 200
                try {
                    // Uses the body's business code, unlike the error-body path below, which
                    // reports the HTTP status.
                    if (response.code() == 500 && response.body() != null && !TextUtils.isEmpty(response.body().getMessage())) {
                        setFailedStatus(response.body().getMessage(), response.body().getCode());
                    } else {
                        // 读取错误主体
                        String bodyMsg = response.errorBody() != null ? response.errorBody().string() : null;
                        if (bodyMsg == null) {
                            bodyMsg = "接口请求失败";
                        }
                        setFailedStatus(bodyMsg, response.code());
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                    // A read failure is reported as a network error, not as onFailed.
                    setErrorStatus("接口请求失败");
                }
            }
        } else {
            // A successful response with a null body goes to the network-error path.
            setErrorStatus("接口请求失败");
        }
    }
    
    @Override
    public void onFailure(Call<T> call, Throwable t) { //请求失败
        if(showDialog){
            TqProgressDialog.dismissDialog();
        }
        if (t instanceof SocketTimeoutException) {
            Log.i("ResponseCallBack", "onFailure: SocketTimeoutException");
            setErrorStatus("请求超时");
        } else if (t instanceof SocketException) {
            Log.i("ResponseCallBack", "onFailure: SocketException");
            setErrorStatus("连接关闭");
        } else if (t instanceof ConnectException) {
            Log.i("ResponseCallBack", "onFailure: ConnectException");
            setErrorStatus("连接拒绝");
        } else if (t instanceof SSLHandshakeException) {
            Log.i("ResponseCallBack", "onFailure: SSLHandshakeException");
            setErrorStatus("SSL异常");
        } else if (t instanceof UnknownHostException) {
            // Not logged; the message comes from a string resource instead of a literal.
            setErrorStatus(FastApp.getInstance().getString(R.string.core_errcode_network_unavailable));
        } else if (t instanceof RuntimeException) {
            Log.i("ResponseCallBack", "onFailure: RuntimeException");
            // The throwable is rethrown only to be caught and printed at once; nothing propagates
            // out of the callback.
            try {
                throw t;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            setErrorStatus("接口请求失败");
        } else if (!call.isCanceled()) {
            setErrorStatus("接口请求失败");
        }
    }
    
    /**
     * The message may be null. The code is either the body's business code or the HTTP status,
     * depending on the path taken.
     */
    public abstract void onFailed(String message, int code);
    
    /**
     * Despite the parameter name, this receives a user-facing message, not a code.
     */
    public abstract void onNetworkError(String code);
    
    /**
     * Called only for HTTP 200 with isSuccess() true and the payload check passed.
     */
    public abstract void onSucceed(Response<T> response);
    
    /*
    错误(提交、代码、网络、业务)提示
     */
    private void setFailedStatus(String errMsg, int status) {
        // The toast is skipped for a null or finishing activity, but onFailed is still called.
        if (mActivity != null && !mActivity.isFinishing() ){
            ToastUtil.toast(errMsg,true);
        }
        onFailed(errMsg,status);
    }
    
    /*
    错误(提交、代码、网络、业务)提示
     */
    private void setErrorStatus(String errMsg) {
        if (mActivity != null && !mActivity.isFinishing() ){
            ToastUtil.toast(errMsg,true);
        }
        onNetworkError(errMsg);
    }
    
}
