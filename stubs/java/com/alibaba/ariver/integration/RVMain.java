// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.integration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.ariver.integration.ipc.server.RVAppRecord;
import com.alibaba.ariver.integration.proxy.RVClientStarter;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.concurrent.atomic.AtomicLong;

/** Starts an app: the client starter opens its page with the app id, start params and token as extras. */
public class RVMain {
    private static final AtomicLong sToken = new AtomicLong(System.currentTimeMillis());

    public static void startApp(Context context, String appId, Bundle startParams, Bundle sceneParams) {
        RVClientStarter starter = RVProxy.get(RVClientStarter.class);
        if (starter == null) {
            RVLogger.e("RVMain", "no client starter, app " + appId + " not started");
            return;
        }
        Bundle params = startParams == null ? new Bundle() : startParams;
        RVAppRecord record = new RVAppRecord(appId, params, sToken.incrementAndGet());
        Intent intent = new Intent();
        intent.putExtra("appId", appId);
        intent.putExtra("startParams", params);
        intent.putExtra("sceneParams", sceneParams);
        intent.putExtra("startToken", record.getStartToken());
        starter.startClient(context, record, intent);
    }
}
