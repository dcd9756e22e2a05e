/*
 * Holds a fixed host and api path, and takes the cache defaults that IRequestServer supplies.
 */
package com.alibaba.gov.android.api.network.api

import com.alibaba.gov.android.api.network.interfaces.IRequestApi
import com.alibaba.gov.android.api.network.interfaces.IRequestServer

open class SimpleRequestApi(override val host: String?, override val api: String) :
    IRequestServer,
    IRequestApi
