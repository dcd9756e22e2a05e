/*
 * Exercises the mall pages end to end under Robolectric: each test opens real activities, taps
 * their views, lets the network answers settle, then checks rendered text, toasts or the next
 * started activity. signIn starts a fresh BackendServer for each test, saves its URL as the host
 * and clears FastNetWorkMall's singleton so the client is rebuilt for that URL, and stop shuts the
 * server down. A page opened from another page is built from the intent Robolectric recorded, and
 * results go back through receiveResult, so calls follow the app's own order of navigation. The
 * static helpers at the end set up orders and dialogs, and the shop tests import click from here.
 */
package com.eldero.cx.activity.module.activity.mall;

import static com.eldero.cx.activity.OtherVersion.settle;
import static com.eldero.cx.activity.OtherVersion.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.dialog.MallSelectSPUDialog;
import com.eldero.cx.activity.module.fragment.mall.MallHomeFragment;
import com.eldero.cx.activity.module.fragment.mall.MallShoppingFragment;
import com.eldero.cx.activity.module.model.MallOrderBean;
import com.eldero.cx.activity.module.model.MallShoppingBean;
import com.eldero.cx.activity.module.viewholder.MallCouponHolder;
import com.eldero.cx.activity.module.viewholder.MallShoppingHolder;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

