/*
 * Keeps the WebSocket link alive by rescheduling itself on the dispatcher's thread and sending an
 * empty HEARTBEAT request only when no message has gone out for a full interval, which defaults to
 * 60 seconds. startHeartbeat posts the first run one interval later, and each run re-posts itself.
 * The loop ends when terminateHeartbeat removes the pending run or when a run finds the dispatcher
 * unable to send.
 */
package com.alibaba.ariver.tools.core;

import android.os.SystemClock;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.fastjson.JSONObject;

public class Heartbeat implements Runnable{
    private static final long DEFAULT_HEARTBEAT_INTERVAL = 60L * 1000;
    private static final String LOG_TAG = "RVTools_Heartbeat";

    private static final JSONObject EMPTY_MESSAGE = new JSONObject();

    private RequestDispatcher mDispatcher;
    private long mHeartbeatInterval;

    public Heartbeat(RequestDispatcher dispatcher) {
        mDispatcher = dispatcher;
        mHeartbeatInterval = DEFAULT_HEARTBEAT_INTERVAL;
    }

    /**
     * Zero or negative values fall back to the 60-second default; a new value takes effect from
     * the next run.
     */
    public void setHeartbeatInterval(long heartbeatInterval) {
        if (heartbeatInterval <= 0) {
            this.mHeartbeatInterval = DEFAULT_HEARTBEAT_INTERVAL;
        } else {
            this.mHeartbeatInterval = heartbeatInterval;
        }
    }

    /**
     * 开始启动心跳机制
     */
    public void startHeartbeat() {
        mDispatcher.dispatchRunnable(this, mHeartbeatInterval);
    }

    /**
     * 结束心跳机制 
     */
    public void terminateHeartbeat() {
        mDispatcher.removeRunnable(this);
    }

    @Override
    public void run() {
        // Returning without re-posting ends the loop until startHeartbeat is called again.
        if (!canDispatchRequest()) {
            RVLogger.d(LOG_TAG, "canDispatchRequest=false");
            return;
        }

        // 每个心跳间隔下次执行时首先判断最近（以任一消息发送为准）发送时间
        long distance = calcDistance();
        RVLogger.d(LOG_TAG, "distance: " + distance);
        boolean hasSend = false;
        if (distance <= 0) {
            sendHeartbeatMessage();
            hasSend = true;
        }

        // 消息的延迟发送，有可能会导致distance的值大于默认心跳间隔，如果大于心跳间隔，则下次延迟为心跳间隔
        // 否则按照实际距离发送时间作为计算值
        if (hasSend) {
            distance += mHeartbeatInterval;
        }
        long delay = distance > mHeartbeatInterval ? mHeartbeatInterval : distance;

        mDispatcher.dispatchRunnable(this, delay);
    }

    private long calcDistance() {
        long lastTime = mDispatcher.getLastMsgSendTime();
        // Nothing has been sent yet, so -1 forces an immediate heartbeat.
        if (lastTime <= 0) {
            return -1;
        }

        long current = SystemClock.elapsedRealtime();
        return mHeartbeatInterval - (current - lastTime);
    }

    private void sendHeartbeatMessage() {
        OperationRequest heartbeat = OperationRequest.obtain(MessageType.HEARTBEAT, EMPTY_MESSAGE);
        RVLogger.d(LOG_TAG, "client send heartbeat: " + heartbeat.toJSONString());
        mDispatcher.dispatchRequest(heartbeat);
    }

    private boolean canDispatchRequest() {
        return mDispatcher != null && mDispatcher.canDispatchRequest();
    }

}
