/*
 * Tests the home tab's news feed on the main page against a BackendServer, which each test starts
 * and stops in its own try/finally. The first test builds MainActivity directly and checks that
 * the top story comes first in the feed and that a tap on its title starts the article page with
 * its id. The second enters through mainFromTheSplash at phone size. It checks that the head ads
 * row is exactly as high as its ad list and that the first story's title lies inside the window.
 */
package com.eldero.cx.activity.module.fragment.news;

import static com.eldero.cx.activity.OtherVersion.homePage;
import static com.eldero.cx.activity.OtherVersion.layOutAsAPhone;
import static com.eldero.cx.activity.OtherVersion.mainFromTheSplash;
import static com.eldero.cx.activity.OtherVersion.settle;
import static com.eldero.cx.activity.OtherVersion.tapOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eldero.cx.activity.module.activity.MainActivity;
import com.eldero.cx.activity.module.activity.news.ArticleDetailActivity;
import com.eldero.cx.activity.module.adapter.PgcNewsAdapter;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.viewholder.PgcNewsADHolder;
import com.eldero.cx.activity.module.viewholder.PgcNewsOneHolder;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeNewsFragmentTest {

    @Test
    public void theHomeTabShowsTheNewsFeedWithTheTopStoryFirstWhichOpens() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SPUtil.saveHost("[\"" + server.url() + "\"]");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            HomeNewsFragment news = homePage(main, HomeNewsFragment.class);
            List<PgcNewsBean> feed = ((PgcNewsAdapter) news.rcList.getAdapter()).getData();
            // The seed's news articles, the one marked top first, ahead of newer ones.
            assertTrue(feed.size() >= 4);
            assertEquals("城区新增三座口袋公园", feed.get(0).getTitle());
            assertTrue(feed.stream().anyMatch(a -> "冬季供暖今日全面启动".equals(a.getTitle())));
            // A tap on the top story's title opens its detail.
            layOutAsAPhone(news.rcList);
            // Row 1 holds the top story, one past the header row at position 0, so the adapter
            // position is one ahead of the data index.
            tapOn(((PgcNewsOneHolder) news.rcList.findViewHolderForAdapterPosition(1)).tvTitleOne);
            Intent detail = shadowOf(main).getNextStartedActivity();
            assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("a1", detail.getStringExtra("key_id"));
        } finally {
            server.stop();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void fromTheStartTheHeadAdsRowIsAsHighAsItsAdsAndTheFirstNewsTitleShowsInTheWindow() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SPUtil.saveHost("[\"" + server.url() + "\"]");
            MainActivity main = mainFromTheSplash();
            HomeNewsFragment news = homePage(main, HomeNewsFragment.class);
            layOutAsAPhone(news.rcList);
            // below the header: the cached head ads' row, then the first story
            PgcNewsADHolder ads = (PgcNewsADHolder) news.rcList.findViewHolderForAdapterPosition(1);
            // The ads row's item view must be exactly as high as its inner ad list, so a row with
            // extra or missing height fails.
            assertEquals(ads.rcvAD.getHeight(), ads.itemView.getHeight());
            int[] at = new int[2];
            ((PgcNewsOneHolder) news.rcList.findViewHolderForAdapterPosition(2)).tvTitleOne.getLocationInWindow(at);
            // 1920 px is the window height, 640 dp at xxhdpi's 3x density; a title at y = 1950,
            // for example, would lie below the screen and fail.
            assertTrue(at[1] + " px down", at[1] < 1920);
        } finally {
            server.stop();
            settle(); // a request still out fails within this test, not in the next one
        }
    }
}
