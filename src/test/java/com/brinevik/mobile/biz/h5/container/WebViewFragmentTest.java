/*
 * Tests the H5 container by loading WebViewFragment into a Robolectric YTBaseActivity that points
 * at a BackendServer, then calling the page's bridge handlers directly. setUp starts the server
 * before it builds the fragment, so the fragment's URL argument can point at it. Each test calls
 * one handler on the WebViewJavascriptBridgeClient registered under "WebViewJavascriptBridge". It
 * then reads the answer back as the last URL the WebView loaded: a javascript: call to the success
 * or failure function the handler was given.
 */
package com.brinevik.mobile.biz.h5.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.brinevik.mbank.sdk.idcard.IdCardActivity;
import com.brinevik.mobile.biz.h5.R;
import com.brinevik.mobile.framework.app.YTBaseActivity;
import com.brinevik.mobile.h5core.jsbridge.WebViewJavascriptBridgeClient;
import com.eldero.cx.activity.OtherVersion;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** brinevik's H5 container: WebViewFragment in the SDK's screen loads the page, whose JS calls reach its plugins. */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {
    private BackendServer server;
    private YTBaseActivity activity;
    private WebView web;

    @Before
    public void setUp() {
        server = BackendServer.start();
        activity = Robolectric.buildActivity(YTBaseActivity.class).setup().get();
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("URL", server.url() + "h5/index.html");
        fragment.setArguments(args);
        // commitNow adds the fragment synchronously, so its view, and the webView inside it,
        // exists before findViewById runs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        web = activity.findViewById(R.id.webView);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private WebViewJavascriptBridgeClient bridge() {
        // The bridge object comes from the interfaces Robolectric's shadow recorded on the
        // WebView, so a test calls its handlers as the page's JavaScript would.
        return (WebViewJavascriptBridgeClient) shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge");
    }

    @Test
    public void pagePostReachesTheBackendAndAnswersThePage() throws Exception {
        assertEquals(server.url() + "h5/index.html", shadowOf(web).getLastLoadedUrl());
        bridge().callHandler("post", "{\"url\":\"" + server.url() + "app/getHotTopics\",\"params\":\"{}\","
                + "\"success\":\"onTopics\",\"failure\":\"onFail\"}");
        // The post answers later, so settle() runs before the last loaded URL is read.
        OtherVersion.settle();
        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:onTopics({") && answer.contains("\"code\":200"));
    }

    @Test
    public void idCardScanWithoutTheOcrEngineAnswersThePagesFailureFunction() {
        // Both permissions are granted first, so the next started activity is expected to be the
        // scanner itself.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        bridge().callHandler("idCardScan", "{\"ScanSide\":\"ScanFrontal\",\"failResult\":\"onScanFail\"}");
        // idle runs the main-looper tasks the handler posted, so the scanner's start is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(IdCardActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner is built from the intent the handler started, and its result code and intent
        // go back to the host as Android would deliver them when it finishes.
        Activity scanner = Robolectric.buildActivity(IdCardActivity.class, scan.intent).setup().get();
        shadowOf(activity).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:onScanFail({") && answer.contains("\"errCode\":\"0\""));
    }
}
