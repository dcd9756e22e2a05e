package com.eldero.cx.activity.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The in-app browser: a page's calls to the "android" bridge, and the share page they open. */
@RunWith(RobolectricTestRunner.class)
public class SimpleBrowserActivityTest {

    @Test
    public void aPageSharesThroughTheBridgeAndWithNoShareClientTheShareFails() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SPUtil.saveHost("[\"" + server.url() + "\"]");
            Intent page = SimpleBrowserActivity.buildIntent(RuntimeEnvironment.getApplication(), "活动", server.url() + "page/event", null, null, 1);
            SimpleBrowserActivity browser = Robolectric.buildActivity(SimpleBrowserActivity.class, page).setup().get();
            SimpleBrowserActivity bridge = (SimpleBrowserActivity) shadowOf(browser.progressWebView.getWebView()).getJavascriptInterface("android");
            // The page asks for the signed-out user's info, then shares itself.
            assertEquals("", new com.google.gson.JsonParser().parse(bridge.zxcxGetUserInfo()).getAsJsonObject().get("userId").getAsString());
            bridge.zxcxShareAction("{\"title\":\"冬日市集\",\"desc\":\"周末见\",\"link\":\"" + server.url() + "page/event\"}");
            Intent share = shadowOf(browser).getNextStartedActivity();
            assertEquals(BaseShareActivity.class.getName(), share.getComponent().getClassName());
            assertEquals("冬日市集", share.getStringExtra("key_share_title"));

            BaseShareActivity sheet = Robolectric.buildActivity(BaseShareActivity.class, share).setup().get();
            sheet.findViewById(R.id.ll_qq_scene).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
            assertTrue(sheet.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aPageHidesTheTitleBarAndClosesItself() {
        Intent page = SimpleBrowserActivity.buildIntent(RuntimeEnvironment.getApplication(), "活动", "http://127.0.0.1:1/page", null, null, 1);
        SimpleBrowserActivity browser = Robolectric.buildActivity(SimpleBrowserActivity.class, page).setup().get();
        SimpleBrowserActivity bridge = (SimpleBrowserActivity) shadowOf(browser.progressWebView.getWebView()).getJavascriptInterface("android");
        assertEquals(android.view.View.VISIBLE, browser.titleBar.getVisibility());
        bridge.zxcxActionHideTitleBar("{\"hideTitleBar\":1}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(android.view.View.GONE, browser.titleBar.getVisibility());
        bridge.zxcxH5Close();
        assertTrue(browser.isFinishing());
    }
}
