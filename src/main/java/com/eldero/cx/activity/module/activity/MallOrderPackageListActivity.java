/*
 * Shows the shipments of one mall order. Packages are fetched from the server with the order id
 * from the intent. With zero or several packages it shows a package list, whose header is an
 * empty-state panel that is visible only when there are none. Tapping a package opens
 * MallOrderExpressActivity for it. With exactly one package it hides that list and instead shows a
 * second list holding the receiver and carrier header plus tracking steps. It requests those steps
 * for the package's first item unless the carrier is "无需物流". Copy buttons in either view put a
 * tracking number on the clipboard.
 */
package com.eldero.cx.activity.module.activity;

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
import com.eldero.cx.activity.module.model.MallOrderBean;
import com.eldero.cx.activity.module.model.MallOrderExpress;
import com.eldero.cx.activity.module.model.MallOrderPackage;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 商城订单 物流页
 */
public class MallOrderPackageListActivity extends BaseActivity {
    /**
     * Two RecyclerViews share the screen. rcvList holds packages and rcvListExpress holds tracking
     * steps, and loadData makes only one of them visible.
     */
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    @BindView(R.id.rcv_list_express)
    public RecyclerView rcvListExpress;

    /**
     * Order from the intent. Its id is sent with both requests, and its receiver fields fill the
     * tracking header.
     */
    public MallOrderBean bean;

    public TextView tvName;
    public TextView tvPhone;
    public TextView tvAddress;
    public TextView tvLogisticsName;
    public TextView tvLogisticsNum;
    public TextView tvLogisticsCopy;

    /**
     * Root of the empty-state panel. loadData shows it only when the package result is null or
     * empty.
     */
    public RelativeLayout notDataLayout;

    public MallOrderPackageAdapter packageAdapter;
    public MallOrderExpressAdapter expressAdapter;
    public ClipboardManager clipboardManager;

    @Override
    public int setParentView() {
        return R.layout.activity_mall_order_package_list;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarHelper.with(this).setDarkFont(false);
        initTitleBar();
        bean = (MallOrderBean) getIntent().getSerializableExtra("key_bean");

        packageAdapter = new MallOrderPackageAdapter(this, new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(packageAdapter);

        // The empty-state header is reused from a shared layout. Its image and title are set here
        // and its other two text views are hidden, leaving just an icon and a "暂无物流" line.
        View view = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall, null);
        notDataLayout = view.findViewById(R.id.rl_not_data);
        ((ImageView) view.findViewById(R.id.iv_image)).setImageResource(R.drawable.icon_mall_order_empty);
        ((TextView)view.findViewById(R.id.tv_title)).setText("暂无物流");
        ((TextView) view.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.core_text_color_secondary));
        view.findViewById(R.id.tv_content).setVisibility(View.GONE);
        view.findViewById(R.id.tv_stroll).setVisibility(View.GONE);
        packageAdapter.setHeaderView(view);

        expressAdapter = new MallOrderExpressAdapter(this, new ArrayList<>());
        rcvListExpress.setLayoutManager(new LinearLayoutManager(this));
        rcvListExpress.setAdapter(expressAdapter);

        // Tracking header for the single-package case. Only receiver fields are filled here. The
        // carrier, the number and the copy button are filled in loadData once the package is
        // known.
        View view1 = getLayoutInflater().inflate(R.layout.layout_mall_order_express_head, null);
        tvName = view1.findViewById(R.id.tv_name);
        tvPhone = view1.findViewById(R.id.tv_phone);
        tvAddress = view1.findViewById(R.id.tv_address);
        tvLogisticsName = view1.findViewById(R.id.tv_logistics_name);
        tvLogisticsNum = view1.findViewById(R.id.tv_logistics_num);
        tvLogisticsCopy = view1.findViewById(R.id.tv_logistics_copy);
        tvName.setText(bean != null ? bean.getReceiverName() : "");
        tvPhone.setText(bean != null ? bean.getReceiverPhone() : "");
        tvAddress.setText(bean != null ? bean.getReceiverAddress() : "");
        expressAdapter.setHeaderView(view1);

