/*
 * Holds a nullable host string for use with HttpRequest.server.
 */
package com.alibaba.gov.android.network.http.request

import com.alibaba.gov.android.api.network.interfaces.IRequestServer

class RequestServer(override val host: String?) : IRequestServer
