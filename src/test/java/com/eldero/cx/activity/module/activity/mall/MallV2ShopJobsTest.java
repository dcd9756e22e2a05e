/*
 * Covers the mall's shop pages under Robolectric, with the same per-test backend, saved host and
 * client reset as MallV2JobsTest. Most pages are reached by tapping from the page that starts
 * them, and the next helper then builds the started activity as its own type. Setup that needs no
 * page, such as taking a coupon, adding an address or creating orders, goes straight through
 * FastNetWorkMall with callbacks that ignore the outcome, and the pages then show whether it took
 * effect. checkout, take and mineTab are private shortcuts to common starting states, and click is
 * imported from MallV2JobsTest.
 */
package com.eldero.cx.activity.module.activity.mall;

import static com.eldero.cx.activity.OtherVersion.settle;
import static com.eldero.cx.activity.OtherVersion.texts;
import static com.eldero.cx.activity.module.activity.mall.MallV2JobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.MallOrderBean;
import com.eldero.cx.activity.module.model.NotifyBean;
import com.eldero.cx.activity.module.viewholder.NotifyHolder;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.cx.activity.weights.MsgRecyclerView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.stub.server.BackendServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalTime;
import java.util.ArrayList;

import retrofit2.Response;

/** Mall v2's shop pages (search, goods lists, collection, chat, notices, flash sale, coupon choice), each opened from where the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class MallV2ShopJobsTest {
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = BackendServer.start();
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        FastNetWorkMall.instance = null;
        OtherVersion.signIn(server, "13800000001");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aSearchListsTheGoodsWhoseNameHoldsTheWord() throws Exception {
        Activity main = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        settle();
        TitleBarView home = main.findViewById(R.id.title_bar);
        // Tapping the title's search hint starts the search page, and next returns that page as
        // MallSearchActivity.
        OtherVersion.tapOn(home.getTitleCentreSearchHint());
        Activity search = OtherVersion.next(main, MallSearchActivity.class);
        TitleBarView bar = search.findViewById(R.id.title_bar);
        bar.getCentreSearchEdit().setText("笋干");
        // The right title icon runs the search for the typed word.
        search.findViewById(R.id.iv_title_right).performClick();
        settle();
        String shown = texts(search.getWindow().getDecorView(), search.findViewById(R.id.rcv_list));
        // Both sizes must appear and the egg goods must not, so the results are filtered by name
        // and do not list everything.
        assertTrue(shown, shown.contains("手工笋干 500g|") && shown.contains("手工笋干 1kg|") && !shown.contains("土鸡蛋"));
    }

    @Test
    public void aStoreCouponsGoodsListHoldsThatStoresGoods() throws Exception {
        // The coupon is taken first so the unused tab has a row with a use button.
        take("cp1");
        Activity coupons = Robolectric.buildActivity(MallCouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), MallCouponActivity.class)
                .putExtra("key_item", MallCouponActivity.TAB_UNUSED)).setup().get();
        settle();
        View list = coupons.findViewById(R.id.view_pager);
        texts(coupons.getWindow().getDecorView(), list);
        // tv_use, found inside the pager, opens the goods list for that coupon.
        list.findViewById(R.id.tv_use).performClick();
        Activity goods = OtherVersion.next(coupons, MallGoodsListActivity.class);
        String shown = texts(goods.getWindow().getDecorView(), goods.findViewById(R.id.rcv_list));
        assertTrue(shown, shown.contains("优惠专区|") && shown.contains("手工笋干 500g|") && !shown.contains("土鸡蛋"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aGoodsCollectedIsListedInCollections() throws Exception {
        Activity detail = Robolectric.buildActivity(MallDetailActivity.class,
                MallDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 0, "s201", "")).setup().get();
        settle();
        // The detail page's collection row sends the collect request, and settle waits for it
        // before the mine tab is opened.
        OtherVersion.tapOn(detail.findViewById(R.id.rl_collection));
        settle();
        Activity main = mineTab();
        // The mine tab's collection row opens the list, which loads from the backend.
        OtherVersion.tapOn(main.findViewById(R.id.rl_collection));
        Activity collections = OtherVersion.next(main, MallCollectionActivity.class);
        String shown = texts(collections.getWindow().getDecorView(), collections.findViewById(R.id.rcv_list));
        assertTrue(shown, shown.contains("本地土鸡蛋 30枚|"));
    }

    @Test
    public void aMessageSentInTheStoreChatIsListed() throws Exception {
        MallMainActivity main = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        settle();
        // Tab index 3 of the main page's tab host starts the store chat as a separate activity.
        main.mTabHost.getTabWidget().getChildTabViewAt(3).performClick();
        Activity chat = OtherVersion.next(main, MallCustomerServiceActivity.class);
        View input = chat.findViewById(R.id.input_layout);
        // The input field is found by type and the send button by its text, because the input
        // layout is searched without ids.
        editIn(input).setText("笋干什么时候发货");
        click(input, "发送");
        settle();
        String shown = texts(chat.getWindow().getDecorView(), chat.findViewById(R.id.rcv_msg_list));
        assertTrue(shown, shown.contains("笋干什么时候发货|"));
    }

    @Test
    public void aMessageSentJustBeforeTheChatIsLeftIsListedWhenItOpensAgain() throws Exception {
        // The controller is kept so the page can be taken down through pause, stop and destroy
        // right after sending.
        ActivityController<MallCustomerServiceActivity> chat = Robolectric.buildActivity(MallCustomerServiceActivity.class).setup();
        settle();
        View input = chat.get().findViewById(R.id.input_layout);
        editIn(input).setText("笋干什么时候发货");
        click(input, "发送");
        chat.pause().stop().destroy(); // left before the send is answered
        // settle runs after the page is destroyed so the send can still complete, and a new chat
        // page then lists it from the backend.
        settle();
        Activity again = Robolectric.buildActivity(MallCustomerServiceActivity.class).setup().get();
        settle();
        String shown = texts(again.getWindow().getDecorView(), again.findViewById(R.id.rcv_msg_list));
        assertTrue(shown, shown.contains("笋干什么时候发货|"));
    }

    @Test
    public void theChatsFirstRowRedrawnWithAnAnimationKeepsThePullHeader() throws Exception {
        ActivityController<MallCustomerServiceActivity> chat = Robolectric.buildActivity(MallCustomerServiceActivity.class).setup();
        settle();
        MsgRecyclerView list = chat.get().findViewById(R.id.rcv_msg_list);
        // The list is rendered before and after the change so the animated redraw really runs on
        // laid-out rows.
        texts(chat.get().getWindow().getDecorView(), list);
        list.getAdapter().notifyItemChanged(0); // the header row, with the default change animation
        texts(chat.get().getWindow().getDecorView(), list);
        // The head view's parent must still be the list itself after the header row is redrawn.
        assertEquals(list, MsgRecyclerView.getHeadView(list).getParent());
        chat.pause().stop().destroy();
    }

    @Test
    public void allReadClearsTheUnreadMark() throws Exception {
        Activity main = mineTab();
        // The mine tab's right title icon starts the notice page.
        main.findViewById(R.id.iv_title_right).performClick();
        Activity notices = OtherVersion.next(main, MallNotifyActivity.class);
        View list = notices.findViewById(R.id.rcv_list);
        String shown = texts(notices.getWindow().getDecorView(), list);
        assertTrue(shown, shown.contains("老街坊赞了你的内容|"));
        // findViewById returns the first unread mark in the list, which must be visible before all
        // are marked read.
        assertEquals(View.VISIBLE, list.findViewById(R.id.view_num_mall).getVisibility());

        // The right title text marks every notice read, and the list is rendered again before the
        // mark is checked a second time.
        notices.findViewById(R.id.tv_title_right).performClick();
        settle();
        texts(notices.getWindow().getDecorView(), list);
        assertEquals(View.GONE, list.findViewById(R.id.view_num_mall).getVisibility());
    }

    @Test
    public void inTheAvatarStyleTheDotMarksOnlyAnUnreadNotice() throws Exception {
        View item = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_notify, null);
        // The holder is bound directly, with no page or server, and its second argument 0 picks
        // the style this test covers.
        NotifyHolder row = new NotifyHolder(item, 0);
        for (int isRead : new int[]{0, 1}) {
            // Gson builds a bean with only isRead set; 0 must show viewNum and 1 must hide it as
            // GONE, not as INVISIBLE.
            row.bindData(new Gson().fromJson("{\"isRead\":" + isRead + "}", NotifyBean.class), item.getContext());
            assertEquals("isRead " + isRead, isRead == 0 ? View.VISIBLE : View.GONE, row.viewNum.getVisibility());
        }
    }

    @Test
    public void theFlashSaleShowsTheDaysSessionsAtTheCurrentOne() throws Exception {
        Activity main = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        settle();
        View home = main.findViewById(R.id.rcv_news);
        // Rendering the home list first makes the flash-sale more button exist before it is found.
        texts(home, home);
        home.findViewById(R.id.tv_discount_more).performClick();
        MallPurchaseActivity sale = OtherVersion.next(main, MallPurchaseActivity.class);
        // The tab titles are the day's three session start times, in order.
        assertEquals("10:00|14:00|20:00|", texts(sale.tabLayout));
        int hour = LocalTime.now().getHour();
        // The current session is the last one whose start hour is not after now, and any hour
        // before 14 selects index 0; for example, at 15:30 the hour is 15, which gives index 1.
        // The check reads the real clock.
        assertEquals(hour < 14 ? 0 : hour < 20 ? 1 : 2, sale.viewPager.getCurrentItem());
    }

    @Test
    public void aFlashSaleDayWithNoSessionsShowsNoPages() throws Exception {
        MallPurchaseActivity sale = Robolectric.buildActivity(MallPurchaseActivity.class).setup().get();
        settle();
        // the sessions of a day that has none
        sale.pagerAdapter.setData(new ArrayList<>());
        // An empty session list must leave the pager adapter with zero items.
        assertEquals(0, sale.viewPager.getAdapter().getItemCount());
    }

    @Test
    public void anOrderIsFoundByAWordOfItsGoods() throws Exception {
        Activity orders = Robolectric.buildActivity(MallMyOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), MallMyOrderActivity.class)
                .putExtra("key_item", "0")).setup().get();
        // The address and both orders are sent with callbacks that ignore the outcome and use the
        // orders page as their host.
        FastNetWorkMall.getInstance().addAddress("张三", "13800000002", "浙江省  杭州市  西湖区", "文一路 1 号", 0, quiet(orders));
        settle();
        for (String sku : new String[]{"s201", "s301"}) {
            // Each order is built from JSON with only an item id and a buy count of 1.
            FastNetWorkMall.getInstance().createOrder(new Gson().fromJson("{\"itemList\":[{\"id\":\"" + sku + "\",\"buyCounts\":1}]}",
                    MallOrderBean.class), 0, quiet(orders));
        }
        settle();
        // The orders page's search icon starts the order search page.
        orders.findViewById(R.id.iv_title_right).performClick();
        Activity search = OtherVersion.next(orders, MallSearchOrderActivity.class);
        ((TitleBarView) search.findViewById(R.id.title_bar)).getCentreSearchEdit().setText("笋干");
        Thread.sleep(900);
        search.findViewById(R.id.iv_title_right).performClick();
        settle();
        String shown = texts(search.getWindow().getDecorView(), search.findViewById(R.id.rcv_list));
        // Only the s301 order holds the word, so the s201 egg order must not be listed.
        assertTrue(shown, shown.contains("手工笋干 500g|") && !shown.contains("土鸡蛋"));
    }

    @Test
    public void aCouponChosenAtCheckoutLowersTheTotal() throws Exception {
        // The coupon has to be taken before checkout, or the choice list would have nothing to
        // select.
        take("cp1");
        MallConfirmOrderActivity confirm = checkout();
        confirm.findViewById(R.id.rl_coupon).performClick();
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        MallSelectCouponActivity choose = Robolectric.buildActivity(MallSelectCouponActivity.class, pick).setup().get();
        settle();
        texts(choose.getWindow().getDecorView(), choose.rcvList);
        // The first coupon is selected and confirmed with tvOk, which sets the page's result.
        choose.rcvList.findViewHolderForAdapterPosition(0).itemView.performClick();
        choose.tvOk.performClick();
        // The chosen coupon is handed back by hand, and the confirm page recomputes its total
        // after settle.
        shadowOf(confirm).receiveResult(pick, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        settle();
        // The total drops from ¥58.00 to ¥48.00, a cut of 10.
        assertEquals("¥48.00", confirm.tvTotalNum.getText().toString());
    }

    @Test
    public void anOrderSubmittedAfterAFailedPreviewIsPaidAtItsOwnAmount() throws Exception {
        FastNetWorkMall.getInstance().addAddress("张三", "13800000002", "浙江省  杭州市  西湖区", "文一路 1 号", 0, quiet(Robolectric.setupActivity(Activity.class)));
        MallConfirmOrderActivity confirm = checkout();
        // the preview after a second bag is added can't reach the server
        SPUtil.saveHost("[\"http://127.0.0.1:1/\"]");
        FastNetWorkMall.instance = null;
        // tv_add raises the order to two bags, and the preview request for that change fails.
        confirm.llGoods.findViewById(R.id.tv_add).performClick();
        settle();
        // The real backend is restored and the client rebuilt again before the order is submitted.
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        FastNetWorkMall.instance = null;
        confirm.tvPayment.performClick();
        settle();
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(MallPaymentActivity.class.getName(), pay.getComponent().getClassName());
        // 116.0 is two bags at 58 each, so the amount sent to payment follows the submitted order
        // and not the failed preview.
        assertEquals(116.0, pay.getDoubleExtra("key_real_pay_amount", 0), 0.001);
    }

    /** The confirm-order page of one bag of s301 (¥58), bought from its detail page. */
    private static MallConfirmOrderActivity checkout() throws InterruptedException {
        Activity detail = Robolectric.buildActivity(MallDetailActivity.class,
                MallDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 0, "s301", "")).setup().get();
        settle();
        detail.findViewById(R.id.tv_purchase).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        MallConfirmOrderActivity confirm = OtherVersion.next(detail, MallConfirmOrderActivity.class);
        // This total is the starting amount that the coupon and quantity tests compare their
        // results against.
        assertEquals("¥58.00", confirm.tvTotalNum.getText().toString());
        return confirm;
    }

    /** The signed-in user takes the coupon. */
    private static void take(String couponId) throws InterruptedException {
        // A bare activity serves only as the callback's host, and any failure is ignored.
        FastNetWorkMall.getInstance().receiveCoupon(couponId, quiet(Robolectric.setupActivity(Activity.class)));
        settle();
    }

    /** The mall's main page showing its mine tab. */
    private static Activity mineTab() throws InterruptedException {
        MallMainActivity main = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        settle();
        // Index 4 is the mine tab, and settle lets its content load.
        main.mTabHost.getTabWidget().getChildTabViewAt(4).performClick();
        settle();
        return main;
    }

    private static EditText editIn(View v) {
        // Depth-first search that returns the first EditText under v, or null if there is none.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = editIn(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private static <T extends BaseResponse> ResponseCallBack<T> quiet(Activity a) {
        // Callback that ignores success and both kinds of failure, unlike answer in
        // MallV2JobsTest, so a failed setup request shows up only in what the pages show later.
        return new ResponseCallBack<T>(a) {
            @Override public void onSucceed(Response<T> response) {}
            @Override public void onFailed(String message, int code) {}
            @Override public void onNetworkError(String message) {}
        };
    }
}
