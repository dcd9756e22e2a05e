package com.alibaba.gov.android.api.network.interfaces

/**
 * 指定请求的API接口
 */
interface IRequestApi {
    /**
     * 接口地址，baseUrl + api = url，
     * 如果 api=https://www.baidu.com，则url = api，
     * 如果 @Host 指定了值，则url = @Host + api
     */
    val api: String
}
