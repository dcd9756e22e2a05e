package com.eldero.cx.activity.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.network.FastNetWorkAES;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * My feedback against the backend replacement, signed in as u1. Its requests go through FastNetWorkAES, whose
 * placeholder key leaves them without parameters: the list is still the token's user's own, and adding one opens
 * the feedback form (whose text the placeholder key keeps from the backend).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackListActivityTest {
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        ReflectionHelpers.setStaticField(FastNetWorkAES.class, "instance", null);
        server = OtherVersion.signedIn("13800000001");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsTheUsersOwnFeedbackWithItsReplyAndOpensTheForm() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FeedBackListActivity.start(host);
        FeedBackListActivity page = Robolectric.buildActivity(FeedBackListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        OtherVersion.settle();
        String shown = OtherVersion.texts(page.getWindow().getDecorView(), page.findViewById(R.id.rcv_list));
        assertTrue(shown, shown.contains("公交查询能否加上到站提醒？") && shown.contains("回复：感谢建议，已列入计划。"));
        assertFalse(shown, shown.contains("希望多办几场社区义诊。"));

        page.findViewById(R.id.iv_title_right).performClick();
        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals(FeedBackAddActivity.class.getName(), form.getComponent().getClassName());
    }
}
