/*
 * Shows one kind of shopping cart, chosen by the key type argument, as a list of shops, each with
 * its SKUs, inside a pull-to-refresh layout. The first load starts only once the view exists and
 * the page is visible, and it runs through autoRefresh into loadData. Later loads come from
 * pull-to-refresh and from cart events on EventBus. Selecting a SKU or shop, changing a count and
 * deleting each send one request, and the server returns the whole cart. Each reply then
 * recomputes every shop's select-all flag, replaces the adapter data, shows or hides the empty
 * header, and shows the total split into integer and decimal text. initListener uses the adapter
 * that initView creates, so initView must run first.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.MainActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallNewDetailActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallSettleCreateActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallShopDetailActivity;
import com.eldero.cx.activity.module.adapter.MallNewShoppingAdapter;
import com.eldero.cx.activity.module.model.MallNewShopping;
import com.eldero.cx.activity.module.model.MallSku;
import com.eldero.cx.activity.module.model.MallSkuInfo;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.event.CartRefreshEvent;
import com.eldero.cx.activity.module.event.CartAddedEvent;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class MallNewShoppingFragment extends BaseFragment {

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_num_decimal)
    public TextView tvNumDecimal;
    @BindView(R.id.tv_btn)
    public TextView tvBtn;


    private MallNewShoppingAdapter adapter;
    private RelativeLayout notDataLayout;

    /**
     * Cart kind read from the "key_type" argument, default 1. It goes to the list, shop-check and
     * delete requests and to settlement. The SKU check and count requests do not send it.
     */
    private int keyType = 1;

    /**
     * Set back to 1 on every refresh and raised by one after each successful list load.
     */
    private int pageIndex = 1;

    /**
     * This flag and isViewCreated are the two gates of loadIfReady, and both are cleared once it
     * fires. hasBeenVisible is set when the page is shown and cleared when it is hidden.
     */
    private boolean isVisibleToUser = false;
    private boolean isViewCreated = false;
    private boolean hasBeenVisible = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_new_shopping;
    }


    @Override
    public void doOnClick(View view) {
        // tv_btn opens settlement with 0 and the current keyType. tv_stroll sits in the
        // empty-state header that initView inflates, and it opens tab 1 of the main screen.
        if (view.getId() == R.id.tv_btn) {
            //去结算
            MallSettleCreateActivity.startForCart(getActivity(), 0, keyType);

        }else if (view.getId()==R.id.tv_stroll){
            MainActivity.startWithTab(getContext(),1);
        }
    }

    @Override
    public void initData() {
        // This loads only if the page is already visible. Otherwise the later
        // setUserVisibleHint(true) call starts the load through the same check.
        loadIfReady();
    }

    @Override
    public void initListener() {
        // Load-more starts disabled, so onLoadMore only runs if something turns it back on.
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshListener(this::onRefresh);

        smartLayout.setOnLoadMoreListener(this::onLoadMore);

        // The adapter's load request only ends the layout's loading state, passing the adapter's
        // item count. No network call is made here.
        adapter.setLoadListener(this::onLoadRequested);

        adapter.setListener(new MallNewShoppingAdapter.OnShoppingActionListener() {
            @Override
            public void onSkuSelect(MallSku sku, int skuPosition) {
                // SKUs with marketEnable 0 get a centred toast and are never toggled, so no
                // request is sent for them.
                if (sku.getMarketEnable()==0){
                    Toast toast = Toast.makeText(getContext(), "该商品已下架", Toast.LENGTH_SHORT); toast.setGravity(Gravity.CENTER,0,0); toast.show();
                    return;
                }

                toggleSkuCheck(sku);

            }

            @Override
            public void onShopSelect(MallSkuInfo skuInfo, int shopPosition) {
                toggleShopCheck(skuInfo);

            }

            @Override
            public void onShopClick(MallSkuInfo skuInfo, int shopPosition) {
                MallShopDetailActivity.start(getActivity(), skuInfo.getShop().getShopName(), skuInfo.getShop().getShopId());
            }

            @Override
            public void onSkuAdd(MallSku sku, int skuPosition) {
                // Type 0 makes the delta relative to the current count. With num 3, add asks for
                // 4. With num 1, reduce gives 0, which deletes the SKU instead.
                changeSkuCount(0, sku, 1);
            }

            @Override
            public void onSkuReduce(MallSku sku, int skuPosition) {
                changeSkuCount(0, sku, -1);
            }

            @Override
            public void onSkuItemClick(MallSku sku, int skuPosition) {
                MallNewDetailActivity.start(getActivity(), sku.getGoodsId(),null,0,null);
            }

            @Override
            public void onSkuDelete(MallSku sku, int skuPosition) {
                //删除
                deselectSku(sku);
            }

            @Override
            public void onSkuNumClick(MallSku sku, int skuPosition) {
                showEditNumDialog(getContext(), sku,skuPosition);
            }
        });
    }


    @Override
    public void initView() {
        isViewCreated = true;
        // Relies on the arguments that newInstance sets. A fragment built without them gets null
        // from getArguments() and throws here.
        keyType = getArguments().getInt("key_type", 1);
        tvBtn.setOnClickListener(this);

        // The adapter starts with an empty list. loadData and the mutation callbacks fill it later
        // with setData or addData.
        adapter = new MallNewShoppingAdapter(getActivity(), new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvList.setAdapter(adapter);


        // Inflated with no parent and added as the adapter's header, so it scrolls with the list.
        // Its rl_not_data part is shown only when a reply has no shops.
        View headerOrSpaceView = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall_new, null);
        notDataLayout = headerOrSpaceView.findViewById(R.id.rl_not_data);

        headerOrSpaceView.findViewById(R.id.tv_stroll).setOnClickListener(this);
        adapter.setHeaderView(headerOrSpaceView);

    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(LoadType.REFRESH);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadData(LoadType.LOAD);
    }


    /**
     * A refresh resets pageIndex before the request. On failure or error, finishLoad is called
     * with 0 items for the same load type.
     */
    private void loadData(LoadType type) {
        if (type == LoadType.REFRESH) {
            pageIndex = 1;
        }
        LoadingHelper.show(getContext());

        call = ApiBannerClient.getInstance().getCartList(keyType, new ApiCallback<BaseResponse<MallNewShopping>>(getActivity()) {
            @Override
            public void onFail(String reason, int code) {
                finishLoad(type, smartLayout, 0);
            }

            @Override
            public void onError(String error) {
                finishLoad(type, smartLayout, 0);
            }

            @Override
            public void onSuccess(Response<BaseResponse<MallNewShopping>> response) {
                // A null result leaves the list, the empty header and the total exactly as they
                // were.
                if (response.body().getResult() == null) {
                    return;
                }
                MallNewShopping result = response.body().getResult();

//                判断我的店铺是否全选
                for (MallSkuInfo mallSkuInfo : result.getSkuInfoList()) {
                    mallSkuInfo.setCheck(true);

                    for (MallSku mallSku : mallSkuInfo.getSkuList()) {
                        if (!mallSku.isCheck()) {
                            mallSkuInfo.setCheck(false);
                            break;
                        }
                    }
                }

                // A refresh replaces the shops and any other load appends them. In both cases the
                // whole list is redrawn next.
                if (type == LoadType.REFRESH) {
                    adapter.setData(result.getSkuInfoList());
                } else {
                    adapter.addData(result.getSkuInfoList());
                }

                adapter.notifyDataSetChanged();
                pageIndex++;
                notDataLayout.setVisibility(CollectionUtils.isEmpty(result.getSkuInfoList()) ? View.VISIBLE : View.GONE);

                // The total price is shown as two views, its integer part and its decimal part,
                // each formatted by PriceUtils.
                tvNum.setText(PriceUtils.getIntegerPart(result.getPrice()));
                tvNumDecimal.setText(PriceUtils.getDecimalPart(result.getPrice()));
            }
        });
    }


    /**
     * Only factory shown that sets the "key_type" argument, which initView needs.
     */
    public static MallNewShoppingFragment newInstance(int keyType) {
        MallNewShoppingFragment f = new MallNewShoppingFragment();
        Bundle b = new Bundle();
        b.putInt("key_type", keyType);
        f.setArguments(b);
        return f;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible sets the visibility gate and tries to load. If the view is not created
        // yet, initView's initData makes the same check later.
        if (isVisibleToUser) {
            hasBeenVisible = true;
            this.isVisibleToUser = true;
            loadIfReady();
        } else {
            this.isVisibleToUser = false;
            if (hasBeenVisible) {
                hasBeenVisible = false;
            }
        }
    }


    /**
     * autoRefresh() starts a refresh through the layout, which calls onRefresh. The flags are
     * then cleared, so this fires once until both flags are set again.
     */
    private void loadIfReady() {
        if (isVisibleToUser && isViewCreated) {
            // This goes through the layout, which calls onRefresh and then loadData(REFRESH).
            smartLayout.autoRefresh();

            // isViewCreated is set only in initView. So after this first load, showing the page
            // again does not reload. Only pull-to-refresh and cart events do.
            resetLoadFlags();
        }
    }

    private void resetLoadFlags() {
        isViewCreated = false;
        isVisibleToUser = false;
    }

    /**
     * Sends the opposite of the SKU's current check state, with its goods id and SKU id. The reply
     * carries the full cart, which replaces the list.
     */
    private void toggleSkuCheck(MallSku mallSku) {
        LoadingHelper.show(getContext());

        ApiBannerClient.getInstance().checkSku(!mallSku.isCheck(), mallSku.getGoodsId(), mallSku.getId(), new ApiCallback<BaseResponse<MallNewShopping>>(getActivity()) {
            @Override
            public void onFail(String reason, int code) {
                ToastUtils2.show(reason == null ? "选择失败" : reason);

            }

            @Override
            public void onError(String error) {
                ToastUtils2.show(error == null ? "选择失败" : error);
            }

            @Override
            public void onSuccess(Response<BaseResponse<MallNewShopping>> response) {
                // The reply can arrive after the fragment is detached. In that case it stops here,
                // before touching the adapter or the views.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                if (response.body().getResult() == null) {
                    return;
                }
                MallNewShopping result = response.body().getResult();
                //判断我的店铺是否全选
                for (MallSkuInfo mallSkuInfo : result.getSkuInfoList()) {
                    mallSkuInfo.setCheck(true);

                    for (MallSku mallSku : mallSkuInfo.getSkuList()) {
                        //判断是否是已下架产品 先判断下架 如果是下架 就假装不存在 在判断全选
                        if (mallSku.getMarketEnable()==0){
                            continue;
                        }
                        if (!mallSku.isCheck()) {
                            mallSkuInfo.setCheck(false);
                            break;
                        }
                    }
                }
                // Replaced, not appended, because the reply holds the whole cart.
                adapter.setData(result.getSkuInfoList());

                adapter.notifyDataSetChanged();
                notDataLayout.setVisibility(CollectionUtils.isEmpty(result.getSkuInfoList()) ? View.VISIBLE : View.GONE);
                tvNum.setText(PriceUtils.getIntegerPart(result.getPrice()));
                tvNumDecimal.setText(PriceUtils.getDecimalPart(result.getPrice()));

            }
        });

    }

    /**
     * Type 1 treats delta as the new count, as the number dialog sends it. Any other type adds
     * delta to the current num. Example: num 2 and delta -1 give 1, while type 1 with delta 5
     * gives 5. A result of 0 or less deletes the SKU. A result above getQuantity shows a sold-out
     * toast and sends nothing, so with quantity 3, adding to num 3 stops at 4.
     */
    private void changeSkuCount(int type, MallSku mallSku, int delta) {
        int targetCount;
        if (type == 1) {
            targetCount = delta;
        } else {
            targetCount = mallSku.getNum() + delta;
        }
        if (targetCount <= 0) {
            deselectSku(mallSku);
            return;
        }
        if (targetCount > mallSku.getQuantity()) {
            ToastUtils2.show("已售罄");
            return;
        }

        LoadingHelper.show(getContext());

        // The count sent is the absolute target, not the delta.
        ApiBannerClient.getInstance().updateSkuNum(targetCount, mallSku.getGoodsId(), mallSku.getId(), new ApiCallback<BaseResponse<MallNewShopping>>(getActivity()) {
            @Override
            public void onFail(String reason, int code) {
                ToastUtils2.show(reason == null ? "选择失败" : reason);
            }

            @Override
            public void onError(String error) {
                ToastUtils2.show(error == null ? "选择失败" : error);
            }

            @Override
            public void onSuccess(Response<BaseResponse<MallNewShopping>> response) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                if (response.body().getResult() == null) {
                    return;
                }
                MallNewShopping result = response.body().getResult();
                //判断我的店铺是否全选
                for (MallSkuInfo mallSkuInfo : result.getSkuInfoList()) {
                    mallSkuInfo.setCheck(true);

                    for (MallSku mallSku : mallSkuInfo.getSkuList()) {
                        if (mallSku.getMarketEnable()==0){
                            continue;
                        }
                        //判断是否是已下架产品 先判断下架 如果是下架 就假装不存在 在判断全选
                        if (!mallSku.isCheck()) {
                            mallSkuInfo.setCheck(false);
                            break;
                        }
                    }
                }
                adapter.setData(result.getSkuInfoList());
                adapter.notifyDataSetChanged();
                notDataLayout.setVisibility(CollectionUtils.isEmpty(result.getSkuInfoList()) ? View.VISIBLE : View.GONE);
                tvNum.setText(PriceUtils.getIntegerPart(result.getPrice()));
                tvNumDecimal.setText(PriceUtils.getDecimalPart(result.getPrice()));
            }
        });
    }

    /**
     * Removes this one SKU from the cart by sending a single-id list to deleteCartSkus. Both the
     * delete button and a count of zero or less end up here.
     */
    private void deselectSku(MallSku mallSku) {
        List<String> skuIds = new ArrayList<>();
        skuIds.add(mallSku.getId());
        LoadingHelper.show(getContext());
        ApiBannerClient.getInstance().deleteCartSkus(keyType, skuIds, new ApiCallback<BaseResponse<MallNewShopping>>(getActivity()) {
            @Override
            public void onFail(String reason, int code) {
                ToastUtils2.show(reason == null ? "选择失败" : reason);
            }

            @Override
            public void onError(String error) {
                ToastUtils2.show(error == null ? "选择失败" : error);
            }

            @Override
            public void onSuccess(Response<BaseResponse<MallNewShopping>> response) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                if (response.body().getResult() == null) {
                    return;
                }
                MallNewShopping result = response.body().getResult();
                //判断我的店铺是否全选
                for (MallSkuInfo mallSkuInfo : result.getSkuInfoList()) {
                    mallSkuInfo.setCheck(true);

                    for (MallSku mallSku : mallSkuInfo.getSkuList()) {
                        if (mallSku.getMarketEnable()==0){
                            continue;
                        }
                        if (!mallSku.isCheck()) {
                            mallSkuInfo.setCheck(false);
                            break;
                        }
                    }
                }
                adapter.setData(result.getSkuInfoList());

                adapter.notifyDataSetChanged();
                notDataLayout.setVisibility(CollectionUtils.isEmpty(result.getSkuInfoList()) ? View.VISIBLE : View.GONE);
                tvNum.setText(PriceUtils.getIntegerPart(result.getPrice()));
                tvNumDecimal.setText(PriceUtils.getDecimalPart(result.getPrice()));
            }
        });

    }




    /**
     * pageSize is not used. The layout is finished with the adapter's current item count.
     */
    private void onLoadRequested(LoadType loadType, int itemCount, int pageSize) {
        finishLoad(loadType, smartLayout, itemCount);

    }


    /**
     * Sends the opposite of the shop's current check state, with keyType and the shop id. The
     * reply replaces the list like the SKU calls.
     */
    private void toggleShopCheck(MallSkuInfo priceTemp) {
        LoadingHelper.show(getContext());

        ApiBannerClient.getInstance().checkShop(!priceTemp.isCheck(), keyType, priceTemp.getShop().getShopId(), new ApiCallback<BaseResponse<MallNewShopping>>(getActivity()) {
            @Override
            public void onFail(String reason, int code) {
                ToastUtils2.show(reason == null ? "选择失败" : reason);
            }

            @Override
            public void onError(String error) {
                ToastUtils2.show(error == null ? "选择失败" : error);
            }

            @Override
            public void onSuccess(Response<BaseResponse<MallNewShopping>> response) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                if (response.body().getResult() == null) {
                    return;
                }
                MallNewShopping result = response.body().getResult();
                //判断我的店铺是否全选
                for (MallSkuInfo mallSkuInfo : result.getSkuInfoList()) {
                    mallSkuInfo.setCheck(true);

                    for (MallSku mallSku : mallSkuInfo.getSkuList()) {
                        if (mallSku.getMarketEnable()==0){
                            continue;
                        }
                        if (!mallSku.isCheck()) {
                            mallSkuInfo.setCheck(false);
                            break;
                        }
                    }
                }

                adapter.setData(result.getSkuInfoList());
                adapter.notifyDataSetChanged();
                notDataLayout.setVisibility(CollectionUtils.isEmpty(result.getSkuInfoList()) ? View.VISIBLE : View.GONE);
                tvNum.setText(PriceUtils.getIntegerPart(result.getPrice()));
                tvNumDecimal.setText(PriceUtils.getDecimalPart(result.getPrice()));
            }
        });
    }

    /**
     * Reloads directly through loadData, without going through the loadIfReady gates. It only runs
     * when attached, after initView has built the adapter, and when the event asks for a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartAddedEvent event) {
        if (isAdded() && adapter != null) {
            if (event != null && event.shouldRefresh()) {
                loadData(LoadType.REFRESH);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartRefreshEvent event) {
        if (isAdded() && adapter != null) {
            if (event != null && event.shouldRefresh()) {
                loadData(LoadType.REFRESH);
            }
        }
    }

    /**
     * The context is cast to Activity, so it must be one. Any other context throws
     * ClassCastException before the dialog is shown. The field starts with the current count and
     * the cursor at its end.
     */
    public void showEditNumDialog(Context context, MallSku mallSku, int skuPosition) {
        CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(context);
        builder.setTitle("请输入数量");

        // 自定义输入框（EditText）
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_num, null);
        EditText editText = dialogView.findViewById(R.id.tv_num);
        //进行数字预定一下
        editText.setText(String.valueOf(mallSku.getNum()));
        //光标移到末尾
        editText.setSelection(String.valueOf(mallSku.getNum()).length());

        // 设置自定义视图到弹窗
        builder.setContentView(dialogView);

        // 添加按钮
        builder.setNegativeButton("取消", null);
        // Only the confirm button acts. Cancel, a tap outside and back all close the dialog with
        // no request.
        builder.setPositiveButton("确定", (dialog, which) -> onNumberEntered(editText, mallSku, dialog, which));

        // 定制按钮文字颜色
        builder.setButtonTextColor(context.getResources().getColor(R.color.core_text_color_third));

        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);

        // No dialog is shown for a finishing activity. The keyboard is requested 300 ms later,
        // after the dialog has shown, through a Handler on the calling thread's looper.
        if (!((Activity) context).isFinishing()) {
            CommonDialog dialog = builder.create(); // 直接通过 builder 获取对话框
            dialog.show();

            // 延迟显示输入法
            new Handler().postDelayed(() -> focusNumberInput(editText), 300);
        }
    }

    /**
     * Empty input or an unchanged number sends nothing. parseInt accepts the trimmed text as is,
     * so text that is not a number, or is too large for an int, also sends nothing.
     */
    private void onNumberEntered(EditText editText, MallSku mallSku, DialogInterface dialogInterface, int which) {
        //判断是否为空
        if (!TextUtils.isEmpty(editText.getText().toString().trim())&&
                !TextUtils.equals(String.valueOf(mallSku.getNum()),editText.getText().toString().trim())){
            int count;
            try {
                count = Integer.parseInt(editText.getText().toString().trim());
            } catch (NumberFormatException e) {
                return;
            }
            // Type 1 makes count the absolute target. So "0" deletes the SKU, and a number above
            // stock shows the sold-out toast.
            changeSkuCount(1, mallSku, count);
        }
    }

    private void focusNumberInput(EditText editText) {
        //显示键盘
        showSoftInput(editText);
    }

    /**
     * 让输入框获取焦点并弹出软键盘
     */
    public void showSoftInput(EditText inputET) {
        // Null input does nothing. Focusability is set before requestFocus so that the field can
        // take focus, and the keyboard is then requested with SHOW_IMPLICIT.
        if (inputET != null) {
            inputET.setFocusable(true);
            inputET.setFocusableInTouchMode(true);
            inputET.requestFocus();
            //显示软键盘
            InputMethodManager inputManager = (InputMethodManager) inputET.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(inputET, InputMethodManager.SHOW_IMPLICIT);
        }
    }

}
