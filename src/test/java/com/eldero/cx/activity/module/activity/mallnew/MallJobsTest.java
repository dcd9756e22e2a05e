/*
 * Drives the mall's screens end to end under Robolectric against a locally started stub backend,
 * signed in as one user. Each test builds a starting screen, usually the goods detail, then clicks
 * through views. It waits with settle() or by idling the main looper, and checks shown text,
 * toasts, dialogs and the activities each screen starts. Before each test a new server is started,
 * the saved host is pointed at it, a static field of the network class is cleared and the user
 * signs in; after each test the server is stopped. Static helpers walk the view tree depth-first:
 * texts joins every shown TextView's text with '|', which is why assertions look for '|'-delimited
 * runs.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import static com.eldero.cx.activity.OtherVersion.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.dialog.MallInputDialog;
import com.eldero.cx.activity.module.dialog.MallNewSelectSPUDialog;
import com.eldero.cx.activity.module.fragment.mallnew.MallNewShoppingFragment;
import com.eldero.cx.activity.network.FastNetWorkMallNew;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The mall's jobs against the backend replacement, as a logged-in user, each from the goods detail. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {
    /**
     * A new server is started before each test and stopped after it, so no test talks to another
     * test's server.
     */
    private BackendServer server;
    Context context;

    @Before
    public void logIn() throws Exception {
        server = BackendServer.start();
        // The host is saved as a JSON array string holding one URL, this test's server.
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        // Resets the network class's static field named instance between tests, after the host is
        // saved, so an object built during an earlier test is not kept.
        ReflectionHelpers.setStaticField(FastNetWorkMallNew.class, "instance", null);
        context = RuntimeEnvironment.getApplication();
        // Sign-in comes last, once the host already points at this server.
        OtherVersion.signIn(server, "13800000001");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void goodsDetailShowsTheBackendsGoods() throws Exception {
        Activity detail = Robolectric.buildActivity(MallNewDetailActivity.class,
                MallNewDetailActivity.createIntent(context, "g2", null, 1, null)).setup().get();
        settle();
        // The shown text is also the assertion message, so a failure prints the whole screen.
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("本地土鸡蛋 30枚") && shown.contains("39.9") && shown.contains("邻里生鲜") && shown.contains("已售30件"));
    }

    @Test
    public void goodsSoldFromMoreThanTheirStockOpenThePickerAsSoldOut() throws Exception {
        MallNewDetailActivity detail = Robolectric.buildActivity(MallNewDetailActivity.class,
                MallNewDetailActivity.createIntent(context, "g2", null, 1, null)).setup().get();
        settle();
        // 50 boxes left, sold from 60 up.
        ((com.eldero.cx.activity.module.model.MallDetailBean) ReflectionHelpers.getField(detail, "detailBean")).getGoodsSkuShowVo().setStartLimit(60);
        detail.findViewById(R.id.tv_shopping).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // With the start limit raised from its seeded value to 60, above the 50 left in stock, the
        // picker's count shows the stock, 50, rather than the limit.
        assertEquals("50", ((EditText) picker.findViewById(R.id.tv_num)).getText().toString());
        picker.findViewById(R.id.tv_ok).performClick();
        // Idling the main looper runs the posted work that shows the toast, without the wider wait
        // that settle() does.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已售罄", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFlashSaleOfASkuNoLongerAmongTheSpecsOpensThePickerAsSoldOut() throws Exception {
        Activity detail = Robolectric.buildActivity(MallNewDetailActivity.class,
                MallNewDetailActivity.createIntent(context, "g2", "p1", 1, "s299")).setup().get();
        settle();
        detail.findViewById(R.id.tv_seckill).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker still opens and stays showing, and the sold-out toast appears alongside it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("已售罄", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFlashSaleGoodsWhoseDetailCarriesNoSaleShowsAndSharesAsTheGoods() throws Exception {
        Activity detail = Robolectric.buildActivity(MallNewDetailActivity.class,
                MallNewDetailActivity.createIntent(context, "g2", "p1", 1, null)).setup().get();
        settle();
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("秒杀商品详情") && shown.contains("本地土鸡蛋 30枚") && shown.contains("39.9"));
        // The share shows up only as the next started activity, whose key_share_title extra
        // carries the goods' name.
        detail.findViewById(R.id.iv_title_right).performClick();
        assertEquals("本地土鸡蛋 30枚", shadowOf(detail).getNextStartedActivity().getStringExtra("key_share_title"));
    }

    @Test
    public void specPickerAddsToTheCartWhichListsItByDeliveryTypeAndChecksItOutToAPickUpPoint() throws Exception {
        Activity detail = Robolectric.buildActivity(MallNewDetailActivity.class,
                MallNewDetailActivity.createIntent(context, "g2", null, 1, null)).setup().get();
        settle();
        detail.findViewById(R.id.tv_shopping).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof MallNewSelectSPUDialog);
        picker.findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.rl_shopping_cart).performClick();
        // OtherVersion.next takes the activity the detail started and checks it is the cart class.
        Activity cart = OtherVersion.next(detail, MallShoppingBaseActivity.class);
        // click finds the tab by its exact text and taps its nearest clickable ancestor.
        click(cart.getWindow().getDecorView(), "社区自提");
        settle();
        String shown = texts(cart.getWindow().getDecorView());
        // The price is split across views: "|39|.90|" shows that the integer part and the fraction
        // sit in separate text views.
        assertTrue(shown, shown.contains("邻里生鲜|") && shown.contains("本地土鸡蛋 30枚|") && shown.contains("|39|.90|"));
        // The goods' number opens an entry holding it.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) cart).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && texts(f.getView()).contains("本地土鸡蛋 30枚|")) shownById(f.getView(), R.id.tv_num).performClick();
        }
        Dialog entry = ShadowDialog.getLatestDialog();
        // The entry opens holding the goods' current count, 1, from the single add above.
        assertEquals("1", ((EditText) entry.findViewById(R.id.tv_num)).getText().toString());
        entry.dismiss();
        // Checking out the community pick-up cart: its order needs a pick-up point before it can be paid.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) cart).getSupportFragmentManager().getFragments()) {
            // tvBtn is reached directly on the matching fragment, so only the pick-up cart is
            // checked out.
            if (f.getView() != null && texts(f.getView()).contains("本地土鸡蛋 30枚|")) ((MallNewShoppingFragment) f).tvBtn.performClick();
        }
        Activity settle = OtherVersion.next(cart, MallSettleCreateActivity.class);
        shown = texts(settle.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|确认订单|") && shown.contains("|本地土鸡蛋 30枚|邻里生鲜|¥ 39.90|数量:1|"));
        settle.findViewById(R.id.tv_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Paying with no pick-up point stops at a toast instead of opening the cashier.
        assertEquals("请选择自提点地址", ShadowToast.getTextOfLatestToast());
        // The goods' pick-up point is chosen among its shop's; the order then goes to the cashier and is listed.
        shownById(settle.getWindow().getDecorView(), R.id.rl_picked_up_select).performClick();
        // The pick-up points come up in the same list dialog that pickFirst drives, and the first
        // row is chosen.
        pickFirst();
        settle();
        shown = texts(settle.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|解放路88号邻里生鲜|"));
        settle.findViewById(R.id.tv_pay).performClick();
        settle();
        // Paying now opens the cashier in the browser activity; next only checks that it started.
        OtherVersion.next(settle, SimpleBrowserActivity.class);
        // Reopening the community order list shows the new order with the chosen pick-up point and
        // its address.
        Activity orders = orders(MallNewOrderBaseActivity.ORDER_TYPE_COMMUNITY);
        shown = texts(orders.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|邻里生鲜|") && shown.contains("|自提点：邻里生鲜解放路店|自提地址：解放路88号邻里生鲜|"));
    }

    @Test
    public void aCartNumberTooLargeForTheEntryLeavesTheGoodsCount() throws Exception {
        Activity detail = Robolectric.buildActivity(MallNewDetailActivity.class,
                MallNewDetailActivity.createIntent(context, "g2", null, 1, null)).setup().get();
        settle();
        addToCart(detail, "本地土鸡蛋 30枚");
        detail.findViewById(R.id.rl_shopping_cart).performClick();
        Activity cart = OtherVersion.next(detail, MallShoppingBaseActivity.class);
        click(cart.getWindow().getDecorView(), "社区自提");
        settle();
        View goods = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) cart).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && texts(f.getView()).contains("本地土鸡蛋 30枚|")) goods = f.getView();
        }
        shownById(goods, R.id.tv_num).performClick();
        Dialog entry = ShadowDialog.getLatestDialog();
        ((EditText) entry.findViewById(R.id.tv_num)).setText("99999999999");
        click(entry.getWindow().getDecorView(), "确定");
        settle();
        // After confirming, the goods row still shows 1, the count before the entry.
        assertEquals("1", ((TextView) shownById(goods, R.id.tv_num)).getText().toString());
    }

    /**
     * A fixed 360x640dp xxhdpi screen gives views a phone-like size for the taps and layout this
     * test relies on.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void buyNowWithANewAddressCreatesTheOrderWhoseCashierReportsNoPayment() throws Exception {
        Activity settle = buyNow("g3");
        settle.findViewById(R.id.tv_pay).performClick();
        settle();
        // Paying before any address is chosen stops at a toast.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        OtherVersion.tapOn(settle.findViewById(R.id.rl_address));
        // The list intent is peeked before next consumes it, because receiveResult below must be
        // given the same intent the confirm page started.
        Intent toList = shadowOf(settle).peekNextStartedActivity();
        Activity list = OtherVersion.next(settle, MallNewAddressActivity.class);
        click(list.getWindow().getDecorView(), "新增地址");
        Activity edit = OtherVersion.next(list, MallNewAddressEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_name)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13800000002");
        OtherVersion.tapOn(edit.findViewById(R.id.rl_address));
        // The region picker is confirmed with the platform's OK text; the region it yields appears
        // in the saved address below.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(android.R.string.ok));
        ((EditText) edit.findViewById(R.id.et_detail_address)).setText("文一路 1 号");
        click(edit.getWindow().getDecorView(), "保存");
        settle();
        // Saving finishes the edit page, which returns to the list.
        assertTrue(edit.isFinishing());
        String shown = texts(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|张三|13800000002|浙江省杭州市上城区|文一路 1 号|"));
        click(list.getWindow().getDecorView(), "张三");
        // Robolectric does not hand one activity's result to another by itself, so the list's
        // result code and intent are passed to the confirm page by hand.
        shadowOf(settle).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        settle();
        shown = texts(settle.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|张三|13800000002|浙江省杭州市上城区|文一路 1 号|"));
        settle.findViewById(R.id.tv_pay).performClick();
        settle();
        // The cashier page opens for the new order; with no payment service its button reports no payment.
        SimpleBrowserActivity browser = OtherVersion.next(settle, SimpleBrowserActivity.class);
        String url = browser.getIntent().getStringExtra("url");
        // The amount in the cashier URL, 58.0, matches the goods' total of ¥58.00 at buy-now.
        assertTrue(url, url.matches(".*/pay\\?sn=SN\\d+&amount=58.0"));
        // The page is read from the stub server over plain HTTP, since Robolectric's WebView does
        // not load or run pages.
        String page = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        // The regex captures the single-quoted argument of the page's call to the android bridge's
        // pay-result method.
        java.util.regex.Matcher button = java.util.regex.Pattern.compile("android\\.zxcxPayResultShowAction\\('([^']*)'\\)").matcher(page);
        assertTrue(page, button.find());
        ((SimpleBrowserActivity) shadowOf(browser.progressWebView.getWebView()).getJavascriptInterface("android"))
                .zxcxPayResultShowAction(button.group(1).replace("&quot;", "\""));
        Activity result = OtherVersion.next(browser, MallPaymentSuccessActivity.class);
        shown = texts(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|未支付|支付方式：在线支付|支付金额：\u00a558.0|"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aCouponPickedInTheOrdersBoxLowersItsTotal() throws Exception {
        MallSettleCreateActivity settle = (MallSettleCreateActivity) buyNow("g3");
        // Before a coupon is chosen the coupon line reads as unused and the total is the goods' ¥
        // 58.00.
        assertEquals("不使用优惠券|¥ 58.00|", settle.tvCouponNum.getText() + "|" + settle.tvPriceNum.getText() + "|");
        OtherVersion.tapOn(settle.rlCoupon);
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The box is laid out at phone size first, since shownWithText skips views with no height.
        View row = shownWithText(OtherVersion.layOutAsAPhone(box), "满50.00减10.00");
        // On failure the message lists the box's texts.
        assertNotNull(OtherVersion.textsInside(box), row);
        OtherVersion.tapOn(row);
        settle();
        // The coupon takes 10.00 off an order of at least 50.00: 58.00 − 10.00 = 48.00.
        assertEquals("¥ -10.00|¥ 48.00|", settle.tvCouponNum.getText() + "|" + settle.tvPriceNum.getText() + "|");
    }

    /** The first text view on screen, with room to show, that holds the given text. */
    static View shownWithText(View v, String text) {
        // A match needs the view and its ancestors visible, a height above zero and text equal to
        // the given string, compared as a CharSequence.
        if (v instanceof TextView && v.isShown() && v.getHeight() > 0 && text.contentEquals(((TextView) v).getText())) return v;
        // Children are searched in order and the first hit returns; a non-group view ends the loop
        // at once, and no match anywhere yields null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = shownWithText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void ordersListShowsTheOrdersStateItsWriteOffCodeAndDetail() throws Exception {
        Activity orders = orders(MallNewOrderBaseActivity.ORDER_TYPE_STORE);
        // The store orders start on another tab, so the write-off tab is opened by its text first.
        click(orders.getWindow().getDecorView(), "待核销");
        settle();
        String shown = texts(orders.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|老字号面馆|待核销|招牌牛肉面套餐|¥25.00|x1|"));
        shownById(orders.getWindow().getDecorView(), R.id.tv_write_off).performClick();
        // The write-off button opens the code page for the order's single voucher, none of it used
        // yet.
        Activity code = OtherVersion.next(orders, MallNewCodeActivity.class);
        shown = texts(code.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|招牌牛肉面套餐|共1张，已使用0张|"));
        // A drawable on the code image shows a code was drawn.
        assertNotNull(((ImageView) code.findViewById(R.id.iv_code)).getDrawable());
        // The orders page stays in hand after the code page, so its row is tapped next to open the
        // order's detail.
        shownById(orders.getWindow().getDecorView(), R.id.rl_item).performClick();
        Activity detail = OtherVersion.next(orders, MallNewOrderDetailActivity.class);
        shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|订单状态：待核销|SN9001|"));
    }

    @Test
    public void anEvaluationIsListedWithTheGoodsComments() throws Exception {
        Activity orders = orders(MallNewOrderBaseActivity.ORDER_TYPE_COMMUNITY);
        shownById(orders.getWindow().getDecorView(), R.id.tv_evaluate_order).performClick();
        Activity evaluate = OtherVersion.next(orders, MallNewEvaluateActivity.class);
        click(evaluate.getWindow().getDecorView(), "提交");
        settle(); // also waits out the base activity's 800 ms guard against a second tap
        // Submitting with no text is refused with a toast.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("鸡蛋新鲜，自提方便");
        click(evaluate.getWindow().getDecorView(), "提交");
        settle();
        assertEquals("新增评价成功", ShadowToast.getTextOfLatestToast());
        Activity detail = Robolectric.buildActivity(MallNewDetailActivity.class,
                MallNewDetailActivity.createIntent(context, "g2", null, 1, null)).setup().get();
        // The comments list is opened directly from a fresh detail for the same goods.
        MallCommentListActivity.start(detail, "g2");
        Activity comments = OtherVersion.next(detail, MallCommentListActivity.class);
        String shown = texts(comments.getWindow().getDecorView());
        // The reviewer shows as a masked phone number next to the new text.
        assertTrue(shown, shown.contains("|138****0001|") && shown.contains("|鸡蛋新鲜，自提方便|"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void afterSaleRequestIsListedUnderRefunds() throws Exception {
        Activity orders = orders(MallNewOrderBaseActivity.ORDER_TYPE_STORE);
        shownById(orders.getWindow().getDecorView(), R.id.tv_refund_order).performClick();
        Activity after = OtherVersion.next(orders, MallNewAfterActivity.class);
        // The goods picker and the service-type picker are both list dialogs that pickFirst
        // confirms.
        OtherVersion.tapOn(after.findViewById(R.id.rl_goods_select));
        pickFirst();
        after.findViewById(R.id.rl_service_type).performClick();
        pickFirst();
        ((EditText) after.findViewById(R.id.et_remarks)).setText("临时有事去不了");
        after.findViewById(R.id.tv_submit).performClick();
        settle();
        assertEquals("提交成功，请耐心等待", ShadowToast.getTextOfLatestToast());
        // The orders list is built again so it loads after the request.
        orders = orders(MallNewOrderBaseActivity.ORDER_TYPE_STORE);
        click(orders.getWindow().getDecorView(), "退款/售后");
        settle();
        String shown = texts(orders.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|老字号面馆|申请中|招牌牛肉面套餐|x1|¥25.00|¥25.00|不想要了|"));
    }

    @Test
    public void complaintIsShownAgainWhenTheOrdersComplaintPageReopens() throws Exception {
        Activity orders = orders(MallNewOrderBaseActivity.ORDER_TYPE_STORE);
        // As the order's 更多 bubble opens it (投诉).
        MallComplaintActivity.start(orders, "SN9001");
        Activity complaint = OtherVersion.next(orders, MallComplaintActivity.class);
        complaint.findViewById(R.id.tv_ok).performClick();
        // Sending an empty complaint is refused with a toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请详细描述投诉内容", ShadowToast.getTextOfLatestToast());
        ((EditText) complaint.findViewById(R.id.ed_clue_content)).setText("面是凉的");
        // Settling before the second tap keeps it apart from the first.
        settle();
        complaint.findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
        // Reopening the page for the same order shows the text sent before.
        MallComplaintActivity.start(orders, "SN9001");
        complaint = OtherVersion.next(orders, MallComplaintActivity.class);
        assertEquals("面是凉的", ((EditText) complaint.findViewById(R.id.ed_clue_content)).getText().toString());
    }

    @Test
    public void goodsOpenedFromACategoryTheSearchAndAShopShowTheirDetailAndGoInTheCart() throws Exception {
        // key_key_id selects the category the page opens on.
        Intent i = new Intent(context, MallSortBaseActivity.class).putExtra("key_key_id", "k1");
        Activity sort = Robolectric.buildActivity(MallSortBaseActivity.class, i).setup().get();
        settle();
        click(sort.getWindow().getDecorView(), "招牌牛肉面套餐");
        // The first goods tapped in the category opens its detail, which addToCart checks and
        // adds.
        addToCart(OtherVersion.next(sort, MallNewDetailActivity.class), "招牌牛肉面套餐");
        sort.findViewById(R.id.ll_search).performClick();
        Activity search = OtherVersion.next(sort, MallNewSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("笋干");
        search.findViewById(R.id.iv_search).performClick();
        settle();
        click(search.getWindow().getDecorView(), "手工笋干 1kg");
        Activity detail = OtherVersion.next(search, MallNewDetailActivity.class);
        addToCart(detail, "手工笋干 1kg");
        detail.findViewById(R.id.rl_shop).performClick();
        Activity shop = OtherVersion.next(detail, MallShopDetailActivity.class);
        shownById(shop.getWindow().getDecorView(), R.id.tv_purchase).performClick(); // the first goods' 购买
        // The shop's first goods opens a third detail, so goods from all three entries end up in
        // the cart.
        addToCart(OtherVersion.next(shop, MallNewDetailActivity.class), "手工笋干 500g");
    }

    @Test
    public void theInputDialogPassesOnTheSecondSetOfNameCardAndPhone() {
        // A bare Activity is enough to host the dialog.
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        MallInputDialog dialog = new MallInputDialog(page.get());
        List<String> sets = new ArrayList<>();
        dialog.setOnConfirmClickListener((name, card, phone) -> sets.add(name + "|" + card + "|" + phone));
        dialog.show();
        ((EditText) dialog.findViewById(R.id.et_name_two)).setText("李四");
        ((EditText) dialog.findViewById(R.id.et_card_two)).setText("330106199001011234");
        ((EditText) dialog.findViewById(R.id.et_phone_two)).setText("13800000002");
        dialog.findViewById(R.id.tv_ok).performClick();
        // The assertion comes after the page is destroyed, so the callback must already have run
        // during the click.
        page.destroy();
        // Only the second set of fields was filled, and those are the values that reach the
        // listener.
        assertTrue(sets.toString(), sets.contains("李四|330106199001011234|13800000002"));
    }

    /** The goods detail shows the goods, and its spec picker adds it to the cart. */
    static void addToCart(Activity detail, String name) throws InterruptedException {
        String shown = texts(detail.getWindow().getDecorView());
        // The name is wrapped in '|' so it must be a whole text view's text, not part of one.
        assertTrue(shown, shown.contains("|" + name + "|"));
        // Clearing the toasts keeps a toast from an earlier add from satisfying the check below.
        ShadowToast.reset();
        detail.findViewById(R.id.tv_shopping).performClick();
        // Confirming straight away adds the picker's default spec and count.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
    }

    /** Picks the first row of the list dialog on screen and confirms it. */
    static void pickFirst() {
        // Idling first lets the dialog and its list lay out, so the list has child rows to tap.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((ViewGroup) d.findViewById(R.id.rcv_service)).getChildAt(0).performClick();
        d.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void mallMainShowsItsEntriesAndOpenOrdersAndItsNoticesListTheStoresUnreadMessages() throws Exception {
        MallNewMainActivity main = Robolectric.buildActivity(MallNewMainActivity.class).setup().get();
        settle();
        // The entry list holds exactly two items.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rcv_enter)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_seckill).getVisibility());
        // the seed's two orders of this user are neither cancelled nor completed
        assertEquals("2", ((TextView) ReflectionHelpers.getField(main, "mBadeView")).getText().toString());

        RecyclerView tiles = main.findViewById(R.id.rcv_function);
        OtherVersion.texts(main.getWindow().getDecorView(), tiles);
        // the store's unread messages mark the 客服 tile, which opens them
        assertEquals(View.VISIBLE, tiles.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.iv_dot).getVisibility());
        tiles.findViewHolderForAdapterPosition(4).itemView.performClick();
        Activity notices = OtherVersion.next(main, MallNewNotifyActivity.class);
        OtherVersion.tapOn(notices.findViewById(R.id.rl_shop));
        settle();
        RecyclerView stores = notices.findViewById(R.id.rcv_list);
        String shown = OtherVersion.texts(stores, stores);
        // The store row starts with its unread count, 1, before the store name and latest message.
        assertTrue(shown, shown.startsWith("1|老字号面馆|2026-12-13 10:00:00|您好，您的套餐今天可到店使用。|"));

        // the store's chat reads its messages: the row keeps them, no longer unread
        stores.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Opening the row starts the store's chat; returning to the store tab then reloads the
        // list.
        OtherVersion.next(notices, MallCustomerServiceNewActivity.class);
        notices.findViewById(R.id.rl_shop).performClick();
        settle();
        shown = OtherVersion.texts(stores, stores);
        // With the messages read, the row now starts with the store name and no count.
        assertTrue(shown, shown.startsWith("老字号面馆|"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void storeChatListsTheGoodsCardSentToTheStore() throws Exception {
        Activity detail = Robolectric.buildActivity(MallNewDetailActivity.class,
                MallNewDetailActivity.createIntent(context, "g2", null, 1, null)).setup().get();
        settle();
        OtherVersion.tapOn(detail.findViewById(R.id.rl_service));
        Activity chat = OtherVersion.next(detail, MallCustomerServiceNewActivity.class);
        // The chat list starts empty, giving an empty texts string.
        assertEquals("", texts(chat.findViewById(R.id.rcv_msg_list)));
        chat.findViewById(R.id.tv_submit).performClick();
        settle();
        // Sending adds one message that shows the goods' name as its only text.
        assertEquals("本地土鸡蛋 30枚|", texts(chat.findViewById(R.id.rcv_msg_list)));
    }

    @Test
    public void shopPageShowsTheShopAndItsGoods() throws Exception {
        Activity detail = Robolectric.buildActivity(MallNewDetailActivity.class,
                MallNewDetailActivity.createIntent(context, "g2", null, 1, null)).setup().get();
        settle();
        detail.findViewById(R.id.rl_shop).performClick();
        Activity shop = OtherVersion.next(detail, MallShopDetailActivity.class);
        String shown = texts(shop.getWindow().getDecorView());
        // The shop page shows the shop's name, hours and address, then its goods with unit and
        // price.
        assertTrue(shown, shown.contains("|邻里生鲜|营业时间 08:00-20:00|解放路88号|") && shown.contains("|本地土鸡蛋 30枚|盒|39.90|"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void categoryPageListsItsGoodsAndSearchFindsGoodsByName() throws Exception {
        Intent i = new Intent(context, MallSortBaseActivity.class).putExtra("key_key_id", "k1");
        Activity sort = Robolectric.buildActivity(MallSortBaseActivity.class, i).setup().get();
        settle();
        String shown = texts(sort.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|招牌牛肉面套餐|老字号面馆|25.00|"));
        // textsInside yields the category tabs in order, each name followed by its subtitle.
        assertEquals("美食|到店美味|生鲜|社区自提|特产|物流到家|", OtherVersion.textsInside(sort.findViewById(R.id.magic_indicator)));
        OtherVersion.tapOn(sort.findViewById(R.id.ll_search));
        Activity search = OtherVersion.next(sort, MallNewSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("笋干");
        search.findViewById(R.id.iv_search).performClick();
        settle();
        shown = texts(search.getWindow().getDecorView());
        // The search lists the goods that match by name and leaves out unrelated goods.
        assertTrue(shown, shown.contains("|手工笋干 500g|本地特产馆|58.00|") && shown.contains("|手工笋干 1kg|") && !shown.contains("鸡蛋"));
        // Its type picker turns the search to shops.
        ((EditText) search.findViewById(R.id.et_search)).setText("特产");
        search.findViewById(R.id.tv_multiple).performClick();
        // The popup is read from the activity's filterPopup field, and its shop row switches the
        // search to shops.
        ReflectionHelpers.<android.widget.PopupWindow>getField(search, "filterPopup").getContentView().findViewById(R.id.rl_shop).performClick();
        settle();
        shown = texts(search.getWindow().getDecorView());
        // After the switch the results show the shop and none of its goods.
        assertTrue(shown, shown.contains("|本地特产馆|") && !shown.contains("笋干"));
    }

    /** The orders of one delivery type, as the mall's order entries open them. */
    Activity orders(int type) throws InterruptedException {
        // key_type picks which delivery type's orders the page lists.
        Intent i = new Intent(context, MallNewOrderBaseActivity.class).putExtra("key_type", type);
        Activity orders = Robolectric.buildActivity(MallNewOrderBaseActivity.class, i).setup().get();
        settle();
        return orders;
    }

    /** The first view on screen with the given id. */
    public static View shownById(View v, int id) {
        // isShown also checks every ancestor's visibility, so a view inside a hidden parent is
        // skipped.
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            // The first match in depth-first order wins; null comes back when none is found, and
            // callers click the result directly.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shownById(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Opens the goods detail and buys its first spec now: the confirm-order page. */
    Activity buyNow(String goodsId) throws InterruptedException {
        Activity detail = Robolectric.buildActivity(MallNewDetailActivity.class,
                MallNewDetailActivity.createIntent(context, goodsId, null, 1, null)).setup().get();
        settle();
        // The buy-now button opens the same spec picker as add-to-cart; confirming it at once
        // takes the default spec.
        detail.findViewById(R.id.tv_purchase).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        return OtherVersion.next(detail, MallSettleCreateActivity.class);
    }

    /** Taps the clickable view that holds the given text. */
    static boolean click(View v, String text) {
        // The text must be the text view's whole text, and the view must be shown.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            View c = v;
            while (c != null && !c.hasOnClickListeners()) c = c.getParent() instanceof View ? (View) c.getParent() : null;
            // performClick's result returns, which is true when a listener ran; a match with no
            // clickable ancestor falls through and the search goes on.
            if (c != null) return c.performClick();
        }
        if (v instanceof ViewGroup) {
            // Children are tried in order and the first successful click stops the search; false
            // means nothing was tapped.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Joins the texts of every shown TextView below v in depth-first order, each followed by '|':
     * a row showing "A" then "B" gives "A|B|", and a tree with none gives "". EditText and Button
     * are TextViews, so their text is included.
     */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.isShown()) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

}
