/*
 * Sends params in the query string: addRequestParams reads the URL already on the builder, appends
 * each param, and switches to the subclass method with no body.
 */
package com.alibaba.gov.android.network.http.request

import androidx.lifecycle.LifecycleOwner
import com.alibaba.gov.android.api.network.model.HttpParams
import okhttp3.Request

/**
 * 都是地址栏传递参数
 * @param R 表示请求成功后转换的类型
 * @param T 表示 UrlRequest 实现类型
 */
abstract class UrlRequest<R, T : UrlRequest<R, T>>(lifecycleOwner: LifecycleOwner) : HttpRequest<R, T>(lifecycleOwner) {
    /**
     * 公用处理部分参数
     *
     * @param requestBuilder 构建者
     * @param params 参数
     */
    override fun addRequestParams(requestBuilder: Request.Builder, params: HttpParams) {
        // 默认将参数拼接到 url 中
        val httpUrl = requestBuilder.build().url
        // Example: params page=1 and size=20 turn /list into /list?page=1&size=20, and
        // addQueryParameter encodes each pair.
        val urlBuilder = httpUrl.newBuilder()
        val mParams = params.params
        if (!mParams.isEmpty()) {
            val paramsIterator = mParams.keys.iterator()
            while (paramsIterator.hasNext()) {
                val key = paramsIterator.next()
                urlBuilder.addQueryParameter(key, mParams[key].toString())
            }
        }
        requestBuilder.url(urlBuilder.build())
        // OkHttp accepts a null body only for methods that do not require one, such as GET.
        requestBuilder.method(getRequestMethod(), null)
    }
}
