/*
 * Holds request parameters and upload files in insertion-ordered maps, with flags for multipart
 * and form-data encoding. Adding under an existing key replaces the earlier entry. toString writes
 * everything as JSON with fastjson.
 */
package com.alibaba.gov.android.api.network.model

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import java.io.File
import java.util.LinkedHashMap

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 *  Http请求参数定义
 */
class HttpParams {
    /**
     * 是否为multipart请求
     */
    var isMultipart = false

    /**
     * 传递的是表单格式参数
     */
    var isFormData = false

    /**
     * 常规参数
     */
    val params: MutableMap<String, Any> = LinkedHashMap()

    /**
     * 上传文件
     */
    val files: MutableMap<String, FileWrapper> = LinkedHashMap()

    /**
     * 添加参数
     * @param key key
     * @param value value
     */
    fun addParam(key: String, value: Any) {
        // Replaces any existing value for the key, and the key keeps its original place in the
        // order.
        params[key] = value
    }

    /**
     * 获取参数
     * @param key key
     * @return value
     */
    fun getParam(key: String): Any? {
        return params[key]
    }

    /**
     * 删除某个不要的参数
     * @param key 参数的key
     */
    fun removeParam(key: String) {
        // Removing a key that is absent does nothing.
        if (params.containsKey(key)) {
            params.remove(key)
        }
    }


    /**
     * 添加上传为二进制流
     *
     * @param key 参数的key
     * @param file 上传的文件对象
     */
    fun addFile(
        key: String, fileName: String, mediaType: String,
        file: File
    ) {
        // A media type string that cannot be parsed gives a null mediaType instead of throwing.
        val wrapper = FileWrapper(file, fileName, mediaType.toMediaTypeOrNull())
        files[key] = wrapper
    }

    /**
     * 清空
     */
    fun clear() {
        params.clear()
        files.clear()
    }

    override fun toString(): String {
        val json = JSONObject()
        json["isMultipart"] = isMultipart
        json["isFormData"] = isFormData
        // params and files are stored as JSON text, so the output nests escaped JSON strings
        // inside the outer object.
        json["params"] = JSON.toJSONString(params)
        json["files"] = JSON.toJSONString(files)
        return json.toString()
    }

    /**
     * Pairs a file with the name and media type sent for it; toString shows the name and the
     * absolute path.
     */
    data class FileWrapper(var file: File, var fileName: String, var mediaType: MediaType?) {
        override fun toString(): String {
            return "fileName: $fileName" +
                    "; path: ${file.absolutePath}"
        }
    }

}
