package com.eldero.cx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.eldero.cx.activity.module.activity.MainActivity;
import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The first start: FastApp, the splash's guide, then the main screen with its five tabs, which asks
 * for the agreement before the SDKs start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theGuideLeadsToTheMainScreenWhichAsksForTheAgreement() {
        BackendServer server = BackendServer.start();
        try {
            SPUtil.saveHost("[\"" + server.url() + "\"]");
            assertTrue(RuntimeEnvironment.getApplication() instanceof FastApp);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            splash.findViewById(R.id.tv_start_app).performClick();
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(5, ((TabHost) main.findViewById(R.id.tabhost)).getTabWidget().getTabCount());
            assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意并继续"));
            assertTrue(AdCache.isAgreed());
        } finally {
            server.stop();
        }
    }

    private static boolean click(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), label)) {
                return true;
            }
        }
        return false;
    }
}
