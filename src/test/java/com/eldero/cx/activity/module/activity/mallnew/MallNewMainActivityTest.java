/*
 * Robolectric tests run the mall's main screen against a local BackendServer, whose address is
 * saved as the app's host list before each test. The tests reach MallNewMainActivity in two ways:
 * through MainActivity's second tab, before and after signIn, or by building it directly. They
 * then click its tabs, tiles and indicator and read back texts, badges and started intents.
 * settle() follows each step that queues work or waits on the backend. It also runs after the
 * server stops in teardown, so requests still out end inside the test that made them.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import static com.eldero.cx.activity.OtherVersion.settle;
import static com.eldero.cx.activity.OtherVersion.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.activity.LoginActivity;
import com.eldero.cx.activity.module.activity.MainActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.dialog.MallPromptDialog;
import com.eldero.cx.activity.module.fragment.mallnew.MallBaseFragment;
import com.eldero.cx.activity.network.FastNetWorkMallNew;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import q.rorbin.badgeview.QBadgeView;

/** The mall's own main screen (the mall tab's 我的), for a user signed in by the app's login. */
@RunWith(RobolectricTestRunner.class)
public class MallNewMainActivityTest {
    private BackendServer server;

    @Before
    public void start() {
        server = BackendServer.start();
        // The host list is stored as a JSON array string holding this one server address, so every
        // request in the test goes to the local backend.
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        // Clearing the static instance makes the next FastNetWorkMallNew use build a new client
        // that reads the host just saved, not one kept from an earlier test with a stopped server.
        ReflectionHelpers.setStaticField(FastNetWorkMallNew.class, "instance", null);
    }

    @After
    public void stop() throws Exception {
        server.stop();
        settle();
    }

    @Test
    public void theMallTabsMineOpensAfterTheAppsLoginWithItsCartAndOrdersCounted() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((TabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        settle();
        View mine = null;
        // The mall fragment is found by type among all attached fragments, and the last match
        // wins; the test relies on one being present, since mine is used without a null check.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MallBaseFragment) mine = f.getView().findViewById(R.id.iv_mine);
        }
        mine.performClick();
        // Before sign-in the click starts LoginActivity; getNextStartedActivity consumes that
        // intent, so the later check sees only what the second click starts.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        OtherVersion.signIn(server, "13800000001");
        mine.performClick();
        Activity mall = OtherVersion.next(main, MallNewMainActivity.class);
        TabHost tabs = mall.findViewById(R.id.tabhost);
        // Tab 2 is the cart; its title bar texts come back joined with a "|" after each, hence the
        // trailing "|" in the expected text.
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        assertEquals(2, tabs.getCurrentTab());
        assertTrue(texts(mall.findViewById(R.id.title_bar)).contains("购物车|"));
        tabs.getTabWidget().getChildTabViewAt(3).performClick();
        settle();
        assertEquals(3, tabs.getCurrentTab());
        // the requests carry the token: the user's two open orders badge the screen, one at the shop and one picked up
        assertEquals("2,1,1,", badges(mall.getWindow().getDecorView()));
    }

    @Test
    public void itsHomeTilesOpenTheirPages() throws Exception {
        OtherVersion.signIn(server, "13800000001");
        Activity mall = Robolectric.buildActivity(MallNewMainActivity.class).setup().get();
        settle();
        RecyclerView tiles = mall.findViewById(R.id.rcv_function);
        // Measuring and laying out at 480x200 px makes the RecyclerView bind its rows; without a
        // layout, findViewHolderForAdapterPosition has no holders to return.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 480, 200);
        // Tile 3 opens a browser page and tile 4 opens the notices, the same screen that iv_notify
        // opens.
        tiles.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(SimpleBrowserActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
        tiles.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(MallNewNotifyActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
        mall.findViewById(R.id.iv_notify).performClick();
        assertEquals(MallNewNotifyActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void itsPopupSlideshowAndCategoryTitlesShow() throws Exception {
        Activity mall = Robolectric.buildActivity(MallNewMainActivity.class).setup().get();
        settle();
        Dialog popup = null;
        // The last MallPromptDialog still showing is kept, so a dialog that was shown and then
        // dismissed does not count.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof MallPromptDialog && d.isShowing()) popup = d;
        assertNotNull(popup);
        assertEquals(View.VISIBLE, mall.findViewById(R.id.xb_banner).getVisibility());
        // Each category's name and description are read whole inside the 44dp indicator.
        assertEquals("美食|到店美味|生鲜|社区自提|特产|物流到家|", OtherVersion.textsInside(mall.findViewById(R.id.magic_indicator)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void itsGoodsListHasRoomForTwoRowsOnceItsHeadScrollsAway() throws Exception {
        Activity mall = Robolectric.buildActivity(MallNewMainActivity.class).setup().get();
        settle();
        // the head above the category titles scrolls away, as the user's drag up the goods list does
        View head = (View) mall.findViewById(R.id.magic_indicator).getParent();
        if (head instanceof AppBarLayout) ((AppBarLayout) head).setExpanded(false, false);
        ViewPager pager = mall.findViewById(R.id.view_pager);
        assertTrue(OtherVersion.textsInside(pager).contains("招牌牛肉面套餐|老字号面馆|25.00|¥32.00|"));
        RecyclerView goods = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scroll offset;
            // for example, at scrollX 0 it is the child laid out at left 0.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) goods = pager.getChildAt(i).findViewById(R.id.rcv_list);
        }
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        // The pager's visible height is cut off at the 1920 px screen bottom and must hold two
        // rows; for example, top 600 and height 2000 give min(1920, 2600) - 600 = 1320 px, so rows
        // up to 660 px pass.
        assertTrue(Math.min(1920, at[1] + pager.getHeight()) - at[1] >= 2 * goods.getChildAt(0).getHeight());
    }

    @Test
    public void itsHomeShowsItsFiveTilesAfterGoingToAnotherTabAndBackTwice() throws Exception {
        Activity mall = Robolectric.buildActivity(MallNewMainActivity.class).setup().get();
        settle();
        TabHost tabs = mall.findViewById(R.id.tabhost);
        // Going to tab 1 and back to 0 twice ends on the home tab; the check is that returning
        // does not add tiles, so the count stays at five.
        for (int tab : new int[]{1, 0, 1, 0}) {
            tabs.getTabWidget().getChildTabViewAt(tab).performClick();
            settle();
        }
        assertEquals(5, ((RecyclerView) mall.findViewById(R.id.rcv_function)).getAdapter().getItemCount());
    }

    /** The numbers of the badges shown under v, in view order (a badge of 0 is hidden). */
    private static String badges(View v) {
        // A badge adds its text and a comma only while isShown(), which is false if the badge or
        // any ancestor is not visible; this is how a badge of 0 drops out.
        if (v instanceof QBadgeView) return v.isShown() ? ((QBadgeView) v).getText() + "," : "";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            // Children are visited in index order, so the result follows the view tree's
            // depth-first order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(badges(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
