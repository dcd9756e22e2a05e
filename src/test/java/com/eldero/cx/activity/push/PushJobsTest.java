/*
 * Follows tapped push messages from each entry point to the screen they open. A notification click
 * passed to the push SDK's click handler starts SplashActivity with the raw custom JSON as its
 * payload. A vendor-channel intent lands on MipushTestActivity, which finishes and hands over to
 * MainActivity, which then opens the article. UPushUtils.getPushIntent is also checked directly:
 * with no activity registered on FastApp it routes through the splash, and once one is registered
 * it picks the target itself, returning null for content the account may not open.
 */
package com.eldero.cx.activity.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eldero.cx.activity.FastApp;
import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.SplashActivity;
import com.eldero.cx.activity.module.activity.MainActivity;
import com.eldero.cx.activity.module.activity.MipushTestActivity;
import com.eldero.cx.activity.module.activity.NotifyBaseActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallNewMainActivity;
import com.eldero.cx.activity.module.activity.news.ArticleDetailActivity;
import com.eldero.cx.activity.module.model.UMessageCustom;
import com.eldero.cx.activity.utils.UPushUtils;
import com.eldero.stub.server.BackendServer;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A tapped push message, from the push SDK's own channel and from a vendor channel, opens the page it names. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    /**
     * contentType 1 with contentTypeId "a1" leads to ArticleDetailActivity for article "a1", as
     * the tests below assert.
     */
    private static final String ARTICLE = "{\"contentType\":1,\"contentTypeId\":\"a1\"}";

    @Test
    public void aTappedNotificationOpensTheSplashWithItsMessage() {
        FastApp app = FastApp.getInstance();
        // What the main screen runs once the user has accepted the agreement.
        app.initUmengSdk();
        UMessage message = new UMessage();
        // The click handler receives the message's custom field as the JSON it forwards.
        message.custom = ARTICLE;
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, message);
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(ARTICLE, splash.getStringExtra("payload"));
    }

    @Test
    public void aVendorChannelClickOpensTheArticleThroughTheMainScreen() {
        // The vendor payload wraps a display title under body and the article JSON under extra.
        Intent click = new Intent().putExtra("body", "{\"body\":{\"title\":\"城区新增三座口袋公园\"},\"extra\":" + ARTICLE + "}");
        // Only create() runs, because the landing activity finishes during onCreate.
        ActivityController<MipushTestActivity> landing = Robolectric.buildActivity(MipushTestActivity.class, click).create();
        assertTrue(landing.get().isFinishing());
        Intent main = shadowOf(landing.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // Built with the forwarded intent, MainActivity opens the article as soon as setup
        // completes.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a1", article.getStringExtra("key_id"));
    }

    @Test
    public void theOtherVersionsPushGoesThroughTheSplashUntilAScreenIsOpen() throws Exception {
        FastApp app = FastApp.getInstance();
        UMessageCustom letter = new Gson().fromJson("{\"contentType\":6}", UMessageCustom.class);
        // No activity is registered with FastApp yet, so the intent goes to the splash and carries
        // the parsed message as the serializable "bean" extra.
        Intent cold = UPushUtils.getPushIntent(app, letter);
        assertEquals(SplashActivity.class.getName(), cold.getComponent().getClassName());
        assertEquals(6, ((UMessageCustom) cold.getSerializableExtra("bean")).getContentType());

        // Once any activity is registered, getPushIntent targets pages directly instead of going
        // through the splash.
        app.addActivity(Robolectric.buildActivity(Activity.class).create().get());
        // Signs in the given phone number against a local server; the finally block stops that
        // server.
        BackendServer server = OtherVersion.signedIn("13800000002");
        try {
            assertEquals(NotifyBaseActivity.class.getName(), UPushUtils.getPushIntent(app, letter).getComponent().getClassName());
            // A coupon is for real-name accounts only.
            assertNull(UPushUtils.getPushIntent(app, new Gson().fromJson("{\"contentType\":11,\"contentTypeId\":\"c1\"}", UMessageCustom.class)));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aMallPushWithoutGoodsOpensTheMallHomeFromTheApplication() {
        FastApp app = FastApp.getInstance();
        // An activity is registered first, so the intent is built directly rather than through the
        // splash.
        app.addActivity(Robolectric.buildActivity(Activity.class).create().get());
        // contentType 4 with an empty goodsId leads to the mall home and not to a goods page.
        UMessageCustom mall = new Gson().fromJson("{\"contentType\":4,\"contentTypeData\":{\"goodsId\":\"\"}}", UMessageCustom.class);
        assertEquals(MallNewMainActivity.class.getName(), UPushUtils.getPushIntent(app, mall).getComponent().getClassName());
    }
}
