/*
 * Drives SimpleBrowserActivity under Robolectric through two entry points: the JavaScript
 * interface registered as "android", and the WebChromeClient that the WebView's shadow holds. Each
 * test builds the browser from buildIntent with setup, then takes the bridge object from the
 * WebView's shadow and casts it to the activity class. The tests expect calls on the bridge to
 * show on the browser they built. Outcomes are read from the activity's shadow, the latest toast
 * and the main looper. Only the share test starts a BackendServer, points SPUtil's host list at it
 * and stops it in finally; the other two load an address on port 1.
 */
package com.eldero.cx.activity.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.PermissionRequest;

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

/** The in-app browser: a page's calls to the "android" bridge, the share page they open, and a page's camera request. */
@RunWith(RobolectricTestRunner.class)
public class SimpleBrowserActivityTest {

    @Test
    public void aPageSharesThroughTheBridgeAndWithNoShareClientTheShareFails() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SPUtil.saveHost("[\"" + server.url() + "\"]");
            // The page url is the server url plus page/event, and the share below sends that same
            // address as its link.
            Intent page = SimpleBrowserActivity.buildIntent(RuntimeEnvironment.getApplication(), "活动", server.url() + "page/event", null, null, 1);
            SimpleBrowserActivity browser = Robolectric.buildActivity(SimpleBrowserActivity.class, page).setup().get();
            // The object registered under the name android is fetched and cast to the activity
            // class, so its zxcx methods can be called as a page's script would call them.
            SimpleBrowserActivity bridge = (SimpleBrowserActivity) shadowOf(browser.progressWebView.getWebView()).getJavascriptInterface("android");
            // The page asks for the signed-out user's info, then shares itself.
            assertEquals("", new com.google.gson.JsonParser().parse(bridge.zxcxGetUserInfo()).getAsJsonObject().get("userId").getAsString());
            // The payload is a JSON object with title, desc and link. Only the title is checked
            // afterwards, under the key_share_title extra of the started intent.
            bridge.zxcxShareAction("{\"title\":\"冬日市集\",\"desc\":\"周末见\",\"link\":\"" + server.url() + "page/event\"}");
            // getNextStartedActivity returns the intent the browser started without launching it,
            // so the share page is built from that intent by hand below.
            Intent share = shadowOf(browser).getNextStartedActivity();
            assertEquals(BaseShareActivity.class.getName(), share.getComponent().getClassName());
            assertEquals("冬日市集", share.getStringExtra("key_share_title"));

            BaseShareActivity sheet = Robolectric.buildActivity(BaseShareActivity.class, share).setup().get();
            sheet.findViewById(R.id.ll_qq_scene).performClick();
            // idleFor advances the main looper by 500 ms so that work posted after the click, with
            // or without a delay, runs before the toast and finishing checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
            assertTrue(sheet.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aPageHidesTheTitleBarAndClosesItself() {
        // Loopback port 1 serves as the page address, and nothing in this test reads page content.
        Intent page = SimpleBrowserActivity.buildIntent(RuntimeEnvironment.getApplication(), "活动", "http://127.0.0.1:1/page", null, null, 1);
        SimpleBrowserActivity browser = Robolectric.buildActivity(SimpleBrowserActivity.class, page).setup().get();
        SimpleBrowserActivity bridge = (SimpleBrowserActivity) shadowOf(browser.progressWebView.getWebView()).getJavascriptInterface("android");
        // The bar is checked as visible first, so the later GONE check reflects the bridge call
        // and not a default.
        assertEquals(android.view.View.VISIBLE, browser.titleBar.getVisibility());
        // The JSON flag hideTitleBar set to 1 asks for the bar to be hidden. The 200 ms idle after
        // it lets posted UI work run before the visibility is read.
        bridge.zxcxActionHideTitleBar("{\"hideTitleBar\":1}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(android.view.View.GONE, browser.titleBar.getVisibility());
        // Finishing is asserted straight after this call, with no looper idle in between.
        bridge.zxcxH5Close();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void onlyAPageOfTheOpenedHostGetsTheCamera() {
        // The app holds the camera permission in both cases, so the two different answers below
        // come only from the requesting origin.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent page = SimpleBrowserActivity.buildIntent(RuntimeEnvironment.getApplication(), "活动", "http://127.0.0.1:1/page", null, null, 1);
        SimpleBrowserActivity browser = Robolectric.buildActivity(SimpleBrowserActivity.class, page).setup().get();
        // The chrome client is called directly with hand-made requests instead of going through a
        // real page load.
        android.webkit.WebChromeClient chrome = shadowOf(browser.progressWebView.getWebView()).getWebChromeClient();
        CameraRequest other = new CameraRequest("http://other.example");
        chrome.onPermissionRequest(other);
        assertEquals("denied", other.answer);
        CameraRequest own = new CameraRequest("http://127.0.0.1:1");
        chrome.onPermissionRequest(own);
        assertEquals("granted", own.answer);
    }

    /** A page's request for the camera, as the WebView hands it over, recording how it was answered. */
    public static class CameraRequest extends PermissionRequest {
        private final Uri origin;
        /**
         * Stays null until grant or deny is called, then holds "granted" or "denied".
         */
        public String answer;

        public CameraRequest(String origin) {
            this.origin = Uri.parse(origin);
        }

        @Override
        public Uri getOrigin() {
            return origin;
        }

        @Override
        public String[] getResources() {
            // Each request asks for video capture only.
            return new String[]{RESOURCE_VIDEO_CAPTURE};
        }

        @Override
        public void grant(String[] resources) {
            answer = "granted";
        }

        @Override
        public void deny() {
            answer = "denied";
        }
    }
}
