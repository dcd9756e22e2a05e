/*
 * Shows the takeaway home screen: a header with the delivery address, a search entry, a category
 * grid and three sort tabs, above a paged, pull-to-refresh list of shops. initView creates the
 * shop adapter and its header, and initListener then attaches refresh, load-more and click
 * handlers to that adapter. Coordinates come from a single AMap fix once location permission is
 * granted, or from an address chosen elsewhere and delivered as an event. In both cases they are
 * stored in latitude/longitude, reported to the server, and followed by autoRefresh, which runs
 * loadShops with the current sortType and page.
 */
package com.eldero.cx.activity.module.fragment.takeaway;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.base.OnItemClickListener;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.takeaway.TakeawayAddressListActivity;
import com.eldero.cx.activity.module.activity.takeaway.TakeawayDetailActivity;
import com.eldero.cx.activity.module.activity.takeaway.TakeawaySearchActivity;
import com.eldero.cx.activity.module.activity.takeaway.TakeawaySortActivity;
import com.eldero.cx.activity.module.adapter.TakeawayHomeSortAdapter;
import com.eldero.cx.activity.module.adapter.TakeawayShopAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventTakeawaySelectAddress;
import com.eldero.cx.activity.module.model.MallMemberAddress;
import com.eldero.cx.activity.module.model.TakeawayCategory;
import com.eldero.cx.activity.module.model.TakeawayShop;
import com.eldero.cx.activity.network.FastNetWorkTakeaway;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class TakeawayHomeFragment extends BaseFragment {

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    /**
     * Holds the category grid shown in the header. Its data comes only from loadCategories.
     */
    public TakeawayHomeSortAdapter sortAdapter;
    /**
     * Holds the shop list; the inflated header view is attached as this adapter's header, so it
     * scrolls with the shops.
     */
    public TakeawayShopAdapter shopAdapter;
    public TextView addressText;
    public RecyclerView sortRecycler;
    public TextView defaultText;
    public ImageView defaultIcon;
    public TextView volumeText;
    public ImageView volumeIcon;
    public TextView distanceText;
    public ImageView distanceIcon;

    /**
     * Recreated on every startLocation call; any earlier client is stopped first but not reused.
     */
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;
    /**
     * Coordinates are kept as strings and stay null until a location fix or an address event
     * arrives. They are passed as they stand to the shop search, the search screen and the
     * category screen.
     */
    public String longitude;
    public String latitude;
    /**
     * Stays null until an address event arrives; it is handed to the address list screen so that
     * screen can show the current choice.
     */
    public MallMemberAddress memberAddress;

    /**
     * Next page to request. A refresh resets it to 1 and each successful load adds one, so after a
     * refresh of page 1 the next load-more asks for page 2.
     */
    public int page = 1;

    // 默认0； 销量 1，  距离 2
    public int sortType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_takeaway_home_bg_list;
    }

    @Override
    public void initListener() {
        //刷新
        smartLayout.setOnRefreshListener(layout -> {
            loadShops(LoadType.REFRESH);
        });
        //加载更多
        smartLayout.setOnLoadMoreListener(layout -> {
            loadShops(LoadType.LOAD);
        });
        //初始化数据错误重新刷新
        shopAdapter.setLoadListener((errorRefresh, currentPage, type) -> {
            // Forwards the adapter's load-state callback to finishLoad together with the refresh
            // layout, so the adapter can trigger a retry after a failed first load.
            finishLoad(errorRefresh, smartLayout, currentPage);
        });
        //点击
        shopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                TakeawayDetailActivity.launch(getActivity(), shopAdapter.getData().get(position).getId());
            }
        });
    }

    @Override
    public void initData() {
        // Shops are not requested here; the first list load comes from the autoRefresh after a
        // location fix, a permission denial or an address event.
        requestLocationPermission();
        loadCategories();
    }

    @Override
    public void initView() {
        shopAdapter = new TakeawayShopAdapter(getContext(), new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvList.setAdapter(shopAdapter);

        // The header is inflated without a parent and attached to the shop adapter below. The
        // fragment itself listens to its five rows, whose ids are the ones matched in doOnClick.
        View headerView = getLayoutInflater().inflate(R.layout.layout_takeaway_home_head, null);
        headerView.findViewById(R.id.rl_address).setOnClickListener(this);
        headerView.findViewById(R.id.rl_search).setOnClickListener(this);
        headerView.findViewById(R.id.rl_default).setOnClickListener(this);
        headerView.findViewById(R.id.rl_volume).setOnClickListener(this);
        headerView.findViewById(R.id.rl_distance).setOnClickListener(this);
        addressText = (TextView) headerView.findViewById(R.id.tv_address);
        sortRecycler = (RecyclerView) headerView.findViewById(R.id.rcv_sort);
        defaultText = (TextView) headerView.findViewById(R.id.tv_default);
        defaultIcon = (ImageView) headerView.findViewById(R.id.iv_default);
        volumeText = (TextView) headerView.findViewById(R.id.tv_volume);
        volumeIcon = (ImageView) headerView.findViewById(R.id.iv_volume);
        distanceText = (TextView) headerView.findViewById(R.id.tv_distance);
        distanceIcon = (ImageView) headerView.findViewById(R.id.iv_distance);

        // Lays the categories out four per row.
        sortRecycler.setLayoutManager(new GridLayoutManager(getActivity(),4));
        sortAdapter = new TakeawayHomeSortAdapter(getActivity(), new ArrayList());
        sortRecycler.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener((view, position) -> {
            // The coordinates passed here may still be null if no fix or address has arrived yet.
            TakeawaySortActivity.start(getActivity(), sortAdapter.getData().get(position).getId(),latitude,longitude);
        });

        shopAdapter.setHeaderView(headerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventTakeawaySelectAddress event) {
        if (!this.isAdded()) return;
        if (event == null || event.getAddress() == null) return;
        memberAddress = event.getAddress();
        this.longitude = memberAddress.getLon();
        this.latitude = memberAddress.getLat();
        this.addressText.setText(memberAddress.getConsigneeAddressPath());
        reportLocation(this.latitude,this.longitude,memberAddress.getConsigneeAddressPath());
        smartLayout.autoRefresh();
    }

    @Override
    public void doOnClick(View v) {
        if (v.getId() == R.id.rl_address) {
            TakeawayAddressListActivity.start(getActivity(),memberAddress);
        } else if (v.getId() == R.id.rl_search) {
            TakeawaySearchActivity.launch(getActivity(),this.latitude,this.longitude);
        } else if (v.getId() == R.id.rl_default) {
            // The three sort rows map to sortType 0, 1 and 2 in header order.
            selectSortTab(0);
        } else if (v.getId() == R.id.rl_volume) {
            selectSortTab(1);
        } else if (v.getId() == R.id.rl_distance) {
            selectSortTab(2);
        }
    }

    /**
     * Highlights the chosen tab's text and arrow and greys the other two, then reloads from page
     * 1. For example, type 2 turns distance blue and both default and volume grey.
     */
    private void selectSortTab(int type) {
        sortType = type;

        defaultText.setTextColor(sortType == 0 ? getResources().getColor(R.color.app_top_bg) : getResources().getColor(R.color.core_text_color_primary));
        defaultIcon.setImageResource(sortType == 0 ? R.drawable.icon_takeaway_down_blue : R.drawable.icon_takeaway_down_grey);
        volumeText.setTextColor(sortType == 1 ? getResources().getColor(R.color.app_top_bg) : getResources().getColor(R.color.core_text_color_primary));
        volumeIcon.setImageResource(sortType == 1 ? R.drawable.icon_takeaway_down_blue : R.drawable.icon_takeaway_down_grey);
        distanceText.setTextColor(sortType == 2 ? getResources().getColor(R.color.app_top_bg) : getResources().getColor(R.color.core_text_color_primary));
        distanceIcon.setImageResource(sortType == 2 ? R.drawable.icon_takeaway_down_blue : R.drawable.icon_takeaway_down_grey);

        loadShops(LoadType.REFRESH);
    }

    private void loadShops(LoadType loadType) {
        // A refresh restarts at page 1 so that the new list replaces the old one rather than
        // continuing it.
        if (loadType == LoadType.REFRESH) page = 1;
        TqProgressDialog.showDialog(getContext());
        // Sends the page, the sort type and the current coordinates. The request handle is kept in
        // the inherited call field.
        call = FastNetWorkTakeaway.getInstance().searchStorePage(page, true,sortType,latitude,longitude,null,null, new ResponseCallBack<BaseResponse<List<TakeawayShop>>>(getActivity()) {

            @Override
            public void onSucceed(Response<BaseResponse<List<TakeawayShop>>> response) {
                List<TakeawayShop> takeawayShops = response.body().getData();
                // A refresh replaces the adapter's list; a load-more appends to it.
                if (loadType == LoadType.REFRESH) {
                    shopAdapter.setData(takeawayShops);
                }else {
                    shopAdapter.addData(takeawayShops);
                }
                shopAdapter.notifyDataSetChanged();
                // The page advances only on success, so a failed load-more asks for the same page
                // again next time.
                page++;
            }

            @Override
            public void onFailed(String msg, int code) {
                // On a failure, finishLoad is given page 0 with the same load type.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String res) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }

    /**
     *
     * 处理定位、请求权限
     */
    private void requestLocationPermission() {
        // Location starts at once only when both the coarse and fine permissions are granted;
        // otherwise the user is told why and asked.
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocation();
        } else {
            ToastUtils.showLong("为确保您能使用我们的定位功能（如查看附近商店的距离），掌心长兴需要获取您设备的位置信息权限。允许后，您可以随时通过手机系统设置对授权进行管理。");
            PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> granted) {
                    startLocation();
                }

                @Override
                public void onDenied(List<String> deniedForever, List<String> denied) {
                    // A permanent denial can only be undone in system settings, so it gets a
                    // dialog that leads there; a plain denial gets a short toast.
                    if (!ObjectUtils.isEmpty(deniedForever)) {
                        showSettingsDialog("部分功能（如查看附近商店的距离）需要获取您设备的位置信息权限，请通过应用设置将设备位置信息权限打开");
                    } else {
                        ToastUtils.showShort("位置信息权限被拒绝");
                    }
                    loadCategories();
                    // Without a fix, the list is still loaded using whatever coordinates are
                    // already set, which are null unless an address event has arrived.
                    smartLayout.autoRefresh();
                }
            }).request();
        }
    }

    private void showSettingsDialog(String content) {
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(getContext());
        builder.setMessage(content);
        builder.setNegativeButton(R.string.core_cancel, null);
        // The positive button opens this app's system settings page; the negative button only
        // closes the dialog.
        builder.setPositiveButton(R.string.core_set, (dialog, id) -> PermissionUtils.launchAppDetailsSettings());
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    /**
     *
     * 获取不同分类
     */
    private void loadCategories() {
        // Loads the category grid. This result is read from getResult rather than getData, and
        // failures are ignored, leaving the grid as it was.
        FastNetWorkTakeaway.getInstance().queryCategoryList(true,"","", new ResponseCallBack<BaseResponse<List<TakeawayCategory>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<TakeawayCategory>>> response) {
                // The reply can arrive after the fragment has been detached, and then there is no
                // screen to update.
                if (getActivity() == null || !TakeawayHomeFragment.this.isAdded()) {
                    return;
                }

                if (response.body().getResult() == null) return;
                sortAdapter.setData(response.body().getResult());
                sortAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNetworkError(String res) {

            }
            @Override
            public void onFailed(String msg, int code) {
            }

        });
    }

    private void reportLocation(String latitude,String longitude,String address) {
        // Reports the coordinates and address to the server without waiting for it. The reply and
        // any failure are ignored.
        FastNetWorkTakeaway.getInstance().locateTakeawayAddress(latitude,longitude,address, new ResponseCallBack<BaseResponse<MallMemberAddress>>(getActivity()) {

            @Override
            public void onSucceed(Response<BaseResponse<MallMemberAddress>> response) {

            }

            @Override
            public void onFailed(String msg, int code) {}

            @Override
            public void onNetworkError(String res) { }
        });
    }

    private void startLocation() {
        // Stops a running client before a new one is created, so two requests never run at once.
        stopLocation();
        try {
            locationClient = new AMapLocationClient(getContext());
        } catch (Exception e) {
            // If the client cannot be created, location is skipped silently and nothing from this
            // path refreshes the list.
            return;
        }
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The address is requested so the listener can show it in the header. Only one fix is
        // taken, and mock locations are refused.
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(true);
        locationOption.setMockEnable(false);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * Uses a fix only when it is present and has error code 0; otherwise it does nothing. A good
     * fix sets the coordinates, for example 30.5 becomes "30.5", updates the header, reports it,
     * refreshes the list and stops the client.
     */
    public AMapLocationListener locationListener = location -> {
        if (location != null && location.getErrorCode() == 0) {
            longitude = String.valueOf(location.getLongitude());
            latitude = String.valueOf(location.getLatitude());
            addressText.setText(location.getAddress());
            reportLocation(latitude,longitude,location.getAddress());
            //刷新
            smartLayout.autoRefresh();
            stopLocation();
        }
    };

    private void stopLocation() {
        // Safe to call before any client exists or after it has stopped.
        if (locationClient != null && locationClient.isStarted()) locationClient.stopLocation();
    }
}
