/*
 * Drives the home tab's web channel through the real start flow. The splash fetches and caches the
 * home configuration from a local BackendServer, MainActivity then builds its pages, and the web
 * fragment among them must load the channel URL. The page's "android" JavaScript bridge is called
 * directly, and the push it triggers is followed through a second MainActivity to the article
 * screen. A second test gives the fragment's WebChromeClient two permission requests and expects
 * the camera only for the origin of the channel URL.
 */
package com.eldero.cx.activity.module.fragment.news;

import static com.eldero.cx.activity.OtherVersion.homePage;
import static com.eldero.cx.activity.OtherVersion.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.eldero.cx.activity.SplashActivity;
import com.eldero.cx.activity.module.activity.MainActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivityTest.CameraRequest;
import com.eldero.cx.activity.module.activity.news.ArticleDetailActivity;
import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home tab's web channel: its page loads, the page's calls to the "android" bridge act, and its camera request. */
@RunWith(RobolectricTestRunner.class)
public class MediaWebDefaultFragmentTest {

    @Test
    public void theWebChannelLoadsItsPageWhosePushCallOpensTheArticle() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SPUtil.saveHost("[\"" + server.url() + "\"]");
            // The splash caches the start configuration, which names the web channel.
            Robolectric.buildActivity(SplashActivity.class).setup();
            // Polls up to 200 times at 20 ms, about 4 seconds in all, idling the main looper each
            // time so the splash's callbacks can run and store the configuration.
            for (int i = 0; i < 200 && AdCache.getHomeConfig() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            // homePage finds the page of the given fragment class among MainActivity's home pages.
            MediaWebDefaultFragment web = homePage(main, MediaWebDefaultFragment.class);
            assertEquals(server.url() + "page/channel", shadowOf(web.progressWebView.getWebView()).getLastLoadedUrl());

            // The object registered under "android" is the fragment itself, so its methods can be
            // called just as the page's script would call them.
            MediaWebDefaultFragment bridge = (MediaWebDefaultFragment) shadowOf(web.progressWebView.getWebView()).getJavascriptInterface("android");
            // jumpType 1 with jumpValue "a2" ends at the article with id "a2", as the assertions
            // below check.
            bridge.zxcxPushToNotiAction("{\"jumpType\":1,\"jumpValue\":\"a2\"}");
            Intent push = shadowOf(main).getNextStartedActivity();
            // The push intent is aimed at MainActivity, so a fresh MainActivity built with it has
            // to forward to the article.
            MainActivity pushed = Robolectric.buildActivity(MainActivity.class, push).setup().get();
            Intent article = shadowOf(pushed).getNextStartedActivity();
            assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
            assertEquals("a2", article.getStringExtra("key_id"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void onlyAPageOfTheChannelsHostGetsTheCamera() {
        // The camera is granted at app level, so only the requesting origin decides the answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MediaWebDefaultFragment web = MediaWebDefaultFragment.newInstance("http://127.0.0.1:1/page/channel", "1", "频道");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, web).commitNow();
        android.webkit.WebChromeClient chrome = shadowOf(web.progressWebView.getWebView()).getWebChromeClient();
        // CameraRequest records "granted" or "denied" in its answer field.
        CameraRequest other = new CameraRequest("http://other.example");
        chrome.onPermissionRequest(other);
        assertEquals("denied", other.answer);
        CameraRequest own = new CameraRequest("http://127.0.0.1:1");
        chrome.onPermissionRequest(own);
        assertEquals("granted", own.answer);
    }
}
