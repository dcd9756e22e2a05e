/*
 * Runs the SDK's service jobs from a plain AppCompatActivity host under Robolectric: cashier desk
 * and payment, WeChat pay answers, sharing, site choice, face and SMS verification, log upload,
 * legal login, the HTTP cache, request cancelling, and the monitor's start. Services come from
 * ServiceManager by interface name. Tests that need a backend start a BackendServer, save its URL
 * in the fastApp preferences, and stop it in a finally block. Asynchronous results are written
 * into one-element arrays from callbacks. The tests then poll with short sleeps, idling the main
 * looper so posted work runs.
 */
package com.alibaba.gov.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.cashierdesk.ICashierService;
import com.alibaba.gov.android.api.face.recognition.sms.ISmsVerifyService;
import com.alibaba.gov.android.api.log.IUploadLogService;
import com.alibaba.gov.android.api.log.IZWLogUtil;
import com.alibaba.gov.android.api.network.convert.StringConvert;
import com.alibaba.gov.android.api.network.interfaces.IRequestApi;
import com.alibaba.gov.android.api.network.interfaces.IRequestParam;
import com.alibaba.gov.android.api.network.listener.OnJsonCallback;
import com.alibaba.gov.android.api.network.listener.OnStringCallback;
import com.alibaba.gov.android.api.network.model.HttpParams;
import com.alibaba.gov.android.api.cashierdesk.IPayService;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.share.IShareFactoryService;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.api.share.ShareCallback;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.api.site.SiteSelectionCallback;
import com.alibaba.gov.android.api.zwmonitor.IAppMonitorApi;
import com.alibaba.gov.android.api.zwmonitor.IHostApplication;
import com.alibaba.gov.android.api.zwmonitor.IUserOperationApi;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.facerecognition.service.sms.SmsVerifyActivity;
import com.alibaba.gov.android.network.http.handler.DefaultRequestHandler;
import com.alibaba.gov.android.pay.wechatpay.WechatPayCallbackActivity;
import com.alibaba.gov.android.pay.wechatpay.WechatPayHelper;
import com.alibaba.gov.android.network.http.lifecycle.HttpLifecycleManager;
import com.alibaba.gov.android.network.http.request.GetRequest;
import com.alibaba.gov.android.network.http.request.RequestServer;
import com.alibaba.gov.android.privacy.service.permission.PermissionActivity;
import com.alibaba.gov.android.sitemid.SiteInfoActivity;
import com.alibaba.jupiter.extension.sso.legal.LegalController;
import com.eldero.stub.server.BackendServer;
import com.alibaba.gov.android.portal.GovApplication;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.zwmonitor.MonitorImpl;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The SDK's jobs as a host page runs them through the services GovLauncher registers, with the
 * configs of the manifest's meta-data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GovApplication.class)
