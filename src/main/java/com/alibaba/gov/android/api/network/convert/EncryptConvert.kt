/*
 * Converts an OkHttp response into the subclass's generic type. convertResponse reads the body
 * text, rebuilds a response around it and resolves the target type from the generic superclass. It
 * then routes the copy to one of three parse helpers, which read it as text, org.json or Gson. The
 * key has only a setter and a getter here.
 */
package com.alibaba.gov.android.api.network.convert

import android.text.TextUtils

import com.alibaba.gov.android.network.http.utils.GsonUtils
import com.google.gson.stream.JsonReader

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import org.json.JSONArray
import org.json.JSONObject

/**
 * 加密接口通信的Convert
 */
open class EncryptConvert<R> : Converter<R> {
    /**
     * 加密的Key
     */
    private var encryptKey: String? = null

    fun setEncryptKey(encryptKey: String) {
        this.encryptKey = encryptKey
    }

    fun getEncryptKey(): String? {
        return encryptKey
    }

    /**
     * A null response, a null body or an empty body gives null; text that is not a JSON object
     * makes the JSONObject constructor throw before any typed parsing.
     */
    override fun convertResponse(response: Response?): R? {
        response?.body?.run {
            // string() consumes the body, so the parse helpers below read a copy rebuilt from its text.
            val strResponse = string()
            if (TextUtils.isEmpty(strResponse)) {
                return null
            }
            val jObjRes = JSONObject(strResponse)
            val rebuilt = response.newBuilder().body(strResponse.toResponseBody(contentType())).build()
            var res = JSONObject()
            res.toString()

            //泛型解析
            // 通过反射获得该对象父类的Type类型
            val type = this@EncryptConvert.javaClass.genericSuperclass as ParameterizedType
            // 取第一个泛型类型
            val actual = type.actualTypeArguments[0]
            // Needs a subclass with a concrete argument: in object : EncryptConvert<List<Item>>()
            // {} actual is List<Item>, a ParameterizedType, and in EncryptConvert<String> it is a
            // Class; a plain EncryptConvert() fails the cast above.
            if (actual is ParameterizedType) {
                return parseParameterizedType(rebuilt, actual)
            } else if (actual is Class<*>) {
                return parseClass(rebuilt, actual)
            } else {
                return parseType(rebuilt, actual)
            }
        }
        return null
    }

    /**
     * String returns the raw text, JSONObject and JSONArray go through org.json, and any other
     * class is read by Gson from the char stream before the response is closed.
     */
    private fun parseClass(response: Response?, rawType: Class<*>?): R? {
        if (rawType == null) return null
        val body = response!!.body
        if (body != null) {
            val jsonReader = JsonReader(body.charStream())
            val data = if (rawType == String::class.java) {
                body.string()
            } else if (rawType == JSONObject::class.java) {
                JSONObject(body.string())
            } else if (rawType == JSONArray::class.java) {
                JSONArray(body.string())
            } else {
                val gsonObj: Any? = GsonUtils.fromJson(jsonReader, rawType)
                response.close()
                gsonObj
            }
            return data as R?
        }
        return null
    }

    /**
     * Reached for types that are neither a Class nor a ParameterizedType, such as wildcards or
     * type variables.
     */
    private fun parseType(response: Response?, type: Type?): R? {
        if (type == null) return null
        val body = response!!.body
        if (body != null) {
            val jsonReader = JsonReader(body.charStream())
            val gsonObj: Any? = GsonUtils.fromJson<Any>(jsonReader, type)
            response.close()
            return gsonObj as R?
        }
        return null
    }

    /**
     * Gson gets the full parameterized type, so List<Item> comes back holding Item values.
     */
    private fun parseParameterizedType(response: Response?, type: ParameterizedType?): R? {
        if (type == null) return null
        val body = response!!.body
        if (body != null) {
            val jsonReader = JsonReader(body.charStream())
            val rawType: Type = type.rawType
            val typeArgument = type.actualTypeArguments[0]
            val gsonObj: Any? = GsonUtils.fromJson<Any>(jsonReader, type)
            response.close()
            return gsonObj as R?
        }
        return null
    }
}
