/*
 * An IPC message handler for tests that lets a test thread block until the app side reports a page
 * event. handleMessage logs each message and releases a one-shot latch when the message code is 4
 * or 5. Both wait methods block on that same latch.
 */
package com.alibaba.ariver.test;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.ipc.IpcMessage;
import com.alibaba.ariver.kernel.ipc.IpcMessageHandler;

import java.util.concurrent.CountDownLatch;

public class TestAppBizHandler implements IpcMessageHandler {
    private static final String TAG = "AriverInt:IpcServer";
    /**
     * The latch has a count of 1 and is shared by both wait methods. After the first code-4 or
     * code-5 message, every later wait returns at once.
     */
    private final CountDownLatch mCountDownLatch = new CountDownLatch(1);
    private final Bundle EMPTY = new Bundle();

    public TestAppBizHandler() {
    }

    @Override
    public void handleMessage(IpcMessage message) {
        Message msg = message.bizMsg;
        Bundle data = msg.getData();
        // A missing bundle is replaced by an empty one, so the getInt and getLong calls below read
        // 0.
        if (data == null) {
            data = EMPTY;
        }

        int lpid = data.getInt("lpid");
        long token = data.getLong("startToken");
        RVLogger.d(TAG, "TestAppBizHandler received msg what: " + msg.what + " lpid: " + lpid + " token: " + token);

        switch (msg.what) {
            case 4:
            case 5:
                // Only the first qualifying message changes the count; later ones find it at 0.
                if (mCountDownLatch.getCount() > 0)
                    mCountDownLatch.countDown();
                break;
            default:
                break;
        }

    }

    public void waitForPageStart() {
        try {
            mCountDownLatch.await();
        } catch (InterruptedException ee) {
            ee.printStackTrace();
        }
    }

    public void waitForPageExit() {
        try {
            mCountDownLatch.await();
        } catch (InterruptedException ee) {
            ee.printStackTrace();
        }
    }
}
