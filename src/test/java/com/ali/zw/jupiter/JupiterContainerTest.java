/*
 * Drives the SDK's web container end to end under Robolectric: each test starts a local
 * BackendServer, opens the container through IJupiterService.startUrl, feeds JSAPI calls into its
 * WebView the way the page's bridge would, and checks the JavaScript the container evaluates in
 * reply, along with dialogs, started screens and toasts. Robolectric only records started
 * activities, so the helpers poll for each started Intent and build the next screen by hand. Waits
 * turn the main looper in 50 ms steps for up to about five seconds, because answers arrive from
 * other threads. Tests that reach the backend first save its URL as the host setting.
 */
package com.ali.zw.jupiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ali.zw.jupiter.page.JupiterBaseActivity;
import com.ali.zw.jupiter.view.NebulaTitleBar;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.face.service.ctid.SilentLivenessActivity;
import com.alibaba.gov.android.fileselector.file.ui.FileSelectorActivity;
import com.alibaba.gov.android.portal.GovApplication;
import com.alibaba.gov.android.privacy.service.permission.PermissionActivity;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.impl.user.VerifyTypeResult;
import com.alibaba.jupiter.plugin.impl.user.verify.VerifyTypeManager;
import com.alibaba.jupiter.plugin.impl.user.verify.VerifyTypeSelectActivity;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The web container as the SDK loads it: JupiterModule from the manifest, startUrl through ServiceManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GovApplication.class)
public class JupiterContainerTest {
    /**
     * Started before and stopped after every test; url is its h5/index.html page, which every
     * container opens and which every JSAPI call in call() claims to come from.
     */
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
        // Before any call(), the last URL loaded is the page itself; call() later makes the bridge
        // script the last loaded URL.
        WebView web = findWebView(openContainer(jupiter()).getWindow().getDecorView());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void jsapiCallFromThePageReachesThePluginTheSdkRegisteredAndAnswersThePage() throws Exception {
        IJupiterService jupiter = jupiter();
        WebView web = findWebView(openContainer(jupiter).getWindow().getDecorView());
        call(web, "getChannelType", "{}");
        // The reply goes back through _invokeJS carrying the call's clientId, 7 as call() sends
        // it; getChannelType answers here with a no service error.
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertNotNull(answer);
        assertTrue(answer, answer.contains("_invokeJS(") && answer.contains("\"clientId\":\"7\"")
                && answer.contains("no service"));
    }

