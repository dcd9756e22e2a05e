/*
 * Drives the order confirmation screen of the mall: it loads a server-side settlement for either
 * the cart or a single "buy now" item, lets the user change the pickup point, shipping address,
 * coupon and remark, then creates a trade and opens its payment page. Every change is sent to the
 * server with the settlement id, and the reply replaces settleData, which is the only source for
 * what the screen shows. The settlement detail and the notice are requested at the same time, so
 * whichever reply arrives second is the one that fills the notice panel. Paying runs a fixed
 * chain: local checks, an optional identity prompt, an optional remark request, trade creation,
 * then the pay-info request.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.adapter.MallSettleCreateAdapter;
import com.eldero.cx.activity.module.model.MallCoupon;
import com.eldero.cx.activity.module.model.MallMemberAddress;
import com.eldero.cx.activity.module.model.MallNewShopping;
import com.eldero.cx.activity.module.model.MallNotice;
import com.eldero.cx.activity.module.model.MallPickAddressInfoVO;
import com.eldero.cx.activity.module.model.MallSku;
import com.eldero.cx.activity.module.model.MallSkuInfo;
import com.eldero.cx.activity.module.model.MallTradeCreate;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.module.dialog.MallCouponSelectDialog;
import com.eldero.cx.activity.module.dialog.MallNewPickUpGoodsDialog;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.event.CartRefreshEvent;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * 描述：结算页面
 */
