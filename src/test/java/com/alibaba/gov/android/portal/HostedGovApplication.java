package com.alibaba.gov.android.portal;

import com.eldero.stub.server.BackendServer;

/**
 * GovApplication on a device whose host setting already names the backend replacement: the
 * backend starts and its address is saved (SPUtil.saveHost's list) before the SDK starts.
 */
public class HostedGovApplication extends GovApplication {
    public BackendServer server;

    @Override
    public void onCreate() {
        server = BackendServer.start();
        getSharedPreferences("fastApp", MODE_PRIVATE).edit()
                .putString("KEY_CHANGE_HOST_FOR_DEBUG_ONLY", "[\"" + server.url() + "\"]").commit();
        super.onCreate();
    }
}
