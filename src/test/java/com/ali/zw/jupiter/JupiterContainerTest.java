package com.ali.zw.jupiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import com.ali.zw.jupiter.page.JupiterBaseActivity;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.portal.GovApplication;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.impl.biz.GetChannelTypePlugin;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The web container as the SDK loads it: JupiterModule from the manifest, startUrl through ServiceManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GovApplication.class)
public class JupiterContainerTest {
    private BackendServer server;
    private String url;

    @Before
    public void setUp() {
        server = BackendServer.start();
        url = server.url() + "h5/index.html";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startUrlOpensTheContainerWhoseWebViewLoadsThePage() throws Exception {
        WebView web = openContainer(jupiter());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void jsapiCallFromThePageReachesItsPluginAndAnswersThePage() throws Exception {
        IJupiterService jupiter = jupiter();
        jupiter.registerEGApiPlugin("getChannelType", GetChannelTypePlugin.class);
        WebView web = openContainer(jupiter);
        ShadowWebView page = shadowOf(web);
        page.getWebViewClient().onPageStarted(web, url, null);
        Matcher token = Pattern.compile("var t='(\\w+)'").matcher(page.getLastLoadedUrl());
        assertTrue(token.find());
        page.getWebChromeClient().onConsoleMessage(new ConsoleMessage(token.group(1) + "h5container.message: "
                + "{\"func\":\"eGovernmentApi\",\"param\":{\"apiName\":\"getChannelType\",\"params\":{}},\"clientId\":\"7\"}",
                url, 1, ConsoleMessage.MessageLevel.LOG));
        shadowOf(Looper.getMainLooper()).idle();
        String answer = page.getLastEvaluatedJavascript();
        assertNotNull(answer);
        assertTrue(answer, answer.contains("_invokeJS(") && answer.contains("\"clientId\":\"7\"")
                && answer.contains("no service"));
    }

    private IJupiterService jupiter() {
        IJupiterService jupiter = (IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName());
        assertNotNull(jupiter);
        return jupiter;
    }

    private WebView openContainer(IJupiterService jupiter) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        jupiter.startUrl(app, url, null);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(JupiterBaseActivity.Main.class.getName(), next.getComponent().getClassName());
        JupiterBaseActivity activity = Robolectric.buildActivity(JupiterBaseActivity.Main.class, next).setup().get();
        WebView web = findWebView(activity.getWindow().getDecorView());
        assertNotNull(web);
        return web;
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView web = findWebView(((ViewGroup) view).getChildAt(i));
                if (web != null) {
                    return web;
                }
            }
        }
        return null;
    }
}