public class GovJobsTest {
    /**
     * A fresh host activity for each test, created and resumed in setUp. Pages and dialogs are
     * started from it, so shadowOf(activity).getNextStartedActivity() shows what each job opened.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void cashierDeskListsThePaymentsAndTheChosenOneIsNotPaid() throws Exception {
        ICashierService cashier = ServiceManager.getInstance().getService(ICashierService.class.getName());
        String[] chosen = new String[1];
        // The lambda records the pay type the dialog hands back. The array lets a lambda write a
        // result that the test reads afterwards.
        cashier.show(activity, payType -> chosen[0] = payType);
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout payments = dialog.findViewById(com.alibaba.gov.android.cashierdesk.R.id.cashier_desk_pay_container);
        // The container holds one row per payment. The test expects three, in the order Alipay,
        // something at index 1, and WeChat at index 2.
        assertEquals(3, payments.getChildCount());
        TextView first = payments.getChildAt(0).findViewById(com.alibaba.gov.android.cashierdesk.R.id.tv_desc);
        assertEquals("支付宝", first.getText().toString());
        payments.getChildAt(0).performClick();
        // The click's callback is delivered through the main looper, so it must be idled before
        // chosen[0] is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("AliPay", chosen[0]);

        IPayService pay = cashier.getPayService(chosen[0]);
        Object[] result = new Object[1];
        pay.pay(activity, "out_trade_no=1&total_amount=0.01", false, r -> result[0] = r);
        // Waits at most 40 rounds of 50 ms, about 2 s, idling the main looper each time so the pay
        // answer can reach the callback. The cast below then throws if no answer came.
        for (int i = 0; i < 40 && result[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The Alipay answer is a map, and the test expects its resultStatus to be the string
        // "4000".
        assertEquals("4000", ((Map<?, ?>) result[0]).get("resultStatus"));

        // WeChat pay, the third: a device without WeChat, nothing paid
        cashier.show(activity, payType -> chosen[0] = payType);
        // A second show opens a new dialog, so the container is looked up again in the latest one.
        payments = ShadowDialog.getLatestDialog().findViewById(com.alibaba.gov.android.cashierdesk.R.id.cashier_desk_pay_container);
        payments.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("WeChatPay", chosen[0]);
        // Clearing the slot means the assertions below can only pass on an answer from the WeChat
        // call, not on the one left by Alipay.
        result[0] = null;
        cashier.getPayService(chosen[0]).pay(activity, "{\"prepayid\":\"wx1\",\"sign\":\"s\"}", false, r -> result[0] = r);
        // No wait is needed here: the assertion expects the WeChat answer to have been delivered
        // before pay returned.
        assertEquals("-1", ((Map<?, ?>) result[0]).get("resultStatus"));
        assertEquals("未安装微信", ((Map<?, ?>) result[0]).get("message"));
    }

    @Test
    public void wechatPayAnswerTellsTheCallerWhetherItWasPaidOrCancelled() {
        Object[] result = new Object[1];
        // payCallback is a static field, so it is shared across tests and is cleared again at the
        // end of this one.
        WechatPayHelper.payCallback = r -> result[0] = r;
        // Only getType is overridden. errCode keeps its default of 0 for the first answer, which
        // the test expects to be reported as resultStatus "0" with the success message.
        BaseResp answer = new BaseResp() {
            @Override
            public int getType() {
                return ConstantsAPI.COMMAND_PAY_BY_WX;
            }
        };
        ActivityController<WechatPayCallbackActivity> screen = Robolectric.buildActivity(WechatPayCallbackActivity.class).setup();
        screen.get().onResp(answer);
        assertEquals("0", ((Map<?, ?>) result[0]).get("resultStatus"));
        assertEquals("支付成功", ((Map<?, ?>) result[0]).get("message"));
        // The same answer object is reused with errCode -2, and the test expects the cancel
        // message for it.
        answer.errCode = -2;
        screen.get().onResp(answer);
        assertEquals("支付取消", ((Map<?, ?>) result[0]).get("message"));
        // The screen is destroyed before the static callback is cleared.
        screen.destroy();
        WechatPayHelper.payCallback = null;
    }

    @Test
    public void shareDialogOffersTheConfiguredChannelsAndDingTalkReportsItIsMissing() {
        IShareFactoryService share = ServiceManager.getInstance().getService(IShareFactoryService.class.getName());
        String[] chosen = new String[1];
        share.show(activity, type -> chosen[0] = type);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The WeChat row is hidden and the DingTalk row is shown. The test takes this as the
        // configured channels.
        assertEquals(View.GONE, dialog.findViewById(com.alibaba.gov.android.share.R.id.rl_share_wechat).getVisibility());
        View dingTalk = dialog.findViewById(com.alibaba.gov.android.share.R.id.rl_share_dingtalk);
        assertEquals(View.VISIBLE, dingTalk.getVisibility());
        dingTalk.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click's callback is delivered through the main looper, which is why it is idled
        // first.
        assertEquals("DingTalkShare", chosen[0]);

        String[] error = new String[1];
        share.getShareService(chosen[0]).share(activity, new ShareBuilder().title("办事指南")
                .actionUrl("https://portal.gov-services.example/guide").shareCallback(new ShareCallback() {
                    @Override
                    public void onError(String errorMsg) {
                        error[0] = errorMsg;
                    }
                }));
        // Read right after share returns, so the error is expected synchronously. The DingTalk
        // service reports it through onError.
        assertNotNull(error[0]);
        assertEquals("请安装钉钉客户端~", error[0]);
    }

    @Test
    public void siteChoiceShowsTheDistrictsOfTheBackendAndReportsTheChosenOne() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            activity.getSharedPreferences("fastApp", Context.MODE_PRIVATE).edit()
                    .putString("KEY_CHANGE_HOST_FOR_DEBUG_ONLY", "[\"" + server.url() + "\"]").commit();
            ISiteMidService sites = ServiceManager.getInstance().getService(ISiteMidService.class.getName());
            JSONObject params = new JSONObject();
            // initial_city_code is the code the test later expects back, both as the data passed
            // to the callback and as the global site's code.
            params.put("initial_city_code", "330522");
            String[] chosen = new String[1];
            sites.show(activity, null, params, new SiteSelectionCallback() {
                @Override
                public void onSiteSelect(SiteModel site, String data) {
                    chosen[0] = site.name + " " + data;
                }
            });
            // show starts SiteInfoActivity from the host. The test builds that page from the very
            // intent it was sent, so the page gets the same extras.
            Intent next = shadowOf(activity).getNextStartedActivity();
            Activity page = Robolectric.buildActivity(SiteInfoActivity.class, next).setup().get();
            RecyclerView list = null;
            // Polls at most 60 times at 50 ms, about 3 s, until the page has put a view into its
            // site container. That first child is taken to be the RecyclerView.
            for (int i = 0; i < 60 && list == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                android.view.ViewGroup box = page.findViewById(com.alibaba.gov.android.sitemid.R.id.recycler_view_site_container);
                if (box.getChildCount() > 0) list = (RecyclerView) box.getChildAt(0);
            }
            assertNotNull(list);
            // Without a measure and layout pass the RecyclerView creates no item views, and the
            // loop below would find no rows. The 1080 by 1920 bounds are large enough for both
            // items.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            assertEquals(2, list.getAdapter().getItemCount());
            View county = null;
            // Looks for the row whose tv_text equals the county name. contentEquals compares the
            // text as a CharSequence, so spans or builders also match.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(com.alibaba.gov.android.sitemid.R.id.tv_text);
                if ("长兴县".contentEquals(text.getText())) county = list.getChildAt(i);
            }
            assertNotNull(county);
            county.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The callback joins the site name and its data with a space. The test expects the
            // data to be the city code passed in.
            assertEquals("长兴县 330522", chosen[0]);
            // Choosing a site also makes it the global site, which getGlobalSite returns
            // afterwards.
            assertEquals("330522", sites.getGlobalSite().code);
        } finally {
            server.stop();
        }
    }

    @Test
    public void faceVerificationAsksForTheCameraAndNeverPasses() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            activity.getSharedPreferences("fastApp", Context.MODE_PRIVATE).edit()
                    .putString("KEY_CHANGE_HOST_FOR_DEBUG_ONLY", "[\"" + server.url() + "\"]").commit();
            IEPFaceRecognitionFactoryService faces = ServiceManager.getInstance().getService(IEPFaceRecognitionFactoryService.class.getName());
            Map<String, Object> params = new HashMap<>();
            params.put("name", "张三");
            params.put("IDCard", "330522199001010011");
            String[] outcome = new String[1];
            // outcomeInto turns the callback into a string such as "passed" or "failed -1".
            faces.getRecognitionService("ZimRecognition").faceRecognition(activity, params, outcomeInto(outcome));
            // The first thing the face check starts is the permission page, before any recognition
            // happens.
            Intent ask = shadowOf(activity).getNextStartedActivity();
            assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
            PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
            // The permission has not been answered yet, so no outcome may have arrived.
            assertNull(outcome[0]);
            // Granting the permission on the shadow application makes later permission checks
            // succeed. onRequestPermissionsResult then delivers request code 100 with CAMERA
            // granted.
            shadowOf(permission.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
            permission.onRequestPermissionsResult(100, new String[]{android.Manifest.permission.CAMERA},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            // Polls at most 60 times at 50 ms. Despite the granted camera, the test expects a
            // failure with failCode -1.
            for (int i = 0; i < 60 && outcome[0] == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("failed -1", outcome[0]);
        } finally {
            server.stop();
        }
    }

    @Test
    public void alipayFaceVerificationWithTheCameraRefusedTellsTheCallerItFailed() {
        IEPFaceRecognitionFactoryService faces = ServiceManager.getInstance().getService(IEPFaceRecognitionFactoryService.class.getName());
        String[] outcome = new String[1];
        // The alipay service gets an empty parameter map. Only the camera refusal drives the
        // outcome here.
        faces.getRecognitionService("alipay").faceRecognition(activity, new HashMap<>(), outcomeInto(outcome));
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        permission.onRequestPermissionsResult(100, new String[]{android.Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        // No wait is needed: the denial is expected to reach onFail synchronously, inside
        // onRequestPermissionsResult.
        assertEquals("failed -1", outcome[0]);
    }

    @Test
    public void logUploadSendsTheLogFileAndRecordsItThroughTheGateway() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            activity.getSharedPreferences("fastApp", Context.MODE_PRIVATE).edit()
                    .putString("KEY_CHANGE_HOST_FOR_DEBUG_ONLY", "[\"" + server.url() + "\"]").commit();
            IZWLogUtil log = ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
            // The parent directory may not exist yet, so it is created before the line is written.
            // Files.write creates the file, or replaces it if it exists.
            File file = new File(log.getLogFilePath());
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), "I/ZWAndroidLog: started".getBytes(StandardCharsets.UTF_8));
            IUploadLogService upload = ServiceManager.getInstance().getService(IUploadLogService.class.getName());

            upload.uploadLog();
            // Polls for the success toast at most 100 times at 50 ms, idling the main looper so
            // the toast can be shown.
            for (int i = 0; i < 100 && !ShadowToast.showedToast("日志上传成功"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(ShadowToast.showedToast("日志上传成功"));
            // After a successful upload the test expects the uploaded log file to be gone.
            assertFalse(file.exists());
        } finally {
            server.stop();
        }
    }

    @Test
    public void smsVerificationSendsACodeCountsDownAndPassesWithTheCode() throws Exception {
        BackendServer server = BackendServer.start();
        // Looked up before the try block so the finally block can clear the injected user even
        // when an assertion fails.
        IUserManagerService users = ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        try {
            activity.getSharedPreferences("fastApp", Context.MODE_PRIVATE).edit()
                    .putString("KEY_CHANGE_HOST_FOR_DEBUG_ONLY", "[\"" + server.url() + "\"]").commit();
            UserInfo user = new UserInfo();
            // The token is the session id that signIn gets from the server's login. userType 1 is
            // the type the test gives the injected user.
            user.setToken(signIn(server, "13800000088"));
            user.setUserType(1);
            users.injectUserInfo(user);
            ISmsVerifyService sms = ServiceManager.getInstance().getService(ISmsVerifyService.class.getName());
            JSONObject params = new JSONObject();
            params.put("requestId", "verify-1");
            String[] outcome = new String[1];
            // The result is recorded as "<success> <bizNo>", so a pass reads like "true sms...".
            sms.start(activity, params, (success, bizNo) -> outcome[0] = success + " " + bizNo);
            SmsVerifyActivity page = Robolectric.buildActivity(SmsVerifyActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            TextView send = page.findViewById(com.alibaba.gov.android.face.R.id.sms_send_text);
            // Waits at most 100 rounds of 50 ms until the send button is disabled. That is the
            // state the test expects once a code has been sent and the countdown runs.
            for (int i = 0; i < 100 && send.isEnabled(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // During the countdown the button text is the send label followed by a space and, the
            // test assumes, the remaining count.
            assertTrue(send.getText().toString().startsWith("点击发送 "));
            TextView mask = page.findViewById(com.alibaba.gov.android.face.R.id.sms_display_text);
            // The phone number shows its first three and last four digits, with four asterisks for
            // the middle.
            assertEquals("已发送至138****0088", mask.getText().toString());

            EditText code = page.findViewById(com.alibaba.gov.android.face.R.id.sms_code_view);
            // Setting the text is enough to submit. The test never presses a button and expects
            // the page to verify once the full code is typed.
            code.setText(server.smsCode("13800000088"));
            for (int i = 0; i < 100 && outcome[0] == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The outcome string is also passed as the assertion message, so a failure shows what
            // actually came back.
            assertTrue(outcome[0], outcome[0].startsWith("true sms"));
            assertTrue(page.isFinishing());
        } finally {
            // Clears the user before stopping the server, so no logged-in state from this test
            // reaches later tests.
            users.clearUserInfo();
            server.stop();
        }
    }

    @Test
    public void legalLoginSignsInAtTheAccountCenter() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            activity.getSharedPreferences("fastApp", Context.MODE_PRIVATE).edit()
                    .putString("KEY_CHANGE_HOST_FOR_DEBUG_ONLY", "[\"" + server.url() + "\"]").commit();
            // Asks the server to send a code to the phone. The server keeps the code, and smsCode
            // reads it back.
            post(server.url() + "uc/verify/sendCode", "{\"phone\":\"13800000077\"}");
            Map<String, Object> credential = new HashMap<>();
            credential.put("smsCode", server.smsCode("13800000077"));
            Map<String, Object> params = new HashMap<>();
            params.put("identifier", "13800000077");
            params.put("credential", credential);
            String[] outcome = new String[1];
            // Both callbacks write to the same slot. An error is recorded as "<code> <message>",
            // so a failure shows in the assertion message.
            new LegalController().doLogin(params, new LegalController.IResultCallback() {
                @Override
                public void onSuccess(String result) {
                    outcome[0] = result;
                }

                @Override
                public void onError(int errorCode, String errMsg) {
                    outcome[0] = errorCode + " " + errMsg;
                }
            });
            for (int i = 0; i < 100 && outcome[0] == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A successful result is the login's JSON text, which must carry a gsid field.
            assertTrue(outcome[0], outcome[0].contains("\"gsid\""));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCachedResultIsReadBackForTheRequestThatWroteIt() {
        // The first request is page 1 of the news api. NewsApi supplies both the path and a page
        // parameter.
        GetRequest<Map<String, String>> firstPage = new GetRequest<Map<String, String>>(activity).api(new NewsApi(1));
        // An empty anonymous subclass is used as the JSON callback and converter for both
        // requests.
        OnJsonCallback<Map<String, String>> callback = new OnJsonCallback<Map<String, String>>() {};
        // The handler is taken from the first request and then also used for the second request
        // and the string request.
        DefaultRequestHandler handler = firstPage.getRequestHandler();
        Response response = okResponse(firstPage, "{\"title\":\"办事指南\"}");
        Map<String, String> news = handler.requestSuccess(firstPage, response, callback);
        // writeCache reports true once the converted result is stored. With the largest possible
        // max age, readCache then returns an equal map.
        assertTrue(handler.writeCache(firstPage, response, news));
        assertEquals(news, handler.readCache(firstPage, callback, Long.MAX_VALUE));
        GetRequest<Map<String, String>> secondPage = new GetRequest<Map<String, String>>(activity).api(new NewsApi(2));
        secondPage.createCall();
        // Page 2 has the same path but a different page parameter. No cache entry is found for it,
        // so the parameter is part of what separates cached results.
        assertNull(handler.readCache(secondPage, callback, Long.MAX_VALUE));

        // A plain string api with no parameter object. StringConvert is the converter for both
        // converting the response and reading the cache back.
        GetRequest<String> notice = new GetRequest<String>(activity).api("/portal/notice");
        response = okResponse(notice, "办事指南");
        assertTrue(handler.writeCache(notice, response, handler.requestSuccess(notice, response, new StringConvert())));
        assertEquals("办事指南", handler.readCache(notice, new StringConvert(), Long.MAX_VALUE));
    }

    @Test
    public void closingAPageCancelsItsOwnRequestsOnly() throws Exception {
        // A loopback ServerSocket on a port the system picks, which is never accepted from.
        // Requests to it stay open until cancelled. try-with-resources closes the socket at the
        // end.
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress())) {
            ActivityController<AppCompatActivity> closing = Robolectric.buildActivity(AppCompatActivity.class).setup();
            RequestServer server = new RequestServer("http://127.0.0.1:" + silent.getLocalPort());
            // Both activities are bound to the lifecycle manager so that each one's requests can
            // be cancelled when that activity is destroyed.
            HttpLifecycleManager.Companion.bind(closing.get());
            HttpLifecycleManager.Companion.bind(activity);
            Call[] calls = new Call[2];
            // onStart hands over the OkHttp Call, which the test keeps so it can check afterwards
            // whether it was cancelled.
            new GetRequest<String>(closing.get()).server(server).api("/portal/news/list").execute(new OnStringCallback() {
                @Override
                public void onStart(Call call) {
                    calls[0] = call;
                }
            });
            new GetRequest<String>(activity).server(server).api("/portal/news/list").execute(new OnStringCallback() {
                @Override
                public void onStart(Call call) {
                    calls[1] = call;
                }
            });
            // Destroying the first activity should cancel only the request started with it as its
            // context.
            closing.destroy();
            assertTrue(calls[0].isCanceled());
            assertFalse(calls[1].isCanceled());
            // The surviving call is cancelled by hand so it does not stay open after the socket
            // closes.
            calls[1].cancel();
        }
    }

    /** The news list api of the portal, one page of it. */
    private static class NewsApi implements IRequestApi, IRequestParam {
        /**
         * Created once per NewsApi and returned as is by getParams.
         */
        private final HttpParams params = new HttpParams();

