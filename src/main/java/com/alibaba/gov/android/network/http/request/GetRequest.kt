/*
 * Fixes the method string to GET and leaves building and sending the request to UrlRequest.
 */
package com.alibaba.gov.android.network.http.request

import androidx.lifecycle.LifecycleOwner
import com.alibaba.gov.android.api.network.model.HttpMethod

class GetRequest<R>(lifecycleOwner: LifecycleOwner) : UrlRequest<R, GetRequest<R>>(lifecycleOwner) {


    override fun getRequestMethod(): String {
        return HttpMethod.GET.toString()
    }

}
