package com.alibaba.gov.android.api.network.model

/**
 * 自定义ResponseModel
 */
class EncryptResponse : BaseResponseModel<String>()