/** The mall v2 pages' jobs (network/FastNetWorkMall) against the backend replacement, as a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MallV2JobsTest {
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = BackendServer.start();
        // saveHost takes a JSON array string, and here it holds only this test's backend URL.
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        // The client keeps the host it was built with; build it against this test's backend.
        FastNetWorkMall.instance = null;
        // Sign-in runs last, after both the host and the client have been set for this backend.
        OtherVersion.signIn(server, "13800000001");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theHomeShowsTheDailyNewTitle() throws Exception {
        MallMainActivity main = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        settle();
        MallHomeFragment home = null;
        // The loop keeps the last MallHomeFragment it finds; if none is attached, home stays null
        // and the next line throws a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MallHomeFragment) home = (MallHomeFragment) f;
        assertEquals("每日好物", home.newTopText.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anAddressAddedIsListed() throws Exception {
        Activity list = Robolectric.buildActivity(MallAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallAddressActivity.class).putExtra("key_type", 0)).setup().get();
        settle();
        // The title's right button starts the edit page, which is then built from that recorded
        // intent.
        list.findViewById(R.id.tv_title_right).performClick();
        Activity edit = Robolectric.buildActivity(MallAddressEditActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13800000002");
        // Tapping the address row shows a dialog, and click finds the view in that dialog whose
        // text equals the platform's OK label and clicks it.
        OtherVersion.tapOn(edit.findViewById(R.id.rl_address));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(android.R.string.ok));
        ((EditText) edit.findViewById(R.id.et_detail_address)).setText("文一路 1 号");
        // Thread.sleep waits in real time rather than on the Robolectric looper, so its only
        // effect is to space the submit tap from the earlier taps.
        Thread.sleep(900);
        edit.findViewById(R.id.tv_title_right).performClick();
        settle();

        // A successful save finishes the edit page, while the list page stays alive and has to
        // show the new entry.
        assertTrue(edit.isFinishing());
        String shown = texts(list.getWindow().getDecorView(), list.findViewById(R.id.rcv_list));
        // Each field is matched with its trailing '|', so the name and phone must each be a whole
        // text.
        assertTrue(shown, shown.contains("张三|") && shown.contains("13800000002|") && shown.contains("文一路 1 号"));
    }

    @Test
    public void goodsAddedToTheCartAreListedInTheCart() throws Exception {
        // The detail page is opened for goods s201 through its own createIntent, the same way the
        // app builds it.
        Activity detail = Robolectric.buildActivity(MallDetailActivity.class,
                MallDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 0, "s201", "")).setup().get();
        settle();
        detail.findViewById(R.id.tv_shopping).performClick();
        settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The cart button has to show the MallSelectSPUDialog picker, and confirming it with its
        // defaults sends the add-to-cart request, whose toast is checked after settle.
        assertTrue(picker instanceof MallSelectSPUDialog);
        picker.findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());

        // A new cart page loads its contents from the backend, so seeing the goods here shows that
        // the add reached the server and was not only held in the detail page.
        Activity cart = Robolectric.buildActivity(MallShoppingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallShoppingActivity.class)).setup().get();
        settle();
        String shown = texts(cart.getWindow().getDecorView(), cart.findViewById(R.id.rcv_list));
        assertTrue(shown, shown.contains("本地土鸡蛋 30枚|"));
    }

    @Test
    public void cartGoodsSelectedThenDeletedAfterTheCartReloadsLeaveNoneSelected() throws Exception {
        addToCart("s201");
        // The main page is opened with EXTRA_TAG 2, and the cart fragment is then found by type
        // among the attached fragments.
        MallMainActivity main = Robolectric.buildActivity(MallMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallMainActivity.class).putExtra(MallMainActivity.EXTRA_TAG, 2)).setup().get();
        settle();
        MallShoppingFragment cart = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MallShoppingFragment) cart = (MallShoppingFragment) f;
        cart.rlSelect.performClick();
        // Tapping rlSelect while the cart holds one goods makes the checkout label count 1.
        assertEquals("结算(1)", cart.tvBtn.getText().toString());
        // The selected line's id is kept because the reload after the next add may change the row
        // order.
        String id = cart.adapter.getData().get(0).getId();
        // Adding other goods reloads the cart; the goods selected before are then deleted.
        addToCart("s101");
        // texts is called here for its effect on the list, not for its result, so the reloaded
        // rows are rendered before a holder is looked up.
        texts(main.getWindow().getDecorView(), cart.rcvList);
        int selected = 0;
        while (!cart.adapter.getData().get(selected).getId().equals(id)) selected++;
        ((MallShoppingHolder) cart.rcvList.findViewHolderForAdapterPosition(selected + 1)).rlDel.performClick();
        settle();
        // One line remains (the s101 goods) and the count drops to 0, so the deleted line's
        // selection does not carry over to the line left behind.
        assertEquals(1, cart.adapter.getData().size());
        assertEquals("结算(0)", cart.tvBtn.getText().toString());
    }

    private void addToCart(String goods) throws Exception {
        // This is the same flow as the cart test: detail page, cart button, then the picker
        // confirmed with its defaults, settling after each step so the next dialog or request
        // exists.
        Activity detail = Robolectric.buildActivity(MallDetailActivity.class,
                MallDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 0, goods, "")).setup().get();
        settle();
        detail.findViewById(R.id.tv_shopping).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        settle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anOrderDeliveredToAChosenAddressIsListedAsUnpaid() throws Exception {
        Activity detail = Robolectric.buildActivity(MallDetailActivity.class,
                MallDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 0, "s301", "")).setup().get();
        // The address is added directly through the client with a callback that does nothing, so
        // the confirm page has an address to choose; the detail page is the callback's host.
        FastNetWorkMall.getInstance().addAddress("张三", "13800000002", "浙江省  杭州市  西湖区", "文一路 1 号", 0,
                new ResponseCallBack<BaseResponse<String>>(detail) {
                    @Override public void onSucceed(Response<BaseResponse<String>> response) {}
                    @Override public void onFailed(String message, int code) {}
                    @Override public void onNetworkError(String message) {}
                });
        settle();
        // Buy-now shows the picker, and confirming it starts the confirm-order page, which is
        // built from the recorded intent.
        detail.findViewById(R.id.tv_purchase).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        MallConfirmOrderActivity confirm = Robolectric.buildActivity(MallConfirmOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        settle();
        // Tapping the address row starts the address list, and the intent is kept because
        // receiveResult needs it later.
        OtherVersion.tapOn(confirm.findViewById(R.id.rl_address));
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        Activity addresses = Robolectric.buildActivity(MallAddressActivity.class, pick).setup().get();
        settle();
        RecyclerView list = addresses.findViewById(R.id.rcv_list);
        texts(addresses.getWindow().getDecorView(), list);
        // Position 0 is clicked here, unlike the order and refund lists that tapFirstRow treats as
        // starting with a header.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The address list's result is handed back by hand, because Robolectric delivers no result
        // between two activities built separately.
        shadowOf(confirm).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        Thread.sleep(900);
        confirm.tvPayment.performClick();
        settle();
        // Payment opens the payment page and is never completed, so the order is expected to be
        // listed as unpaid.
        assertEquals(MallPaymentActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());

        Activity orders = Robolectric.buildActivity(MallMyOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), MallMyOrderActivity.class)
                .putExtra("key_item", "0")).setup().get();
        settle();
        String shown = texts(orders.getWindow().getDecorView(), orders.findViewById(R.id.view_pager));
        assertTrue(shown, shown.contains("手工笋干 500g|") && shown.contains("待付款"));
    }

    @Test
    public void pointsRecordIsListed() throws Exception {
        Activity page = Robolectric.buildActivity(MallPointsRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallPointsRecordActivity.class)).setup().get();
        settle();
        String shown = texts(page.getWindow().getDecorView(), page.findViewById(R.id.rcv_list));
        // The backend must already hold a +10 sign-in reward for this user, since the test creates
        // none, and the empty-list text must not appear.
        assertTrue(shown, shown.contains("|签到奖励|+10|") && !shown.contains("暂无记录"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aCouponTakenIsListedAmongMyCoupons() throws Exception {
        Activity detail = Robolectric.buildActivity(MallDetailActivity.class,
                MallDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 0, "s301", "")).setup().get();
        settle();
        // The coupon row on the detail page starts the coupon list, which is built from the
        // recorded intent.
        detail.findViewById(R.id.rl_coupon).performClick();
        Activity coupons = Robolectric.buildActivity(MallCouponListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        settle();
        RecyclerView list = coupons.findViewById(R.id.rcv_list);
        texts(coupons.getWindow().getDecorView(), list);
        // click clicks the first view whose text is 领取, which is the first coupon's take button.
        click(list, "领取");
        settle();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        Activity mine = Robolectric.buildActivity(MallCouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), MallCouponActivity.class)
                .putExtra("key_item", MallCouponActivity.TAB_UNUSED)).setup().get();
        settle();
        String shown = texts(mine.getWindow().getDecorView(), mine.findViewById(R.id.view_pager));
        // The validity range is matched with its two spaces and line break exactly as the row
        // shows them.
        assertTrue(shown, shown.contains("满50.0减10.0|2026-12-01 00:00:00  至\n2027-01-31 23:59:59|"));
        // the row is as high as its content, and a tap on its detail row shows the coupon's detail
        OtherVersion.layOutAsAPhone(mine.findViewById(R.id.view_pager));
        // The row is taken from the rcv_list that MallJobsTest.shownById finds inside the view
        // pager.
        MallCouponHolder row = (MallCouponHolder) ((RecyclerView) com.eldero.cx.activity.module.activity.mallnew.MallJobsTest.shownById(mine.findViewById(R.id.view_pager), R.id.rcv_list)).findViewHolderForAdapterPosition(0);
        int high = row.itemView.getHeight();
        // 1080 px is the 360 dp screen width at xxhdpi (360 × 3), and an unspecified height lets
        // the row take its content's height.
        row.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // If the laid-out height equals the fresh measure, the row was sized to its content and
        // not clipped or stretched.
        assertEquals(row.itemView.getMeasuredHeight(), high);
        OtherVersion.tapOn(row.rlCheckDetail);
        // The usage notes show inside the same pager, so no new activity is read.
        shown = OtherVersion.textsInside(mine.findViewById(R.id.view_pager));
        assertTrue(shown, shown.contains("|使用说明|指定店铺可用|"));
    }

    @Test
    public void anOrdersDetailShowsItsGoodsAndTotal() throws Exception {
        // order creates an unpaid order for s301 through the client, and the list's first row then
        // opens that order's detail.
        order("s301", false);
        Activity orders = Robolectric.buildActivity(MallMyOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), MallMyOrderActivity.class)
                .putExtra("key_item", "0")).setup().get();
        settle();
        MallOrderDetailActivity detail = Robolectric.buildActivity(MallOrderDetailActivity.class, tapFirstRow(orders)).setup().get();
        settle();
        assertEquals("待付款", detail.tvState.getText().toString());
        assertTrue(texts(detail.llGoods), texts(detail.llGoods).contains("手工笋干 500g|"));
        // ¥58.00 is the price of one unit of s301, the same amount that checkout in the shop tests
        // asserts.
        assertEquals("¥58.00", detail.tvPaymentAmountRight.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRefundAskedFromTheOrderIsListedInAfterSalesUnderReview() throws Exception {
        // The order is paid first, because after-sales is asked on a paid order.
        MallOrderDetailActivity detail = orderDetail(order("s301", true));
        // click searches the goods block for the after-sales button by its text.
        click(detail.llGoods, "申请售后");
        MallAfterActivity after = Robolectric.buildActivity(MallAfterActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        settle();
        OtherVersion.tapOn(after.rlReason);
        // The reason row opens a choice dialog, and chooseFirst picks its first entry, which the
        // after-sales detail later shows as 不想要了.
        chooseFirst();
        // 58 is the full amount paid for the one unit, so the refund asked equals the order total.
        after.etAfterNum.setText("58");
        Thread.sleep(900);
        after.tvSubmit.performClick();
        settle();
        // Submitting starts the after-sales detail page directly, and that page is built from the
        // recorded intent.
        MallAfterDetailActivity shown = Robolectric.buildActivity(MallAfterDetailActivity.class, shadowOf(after).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("请等待工作人员确认", shown.tvStart.getText().toString());
        assertEquals("不想要了", shown.tvReasonRight.getText().toString());

        Activity refunds = Robolectric.buildActivity(MallRefundActivity.class, new Intent(RuntimeEnvironment.getApplication(), MallRefundActivity.class)).setup().get();
        settle();
        String rows = texts(refunds.getWindow().getDecorView(), refunds.findViewById(R.id.rcv_list));
        // The refund row shows the review state first and the goods name after it.
        assertTrue(rows, rows.contains("审核中|手工笋干 500g|"));
    }

    @Test
    public void aShippedOrdersRefundAsksWhetherTheGoodsCame() throws Exception {
        // o9101 is an order the backend already holds, and no order is created here.
        MallOrderDetailActivity detail = orderDetail("o9101");
        click(detail.llGoods, "申请售后");
        MallAfterActivity after = Robolectric.buildActivity(MallAfterActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        settle();
        after.rlServiceType.performClick();
        // getLatestDialog is read after each tap, so each option and its OK are clicked in the
        // dialog that tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_refund).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        after.rlCargoStatus.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_refund_goods).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("退款", after.tvServiceTypeSelect.getText().toString());
        assertEquals("已收到产品", after.tvCargoStatusSelect.getText().toString());
    }

    @Test
    public void aPaidStoreOrderShowsItsUnverifiedCode() throws Exception {
        MallOrderDetailActivity detail = orderDetail(order("s101", true));
        // click returns whether a matching view was found and clicked, so the assertion fails if
        // the paid store order shows no 待核销 button.
        assertTrue(click(detail.llGoods, "待核销"));
        Activity code = Robolectric.buildActivity(MallCodeActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("待核销", ((TextView) code.findViewById(R.id.tv_time)).getText().toString());
        // The single unit ordered gives one code, none of it used yet.
        assertEquals("共1张，已使用0张", ((TextView) code.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void aShippedOrdersLogisticsAreShown() throws Exception {
        MallOrderDetailActivity detail = orderDetail("o9101");
        // The logistics button starts the package list, which is built from the recorded intent.
        detail.tvLogistics.performClick();
        MallOrderPackageListActivity packages = Robolectric.buildActivity(MallOrderPackageListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        settle();
        String shown = texts(packages.getWindow().getDecorView(), packages.rcvListExpress);
        // The carrier, tracking number and latest trace line all come from the backend's data for
        // o9101.
        assertTrue(shown, shown.contains("顺丰速运|") && shown.contains("SF1001|") && shown.contains("快件已到达杭州西湖营业点|"));
    }

    @Test
    public void anEvaluationPostedAfterReceiptIsListedWithTheGoods() throws Exception {
        MallOrderDetailActivity detail = orderDetail("o9101");
        // Confirming receipt makes the same detail page update its state after settle, with no new
        // activity started.
        detail.tvRecipient.performClick();
        settle();
        assertEquals("待评价", detail.tvState.getText().toString());
        Thread.sleep(900);
        detail.tvEvaluate.performClick();
        Activity evaluate = Robolectric.buildActivity(MallEvaluateActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("笋干很鲜");
        evaluate.findViewById(R.id.tv_title_right).performClick();
        settle();
        // Posting the evaluation shows a dialog, and its 返回 button returns to the order detail,
        // which by then shows the finished state.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "返回");
        settle();
        assertEquals("交易成功", detail.tvState.getText().toString());

        // The evaluation has to appear among the comments on the goods' own detail page, which is
        // loaded fresh.
        Activity goods = Robolectric.buildActivity(MallDetailActivity.class,
                MallDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 0, "s301", "")).setup().get();
        settle();
        String shown = texts(goods.getWindow().getDecorView(), goods.findViewById(R.id.rcv_comment));
        assertTrue(shown, shown.contains("笋干很鲜|"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void logisticsAddedToAReturnWaitForTheMerchant() throws Exception {
        Activity refunds = Robolectric.buildActivity(MallRefundActivity.class, new Intent(RuntimeEnvironment.getApplication(), MallRefundActivity.class)).setup().get();
        settle();
        // The backend already holds an after-sales case waiting for the return shipment, and the
        // first row under the header opens it.
        MallAfterDetailActivity after = Robolectric.buildActivity(MallAfterDetailActivity.class, tapFirstRow(refunds)).setup().get();
        settle();
        assertEquals("请尽快寄回", after.tvStart.getText().toString());
        after.tvLogistics.performClick();
        // The intent is kept because receiveResult needs it once the logistics page returns.
        Intent started = shadowOf(after).getNextStartedActivity();
        MallAddLogisticsActivity add = Robolectric.buildActivity(MallAddLogisticsActivity.class, started).setup().get();
        OtherVersion.tapOn(add.rlCompany);
        // chooseFirst picks the first carrier in the dialog that the company row opened.
        chooseFirst();
        add.etNumber.setText("SF2002");
        add.etMobile.setText("13800000001");
        Thread.sleep(900);
        add.tvSubmit.performClick();
        settle();
        // The logistics page's result is handed back by hand, and after settle the detail page
        // shows the next state.
        shadowOf(after).receiveResult(started, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        settle();
        assertEquals("等待商家确认收货", after.tvStart.getText().toString());
    }

    /** Taps the first row under the list's header; the page it starts. */
    static Intent tapFirstRow(Activity page) {
        RecyclerView list = page.findViewById(R.id.rcv_list);
        // texts is called first so the row's holder exists; position 1 assumes position 0 is a
        // header.
        texts(page.getWindow().getDecorView(), list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        return shadowOf(page).getNextStartedActivity();
    }

    /** Chooses the first entry of the choice dialog shown. */
    static void chooseFirst() {
        // It always works on the latest dialog, so the caller must have opened the choice dialog
        // just before, and that dialog must contain rcv_service.
        Dialog choice = ShadowDialog.getLatestDialog();
        RecyclerView rows = choice.findViewById(R.id.rcv_service);
        texts(choice.getWindow().getDecorView(), rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        choice.findViewById(R.id.tv_ok).performClick();
    }

    /**
     * Opens an order's detail through key_id and waits for it to load; the id comes from order or
     * is one the backend already holds.
     */
    static MallOrderDetailActivity orderDetail(String id) throws InterruptedException {
        MallOrderDetailActivity detail = Robolectric.buildActivity(MallOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallOrderDetailActivity.class).putExtra("key_id", id)).setup().get();
        settle();
        return detail;
    }

    /** Orders one of the goods to a new address, paid from the 指尖卡 balance if asked; the order's id. */
    static String order(String sku, boolean paid) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The one-element array lets the lambda store the id, because a local variable captured by
        // a lambda must be effectively final.
        String[] id = new String[1];
        // Each call adds a new address so createOrder has one to deliver to, and answer(host,
        // null) turns any failure into a test failure.
        FastNetWorkMall.getInstance().addAddress("张三", "13800000002", "浙江省  杭州市  西湖区", "文一路 1 号", 0, answer(host, null));
        settle();
        MallOrderBean o = new MallOrderBean();
        // The one item carries the goods id from sku, and the other positional arguments stay
        // null, zero or one.
        o.setItemList(Collections.singletonList(new MallShoppingBean(null, sku, null, null, null, 0, 0, 1, 1)));
        // The success result carries the new order's id, which is stored in id[0].
        FastNetWorkMall.getInstance().createOrder(o, 0, answer(host, r -> id[0] = r.getOrderId()));
        settle();
        // Payment needs the id from createOrder, so it is sent only after the previous settle;
        // when paid is false the order is returned unpaid.
        if (paid) FastNetWorkMall.getInstance().payForOrder(id[0], 1, answer(host, null));
        settle();
        // If no success answer arrived before this point, id[0] is still null.
        return id[0];
    }

    /**
     * Builds a callback that passes the result body to then on success and throws AssertionError
     * on onFailed or onNetworkError, so setup requests cannot fail silently; then may be null when
     * the result is not needed.
     */
    static <T> ResponseCallBack<BaseResponse<T>> answer(Activity host, java.util.function.Consumer<T> then) {
        return new ResponseCallBack<BaseResponse<T>>(host) {
            @Override public void onSucceed(Response<BaseResponse<T>> response) {
                if (then != null) then.accept(response.body().getResult());
            }
            @Override public void onFailed(String message, int code) { throw new AssertionError(message); }
            @Override public void onNetworkError(String message) { throw new AssertionError(message); }
        };
    }

    /** Clicks the first view showing the text. */
    static boolean click(View v, String text) {
        // contentEquals compares the characters of the CharSequence, so styled text matches as
        // well; the return value is performClick's.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) {
            // The search is depth-first in child order. A match whose performClick returns false
            // counts as no match, so the search goes on to the next child.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
