package com.eldero.cx.activity.module.activity.points;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.TextView;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import retrofit2.Response;

/** A points-mall item exchanged from its detail page: stock and the user's points go down at the backend. */
@RunWith(RobolectricTestRunner.class)
public class PointsMallDetailActivityTest {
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
    public void anItemExchangedCostsItsPoints() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointsMallDetailActivity.class)
                .putExtra("key_id", "pg1").putExtra("key_num", 300);
        Activity detail = Robolectric.buildActivity(PointsMallDetailActivity.class, intent).setup().get();
        OtherVersion.settle();
        assertEquals("剩余：20", ((TextView) detail.findViewById(R.id.tv_num)).getText().toString());

        detail.findViewById(R.id.tv_exchange).performClick();
        shownDialog(detail).findViewById(R.id.tv_ok).performClick();
        OtherVersion.settle();
        assertEquals("剩余：19", ((TextView) detail.findViewById(R.id.tv_num)).getText().toString());

        String[] points = new String[1];
        FastNetWork.getInstance().getPersonalDistributablePoints(new ResponseCallBack<BaseResponse<String>>(detail) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                points[0] = response.body().getResult();
            }

            @Override
            public void onFailed(String message, int code) {
            }

            @Override
            public void onNetworkError(String code) {
            }
        });
        OtherVersion.settle();
        assertEquals("100", points[0]);
    }

    /** The dialog that this activity shows now. */
    private static Dialog shownDialog(Activity activity) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.getContext() instanceof ContextWrapper
                    && ((ContextWrapper) d.getContext()).getBaseContext() == activity) {
                return d;
            }
        }
        throw new AssertionError("no dialog shown by " + activity);
    }
}
