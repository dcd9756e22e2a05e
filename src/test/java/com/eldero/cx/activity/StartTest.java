package com.eldero.cx.activity;

import static com.eldero.cx.activity.OtherVersion.mainFromTheSplash;
import static com.eldero.cx.activity.OtherVersion.settle;
import static com.eldero.cx.activity.OtherVersion.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.eldero.cx.activity.module.activity.LoginActivity;
import com.eldero.cx.activity.module.activity.MainActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallNewMainActivity;
import com.eldero.cx.activity.module.activity.news.ArticleDetailActivity;
import com.eldero.cx.activity.module.dialog.AdDialog;
import com.eldero.cx.activity.module.dialog.WeatherWarningDialog;
import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/**
 * The first start: FastApp, the splash's guide, then the main screen with its five tabs, which asks
 * for the agreement before the SDKs start; a returning user's boot ad, the main screen's dialogs and its deep links.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theGuideLeadsToTheMainScreenWhichAsksForTheAgreement() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SPUtil.saveHost("[\"" + server.url() + "\"]");
            SPUtil.setShowAgreement(false); // a first start; SPUtil's preferences outlive a test
            AdCache.setAgreementShown(false); // asked once a run; other tests may have run first
            assertTrue(RuntimeEnvironment.getApplication() instanceof FastApp);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            splash.findViewById(R.id.tv_start_app).performClick();
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(5, ((TabHost) main.findViewById(R.id.tabhost)).getTabWidget().getTabCount());
            assertTrue(clickInDialogs("同意并继续"));
            assertTrue(AdCache.isAgreed());
            // Once accepted, a job that needs a user asks for the login, not for the agreement again.
            MallNewMainActivity mall = Robolectric.buildActivity(MallNewMainActivity.class).setup().get();
            ((TabHost) mall.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(2).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
            settle(); // a request still out fails within this test, not in the next one
        }
    }

    @Test
    public void aReturningUserSeesTheCachedBootAdCountDownThenTheMainScreen() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SPUtil.saveHost("[\"" + server.url() + "\"]");
            AdCache.setGuideShown(true);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The start data (with the boot ad) arrives within the splash's two seconds and is cached.
            for (int i = 0; i < 200 && AdCache.getHomepageStart() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(View.VISIBLE, splash.rlTime.getVisibility());
            assertEquals("3s 跳过", splash.tvTime.getText().toString());
            assertNull(shadowOf(splash).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals("0s 跳过", splash.tvTime.getText().toString());
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
            settle(); // a request still out fails within this test, not in the next one
        }
    }

    @Test
    public void afterTheAgreementTheWeatherWarningShowsThenThePopupAd() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SPUtil.saveHost("[\"" + server.url() + "\"]");
            SPUtil.setShowAgreement(false);
            AdCache.setAgreementShown(false);
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // the warning's and the ad's answers are cached before the agreement is given
            for (int i = 0; i < 10 && (AdCache.getWeatherWarn() == null || AdCache.getAppAd() == null); i++) settle();
            assertTrue(clickInDialogs("同意并继续"));
            for (int i = 0; i < 5 && showing(WeatherWarningDialog.class) == null; i++) settle();
            // The version is the latest, so the cached weather warning comes first.
            assertTrue(AdCache.isNewestVersion());
            Dialog warn = showing(WeatherWarningDialog.class);
            assertNotNull(warn);
            assertEquals("寒潮蓝色预警", ((TextView) warn.findViewById(R.id.tv_title)).getText().toString());
            warn.dismiss();
            // The next time the screen shows, the popup ad.
            controller.pause().resume();
            for (int i = 0; i < 5 && showing(AdDialog.class) == null; i++) settle();
            assertNotNull(showing(AdDialog.class));
        } finally {
            server.stop();
            settle(); // a request still out fails within this test, not in the next one
        }
    }

    @Test
    public void aPushThatStartsTheAppOpensItsPostAfterTheSkippedBootAd() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SPUtil.saveHost("[\"" + server.url() + "\"]");
            AdCache.setGuideShown(true);
            Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                    .putExtra("payload", "{\"contentType\":12,\"contentTypeId\":\"p1\"}");
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
            for (int i = 0; i < 200 && AdCache.getHomepageStart() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            splash.rlTime.performClick();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            Intent post = shadowOf(main).getNextStartedActivity();
            assertEquals(com.eldero.cx.activity.module.activity.friend.FriendDetailActivity.class.getName(), post.getComponent().getClassName());
            assertEquals("p1", post.getStringExtra("key_id"));
        } finally {
            server.stop();
            settle(); // a request still out fails within this test, not in the next one
        }
    }

    @Test
    public void signedOutGoingBetweenHomeAndMineOpensNoLoginAndTheHomeShowsEachTabOnce() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SPUtil.saveHost("[\"" + server.url() + "\"]");
            // the start data (with the home's city tab) is cached; the boot ad counts down to the main screen
            MainActivity main = mainFromTheSplash();
            TabHost tabs = main.findViewById(R.id.tabhost);
            for (int tab : new int[]{4, 0, 4, 0}) {
                tabs.getTabWidget().getChildTabViewAt(tab).performClick();
                settle();
            }
            for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
                assertNotEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
            }
            // each tab's title, without the tab views' empty texts
            assertEquals("[城市频道, 新闻, 服务]", Arrays.toString(texts(main.findViewById(R.id.magic_indicator)).replaceAll("^\\|+", "").split("\\|+")));
        } finally {
            server.stop();
            settle(); // a request still out fails within this test, not in the next one
        }
    }

    @Test
    public void aDeepLinkOpensTheArticleThatItNames() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("eldero://open@jumpType=1?@jumpValue=a1"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a1", next.getStringExtra("key_id"));
    }


    /** The shown dialog of that type: a request's loading dialog may show after it. */
    private static Dialog showing(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) return d;
        }
        return null;
    }

    /** Clicks the label in whichever shown dialog holds it: a request's answer may open another dialog first. */
    private static boolean clickInDialogs(String label) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && click(d.getWindow().getDecorView(), label)) return true;
        }
        return false;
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
