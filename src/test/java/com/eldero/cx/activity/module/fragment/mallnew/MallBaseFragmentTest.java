/*
 * Tests the mall tab of the main page against a BackendServer. Setup saves the server's url as the
 * host, builds MainActivity, clicks the second tab and keeps the MallBaseFragment it finds, and
 * each test reads main and mall from there. The tests check the category list and what a tap on a
 * category starts, the search entry, the goods loaded on each category page of the pager, and that
 * a comment refresh event reloads a shown comment page. stop() closes the server after every test.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import static com.eldero.cx.activity.OtherVersion.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.activity.MainActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallNewSearchActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallSortBaseActivity;
import com.eldero.cx.activity.module.adapter.MallCommentAdapter;
import com.eldero.cx.activity.module.adapter.ViewPagerMallHomeAdapter;
import com.eldero.cx.activity.module.event.CommentRefreshEvent;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MallBaseFragmentTest {
    private BackendServer server;
    private MainActivity main;
    private MallBaseFragment mall;

    /** Starts the app's main page against the backend replacement and opens its second tab, the mall. */
    @Before
    public void openTheMallTab() throws Exception {
        server = BackendServer.start();
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((TabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MallBaseFragment) mall = (MallBaseFragment) f;
        }
        // Setup itself fails when the tab click added no MallBaseFragment, so no test runs with
        // mall null.
        assertNotNull(mall);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theMallTabListsTheTopCategoriesAndOpensOne() throws Exception {
        // The seed holds three top categories (and one under the first).
        assertEquals(3, mall.rcvFunctionAll.getAdapter().getItemCount());
        // The list is measured and laid out by hand at 480 by 800 px with EXACTLY specs so that
        // its rows get view holders; without it findViewHolderForAdapterPosition(0) returns null.
        mall.rcvFunctionAll.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        mall.rcvFunctionAll.layout(0, 0, 480, 800);
        mall.rcvFunctionAll.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent sort = shadowOf(main).getNextStartedActivity();
        assertEquals(MallSortBaseActivity.class.getName(), sort.getComponent().getClassName());
        // The first category's key goes out under key_key_id, here k1.
        assertEquals("k1", sort.getStringExtra("key_key_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTapOnTheWordSearchOpensTheMallSearch() {
        // tapOn acts on rlSearch itself and relies on the phone-size screen set by @Config.
        OtherVersion.tapOn(mall.rlSearch);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(MallNewSearchActivity.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void eachCategoryPageOfTheMallHomeListsItsGoods() throws Exception {
        // The pages follow the top categories (美食, 生鲜, 特产); each asks for its goods by the category's keyword.
        String[] goods = {"招牌牛肉面套餐|", "本地土鸡蛋 30枚|", "手工笋干 500g|"};
        for (int i = 0; i < goods.length; i++) {
            // Each page is made current and settled before its fragment is read from the pager
            // adapter, in the order of the categories.
            mall.viewPager.setCurrentItem(i);
            settle();
            MallNewSortSonHomeFragment page = (MallNewSortSonHomeFragment) ((ViewPagerMallHomeAdapter) mall.viewPager.getAdapter()).getItem(i);
            String shown = OtherVersion.texts(page.getView(), page.rcList);
            // goods[i] is checked only on page i, so the array must follow the category order of
            // the pager.
            assertTrue(shown, shown.contains(goods[i]));
        }
    }

    @Test
    public void aCommentRefreshReloadsTheCommentPageWhileItShows() throws Exception {
        // The page that the mall home shows for the "merchandiseFestival" category, shown and loaded.
        MallEvaluationFragment page = MallEvaluationFragment.newInstance();
        // The visible hint is set before commitNow, so the page already counts as shown when it is
        // added.
        page.setUserVisibleHint(true);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        settle();
        MallCommentAdapter comments = (MallCommentAdapter) page.rcList.getAdapter();
        assertEquals(1, comments.getItemCount());
        // Its list gone stale, a refresh while it still shows loads the comment again.
        comments.setData(new ArrayList<>());
        // The event goes to EventBus.getDefault(), and settle() runs before the count is read a
        // second time.
        EventBus.getDefault().post(new CommentRefreshEvent(true));
        settle();
        assertEquals(1, comments.getItemCount());
    }

}