        // Assigned after the listeners exist. The copy lambdas read the field when clicked, so any
        // click after initView sees it set.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private void initTitleBar() {
        titleBar.setTitleText("查看物流");
        titleBar.setLeftImage(R.drawable.icon_back);
        titleBar.setOnLeftClickListener(this::finish);
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initListener() {
        // Inside this lambda the local bean is the tapped package and this.bean is the order. The
        // new screen gets the package's carrier and number and the id of its first item.
        packageAdapter.setOnItemClickListener((view, position) -> {
            MallOrderPackage bean = packageAdapter.getData().get(position);
            MallOrderExpressActivity.start(this, this.bean, bean.getExpressCompany(), bean.getExpressNo(), bean.getItemList().get(0).getId());
        });
        // The adapter supplies the number of the package whose copy button was pressed.
        packageAdapter.setOnCopyClickListener((String no) -> {
            //创建ClipData对象
            ClipData clipData = ClipData.newPlainText("text", no);
            //添加ClipData对象到剪切板中
            clipboardManager.setPrimaryClip(clipData);
            toastIfResumed("复制成功");
        });
    }

    /**
     * 加载物流
     */
    private void loadData() {
        // Starts the loading dialog for the package request.
        LoadingDialog.show(this);
        // Package request keyed by order id. onFail and onError do nothing, so on failure neither
        // list is filled and the empty panel keeps its layout state.
        ApiClient.getInstance().getOrderPackages(bean.getId(), new ApiCallback<BaseResponse<List<MallOrderPackage>>>(this) {
            @Override
            public void onFail(String errMsg) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<List<MallOrderPackage>>> response) {
                List<MallOrderPackage> result = response.body().getResult();
                // Null, empty or more than one package shows the package list. For example, an
                // empty result shows the list with the empty panel visible, and three packages
                // show it with the panel hidden. Exactly one package goes to the else branch.
                if (ListUtils.isEmpty(result) || result.size() != 1) {
                    rcvList.setVisibility(View.VISIBLE);
                    rcvListExpress.setVisibility(View.GONE);
                    notDataLayout.setVisibility(ListUtils.isEmpty(result) ? View.VISIBLE : View.GONE);
                    packageAdapter.setData(result);
                    packageAdapter.notifyDataSetChanged();
                } else {
                    rcvList.setVisibility(View.GONE);
                    rcvListExpress.setVisibility(View.VISIBLE);
                    // Tracking is requested only for a real carrier. The header below is filled
                    // either way, so "无需物流" still appears as the carrier name.
                    if (!TextUtils.equals(result.get(0).getExpressCompany(), "无需物流")) {
                        // Uses the first item of the single package, the same choice the package
                        // click makes.
                        requestExpress( result.get(0).getItemList().get(0).getId());
                    }
                    tvLogisticsName.setText(result.get(0).getExpressCompany() != null ? result.get(0).getExpressCompany() : "");
                    tvLogisticsNum.setText(result.get(0).getExpressNo() != null ? result.get(0).getExpressNo() : "");
                    // Same hiding rule as MallOrderExpressActivity: a null or "无需物流" carrier hides
                    // the number and the copy button.
                    tvLogisticsNum.setVisibility(result.get(0).getExpressCompany() == null || TextUtils.equals(result.get(0).getExpressCompany(), "无需物流") ? View.GONE : View.VISIBLE);
                    tvLogisticsCopy.setVisibility(result.get(0).getExpressCompany() == null || TextUtils.equals(result.get(0).getExpressCompany(), "无需物流") ? View.GONE : View.VISIBLE);
                    // Captures the result list, so a click copies the tracking number of the
                    // single package shown.
                    tvLogisticsCopy.setOnClickListener(v -> {
                        //创建ClipData对象
                        ClipData clipData = ClipData.newPlainText("text", result.get(0).getExpressNo());
                        //添加ClipData对象到剪切板中
                        clipboardManager.setPrimaryClip(clipData);
                        toastIfResumed("复制成功");
                    });
                }
            }

            @Override
            public void onError(String errMsg, int tag) {

            }
        });
    }

    /**
     * 加载物流
     */
    private void requestExpress(int item_id) {
        // Starts the loading dialog for the tracking request.
        LoadingDialog.show(this);
        ApiClient.getInstance().getOrderExpress(bean.getId(), item_id, new ApiCallback<BaseResponse<MallOrderExpress>>(this) {
            @Override
            public void onFail(String errMsg) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<MallOrderExpress>> response) {
                MallOrderExpress result = response.body().getResult();
                // Content is replaced only when the result and its content are both non-null.
                if (result != null && result.getContent() != null) {
                    expressAdapter.setData(result.getContent());
                    expressAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errMsg, int tag) {

            }
        });
    }

    /**
     * Only the order is passed; everything else is fetched by loadData. The bean must be
     * serializable to survive the intent.
     */
    public static void start(Activity activity, MallOrderBean bean) {
        Intent intent = new Intent(activity, MallOrderPackageListActivity.class);
        intent.putExtra("key_bean", bean);
        activity.startActivity(intent);
    }
}
