/*
 * Sorts Retrofit results for BasePageResponse bodies into onSucceed, onFailed or onNetworkError,
 * with the same steps as ResponseCallBack. The progress dialog is closed first when showDialog is
 * set. Unlike ResponseCallBack, setFailedStatus and setErrorStatus show the toast whatever the
 * state of the activity, then call the abstract hook. A business code of 502 clears the local user
 * and posts EventLogout before the failure is reported.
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

public abstract class ResponsePageCallBack<T extends BasePageResponse> implements Callback<T> {
    
    private Activity mActivity;
    
    /**
     * When true, each callback closes TqProgressDialog before handling the result; nothing here
     * opens the dialog.
     */
    private boolean showDialog = true;
    
    public ResponsePageCallBack(Activity activity) {
        this(activity, true);
    }
    
    public ResponsePageCallBack(Activity activity, boolean showDialog) {
        this.mActivity = activity;
        this.showDialog = showDialog;
    }
    
    @Override
    public void onResponse(Call<T> call, final Response<T> response) {
        if(showDialog){
            TqProgressDialog.dismissDialog();
        }
        // A successful status with a null body falls through to the final else as a network error.
        // A non-200 successful response with a body is treated as a non-200 failure.
        if (response.body() != null || !response.isSuccessful()) {
            if (response.code() == 200) { // code = 200
                if (response.body().isSuccess()) {
                    // When isN() is true, a missing payload means failure: getEncrypt() is
                    // required when isE() is true, getResult() otherwise. When isN() is false,
                    // onSucceed is reached without checking the payload.
                    if ((response.body().isN() && !((response.body().isE() && response.body().getEncrypt() != null) || (!response.body().isE() && response.body().getResult() != null)))) {//接口成功 数据为空

                        String reqUrl = "接口返回数据为空！";
                        // Any exception from the string slicing is swallowed, leaving the default
                        // message in place.
                        try {
                            if(!TextUtils.isEmpty(response.toString())){
                                String url;
                                if(response.toString().contains("?")){
                                    url = response.toString().substring(0,response.toString().indexOf("?"));
                                }else {
                                    // A missing '}' makes indexOf return -1, so substring throws
                                    // and the default message stays.
                                    url = response.toString().substring(0,response.toString().indexOf("}"));
                                }
                                url = url.substring(url.lastIndexOf("=")+1);
                                // Hosts other than these two keep the default message.
                                if(url.contains("https://api.portal.example/")){
                                    reqUrl = "【"+ url.replace("https://api.portal.example/","") +"】接口返回数据为空！";
                                }else if(url.contains("https://legacy.portal.example/")){
                                    reqUrl = "【"+ url.replace("https://legacy.portal.example/","") +"】接口返回数据为空！";
                                }
                            }
                        }catch (Exception e){

                        }
                        setFailedStatus(reqUrl, response.body().getCode());
                    } else {
                        onSucceed(response); //请求成功
                    }
                } else {
                    // This is the body's business code; the local user is cleared and logout
                    // posted before the failure is shown.
                    if(response.body().getCode()==502){ //清除本地用户并通知退出登录
                        UserConfig.clearLocalUser();
                        EventBus.getDefault().post(new EventLogout(true));
                    }
                    // 提示信息优先级: msg > errorMSG > message
                    String bodyMsg = null;
                    // Later non-empty fields overwrite earlier ones; if all are empty, onFailed
                    // receives null.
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
                    // Takes the message and business code from the parsed body; otherwise the HTTP
                    // status is reported with the raw error text.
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
                    // A failed read of the error body ends up as a network error.
                    setErrorStatus("接口请求失败");
                }
            }
        } else {
            // Reached when the status is successful but the body is null.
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
            // Unknown-host failures take their message from a string resource and are not logged.
            setErrorStatus(FastApp.getInstance().getString(R.string.core_errcode_network_unavailable));
        } else if (t instanceof RuntimeException) {
            Log.i("ResponseCallBack", "onFailure: RuntimeException");
            try {
                // Rethrown only to be caught and printed at once; nothing leaves the callback.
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
     * The message may be null; the code is the business code or the HTTP status, depending on the
     * path.
     */
    public abstract void onFailed(String message, int code);
    
    /**
     * Receives a user-facing message despite the parameter name.
     */
    public abstract void onNetworkError(String code);
    
    /**
     * Reached only for HTTP 200 with isSuccess() true and the payload check passed.
     */
    public abstract void onSucceed(Response<T> response);
    
    /*
    错误(提交、代码、网络、业务)提示
     */
    private void setFailedStatus(String errMsg, int status) {
        // Shown even when the activity is null or finishing; there is no lifecycle check here.
        ToastUtil.toast(errMsg,true);
        onFailed(errMsg,status);
    }
    
    /*
    错误(提交、代码、网络、业务)提示
     */
    private void setErrorStatus(String errMsg) {
        ToastUtil.toast(errMsg,true);
        onNetworkError(errMsg);
    }
    
}
