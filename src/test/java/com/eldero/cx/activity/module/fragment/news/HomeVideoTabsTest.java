/*
 * Checks the home screen's video channel tab, a single video channel page and the live tab by
 * adding each fragment to a bare AppCompatActivity that requests from a local BackendServer. Setup
 * starts the server, stores its URL as the only host and clears the static FastNetWork.instance,
 * which would otherwise carry over between tests. show() then attaches a tab, waits for its
 * requests to settle and returns the rendered texts. Each test searches those texts for the
 * backend's titles, clicks an item and reads the intent of the activity that was started.
 */
package com.eldero.cx.activity.module.fragment.news;

import static com.eldero.cx.activity.OtherVersion.settle;
import static com.eldero.cx.activity.OtherVersion.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.VideoActivity;
import com.eldero.cx.activity.module.adapter.ViewPagerVideoAdapter;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old home's video channel tab and live tab against the backend replacement, shown as their pagers show them. */
@RunWith(RobolectricTestRunner.class)
public class HomeVideoTabsTest {
    private BackendServer server;
    private AppCompatActivity host;

    @Before
    public void start() {
        server = BackendServer.start();
        // SPUtil.saveHost takes the host list as JSON array text, so the single server URL is
        // wrapped in ["..."].
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        FastNetWork.instance = null;
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit straight away.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns the texts of the tab's view and of its rcv_list list joined with "|" delimiters,
     * which is why the assertions look for "|title|".
     */
    private String show(Fragment tab) throws InterruptedException {
        // The visible hint is set before the commit, as a pager sets it on the page it shows.
        tab.setUserVisibleHint(true);
        // commitNow attaches the fragment synchronously, so getView() below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
        return texts(tab.getView(), tab.getView().findViewById(com.eldero.cx.activity.R.id.rcv_list));
    }

    @Test
    public void theVideoTabMakesAPagePerChannelUnderItsBannersAndABannerPlaysItsVideo() throws Exception {
        HomeVideoFragment tab = HomeVideoFragment.newInstance();
        String shown = show(tab);
        // the channels' strip, and the first channel's page with its videos
        assertTrue(shown, shown.contains("|推荐|") && shown.contains("|城市影像|") && shown.contains("|航拍：雪后古城|"));
        ViewPagerVideoAdapter pages = (ViewPagerVideoAdapter) tab.viewPager.getAdapter();
        // The backend names two channels, so the pager holds two pages, and page 1 carries the
        // second channel's id "vc2".
        assertEquals(2, pages.getCount());
        assertEquals("vc2", ((HomeVideoSonFragment) pages.getItem(1)).getArguments().getString("key_id"));
        // The backend returns two banner entries.
        assertEquals(2, tab.xbVideoBanner.getRealCount());

        // Clicking the first banner page starts VideoActivity for video "v1".
        tab.xbVideoBanner.getViewPager().getChildAt(0).performClick();
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v1", play.getStringExtra("key_id"));
    }

    @Test
    public void aVideoChannelListsTheVideosAndATapPlaysOne() throws Exception {
        // The arguments are the channel id and the channel title.
        HomeVideoSonFragment tab = HomeVideoSonFragment.newInstance("23", "视频");
        show(tab);
        assertEquals(2, tab.adapter.getData().size());
        assertEquals("航拍：雪后古城", tab.adapter.getData().get(0).getTitle());

        // The list already has view holders because show() committed and settled before this line.
        tab.rcList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v1", play.getStringExtra("key_id"));
    }

    @Test
    public void theLiveTabListsTheColumnsArticlesAndOpensTheLiveRoom() throws Exception {
        // The arguments are the column id "c1" and its title; the iv_tv image opens the live room
        // in SimpleBrowserActivity.
        MediaTVFragment tab = MediaTVFragment.newInstance("c1", "直播");
        String shown = show(tab);
        assertEquals(2, tab.adapter.getData().size());
        assertTrue(shown, shown.contains("|冬季供暖今日全面启动|"));

        tab.getView().findViewById(com.eldero.cx.activity.R.id.iv_tv).performClick();
        Intent live = shadowOf(host).getNextStartedActivity();
        assertEquals(SimpleBrowserActivity.class.getName(), live.getComponent().getClassName());
    }
}
