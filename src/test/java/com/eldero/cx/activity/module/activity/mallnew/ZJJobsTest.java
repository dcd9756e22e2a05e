/*
 * Robolectric tests cover the 指尖 tab, its notice list and the scan-to-pay pages, each against a
 * new BackendServer with PHONE logged in through MineJobsTest.login. Most tests open tab 2 with
 * openTab and then read the ZJBaseFragment's list adapter, whose header view holds the balances,
 * the functions grid and the pay-code entry. Backend answers arrive asynchronously. For that
 * reason, checks go through await with a supplier that yields null until its condition holds, and
 * the value it returns is used as the awaited result. The payment tests build ZJPaymentActivity
 * from an intent carrying key_qr and ZJPaymentSMSActivity from one carrying key_phone.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import static com.eldero.cx.activity.OtherVersion.settle;
import static com.eldero.cx.activity.OtherVersion.tapOn;
import static com.eldero.cx.activity.module.activity.LoginJobsTest.await;
import static com.eldero.cx.activity.module.activity.MineJobsTest.openTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.module.activity.MineJobsTest;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.zxing.ZxingActivity;
import com.eldero.cx.activity.module.dialog.QrCodeDialog;
import com.eldero.cx.activity.module.fragment.mallnew.ZJBaseFragment;
import com.eldero.cx.activity.module.model.ZJMessageBean;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** 指尖: a certified user's card home, its notices, and scan-to-pay with its SMS check. */
@RunWith(RobolectricTestRunner.class)
public class ZJJobsTest {
    /**
     * The same number is used to log in and, in the SMS test, to ask the server which code it
     * sent.
     */
    private static final String PHONE = "13800000001";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        MineJobsTest.login(server, PHONE);
    }

    @After
    public void tearDown() throws InterruptedException {
        server.stop();
        settle(); // a request still out fails within this test, not in the next one's start (its toast threw there)
    }

    @Test
    public void theCardHomeShowsTheBalancesThePayCodeAndTheNotices() throws Exception {
        ZJBaseFragment zj = openTab(2, ZJBaseFragment.class);
        // The balances, functions and pay-code entry are not list rows; they all live in the
        // adapter's header view.
        View head = ((BaseRvAdapter<?>) zj.rcvList.getAdapter()).getHeaderView();
        TextView meal = head.findViewById(R.id.tv_zj_num_left);
        // Returning null keeps await polling; the meal balance text appears only after the
        // backend's answer is bound.
        await(() -> "200.00".contentEquals(meal.getText()) ? true : null);
        assertEquals("500.00", ((TextView) head.findViewById(R.id.tv_wallet_num_left)).getText().toString());
        // The scan entry and the backend's two functions.
        RecyclerView functions = head.findViewById(R.id.rcv_function);
        await(() -> functions.getAdapter().getItemCount() == 3 ? true : null);

        // The meal card's pay code, issued by the backend.
        head.findViewById(R.id.rl_zj).performClick();
        // Both conditions are needed: the latest dialog must be a QrCodeDialog and it must still
        // be showing, which happens only after the backend issues the code.
        await(() -> ShadowDialog.getLatestDialog() instanceof QrCodeDialog && ShadowDialog.getLatestDialog().isShowing() ? true : null);

        zj.rlNotice.performClick();
        // Intents started from the fragment are recorded on its host activity, so that activity's
        // shadow is where the test looks.
        Intent next = shadowOf(zj.getActivity()).getNextStartedActivity();
        assertEquals(ZJNotifyListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTapOnTheNoticeWordOpensTheNotices() throws Exception {
        ZJBaseFragment zj = openTab(2, ZJBaseFragment.class);
        // The first child of rlNotice is the 通知 word itself, which the test asserts before tapping
        // it.
        TextView word = (TextView) zj.rlNotice.getChildAt(0);
        assertEquals("通知", word.getText().toString());
        // The word is tapped, not rlNotice clicked directly, because the test checks that a tap
        // landing on the text still opens the notice list.
        tapOn(word);
        Intent next = shadowOf(zj.getActivity()).getNextStartedActivity();
        assertEquals(ZJNotifyListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theScanOpensTheScannedMerchantPageForTheMall() throws Exception {
        // Granting camera and location up front lets the scan entry start ZxingActivity instead of
        // stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ZJBaseFragment zj = openTab(2, ZJBaseFragment.class);
        RecyclerView functions = ((BaseRvAdapter<?>) zj.rcvList.getAdapter()).getHeaderView().findViewById(R.id.rcv_function);
        await(() -> functions.getAdapter().getItemCount() == 3 ? true : null);
        // A 480x400 px layout binds the grid's rows; position 0 is the scan entry, placed before
        // the backend's two functions.
        functions.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        functions.layout(0, 0, 480, 400);
        functions.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(zj.getActivity()).getNextStartedActivity();
        // ZxingActivity is built from the very intent the click started, so it sees whatever
        // extras that click put in.
        ZxingActivity scan = Robolectric.buildActivity(ZxingActivity.class, next).setup().get();
        // What the camera fragment reports once it has decoded a code.
        scan.onAnalyzeSuccess(null, "https://merchant.example/#/store/zs1");
        Intent page = await(() -> shadowOf(scan).getNextStartedActivity());
        assertEquals(SimpleBrowserActivity.class.getName(), page.getComponent().getClassName());
        // The browser page for a scanned merchant code must carry source=zxcxmall at the end of
        // its url extra.
        assertTrue(page.getStringExtra("url").endsWith("source=zxcxmall"));
    }

    @Test
    public void theListIsToldOfTheHeaderRowThatGoesWhenTheHeaderIsCleared() throws Exception {
        ZJBaseFragment zj = openTab(2, ZJBaseFragment.class);
        BaseRvAdapter<?> news = (BaseRvAdapter<?>) zj.rcvList.getAdapter();
        // The tally starts at the adapter's count and then moves only by insert and remove
        // notifications; for example, a header plus two notices starts at 3, and a removal of 1
        // leaves 2, which matches the new count. A change reported without a range would leave the
        // tally at 3.
        int[] rows = {news.getItemCount()}; // the count that the list keeps from the adapter's notices
        news.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                rows[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                rows[0] -= count;
            }
        });
        news.setHeaderView(null);
        assertEquals(news.getItemCount(), rows[0]);
    }

    @Test
    public void aNoticeOpenedIsReadOnTheBackend() throws Exception {
        ZJNotifyListActivity page = Robolectric.setupActivity(ZJNotifyListActivity.class);
        @SuppressWarnings("unchecked")
        BaseRvAdapter<ZJMessageBean> list = (BaseRvAdapter<ZJMessageBean>) page.rcvList.getAdapter();
        // The seed has one notice, unread at first; the click below must flip its status.
        await(() -> list.getData().size() == 1 && !list.getData().get(0).isStatus() ? true : null);
        page.rcvList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // The list gets a fixed 480x800 px layout so the holder at position 0 exists to be
        // clicked.
        page.rcvList.layout(0, 0, 480, 800);
        page.rcvList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The page reloads the list once the backend has marked the notice read.
        await(() -> list.getData().size() == 1 && list.getData().get(0).isStatus() ? true : null);
    }

    @Test
    public void aCouponOfTheScannedStoreIsPickedInItsCouponArea() throws Exception {
        ZJPaymentActivity pay = Robolectric.buildActivity(ZJPaymentActivity.class,
                new Intent().putExtra("key_qr", "ZJSTORE-0001")).setup().get();
        // The couponList field stays null until the store's coupons load, so await returns only
        // once it holds a value.
        await(() -> ReflectionHelpers.getField(pay, "couponList")); // the store's coupons come after its payment info
        pay.rlCoupon.performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Measuring the sheet with an AT_MOST height lets it take its own content height; the
        // layout then uses that height so iv_click is placed and clickable.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, 480, sheet.getMeasuredHeight());
        sheet.findViewById(R.id.iv_click).performClick();
        // Picking the store's coupon shows its amount as a deduction, "- 3".
        assertEquals("- 3", pay.tvCouponSelect.getText().toString());
    }

    @Test
    public void scanToPayShowsTheStoreAndTheSmsCheckSendsACode() throws Exception {
        ZJPaymentActivity pay = Robolectric.buildActivity(ZJPaymentActivity.class,
                new Intent().putExtra("key_qr", "ZJSTORE-0001")).setup().get();
        await(() -> "老字号面馆".contentEquals(pay.tvTitle.getText()) ? true : null);
        // The store's discount and the meal card balance are bound from the same payment info as
        // the title, so they are checked only after the title shows.
        assertEquals("95折", pay.tvDiscount.getText().toString());
        assertEquals("¥200.00", pay.tvRemarksMealCard.getText().toString());

        ZJPaymentSMSActivity sms = Robolectric.buildActivity(ZJPaymentSMSActivity.class,
                new Intent().putExtra("key_phone", PHONE)).setup().get();
        // The page sends a code on entry and starts its 60 s wait; after it the button sends one again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        sms.cdbCode.performClick();
        // server.smsCode(PHONE) stays null until the backend has sent a code to that number.
        await(() -> server.smsCode(PHONE));
        assertEquals(sms.getString(R.string.psw_send_code_ok), await(ShadowToast::getTextOfLatestToast));
    }

    @Test
    public void theAmountRefusesAPasteThatIsNoNumberAndTypingReplacesTheSelection() {
        ZJPaymentActivity pay = Robolectric.buildActivity(ZJPaymentActivity.class,
                new Intent().putExtra("key_qr", "ZJSTORE-0001")).setup().get();
        pay.edInputNum.setText("12.5");
        // Appending "1.5" to "12.5" would give "12.51.5", which is no number, so the input filter
        // refuses the change and the text stays "12.5".
        pay.edInputNum.getText().append("1.5");
        assertEquals("12.5", pay.edInputNum.getText().toString());
        // "12" selected, "3" typed over it
        pay.edInputNum.getText().replace(0, 2, "3");
        // Replacing characters 0 to 2 of "12.5" with "3" gives "3.5", which the filter accepts.
        assertEquals("3.5", pay.edInputNum.getText().toString());
    }
}
