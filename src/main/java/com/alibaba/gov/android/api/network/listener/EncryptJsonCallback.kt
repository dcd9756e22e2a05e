/*
 * Turns an OkHttp response into the callback's type M, which is read by reflection from the
 * subclass's generic superclass. convertResponse reads the body once as text and rejects anything
 * that does not parse as a JSON object. It then rebuilds the response from that text and picks a
 * parser by the kind of type argument. Parameterized and other types go through GsonUtils, while a
 * Class is read as a String, JSONObject or JSONArray or else handed to GsonUtils. onFail and
 * onSuccess do nothing here and are left for subclasses to override.
 */
package com.alibaba.gov.android.api.network.listener

import android.text.TextUtils

import com.alibaba.gov.android.network.http.utils.GsonUtils
import com.google.gson.stream.JsonReader

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class EncryptJsonCallback<M> : Callback<M> {

    override fun onFail(e: Exception) {

    }

    override fun onSuccess(result: M) {

    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class, JSONException::class)
    override fun convertResponse(response: Response?): M? {
        // A missing response or body yields null instead of an exception.
        if (response == null || response.body == null) {
            return null
        }
        // string() consumes the body stream, so it can be read only once.
        val value = response.body?.string()
        if (TextUtils.isEmpty(value)) {
            return null
        }

        // 校验响应内容是否为Json对象
        JSONObject(value!!)
        // The check above throws JSONException for a non-object body, such as a top-level array;
        // the response is then rebuilt from the cached text with the original content type,
        // because the old stream is spent.
        val rebuilt = response.newBuilder().body(value.toResponseBody(response.body?.contentType())).build()
        val jsonObject = JSONObject()
        val out = jsonObject.toString()

        val superclass = javaClass.genericSuperclass
        // Requires a subclass that fixes M, e.g. object : EncryptJsonCallback<User>() {}; a direct
        // instance has a plain Class as its superclass, so this cast throws.
        val type = (superclass as ParameterizedType).actualTypeArguments[0]
        // For example, List<User> takes the first branch, User takes the second, and other types
        // such as type variables take the third.
        return when (type) {
            is ParameterizedType -> parseParameterizedType(rebuilt, type)
            is Class<*> -> parseClass(rebuilt, type as Class<M>)
            else -> parseType(rebuilt, type as Type)
        }
    }

    @Throws(Exception::class)
    private fun parseClass(response: Response, rawType: Class<M>?): M? {
        if (rawType == null) return null

        val body = response.body ?: return null
        val jsonReader = JsonReader(body.charStream())

        // These three types read the whole body as text instead of going through GsonUtils.
        if (rawType == String::class.java) return body.string() as M
        if (rawType == JSONObject::class.java) return JSONObject(body.string()) as M
        if (rawType == JSONArray::class.java) return JSONArray(body.string()) as M
        val result = GsonUtils.fromJson<M>(jsonReader, rawType)
        response.close()
        return result
    }

    @Throws(Exception::class)
    private fun parseType(response: Response, type: Type?): M? {
        if (type == null) return null

        val body = response.body ?: return null
        val jsonReader = JsonReader(body.charStream())
        val result = GsonUtils.fromJson<M>(jsonReader, type)
        response.close()
        return result
    }

    @Throws(Exception::class)
    private fun parseParameterizedType(response: Response, type: ParameterizedType?): M? {
        if (type == null) return null

        val body = response.body ?: return null
        val jsonReader = JsonReader(body.charStream())
        val rawType = type.rawType
        val typeArgument = type.actualTypeArguments[0]
        // The full parameterized type is passed on so its type arguments reach the parser.
        val result = GsonUtils.fromJson<M>(jsonReader, type)

        response.close()
        return result
    }


}
