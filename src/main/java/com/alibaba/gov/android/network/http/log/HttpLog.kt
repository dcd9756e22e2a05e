/*
 * Sends request debug text to the IZWLogUtil service, looked up when the object first initializes.
 * Logging happens only when isLoginEnabled() is true, and each entry is tagged by
 * generateLogTag().
 */
package com.alibaba.gov.android.network.http.log

import com.alibaba.gov.android.api.log.IZWLogUtil
import com.alibaba.gov.android.network.http.request.HttpRequest
import com.alibaba.gov.android.servicebus.manager.ServiceManager

object HttpLog {

    var logUtil: IZWLogUtil = ServiceManager.getInstance().getService(IZWLogUtil::class.java.name)

    fun log(httpRequest: HttpRequest<*, *>, content: String) {
        if (httpRequest.isLoginEnabled()) logUtil.debug(httpRequest.generateLogTag(), content)
    }
}
