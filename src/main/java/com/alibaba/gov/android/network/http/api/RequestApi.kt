/*
 * Open IRequestApi that holds only the api string given at construction.
 */
package com.alibaba.gov.android.network.http.api

import com.alibaba.gov.android.api.network.interfaces.IRequestApi

open class RequestApi(override val api: String) : IRequestApi
