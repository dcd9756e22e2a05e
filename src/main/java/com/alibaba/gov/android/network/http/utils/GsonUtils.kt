/*
 * Keeps one shared Gson instance, so parsing from strings or streaming readers and serializing
 * results all use the same default Gson configuration.
 */
package com.alibaba.gov.android.network.http.utils

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import java.lang.reflect.Type

object GsonUtils {

    private val gson: Gson = Gson()

    @JvmStatic
    fun <T> fromJson(reader: JsonReader, type: Type): T? {
        return gson.fromJson(reader, type)
    }

    @JvmStatic
    fun <T> fromJson(text: String, type: Type): T? {
        return gson.fromJson(text, type)
    }

    @JvmStatic
    fun <T> toJson(result: T): String {
        return gson.toJson(result)
    }
}
