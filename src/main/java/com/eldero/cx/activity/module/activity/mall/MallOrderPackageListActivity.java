/*
 * Shows the delivery status of one mall order that is passed in through the intent. loadData
 * fetches the order's packages. When exactly one package comes back, the package list is hidden
 * and the express list is shown: its header carries the receiver and carrier details, and
 * requestExpress fills its rows with tracking entries. Any other count shows the package list
 * instead, and each row opens MallOrderExpressActivity for that package. Both adapters and the
 * clipboard manager are created in initView, which must run before initListener and loadData use
 * them.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.MallOrderExpressAdapter;
import com.eldero.cx.activity.module.adapter.MallOrderPackageAdapter;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.model.MallOrderBean;
import com.eldero.cx.activity.module.model.MallOrderExpress;
import com.eldero.cx.activity.module.model.MallOrderPackage;
import com.eldero.cx.activity.module.model.MallShoppingBean;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.weights.TitleBarView;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 查看物流
 */

public class MallOrderPackageListActivity extends BaseActivity {

    /**
     * Bound by MallOrderPackageListActivity_ViewBinding; the name, phone and address views below
     * are instead looked up in the express header inside initView.
     */
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    public TextView nameView;
    public TextView phoneView;
    public TextView addressView;


    @BindView(R.id.rcv_list_express)
    public RecyclerView rcvListExpress;
    /**
     * Carrier name, tracking number and copy button live in the express list header; the number
     * and copy button are hidden when the single package needs no shipping.
     */
    public TextView logisticsNameView;
    public TextView logisticsNumView;
    public TextView logisticsCopyView;


    /**
     * The package adapter drives rcvList for the empty or multi-package case; the express adapter
     * drives rcvListExpress for the single-package case.
     */
    public MallOrderPackageAdapter packageAdapter;
    public MallOrderExpressAdapter expressAdapter;

    //订单
    public MallOrderBean orderBean;

    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    /**
     * Sits inside the package adapter's header, so the "暂无物流" notice is toggled by visibility
     * rather than by removing the header.
     */
    public RelativeLayout emptyLayout;

    /**
     * Shared by both copy paths: the adapter's copy callback and the tracking-number copy button.
     */
    public ClipboardManager clipboardManager;

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_order_package_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Turns off swipe-to-go-back for this page; the title bar's back icon finishes it instead.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);

        initTitleBar();
        // Read back from the extra that start stores; when it is null, the receiver fields below
        // fall back to empty text.
        orderBean = (MallOrderBean) getIntent().getSerializableExtra("key_bean");

