/*
 * Serialises outgoing debug messages and periodic tasks on one HandlerThread started in the
 * constructor, and sends each request only if the connection is open when it runs. It records when
 * the last message went out, which Heartbeat reads to decide whether a heartbeat is due. After
 * quit every new dispatch is dropped and that time resets to 0.
 */
package com.alibaba.ariver.tools.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.connect.WebSocketWrapper;
import com.alibaba.ariver.tools.message.OperationRequest;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

class RequestDispatcher {
    private static final String TAG = "RVTools_dispatcher";

    private Handler mHandler;
    private HandlerThread mHandlerThread = new HandlerThread("RequestDispatcher");
    private WebSocketWrapper mClient;
    private volatile boolean mIsQuit;
    
    // 最后一条发出消息的时间
    private AtomicLong mLastMsgSendTime;
    RequestDispatcher(WebSocketWrapper client) {
        mHandlerThread.start();
        this.mClient = client;
        this.mHandler = new Handler(mHandlerThread.getLooper());
        this.mIsQuit = false;
        this.mLastMsgSendTime = new AtomicLong(0);
    }

    void dispatchRequest(final OperationRequest request) {
        dispatchRequest(request, 0);
    }
    
    // 延迟发送消息
    void dispatchRequest(final OperationRequest request, long delay) {
        if (mIsQuit){
            RVLogger.d(TAG, "dispatcher is quit");
            return;
        }
        Objects.requireNonNull(request, "request is null");
        if (mHandlerThread == null || !mHandlerThread.isAlive()) {
            RVLogger.e(TAG, "HandlerThread was died");
            return;
        }

        // Negative delays are treated as immediate.
        if (delay < 0) {
            delay = 0;
        }

        // Stamps the time the message is due rather than when it was queued, e.g. a 5000 ms delay
        // records now + 5000; the stamp is stored only when the send actually runs on an open
        // connection.
        final long lastMsgSendTime = SystemClock.elapsedRealtime() + delay;;

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mClient != null && mClient.isConnectionOpened()) {
                    mLastMsgSendTime.set(lastMsgSendTime);
                    try {
                        String requestJSON = request.toJSONString();
                        RVLogger.d(TAG, "request.toJSONString() = " + requestJSON);
                        mClient.sendMessage(requestJSON);
                    } catch (Throwable th) {
                        RVLogger.e(TAG, "send message error: " + request.getMessageType(), th);
                    } finally {
                        // Recycled after the send attempt whether or not it succeeded, so callers
                        // must not reuse the request.
                        request.recycle();
                    }
                } else {
                    RVLogger.d("client is null or connection is closed");
                }
            }
        }, delay);
    }

    boolean isQuit() {
        return mIsQuit;
    }

    long getLastMsgSendTime() {
        return mLastMsgSendTime.get();
    }

    void dispatchRunnable(Runnable runnable, long delay) {
        if (mIsQuit){
            RVLogger.d(TAG, "dispatcher is quit");
            return;
        }
        Objects.requireNonNull(runnable, "runnable is null");
        if (mHandlerThread == null || !mHandlerThread.isAlive()) {
            RVLogger.e(TAG, "HandlerThread was died");
            return;
        }

        mHandler.postDelayed(runnable, delay);
    }

    void dispatchRunnable(Runnable runnable) {
        dispatchRunnable(runnable, 0);
    }

    void removeRunnable(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // Removes every pending post of this exact runnable instance, which is how Heartbeat stops
        // its loop.
        mHandler.removeCallbacks(runnable);
    }

    void quit() {
        // 重置最后发出消息的时间
        mLastMsgSendTime.set(0);

        this.mIsQuit = true;
        mHandlerThread.quit();
        mHandlerThread.quit();
    }

    boolean canDispatchRequest() {
        // Heartbeat checks this at the start of each run and stops rescheduling when it is false.
        return mClient != null && mClient.isConnectionOpened() && !isQuit();
    }
}
