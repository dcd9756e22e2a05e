/*
 * Checks UpdateAutographActivity end to end. Before each test, OtherVersion.signedIn returns a
 * BackendServer, which is stopped after the test. The test types a signature, taps save, and then
 * reads the signature back through AccountApi's user info call.
 */
package com.eldero.cx.activity.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.UserBasicInfo;
import com.eldero.cx.activity.network.AccountApi;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

/** The signature page saves the user's new signature at the backend. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAutographActivityTest {
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = OtherVersion.signedIn("13800000001");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aNewSignatureIsSaved() throws Exception {
        Activity page = Robolectric.buildActivity(UpdateAutographActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.ed_content)).setText(" 热爱生活 ");
        page.findViewById(R.id.tv_save).performClick();
        // Finishing is checked only after OtherVersion.settle, because the page is expected to
        // close once the save has been answered.
        OtherVersion.settle();
        assertTrue(page.isFinishing());

        // A one-element array lets the anonymous callback store its result, since a captured local
        // must be effectively final.
        String[] saved = new String[1];
        AccountApi.getInstance().getUserBasicInfo(new ApiCallback<BaseResponse<UserBasicInfo>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(Response<BaseResponse<UserBasicInfo>> response) {
                // response.body() is read without a null check, so an empty body would throw
                // inside the callback and leave saved[0] null.
                saved[0] = response.body().getResult().getPersonalSignature();
            }
        });
        OtherVersion.settle();
        // The text was typed with a space on each side and is expected back without them, so the
        // save path is expected to trim it.
        assertEquals("热爱生活", saved[0]);
    }
}
