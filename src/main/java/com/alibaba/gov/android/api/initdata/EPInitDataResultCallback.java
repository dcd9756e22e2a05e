package com.alibaba.gov.android.api.initdata;

import com.alibaba.fastjson.JSONObject;

/**
 * EPInitData结果的回调
 */
public interface EPInitDataResultCallback {

    /**
     * 成功
     *
     * @param value 结果返回value
     */
    void result(JSONObject value);

    /**
     * 失败
     *
     * @param msg 错误消息(code+message)
     */
    void error(String msg);

}
