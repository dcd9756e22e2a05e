/*
 * Starts the backend replacement and saves it as the host, builds the SplashActivity, then builds
 * the activity that the splash started as HomeSlideActivity. It prints each screen's texts, the
 * column pager's page count and the first list's row count. Nothing is asserted.
 */
package com.eldero.android.product;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.base.indexFrame.activity.HomeSlideActivity;
import com.eldero.android.product.base.splash.SplashActivity;
import com.eldero.stub.server.BackendServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the older shell as Android would (MyApplication, then its SplashActivity) with the backend
 * replacement running, follows its navigation (splash, home, the first channel's columns and list)
 * and prints what each screen shows. Run: mvn -o -q test -Dtest=StartShell
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class StartShell {

    @Test
    public void start() {
        BackendServer server = ShellTestSupport.startBackend();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The condition never holds, so waitFor runs all 400 rounds, each idling the main
            // looper and sleeping 25 ms, about 10 s in all, and returns false: a fixed wait for
            // the backend's answers.
            ShellTestSupport.waitFor(() -> false);
            System.out.println("[splash] " + ShellTestSupport.texts(splash.getWindow().getDecorView()));
            // Moves the main looper's clock 5 s on, so tasks the splash posted with a delay run
            // before its started intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("[splash] next: " + (next == null ? null : next.getComponent().getClassName()));
            ActivityController<HomeSlideActivity> home = Robolectric.buildActivity(HomeSlideActivity.class, next).setup();
            ShellTestSupport.waitFor(() -> false);
            System.out.println("[home] " + ShellTestSupport.texts(home.get().getWindow().getDecorView()));
            ViewPager pager = home.get().findViewById(com.eldero.android.product.R.id.column_vp);
            System.out.println("[home] column pages: " + (pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount()));
            ListView list = home.get().findViewById(com.eldero.android.product.R.id.infolist);
            // Rows leave out headers and footers: an adapter count of 12 with one header and one
            // footer gives 10. A missing list or adapter prints 0.
            System.out.println("[home] first column list rows: " + (list == null || list.getAdapter() == null ? 0
                    : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount()));
        } finally {
            server.stop();
        }
    }
}
