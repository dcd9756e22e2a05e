/*
 * Drives SubscribeActivity for a user signed in against a BackendServer, then reads back what the
 * server stores. Each test opens the page and waits with OtherVersion.settle. It enters edit mode
 * by tapping the title bar's right text, taps one candidate's rl_quick view, waits 900 ms, and
 * taps the right text again, which finishes the page. It then asks the server for the subscription
 * through chosen(). signIn starts a new server before each test and stop ends it after, so no
 * subscription carries from one test to the next.
 */
package com.eldero.cx.activity.module.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.ApiManager;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

/** Subscribed columns: every column offered, one added in edit mode, and the choice saved for the user, with the earlier ones. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeActivityTest {
    /**
     * Assigned in signIn before each test and stopped in stop after it.
     */
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = OtherVersion.signedIn("13800000001");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aColumnAddedInEditModeIsSaved() throws Exception {
        Activity page = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        OtherVersion.settle();
        RecyclerView candidates = page.findViewById(R.id.rv_subscribe);
        // The expected string shows the joined format, each title followed by '|', so contains
        // checks all five titles in this order; 专题 is the fourth, at child index 3.
        String shown = OtherVersion.texts(candidates, candidates);
        assertTrue(shown, shown.contains("新闻|视窗|掌心号|专题|城市日报|"));

        page.findViewById(R.id.tv_title_right).performClick();
        // Its text is discarded; the call is only made before getChildAt reads the list's children
        // in edit mode.
        OtherVersion.texts(candidates, candidates);
        // Child 3 of 新闻|视窗|掌心号|专题|城市日报 is 专题, the single title chosen() must then return.
        candidates.getChildAt(3).findViewById(R.id.rl_quick).performClick();
        // The title bar drops a second tap on its right text within 800 ms.
        Thread.sleep(900);
        page.findViewById(R.id.tv_title_right).performClick();
        OtherVersion.settle();

        assertTrue(page.isFinishing());
        assertEquals(Collections.singletonList("专题"), chosen());
    }

    /**
     * Seeds the subscription with c1 through FastNetWork before the page opens, and settles before
     * building the page so it loads after the seed.
     */
    @Test
    public void earlierColumnsAreShownAndKeptWhenOneIsAdded() throws Exception {
        // the user already subscribes to 新闻
        FastNetWork.getInstance().updateSubscribe(Collections.singletonList("c1"), new ResponseCallBack<BaseResponse<String>>(null, false) {
            // The reply is not checked here; the page's mine list showing 新闻 is what proves the
            // seed took.
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
            }

            @Override
            public void onFailed(String message, int code) {
            }

            @Override
            public void onNetworkError(String message) {
            }
        });
        OtherVersion.settle();
        Activity page = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        OtherVersion.settle();
        RecyclerView mine = page.findViewById(R.id.rv_subscribe_user);
        RecyclerView candidates = page.findViewById(R.id.rv_subscribe);
        // Once subscribed, 新闻 sits in the mine list and is gone from the candidates, which now
        // start at 视窗.
        assertEquals("新闻|", OtherVersion.texts(mine, mine));
        assertEquals("视窗|掌心号|专题|城市日报|", OtherVersion.texts(candidates, candidates));

        page.findViewById(R.id.tv_title_right).performClick();
        OtherVersion.texts(candidates, candidates);
        // Index 2 of 视窗|掌心号|专题|城市日报 is 专题, the same column as the first test, because 新闻 left the
        // candidates.
        candidates.getChildAt(2).findViewById(R.id.rl_quick).performClick();
        Thread.sleep(900);
        page.findViewById(R.id.tv_title_right).performClick();
        OtherVersion.settle();
        // The earlier column comes first, so saving keeps 新闻 and adds 专题 after it instead of
        // replacing the list.
        assertEquals(Arrays.asList("新闻", "专题"), chosen());
    }

    /** The titles of the columns that the server holds as the user's subscription. */
    private static List<String> chosen() throws InterruptedException {
        // Filled by the callback and returned only after settle; if onSuccess has not run by then,
        // the list comes back empty.
        List<String> chosen = new ArrayList<>();
        // Each returned label is kept only when getIsSelect is 1, so the result holds the
        // subscribed titles in the order the server sends them.
        ApiManager.getInstance().getSubscribeLabels(new ApiCallback<BaseResponse<List<ThemeLabel>>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<ThemeLabel>>> response) {
                for (ThemeLabel label : response.body().getResult()) if (label.getIsSelect() == 1) chosen.add(label.getTitle());
            }
        });
        OtherVersion.settle();
        return chosen;
    }
}
