/*
 * Checks that the config center is fetched from a local BackendServer, saved to
 * alibaba_gov_config.json in the app's files directory, and then read back by key. One test goes
 * through IConfigService.loadConfig and the other calls RPCLoadConfig directly. Each test starts
 * its own server, stores its URL in the fastApp preferences, waits for the file to appear, and
 * reads homeNotice.
 */
package com.alibaba.gov.android.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.config.request.rpc.loadconfig.RPCLoadConfig;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.portal.GovApplication;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GovApplication.class)
public class ConfigLoadTest {
    private BackendServer server;

    @After
    public void stop() {
        // Stops the server a test started, even when that test's assertions fail. The null check
        // covers a test that threw before BackendServer.start returned.
        if (server != null) server.stop();
    }

    @Test
    public void loadsTheConfigCenterFromTheSavedHost() throws Exception {
        server = BackendServer.start();
        // The server URL is saved as a one-element JSON array under the debug host key. commit
        // writes it synchronously, so the value is stored before the config is requested.
        ApplicationAgent.getApplication().getSharedPreferences("fastApp", Context.MODE_PRIVATE).edit()
                .putString("KEY_CHANGE_HOST_FOR_DEBUG_ONLY", "[\"" + server.url() + "\"]").commit();
        IConfigService config = ServiceManager.getInstance().getService(IConfigService.class.getName());
        java.io.File saved = new java.io.File(ApplicationAgent.getApplication().getFilesDir(), "alibaba_gov_config.json");

        config.loadConfig();
        // Polls at most 100 times at 50 ms each, about 5 s, and idles the main looper every round
        // so that callbacks posted there can run. The loop ends as soon as the file exists. The
        // assertTrue after it is what reports a timeout.
        for (int i = 0; i < 100 && !saved.exists(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(saved.exists());
        assertEquals("政务服务平台已开通掌上办理", config.getConfig("homeNotice"));
    }

    @Test
    public void loadsTheConfigCenterThroughTheRpcGateway() throws Exception {
        server = BackendServer.start();
        ApplicationAgent.getApplication().getSharedPreferences("fastApp", Context.MODE_PRIVATE).edit()
                .putString("KEY_CHANGE_HOST_FOR_DEBUG_ONLY", "[\"" + server.url() + "\"]").commit();
        IConfigService config = ServiceManager.getInstance().getService(IConfigService.class.getName());
        java.io.File saved = new java.io.File(ApplicationAgent.getApplication().getFilesDir(), "alibaba_gov_config.json");
        // Deleting any file left by an earlier load means the wait below can only end on a file
        // that this call writes.
        saved.delete();

        new RPCLoadConfig().loadConfig();
        // Unlike the first test, this loop never idles the main looper. The file must appear from
        // the RPC load's own work within about 5 s.
        for (int i = 0; i < 100 && !saved.exists(); i++) {
            Thread.sleep(50);
        }
        assertTrue(saved.exists());
        assertEquals("政务服务平台已开通掌上办理", config.getConfig("homeNotice"));
    }
}
