package com.alibaba.gov.android.api.network.model

import com.alibaba.fastjson.JSON

import java.util.LinkedHashMap

/**
 * Http头信息定义
 */
class HttpHeaders {
    /**
     * 头信息
     */
    val headers: MutableMap<String, String> = LinkedHashMap()

    /**
     * 添加一个头信息
     *
     * @param key 头信息的key
     * @param value 头信息value
     */
    fun addHeader(key: String, value: String) {
        // Re-adding a key replaces its value but keeps its first insertion position.
        headers[key] = value
    }

    /**
     * 清除头信息
     */
    fun clear() {
        this.headers.clear()
    }

    /**
     * 判断头信息是否为空
     *
     * @return 头信息是否为空
     */
    val isEmpty: Boolean get() = this.headers.isEmpty()

    /**
     * 头信息转JsonString
     *
     * @return Json
     */
    override fun toString(): String {
        // Serialises the map as a JSON object in insertion order, e.g. {"a":"1","b":"2"}.
        return JSON.toJSONString(headers)
    }
}
