/*
 * Runs the search page in news mode and the news list against a fresh BackendServer saved as the
 * host, each page loading during settle(). The search test types a query, checks services and
 * articles found, then opens a second page to see the query kept in history. The other tests check
 * that the hot words still fit the window with empty history and that the news list shows the
 * seeded articles.
 */
package com.eldero.cx.activity.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The old search page and the old news list against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class OldNewsPagesTest {
    private BackendServer server;

    @Before
    public void start() {
        server = BackendServer.start();
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        // Clearing the cached FastNetWork instance makes the next client be built with this test's
        // host.
        FastNetWork.instance = null;
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aSearchListsServicesAndArticlesAndIsKeptInHistory() throws Exception {
        Intent news = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("key_type", SearchActivity.TYPE_NEWS);
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, news).setup().get();
        OtherVersion.settle();
        String hot = OtherVersion.texts(page.flHot);
        assertTrue(hot, hot.contains("口袋公园|") && hot.contains("社保|"));

        page.titleBar.getCentreSearchEdit().setText("查询");
        // The title bar's right icon runs the search.
        page.titleBar.ivTitleRight.performClick();
        OtherVersion.settle();
        assertEquals(View.VISIBLE, page.rlSearch.getVisibility());
        String found = OtherVersion.texts(page.rcvList, page.rcvList);
        assertTrue(found, found.contains("社保查询|") && found.contains("公交查询|"));

        // A new page from the same intent reads history from storage, so 查询| shows the search was
        // saved.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, news).setup().get();
        OtherVersion.settle();
        assertEquals("查询|", OtherVersion.texts(again.flHistory));
    }

    @Test
    public void withNoHistoryYetTheHotWordsStillShowInTheWindow() throws Exception {
        // Empty history should leave flHistory with no height.
        SPUtil.setSearchHistory("");
        Intent news = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("key_type", SearchActivity.TYPE_NEWS);
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, news).setup().get();
        OtherVersion.settle();
        View window = page.getWindow().getDecorView();
        // Laying the window out at 1080 by 1920 px gives the views real positions to check.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        int[] at = new int[2];
        page.flHot.getLocationInWindow(at);
        assertEquals(0, page.flHistory.getHeight());
        // The hot words must have height and end within the 1920 px window, counted from their top
        // in the window.
        assertTrue(at[1] + " + " + page.flHot.getHeight(), page.flHot.getHeight() > 0 && at[1] + page.flHot.getHeight() <= 1920);
    }

    @Test
    public void theNewsListShowsTheBackendsArticles() throws Exception {
        // key_id is passed as a long; key_title gives the page title.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class).putExtra("key_id", 1L).putExtra("key_title", "新闻");
        NewsListActivity page = Robolectric.buildActivity(NewsListActivity.class, list).setup().get();
        OtherVersion.settle();
        String shown = OtherVersion.texts(page.rcList, page.rcList);
        assertTrue(shown, shown.contains("城区新增三座口袋公园") && shown.contains("冬季供暖今日全面启动"));
        // The empty-data view stays hidden once articles arrive.
        assertEquals(View.GONE, page.notDataView.getVisibility());
    }
}
