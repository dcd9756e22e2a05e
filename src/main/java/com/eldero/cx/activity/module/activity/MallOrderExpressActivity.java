/*
 * Shows the tracking timeline of one shipment of a mall order. start packs the order, carrier
 * name, tracking number and item id into intent extras, and initView reads them back. initView
 * also builds a header showing the receiver and the carrier, placed above a RecyclerView whose
 * rows come from MallOrderExpressAdapter. initData asks the server for the tracking steps, using
 * the company read in initView, unless the carrier is the "无需物流" (no shipping needed) value. On
 * success the adapter list is replaced. A copy button in the header puts the tracking number on
 * the clipboard.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.MallOrderExpressAdapter;
import com.eldero.cx.activity.module.model.MallOrderBean;
import com.eldero.cx.activity.module.model.MallOrderExpress;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * 商城订单 物流页
 */
public class MallOrderExpressActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    /**
     * Order passed in by start. Its id is sent with the tracking request, and its receiver fields
     * fill the header.
     */
    public MallOrderBean bean;
    public String company;
    public String expressNo;
    /**
     * Item id of the shipment's goods, sent with the tracking request. It defaults to 0 when the
     * extra is missing.
     */
    public int itemId;

    public TextView tvName;
    public TextView tvPhone;
    public TextView tvAddress;
    public TextView tvLogisticsName;
    public TextView tvLogisticsNum;
    public TextView tvLogisticsCopy;

    public MallOrderExpressAdapter adapter;
    public ClipboardManager clipboardManager;

    @Override
    public int setParentView() {
        return R.layout.activity_mall_address;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        bean = (MallOrderBean) getIntent().getSerializableExtra("key_bean");
        company = getIntent().getStringExtra("key_company");
        expressNo = getIntent().getStringExtra("key_no");
        // getIntExtra returns 0 when no key_item_id extra was put.
        itemId = getIntent().getIntExtra("key_item_id", 0);

        // Starts with an empty list, so until the request succeeds only the header row is shown.
        adapter = new MallOrderExpressAdapter(this, new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);

        // Inflated with a null parent and handed to the adapter as its header, so its views are
        // looked up here rather than through ButterKnife.
        View view = getLayoutInflater().inflate(R.layout.layout_mall_order_express_head, null);
        tvName = view.findViewById(R.id.tv_name);
        tvPhone = view.findViewById(R.id.tv_phone);
        tvAddress = view.findViewById(R.id.tv_address);
        tvLogisticsName = view.findViewById(R.id.tv_logistics_name);
        tvLogisticsNum = view.findViewById(R.id.tv_logistics_num);
        tvLogisticsCopy = view.findViewById(R.id.tv_logistics_copy);
        // A null order gives blank receiver fields instead of an exception.
        tvName.setText(bean != null ? bean.getReceiverName() : "");
        tvPhone.setText(bean != null ? bean.getReceiverPhone() : "");
        tvAddress.setText(bean != null ? bean.getReceiverAddress() : "");
        tvLogisticsName.setText(company == null ? "" : company);
        tvLogisticsNum.setText(expressNo == null ? "" : expressNo);
        // Both the number and its copy button hide when the carrier is null or "无需物流". For
        // example, with company "无需物流" only the carrier label stays visible, showing that text,
        // and no number is shown.
        tvLogisticsNum.setVisibility(company == null || TextUtils.equals(company, "无需物流") ? View.GONE : View.VISIBLE);
        tvLogisticsCopy.setVisibility(company == null || TextUtils.equals(company, "无需物流") ? View.GONE : View.VISIBLE);
        // The lambda reads expressNo and clipboardManager when clicked, not when created. It
        // therefore works even though clipboardManager is only assigned at the end of initView.
        tvLogisticsCopy.setOnClickListener(v -> {
            //创建ClipData对象
            ClipData clipData = ClipData.newPlainText("text", expressNo);
            //添加ClipData对象到剪切板中
            clipboardManager.setPrimaryClip(clipData);
            toastIfResumed("复制成功");
        });
        adapter.setHeaderView(view);

        // Must be assigned before any copy click. Clicks can only happen after initView returns,
        // so this late assignment is enough.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private void initTitleBar() {
        titleBar.setTitleText("查看物流");
        titleBar.setLeftImage(R.drawable.icon_back);
        titleBar.setOnLeftClickListener(this::finish);
    }

    /**
     * The "无需物流" check matches the one that hides the number. No tracking request is made when
     * there is nothing to track, so the list keeps only its header.
     */
    @Override
    public void initData() {
        if (!TextUtils.equals(company, "无需物流")) {
            loadData();
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * 加载物流
     */
    private void loadData() {
        // Starts the loading dialog for the tracking request.
        LoadingDialog.show(this);
        // Requests the tracking steps for this order and item. onFail and onError do nothing, so a
        // failed request leaves the list showing only the header.
        ApiClient.getInstance().getOrderExpress(bean.getId(), itemId, new ApiCallback<BaseResponse<MallOrderExpress>>(this) {
            @Override
            public void onFail(String errMsg) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<MallOrderExpress>> response) {
                // The list is replaced only when the body has a result with non-null content.
                // Otherwise the earlier, empty, list stays.
                MallOrderExpress result = response.body().getResult();
                if (result != null && result.getContent() != null) {
                    adapter.setData(result.getContent());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errMsg, int tag) {

            }
        });
    }

    /**
     * Extra keys here must match those read in initView. The caller's bean must be serializable,
     * since it is read back with getSerializableExtra.
     */
    public static void start(Activity activity, MallOrderBean bean, String company, String no, int item_id) {
        Intent intent = new Intent(activity, MallOrderExpressActivity.class);
        intent.putExtra("key_bean", bean);
        intent.putExtra("key_company", company);
        intent.putExtra("key_no", no);
        intent.putExtra("key_item_id", item_id);
        activity.startActivity(intent);
    }
}