    @Test
    public void pageTitleMenuAndNavigationJsapisReachTheContainerScreen() throws Exception {
        IJupiterService jupiter = jupiter();
        JupiterBaseActivity activity = openContainer(jupiter);
        WebView web = findWebView(activity.getWindow().getDecorView());
        NebulaTitleBar titleBar = find(activity.getWindow().getDecorView(), NebulaTitleBar.class);
        // Plays the chrome client receiving the page's title; the title bar must show it, and the
        // setTitle JSAPI must then replace it.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Page title");
        assertEquals("Page title", titleBar.getTitle().toString());
        call(web, "setTitle", "{\"title\":\"From JSAPI\"}");
        assertEquals("From JSAPI", titleBar.getTitle().toString());
        // One menu item leaves the title bar with two children; the test takes child 1 as that
        // item, and clicking it must send an event naming the id share back to the page.
        call(web, "setMenu", "{\"items\":[{\"id\":\"share\",\"type\":1,\"iconUrl\":\"" + server.url() + "img/share.png\"}]}");
        assertEquals(2, titleBar.getChildCount());
        titleBar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"id\":\"share\""));
        // The close JSAPI must finish the container screen.
        call(web, "close", "{}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmJsapiShowsADialogAndAnswersThePressedButton() throws Exception {
        IJupiterService jupiter = jupiter();
        WebView web = findWebView(openContainer(jupiter).getWindow().getDecorView());
        // buttonLabels are indexed from 0, so pressing Yes, the second label, must answer
        // buttonIndex 1 and dismiss the dialog.
        call(web, "confirm", "{\"title\":\"Sure?\",\"message\":\"Go on\",\"buttonLabels\":[\"No\",\"Yes\"]}");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        button(dialog.getWindow().getDecorView(), "Yes").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"buttonIndex\":1"));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void monitorTraceJsapiCommitsThePagesEventToTheRegisteredMonitorAndRefusesAnUnknownType() throws Exception {
        WebView web = findWebView(openContainer(jupiter()).getWindow().getDecorView());
        // monitorType matching is case-sensitive: click is committed with errorCode 0, while Click
        // is refused and named in the error.
        call(web, "monitorTrace", "{\"monitorType\":\"click\",\"pageName\":\"guide\",\"actionName\":\"apply\"}");
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"jupiter_ext\":\"monitorTrace\"") && answer.contains("\"errorCode\":0"));
        call(web, "monitorTrace", "{\"monitorType\":\"Click\"}");
        answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("unknown monitorType: Click"));
    }

    @Test
    public void openLinkToAnAppThatIsNotInstalledAnswersOnlyThatItCannotBeOpened() throws Exception {
        WebView web = findWebView(openContainer(jupiter()).getWindow().getDecorView());
        // The url names an app package under its Android key that is not installed under
        // Robolectric; the answer must carry the plugin's uri error text.
        call(web, "openLink", "{\"url\":\"schema://openApp?Android=com.example.bank&param=home\"}");
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("uri 格式不对"));
    }

    @Test
    public void shareJsapiWithoutALinkOffersTheChannelsAndAnswersThatDingTalkIsMissing() throws Exception {
        WebView web = findWebView(openContainer(jupiter()).getWindow().getDecorView());
        // Without a link the share sheet still lists its channels; clicking the rl_share_dingtalk
        // row, whose app is not installed, must answer the page with the install prompt.
        call(web, "share", "{\"title\":\"办事指南\",\"content\":\"材料清单\"}");
        ShadowDialog.getLatestDialog().findViewById(com.alibaba.gov.android.share.R.id.rl_share_dingtalk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("请安装钉钉客户端~"));
    }

    @Test
    public void payJsapiWithWechatAnswersThatWechatIsNotInstalled() throws Exception {
        WebView web = findWebView(openContainer(jupiter()).getWindow().getDecorView());
        // The credential is a JSON text inside the JSON params, so its quotes are escaped twice:
        // \\\" in Java becomes \" in params and " in the credential, giving
        // {"prepayid":"wx1","sign":"s"}.
        call(web, "pay", "{\"platform\":\"2\",\"arg\":{\"credential\":\"{\\\"prepayid\\\":\\\"wx1\\\",\\\"sign\\\":\\\"s\\\"}\"}}");
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"errorCode\":1003") && answer.contains("ret -1:未安装微信"));
    }

    @Test
    public void kexinVerificationRefusesAnIdNumberWhoseCheckCodeIsWrong() throws Exception {
        WebView web = findWebView(openContainer(jupiter()).getWindow().getDecorView());
        // The same seventeen digits ending in X pass the check in the next test; ending in 1 they
        // must be refused before any screen opens.
        call(web, "kexinAuthentication", "{\"certName\":\"张三\",\"certNo\":\"110105194912310021\"}");
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("身份证号码格式不符合规则"));
    }

    @Test
    public void kexinVerificationWithoutTheCameraAsksForItThenOpensTheLivenessScreenWhichReportsNotPassed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host setting is a JSON array whose first entry HostHttpRequest reads as the saved
        // host, so requests through it go to the local server.
        app.getSharedPreferences("fastApp", Context.MODE_PRIVATE).edit()
                .putString("KEY_CHANGE_HOST_FOR_DEBUG_ONLY", "[\"" + server.url() + "\"]").commit();
        // Storage is granted beforehand while the camera is not, which the permission step below
        // depends on.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JupiterBaseActivity container = openContainer(jupiter());
        WebView web = findWebView(container.getWindow().getDecorView());
        call(web, "kexinAuthentication", "{\"certName\":\"张三\",\"certNo\":\"11010519491231002X\"}");
        // The valid number passes the check and the liveness screen is requested.
        Intent liveness = nextStarted(container);
        assertNotNull(liveness);
        // the liveness screen closes at once without the camera, and the camera is asked for
        Robolectric.buildActivity(SilentLivenessActivity.class, liveness).setup();
        Intent ask = nextStarted(container);
        // The permission screen is started from the container, since the liveness screen finished
        // before asking.
        assertEquals(new ComponentName(app, PermissionActivity.class), ask.getComponent());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric shows no permission dialog, so the app grant comes first and the granted
        // result for request code 100 is passed by hand.
        Robolectric.buildActivity(PermissionActivity.class, ask).setup().get().onRequestPermissionsResult(100,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant the liveness screen is requested again; this time it reports the missing
        // capability in mTipsView, finishes, and the page gets subcode -1.
        liveness = nextStarted(container);
        assertNotNull(liveness);
        SilentLivenessActivity screen = Robolectric.buildActivity(SilentLivenessActivity.class, liveness).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(com.alibaba.gov.android.face.R.string.common_silent_error_capability_not_support),
                screen.mTipsView.getText().toString());
        assertTrue(screen.isFinishing());
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("subcode = -1"));
    }

    @Test
    public void chooseImageFromTheAlbumWithoutAnUploadFlagOpensTheAlbum() throws Exception {
        // Both storage permissions are granted so no permission screen comes first; the album must
        // then be opened with ACTION_OPEN_DOCUMENT, started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        JupiterBaseActivity container = openContainer(jupiter());
        call(findWebView(container.getWindow().getDecorView()), "chooseImage", "{\"sourceType\":[\"album\"]}");
        ShadowActivity.IntentForResult start = shadowOf(container).getNextStartedActivityForResult();
        assertNotNull(start);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, start.intent.getAction());
    }

    @Test
    public void uploadFileJsapiShowsThePickSheetWhoseCancelAnswersThePage() throws Exception {
        WebView web = findWebView(openContainer(jupiter()).getWindow().getDecorView());
        // Without sourceType a sheet to pick the source is shown; its cancel button must answer
        // the page with the cancel message and close the sheet.
        call(web, "uploadFile", "{\"url\":\"" + server.url() + "app/uploadFiles\"}");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(com.alibaba.jupiter.plugin.R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("用户取消操作"));
        assertTrue(!sheet.isShowing());
    }

    @Test
    public void uploadFileFromFilesListsAFolderAndUploadsThePickedFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Saved host as above, so the upload reaches the local server.
        app.getSharedPreferences("fastApp", Context.MODE_PRIVATE).edit()
                .putString("KEY_CHANGE_HOST_FOR_DEBUG_ONLY", "[\"" + server.url() + "\"]").commit();
        // Adds an external storage dir so Environment.getExternalStorageDirectory gives a real
        // folder, and MANAGE_EXTERNAL_STORAGE is granted before the selector opens.
        ShadowEnvironment.addExternalDir("storage");
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), "材料");
        assertTrue(folder.mkdirs() || folder.isDirectory());
        // A pdf and a png in the folder: the .pdf type filter must leave only the pdf listed,
        // which the item count of 1 checks after entering the folder.
        Files.write(new File(folder, "申请表.pdf").toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder, "photo.png").toPath(), new byte[]{1, 2, 3});
        JupiterBaseActivity container = openContainer(jupiter());
        WebView web = findWebView(container.getWindow().getDecorView());
        call(web, "uploadFile", "{\"url\":\"" + server.url() + "native/api/oss/picUpload\",\"sourceType\":[\"file\"],"
                + "\"type\":[\".pdf\"],\"name\":\"file\"}");
        // The container starts the file selector for a result; Robolectric does not run it, so it
        // is built from that intent.
        ShadowActivity.IntentForResult start = shadowOf(container).getNextStartedActivityForResult();
        assertEquals(FileSelectorActivity.class.getName(), start.intent.getComponent().getClassName());
        FileSelectorActivity selector = Robolectric.buildActivity(FileSelectorActivity.class, start.intent).setup().get();
        RecyclerView list = selector.findViewById(com.alibaba.gov.android.fileselector.R.id.rcv_file_list);
        // Opens the folder row first, then selects the file row inside it.
        row(list, com.alibaba.gov.android.fileselector.R.id.tv_item_file_list, "材料").performClick();
        row(list, com.alibaba.gov.android.fileselector.R.id.tv_item_file_list, "申请表.pdf").performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        selector.findViewById(com.alibaba.gov.android.fileselector.R.id.tv_file_confirm).performClick();
        // Confirming sets the selector's result, which lists the picked absolute paths under
        // extra_result_selection.
        Intent picked = shadowOf(selector).getResultIntent();
        assertEquals(new File(folder, "申请表.pdf").getAbsolutePath(), picked.getStringArrayListExtra("extra_result_selection").get(0));
        // Hands the selection back to the container as its activity result, which starts the
        // upload.
        shadowOf(container).receiveResult(start.intent, android.app.Activity.RESULT_OK, picked);
        String answer = null;
        // Polls until the answer mentions uploading; the final check wants the success text, the
        // file name and a URL under the server's files/ path.
        for (int i = 0; i < 100 && (answer == null || !answer.contains("上传")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            answer = shadowOf(web).getLastEvaluatedJavascript();
        }
        assertTrue(answer, answer.contains("上传成功") && answer.contains("申请表.pdf") && answer.contains(server.url() + "files/"));
    }

    @Test
    public void unifyAuthenticationOffersTheKindsAndTheChosenFaceNeverPasses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Saved host as above, so the verification lookups reach the local server.
        app.getSharedPreferences("fastApp", Context.MODE_PRIVATE).edit()
                .putString("KEY_CHANGE_HOST_FOR_DEBUG_ONLY", "[\"" + server.url() + "\"]").commit();
        JupiterBaseActivity container = openContainer(jupiter());
        WebView web = findWebView(container.getWindow().getDecorView());
        call(web, "zwUnifyAuthentication", "{\"accessKey\":\"gov-portal\"}");
        Intent next = nextStarted(container);
        // The container must open VerifyTypeSelectActivity, which lists the verification kinds.
        assertEquals(VerifyTypeSelectActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<VerifyTypeSelectActivity> select = Robolectric.buildActivity(VerifyTypeSelectActivity.class, next).setup();
        RecyclerView list = select.get().findViewById(com.alibaba.jupiter.plugin.R.id.verify_type_list);
        // Only checks that the SMS kind is listed: row throws AssertionError when a name is
        // missing.
        row(list, com.alibaba.jupiter.plugin.R.id.type_name, "手机短信认证");
        row(list, com.alibaba.jupiter.plugin.R.id.type_name, "刷脸认证").performClick();

        // Choosing face makes the selection screen, not the container, ask for the camera.
        next = nextStarted(select.get());
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Robolectric.buildActivity(PermissionActivity.class, next).setup().get().onRequestPermissionsResult(100,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // A fixed second of looper turns lets the face flow run, since there is no single event to
        // wait for.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // not passed: the selection stays for another kind, and leaving it answers the page
        assertFalse(select.get().isFinishing());
        // Destroying the selection screen is what must answer the page with the user-cancelled
        // message.
        select.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("用户已取消"));
    }

    @Test
    public void unifyAuthenticationWhoseFaceLookupFailsAnswersAFailureWithoutGoingOnToSms() throws Exception {
        // Saved host as above, before the server is stopped.
        RuntimeEnvironment.getApplication().getSharedPreferences("fastApp", Context.MODE_PRIVATE).edit()
                .putString("KEY_CHANGE_HOST_FOR_DEBUG_ONLY", "[\"" + server.url() + "\"]").commit();
        JupiterBaseActivity container = openContainer(jupiter());
        WebView web = findWebView(container.getWindow().getDecorView());
        call(web, "zwUnifyAuthentication", "{\"accessKey\":\"gov-portal\"}");
        // Takes the selection screen's intent off the queue, so the null check at the end sees
        // only what startVerify starts.
        assertNotNull(nextStarted(container));
        // a kind of face and SMS together, whose face lookup finds the backend gone
        server.stop();
        // VerifyType is an inner class, so it is created through a VerifyTypeResult instance;
        // parse gives it the two kinds face then sms.
        VerifyTypeResult.VerifyType faceAndSms = new VerifyTypeResult().new VerifyType();
        faceAndSms.parse(JSONArray.parseArray("[\"face\",\"sms\"]"));
        VerifyTypeManager.getInstance().startVerify(container, faceAndSms, false);
        String answer = null;
        for (int i = 0; i < 100 && (answer == null || !answer.contains("未知错误")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            answer = shadowOf(web).getLastEvaluatedJavascript();
        }
        assertTrue(answer, answer != null && answer.contains("未知错误"));
        // No screen may start: a failed face lookup must not go on to SMS.
        assertNull(shadowOf(container).getNextStartedActivity());
    }

    @Test
    public void downloadThatFailsAnswersThePageWithAFailureAndShowsNoSavedFile() throws Exception {
        JupiterBaseActivity container = openContainer(jupiter());
        WebView web = findWebView(container.getWindow().getDecorView());
        call(web, "download", "{\"url\":\"" + server.url() + "files/guide.pdf\"}");
        // Robolectric's DownloadManager only records requests, so the test sets each one's status
        // and sends the completion broadcast itself.
        DownloadManager downloads = (DownloadManager) container.getSystemService(Context.DOWNLOAD_SERVICE);
        // Requests are numbered in enqueue order from 0, so request 0 is this download; the
        // broadcast carries the same id 0, and setPackage keeps it to this app.
        shadowOf(shadowOf(downloads).getRequest(0)).setStatus(DownloadManager.STATUS_FAILED);
        container.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .setPackage(container.getPackageName()).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("下载失败"));
        // The latest toast is still the start message, so no saved-file toast followed the
        // failure.
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        // saving an image the same way
        call(web, "saveImage", "{\"url\":\"" + server.url() + "img/share.png\"}");
        shadowOf(shadowOf(downloads).getRequest(1)).setStatus(DownloadManager.STATUS_FAILED);
        container.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .setPackage(container.getPackageName()).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
        shadowOf(Looper.getMainLooper()).idle();
        answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"jupiter_ext\":\"saveImage\"") && answer.contains("下载失败"));
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
    }

    /** The screen that the activity starts next, waiting for the SDK's requests. */
    private static Intent nextStarted(android.app.Activity activity) throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so each call moves on to the next
        // one; null after about five seconds.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** The row of the list whose name is the text, after laying the list out. */
    private static View row(RecyclerView list, int textId, String name) {
        // Measuring and laying out at 1080x1920 makes the RecyclerView bind its rows; only rows
        // laid out in that area are searched.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void egopJsapiCallsTheGatewayApiThePageNamesAndAnswersThePageWithItsResult() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("fastApp", Context.MODE_PRIVATE).edit()
                .putString("KEY_CHANGE_HOST_FOR_DEBUG_ONLY", "[\"" + server.url() + "\"]").commit();
        WebView web = findWebView(openContainer(jupiter()).getWindow().getDecorView());
        // Calls the named gateway API through the saved host; the loop waits for an answer naming
        // egop, and the check expects text from the server's config.
        call(web, "egop", "{\"api\":\"mgop.gov.portal.config.getAllConfig\",\"method\":\"POST\",\"param\":{}}");
        String answer = null;
        for (int i = 0; i < 100 && (answer == null || !answer.contains("egop")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            answer = shadowOf(web).getLastEvaluatedJavascript();
        }
        assertTrue(answer, answer.contains("政务服务平台已开通掌上办理"));
    }

    /**
     * Depth-first search of the view tree for a Button whose text equals text; null when none
     * matches.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page starts (its bridge is injected) and calls apiName through AlipayJSBridge, as its console shows. */
    private void call(WebView web, String apiName, String params) {
        ShadowWebView page = shadowOf(web);
        // onPageStarted injects the bridge, making the last loaded URL a script that declares var
        // t='...'; call() prefixes its console message with that token, as the page's bridge
        // would.
        page.getWebViewClient().onPageStarted(web, url, null);
        Matcher token = Pattern.compile("var t='(\\w+)'").matcher(page.getLastLoadedUrl());
        assertTrue(token.find());
        // Wraps the JSAPI in eGovernmentApi; for call(web, "close", "{}") the message body is
        // {"func":"eGovernmentApi","param":{"apiName":"close","params":{}},"clientId":"7"}.
        page.getWebChromeClient().onConsoleMessage(new ConsoleMessage(token.group(1) + "h5container.message: "
                + "{\"func\":\"eGovernmentApi\",\"param\":{\"apiName\":\"" + apiName + "\",\"params\":" + params
                + "},\"clientId\":\"7\"}", url, 1, ConsoleMessage.MessageLevel.LOG));
        // Runs the main-thread work the message queued before the test reads the reply.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private IJupiterService jupiter() {
        // The service the SDK's modules registered; null would mean the module was not registered.
        IJupiterService jupiter = (IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName());
        assertNotNull(jupiter);
        return jupiter;
    }

    private JupiterBaseActivity openContainer(IJupiterService jupiter) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // startUrl gets the application context, so the started intent is recorded on the
        // application's shadow; the loop only sleeps while waiting for it.
        jupiter.startUrl(app, url, null);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(JupiterBaseActivity.Main.class.getName(), next.getComponent().getClassName());
        // Robolectric does not launch started activities, so the screen is built and set up from
        // the recorded intent, which makes its WebView load url.
        return Robolectric.buildActivity(JupiterBaseActivity.Main.class, next).setup().get();
    }

    private static WebView findWebView(View view) {
        WebView web = find(view, WebView.class);
        assertNotNull(web);
        return web;
    }

    /**
     * Pre-order search: the view itself, then each child in order; returns the first match of type
     * or null.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