        packageAdapter = new MallOrderPackageAdapter(this, new ArrayList<MallOrderPackage>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(packageAdapter);

        // Inflated with a null parent because it is handed to the adapter as a header rather than
        // attached here.
        View headerView = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall, null);
        emptyLayout = headerView.findViewById(R.id.rl_not_data);
        ((ImageView) headerView.findViewById(R.id.iv_image)).setImageResource(R.drawable.icon_mall_order_empty);
        ((TextView) headerView.findViewById(R.id.tv_title)).setText("暂无物流");
        ((TextView) headerView.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.core_text_color_secondary));
        // Content and stroll views are hidden so that the empty notice shows only the image and
        // the title.
        headerView.findViewById(R.id.tv_content).setVisibility(View.GONE);
        headerView.findViewById(R.id.tv_stroll).setVisibility(View.GONE);
        packageAdapter.setHeaderView(headerView);


        expressAdapter = new MallOrderExpressAdapter(this, new ArrayList<>());
        rcvListExpress.setLayoutManager(new LinearLayoutManager(this));
        rcvListExpress.setAdapter(expressAdapter);
        View headerExpressView = getLayoutInflater().inflate(R.layout.layout_mall_order_express_head, null);
        nameView = headerExpressView.findViewById(R.id.tv_name);
        phoneView = headerExpressView.findViewById(R.id.tv_phone);
        addressView = headerExpressView.findViewById(R.id.tv_address);
        logisticsNameView = headerExpressView.findViewById(R.id.tv_logistics_name);
        logisticsNumView = headerExpressView.findViewById(R.id.tv_logistics_num);
        logisticsCopyView = headerExpressView.findViewById(R.id.tv_logistics_copy);
        // Receiver fields come from the order passed in, not from the network, so they are filled
        // before loadData returns.
        nameView.setText(orderBean != null ? orderBean.getReceiverName() : "");
        phoneView.setText(orderBean != null ? orderBean.getReceiverPhone() : "");
        addressView.setText(orderBean != null ? orderBean.getReceiverAddress() : "");
        expressAdapter.setHeaderView(headerExpressView);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initListener() {
        packageAdapter.setOnItemClickListener((view, position) -> {
            // The position is used directly as the data index. The detail page gets the package's
            // carrier, its number and the id of its first item, so each package must hold at least
            // one item.
            MallOrderPackage orderPackage = packageAdapter.getData().get(position);
            MallOrderExpressActivity.start(this, orderBean, orderPackage.getExpressCompany(), orderPackage.getExpressNo(), orderPackage.getItemList().get(0).getId());
        });
        // The adapter supplies the text to copy; this callback puts it on the clipboard and shows
        // a toast.
        packageAdapter.setOnAdapterClick((copyString) -> {
            ClipData cdata = ClipData.newPlainText("text", copyString);
            clipboardManager.setPrimaryClip(cdata);
            toastIfResumed("复制成功");
        });
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("查看物流");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> {
            finish();
        });
    }

    private void loadData() {
        TqProgressDialog.showDialog(this);
        // The request is keyed by the order id, so orderBean must be non-null here.
        FastNetWorkMall.getInstance().getPackageList(orderBean.getId(), new ResponseCallBack<BaseResponse<List<MallOrderPackage>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<MallOrderPackage>>> response) {
                List<MallOrderPackage> list = response.body().getResult();
                // Exactly one package switches to the inline tracking view; zero or several
                // packages fall through to the package list. Example: a result of 2 packages shows
                // rcvList with two rows and hides the empty notice.
                if (!CollectionUtils.isEmpty(list) && list.size() == 1) {
                    rcvList.setVisibility(View.GONE);
                    rcvListExpress.setVisibility(View.VISIBLE);

                    // A package whose carrier is "无需物流" gets no tracking request, so the express
                    // list keeps only its header.
                    if (!TextUtils.equals(list.get(0).getExpressCompany(), "无需物流")) {
                        requestExpress(list.get(0).getItemList().get(0).getId());
                    }
                    logisticsNameView.setText(list.get(0).getExpressCompany() != null ? list.get(0).getExpressCompany() : "");
                    logisticsNumView.setText(list.get(0).getExpressNo() != null ? list.get(0).getExpressNo() : "");
                    // Number and copy button show only for a non-null carrier other than "无需物流". A
                    // null carrier gives blank name text and hides both.
                    logisticsNumView.setVisibility(list.get(0).getExpressCompany() != null && !TextUtils.equals(list.get(0).getExpressCompany(), "无需物流") ? View.VISIBLE : View.GONE);
                    logisticsCopyView.setVisibility(list.get(0).getExpressCompany() != null && !TextUtils.equals(list.get(0).getExpressCompany(), "无需物流") ? View.VISIBLE : View.GONE);
                    // Copies the tracking number of the single package captured from this
                    // response.
                    logisticsCopyView.setOnClickListener(view -> {
                        ClipData cdata = ClipData.newPlainText("text", list.get(0).getExpressNo());
                        clipboardManager.setPrimaryClip(cdata);
                        toastIfResumed("复制成功");
                    });

                } else {
                    rcvList.setVisibility(View.VISIBLE);
                    rcvListExpress.setVisibility(View.GONE);

                    // An empty or null result shows the empty notice inside the header; the header
                    // itself stays in place.
                    emptyLayout.setVisibility(CollectionUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
                    packageAdapter.setData(list);
                    packageAdapter.notifyDataSetChanged();

                }
            }

            // Failures are ignored here, leaving the views unchanged.
            @Override
            public void onNetworkError(String msg) {

            }

            @Override
            public void onFailed(String expection, int code) {

            }
        });
    }

    /**
     * Loads the tracking entries for one item of the order and replaces the express list's rows
     * with them; a null result or null content leaves the list as it was.
     */
    private void requestExpress(String itemId) {
        TqProgressDialog.showDialog(this);
        FastNetWorkMall.getInstance().getOrderExpress(orderBean.getId(), itemId, new ResponseCallBack<BaseResponse<MallOrderExpress>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<MallOrderExpress>> response) {
                MallOrderExpress express = response.body().getResult();
                if (express != null && express.getContent() != null) {
                    expressAdapter.setData(express.getContent());
                    expressAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNetworkError(String msg) {

            }

            @Override
            public void onFailed(String expection, int code) {

            }
        });
    }


    /**
     * Stores the order under "key_bean", the same key that initView reads back.
     */
    public static void start(Activity context, MallOrderBean bean) {
        Intent intent = new Intent(context, MallOrderPackageListActivity.class);
        intent.putExtra("key_bean", bean);
        context.startActivity(intent);
    }
}
