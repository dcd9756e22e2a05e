/*
 * Sends a POST request: body handling comes from BodyRequest, and this class supplies only the
 * method name.
 */
package com.alibaba.gov.android.network.http.request

import androidx.lifecycle.LifecycleOwner
import com.alibaba.gov.android.api.network.model.HttpMethod

class PostRequest<R>(lifecycleOwner: LifecycleOwner) : BodyRequest<R, PostRequest<R>>(lifecycleOwner) {

    override fun getRequestMethod(): String {
        return HttpMethod.POST.toString()
    }
}
