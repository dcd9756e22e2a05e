/*
 * Adds default headers to requests on two paths: intercept fills in User-Agent, token and
 * guc-endpoint on OkHttp requests only where the header is empty or absent, and onRequest merges
 * User-Agent into a ZWRequest's header map. The token is fetched from the user manager service on
 * each call, so a request sent while no user is logged in goes out without it.
 */
package com.alibaba.gov.android.network.http.interceptor

import android.text.TextUtils
import com.alibaba.gov.android.api.account.IUserManagerService
import com.alibaba.gov.android.api.network.intercept.EPNetworkInterceptor
import com.alibaba.gov.android.api.network.request.ZWRequest
import com.alibaba.gov.android.api.network.response.ZWResponse
import com.alibaba.gov.android.foundation.utils.NetworkInfoUtil
import com.alibaba.gov.android.servicebus.manager.ServiceManager
import java.util.HashMap
import okhttp3.Interceptor
import okhttp3.Response

class UANetworkInterceptor : EPNetworkInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        val h = addHeader()
        for (key in h.keys) {
            // TextUtils.isEmpty also treats a header that is present but empty as missing;
            // addHeader then appends a second value and leaves the empty one in place.
            if (TextUtils.isEmpty(request.headers.get(key))){
                requestBuilder.addHeader(key, h[key]!!)
            }
        }
        // A token the caller set explicitly is kept; otherwise the current user's token is added,
        // and nothing is added if it is empty or null.
        if (TextUtils.isEmpty(request.headers.get("token"))){
            val token = this.getToken()
            if (!TextUtils.isEmpty(token)){
                requestBuilder.addHeader("token", token!!)
            }
        }
        if (TextUtils.isEmpty(request.headers.get("guc-endpoint"))){
            requestBuilder.addHeader("guc-endpoint", "C")
        }
        return chain.proceed(requestBuilder.build())
    }


    /**
     * Unlike intercept, putAll overwrites any User-Agent already in the caller's map, and a null
     * map is replaced by a new one.
     */
    override fun onRequest(zwRequest: ZWRequest) {
        var h = zwRequest.headers
        if (h == null) {
            h = addHeader()
        } else {
            h.putAll(addHeader())
        }
        zwRequest.headers = h
    }

    override fun onResponse(zwResponse: ZWResponse<*>) {
    }

    /**
     * 设置默认的Header
     */
    private fun addHeader(): MutableMap<String, String>{
        // The map is created fresh on every call and ends up holding a single User-Agent entry
        // taken from NetworkInfoUtil.getUA().
        val h = HashMap<String, String>()
        val ua = h["User-Agent"]
        if (ua != null) {
            if (!ua.contains(NetworkInfoUtil.getUA())) {
                h["User-Agent"] =
                    ua + " " + NetworkInfoUtil.getUA()
            }
        } else {
            h["User-Agent"] =
                NetworkInfoUtil.getUA()
        }
        return h
    }

    /**
     * Returns null when the user manager service, the user info or its token is missing or empty.
     */
    private fun getToken(): String?{
        val userManager =
            ServiceManager.getInstance().getService(IUserManagerService::class.java.name) as IUserManagerService?
        val userInfo = userManager?.userInfo
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {
            return userInfo.getToken() as String
        }
        return null
    }
}
