/*
 * Walks the points mall pages for a signed-in user against a BackendServer: the goods list, an
 * item's detail with its two-dialog exchange, the exchange records, and an order page started by
 * id. Pages are reached by tapping a row or button and then taking the started activity with
 * OtherVersion.next. Dialogs are found through shownDialog, not kept by reference. Balance and
 * stock are read before and after the exchange, so each test relies on the fresh server signIn
 * starts.
 */
package com.eldero.cx.activity.module.activity.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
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

/** The points mall as its pages lead: the goods list, an item's detail and exchange, the exchange records. */
@RunWith(RobolectricTestRunner.class)
public class PointsMallJobsTest {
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
    public void anItemExchangedFromTheListShowsItsOrderAndCostsItsPoints() throws Exception {
        PointsMallActivity mall = openMall();
        // The user starts with 300 points; after the exchange the same field reads 100, so the
        // item costs 200.
        assertEquals("300", mall.tvScore.getTextView().getText().toString());
        // Text unused; the call runs before the first row's holder is looked up by position.
        OtherVersion.texts(mall.getWindow().getDecorView(), mall.rcList);
        mall.rcList.findViewHolderForAdapterPosition(0).itemView.performClick();

        PointsMallDetailActivity detail = OtherVersion.next(mall, PointsMallDetailActivity.class);
        assertEquals("剩余：20", detail.tvNum.getText().toString());
        // Exchange opens a confirm dialog. Its tv_ok makes the exchange, after which stock drops
        // from 20 to 19 and a second dialog shows whose tv_ok opens the order page.
        detail.tvExchange.performClick();
        shownDialog(detail).findViewById(R.id.tv_ok).performClick();
        OtherVersion.settle();
        assertEquals("剩余：19", detail.tvNum.getText().toString());
        shownDialog(detail).findViewById(R.id.tv_ok).performClick();

        PointsExchangeSuccessActivity order = OtherVersion.next(detail, PointsExchangeSuccessActivity.class);
        assertEquals("定制帆布袋", order.tvTitle.getText().toString());
        assertEquals("200", order.tvScore.getText().toString());
        assertEquals("（待核销）", order.tvState.getText().toString());
        // The list page still open underneath shows the new balance: 300 minus 200 is 100.
        assertEquals("100", mall.tvScore.getTextView().getText().toString());
    }

    @Test
    public void exchangeRecordsOpenAnOrderFromTheBackend() throws Exception {
        PointsMallActivity mall = openMall();
        mall.titleBar.tvTitleRight.performClick();

        PointsMallExchangeActivity records = OtherVersion.next(mall, PointsMallExchangeActivity.class);
        String shown = OtherVersion.texts(records.getWindow().getDecorView(), records.rcList);
        assertTrue(shown, shown.contains("定制帆布袋|200积分|2026-12-10 09:30:00|已核销|"));
        // Row 1 is tapped, not row 0; the order page then shows that record's time and its 已核销
        // state.
        records.rcList.findViewHolderForAdapterPosition(1).itemView.performClick();

        PointsExchangeSuccessActivity order = OtherVersion.next(records, PointsExchangeSuccessActivity.class);
        assertEquals("2026-12-10 09:30:00", order.tvTimeText.getText().toString());
        assertEquals("（已核销）", order.tvState.getText().toString());
    }

    @Test
    public void anOrderTheBackendDoesNotHaveOpensNoGoodsFromItsRow() throws Exception {
        // A bare Activity hosts the start call, so the order page is reached only through start
        // with an id, ex9, that the backend does not hold.
        Activity host = Robolectric.setupActivity(Activity.class);
        PointsExchangeSuccessActivity.start(host, "ex9", 1);
        PointsExchangeSuccessActivity order = OtherVersion.next(host, PointsExchangeSuccessActivity.class);
        order.rlGoods.performClick();
        // Tapping the goods row of such an order starts nothing.
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    /** The list as the detail page's fail dialog starts it: with no points given, so it asks the backend. */
    private static PointsMallActivity openMall() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointsMallActivity.class).putExtra("key_num", -1);
        PointsMallActivity mall = Robolectric.buildActivity(PointsMallActivity.class, intent).setup().get();
        // Settles so the balance and goods from the backend are shown before the mall is returned.
        OtherVersion.settle();
        return mall;
    }

    /** The dialog that this activity shows now. */
    private static Dialog shownDialog(Activity activity) {
        // Dialogs are walked from the last shown back, so when several are up the newest one still
        // showing for this activity wins.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            // A dialog's context must wrap this activity, compared by identity, so dialogs of
            // other activities and dismissed ones are skipped.
            if (d.isShowing() && d.getContext() instanceof ContextWrapper
                    && ((ContextWrapper) d.getContext()).getBaseContext() == activity) {
                return d;
            }
        }
        // Fails the test when nothing matches instead of returning null.
        throw new AssertionError("no dialog shown by " + activity);
    }
}
