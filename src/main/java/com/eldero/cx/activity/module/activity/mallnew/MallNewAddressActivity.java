/*
 * Lists the member's saved addresses in a refresh-only list and lets the user add, edit or delete
 * one, or pick one to return to the caller when the page was opened with type 1. The list reloads
 * on pull-to-refresh and whenever an AddressChangedEvent arrives on the main thread. A delete
 * posts that event once the server reports success, and the event drives the reload. The address
 * passed in at launch is handed to the adapter along with the list.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.MallNewAddressAdapter;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.event.AddressChangedEvent;
import com.eldero.cx.activity.module.model.MallMemberAddress;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 收货地址: the member's addresses. Opened for a result (type 1) a tap on an address hands it back
 * under "key_address"; the pencil edits one, the bin deletes it, and the title's right text adds one.
 */
public class MallNewAddressActivity extends BaseActivity {

    /**
     * The request code used by launchForResult. Callers match it in onActivityResult to read the
     * returned address.
     */
    public static final int REQUEST_SELECT = 12001;
    private TitleBarView titleBar;
    private SmartRefreshLayout smartLayout;
    private RecyclerView rcvList;
    private MallNewAddressAdapter adapter;
    /**
     * Read from key_type with a default of 0. Only the value 1 makes a tap return an address.
     */
    private int type;

    public static void launchForResult(Activity activity, int type, MallMemberAddress selectedAddress) {
        Intent intent = new Intent(activity, MallNewAddressActivity.class);
        intent.putExtra("key_type", type);
        // May be null. initView reads it back with getSerializableExtra, so the address travels in
        // the intent as a Serializable.
        intent.putExtra("key_address", selectedAddress);
        activity.startActivityForResult(intent, REQUEST_SELECT);
    }

    @Override
    public int setParentView() {
        return R.layout.activity_base_list_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title_bar);
        smartLayout = findViewById(R.id.smart_layout);
        rcvList = findViewById(R.id.rcv_list);
        type = getIntent().getIntExtra("key_type", 0);
        titleBar.setCentreTitle("收货地址");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setRightText("新增地址");
        // The launch address, or null when none was given, goes to the adapter together with an
        // empty list that the first load replaces.
        adapter = new MallNewAddressAdapter(this, new ArrayList<>(), (MallMemberAddress) getIntent().getSerializableExtra("key_address"));
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // autoRefresh triggers the refresh listener, so the first load also goes through
        // loadAddresses.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        titleBar.setLeftClickListener(this::finish);
        titleBar.setRightTextClickListener(() -> MallNewAddressEditActivity.start(this, MallNewAddressEditActivity.TYPE_ADD, null));
        // All addresses come in one response, so load-more is turned off and only refresh is
        // offered.
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshListener(refreshLayout -> loadAddresses());
        adapter.setOnItemClickListener(this::onAddressClick);
        adapter.setOnAddressActionListener(new MallNewAddressAdapter.OnAddressActionListener() {
            @Override
            public void onEdit(MallMemberAddress address, int pos) {
                MallNewAddressEditActivity.start(MallNewAddressActivity.this, MallNewAddressEditActivity.TYPE_EDIT, address);
            }

            @Override
            public void onDelete(MallMemberAddress address, int pos) {
                confirmDelete(address);
            }
        });
    }

    /**
     * Only a caller that opened the page with type 1 gets a result, and in other modes a tap does
     * nothing. position indexes the adapter's current data.
     */
    private void onAddressClick(View view, int position) {
        if (type != 1) {
            return;
        }
        Intent data = new Intent();
        // Returned under the same key_address extra the caller used when launching the page.
        data.putExtra("key_address", adapter.getData().get(position));
        setResult(RESULT_OK, data);
        finish();
    }

    private void loadAddresses() {
        call = ApiBannerClient.getInstance().getMemberAddressList(new ApiCallback<BaseResponse<List<MallMemberAddress>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallMemberAddress>>> response) {
                List<MallMemberAddress> list = response.body().getResult();
                // A null result becomes an empty list so the size read below always has a list to
                // count. notifyDataSetChanged then redraws the rows.
                adapter.setData(list == null ? new ArrayList<>() : list);
                adapter.notifyDataSetChanged();
                // Always reported as a refresh with the full count, since the whole list is
                // fetched again each time.
                finishLoad(LoadType.REFRESH, smartLayout, adapter.getData().size());
            }

            @Override
            public void onFail(String message, int code) {
                // On failure only the refresh state is ended, and the rows already shown stay in
                // place.
                finishLoad(LoadType.REFRESH, smartLayout, 0);
            }
        });
    }

    private void confirmDelete(MallMemberAddress address) {
        CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(this);
        builder.setMessage("确定删除该地址吗？");
        builder.setNegativeButton(R.string.core_cancel, null);
        // The delete runs only from the positive button. The negative button gets no handler.
        builder.setPositiveButton(R.string.ok, (dialog, which) -> deleteAddress(address));
        builder.create().show();
    }

    private void deleteAddress(MallMemberAddress address) {
        // Only the success path is handled here. The list is updated through the event posted
        // below rather than by removing the row from the adapter.
        ApiClient.getInstance().deleteAddress(address.getId(), new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastUtils2.show("删除成功");
                // The event goes to every subscriber of AddressChangedEvent. This page reacts to
                // it in onAddressChanged.
                EventBus.getDefault().post(new AddressChangedEvent(true));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressChanged(AddressChangedEvent event) {
        loadAddresses();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered while the page is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