public class MallSettleCreateActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rcv_mall)
    public RecyclerView rcvMall;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_address_one)
    public TextView tvAddressOne;
    @BindView(R.id.tv_address_two)
    public TextView tvAddressTwo;
    @BindView(R.id.tv_address_select)
    public TextView tvAddressSelect;
    @BindView(R.id.tv_explain)
    public TextView tvExplain;
    @BindView(R.id.rl_address)
    public RelativeLayout rlAddress;
    @BindView(R.id.rl_coupon)
    public RelativeLayout rlCoupon;
    @BindView(R.id.et_remarks)
    public EditText etRemarks;
    @BindView(R.id.tv_price_num)
    public TextView tvPriceNum;
    @BindView(R.id.tv_pay)
    public TextView tvPay;
    @BindView(R.id.tv_coupon_num)
    public TextView tvCouponNum;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.rl_address_content)
    public RelativeLayout rlAddressContent;
    @BindView(R.id.rl_notice)
    public RelativeLayout rlNotice;

    /**
     * Latest settlement snapshot returned by the server. It stays null until the first load
     * succeeds, and the pay click does nothing while it is null. The select and remark calls read
     * its settle id, and most of them replace it with the server's reply.
     */
    private MallNewShopping settleData;

    /**
     * Either TYPE_CART or TYPE_GOODS, read from the launching intent. It decides which endpoint
     * loadSettleDetail calls and which intent extras are read.
     */
    private int settleType;

    /**
     * Like goodsId, promotionId, promotionType and skuId below, this is filled only in goods mode
     * and passed unchanged to settleCreateByGoods. In cart mode these fields keep their defaults.
     */
    private int goodsNum;

    private String goodsId;

    private String promotionId;

    private int promotionType;

    private String skuId;

    private MallSettleCreateAdapter adapter;

    /**
     * Address shown as current when the address picker is opened. It is set from the picker's
     * result, or from the default address once the server accepts it.
     */
    private MallMemberAddress selectedAddress;

    /**
     * Per the checks in doOnClick, 2 means a pickup order and 3 means an order that needs a
     * shipping address. In cart mode it comes from the "key_type" extra, defaulting to 1. In goods
     * mode it is overwritten by the server's cart type once the detail loads. It controls the
     * explain text, the address row, the pay checks and the browser launch.
     */
    private int orderType;

    /**
     * Created on the first coupon-row click with the settleData of that moment, then reused for
     * later clicks.
     */
    private MallCouponSelectDialog couponDialog;

    /**
     * Settlement notice; it may arrive before or after settleData.
     */
    private MallNotice notice;

    /**
     * Member addresses, fetched only for orders of type 3.
     */
    private List<MallMemberAddress> addressList;


    /**
     * Default settle type when the "key_settle_type" extra is missing.
     */
    public static final int TYPE_CART = 0;

    //商品详情立即购买进入
    public static final int TYPE_GOODS = 1;



    /**
     * 启动页面，从购物车进入
     * @param activity
     */
    public static void startForCart(Activity activity, int type, int cartType){
        // Cart entry: only the settle type and the cart type are passed, and the server builds the
        // settlement from the cart contents.
        Intent intent = new Intent(activity, MallSettleCreateActivity.class);
        intent.putExtra("key_settle_type", type);
        intent.putExtra("key_type", cartType);
        activity.startActivity(intent);
    }

    /**
     * 启动页面，从商品详情立即购买进入
     *
     * @param activity
     * @param goodsId
     * @param quantity
     * @param promotionId
     * @param skuId
     */
    public static void startForGoods(Activity activity, int type, String goodsId, int quantity, String promotionId, int promotionType, String skuId) {
        // Every argument is stored under its own extra key and read back in initView only when the
        // type is TYPE_GOODS.
        Intent intent = new Intent(activity, MallSettleCreateActivity.class);
        intent.putExtra("key_settle_type", type);
        intent.putExtra("key_goods_id", goodsId);
        intent.putExtra("key_num", quantity);
        intent.putExtra("key_promotion_id", promotionId);
        intent.putExtra("key_promotion_type", promotionType);
        intent.putExtra("key_sku_id", skuId);
        activity.startActivity(intent);
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_settle_create;
    }


    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        resolveInputForAdjustResize();
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        // The extras read below depend on the settle type, so the goods fields and orderType are
        // never both taken from the intent.
        settleType = getIntent().getIntExtra("key_settle_type", TYPE_CART);
        if(settleType == TYPE_GOODS){
            goodsId = getIntent().getStringExtra("key_goods_id");
            goodsNum = getIntent().getIntExtra("key_num", 0);
            promotionId = getIntent().getStringExtra("key_promotion_id");
            promotionType = getIntent().getIntExtra("key_promotion_type", 1);
            skuId = getIntent().getStringExtra("key_sku_id");
        }else {
            // If "key_type" is absent, cart mode falls back to order type 1, which is neither the
            // pickup type nor the address type.
            orderType = getIntent().getIntExtra("key_type", 1);
        }
        initTitleBar();
        tvPay.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        rlCoupon.setOnClickListener(this);
        // The adapter starts with an empty list and is filled when the settlement detail arrives.
        adapter = new MallSettleCreateAdapter(this, new ArrayList<>());
        rcvMall.setLayoutManager(new LinearLayoutManager(this));
        rcvMall.setAdapter(adapter);
        // A row's pickup-point click hands its sku and position to showPickAddressDialog.
        adapter.setListener((sku, position) -> showPickAddressDialog(sku, position));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Both requests are started together and their replies can arrive in either order. The
        // notice is therefore drawn by whichever reply finds the other already stored.
        loadSettleDetail();
        loadNotice();
    }

    @Override
    public void doOnClick(View view) {
        // Pay flow. For example, with a type 3 order that has an address, where no shop needs
        // identity and the remark is " gift ", the trimmed "gift" goes to addShopRemark, and that
        // then calls createTrade.
        if(view.getId() == R.id.tv_pay){
            if(settleData == null){
                return;
            }
            // 2: 自提订单
            if(orderType == 2){
                // The pay click is blocked if any sku in any shop group has no pickup address
                // chosen yet.
                boolean select = false;
                for(MallSkuInfo skuInfo: settleData.getSkuInfoList()){
                    for(MallSku sku: skuInfo.getSkuList()){
                        if(sku.getPickAddressInfoVO() == null){
                            select = true;
                            break;
                        }
                    }
                }
                if(select){
                    ToastUtils2.showToast("请选择自提点地址");
                    return;
                }
            }
            // 3: 需要收货地址的订单
            if(orderType == 3 && settleData.getMemberAddress() == null){
                ToastUtils2.showToast("请选择收货地址");
                return;
            }
            // A single shop requiring identity is enough to show the confirmation dialog first.
            boolean shopNeedIdentity = false;
            for(MallSkuInfo skuInfo: settleData.getSkuInfoList()){
                if(skuInfo.getShop().isNeedIdentity()){
                    shopNeedIdentity = true;
                    break;
                }
            }
            // The remark is trimmed, so input made only of spaces counts as empty and skips the
            // remark request.
            String remark = etRemarks.getText().toString().trim();
            if(shopNeedIdentity){
                showIdentityDialog(remark);
            }else if(!TextUtils.isEmpty(remark)){
                addShopRemark(remark);
            }else {
                createTrade(settleData.getSettleId());
            }
        }else if(view.getId() == R.id.rl_address){
            // Opens the address picker with the current selection; the choice comes back through
            // onActivityResult.
            MallNewAddressActivity.launchForResult(this, 1, selectedAddress);
        }else if(view.getId() == R.id.rl_coupon){
            // The dialog reports the chosen coupon to selectCoupon, which recomputes the price on
            // the server.
            if(couponDialog == null){
                couponDialog = new MallCouponSelectDialog(this, settleData);
                couponDialog.setCancelable(true);
                couponDialog.setCanceledOnTouchOutside(true);
                couponDialog.setOnSubmitClickListener(coupon -> selectCoupon(coupon));
            }
            couponDialog.show();
        }
    }

    /**
     * Sets the fixed title and wires the back icon to goBack, which just finishes the page.
     */
    private void initTitleBar(){
        titleBar.setCentreTitle("确认订单");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(() -> goBack());
    }

    private void goBack(){
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 12001 is handled. The picked address is not
        // shown directly: its id is sent to the server, and selectAddress redraws the panel from
        // the server's reply.
        if(resultCode == RESULT_OK && requestCode == 12001){
            MallMemberAddress address = (MallMemberAddress)data.getSerializableExtra("key_address");
            selectedAddress = address;
            if(selectedAddress != null){
                selectAddress(selectedAddress.getId());
            }
        }
    }

    /**
     * Confirmation shown before paying when a shop needs identity. Cancel just closes it; confirm
     * continues the same flow as a plain pay click.
     */
    private void showIdentityDialog(String remark){
        CommonDialog.AlertBuilder builder =  new CommonDialog.AlertBuilder(this);
        builder.setTitle("温馨提示");
        builder.setMessageGravity(3);
        builder.setMessage(getString(R.string.mall_need_identity_dialog));
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> onIdentityConfirmed(remark, dialog, which));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setPositiveButtonTextColor(getResources().getColor(R.color.mall_member_text));
        builder.create().show();

    }

    /**
     * Picks the same remark-or-trade branch that doOnClick uses when no identity prompt is needed.
     */
    private void onIdentityConfirmed(String remark, DialogInterface dialogInterface, int index){
        if(!TextUtils.isEmpty(remark)){
            addShopRemark(remark);
        }else {
            createTrade(settleData.getSettleId());
        }
    }

    private void showPickAddressDialog(MallSku sku, int position) {
        // A sku with no pickup options gets a toast instead of an empty dialog.
        if (CollectionUtils.isEmpty(sku.getPickAddressSelectList())) {
            ToastUtils2.showToast("该商品未设置自提点信息，请联系客服！");
            return;
        }
        // Passes the pickup address id chosen so far, or null when none is set yet.
        MallNewPickUpGoodsDialog dialog = new MallNewPickUpGoodsDialog(this
                , sku.getPickAddressSelectList()
                , sku.getPickAddressInfoVO() != null ? sku.getPickAddressInfoVO().getPickAddressId() : null);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnSubmitClickListener(vo -> onPickAddressChosen(sku, vo));
        dialog.show();
    }

    /**
     * Forwards the dialog's choice to selectPickAddress, which checks for nulls.
     */
    private void onPickAddressChosen(MallSku sku, MallPickAddressInfoVO vo) {
       selectPickAddress(sku, vo);
    }

    /**
     * Loads the settlement for the current mode. On either failure callback it shows a toast with
     * the server message, or a default text if that message is null, and finishes the page,
     * because nothing can be settled without the data.
     */
    private void loadSettleDetail(){
        LoadingHelper.showLoading(this);
        if(settleType == TYPE_GOODS){
            ApiBannerClient.getInstance().settleCreateByGoods(goodsId, goodsNum, promotionId, promotionType, skuId, new ApiCallback<BaseResponse<MallNewShopping>>(this) {
                @Override
                public void onFail(String msg, int code) {
                    ToastUtils2.showToastWithFlag(msg == null ? "获取结算页面详情失败" : msg, true);
                    finish();
                }

                @Override
                public void onError(String msg) {
                    ToastUtils2.showToastWithFlag(msg == null ? "获取结算页面详情失败" : msg, true);
                    finish();
                }

                @Override
                public void onSuccess(Response<BaseResponse<MallNewShopping>> response) {
                    if(response.body().getResult() != null){
                        settleData = response.body().getResult();
                        // In goods mode the order type comes only from the server, so the address
                        // and pickup rules follow the settlement and not the caller.
                        orderType = settleData.getCartType();
                        adapter.setData(settleData.getSkuInfoList());
                        adapter.notifyDataSetChanged();
                        updatePriceAndCoupon();
                        // The address row exists only for type 3; its contents are filled later by
                        // the default-address request.
                        rlAddress.setVisibility(orderType == 3 ? View.VISIBLE : View.GONE);
                        if(orderType == 3){
                            requestAddressList();
                        }
                        // The notice is drawn here only if its request already returned. The
                        // content gets two full-width spaces in front of it, and an empty content
                        // clears the text.
                        if(notice != null){
                            rlNotice.setVisibility(View.VISIBLE);
                            String title = !TextUtils.isEmpty(notice.getTitle()) ? notice.getTitle() : "";
                            tvTitle.setText(title);
                            if(!TextUtils.isEmpty(notice.getContent())){
                                String s = "　　" + notice.getContent();
                                tvContent.setText(s);
                            }else {
                                tvContent.setText("");
                            }
                        }
                    }
                }
            });
        }else {
            // Cart mode sends the order type read from the intent; the server's cart type is not
            // read back here.
            ApiBannerClient.getInstance().settleCreateByCart(orderType, new ApiCallback<BaseResponse<MallNewShopping>>(this) {
                @Override
                public void onFail(String msg, int code) {
                    ToastUtils2.showToastWithFlag(msg == null ? "获取结算页面详情失败" : msg, true);
                    finish();
                }

                @Override
                public void onError(String msg) {
                    ToastUtils2.showToastWithFlag(msg == null ? "获取结算页面详情失败" : msg, true);
                    finish();
                }

                @Override
                public void onSuccess(Response<BaseResponse<MallNewShopping>> response) {
                    if(response.body().getResult() != null){
                        settleData = response.body().getResult();
                        adapter.setData(settleData.getSkuInfoList());
                        adapter.notifyDataSetChanged();
                        updatePriceAndCoupon();
                        rlAddress.setVisibility(orderType == 3 ? View.VISIBLE : View.GONE);
                        if(orderType == 3){
                            requestAddressList();
                        }
                        if(notice != null){
                            rlNotice.setVisibility(View.VISIBLE);
                            String title = !TextUtils.isEmpty(notice.getTitle()) ? notice.getTitle() : "";
                            tvTitle.setText(title);
                            if(!TextUtils.isEmpty(notice.getContent())){
                                String s = "　　" + notice.getContent();
                                tvContent.setText(s);
                            }else {
                                tvContent.setText("");
                            }
                        }

                    }
                }
            });
        }

    }

    /**
     * Redraws the total and the coupon row from settleData. With no usable and no unusable coupons
     * the row is hidden. With usable coupons and a coupon price of 5, it shows "¥ -" plus the
     * formatted 5 in red. With usable coupons and a coupon price of 0, it shows the no-coupon
     * text. With only unusable coupons, it shows the none-available text.
     */
    private void updatePriceAndCoupon(){
        tvPriceNum.setText("¥ " + PriceUtils.formatPrice(String.valueOf(settleData.getPrice())));
        // The explain text is shown only for pickup orders (type 2).
        tvExplain.setVisibility((orderType == 2) ? View.VISIBLE : View.GONE);
        if (CollectionUtils.isEmpty(settleData.getCanUseCoupons()) && CollectionUtils.isEmpty(settleData.getCantUseCoupons())) {
            rlCoupon.setVisibility(View.GONE);
        } else {
            rlCoupon.setVisibility(View.VISIBLE);
            if (!CollectionUtils.isEmpty(settleData.getCanUseCoupons())) {
                if (settleData.getPriceDetailDTO().getCouponPrice() > 0) {
                    tvCouponNum.setText("¥ -"+ PriceUtils.formatPrice(String.valueOf(settleData.getPriceDetailDTO().getCouponPrice())));
                    tvCouponNum.setTextColor(getResources().getColor(R.color.app_bg_red));
                } else {
                    tvCouponNum.setText("不使用优惠券");
                    tvCouponNum.setTextColor(getResources().getColor(R.color.core_text_color_third));
                }
            } else {
                tvCouponNum.setText("暂无可用优惠券");
                tvCouponNum.setTextColor(getResources().getColor(R.color.core_text_color_third));
            }
        }
    }

    /**
     * Sends the first address flagged as default to the server. With no addresses, or none
     * flagged, no request is made and the address panel keeps its layout state.
     */
    private void selectDefaultAddress(){
        if(CollectionUtils.isEmpty(addressList)){
            return;
        }
        for(MallMemberAddress address: addressList){
            if(address.isDefault()){
                ApiBannerClient.getInstance().settleSelectAddress(address.getId(), settleData.getSettleId(), new ApiCallback<BaseResponse<MallNewShopping>>(this) {
                    @Override
                    public void onFail(String msg, int code) {
                        // A failure whose message equals this exact settlement-error text closes
                        // the page; any other failure only shows a toast.
                        if(TextUtils.equals("结算异常，请重新进入", msg)){
                            ToastUtils2.showToastWithFlag(msg, true);
                            finish();
                        }else {
                            ToastUtils2.showToast(msg == null ? "选择收货地址失败" : msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils2.showToast(msg == null ? "选择收货地址失败" : msg);
                    }

                    @Override
                    public void onSuccess(Response<BaseResponse<MallNewShopping>> response) {
                        if(response.body().getResult() != null){
                            settleData = response.body().getResult();
                            // selectedAddress is updated only after the server accepts the
                            // address, so the picker opens on the address that was actually
                            // applied.
                            selectedAddress = address;
                            if(settleData.getMemberAddress() != null){
                                tvAddressSelect.setVisibility(View.GONE);
                                rlAddressContent.setVisibility(View.VISIBLE);
                                tvName.setText(settleData.getMemberAddress().getName());
                                tvPhone.setText(settleData.getMemberAddress().getMobile());
                                tvAddressOne.setText(settleData.getMemberAddress().getConsigneeAddressPath());
                                tvAddressTwo.setText(settleData.getMemberAddress().getDetail());
                            }else {
                                tvAddressSelect.setVisibility(View.VISIBLE);
                                rlAddressContent.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                // Stops after the first default address, so at most one request is sent.
                break;
            }
        }
    }

    /**
     * The remark is sent with the shop id of the first entry in the sku info list only, together
     * with the settle id.
     */
    private void addShopRemark(String remark){
        ApiBannerClient.getInstance().settleAddShopRemark(remark, settleData.getSettleId(), settleData.getSkuInfoList().get(0).getShop().getShopId(), new ApiCallback<BaseResponse<MallNewShopping>>(this) {
            @Override
            public void onFail(String msg, int code) {
                if(TextUtils.equals("结算异常，请重新进入", msg)){
                    ToastUtils2.showToastWithFlag(msg, true);
                    finish();
                }else {
                    ToastUtils2.showToast(msg == null ? "添加商店备注失败" : msg);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils2.showToast(msg == null ? "添加商店备注失败" : msg);
            }

            @Override
            public void onSuccess(Response<BaseResponse<MallNewShopping>> response) {
                // On success the reply body is not read; the flow moves straight on to creating
                // the trade from the current settle id.
                createTrade(settleData.getSettleId());
            }
        });
    }

    /**
     * Creates the trade from the settlement. Each callback dismisses the loading indicator itself.
     */
    private void createTrade(String settleId){
        LoadingHelper.showLoading(this);
        ApiBannerClient.getInstance().createTrade(settleId, new ApiCallback<BaseResponse<MallTradeCreate>>(this, false) {
            @Override
            public void onFail(String msg, int code) {
                LoadingHelper.dismissLoading();
                ToastUtils2.showToast(msg == null ? "创建交易失败" : msg);
            }

            @Override
            public void onError(String msg) {
                LoadingHelper.dismissLoading();
                ToastUtils2.showToast(msg == null ? "创建交易失败" : msg);
            }

            @Override
            public void onSuccess(Response<BaseResponse<MallTradeCreate>> response) {
                LoadingHelper.dismissLoading();
                if(response.body().getResult() != null){
                    // The cart-refresh event is posted once the trade exists, before payment
                    // starts.
                    EventBus.getDefault().post(new CartRefreshEvent(true));
                    startPay(response.body().getResult().getSn());
                }
            }
        });
    }

    /**
     * Receives the trade sn from createTrade and asks for its pay info, a string result.
     */
    private void startPay(String orderId){
        LoadingHelper.showLoading(this);
        ApiBannerClient.getInstance().getTradePayInfo(orderId, new ApiCallback<BaseResponse<String>>(this, false) {
            @Override
            public void onFail(String msg, int code) {
                LoadingHelper.dismissLoading();
                ToastUtils2.showToast(TextUtils.isEmpty(msg) ? "获取交易信息失败" : msg);
            }

            @Override
            public void onError(String msg) {
                LoadingHelper.dismissLoading();
                ToastUtils2.showToast(TextUtils.isEmpty(msg) ? "获取交易信息失败" : msg);
            }

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                LoadingHelper.dismissLoading();
                if(response.body().getResult() != null){
                    // The pay-info string is handed to the browser page together with the order
                    // type, and this screen closes so it cannot be paid again from here.
                    SimpleBrowserActivity.startBrowserWithOrder(MallSettleCreateActivity.this, orderType, "订单支付", response.body().getResult(), SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                    finish();
                }
            }
        });
    }

    /**
     * Applies one sku's pickup point on the server. Null input is ignored. On success only the
     * list is redrawn, not the price or the coupon row.
     */
    private void selectPickAddress(MallSku sku, MallPickAddressInfoVO vo){
        if(sku == null || vo == null){
            return;
        }
        LoadingHelper.showLoading(this);
        ApiBannerClient.getInstance().settleSelectPickAddress(vo.getPickAddressId(), settleData.getSettleId(), sku.getId(), new ApiCallback<BaseResponse<MallNewShopping>>(this) {
            @Override
            public void onFail(String msg, int code) {
                if(TextUtils.equals("结算异常，请重新进入", msg)){
                    ToastUtils2.showToastWithFlag(msg, true);
                    finish();
                }else {
                    ToastUtils2.showToast(msg == null ? "选择自提点失败" : msg);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils2.showToast(msg == null ? "选择自提点失败" : msg);
            }

            @Override
            public void onSuccess(Response<BaseResponse<MallNewShopping>> response) {
                if(response.body().getResult() != null){
                    settleData = response.body().getResult();
                    adapter.setData(settleData.getSkuInfoList());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Applies a coupon to the settlement. The server's reply replaces settleData, and only the
     * price and coupon row are redrawn.
     */
    private void selectCoupon(MallCoupon coupon){
        LoadingHelper.showLoading(this);
        ApiBannerClient.getInstance().settleSelectCoupon(coupon.getId(), settleData.getSettleId(), new ApiCallback<BaseResponse<MallNewShopping>>(this) {
            @Override
            public void onFail(String msg, int code) {
                if(TextUtils.equals("结算异常，请重新进入", msg)){
                    ToastUtils2.showToastWithFlag(msg, true);
                    finish();
                }else {
                    ToastUtils2.showToast(msg == null ? "选择优惠券失败" : msg);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils2.showToast(msg == null ? "选择优惠券失败" : msg);
            }

            @Override
            public void onSuccess(Response<BaseResponse<MallNewShopping>> response) {
                if(response.body().getResult() != null){
                    settleData = response.body().getResult();
                    updatePriceAndCoupon();
                }
            }
        });
    }

    /**
     * Applies a shipping address by id and redraws the address panel from the reply. If the reply
     * has no member address, the "select address" prompt is shown instead.
     */
    private void selectAddress(String id){
        ApiBannerClient.getInstance().settleSelectAddress(id, settleData.getSettleId(), new ApiCallback<BaseResponse<MallNewShopping>>(this) {
            @Override
            public void onFail(String msg, int code) {
                if(TextUtils.equals("结算异常，请重新进入", msg)){
                    ToastUtils2.showToastWithFlag(msg, true);
                    finish();
                }else {
                    ToastUtils2.showToast(msg == null ? "选择收货地址失败" : msg);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils2.showToast(msg == null ? "选择收货地址失败" : msg);
            }

            @Override
            public void onSuccess(Response<BaseResponse<MallNewShopping>> response) {
                if(response.body().getResult() != null){
                    settleData = response.body().getResult();
                    if(settleData.getMemberAddress() != null){
                        tvAddressSelect.setVisibility(View.GONE);
                        rlAddressContent.setVisibility(View.VISIBLE);
                        tvName.setText(settleData.getMemberAddress().getName());
                        tvPhone.setText(settleData.getMemberAddress().getMobile());
                        tvAddressOne.setText(settleData.getMemberAddress().getConsigneeAddressPath());
                        tvAddressTwo.setText(settleData.getMemberAddress().getDetail());
                    }else {
                        tvAddressSelect.setVisibility(View.VISIBLE);
                        rlAddressContent.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Fetches the notice. Failures are silent, and the panel simply stays in its layout state.
     */
    private void loadNotice(){
        ApiBannerClient.getInstance().getSettleNotice(new ApiCallback<BaseResponse<MallNotice>>(this) {
            @Override
            public void onFail(String msg, int code) {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<MallNotice>> response) {
                if(response.body().getResult() != null){
                    notice = response.body().getResult();
                    // If the settlement has not arrived yet, nothing is drawn here; the detail
                    // load draws the notice once it succeeds.
                    if(settleData != null){
                        rlNotice.setVisibility(View.VISIBLE);
                        String title = !TextUtils.isEmpty(notice.getTitle()) ? notice.getTitle() : "";
                        tvTitle.setText(title);
                        if(!TextUtils.isEmpty(notice.getContent())){
                            String s = "　　" + notice.getContent();
                            tvContent.setText(s);
                        }else {
                            tvContent.setText("");
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the member's addresses for a type 3 order and then applies the default one.
     */
    private void requestAddressList(){
        ApiBannerClient.getInstance().getMemberAddressList(new ApiCallback<BaseResponse<List<MallMemberAddress>>>(this) {
            @Override
            public void onFail(String msg, int code) {
                if(TextUtils.equals("结算异常，请重新进入", msg)){
                    ToastUtils2.showToastWithFlag(msg, true);
                    finish();
                }else {
                    ToastUtils2.showToast(msg == null ? "获取收货地址失败" : msg);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils2.showToast(msg == null ? "获取收货地址失败" : msg);
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<MallMemberAddress>>> response) {
                if(response.body().getResult() != null){
                    addressList = response.body().getResult();
                    // Runs only on a non-null result, so a failed or empty reply never triggers
                    // the default-address request.
                    selectDefaultAddress();
                }
            }
        });
    }
}
