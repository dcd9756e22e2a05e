/*
 * Lists the user's shipping addresses and either manages them or lets the caller pick one,
 * depending on the "key_type" extra. initView builds the list with an empty-state header, initData
 * fetches the addresses, and initListener routes taps. In select mode a tap returns the address as
 * the result; otherwise it opens the edit page. A deletion goes to the server and then removes the
 * entry locally, while an EventAddress with refresh set reloads the whole list.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.MallAddressAdapter;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventAddress;
import com.eldero.cx.activity.module.model.MallAddress;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.weights.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 收货地址
 */
public class MallAddressActivity extends BaseActivity {

    /**
     * Mode values read from "key_type"; on an item tap, any value other than TYPE_SELECT behaves
     * as management.
     */
    public static final int TYPE_MANAGE = 0;//管理地址
    public static final int TYPE_SELECT = 1;//选择地址

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    /**
     * Found inside the inflated header view, not the activity layout, and shown or hidden after
     * each successful load.
     */
    public RelativeLayout emptyView;
    /**
     * Replaced by the server list on every successful load with a non-null result, then handed to
     * the adapter.
     */
    public List<MallAddress> addresses = new ArrayList<>();
    public MallAddressAdapter adapter;

    public int mode = 0;//标识跳转模式，是代表管理地址，还是选择地址；

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_address;
    }

    /**
     * 初始化view
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // Defaults to TYPE_MANAGE when the extra is absent.
        mode = getIntent().getIntExtra("key_type", TYPE_MANAGE);
        setupTitleBar();
        adapter = new MallAddressAdapter(this, addresses);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);

        // Inflated with a null parent and set as the adapter header, so the empty placeholder sits
        // inside the list.
        View headView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        emptyView = headView.findViewById(R.id.rl_not_data);

        adapter.setHeaderView(headView);
    }

    /**
     * 初始化titlebar
     */
    private void setupTitleBar() {
        titleBar.setCentreTitle("收货地址");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
        titleBar.setRightText("添加新地址");
        // "Add new address" opens the edit page in add mode with no address.
        titleBar.setRightTextClickListener(() -> MallAddressEditActivity.start(this, MallAddressEditActivity.TYPE_ADD, null));
    }

    @Override
    public void initData() {
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        TqProgressDialog.showDialog(this);
        FastNetWorkMall.getInstance().getAddressByUser(new ResponseCallBack<BaseResponse<List<MallAddress>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<MallAddress>>> response) {
                // A null result leaves the list and the empty view as they were; an empty list
                // shows the placeholder.
                if (response.body().getResult() != null) {
                    addresses = response.body().getResult();
                    emptyView.setVisibility(CollectionUtils.isEmpty(addresses) ? View.VISIBLE : View.GONE);
                    adapter.setData(addresses);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String message, int code) {
                toastIfResumed((message == null ? "获取信息失败" : message));
            }

            @Override
            public void onNetworkError(String message) {
                toastIfResumed((message == null ? "获取信息失败" : message));
            }
        });
    }

    @Override
    public void initListener() {
        // In select mode the tapped address is put under "key_address" and returned with
        // RESULT_OK, which reaches the caller when the page was opened with startForResult.
        adapter.setOnItemClickListener((view, position) -> {
            if (mode == TYPE_SELECT) {//选择地址模式
                Intent intent = new Intent();
                intent.putExtra("key_address", adapter.getData().get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {//管理地址
                MallAddressEditActivity.start(this, MallAddressEditActivity.TYPE_EDIT, adapter.getData().get(position));
            }
        });

        // The row's edit button opens the edit page in either mode.
        adapter.setListener(new MallAddressAdapter.OnAdapterClick() {
            @Override
            public void onEditClick(MallAddress bean, int position) {
                MallAddressEditActivity.start(MallAddressActivity.this, MallAddressEditActivity.TYPE_EDIT, bean);
            }

            @Override
            public void onDeleteClick(MallAddress bean, int position) {
                // The address is deleted by its id, sent as a string.
                deleteAddress(position, String.valueOf(bean.getId()));
            }
        });
    }


    /**
     * 删除某一个地址
     */
    private void deleteAddress(int position, String id) {
        FastNetWorkMall.getInstance().deleteAddress(id, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                toastIfResumed("删除收货地址成功");
                // The deleted address is looked up by id in the current data list, since the list
                // may have changed since the click, and then the whole list is redrawn.
                int index = -1;
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (id.equals(String.valueOf(adapter.getData().get(i).getId()))) {
                        index = i;
                        break;
                    }
                }
                // If the id is no longer in the list, e.g. because a reload already dropped it,
                // nothing is removed.
                if (index < 0) {
                    return;
                }
                adapter.getData().remove(index);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String message, int code) {
                toastIfResumed("删除收货地址失败");
            }

            @Override
            public void onNetworkError(String message) {
                toastIfResumed((message == null ? "删除收货地址失败" : message));
            }
        });
    }


    /**
     * 监听地址变更
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventAddress event) {
        // Runs on the main thread; a null event, or one whose isRefresh() is false, is ignored.
        if (event == null) {
            return;
        }
        if (event.isRefresh()) {
            //监听起来执行刷新操作
            loadData();
        }
    }

    /**
     * Request code passed to startActivityForResult, so the caller can tell this page's result
     * apart.
     */
    public static final int requestCodeAddress = 12001;//地址管理页面

    /**
     * Use with TYPE_SELECT to get the chosen address back in the caller's onActivityResult.
     */
    public static void startForResult(Activity activity, int type) {
        Intent intent = new Intent(activity, MallAddressActivity.class);
        intent.putExtra("key_type", type);
        activity.startActivityForResult(intent, requestCodeAddress);

    }

    /**
     * Opens the page without requesting a result, so a result set on exit is not delivered to the
     * caller.
     */
    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, MallAddressActivity.class);
        intent.putExtra("key_type", type);
        activity.startActivity(intent);
    }
}
