/*
 * Turns performance samples, startup times and audit triggers into trace-debug protocol messages
 * and sends them over a websocket channel. CPU, memory and FPS values go through sendInstantData,
 * which builds a TraceDataBean and passes it to sendTraceData as a JSON string, then to
 * sendTraceMessage and packageTraceDebugProtocol. While the channel is missing or not connected,
 * trace data is queued and flushed as one batch ahead of the next trace message sent while
 * connected. The startup base times are set from outside and should be set before the
 * duration-only sendStartupTime overloads are called.
 */
package com.alibaba.ariver.tracedebug.core;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tracedebug.bean.TraceDataBean;
import com.alibaba.ariver.tracedebug.ws.TraceDebugWSChannel;
import com.alibaba.ariver.tracedebug.ws.TraceDebugWSChannelStatus;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;

public class TraceDataReporter {

    private static final String TAG = "AriverTraceDebug:" + TraceDataReporter.class.getSimpleName();

    /**
     * Static, so one lock covers every reporter instance, and only one thread at a time flushes a
     * cache.
     */
    private static final ReentrantLock mLock = new ReentrantLock();

    private App mApp;

    private String mDefaultClientType;

    private TraceDebugWSChannel mChannel;

    private String mHomePageUrl;

    private long mTinyAppStartupBaseTime;

    private long mAppxStartupBaseTime;

    /**
     * Holds trace payloads, usually JSON strings, that arrived while the channel was down; a
     * concurrent queue because offers and flushes can run on different threads.
     */
    private ConcurrentLinkedQueue<Object> mTraceDataCache = new ConcurrentLinkedQueue<>();

    public TraceDataReporter(App app){
        mApp = app;
        mHomePageUrl = app.getStartUrl();
        mDefaultClientType = RVProxy.get(TraceDebugEngine.class).getClientType();
    }

    /**
     * Until this is called, or while the channel is not CONNECTED, trace data is cached and every
     * other message type is dropped.
     */
    protected void setChannel(TraceDebugWSChannel channel) {
        mChannel = channel;
    }

    public String getClientType() {
        return mDefaultClientType;
    }

    protected void sendCpu(String clientType, String value, String page){
        sendInstantData(clientType, "P", "CPU", value, page);
    }

    protected void sendMem(String clientType, String value, String page){
        sendInstantData(clientType, "P", "MEMORY", value, page);
    }

    protected void sendFPS(String clientType, String value, String page){
        sendInstantData(clientType, "P", "FPS", value, page);
    }


    /**
     * value must be a decimal integer string: "42" is sent as the number 42, while "12.5" makes
     * Integer.parseInt throw NumberFormatException and nothing is sent.
     */
    private void sendInstantData(String clientType, String mainCategory, String key, String value, String page){
        JSONObject dataJO = new JSONObject();
        dataJO.put(key, Integer.parseInt(value));
        dataJO.put("page", page);
        TraceDataBean bean = TraceDataBean.obtain(clientType, mainCategory, key, System.currentTimeMillis(), dataJO.toJSONString());
        sendTraceData(bean);
    }

    /**
     * startupTime is a duration added to the tiny-app base time, e.g. base 1000 and duration 350
     * give start 1000, end 1350 and STARTUP "350"; with no base set, start is 0.
     */
    public boolean sendStartupTime(long startupTime) {
        return sendStartupTime(mDefaultClientType, mTinyAppStartupBaseTime, mTinyAppStartupBaseTime + startupTime);
    }

    public boolean sendStartupTime(String clientType, long startupTime) {
        return sendStartupTime(clientType, mTinyAppStartupBaseTime, mTinyAppStartupBaseTime + startupTime);
    }

    public boolean sendStartupTime(long startTime, long endTime) {
        return sendStartupTime(mDefaultClientType, startTime, endTime);
    }

