/*
 * Request api for downloads that adds nothing to RequestApi beyond its type.
 */
package com.alibaba.gov.android.network.http.api

class DownloadApi(api: String) : RequestApi(api)
