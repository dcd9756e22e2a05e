/*
 * Runs the whole shell against the local BackendServer and prints what each screen shows instead
 * of asserting. It waits for the config center to load, then builds LaunchActivity and follows the
 * chain of started activities, building each from its intent. For each screen it prints the
 * visible text, dumps any showing dialog fragment and taps its "同意" label, then reads the screen's
 * next started intent. The loop ends when a screen starts nothing. The server is stopped in the
 * finally block whatever happens.
 */
package com.alibaba.gov.android.portal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.eldero.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The government SDK's own shell (README): GovApplication starts the SDK (GovLauncher loads the
 * modules named in the manifest's meta-data and loads the config center), LaunchActivity runs the
 * "UITasks"; the backend replacement is saved as the host before the SDK starts (HostedGovApplication),
 * and it prints what each screen shows.
 * Run: mvn -o -q test -Dtest=StartGovShell
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedGovApplication.class)
public class StartGovShell {
    @Test
    public void start() throws Exception {
        // HostedGovApplication started this server and saved its address as the host before the
        // SDK started, so it is already running here.
        BackendServer server = ((HostedGovApplication) RuntimeEnvironment.getApplication()).server;
        try {
            System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
            System.out.println("Backend: " + server.url());
            IConfigService config = ServiceManager.getInstance().getService(IConfigService.class.getName());
            // The config service is null when no module registered it; the wait is then skipped.
            if (config != null) {
                // The config center loads asynchronously and getAllConfig is null until then. The
                // loop polls at most 60 times at 50 ms, about 3 s of sleep in all. It may still
                // print null.
                for (int i = 0; i < 60 && config.getAllConfig() == null; i++) settle(50);
                System.out.println("Config center: " + config.getAllConfig());
            }

            Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            System.out.println("== LaunchActivity (finishing: " + launch.isFinishing() + ") ==");
            Intent next = shadowOf(launch).getNextStartedActivity();
            while (next != null) {
                // The class named in the intent's component is built with that intent, so its
                // extras reach the screen; asSubclass throws if the class is not an Activity.
                Activity screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                // Half a second lets background work post its results to the main looper before
                // the views are read.
                settle(500);
                System.out.println("== " + screen.getClass().getSimpleName() + " ==");
                dump(screen.getWindow().getDecorView(), "  ");
                if (screen instanceof FragmentActivity) {
                    for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                        // getDialog is null for a dialog fragment that is not showing, so only
                        // showing dialogs are dumped and clicked.
                        if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                            System.out.println("-- dialog " + f.getClass().getSimpleName() + " --");
                            View root = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                            dump(root, "  ");
                            // The click result is ignored; if no view carries that exact text,
                            // nothing is tapped.
                            click(root, "同意");
                            settle(500);
                        }
                    }
                }
                // Read after the dialog taps, so a screen started by accepting the dialog is
                // picked up; each call takes the intent off the shadow.
                next = shadowOf(screen).getNextStartedActivity();
                System.out.println("(finishing: " + screen.isFinishing() + ", next: "
                        + (next == null ? "none" : next.getComponent().getClassName()) + ")");
            }
        } finally {
            server.stop();
        }
    }

    /**
     * The real sleep gives other threads time to post work; idle() then runs everything queued on
     * the paused main looper.
     */
    private static void settle(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, printing every non-empty TextView, including subclasses such as buttons. A view
     * that is not VISIBLE is skipped along with its whole subtree. Newlines become spaces, and
     * text over 120 characters is cut: a 130-character label prints its first 120 followed by
     * "...". The indent stays the same at every depth.
     */
    private static void dump(View v, String indent) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String text = ((TextView) v).getText().toString().replace('\n', ' ');
            System.out.println(indent + (text.length() > 120 ? text.substring(0, 120) + "..." : text));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent);
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly. It
     * returns performClick's result, which is false when no click listener is set. On false, the
     * search moves on to later siblings.
     */
    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
