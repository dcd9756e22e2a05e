package com.eldero.cx.activity.module.activity.takeaway;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.network.FastNetWorkTakeaway;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The takeaway home against the backend replacement: its categories, then its shops by sales. */
@RunWith(RobolectricTestRunner.class)
public class TakeawayMainActivityTest {
    private BackendServer server;

    @Before
    public void start() {
        server = BackendServer.start();
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        // The client keeps the host it was built with; build it against this test's backend.
        FastNetWorkTakeaway.instance = null;
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void homeShowsTopCategoriesAndSortsShopsBySales() throws Exception {
        Activity home = Robolectric.buildActivity(TakeawayMainActivity.class).setup().get();
        OtherVersion.settle();
        String shown = OtherVersion.texts(home.getWindow().getDecorView(), home.findViewById(R.id.rcv_list));
        assertTrue(shown, shown.contains("美食|") && shown.contains("生鲜|") && shown.contains("特产|") && !shown.contains("小吃"));

        home.findViewById(R.id.rl_volume).performClick();
        OtherVersion.settle();
        shown = OtherVersion.texts(home.getWindow().getDecorView(), home.findViewById(R.id.rcv_list));
        int fresh = shown.indexOf("邻里生鲜"), noodles = shown.indexOf("老字号面馆"), local = shown.indexOf("本地特产馆");
        assertTrue(shown, fresh >= 0 && fresh < noodles && noodles < local);
    }
}