        NewsApi(int page) {
            // The page number is the only parameter, which is what makes page 1 and page 2
            // different requests for the cache.
            params.addParam("page", page);
        }

        @Override
        public String getApi() {
            return "/portal/news/list";
        }

        @Override
        public HttpParams getParams() {
            return params;
        }
    }

    /**
     * Builds a 200 OK HTTP/1.1 response around the request's own built OkHttp request, so the
     * handler sees a response that belongs to that request. The body has no media type.
     */
    private static Response okResponse(GetRequest<?> request, String body) {
        return new Response.Builder().request(request.createCall().request()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(ResponseBody.create(body, null)).build();
    }

    /** Signs a phone in at the account center with the SMS code it sends; answers the session. */
    private static String signIn(BackendServer server, String phone) throws Exception {
        // Sends a code to the phone, reads it back from the server, then logs in with it. The gsid
        // from the login's data object is returned as the session.
        post(server.url() + "uc/verify/sendCode", "{\"phone\":\"" + phone + "\"}");
        String code = server.smsCode(phone);
        return JSONObject.parseObject(post(server.url() + "uc/login", "{\"identifier\":\"" + phone
                + "\",\"credential\":{\"smsCode\":\"" + code + "\"}}")).getJSONObject("data").getString("gsid");
    }

    /**
     * setDoOutput makes HttpURLConnection send a POST with the JSON body as UTF-8. getInputStream
     * throws an IOException when the server answers with an error status, which fails the calling
     * test.
     */
    private static String post(String url, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A face check's callback that writes its outcome ("passed", "failed <failCode>", "cancelled") into outcome[0]. */
    private static IEPFaceRecognitionCallback outcomeInto(String[] outcome) {
        // Maps each of the three face-check answers to its own string. onFail adds the failCode
        // value from the result map.
        return new IEPFaceRecognitionCallback() {
            @Override
            public void onSuccess(Map<String, String> result) {
                outcome[0] = "passed";
            }

            @Override
            public void onFail(Map<String, String> result) {
                outcome[0] = "failed " + result.get("failCode");
            }

            @Override
            public void onCancel(Map<String, String> result) {
                outcome[0] = "cancelled";
            }
        };
    }

    /** The monitor's native library, which is built for devices only: it keeps the host that init hands it. */
    @Implements(MonitorImpl.class)
    public static class NativeMonitor {
        /**
         * Static, so the test method can read the host after init has run on another MonitorImpl
         * instance.
         */
        static IHostApplication host;

        /**
         * Replaces the native init. It only keeps the host application argument and ignores the
         * other two.
         */
        @Implementation
        protected void native_init(IUserOperationApi userOperationApi, IAppMonitorApi appMonitorApi, IHostApplication hostApplication) {
            // Only the last host handed to init is kept.
            host = hostApplication;
        }
    }

    @Test
    @Config(shadows = NativeMonitor.class)
    public void monitorStartedWithoutAHostReportsTheAppsVersion() throws Exception {
        // init is given a null host. The test expects the monitor to build a host of its own,
        // whose app version is the package's versionName.
        new MonitorImpl().init(null);
        assertEquals(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName, NativeMonitor.host.getAppVersion());
    }
}
