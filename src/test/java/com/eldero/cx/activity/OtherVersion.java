package com.eldero.cx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.eldero.cx.activity.module.activity.LoginActivity;
import com.eldero.cx.activity.module.activity.LoginCodeActivity;
import com.eldero.cx.activity.module.activity.MainActivity;
import com.eldero.cx.activity.module.fragment.news.HomeBaseFragment;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.cx.activity.weights.VerCodeInputView;
import com.eldero.stub.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Helpers of the other-version screens' tests: sign-in, waiting for the backend, the texts shown. */
public final class OtherVersion {

    /** Signs the phone's user in as the app does: the login page sends the code, the code page logs in with it. */
    public static void signIn(BackendServer server, String phone) throws InterruptedException {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.ll_check_box).performClick();
        login.findViewById(R.id.tv_code).performClick();
        for (int i = 0; i < 200 && shadowOf(login).peekNextStartedActivity() == null; i++) idle();
        LoginCodeActivity page = Robolectric.buildActivity(LoginCodeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) ((VerCodeInputView) page.findViewById(R.id.vciv_code)).getChildAt(1)).setText(server.smsCode(phone));
        for (int i = 0; i < 200 && !UserManager.isLoggedIn(); i++) idle();
        if (!page.isFinishing()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel).performClick(); // not now: the certification offer
        }
        ShadowToast.reset(); // the tests read their own toasts
    }

    /** Starts the backend replacement as the host, with FastNetWork built against it, and signs the phone's user in. */
    public static BackendServer signedIn(String phone) throws InterruptedException {
        BackendServer server = BackendServer.start();
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        FastNetWork.instance = null;
        signIn(server, phone);
        return server;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** A returning user's start: the splash caches the start data (its ads too) and its boot ad counts down to the main screen. */
    public static MainActivity mainFromTheSplash() throws InterruptedException {
        AdCache.setGuideShown(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 10 && shadowOf(splash).peekNextStartedActivity() == null; i++) settle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        settle();
        return main;
    }

    /** The home tab's page of that type, as the main screen's home pager holds it. */
    public static <T extends Fragment> T homePage(MainActivity main, Class<T> type) {
        T found = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeBaseFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page)) found = type.cast(page);
                }
            }
        }
        assertNotNull(found);
        return found;
    }

    /** Builds the page that the activity started last, from the intent it started, and waits for its answers. */
    public static <T extends Activity> T next(Activity from, Class<T> page) throws InterruptedException {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), started.getComponent().getClassName());
        T opened = Robolectric.buildActivity(page, started).setup().get();
        settle();
        return opened;
    }

    /** The texts shown under root, once the list has laid out its rows. */
    public static String texts(View root, View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return texts(root);
    }

    /** The texts whose lines show whole inside box (cut or squeezed ones left out), its window laid out at 1080x1920. */
    public static String textsInside(View box) {
        layOutAsAPhone(box);
        return textsInside(box, box);
    }

    /** Lays out the view's window as a 1080x1920 phone and returns it. */
    public static View layOutAsAPhone(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** A finger's tap at the centre of the view, dispatched to its window laid out at 1080x1920 (a view 0 pixels big takes none). */
    public static void tapOn(View view) {
        View root = layOutAsAPhone(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String textsInside(View v, View box) {
        int[] at = new int[2], in = new int[2];
        v.getLocationInWindow(at);
        box.getLocationInWindow(in);
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.isShown() && v.getHeight() >= ((TextView) v).getLineHeight()
                && at[1] >= in[1] && at[1] + v.getHeight() <= Math.min(in[1] + box.getHeight(), 1920)) {
            b.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(textsInside(((ViewGroup) v).getChildAt(i), box));
        }
        return b.toString();
    }

    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.isShown()) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
