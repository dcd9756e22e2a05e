package com.eldero.cx.activity;

import static com.eldero.cx.activity.OtherVersion.homePage;
import static com.eldero.cx.activity.OtherVersion.next;
import static com.eldero.cx.activity.OtherVersion.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.eldero.cx.activity.module.activity.LoginActivity;
import com.eldero.cx.activity.module.activity.LoginCodeActivity;
import com.eldero.cx.activity.module.activity.MainActivity;
import com.eldero.cx.activity.module.activity.news.ArticleDetailActivity;
import com.eldero.cx.activity.module.fragment.news.HomeNewsFragment;
import com.eldero.cx.activity.module.viewholder.PgcNewsOneHolder;
import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Follows the app by touch from the first start's splash on a 360x740 dp phone (1080x2220 px): the guide, the main screen's
 * agreement, its five tabs, the sign-in from the mine tab to the code page, and a news row to its article. At each screen and
 * dialog, every shown control (clickable with an id) and every text must have a size, lie in the window unless something
 * scrolls it, and take a tap at its centre. -Dwalk.print=true prints each view's place and size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi", shadows = PhoneWalkTest.PlatformViewAnimator.class)
public class PhoneWalkTest {
    private static final int W = 1080, H = 2220;
    private final StringBuilder faults = new StringBuilder();
    private final Set<Dialog> seen = new HashSet<>();

    @Test
    public void fromTheSplashEachControlHasASizeLiesInTheWindowAndTakesATouch() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SPUtil.saveHost("[\"" + server.url() + "\"]");
            SPUtil.setShowAgreement(false); // a first start
            AdCache.setAgreementShown(false);
            AdCache.setGuideShown(false);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            settle();
            touch(walk("splash", splash), splash.findViewById(R.id.tv_start_app));
            MainActivity main = next(splash, MainActivity.class);
            walk("main", main);
            for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
                if (d.isShowing() && OtherVersion.texts(d.getWindow().getDecorView()).contains("同意并继续|")) {
                    touch("agreement", withText(d.getWindow().getDecorView(), "同意并继续"));
                }
            }
            assertTrue(AdCache.isAgreed());
            settle();
            TabWidget tabs = main.findViewById(android.R.id.tabs);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                touch("main", tabs.getChildTabViewAt(i));
                settle();
                walk("tab " + i, main);
            }
            touch("tab 4", main.findViewById(R.id.tv_logout));
            LoginActivity login = next(main, LoginActivity.class);
            walk("login", login);
            ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
            touch("login", login.findViewById(R.id.ll_check_box));
            touch("login", login.findViewById(R.id.tv_code));
            for (int i = 0; i < 10 && shadowOf(login).peekNextStartedActivity() == null; i++) settle();
            walk("code", next(login, LoginCodeActivity.class));

            touch("main", tabs.getChildTabViewAt(0));
            settle();
            RecyclerView list = homePage(main, HomeNewsFragment.class).rcList;
            layOut(list);
            PgcNewsOneHolder row = null;
            for (int i = 0; row == null && i < list.getChildCount(); i++) {
                if (list.getChildViewHolder(list.getChildAt(i)) instanceof PgcNewsOneHolder) {
                    row = (PgcNewsOneHolder) list.getChildViewHolder(list.getChildAt(i));
                }
            }
            assertNotNull("no news row", row);
            touch("tab 0", row.rlItemOne);
            walk("article", next(main, ArticleDetailActivity.class));
        } finally {
            server.stop();
            settle(); // a request still out fails within this test, not in the next one
        }
        assertEquals("", faults.toString());
    }

    /** Checks the activity's window and each dialog shown since the last look, and closes a dialog by its close mark; returns the screen's name. */
    private String walk(String screen, Activity activity) {
        check(screen, layOut(activity.getWindow().getDecorView()), null);
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (d.isShowing() && seen.add(d)) {
                String name = screen + " " + d.getClass().getSimpleName();
                check(name, layOut(d.getWindow().getDecorView()), null);
                View close = d.findViewById(R.id.iv_close) != null ? d.findViewById(R.id.iv_close) : withText(d.getWindow().getDecorView(), "×");
                if (close != null) touch(name, close);
            }
        }
        return screen;
    }

    /** Checks v and what it holds; inside something that scrolls, clip is what of it shows (its place is not a fault then). */
    private void check(String screen, View v, Rect clip) {
        if (v.getVisibility() != View.VISIBLE) return;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        boolean text = v instanceof TextView && ((TextView) v).getText().length() > 0;
        if ((v.isClickable() && v.getId() != View.NO_ID) || text) {
            String where = screen + ": " + v.getClass().getSimpleName() + " " + name(v) + " at " + at[0] + "," + at[1]
                    + " " + v.getWidth() + "x" + v.getHeight() + ": ";
            if (Boolean.getBoolean("walk.print")) System.out.println(where + (text ? ((TextView) v).getText() : ""));
            int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
            if (v.getWidth() <= 0 || v.getHeight() <= 0) {
                faults.append(where).append("0 px\n");
            } else if (clip == null && (at[0] < 0 || at[1] < 0 || at[0] + v.getWidth() > W || at[1] + v.getHeight() > H)) {
                faults.append(where).append("off the screen\n");
            } else if (v.isClickable() && (clip == null || clip.contains(x, y)) && !takes(v, x, y)) {
                faults.append(where).append("not reached\n");
            }
        }
        if (v instanceof ScrollView || v instanceof NestedScrollView || v instanceof HorizontalScrollView || v instanceof RecyclerView
                || v instanceof AbsListView || v instanceof ViewPager || v instanceof ViewPager2 || v instanceof WebView) {
            Rect shown = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
            clip = shown.intersect(clip == null ? new Rect(0, 0, W, H) : clip) ? shown : new Rect();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            check(screen, ((ViewGroup) v).getChildAt(i), clip);
        }
    }

    /** Whether a tap at x,y reaches the view: the visible clickable view that Android hands it to is the view or inside it. */
    private static boolean takes(View v, int x, int y) {
        for (View hit = hit(v.getRootView(), x, y); hit != null; hit = hit.getParent() instanceof View ? (View) hit.getParent() : null) {
            if (hit == v) return true;
        }
        return false;
    }

    /** As a window dispatches a tap: children from the last drawn to the first, the deepest clickable one holding the point. */
    private static View hit(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE || !inView(v, x, y)) return null;
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View taken = hit(((ViewGroup) v).getChildAt(i), x, y);
            if (taken != null) return taken;
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private static boolean inView(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight()).contains(x, y);
    }

    /** A finger's tap at the view's centre, in its window laid out as the phone; fails when the tap can't reach it. */
    private void touch(String screen, View v) {
        View root = layOut(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
        assertTrue(faults + screen + ": " + name(v) + " at " + x + "," + y + " not reached by a touch", inView(root, x, y) && takes(v, x, y));
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View layOut(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, W, H);
        return root;
    }

    private static View withText(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    /** Robolectric's ViewAnimator shadow divides by the child count, so an empty marquee throws when it flips: the platform's code runs instead. */
    @Implements(ViewAnimator.class)
    public static class PlatformViewAnimator extends ShadowViewGroup {
    }

    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException noName) {
            return "-";
        }
    }
}
