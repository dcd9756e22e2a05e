/*
 * Tests the tab fragments of a home pager against a BackendServer saved as the host, each added
 * alone to the one bare AppCompatActivity built in start(). start() also nulls the static instance
 * field of all three network clients. show() marks a tab visible, adds it, settles and returns the
 * texts of its view and of its rcv_list. Tests check the rows loaded, the text shown and which
 * activity and extras a tap starts; for the pager fragment they check which tab classes its
 * channels produce.
 */
package com.eldero.cx.activity.module.fragment.news;

import static com.eldero.cx.activity.OtherVersion.settle;
import static com.eldero.cx.activity.OtherVersion.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.eldero.cx.activity.module.activity.news.HomeVideoPlayActivity;
import com.eldero.cx.activity.module.activity.news.TopicActivity;
import com.eldero.cx.activity.module.adapter.NewsNewAdapter;
import com.eldero.cx.activity.module.adapter.ViewPagerHomeRecommendAdapter;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.FastNetWorkAES;
import com.eldero.cx.activity.network.FastNetWorkAESNew;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The old home's tabs against the backend replacement, each hosted as its pager hosts it, and the newer old home's pager. */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommendTabsTest {
    private BackendServer server;
    private AppCompatActivity host;

    @Before
    public void start() {
        server = BackendServer.start();
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        FastNetWork.instance = null;
        // Two of the three fields are set through ReflectionHelpers; FastNetWork's is assigned
        // directly.
        ReflectionHelpers.setStaticField(FastNetWorkAES.class, "instance", null);
        ReflectionHelpers.setStaticField(FastNetWorkAESNew.class, "instance", null);
        // One host per test, shared by show() and by the pager test, so getNextStartedActivity is
        // always read from it.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private String show(Fragment tab) throws InterruptedException {
        // Set before commitNow, so the tab already counts as visible when it is added.
        tab.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
        // findViewById returns null when a tab has no view with id rcv_list.
        return texts(tab.getView(), tab.getView().findViewById(com.eldero.cx.activity.R.id.rcv_list));
    }

    @Test
    public void theDiscoverTabShowsTheHeadlinesEntriesAndTheBackendsArticles() throws Exception {
        HomeRecommendFindFragment discover = HomeRecommendFindFragment.newInstance("0", "发现");
        String shown = show(discover);
        // the top article in the headlines, the seed's entries, then the articles, newest first
        assertTrue(shown, shown.contains("|城区新增三座口袋公园|口袋公园|"));
        List<NewsBean> rows = ((NewsNewAdapter) discover.rcList.getAdapter()).getData();
        // Four rows, newest first, so row 0 is the heating article.
        assertEquals(4, rows.size());
        assertEquals("冬季供暖今日全面启动", rows.get(0).getTitle());
        assertTrue(shown, shown.contains("|冬季供暖今日全面启动|"));
    }

    @Test
    public void theLiveTabListsTheLiveRooms() throws Exception {
        String shown = show(HomeRecommendMediaFragment.newInstance("live", "推荐给你"));
        assertTrue(shown, shown.contains("城市新闻直播|"));
    }

    @Test
    public void theTopicTabListsTheSpecialsAndATapOpensOne() throws Exception {
        HomeRecommendTopicFragment topics = HomeRecommendTopicFragment.newInstance("sp", "专题");
        String shown = show(topics);
        assertTrue(shown, shown.contains("|冬日城市|"));
        // Row 1 is tapped; the started activity is checked by class only, with no extras.
        topics.rcList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent topic = shadowOf(host).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
    }

    @Test
    public void theOldNewsChannelPageListsItsChannelsArticles() throws Exception {
        String shown = show(HomeNewsNewFragment.newInstance("c1", "新闻"));
        assertTrue(shown, shown.contains("|城区新增三座口袋公园|"));
        // The second article title must be absent, so the page shows only its channel's articles.
        assertFalse(shown, shown.contains("周末文化市集活动预告"));
    }

    @Test
    public void theNewerHomesChannelsBecomeTabsOfTheirKinds() throws Exception {
        HomeRecommendNewFragment home = HomeRecommendNewFragment.newInstance("0");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        settle();
        ViewPagerHomeRecommendAdapter tabs = (ViewPagerHomeRecommendAdapter) home.viewPager.getAdapter();
        List<String> kinds = new ArrayList<>();
        // Kinds are compared by simple class name in pager order, so any change in a channel's tab
        // type or in the order fails.
        for (int i = 0; i < tabs.getCount(); i++) kinds.add(tabs.getItem(i).getClass().getSimpleName());
        assertEquals(Arrays.asList("HomeRecommendFindFragment", "HomeRecommendNewsFragment", "HomeRecommendNewsFragment",
                "HomeRecommendTopicFragment", "HomeVideoNewFragment", "HomeRecommendMediaFragment"), kinds);
        // Six theme labels are stored in SPUtil, one for each of the six tabs.
        assertEquals(6, SPUtil.getNewsThemeLabel().size());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theVideoTabShowsItsColumnsHotVideosAndListAndPlaysATappedOne() throws Exception {
        HomeVideoNewFragment videos = HomeVideoNewFragment.newInstance("v", "视频");
        String shown = show(videos);
        assertEquals(3, videos.mHomeVideoColumnAdapter.getData().size());
        assertEquals("航拍：雪后古城", videos.mHomeVideoHotAdapter.getData().get(0).getTitle());
        // The hot video's title and its two numbers appear twice in a row in the shown text, after
        // the column names and the hot heading.
        assertTrue(shown, shown.contains("|品牌栏目|城市日报|文旅局|热点视频|航拍：雪后古城|300|5|航拍：雪后古城|300|5|"));
        // Row 1 of the list is tapped; the play intent carries the video id v1 and, under
        // key_channel_id, the id v given to newInstance.
        videos.rcList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(HomeVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v1", play.getStringExtra("key_id"));
        assertEquals("v", play.getStringExtra("key_channel_id"));
        // tapOn relies on the phone-size screen from @Config; the play intent was already
        // consumed, so the next started intent is the one from this tap.
        com.eldero.cx.activity.OtherVersion.tapOn(videos.rlHotMore);
        assertEquals(com.eldero.cx.activity.module.activity.news.HomeVideoHotListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
