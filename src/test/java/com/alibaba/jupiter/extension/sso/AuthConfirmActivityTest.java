package com.alibaba.jupiter.extension.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.portal.GovApplication;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.R;
import com.alibaba.jupiter.extension.sso.auth.AuthConfirmActivity;
import com.eldero.cx.activity.OtherVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The SSO service that JupiterModule registers asks the user to confirm an authorization. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GovApplication.class)
public class AuthConfirmActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void accountAuthOpensTheConfirmationWhoseBackTellsTheCallerCancelled() {
        ISSOService sso = (ISSOService) ServiceManager.getInstance().getService(ISSOService.class.getName());
        assertNotNull(sso);
        String[] outcome = new String[1];
        sso.accountAuth("11010519491231002X", "张三", new IAuthCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                outcome[0] = "authorized";
            }

            @Override
            public void onFail(int code, String message) {
                outcome[0] = code + " " + message;
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthConfirmActivity.class.getName(), next.getComponent().getClassName());
        AuthConfirmActivity screen = Robolectric.buildActivity(AuthConfirmActivity.class, next).setup().get();
        assertEquals("申请授权", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        OtherVersion.tapOn(screen.findViewById(R.id.rl_back));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1002 用户取消授权", outcome[0]);
        assertTrue(screen.isFinishing());
    }
}
