/*
 * Carries one operation message (type, device id, app id and a JSON payload) and keeps a shared
 * pool of spent instances for reuse. obtain pops a pooled instance when there is one, else builds
 * a new one. Both paths read the device id and app id from RVToolsManager at that moment. recycle
 * clears the fields and pushes the instance back, so it must not be used after that. sPoolSync
 * guards the pool head and count.
 */
package com.alibaba.ariver.tools.message;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.fastjson.JSONObject;

/**
 * 上传/下载请求
 *
 */
public class OperationRequest extends BaseRequest {

    private String deviceId;
    private String appId;
    private JSONObject data;

    /**
     * Once 25 instances are pooled, later recycled ones are not kept.
     */
    private static final int MAX_POOL_SIZE = 25;
    private static final Object sPoolSync = new Object();
    private static OperationRequest sPool;
    private static int sPoolSize = 0;
    /**
     * Links pooled instances into a stack headed by sPool; it is null while an instance is in use.
     */
    OperationRequest next;

    public OperationRequest(MessageType messageType, JSONObject data) {
        super(messageType);
        RVToolsManager toolsManager = RVProxy.get(RVToolsManager.class);
        this.deviceId = toolsManager.getContext().getDeviceId();
        this.appId = toolsManager.getCurrentAppId();
        this.data = data;
    }

    public JSONObject toJSON() {
        JSONObject root = new JSONObject();
        root.put("messageType", getMessageType());
        root.put("deviceId", this.deviceId);
        root.put("appId", this.appId);
        root.put("data", this.data);
        return root;
    }

    public String toJSONString() {
        return toJSON().toJSONString();
    }

    /**
     * Fields are cleared even when the pool is full, so a recycled instance is always empty
     * whether or not it is kept.
     */
    public void recycle(){
        messageType = null;
        deviceId = null;
        appId = null;
        data = null;

        synchronized (sPoolSync) {
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    /**
     * Pops the head of the pool under sPoolSync and refills all four fields, so a reused instance
     * holds nothing from its last use.
     */
    public static OperationRequest obtain(MessageType type, JSONObject data){
        OperationRequest m = null;
        synchronized (sPoolSync) {
            if (sPool != null) {
                RVToolsManager toolsManager = RVProxy.get(RVToolsManager.class);
                m = sPool;
                sPool = m.next;
                m.next = null;
                m.messageType = type;
                m.deviceId = toolsManager.getContext().getDeviceId();
                m.appId = toolsManager.getCurrentAppId();
                m.data = data;
                sPoolSize--;
                return m;
            }
        }

        return new OperationRequest(type, data);
    }
}
