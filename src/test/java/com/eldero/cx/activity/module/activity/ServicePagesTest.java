/*
 * Checks the service setting page, the 浙里办 list and the more page against a fresh BackendServer
 * signed in as one seeded account. Before each test both network clients drop their cached
 * instance so they rebuild against the new host; FastNetWorkAES's instance is reset through
 * reflection. Tests settle, read list text through texts(), and use find to locate a label so its
 * parent row can be clicked.
 */
package com.eldero.cx.activity.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.fragment.ServiceZLBFragment;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.FastNetWorkAES;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;


/** The old services pages against the backend replacement: the set page saves a choice; 浙里办 lists its services; the more page its groups. */
@RunWith(RobolectricTestRunner.class)
public class ServicePagesTest {
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = BackendServer.start();
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        // The clients keep the host they were built with; build them against this test's backend.
        FastNetWork.instance = null;
        ReflectionHelpers.setStaticField(FastNetWorkAES.class, "instance", null);
        OtherVersion.signIn(server, "13800000001");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aServiceAddedInEditModeIsSavedAsCommon() throws Exception {
        Activity page = Robolectric.buildActivity(ServiceSetActivity.class).setup().get();
        OtherVersion.settle();
        RecyclerView mine = page.findViewById(R.id.rv_service_user);
        RecyclerView all = page.findViewById(R.id.rv_service);
        // The seeded common services, in order.
        assertEquals("社保查询|公交查询|", OtherVersion.texts(mine, mine));
        assertTrue(OtherVersion.texts(all, all), OtherVersion.texts(all, all).contains("出行|公交查询|停车缴费|"));

        // The right title text enters edit mode; texts() runs again so the rows are bound before
        // find looks for one.
        page.findViewById(R.id.tv_title_right).performClick();
        OtherVersion.texts(all, all);
        ((View) find(all, "停车缴费").getParent()).performClick();
        // The title bar drops a second tap on its right text within 800 ms.
        Thread.sleep(900);
        // The second tap leaves edit mode, saves the choice and finishes the page.
        page.findViewById(R.id.tv_title_right).performClick();
        OtherVersion.settle();

        assertTrue(page.isFinishing());
        // A fresh page reads the common list back from the backend.
        Activity again = Robolectric.buildActivity(ServiceSetActivity.class).setup().get();
        OtherVersion.settle();
        mine = again.findViewById(R.id.rv_service_user);
        assertEquals("社保查询|公交查询|停车缴费|", OtherVersion.texts(mine, mine));
    }

    @Test
    public void withTheCommonServicesNotLoadedEditIsNotEntered() throws Exception {
        // Port 1 on localhost refuses the connection, so the common services do not load.
        SPUtil.saveHost("[\"http://127.0.0.1:1/\"]");
        FastNetWork.instance = null;
        ServiceSetActivity page = Robolectric.buildActivity(ServiceSetActivity.class).setup().get();
        OtherVersion.settle();
        page.findViewById(R.id.tv_title_right).performClick();
        // With no common services loaded, the edit tap leaves editing false.
        assertFalse(page.editing);
    }

    @Test
    public void zlbListsPersonalServicesAndOpensOne() throws Exception {
        Activity page = Robolectric.buildActivity(ZLBMoreActivity.class).setup().get();
        OtherVersion.settle();
        View root = page.getWindow().getDecorView();
        // The extra texts() pass and settle let the tab pages get their views and data before the
        // fragments are searched.
        OtherVersion.texts(root, root);
        OtherVersion.settle();
        // The first tab's page (个人).
        View personal = null;
        for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            // The 个人 tab is picked by its key_title argument, not by position.
            if (f instanceof ServiceZLBFragment && "个人".equals(f.requireArguments().getString("key_title"))) personal = f.getView();
        }
        String shown = OtherVersion.texts(personal, personal.findViewById(R.id.rcv_list));
        assertTrue(shown, shown.contains("社保医疗|社保缴费查询|医保电子凭证|户籍证件|居住证申领|"));
        // Business services belong to another tab.
        assertFalse(shown, shown.contains("企业设立登记"));

        ((View) find(personal, "居住证申领").getParent()).performClick();
        // The start is recorded on the application, where this row's page launch is seen.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The url extra is the server's url followed by the service's path.
        assertEquals(server.url() + "page/zlb/juzhu", opened.getStringExtra("url"));
    }

    @Test
    public void theMorePageListsTheGroups() throws Exception {
        ServiceMoreActivity more = Robolectric.buildActivity(ServiceMoreActivity.class).setup().get();
        OtherVersion.settle();
        String shown = OtherVersion.texts(more.rcvList, more.rcvList);
        assertTrue(shown, shown.contains("社保|社保查询|出行|公交查询|停车缴费|"));
        // getRealCount counts the banner's own items, two here.
        assertEquals(2, more.bannerView.getRealCount());
    }

    /**
     * Searches depth-first for the first TextView whose text equals text, returning null when none
     * matches.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
