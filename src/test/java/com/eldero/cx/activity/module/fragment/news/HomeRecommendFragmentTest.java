/*
 * Tests two home page fragments, each added alone to a bare AppCompatActivity, against a
 * BackendServer whose url is saved as the host before every test. start() also clears
 * FastNetWork.instance. Each test adds its fragment with commitNow and calls settle(), then reads
 * the shown texts, view visibilities, the started activity or the pager's current item.
 */
package com.eldero.cx.activity.module.fragment.news;

import static com.eldero.cx.activity.OtherVersion.settle;
import static com.eldero.cx.activity.OtherVersion.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.cx.activity.module.activity.news.ArticleDetailActivity;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old home's recommend page and its channel tab page against the backend replacement, hosted as their pagers host them. */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommendFragmentTest {
    private BackendServer server;

    @Before
    public void start() {
        server = BackendServer.start();
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        FastNetWork.instance = null;
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void thePageShowsTheFeedServicesAndGuideAndAPromptOpensItsArticle() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeRecommendFragment page = HomeRecommendFragment.newInstance();
        // The visible hint is set before the add, so the page counts as shown from the start.
        page.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        settle();
        String shown = texts(page.getView(), page.rcList);
        // the feed: the backend's news, newest first; the two good services, so no expand arrow
        assertEquals(4, page.rcList.getAdapter().getItemCount());
        assertTrue(shown, shown.contains("|冬季供暖今日全面启动|"));
        assertTrue(shown, shown.contains("|社保查询|公交查询|"));
        assertEquals(View.GONE, page.ivServiceMore.getVisibility());
        // both guide prompts show; the left one is an article and opens the article page
        assertEquals(View.VISIBLE, page.ivLeaderRight.getVisibility());
        // performClick needs no layout, so this test runs on the default screen.
        page.ivLeaderLeft.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a1", next.getStringExtra("key_id"));
    }

    @Test
    public void theChannelTabPageShowsTheTopChannelsAndTurnsToATabByTitle() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeNewFragment tabs = HomeNewFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        settle();
        // Runs of '|' are squeezed to one, so empty texts between tab titles drop out of the
        // comparison, e.g. "|新闻||视窗|" becomes "|新闻|视窗|".
        String shown = texts(tabs.magicIndicator).replaceAll("\\|+", "|");
        assertEquals("|新闻|视窗|掌心号|专题|城市日报|", shown);
        tabs.selectTabByTitle("专题");
        // 专题 is the fourth title shown above, hence index 3.
        assertEquals(3, tabs.viewPager.getCurrentItem());
    }
}
