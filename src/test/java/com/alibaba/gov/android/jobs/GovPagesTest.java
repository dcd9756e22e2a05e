/*
 * Opens the SDK's pages the way the router and registered services do, and drives them under
 * Robolectric. It covers scanning, the map, login routing and the interceptors, the debug tool's
 * WebSocket link, login and verification pages, and the EPPBKit parser's script page.
 * HostedGovApplication starts a BackendServer, which each test reads in setUp and stops in
 * tearDown. Template pages are driven through the type and press helpers, which feed events into
 * the Tesseract page. waitFor polls with short sleeps, idling the main looper so posted work can
 * run.
 */
package com.alibaba.gov.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.gov.android.api.location.IMapService;
import com.alibaba.gov.android.api.location.MapParam;
import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.location.activity.ZWMapActivity;
import com.alibaba.android.tesseract.container.engine.js.UltronWebViewJsEngine;
import com.alibaba.android.tesseract.core.event.base.TesseractEventHandler;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.login.ILoginCallback;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.IThirdPartVerifyService;
import com.alibaba.gov.android.eppbkit.EPPBKitParser;
import com.alibaba.gov.android.eppbkit.IEPPBKitParseCallback;
import com.alibaba.gov.android.login.page.bindid.BindIdActivity;
import com.alibaba.gov.android.login.page.idlogin.IdLoginActivity;
import com.alibaba.gov.android.login.page.main.LoginActivity;
import com.alibaba.gov.android.login.page.pw.PWActivity;
import com.alibaba.gov.android.login.page.selectType.SelectTypeActivity;
import com.alibaba.gov.android.login.page.smslogin.SMSLoginActivity;
import com.alibaba.tesseract.page.activity.BaseTesseractFragment;
import com.alibaba.tesseract.page.events.DXZWInputOnChangeEventHandler;
import com.taobao.android.dinamicx.expression.event.DXTextInputEvent;
import com.alibaba.gov.android.portal.HostedGovApplication;
import com.alibaba.gov.android.privacy.service.permission.PermissionActivity;
import com.alibaba.gov.android.scan.UnsafeScanActivity;
import com.alibaba.gov.android.scan.helper.ZWScanCodeHelper;
import com.alibaba.gov.android.scan.hw.ScanCodeCaptureActivity;
import com.alibaba.gov.android.router.helper.GovRouterHelper;
import com.alibaba.gov.android.router.interceptor.manager.RouterInterceptorManager;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.eldero.stub.server.BackendServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's pages as the router and the registered services open them: scan, map, login routing
 * and the debug tool.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedGovApplication.class)
