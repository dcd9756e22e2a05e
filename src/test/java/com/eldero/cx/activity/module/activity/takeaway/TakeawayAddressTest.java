/*
 * Adds a delivery address through the takeaway pages against a fresh BackendServer and checks the
 * list afterwards. The list's right title text starts the edit page, and the edit page's address
 * row starts the place picker. The picker itself is not run: its result is handed back with
 * receiveResult. After the name, phone and detail are filled and saved, the edit page finishes and
 * the list, still open, shows the new entry.
 */
package com.eldero.cx.activity.module.activity.takeaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.activity.PublishSelectAddressActivity;
import com.eldero.cx.activity.network.FastNetWorkTakeaway;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** A delivery address added from the takeaway address list, with a place from the picker, then listed. */
@RunWith(RobolectricTestRunner.class)
public class TakeawayAddressTest {
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = BackendServer.start();
        // The host is saved as a JSON array of one URL before the client is reset, so the client
        // built next uses this server.
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        // The client keeps the host it was built with; build it against this test's backend.
        FastNetWorkTakeaway.instance = null;
        // Signs in after the host is set, so sign-in goes to the same server.
        OtherVersion.signIn(server, "13800000001");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anAddressAddedIsListed() throws Exception {
        Activity list = Robolectric.buildActivity(TakeawayAddressListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TakeawayAddressListActivity.class)).setup().get();
        OtherVersion.settle();
        list.findViewById(R.id.tv_title_right).performClick();
        // The edit page is built from the intent the list started, so it gets whatever extras the
        // list put on it.
        Activity edit = Robolectric.buildActivity(TakeawayAddressEditActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        OtherVersion.tapOn(edit.findViewById(R.id.rl_address));
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(PublishSelectAddressActivity.class.getName(), pick.getComponent().getClassName());
        Intent place = new Intent().putExtra(PublishSelectAddressActivity.TAG_LOCATION_KEY, "城东街道幸福里");
        // The place comes back with RESULT_OK under TAG_LOCATION_KEY, the key the picker's own
        // class declares.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, place);
        ((EditText) edit.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) edit.findViewById(R.id.et_detail_address)).setText("3幢201室");
        // The title bar drops a second tap on its right text within 800 ms (the list's was the first).
        Thread.sleep(900);
        edit.findViewById(R.id.tv_title_right).performClick();
        OtherVersion.settle();

        assertTrue(edit.isFinishing());
        String shown = OtherVersion.texts(list.getWindow().getDecorView(), list.findViewById(R.id.rcv_list));
        // The list activity is not rebuilt; the new entry's texts appear in the order name, phone,
        // place, detail.
        assertTrue(shown, shown.contains("王小明|13800000001|城东街道幸福里|3幢201室"));
    }
}
