/*
 * Checks the takeaway home page and the pages its rows open, against a BackendServer started for
 * each test with no user signed in. Each test builds TakeawayMainActivity, waits with
 * OtherVersion.settle and reads the window's texts with rcv_list before tapping. The page a tap
 * starts is then taken with OtherVersion.next. The last test binds a shop row by hand instead, to
 * check how a reused row shows an open shop's hours.
 */
package com.eldero.cx.activity.module.activity.takeaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.adapter.TakeawayShopAdapter;
import com.eldero.cx.activity.module.adapter.ViewPagerTakeawayShopAdapter;
import com.eldero.cx.activity.module.fragment.takeaway.TakeawayShopOrderFragment;
import com.eldero.cx.activity.module.model.TakeawayShop;
import com.eldero.cx.activity.module.viewholder.TakeawayShopHolder;
import com.eldero.cx.activity.network.FastNetWorkTakeaway;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The takeaway home against the backend replacement: its categories, its shops by sales, and the pages its rows open. */
@RunWith(RobolectricTestRunner.class)
public class TakeawayMainActivityTest {
    private BackendServer server;

    @Before
    public void start() {
        server = BackendServer.start();
        // The host must be saved before the takeaway client is reset, so the client built next
        // reads this server's URL.
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        // The client keeps the host it was built with; build it against this test's backend.
        FastNetWorkTakeaway.instance = null;
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void homeShowsTopCategoriesAndSortsShopsBySales() throws Exception {
        Activity home = Robolectric.buildActivity(TakeawayMainActivity.class).setup().get();
        OtherVersion.settle();
        String shown = OtherVersion.texts(home.getWindow().getDecorView(), home.findViewById(R.id.rcv_list));
        // 美食, 生鲜 and 特产 are shown but 小吃 is not, so only part of the categories reaches the home.
        assertTrue(shown, shown.contains("美食|") && shown.contains("生鲜|") && shown.contains("特产|") && !shown.contains("小吃"));

        // rl_volume re-sorts the shops by sales, and the order is read from where each name first
        // appears in the text.
        home.findViewById(R.id.rl_volume).performClick();
        OtherVersion.settle();
        shown = OtherVersion.texts(home.getWindow().getDecorView(), home.findViewById(R.id.rcv_list));
        int fresh = shown.indexOf("邻里生鲜"), noodles = shown.indexOf("老字号面馆"), local = shown.indexOf("本地特产馆");
        // Expected order is 邻里生鲜, 老字号面馆, 本地特产馆. A missing name has index -1, which fails either
        // fresh >= 0 or one of the comparisons.
        assertTrue(shown, fresh >= 0 && fresh < noodles && noodles < local);
        // a shop's labels are listed on its row
        assertTrue(shown, shown.contains("|新鲜直供|") && shown.contains("|社区自提|"));
    }

    @Test
    public void categoryRowOpensThatCategorysShops() throws Exception {
        Activity home = Robolectric.buildActivity(TakeawayMainActivity.class).setup().get();
        OtherVersion.settle();
        RecyclerView categories = home.findViewById(R.id.rcv_sort);
        // Text unused; the call runs before the category holder is looked up by position.
        OtherVersion.texts(home.getWindow().getDecorView(), home.findViewById(R.id.rcv_list));
        // The category at position 1 is the one whose sort page lists 邻里生鲜 and neither of the
        // other two shops.
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();

        Activity sort = OtherVersion.next(home, TakeawaySortActivity.class);
        String shown = OtherVersion.texts(sort.getWindow().getDecorView(), sort.findViewById(R.id.rcv_list));
        assertTrue(shown, shown.contains("邻里生鲜") && !shown.contains("老字号面馆") && !shown.contains("本地特产馆"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void searchBarFindsShopsByWord() throws Exception {
        Activity home = Robolectric.buildActivity(TakeawayMainActivity.class).setup().get();
        OtherVersion.settle();
        OtherVersion.texts(home.getWindow().getDecorView(), home.findViewById(R.id.rcv_list));
        OtherVersion.tapOn(home.findViewById(R.id.rl_search));

        TakeawaySearchActivity search = OtherVersion.next(home, TakeawaySearchActivity.class);
        // The word 特产 matches only 本地特产馆 of the three shops.
        search.etSearch.setText("特产");
        search.ivSearch.performClick();
        OtherVersion.settle();
        String shown = OtherVersion.texts(search.getWindow().getDecorView(), search.rcvListShop);
        assertTrue(shown, shown.contains("本地特产馆") && !shown.contains("邻里生鲜") && !shown.contains("老字号面馆"));
    }

    @Test
    public void shopRowOpensTheShopPageWithItsTabs() throws Exception {
        Activity home = Robolectric.buildActivity(TakeawayMainActivity.class).setup().get();
        OtherVersion.settle();
        // rl_default is tapped first, so position 1 refers to the default order; the shop at that
        // position is sh1.
        home.findViewById(R.id.rl_default).performClick();
        OtherVersion.settle();
        RecyclerView shops = home.findViewById(R.id.rcv_list);
        OtherVersion.texts(home.getWindow().getDecorView(), shops);
        shops.findViewHolderForAdapterPosition(1).itemView.performClick();

        TakeawayDetailActivity shop = OtherVersion.next(home, TakeawayDetailActivity.class);
        String shown = OtherVersion.texts(shop.getWindow().getDecorView(), shop.viewPager);
        assertTrue(shown, shown.contains("点菜|") && shown.contains("评价|") && shown.contains("商家|"));
        // its goods tab is told the tapped shop
        assertEquals("sh1", ((TakeawayShopOrderFragment) ((ViewPagerTakeawayShopAdapter) shop.viewPager.getAdapter()).fragments[0]).shopId);
    }

    @Test
    public void aReusedShopRowShowsTheHoursOfAnOpenShopOutsideThem() {
        Activity home = Robolectric.buildActivity(TakeawayMainActivity.class).setup().get();
        // Built straight from the adapter with viewType 1 and an empty list. Nothing goes to the
        // backend, so there is no settle.
        TakeawayShopHolder row = (TakeawayShopHolder) new TakeawayShopAdapter(home, new ArrayList<>()).onCreateViewHolder(new FrameLayout(home), 1);
        // Bound first to a closed shop, so the row still holds that state when it is bound again,
        // as a recycled row would.
        row.bind(new Gson().fromJson("{\"title\":\"老字号面馆\",\"minDeliveryPrice\":\"20\",\"businessStatus\":false}", TakeawayShop.class), 0);
        // timeNow 21:00 is past the end of the only range, 20:00, so this open shop is outside its
        // hours and the rest overlay and hours must show.
        row.bind(new Gson().fromJson("{\"title\":\"邻里生鲜\",\"minDeliveryPrice\":\"20\",\"businessStatus\":true,\"timeNow\":\"2026-01-01 21:00:00\","
                + "\"businessTimeList\":[{\"start\":\"08:00:00\",\"end\":\"20:00:00\"}]}", TakeawayShop.class), 1);
        assertEquals(View.VISIBLE, row.rlRest.getVisibility());
        assertEquals(View.VISIBLE, row.rvRestTime.getVisibility());
        // The range is written as start-end followed by six spaces.
        assertEquals("08:00:00-20:00:00      ", row.rvRestTime.getText().toString());
    }
}
