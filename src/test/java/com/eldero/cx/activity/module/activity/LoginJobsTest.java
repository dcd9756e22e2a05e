/*
 * Runs the login pages against a BackendServer started for each test, with its URL saved as the
 * only host, and stopped after. A blank phone gets the empty-account toast. After agreeing,
 * requesting a code opens the code page, where a wrong code leaves the user logged out and the
 * server's own code logs in as that phone. A number edited between two code requests is the one
 * handed to the code page. A user not yet certified is offered a dialog that leads to
 * GradeActivity, and the login page finishes once the code page returns RESULT_OK. await polls the
 * main looper because the backend's answers do not all arrive within one idle.
 */
package com.eldero.cx.activity.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.cx.activity.weights.VerCodeInputView;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * Login: the phone page sends a code to the number and opens the code page; only the code that the
 * backend sent logs the user in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * The number whose code is read back from the server with smsCode and compared with the
     * logged-in user.
     */
    private static final String PHONE = "13800000001";
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        // The host is stored as a JSON array holding one URL, so every request of the test goes to
        // this server.
        SPUtil.saveHost("[\"" + server.url() + "\"]");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anEmptyPhoneIsRefused() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("   ");
        login.findViewById(R.id.tv_code).performClick();
        // The toast is shown through the main looper, so it is idled before the latest toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The phone is three spaces, so whitespace alone must count as an empty account.
        assertEquals(login.getString(R.string.core_login_empty_account), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The screen size and density are fixed for this test, which taps the agreement text through
     * tapOn.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void onlyTheCodeSentToThePhoneLogsIn() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ArrayList<View> agree = new ArrayList<>();
        // findViewsWithText collects the views whose text contains the phrase; the first match is
        // the one tapped.
        login.getWindow().getDecorView().findViewsWithText(agree, "我已阅读并同意", View.FIND_VIEWS_WITH_TEXT);
        OtherVersion.tapOn(agree.get(0));
        login.findViewById(R.id.tv_code).performClick();
        // Waits until the code request has answered and the code page has been started.
        Intent next = await(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(LoginCodeActivity.class.getName(), next.getComponent().getClassName());

        LoginCodeActivity page = Robolectric.buildActivity(LoginCodeActivity.class, next).setup().get();
        // Child 1 of the code input view is the EditText that takes the code.
        EditText code = (EditText) ((VerCodeInputView) page.findViewById(R.id.vciv_code)).getChildAt(1);
        code.setText("000000");
        // The wrong code gets a second and an idle to be answered, so the check below is not
        // passed just because nothing has run yet.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserManager.isLoggedIn());

        // The code the server sent to this phone, the only one that should log in.
        code.setText(server.smsCode(PHONE));
        // The supplier gives null until the user is logged in, which keeps await polling.
        await(() -> UserManager.isLoggedIn() ? true : null);
        assertEquals(PHONE, UserManager.userInfo.getPhone());
    }

    @Test
    public void theNumberEditedBeforeAgreeingGetsTheCode() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        EditText phone = login.findViewById(R.id.et_phone);
        phone.setText("13800000003");
        // Each later tap comes a full second after the one before, so the repeat-tap guard does
        // not swallow it.
        Thread.sleep(1000); // past the double-tap guard
        login.findViewById(R.id.tv_code).performClick();
        // The first tap, without the agreement, shows a dialog; it is dismissed so the number can
        // still be changed.
        ShadowDialog.getLatestDialog().dismiss();
        phone.setText(PHONE);
        Thread.sleep(1000);
        login.findViewById(R.id.tv_code).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = await(() -> shadowOf(login).getNextStartedActivity());
        // The code page must carry the edited number, not the one typed before the first tap.
        assertEquals(PHONE, next.getStringExtra("key_phone"));
    }

    @Test
    public void aUserNotYetCertifiedIsOfferedTheCertificationAfterLogin() throws Exception {
        String phone = "13800000002";
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        // Ticking the box agrees up front, so the code request goes out without an agreement
        // dialog.
        login.findViewById(R.id.ll_check_box).performClick();
        login.findViewById(R.id.tv_code).performClick();
        Intent next = await(() -> shadowOf(login).getNextStartedActivity());
        LoginCodeActivity page = Robolectric.buildActivity(LoginCodeActivity.class, next).setup().get();
        ((EditText) ((VerCodeInputView) page.findViewById(R.id.vciv_code)).getChildAt(1)).setText(server.smsCode(phone));
        // Returns the dialog's OK button once a dialog is showing; until then null keeps await
        // polling.
        View grade = await(() -> {
            Dialog offer = ShadowDialog.getLatestDialog();
            return offer != null && offer.isShowing() ? offer.findViewById(R.id.btn_dialog_ok) : null;
        });
        grade.performClick();
        assertEquals(GradeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
        // RESULT_OK is fed back to the login page as the code page's result, which must make it
        // finish too.
        shadowOf(login).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    /** Runs the main looper until the value is there (10 s at most). */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        // The 10 s deadline is measured against the wall clock, as the answers do not follow the
        // looper's clock.
        long end = System.currentTimeMillis() + 10000;
        T v;
        // Each poll idles the looper, then sleeps 20 ms, so the loop runs about 500 times at most.
        while ((v = value.get()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A value still null at the deadline fails the test instead of returning null to the
        // caller.
        if (v == null) {
            throw new AssertionError("no answer from the backend");
        }
        return v;
    }
}
