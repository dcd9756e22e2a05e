/*
 * Lists the user's takeaway delivery addresses loaded from the server and lets the user add, edit,
 * delete or choose one. Add and edit open TakeawayAddressEditActivity. A successful save there
 * posts EventAddress, and onEventMainThread then reloads the list. Tapping an item posts
 * EventTakeawaySelectAddress with that address and closes this screen. An empty-state header is
 * shown when the loaded list is empty.
 */
package com.eldero.cx.activity.module.activity.takeaway;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.TakeawayAddressListAdapter;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventAddress;
import com.eldero.cx.activity.module.eventbus.EventTakeawaySelectAddress;
import com.eldero.cx.activity.module.model.MallMemberAddress;
import com.eldero.cx.activity.network.FastNetWorkTakeaway;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.weights.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 外卖地址管理列表页
 */
public class TakeawayAddressListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    /**
     * Read from the "key_select" extra and passed to the adapter. It is null when the extra is
     * absent.
     */
    public MallMemberAddress selectedAddress;
    public RelativeLayout notDataLayout;
    public TakeawayAddressListAdapter adapter;

    /**
     * Starts empty and is given to the adapter. loadData replaces it with the server's list
     * instead of filling it.
     */
    public List<MallMemberAddress> addresses = new ArrayList<>();

    @Override
    public int setParentView() {
        return R.layout.activity_takeaway_address_list;
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        selectedAddress = (MallMemberAddress) getIntent().getSerializableExtra("key_select");
        initTitleBar();
        adapter = new TakeawayAddressListAdapter(this, addresses, selectedAddress);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
        // The header is inflated without a parent and attached through setHeaderView. loadData
        // then toggles only its rl_not_data part.
        View headView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        notDataLayout = headView.findViewById(R.id.rl_not_data);
        notDataLayout.setBackgroundColor(getResources().getColor(R.color.app_bg_new));
        ((TextView) headView.findViewById(R.id.tv_title)).setText("您还没有收货地址哦！");
        ((TextView) headView.findViewById(R.id.tv_content)).setText("快去新增一个吧！");
        adapter.setHeaderView(headView);
    }

    @Override
    public void initListener() {
        // Listeners are set here, so initView must already have created the adapter.
        adapter.setAdapterClickListener(new TakeawayAddressListAdapter.OnAdapterClick() {
            @Override
            public void onEdit(MallMemberAddress entity, int position) {
                TakeawayAddressEditActivity.start(TakeawayAddressListActivity.this, TakeawayAddressEditActivity.TYPE_EDIT, entity);
            }

            @Override
            public void onDelete(MallMemberAddress entity, int position) {
                // The position comes from the adapter's click callback, and the id selects which
                // address the server deletes.
                removeAddress(position, entity.getId());
            }

            @Override
            public void onItemClick(MallMemberAddress entity, int position) {
                EventBus.getDefault().post(new EventTakeawaySelectAddress(entity));
                TakeawayAddressListActivity.this.finish();
            }
        });
    }

    /**
     * Delivery on the main thread lets loadData touch views. Only events whose refresh flag is
     * true trigger a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventAddress event) {
        if (event != null && event.isRefresh()) {
            loadData();
        }
    }

    public static void start(Activity activity, MallMemberAddress selectedAddress) {
        Intent intent = new Intent(activity, TakeawayAddressListActivity.class);
        intent.putExtra("key_select", selectedAddress);
        activity.startActivity(intent);
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("收货地址");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
        titleBar.setRightText("添加新地址");
        titleBar.setRightTextClickListener(() -> {
            // Passing null as the address opens the edit screen in add mode.
            TakeawayAddressEditActivity.start(TakeawayAddressListActivity.this, TakeawayAddressEditActivity.TYPE_ADD, null);
        });
    }

    private void loadData() {
        TqProgressDialog.showDialog(this);
        FastNetWorkTakeaway.getInstance().listTakeawayAddress(new ResponseCallBack<BaseResponse<List<MallMemberAddress>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<MallMemberAddress>>> response) {
                // A null result keeps the previous list and header state. An empty list is still
                // applied and shows the header.
                if (response.body().getResult() != null) {
                    addresses = response.body().getResult();
                    // For example, 0 addresses make the header VISIBLE and 3 addresses make it
                    // GONE.
                    notDataLayout.setVisibility(CollectionUtils.isEmpty(addresses) ? View.VISIBLE : View.GONE);
                    adapter.setData(addresses);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String response, int errCode) {
                // Shows the server's failure text when there is one, otherwise a fixed message.
                toastIfResumed(response == null ? "获取收货地址失败" : response);
            }

            @Override
            public void onNetworkError(String throwable) {
                toastIfResumed(throwable == null ? "获取收货地址失败" : throwable);
            }
        });
    }

    /**
     * The entry at position in adapter.getData() is removed only after the server confirms the
     * delete.
     */
    private void removeAddress(int position, String id) {
        TqProgressDialog.showDialog(this);
        FastNetWorkTakeaway.getInstance().deleteTakeawayAddress(id, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                toastIfResumed("删除收货地址成功");
                adapter.notifyItemRemoved(position);
                adapter.getData().remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String response, int errCode) {
                toastIfResumed("删除收货地址失败");
            }

            @Override
            public void onNetworkError(String throwable) {
                toastIfResumed(throwable == null ? "删除收货地址失败" : throwable);
            }
        });
    }

}
