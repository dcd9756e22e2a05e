/*
 * Tests the SSO service that ServiceManager hands out. Each accountAuth call starts
 * AuthConfirmActivity on the application. confirmation() takes that started intent and builds the
 * screen from it. outcomeInto turns the callback into one string, either "authorized" or the code
 * and message joined by a space, so each test compares a single value. The first test backs out of
 * the screen. The second points the host at a local BackendServer and confirms.
 */
package com.alibaba.jupiter.extension.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.portal.GovApplication;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.R;
import com.alibaba.jupiter.extension.sso.auth.AuthConfirmActivity;
import com.eldero.cx.activity.OtherVersion;
import com.eldero.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The SSO service that JupiterModule registers asks the user to confirm an authorization. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GovApplication.class)
public class AuthConfirmActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void accountAuthOpensTheConfirmationWhoseBackTellsTheCallerCancelled() {
        ISSOService sso = (ISSOService) ServiceManager.getInstance().getService(ISSOService.class.getName());
        assertNotNull(sso);
        // A one-slot array lets the anonymous callback write a result that the test body can read
        // afterwards.
        String[] outcome = new String[1];
        sso.accountAuth("11010519491231002X", "张三", outcomeInto(outcome));
        AuthConfirmActivity screen = confirmation().get();
        assertEquals("申请授权", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        OtherVersion.tapOn(screen.findViewById(R.id.rl_back));
        // Runs the callback and finish work queued on the main looper before the outcome is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1002 用户取消授权", outcome[0]);
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void legalAuthForAnIdWithNoLegalAccountTellsTheUserAndTheCallerItFailed() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            // The host is written before the confirm tap sends any request, so that request goes
            // to this server.
            RuntimeEnvironment.getApplication().getSharedPreferences("fastApp", Context.MODE_PRIVATE).edit()
                    .putString("KEY_CHANGE_HOST_FOR_DEBUG_ONLY", "[\"" + server.url() + "\"]").commit();
            ISSOService sso = (ISSOService) ServiceManager.getInstance().getService(ISSOService.class.getName());
            String[] outcome = new String[1];
            // Unlike the first test, this call also passes 2 and null to the longer overload.
            sso.accountAuth("11010519491231002X", "张三", 2, null, outcomeInto(outcome));
            ActivityController<AuthConfirmActivity> screen = confirmation();
            OtherVersion.tapOn(screen.get().findViewById(R.id.tv_confirm));
            // The callback comes back from the network asynchronously. Polling runs up to 100
            // times at 50 ms, about 5 s, and the assertion below fails on null if it never
            // arrives.
            for (int i = 0; i < 100 && outcome[0] == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("1001 无法人账号", outcome[0]);
            // The same message that reached the caller is also shown to the user as a toast.
            assertEquals("无法人账号", ShadowToast.getTextOfLatestToast());
            // The controller is kept, unlike in the first test, so this screen can be destroyed
            // once the checks are done.
            screen.destroy();
        } finally {
            server.stop();
        }
    }

    /** The confirmation screen that the SSO service has just started. */
    private static ActivityController<AuthConfirmActivity> confirmation() {
        Application app = RuntimeEnvironment.getApplication();
        // This takes the most recent intent started on the application, which accountAuth has just
        // produced.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthConfirmActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AuthConfirmActivity.class, next).setup();
    }

    private static IAuthCallback outcomeInto(String[] outcome) {
        return new IAuthCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // The result payload is not kept; only the fact of success is recorded.
                outcome[0] = "authorized";
            }

            @Override
            public void onFail(int code, String message) {
                outcome[0] = code + " " + message;
            }
        };
    }
}
