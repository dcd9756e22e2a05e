/*
 * Lists the kinds of messages exchanged with the tools server, each pairing the string sent on the
 * wire with a readable description. A static map built in the enum's static block turns a wire
 * string back into its constant. toString returns the wire string, not the constant name, so
 * string building prints the wire form.
 */
package com.alibaba.ariver.tools.message;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息对象
 *
 */
public enum MessageType {
    //连接断开消息
    CLOSE("close", "断开"),
    //握手消息，主要是拿唯一的deviceId
    HANDSHAKE("handshake", "握手消息，主要是拿唯一的deviceId"),
    //小程序的httpRequest/request调用
    HTTP_REQUEST("httpRequest", "小程序的httpRequest/request调用"),
    //小程序的rpc调用
    RPC("rpc", "小程序的rpc调用"),
    //小程序的jsapi调用
    JSAPI_CALL("jsapiCall", "小程序的jsapi调用"),
    //客户端获取开关值
    SWITCH("switch", "客户端获取开关值"),

    //启动耗时，包含框架和业务耗时
    STARTUP_TIME("startupTime", "启动耗时，包含框架和业务耗时"),
    //资源加载耗时
    RESOURCE_LOAD_TIME("resourceLoadTime", "资源加载耗时"),
    JSAPI_EXECUTE_TIME("jsapiExecuteTime", "JSAPI执行耗时"),
    WORKER_ERROR("workerError", "worker报错，包含框架和业务的报错"),
    RENDER_ERROR("renderError", "render报错，为框架报错"),

    //业务httpRequest mock
    HTTP_REQUEST_MOCK("httpRequestMock", "业务httpRequest mock"),
    //业务rpc mock
    RPC_MOCK("rpcMock", "业务rpc mock"),
    //JSAPI调用结果mock
    JSAPI_MOCK("jsapiMock", "JSAPI调用结果mock"),
    //开关mock
    SWITCH_MOCK("switchMock", "开关mock"),
    //弱网测试配置信息
    JSAPI_EXECUTE_DELAY_CONFIG("jsApiExecuteDelayConfig", "弱网测试配置信息"),

    //资源加载信息
    RESOURCE_INFO("resourceInfo", "资源加载信息"),

    //http接口注入测试配置
    HTTP_INJECT_TEST_CONFIG("httpInjectTestConfig", "http接口注入测试配置"),
    //http接口注入测试结果上报
    HTTP_INJECT_TEST_FINISH("httpInjectTestResult", "http接口注入测试结果"),
    //重启小程序，注入测试用
    RESTART_APP("restartApp", "重启小程序，注入测试用"),
    //上报客户端T2时间
    T2("t2", "上报客户端T2时间"),

    //上报页面资源
    RESOURCE("resource", "上报页面资源"),

    //心跳
    HEARTBEAT("heartbeat", "心跳消息"),

    //白屏消息
    BLANK_SCREEN("blankScreen", "白屏消息"),

    //页面退出
    PAGE_EXIT("pageExit", "页面退出"),

    //页面隐藏
    PAGE_HIDE("pageHide", "页面隐藏"),

    //apm
    APM("apm", "apm数据采集"),

    ;
    /**
     * Filled by hand below rather than by looping over values(), so a constant added to the list
     * but not put here cannot be found by stringToMessageType. All 27 constants are currently put.
     */
    private static Map<String, com.alibaba.ariver.tools.message.MessageType> sEnumMap =
            new HashMap<>();
    static {
        sEnumMap.put(CLOSE.getType(), CLOSE);
        sEnumMap.put(HANDSHAKE.getType(), HANDSHAKE);
        sEnumMap.put(HTTP_REQUEST.getType(), HTTP_REQUEST);
        sEnumMap.put(RPC.getType(), RPC);
        sEnumMap.put(JSAPI_CALL.getType(), JSAPI_CALL);
        sEnumMap.put(SWITCH.getType(), SWITCH);

        sEnumMap.put(STARTUP_TIME.getType(), STARTUP_TIME);
        sEnumMap.put(RESOURCE_LOAD_TIME.getType(), RESOURCE_LOAD_TIME);
        sEnumMap.put(JSAPI_EXECUTE_TIME.getType(), JSAPI_EXECUTE_TIME);
        sEnumMap.put(WORKER_ERROR.getType(), WORKER_ERROR);
        sEnumMap.put(RENDER_ERROR.getType(), RENDER_ERROR);

        sEnumMap.put(HTTP_REQUEST_MOCK.getType(), HTTP_REQUEST_MOCK);
        sEnumMap.put(RPC_MOCK.getType(), RPC_MOCK);
        sEnumMap.put(JSAPI_MOCK.getType(), JSAPI_MOCK);
        sEnumMap.put(SWITCH_MOCK.getType(), SWITCH_MOCK);
        sEnumMap.put(JSAPI_EXECUTE_DELAY_CONFIG.getType(), JSAPI_EXECUTE_DELAY_CONFIG);

        sEnumMap.put(RESOURCE_INFO.getType(), RESOURCE_INFO);

        sEnumMap.put(HTTP_INJECT_TEST_CONFIG.getType(), HTTP_INJECT_TEST_CONFIG);
        // The key is the wire string "httpInjectTestResult", not the constant's name.
        sEnumMap.put(HTTP_INJECT_TEST_FINISH.getType(), HTTP_INJECT_TEST_FINISH);

        sEnumMap.put(RESTART_APP.getType(), RESTART_APP);
        sEnumMap.put(T2.getType(), T2);
        sEnumMap.put(RESOURCE.getType(), RESOURCE);
        sEnumMap.put(BLANK_SCREEN.getType(), BLANK_SCREEN);
        sEnumMap.put(HEARTBEAT.getType(), HEARTBEAT);
        sEnumMap.put(PAGE_EXIT.getType(), PAGE_EXIT);
        sEnumMap.put(PAGE_HIDE.getType(), PAGE_HIDE);
        sEnumMap.put(APM.getType(), APM);
    }

    private String msgType;
    private String description;

    MessageType(String msgType, String description) {
        this.msgType = msgType;
        this.description = description;
    }

    public String getType() {
        return this.msgType;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Exact, case-sensitive lookup by wire string: "httpInjectTestResult" gives
     * HTTP_INJECT_TEST_FINISH, while "httpInjectTestFinish", an unknown string or null gives null.
     */
    static MessageType stringToMessageType(String messageType) {
        return sEnumMap.get(messageType);
    }

    /**
     * e.g. HTTP_INJECT_TEST_FINISH prints as "httpInjectTestResult"; name() still gives the
     * constant name.
     */
    @Override
    public String toString() {
        return this.msgType;
    }
}
