/*
 * Converts an OkHttp response into the caller's type, taken from a Type, from a Class or, failing
 * both, from the subclass's generic argument. convertResponse picks the target and dispatches to
 * three parse helpers that read the body as text, org.json or Gson.
 */
package com.alibaba.gov.android.api.network.convert

import com.alibaba.gov.android.network.http.utils.GsonUtils
import com.google.gson.stream.JsonReader

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

/**
 * 普通接口通信的Convert
 */
open class JsonConvert<T> : Converter<T> {
    /**
     * 请求数据解析泛型
     */
    private var type: Type? = null

    /**
     * 请求数据解析类
     */
    private var clazz: Class<T>? = null

    /**
     * 泛型解析构造方法
     * @param type 指定请求数据转换的解析类型
     */
    constructor(type: Type?) {
        this.type = type
    }

    /**
     * 类解析构造方法
     * @param clazz 指定请求数据转换的解析类
     */
    constructor(clazz: Class<T>?) {
        this.clazz = clazz
    }

    /**
     * 无参构造方法
     */
    constructor()

    /**
     * An explicit type wins over clazz, and clazz alone goes straight to parseClass. With neither,
     * the generic argument found by reflection is stored in type, so later calls skip the
     * reflection.
     */
    override fun convertResponse(response: Response?): T? {

        if (type == null) {
            if (clazz == null) {
                // 通过反射获得该对象父类的Type类型
                val superclass: Type? = javaClass.genericSuperclass
                // A direct JsonConvert<User>() has Object as its superclass, so type stays null
                // and parseType returns null without reading the body.
                type =
                    if (superclass is ParameterizedType) (superclass as ParameterizedType?)!!.actualTypeArguments[0] else null
            } else {
                return parseClass(response, clazz)
            }
        }

        val actual: Type? = type
        if (actual is ParameterizedType) {
            return parseParameterizedType(response, actual)
        } else if (actual is Class<*>) {
            return parseClass(response, actual)
        } else {
            return parseType(response, actual)
        }

    }

    /**
     * A null response throws at the !!. String returns the body text, and JSONObject and JSONArray
     * use org.json. Other classes are parsed by Gson, and then the response is closed.
     */
    private fun parseClass(response: Response?, rawType: Class<*>?): T? {
        if (rawType == null) return null
        val body = response!!.body
        if (body != null) {
            val jsonReader = JsonReader(body.charStream())
            val data: Any? = if (rawType == String::class.java) {
                body.string()
            } else if (rawType == JSONObject::class.java) {
                JSONObject(body.string())
            } else if (rawType == JSONArray::class.java) {
                JSONArray(body.string())
            } else {
                val gsonObj: Any? = GsonUtils.fromJson(jsonReader, rawType)
                response.close()
                gsonObj;
            }
            return data as T?;
        }
        return null;
    }

    /**
     * Reached for types that are neither a Class nor a ParameterizedType, and when resolution left
     * type null, which returns null.
     */
    private fun parseType(response: Response?, type: Type?): T? {
        if (type == null) return null
        val body = response!!.body
        if (body != null) {
            val jsonReader = JsonReader(body.charStream())
            val gsonObj: Any? = GsonUtils.fromJson(jsonReader, type)
            response.close()
            return gsonObj as T?
        }
        return null;
    }

    /**
     * Gson gets the full parameterized type, so element types such as Item in List<Item> are kept.
     */
    private fun parseParameterizedType(response: Response?, type: ParameterizedType?): T? {
        if (type == null) return null
        val body = response!!.body
        if (body != null) {
            val jsonReader = JsonReader(body.charStream())
            val rawType: Type = type.rawType
            val typeArgument = type.actualTypeArguments[0]
            val gsonObj: Any? = GsonUtils.fromJson(jsonReader, type)
            response.close()
            return gsonObj as T?
        }
        return null
    }
}
