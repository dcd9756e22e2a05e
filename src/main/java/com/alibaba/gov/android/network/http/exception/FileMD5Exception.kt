/*
 * Carries an MD5 string, without a cause; Java callers read it through getMD5().
 */
package com.alibaba.gov.android.network.http.exception

class FileMD5Exception(message: String, @get:JvmName("getMD5") val mMD5: String?) : HttpException(message, null)
