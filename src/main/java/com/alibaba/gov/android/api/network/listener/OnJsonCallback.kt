/*
 * Default JSON callback that hands parsing to JsonConvert. It takes the target type from a
 * constructor argument, or else from the subclass's generic superclass.
 */
package com.alibaba.gov.android.api.network.listener

import com.alibaba.gov.android.api.network.convert.JsonConvert

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.Response

/**
 * 默认的JsonCallback
 */
open class OnJsonCallback<T> : Callback<T>{

    /**
     * Set in convertResponse on the first call and kept, so reflection runs only once.
     */
    private var type: Type? = null
    private var clazz: Class<T>? = null

    constructor()

    constructor(type: Type) {
        this.type = type
    }

    constructor(clazz: Class<T>) {
        this.clazz = clazz
    }

    override fun convertResponse(response: Response?): T? {
        if (type == null) {
            if (clazz != null) {
                // A Class from the constructor is used only while type is null, and it is never
                // stored in type.
                return JsonConvert<T>(clazz!!).convertResponse(response)
            }
            val genSuperclass = javaClass.genericSuperclass
            // For a direct instance that fixes no type argument, genericSuperclass is not
            // parameterized, so type stays null and null is passed to JsonConvert.
            val typeSuperclass = if (genSuperclass is ParameterizedType) {
                genSuperclass
            } else {
                null
            }
            type = if (typeSuperclass != null) {
                typeSuperclass.actualTypeArguments?.get(0)
            } else {
                null
            }
        }
        return JsonConvert<T>(type).convertResponse(response)
    }

    override fun onFail(e: Exception) {

    }

    override fun onSuccess(result: T) {

    }


}
