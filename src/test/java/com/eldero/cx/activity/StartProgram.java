/*
 * Runs the app from its launcher intent with the backend replacement saved as the host, then walks
 * through it: splash, guide button, main screen, agreement dialog, then each tab. It prints what
 * each screen holds and asserts nothing. The open helper builds each activity from the intent the
 * previous one started. The settle helper pumps the main looper in real time so backend callbacks
 * land before the next read. The dump, texts, click and find helpers are depth-first walks over a
 * view tree.
 */
package com.eldero.cx.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eldero.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app's start (README): runs the program under Robolectric as Android starts it - the
 * Application and the launcher activity come from the manifest - with the backend replacement
 * running and saved as the host, follows the app's own navigation (splash, its guide, main, each
 * tab) and prints what each screen shows. Run: mvn -o -q test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {
    @Test
    public void start() throws Exception {
        // The server starts before the host is saved, because the saved value carries its URL; the
        // finally block stops it even when an early return or an exception ends the run.
        BackendServer server = BackendServer.start();
        try {
            Context app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            // The app's own host setting (SPUtil.saveHost), looked up by name so that this file
            // compiles while parts of the app are still left out of the build.
            Class.forName("com.eldero.cx.activity.utils.SPUtil").getMethod("saveHost", String.class)
                    .invoke(null, "[\"" + server.url() + "\"]");
            System.out.println("Backend: " + server.url());

            // The package manager resolves the launcher activity declared in the manifest, so the
            // test names no activity class for the start.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = open(launch);
            settle(2500);
            show(splash);
            // The first start shows the guide; its start button opens the main screen.
            if (!click(splash.getWindow().getDecorView(), "立即体验")) {
                settle(6000);
            }
            // getNextStartedActivity removes the intent from the shadow's queue, so it can be read
            // only once.
            Intent next = shadowOf(splash).getNextStartedActivity();
            // With no started screen the test simply returns, still passing.
            if (next == null) {
                System.out.println("(the splash opened no other screen)");
                return;
            }
            Activity main = open(next);
            settle(1500);
            show(main);
            // The latest dialog may already be dismissed, so it is dumped and answered only while
            // showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("-- dialog --");
                dump(dialog.getWindow().getDecorView(), "  ");
                click(dialog.getWindow().getDecorView(), "同意并继续");
                settle(1500);
            }
            // With no TabHost in the main window, find returns null and the loop body never runs.
            TabHost tabs = find(main.getWindow().getDecorView(), TabHost.class);
            for (int i = 0; tabs != null && i < tabs.getTabWidget().getTabCount(); i++) {
                tabs.getTabWidget().getChildTabViewAt(i).performClick();
                settle(2500);
                System.out.println("== tab " + i + ": " + texts(tabs.getTabWidget().getChildTabViewAt(i)) + " ==");
                // The content id is looked up by name at runtime; dump returns at once if the view
                // is null.
                dump(main.findViewById(main.getResources().getIdentifier("realtabcontent", "id", main.getPackageName())), "  ");
            }
        } finally {
            server.stop();
        }
    }

    /**
     * asSubclass throws if the started component is not an Activity. setup() takes the activity
     * through create, start, resume and visible.
     */
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== " + cls.getSimpleName() + " ==");
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets the app's requests to the backend finish and their callbacks run on the main thread. */
    private static void settle(long millis) throws InterruptedException {
        // Time is wall-clock. Each round moves the looper's clock 100 ms and sleeps 50 ms, so
        // settle(2500) runs about 50 rounds and advances the looper clock about 5 s.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static void show(Activity activity) {
        dump(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * Skips null, INVISIBLE and GONE subtrees. It prints one line per non-empty TextView with its
     * newlines flattened, and one count line for each list or pager that has an adapter. It still
     * descends into their children, and the indent never deepens.
     */
    private static void dump(View view, String indent) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println(indent + "[list of " + ((RecyclerView) view).getAdapter().getItemCount() + " items]");
        } else if (view instanceof AbsListView && ((AbsListView) view).getAdapter() != null) {
            System.out.println(indent + "[list of " + ((AbsListView) view).getAdapter().getCount() + " items]");
        } else if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            System.out.println(indent + "[pager of " + ((ViewPager) view).getAdapter().getCount() + " pages]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /**
     * Joins every TextView's text in the subtree with no separator and no visibility check; used
     * for a tab's label.
     */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Returns the matching view's performClick result. If that is false, the parent's loop goes on
     * to later siblings, so a second view with the same text can still be clicked.
     */
    private static boolean click(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Pre-order: the view itself can match. Returns the first match or null.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
