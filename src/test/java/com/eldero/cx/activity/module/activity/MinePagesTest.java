/*
 * Checks pages reached from the Mine tab against a fresh BackendServer saved as the host, with
 * UserManager cleared so each test starts logged out unless it calls MineJobsTest.login. Tests
 * poll with await for changes the backend drives and force RecyclerView layout through laidOut so
 * view holders exist before they are read. idleFor keeps the main looper running for real time so
 * work finishing off the main thread can post its results.
 */
package com.eldero.cx.activity.module.activity;

import static com.eldero.cx.activity.module.activity.LoginJobsTest.await;
import static com.eldero.cx.activity.module.activity.MineJobsTest.openTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.activity.zxing.ZxingActivity;
import com.eldero.cx.activity.module.activity.zxing.ZxingResultActivity;
import com.eldero.cx.activity.module.adapter.CustomerServiceAdapter;
import com.eldero.cx.activity.module.adapter.NotifySortAdapter;
import com.eldero.cx.activity.module.dialog.PasswordDialog;
import com.eldero.cx.activity.module.fragment.MineFragment;
import com.eldero.cx.activity.module.model.CustomerServiceBean;
import com.eldero.cx.activity.module.viewholder.CustomerServiceHolder;
import com.eldero.cx.activity.module.viewholder.NotifySortHolder;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Mine: the pages it opens - messages, settings and about, phone and online service, QR scan - and its logged-out state. */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        // Clearing the stored user keeps a login from an earlier test out of this one.
        UserManager.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loggedOutTheMineTabOffersTheLoginPage() throws Exception {
        MineFragment mine = openTab(4, MineFragment.class);
        // Logged out, the nickname reads 未登录 and the same button leads to LoginActivity.
        assertEquals("未登录", mine.tvNickname.getText().toString());
        mine.tvLogout.performClick();
        Intent next = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aMessageOpenedIsShownReadAndTheBackendKeepsItRead() throws Exception {
        MineJobsTest.login(server, "13800000001");
        NotifyBaseActivity page = Robolectric.setupActivity(NotifyBaseActivity.class);
        NotifySortAdapter list = (NotifySortAdapter) page.rcvList.getAdapter();
        // Waits for the one notice seeded for this user.
        await(() -> list.getData().size() == 1 ? true : null);
        // With one notice in the data, its row sits at adapter position 1.
        NotifySortHolder row = (NotifySortHolder) laidOut(page.rcvList).findViewHolderForAdapterPosition(1);
        assertEquals("老街坊", row.tvName.getText().toString());
        // The dot marks the notice as unread.
        assertEquals(View.VISIBLE, row.viewDot.getVisibility());
        row.itemView.performClick();
        // The holder is looked up again after a fresh layout, as the click may rebind the row.
        row = (NotifySortHolder) laidOut(page.rcvList).findViewHolderForAdapterPosition(1);
        assertEquals(View.GONE, row.viewDot.getVisibility());

        // Gives the read mark a second to reach the backend before a new page reloads the list.
        idleFor(1000);
        NotifyBaseActivity again = Robolectric.setupActivity(NotifyBaseActivity.class);
        NotifySortAdapter reloaded = (NotifySortAdapter) again.rcvList.getAdapter();
        await(() -> reloaded.getData().size() == 1 ? true : null);
        // Status 1 in the reloaded data shows the backend kept the read mark, not only the first
        // page's row.
        assertEquals(1, reloaded.getData().get(0).getStatus());
        // the 评论 tab lists the comment notices: none
        com.eldero.cx.activity.OtherVersion.tapOn(again.rlComment);
        // The comment tab reuses the same adapter, which empties because there are no comment
        // notices.
        await(() -> reloaded.getData().isEmpty() ? true : null);
    }

    @Test
    public void aCertifiedUserCancelsTheCertificationWithTheCodeSentToThePhone() throws Exception {
        MineJobsTest.login(server, "13800000001");
        GradeActivity page = Robolectric.setupActivity(GradeActivity.class);
        // This account is seeded as certified.
        assertEquals("已实名认证", page.tvGrade.getText().toString());
        page.tvCancel.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        String code = await(() -> server.smsCode("13800000001"));
        // As with account closing, the form's child 1 takes the code and child 3 submits it.
        Dialog verify = await(() -> ShadowDialog.getLatestDialog() instanceof PasswordDialog ? ShadowDialog.getLatestDialog() : null);
        ViewGroup form = (ViewGroup) ((ViewGroup) verify.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(code);
        form.getChildAt(3).performClick();
        await(() -> page.isFinishing() ? true : null);
        // authSign goes back to 0 once the certification is cancelled.
        assertEquals(0, UserManager.userInfo.getAuthSign());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void settingsOpenAboutWithTheAppsVersion() {
        SetActivity settings = Robolectric.setupActivity(SetActivity.class);
        OtherVersion.tapOn(settings.rlAbout);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutOrRecommendActivity.class.getName(), next.getComponent().getClassName());
        AboutOrRecommendActivity about = Robolectric.buildActivity(AboutOrRecommendActivity.class, next).setup().get();
        // The About page shows the app's version name in tvVersionName on setup.
        assertEquals("1.0", about.tvVersionName.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theOnlineServiceAnswersTheQuestionPicked() throws Exception {
        PhoneServiceActivity phone = Robolectric.setupActivity(PhoneServiceActivity.class);
        OtherVersion.tapOn(phone.rlCustomerService);
        Intent next = shadowOf(phone).getNextStartedActivity();
        assertEquals(CustomerServiceActivity.class.getName(), next.getComponent().getClassName());
        CustomerServiceActivity chat = Robolectric.buildActivity(CustomerServiceActivity.class, next).setup().get();
        CustomerServiceAdapter messages = (CustomerServiceAdapter) chat.rcvList.getAdapter();
        // Waits for the welcome message, the chat's only item at the start.
        await(() -> messages.getItemCount() == 1 ? true : null);
        CustomerServiceHolder welcome = (CustomerServiceHolder) laidOut(chat.rcvList).findViewHolderForAdapterPosition(0);
        // Picking the first question adds two messages, making three; the one at position 2 holds
        // its sub-questions.
        laidOut(welcome.rcvListQuestion).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(3, messages.getItemCount());
        CustomerServiceHolder group = (CustomerServiceHolder) laidOut(chat.rcvList).findViewHolderForAdapterPosition(2);
        laidOut(group.rcvListQuestionSon).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The answer to the picked sub-question is the last item in the adapter's data.
        CustomerServiceBean answer = messages.getData().get(messages.getItemCount() - 1);
        assertEquals("请确认手机号正确，稍后重试。", answer.getAnswer());
    }

    @Test
    public void aScannedTextIsShownOnTheResultPage() {
        ZxingActivity scan = Robolectric.buildActivity(ZxingActivity.class, new Intent().putExtra("key_type", 0)).setup().get();
        // What the camera fragment reports once it has decoded a code.
        scan.onAnalyzeSuccess(null, "长兴公交卡 NO.0001");
        // The scan starts the result page; building it from that intent shows what text it
        // received.
        Intent next = shadowOf(scan).getNextStartedActivity();
        ZxingResultActivity result = Robolectric.buildActivity(ZxingResultActivity.class, next).setup().get();
        assertEquals("长兴公交卡 NO.0001", result.tvResult.getText().toString());
    }

    /**
     * Runs pending main-thread work, then measures and lays out the list at 480 by 1600 px so
     * RecyclerView creates holders for visible positions; without a layout
     * findViewHolderForAdapterPosition finds none.
     */
    static RecyclerView laidOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /**
     * Idles the main looper every 20 ms until ms of wall time pass; for 1000 that is about fifty
     * rounds.
     */
    static void idleFor(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