public class GovPagesTest {
    /**
     * A fresh host activity for each test. The tests read the intents it starts to see which page
     * each step opened.
     */
    private AppCompatActivity activity;
    private BackendServer server;
    private IRouterService router;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The server comes from the application object, so every test in this class uses the
        // server that the application started.
        server = ((HostedGovApplication) activity.getApplication()).server;
        router = ServiceManager.getInstance().getService(IRouterService.class.getName());
    }

    @After
    public void tearDown() {
        // Stops the application's server after each test.
        server.stop();
    }

    /**
     * Checks the condition at most 100 times with 50 ms sleeps, about 5 s, and idles the main
     * looper each round. It returns quietly on timeout, so callers assert the condition again
     * afterwards.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void scanRouteOpensTheScannerAndABlockedHostGetsTheSafetyTip() throws Exception {
        // the SDK's start loads the config center (its scan block list) into this file
        java.io.File saved = new java.io.File(activity.getFilesDir(), "alibaba_gov_config.json");
        // The file is written as the SDK starts up. Waiting for it ensures the block list is
        // loaded before anything is scanned.
        waitFor(saved::exists);
        assertTrue(saved.exists());

        router.goToUri(activity, "epgov://scancode");
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanCodeCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The page is built from the intent the router sent, so it gets the same extras.
        ScanCodeCaptureActivity page = Robolectric.buildActivity(ScanCodeCaptureActivity.class, scan).setup().get();
        assertEquals("扫一扫", ((TextView) page.findViewById(com.google.zxing.client.android.R.id.gov_foundation_tv_title)).getText().toString());

        // A blocked host is expected to open the safety tip page, started from the scanner page
        // itself.
        ZWScanCodeHelper.notifyScanCodeResult(page, "https://pay.blocked.example/qr/2");
        Intent tip = shadowOf(page).getNextStartedActivity();
        assertEquals(UnsafeScanActivity.class.getName(), tip.getComponent().getClassName());

        // An epgov URI is routed instead. The test finds the login page among the host activity's
        // started intents, not the scanner's.
        ZWScanCodeHelper.notifyScanCodeResult(page, "epgov://login/main");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mapOpensAfterTheLocationPermissionWithItsTitle() {
        IMapService maps = ServiceManager.getInstance().getService(IMapService.class.getName());
        // The title and camera position are set in the builder. Only the title is checked, once
        // the map page is open.
        maps.openMap(activity, new MapParam.MapParamBuilder().pageTitle("办事网点").setCameraPosition(30.87, 120.09).build());
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        // Both location permissions are granted on the shadow application, then reported as
        // granted with request code 100.
        String[] location = {android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION};
        shadowOf(permission.getApplication()).grantPermissions(location);
        permission.onRequestPermissionsResult(100, location,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The map page is started after the permission result, through the main looper, so the
        // looper is idled before looking for it.
        shadowOf(Looper.getMainLooper()).idle();

        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZWMapActivity.class.getName(), open.getComponent().getClassName());
        ZWMapActivity map = Robolectric.buildActivity(ZWMapActivity.class, open).setup().get();
        assertEquals("办事网点", ((TextView) map.findViewById(com.alibaba.gov.android.foundation.R.id.gov_foundation_tv_title)).getText().toString());
    }

    @Test
    public void aPageThatNeedsLoginOpensTheLoginPageFirst() {
        ((ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName())).logout();
        // The _needLogin_=true query parameter marks the page as one that needs a login.
        router.goToUri(activity, "https://portal.gov-services.example/guide?_needLogin_=true");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void routingResumedAfterThePreInterceptorsRunsThePostOnesBeforeTheGlobalOne() {
        List<String> reached = new ArrayList<>();
        RouterInterceptorManager manager = RouterInterceptorManager.getInstance();
        // The global interceptor records every URI it is asked about and returns false. Any
        // reached URI therefore means routing fell through to it.
        manager.setGlobalInterceptor((context, uri, bundle, requestCode) -> {
            reached.add(uri);
            return false;
        });
        try {
            List<IRouterInterceptor> pre = GovRouterHelper.getPreInterceptors();
            // Resumes routing after the last pre-interceptor, as if all of them had let the route
            // through.
            manager.continueNextInterceptors(activity, "epgov://login/main", null, -1, pre.get(pre.size() - 1));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            // as in a fresh route, the post interceptors open the page and the global one is not reached
            assertTrue(reached.isEmpty());
        } finally {
            // The manager is a singleton, so the recording interceptor is removed even if an
            // assertion fails.
            manager.setGlobalInterceptor(null);
        }
    }

    @Test
    public void debugToolConnectsToThePlatformAnswersItsPingAndReportsTheSdksRequests() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        CountDownLatch started = new CountDownLatch(1);
        // Bound to loopback on a port the system picks. Messages are queued so the test thread can
        // wait on them with a timeout.
        WebSocketServer platform = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                received.add(message);
                // Answers the version handshake with the connected message, then a ping. The test
                // waits for the tool's pong reply.
                if ("minimum-version:2.3.0".equals(message)) {
                    conn.send("minimum-version:connected");
                    conn.send("ping");
                }
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
            }

            @Override
            public void onStart() {
                // Counted down once the server listens. The test waits on it before routing so the
                // tool's connection is not refused.
                started.countDown();
            }
        };
        platform.start();
        try {
            assertTrue(started.await(10, TimeUnit.SECONDS));
            // The route carries the platform's host and port after the zwjupiter path.
            router.goToUri(activity, "zwfw://zwjupiter/127.0.0.1:" + platform.getPort());
            assertEquals("minimum-version:2.3.0", received.poll(10, TimeUnit.SECONDS));
            String answer;
            // Skips any JSON reports, which start with a brace, until the next plain message. A
            // null after 10 s ends the loop and fails the assertion.
            do { // the requests of the SDK's own start may be reported first
                answer = received.poll(10, TimeUnit.SECONDS);
            } while (answer != null && answer.startsWith("{"));
            assertEquals("pong", answer);

            IConfigService config = ServiceManager.getInstance().getService(IConfigService.class.getName());
            config.loadConfig();
            String report;
            // Reads reports until one mentions getAllConfig. A 10 s gap with no message fails
            // assertNotNull.
            do {
                report = received.poll(10, TimeUnit.SECONDS);
                assertNotNull(report);
            } while (!report.contains("getAllConfig"));
            com.alibaba.fastjson.JSONObject message = com.alibaba.fastjson.JSON.parseObject(report);
            // The request report is expected to have type 5, with the request URL in its param
            // object.
            assertEquals(5, message.getIntValue("type"));
            assertTrue(message.getJSONObject("param").getString("url").contains("getAllConfig"));
        } finally {
            platform.stop();
        }
    }

    @Test
    public void anIdNumberAtLoginGoesToIdLoginWhereTheNameStartsFaceVerification() throws Exception {
        ILoginService login = ServiceManager.getInstance().getService(ILoginService.class.getName());
        login.logout();
        // Starts login with the main login URI. Its page is then found as the host's next started
        // intent inside enterAccount.
        login.start("epgov://login/main");
        // An 18-character ID number entered as the account is expected to lead to the ID login
        // page, not the SMS page.
        Intent next = enterAccount("11010519491231002X");
        assertEquals(IdLoginActivity.class.getName(), next.getComponent().getClassName());

        IdLoginActivity page = Robolectric.buildActivity(IdLoginActivity.class, next).setup().get();
        // A one-character name is refused with a toast, and a two-character one goes on to the
        // camera permission page.
        type("input_name_area", "张");
        press(page, "verifyCardAction");
        assertEquals("请输入正确的名字", ShadowToast.getTextOfLatestToast());
        type("input_name_area", "张三");
        press(page, "verifyCardAction");
        assertEquals(PermissionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Reaching face verification does not log the user in.
        assertFalse(login.isLogin());
    }

    @Test
    public void realNameBindingChecksTheIdNumberAndGoesOnToFaceVerification() throws Exception {
        ILoginService login = ServiceManager.getInstance().getService(ILoginService.class.getName());
        // A null callback is passed. The test only follows which pages open.
        login.authForLevel(activity, null);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindIdActivity.class.getName(), open.getComponent().getClassName());
        BindIdActivity page = Robolectric.buildActivity(BindIdActivity.class, open).setup().get();
        type("input_name_area", "张三");
        // This number differs from the accepted one only in its last character, and the page
        // refuses it with a toast.
        type("input_id_area", "110105194912310021");
        press(page, "idAuthSubmit");
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        type("input_id_area", "11010519491231002X");
        press(page, "idAuthSubmit");
        Intent[] next = new Intent[1];
        // The next page is opened after an asynchronous check, so the test waits for the started
        // intent and then expects the permission page.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PermissionActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void verifyTypeChoiceRefusesAnUnlistedTypeAndOpensPasswordLoginForAccountLogin() {
        // The supported types list only accountLogin. Face verification is therefore refused, and
        // the other verify action opens password login.
        JSONObject param = JSON.parseObject("{\"userName\":\"张三\",\"identityId\":\"11010519491231002X\","
                + "\"supportTypes\":[{\"verifyType\":\"accountLogin\"}]}");
        ((IThirdPartVerifyService) ServiceManager.getInstance().getService(IThirdPartVerifyService.class.getName()))
                .verify(activity, param, null);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectTypeActivity.class.getName(), open.getComponent().getClassName());
        SelectTypeActivity page = Robolectric.buildActivity(SelectTypeActivity.class, open).setup().get();
        press(page, "faceVerifyAction");
        assertEquals("不支持刷脸认证", ShadowToast.getTextOfLatestToast());
        press(page, "otherVerifyAction");
        assertEquals(PWActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening password login also finishes the type choice page.
        assertTrue(page.isFinishing());
    }

    /** The login page just opened: the account typed, the privacy box ticked, and the page it goes on to. */
    private Intent enterAccount(String account) throws InterruptedException {
        // Must be called straight after the login page was started from the host, since the page
        // is built from the host's next started intent.
        LoginActivity main = Robolectric.buildActivity(LoginActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        type("inputArea", account);
        // Ticks the privacy box before the account check. The test expects the check not to go on
        // without it.
        press(main, "checkBoxChange");
        press(main, "accountCheck");
        Intent[] next = new Intent[1];
        // The account check is asynchronous, so the test waits for the next started intent. The
        // result is null if none came within the wait.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** What one of the page's fields hands on as the user types (the template's input handler). */
    private static void type(String field, String text) {
        DXTextInputEvent input = new DXTextInputEvent();
        input.setText(text);
        // The field name is the event's only argument. The handler is expected to store the text
        // under that name for the page to read.
        new DXZWInputOnChangeEventHandler().handleEvent(input, new Object[]{field}, null);
    }

    /** A tap on one of the page's buttons, as its template binds them: the event goes through the page's Tesseract instance. */
    private static void press(FragmentActivity page, String button) {
        // The page's first fragment is taken to be its Tesseract body. Events go through that
        // fragment's instance's event handler.
        BaseTesseractFragment body = (BaseTesseractFragment) page.getSupportFragmentManager().getFragments().get(0);
        TesseractEventHandler events = body.mTesseractInstance.getEventHandler();
        // The event type is the name the template binds to the button.
        events.dispatchEvent(events.buildTesseractEvent().setEventType(button));
    }

    @Test
    public void smsLoginTakesTheCodeTheBackendSentRefusesAWrongOneAndTellsTheCallerTheUsersId() throws Exception {
        ILoginService login = ServiceManager.getInstance().getService(ILoginService.class.getName());
        login.logout();
        UserInfo[] loggedIn = new UserInfo[1];
        login.login(activity, new ILoginCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                loggedIn[0] = userInfo;
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
        Intent next = enterAccount("13800000001");
        assertEquals(SMSLoginActivity.class.getName(), next.getComponent().getClassName());
        SMSLoginActivity page = Robolectric.buildActivity(SMSLoginActivity.class, next).setup().get();
        // Sending a code makes the server record it for the phone. The test waits until smsCode
        // returns it.
        press(page, "sendSMSAction");
        waitFor(() -> server.smsCode("13800000001") != null);
        String code = server.smsCode("13800000001");
        assertNotNull(code);

        // Picks whichever of two fixed codes differs from the real one, so the first try is always
        // wrong.
        type("smsInputArea", code.equals("000000") ? "111111" : "000000");
        press(page, "verifyAction");
        // A wrong code is answered asynchronously with a toast, and the user stays logged out.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isLogin());

        type("smsInputArea", code);
        press(page, "verifyAction");
        // The right code logs in. The callback is expected to get the user with the id the server
        // gives this phone.
        waitFor(() -> loggedIn[0] != null);
        try {
            assertTrue(login.isLogin());
            assertTrue(page.isFinishing());
            assertEquals("u1", loggedIn[0].getUserId());
        } finally {
            // Logs out again so later tests do not start logged in.
            login.logout();
        }
    }

    /** The WebView in which the parser's JS engine runs its script page. */
    private static WebView scriptPage(EPPBKitParser parser) throws Exception {
        // Reads the parser's private JS engine and then that engine's private WebView by
        // reflection. A rename of either field breaks this helper.
        Field engine = EPPBKitParser.class.getDeclaredField("jsEngine");
        engine.setAccessible(true);
        Field page = UltronWebViewJsEngine.class.getDeclaredField("webView");
        page.setAccessible(true);
        return (WebView) page.get(engine.get(parser));
    }

    @Test
    public void aParserCallMadeWhileTheScriptPageLoadsSlowlyRunsOnceItHasLoaded() throws Exception {
        EPPBKitParser parser = new EPPBKitParser(activity, null);
        WebView page = scriptPage(parser);
        parser.setParserGlobalParams("userId", "u1");
        // Lets two seconds of main looper time pass without the page finishing its load, and
        // expects no script to have run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(page).getLastEvaluatedJavascript());

        // Finishing the page load runs the call queued earlier. The global params go in as a JSON
        // string, quoted and escaped for the javascript: URL.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // After the page load the queued call is expected as a setGlobalParams call taking that
        // JSON string.
        assertEquals("javascript:setGlobalParams(\"{\\\"userId\\\":\\\"u1\\\"}\")", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void parsingGivenDataAndTemplateHandsTheScriptTheTemplateFirst() throws Exception {
        EPPBKitParser parser = new EPPBKitParser(activity, null);
        WebView page = scriptPage(parser);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // The template is the first argument to parser and the data is the second, each as a
        // quoted JSON string.
        parser.parse(JSONObject.parseObject("{\"userId\":\"u1\"}"), JSONObject.parseObject("{\"tpl\":1}"), null);
        waitFor(() -> shadowOf(page).getLastEvaluatedJavascript() != null);
        assertEquals("javascript:parser(\"{\\\"tpl\\\":1}\",\"{\\\"userId\\\":\\\"u1\\\"}\")", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void aTemplateThatCannotBeFetchedReachesTheParsersErrorCallback() throws Exception {
        // The template URL is one the test expects to be unreachable, so the parse runs without
        // its template.
        EPPBKitParser parser = new EPPBKitParser(activity, "http://127.0.0.1:1/login-template");
        WebView page = scriptPage(parser);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        String[] error = new String[1];
        parser.parse(JSONObject.parseObject("{\"inputAccount\":\"\"}"), new IEPPBKitParseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
            }

            @Override
            public void onError(String msg) {
                error[0] = msg;
            }
        });
        waitFor(() -> shadowOf(page).getLastEvaluatedJavascript() != null);
        // without its template the script's parser throws, and the page hands back null
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertNotNull(error[0]);
    }
}
