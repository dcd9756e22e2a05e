/*
 * Shows the mall delivery addresses returned by ApiClient in a RecyclerView, in one of two modes
 * read from the "key_type" extra. In manage mode a tap on an address opens MallAddressEditActivity
 * to edit it, and the title bar's right button opens it to add a new one. In select mode a tap
 * hands the tapped address back to the caller and closes the screen. loadData fills the adapter
 * and shows or hides an empty indicator kept in the list header, and it runs again whenever a
 * refreshing RefreshEvent arrives, which the edit screen posts after each successful save or
 * delete. A delete started from the adapter removes the matching row locally once the server
 * confirms it.
 */
package com.eldero.cx.activity.module.activity;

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
import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.module.event.RefreshEvent;
import com.eldero.cx.activity.module.model.MallAddress;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.weights.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class MallAddressActivity extends BaseActivity {
    /**
     * Mode values carried in the "key_type" extra; in the click listener any value other than
     * TYPE_SELECT behaves as manage mode.
     */
    public static final int TYPE_MANAGE = 0;
    public static final int TYPE_SELECT = 1;
    /**
     * Request code that startForResult passes to startActivityForResult, so the result delivered
     * to the launching activity carries this value.
     */
    public static final int REQUEST_CODE = 12001;

    /**
     * Current mode, set from the intent in initView; it is TYPE_MANAGE when the extra is absent.
     */
    public int type;

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    public MallAddressAdapter adapter;
    /**
     * List given to the adapter at construction; loadData replaces this reference and also passes
     * the new list to the adapter through setAddressList.
     */
    public List<MallAddress> addressList = new ArrayList<>();
    /**
     * Empty-state layout inside the adapter's header view; loadData shows it only when the loaded
     * list is empty.
     */
    public RelativeLayout emptyView;

    @Override
    public int setParentView() {
        return R.layout.activity_mall_address;
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Reads the same "key_type" extra that start and startForResult write.
        type = getIntent().getIntExtra("key_type", TYPE_MANAGE);
        initTitleBar();
        adapter = new MallAddressAdapter(this, addressList);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
        // The empty indicator is attached as the adapter's header rather than as a separate view,
        // so it is inflated without a parent and kept in emptyView for loadData to toggle.
        View headerView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        emptyView = headerView.findViewById(R.id.rl_not_data);
        adapter.setHeaderView(headerView);
    }

    @Override
    public void initListener() {
        // 点击地址
        adapter.setOnAddressClickListener((view, position) -> {
            if (type == TYPE_SELECT) {
                Intent intent = new Intent();
                // Select mode: the tapped address is returned under "key_address" with RESULT_OK,
                // and it reaches the launching activity as a result only when the screen was
                // opened with startForResult.
                intent.putExtra("key_address", adapter.getAddressList().get(position));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                MallAddressEditActivity.start(this, MallAddressEditActivity.MODE_EDIT, adapter.getAddressList().get(position));
            }
        });
        // 编辑和删除
        adapter.setOnAddressActionListener(new MallAddressAdapter.OnAddressActionListener() {
            @Override
            public void onEdit(MallAddress address, int position) {
                MallAddressEditActivity.start(MallAddressActivity.this, MallAddressEditActivity.MODE_EDIT, address);
            }

            @Override
            public void onDelete(MallAddress address, int position) {
                // Passes the server id along with the position; removeAddress finds the row again
                // by that id when the delete succeeds.
                removeAddress(position, address.getId());
            }
        });
    }

    private void initTitleBar() {
        titleBar.setTitle("收货地址");
        titleBar.setLeftImage(R.drawable.icon_back);
        titleBar.setOnLeftClickListener(() -> finish());
        titleBar.setRightText("添加新地址");
        // A null address makes the edit screen open in add mode with empty fields.
        titleBar.setOnRightClickListener(() -> MallAddressEditActivity.start(MallAddressActivity.this, MallAddressEditActivity.MODE_ADD, null));
    }

    // 加载地址列表数据
    private void loadData() {
        // 显示加载框
        LoadingDialog.show(MallAddressActivity.this);
        // 发起网络请求
        ApiClient.getInstance().getAddressList(new ApiCallback<BaseResponse<List<MallAddress>>>(MallAddressActivity.this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallAddress>>> response) {

                // A null result leaves the current list and the empty indicator unchanged. A
                // result with zero items makes emptyView VISIBLE and leaves the adapter with no
                // address rows.
                if(response.body().getResult()!=null) {
                    addressList = response.body().getResult();
                    emptyView.setVisibility(ListUtils.isEmpty(addressList) ? View.VISIBLE : View.GONE);
                    adapter.setAddressList(addressList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg, int code) {
                // A server failure and a transport error both fall back to the same default
                // message when no message is given.
                toastIfResumed(msg == null ? "获取信息失败": msg);
            }

            @Override
            public void onError(String msg) {
                toastIfResumed(msg == null ? "获取信息失败": msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Only events whose isRefresh is true trigger a reload; each successful add, edit or
        // delete in MallAddressEditActivity posts RefreshEvent(true).
        if (event != null && event.isRefresh()) {
            loadData();
        }
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 打开收货地址列表
     */
    public static void start(Activity activity, int type) {
        // Launches without asking for a result; the mode travels in the "key_type" extra.
        Intent intent = new Intent(activity, MallAddressActivity.class);
        intent.putExtra("key_type", type);
        activity.startActivity(intent);
    }

    /**
     * 打开收货地址列表并等待返回结果
     */
    public static void startForResult(Activity activity, int type) {
        Intent intent = new Intent(activity, MallAddressActivity.class);
        intent.putExtra("key_type", type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    // 删除地址
    private void removeAddress(final int position, int addressId) {

        ApiClient.getInstance().deleteAddress(addressId,new ApiCallback<BaseResponse<String>>(MallAddressActivity.this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                toastIfResumed("删除收货地址成功");
                // The deleted address is looked up by id in the current list, since the list may
                // have changed since the tap, and then the whole list is redrawn.
                int index = -1;
                for (int i = 0; i < adapter.getAddressList().size(); i++) {
                    if (adapter.getAddressList().get(i).getId() == addressId) {
                        index = i;
                        break;
                    }
                }
                // If the id is no longer in the list, for example because a refresh has reloaded
                // it in the meantime, nothing is removed.
                if (index < 0) {
                    return;
                }
                // notifyDataSetChanged redraws every row, including the header, after the removal.
                adapter.getAddressList().remove(index);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg, int code) {
                // onFail ignores the server message and shows fixed text, while onError shows the
                // message when there is one.
                toastIfResumed("删除收货地址失败");
            }

            @Override
            public void onError(String msg) {
                toastIfResumed(msg == null ? "删除收货地址失败": msg);
            }
        });
    }

}
