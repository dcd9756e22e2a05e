/*
 * Shows shipment tracking for one item of a mall order. The receiver and carrier details go into a
 * header view, and the tracking steps fetched from the server fill a RecyclerView list. start
 * packs the order bean, carrier name, tracking number and item id into the intent, and initView
 * reads them back and builds the list and header. initData then requests tracking data unless the
 * carrier name equals the no-shipping marker '无需物流'. A copy link in the header puts the tracking
 * number on the clipboard.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.model.MallOrderBean;
import com.eldero.cx.activity.module.model.MallOrderExpress;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.weights.TitleBarView;

import java.util.ArrayList;

import retrofit2.Response;

public class MallOrderExpressActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    public MallOrderExpressAdapter adapter;
    public TextView tvName, tvPhone, tvAddress;
    /**
     * Id of the order item whose tracking is requested; it is sent to the server together with the
     * order id.
     */
    public String itemId;
    public TextView tvLogisticsName, tvLogisticsNum, tvLogisticsCopy;
    public MallOrderBean orderBean;
    public String expressNo;
    /**
     * Carrier name from the intent; when it is null or '无需物流', the tracking-number and copy views
     * are hidden.
     */
    public String expressCompany;

    /**
     * The back icon finishes this activity and returns to the screen that started it.
     */
    private void initTitleBar() {
        titleBar.setCentreTitle("查看物流");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(this::finish);
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_address;
    }

    @Override
    public void initData() {
        if (!TextUtils.equals(expressCompany, "无需物流")) {
            loadData();
        }

    }

    private void loadData() {
        TqProgressDialog.showDialog(this);
        // Shows the progress dialog, then asks for tracking by order id and item id. On success,
        // the result's content list replaces the adapter's data and the whole list is redrawn; a
        // null result or null content leaves the list as it was.
        FastNetWorkMall.getInstance().getOrderExpress(orderBean.getId(), itemId, new ResponseCallBack<BaseResponse<MallOrderExpress>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<MallOrderExpress>> data) {
                MallOrderExpress result = data.body().getResult();
                if (result != null && result.getContent() != null) {
                    adapter.setData(result.getContent());
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onNetworkError(String msg) {

            }

            @Override
            public void onFailed(String msg, int status) {

            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        // These keys must match the ones written by start. A missing extra comes back null, and
        // the header text below turns null into an empty string.
        orderBean = (MallOrderBean) (getIntent().getSerializableExtra("key_bean"));
        expressCompany = getIntent().getStringExtra("key_company");
        expressNo = getIntent().getStringExtra("key_no");
        itemId = getIntent().getStringExtra("key_item_id");
        // The adapter starts with an empty list; loadData supplies its data later.
        adapter = new MallOrderExpressAdapter(this, new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);

        // Inflated without a parent and handed to the adapter as its header at the end of this
        // method, so its child views must be found through headerView, not the activity's layout.
        View headerView = getLayoutInflater().inflate(R.layout.layout_mall_order_express_head, null);
        tvName = headerView.findViewById(R.id.tv_name);
        tvPhone = headerView.findViewById(R.id.tv_phone);
        tvAddress = headerView.findViewById(R.id.tv_address);
        tvLogisticsName = headerView.findViewById(R.id.tv_logistics_name);
        tvLogisticsNum = headerView.findViewById(R.id.tv_logistics_num);
        tvLogisticsCopy = headerView.findViewById(R.id.tv_logistics_copy);

        tvName.setText(orderBean != null ? orderBean.getReceiverName() : "");
        tvPhone.setText(orderBean != null ? orderBean.getReceiverPhone() : "");
        tvAddress.setText(orderBean != null ? orderBean.getReceiverAddress() : "");
        tvLogisticsName.setText(expressCompany == null ? "" : expressCompany);
        tvLogisticsNum.setText(expressNo == null ? "" : expressNo);
        // Example: a carrier of '无需物流' or null gives GONE for both the number view and the copy
        // view, while any other name gives VISIBLE. The carrier name itself is shown in every
        // case.
        tvLogisticsNum.setVisibility(expressCompany == null ? View.GONE : TextUtils.equals(expressCompany, "无需物流") ? View.GONE : View.VISIBLE);
        tvLogisticsCopy.setVisibility(expressCompany == null ? View.GONE : TextUtils.equals(expressCompany, "无需物流") ? View.GONE : View.VISIBLE);
        // The listener reads clipboardManager and expressNo only when clicked, which happens after
        // clipboardManager is assigned at the end of this method.
        tvLogisticsCopy.setOnClickListener(v -> {
            ClipData clipData = ClipData.newPlainText("text", expressNo);
            clipboardManager.setPrimaryClip(clipData);
            toastIfResumed("复制成功");
        });
        adapter.setHeaderView(headerView);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

    }

    public ClipboardManager clipboardManager;

    @Override
    public void initListener() {

    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Entry point for callers. orderBean is stored as a Serializable extra, matching the
     * getSerializableExtra cast in initView.
     */
    public static void start(Activity activity, MallOrderBean orderBean, String expressCompany, String expressNo, String itemId) {
        Intent intent = new Intent(activity, MallOrderExpressActivity.class);
        intent.putExtra("key_bean", orderBean);
        intent.putExtra("key_company", expressCompany);
        intent.putExtra("key_no", expressNo);
        intent.putExtra("key_item_id", itemId);
        activity.startActivity(intent);
    }
}
