/*
 * Adds MineNewFragment to a bare AppCompatActivity for a signed-in user and checks the counts,
 * common services and card entries it loads, then the pages two of its rows start. The server is
 * stopped in finally, because this class has no @After.
 */
package com.eldero.cx.activity.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.module.activity.PointsActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The other version's mine tab, signed in: the user's counts, common services and card entries from the backend. */
@RunWith(RobolectricTestRunner.class)
public class MineNewFragmentTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void showsTheUsersCountsAndCardEntries() throws Exception {
        BackendServer server = OtherVersion.signedIn("13800000001");
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            MineNewFragment mine = new MineNewFragment();
            // commitNow attaches the fragment at once, so its views exist before settle and the
            // asserts.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
            OtherVersion.settle();
            // The seed's second user follows this one, whose post has two praises.
            assertEquals("1", mine.tvFansNum.getText().toString());
            assertEquals("0", mine.tvFollowNum.getText().toString());
            assertEquals("2", mine.tvPraiseNum.getText().toString());
            assertEquals("300积分", mine.tvPointsNum.getText().toString());
            // Two common services come from the backend for this user.
            assertEquals(2, mine.serviceAdapter.getData().size());
            String shown = OtherVersion.texts(mine.getView());
            assertTrue(shown, shown.contains("我的卡券|消费券、优惠券|我的红包|"));
            // Only the first card entry is shown; the second row stays hidden.
            assertEquals(View.GONE, mine.rlCouponTwo.getVisibility());

            mine.rlCouponOne.performClick();
            Intent page = shadowOf(host).getNextStartedActivity();
            assertEquals(SimpleBrowserActivity.class.getName(), page.getComponent().getClassName());
            // The first card row opens the in-app browser on page/redpackets, the URL built on the
            // server's address.
            assertEquals(server.url() + "page/redpackets", page.getStringExtra("url"));
            OtherVersion.tapOn(mine.rlPoints);
            Intent points = shadowOf(host).getNextStartedActivity();
            assertEquals(PointsActivity.class.getName(), points.getComponent().getClassName());
            // The points page gets the 300 shown on the tab under key_num; the default -1 would
            // mean the extra is absent.
            assertEquals(300, points.getIntExtra("key_num", -1));
        } finally {
            server.stop();
        }
    }
}
