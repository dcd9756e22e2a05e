/*
 * Drives the community's hot-topic page and community home under Robolectric as a signed-in user,
 * then checks the texts their lists render. Before each test the FastNetWorkAES singleton is
 * cleared so it is built again for this test's backend, and that backend is stopped after each
 * test. A page that another page starts is built from the intent Robolectric recorded, so each
 * navigation step is asserted before the next page is set up.
 */
package com.eldero.cx.activity.module.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.fragment.friend.FriendHomeFragment;
import com.eldero.cx.activity.network.FastNetWorkAES;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The community's hot topics and the topic square against the backend replacement. Both ask through FastNetWorkAES,
 * whose placeholder key leaves the requests without parameters: the lists that need none still show.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicSquarePagesTest {
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        // Clearing the static instance by reflection makes FastNetWorkAES be built again for this
        // test instead of being reused from an earlier one.
        ReflectionHelpers.setStaticField(FastNetWorkAES.class, "instance", null);
        // The sign-in helper returns the server it signed in against, and the field keeps it so
        // stop can shut it down after the test.
        server = OtherVersion.signedIn("13800000001");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theHotTopicsAreRanked() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records an intent on the bare host, and the page under test is built from
        // that recorded intent, so any extras start puts there reach the page.
        FriendHotActivity.start(host);
        FriendHotActivity page = Robolectric.buildActivity(FriendHotActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The list is filled only after its request answers, so its texts are read after settle.
        OtherVersion.settle();
        String shown = OtherVersion.texts(page.getWindow().getDecorView(), page.findViewById(R.id.rcv_list));
        // The '|' separators require the two topics to be adjacent and in this order, so this
        // checks their ranking and not just that both are present.
        assertTrue(shown, shown.contains("|#城市随手拍|#美食推荐|"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theCommunityHomeShowsHotTopicsAndPostsAndItsSquareTheTopicTypes() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FriendHomeFragment home = FriendHomeFragment.newInstance();
        // commitNow attaches the fragment synchronously, so home.getView() is not null on the
        // following lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        OtherVersion.settle();
        String shown = OtherVersion.texts(home.getView(), home.getView().findViewById(R.id.rcv_list));
        // One topic and two posts must all appear, and the failure message is the whole rendered
        // text, so a mismatch shows what did render.
        assertTrue(shown, shown.contains("|城市随手拍|") && shown.contains("|求推荐好吃的早餐店|") && shown.contains("|河边的银杏黄了|"));
        // The square's 更多 opens the topic square.
        OtherVersion.tapOn(home.getView().findViewById(R.id.rcv_list).findViewById(R.id.rl_right));
        Intent started = shadowOf(host).getNextStartedActivity();
        // The tap must start the square activity directly, with no page in between.
        assertEquals(FriendTopicSquareNewActivity.class.getName(), started.getComponent().getClassName());
        assertNull("the whole square, no topic chosen", started.getStringExtra("key_id"));

        // The square is built from the recorded intent, so it receives exactly the extras the tap
        // set.
        FriendTopicSquareNewActivity square = Robolectric.buildActivity(FriendTopicSquareNewActivity.class, started).setup().get();
        OtherVersion.settle();
        // Both arguments are the left list itself, and the exact match restricts that column to
        // these two topic types and nothing more.
        assertEquals("城市生活|吃喝玩乐|", OtherVersion.texts(square.findViewById(R.id.rcv_square_left), square.findViewById(R.id.rcv_square_left)));
    }
}