    /**
     * Unlike CPU, MEMORY and FPS, STARTUP is stored as a string; the method returns true whether
     * or not the message left the device.
     */
    public boolean sendStartupTime(String clientType, long startTime, long endTime){
        JSONObject dataJO = new JSONObject();
        dataJO.put("STARTUP", String.valueOf(endTime - startTime));
        dataJO.put("page", mHomePageUrl);
        TraceDataBean bean = TraceDataBean.obtain(clientType, "P", "STARTUP", startTime, endTime, dataJO.toJSONString());
        sendTraceData(bean);

        // send start up audit data after 5 secs
        ExecutorUtils.execute(ExecutorType.NORMAL, new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits inside the pooled task, so one NORMAL executor thread stays busy for 5
                    // s; autoAudit is not cached and is dropped if the channel is down by then.
                    Thread.sleep(5000);
                    sendTraceMessage(TraceProtocolType.autoAudit, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return true;
    }

    public long getAppxStartupBaseTime() {
        return mAppxStartupBaseTime;
    }

    public void setAppxStartupBaseTime(long appxStartupBaseTime) {
        mAppxStartupBaseTime = appxStartupBaseTime;
    }

    public long getTinyAppStartupBaseTime() {
        return mTinyAppStartupBaseTime;
    }

    public void setTinyAppStartupBaseTime(long tinyAppStartupBaseTime) {
        mTinyAppStartupBaseTime = tinyAppStartupBaseTime;
    }

    public String getHomePageUrl() {
        return mHomePageUrl;
    }

    public void sendTraceData(TraceDataBean traceDataBean){
        // The bean is serialized to a string before recycle() is called, so the payload does not
        // depend on the bean's later state.
        sendTraceData(traceDataBean.toString());
        traceDataBean.recycle();
    }

    public void sendTraceData(String jsonData){
        sendTraceMessage(TraceProtocolType.traceData, jsonData);
    }

    protected void sendTraceMessage(TraceProtocolType protocolType, Object data){
        // Connection state is read once, so one call acts on a single snapshot even if the channel
        // changes meanwhile.
        final boolean masterWsConnected = mChannel != null &&
                mChannel.getStatus() == TraceDebugWSChannelStatus.CONNECTED;
        switch (protocolType){
            case getDeviceInfo:
            case refresh:
            case autoAudit:
                if(masterWsConnected)
                    mChannel.sendMessage(packageTraceDebugProtocol(protocolType, data));
                break;
            case traceData:
                if(masterWsConnected){
                    //先发送完缓存的 TraceData
                    if(!mTraceDataCache.isEmpty()){
                        try {
                            // tryLock does not wait: if another thread holds it, this call skips
                            // the flush and sends its own item, which can then arrive before older
                            // cached items. Rechecking isEmpty after locking avoids sending an
                            // empty batch that another thread just flushed.
                            if(mLock.tryLock() && !mTraceDataCache.isEmpty()){
                                mChannel.sendMessage(packageTraceDebugProtocol(protocolType, mTraceDataCache));
                                // Runs only if sendMessage did not throw; on an exception the
                                // cache is kept for a later attempt.
                                mTraceDataCache.clear();
                            }
                        }catch (Exception e){
                            RVLogger.e(TAG, "innerSendTraceData error: " + e);
                        }finally {
                            // tryLock may have failed, and unlocking a lock this thread does not
                            // hold throws IllegalMonitorStateException.
                            if(mLock.isHeldByCurrentThread())
                                mLock.unlock();
                        }
                    }
                    // Wraps the single item in a list so data is always an array, as in a batch
                    // flush; null data gives an empty array.
                    mChannel.sendMessage(packageTraceDebugProtocol(protocolType, data != null ? Arrays.asList(data) : Arrays.asList()));
                }else{
                    mTraceDataCache.offer(data);
                }
                break;
        }
    }

    /**
     * Builds {"type": protocolType, "data": data}; a JSON string passed as data becomes a string
     * value in the output, not a nested object.
     */
    private String packageTraceDebugProtocol(TraceProtocolType protocolType, Object data){
        JSONObject protocolObj = new JSONObject();
        protocolObj.put("type", protocolType);
        protocolObj.put("data", data);
        return protocolObj.toJSONString();
    }
}
