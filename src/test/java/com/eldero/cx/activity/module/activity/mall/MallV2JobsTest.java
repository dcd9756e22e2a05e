package com.eldero.cx.activity.module.activity.mall;

import static com.eldero.cx.activity.OtherVersion.settle;
import static com.eldero.cx.activity.OtherVersion.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The mall v2 pages' jobs (network/FastNetWorkMall) against the backend replacement, as a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MallV2JobsTest {
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = BackendServer.start();
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        // The client keeps the host it was built with; build it against this test's backend.
        FastNetWorkMall.instance = null;
        OtherVersion.signIn(server, "13800000001");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void anAddressAddedIsListed() throws Exception {
        Activity list = Robolectric.buildActivity(MallAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallAddressActivity.class).putExtra("key_type", 0)).setup().get();
        settle();
        list.findViewById(R.id.tv_title_right).performClick();
        Activity edit = Robolectric.buildActivity(MallAddressEditActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13800000002");
        edit.findViewById(R.id.rl_address).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(android.R.string.ok));
        ((EditText) edit.findViewById(R.id.et_detail_address)).setText("文一路 1 号");
        Thread.sleep(900);
        edit.findViewById(R.id.tv_title_right).performClick();
        settle();

        assertTrue(edit.isFinishing());
        String shown = texts(list.getWindow().getDecorView(), list.findViewById(R.id.rcv_list));
        assertTrue(shown, shown.contains("张三|") && shown.contains("13800000002|") && shown.contains("文一路 1 号"));
    }

    /** Clicks the first view showing the text. */
    static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
