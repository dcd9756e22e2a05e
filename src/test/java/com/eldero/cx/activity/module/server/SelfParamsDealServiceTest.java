/*
 * Runs SelfParamsDealService against a local BackendServer and checks that the start page it
 * fetches is saved through SPUtil, and that the service stops itself when the server is down. Each
 * test starts with a fresh server, a host list naming only that server, a cleared
 * FastNetWork.instance and no saved start page, so any saved GuideBean comes from this run.
 */
package com.eldero.cx.activity.module.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.module.model.GuideBean;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start-page service: the backend's start page is saved for the splash and the publish camera. */
@RunWith(RobolectricTestRunner.class)
public class SelfParamsDealServiceTest {
    private BackendServer server;

    @Before
    public void start() {
        server = BackendServer.start();
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        FastNetWork.instance = null;
        // The cast selects the setStartPage overload that takes a GuideBean, since a bare null
        // would fit more than one overload.
        SPUtil.setStartPage((GuideBean) null);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void savesTheBackendsStartPage() throws Exception {
        // startCommand(0, 1) passes flags 0 and start id 1.
        Robolectric.buildService(SelfParamsDealService.class).create().startCommand(0, 1);
        OtherVersion.settle();
        GuideBean saved = SPUtil.getStartPage();
        assertNotNull(saved);
        assertEquals(server.url() + "img/start.png", saved.getLitpic());
        // The backend answers with a 15-second video length.
        assertEquals(15, saved.getVideoSeconds());
    }

    @Test
    public void stopsItselfWhenTheBackendCannotBeReached() throws Exception {
        // The server is stopped before the service is built, so the service's request cannot reach
        // it.
        server.stop();
        SelfParamsDealService service = Robolectric.buildService(SelfParamsDealService.class).create().startCommand(0, 1).get();
        OtherVersion.settle();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
