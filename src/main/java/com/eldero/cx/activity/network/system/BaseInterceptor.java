/*
 * Reads the token from the current UserConfig.mUserBasicInfo on every request rather than caching
 * it, so a login or logout applies to the next call. With no user or an empty token the request
 * goes out unchanged.
 */
package com.eldero.cx.activity.network.system;

import android.text.TextUtils;

import com.eldero.cx.activity.utils.UserConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * FastNetWork 各客户端的拦截器: 已登录时给每个请求带上 token 头.
 */
public class BaseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        String token = UserConfig.mUserBasicInfo == null ? null : UserConfig.mUserBasicInfo.getToken();
        if (!TextUtils.isEmpty(token)) {
            request.header("token", token);
        }
        return chain.proceed(request.build());
    }
}
