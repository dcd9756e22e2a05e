/*
 * Each result first passes through alive(), which closes the loading dialog and drops results for
 * cancelled calls or closing activities. A reply whose wrapper code is 200 goes to onSuccess. HTTP
 * errors, null bodies and other codes are passed to all four (message, code) hooks in turn, and
 * transport failures to all three message-only hooks. Every hook has an empty default, so a
 * subclass overrides only the ones it uses.
 */
package com.eldero.cx.activity.network.callback;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 接口回调: 外壳 code 为 200 时 onSuccess; 服务端失败 (code 非 200 或 HTTP 出错) 时带提示和 code 的 onFail / onFailure /
 * onFailed / onError(String, int); 网络不通时只带提示的 onError / onFailure / onFail(String). 各页面只重写其中一组.
 * 页面已关闭或请求已取消时不再回调.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    /**
     * Used only to tell whether an Activity caller is still alive; a non-Activity or null context
     * always counts as alive.
     */
    private final Context context;
    /** 为 true 时收到结果即关闭调用方打开的加载框. */
    private final boolean dismissLoading;

    public ApiCallback(Context context) {
        this(context, true);
    }

    public ApiCallback(Context context, boolean dismissLoading) {
        this.context = context;
        this.dismissLoading = dismissLoading;
    }

    public abstract void onSuccess(Response<T> response);

    public void onFail(String message, int code) {
    }

    public void onFailure(String message, int code) {
    }

    public void onFailed(String message, int code) {
    }

    public void onError(String message, int code) {
    }

    public void onError(String message) {
    }

    public void onFailure(String message) {
    }

    public void onFail(String message) {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!alive(call)) {
            return;
        }
        T body = response.body();
        // An HTTP error, or a success whose body parsed to null, reports the error body text if
        // there is one, otherwise the default text, with the HTTP status as the code.
        if (!response.isSuccessful() || body == null) {
            String message = "接口请求失败";
            try {
                if (response.errorBody() != null) {
                    message = response.errorBody().string();
                }
            } catch (IOException ignored) {
            }
            fail(message, response.code());
            return;
        }
        // T must be a BasePageResponse or a BaseResponse; any other body type fails the
        // BaseResponse cast.
        int code = body instanceof BasePageResponse ? ((BasePageResponse<?>) body).getCode() : ((BaseResponse<?>) body).getCode();
        if (code == 200) {
            onSuccess(response);
        } else {
            fail(message(body), code);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (!alive(call)) {
            return;
        }
        String message = "网络连接失败，请稍后重试";
        onError(message);
        onFailure(message);
        onFail(message);
    }

    private void fail(String message, int code) {
        onFail(message, code);
        onFailure(message, code);
        onFailed(message, code);
        onError(message, code);
    }

    /** 提示信息优先级: msg > errorMSG > message. */
    private static String message(Object body) {
        String msg, errorMsg, message;
        if (body instanceof BasePageResponse) {
            BasePageResponse<?> b = (BasePageResponse<?>) body;
            msg = b.getMsg();
            errorMsg = b.getErrorMSG();
            message = b.getMessage();
        } else {
            BaseResponse<?> b = (BaseResponse<?>) body;
            msg = b.getMsg();
            errorMsg = b.getErrorMSG();
            message = b.getMessage();
        }
        // For example, an empty msg with errorMSG set returns errorMSG. If both are empty, message
        // is returned even when it is null.
        return !TextUtils.isEmpty(msg) ? msg : !TextUtils.isEmpty(errorMsg) ? errorMsg : message;
    }

    private boolean alive(Call<T> call) {
        // The dialog is dismissed before the liveness checks, so it closes even when the result is
        // then dropped.
        if (dismissLoading) {
            LoadingHelper.dismissLoading();
        }
        if (call.isCanceled()) {
            return false;
        }
        return !(context instanceof Activity) || !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
    }
}
