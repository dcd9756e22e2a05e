/*
 * Lists mall shops in a pull-to-refresh list with an empty-state header. A refresh resets
 * pageIndex and calls loadShops, whose success either replaces the adapter's data and toggles the
 * empty header or, for a load-more, appends to it. Tapping a shop opens MallShopDetailActivity
 * with its title and id, and its certificate action shows the shop's certificate pictures.
 * initListener needs the adapter built in initView, because it attaches the adapter's load
 * listener.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.MallShopListAdapter;
import com.eldero.cx.activity.module.dialog.PhotoDialog;
import com.eldero.cx.activity.module.model.MallNewShop;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MallShopListActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    private MallShopListAdapter adapter;

    /**
     * Page counter, reset to 1 on each refresh and incremented after every successful load.
     */
    private int pageIndex = 1;

    private RelativeLayout emptyView;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MallShopListActivity.class));
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_base_list_new;
    }

    @Override
    public void initData() {
        // The first load comes from triggering a refresh, which reaches onRefresh and so loadShops
        // with REFRESH.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        // Load-more starts disabled, so after setup only refresh requests load data unless it is
        // enabled again; the adapter's load-state reports are passed on to finishLoad with this
        // layout.
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshListener(this::onRefresh);
        smartLayout.setOnLoadMoreListener(this::onLoadMore);
        adapter.setLoadListener(this::onLoadStateChanged);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();

        adapter = new MallShopListAdapter(this, new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);

        // The empty-state layout is attached as the adapter's header rather than replacing the
        // list; only its rl_not_data part is kept in emptyView, and its title and second button
        // are hidden so just the image and message remain.
        View view = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall_new, null);
        emptyView = view.findViewById(R.id.rl_not_data);
        ImageView image = view.findViewById(R.id.iv_image);
        image.setImageResource(R.drawable.icon_mall_order_empty);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText("更多店铺正在路上");
        tvContent.setTextColor(getResources().getColor(R.color.core_text_color_secondary));
        view.findViewById(R.id.tv_title).setVisibility(View.GONE);
        view.findViewById(R.id.tv_stroll).setVisibility(View.GONE);
        adapter.setHeaderView(view);

        // Certificate taps open the photo dialog at the first image or show a toast when the shop
        // has no certificate pictures; row taps open the shop's detail page.
        adapter.setListener(new MallShopListAdapter.OnShopActionListener() {
            @Override
            public void onCheckClick(MallNewShop item, int position) {
                if (!CollectionUtils.isEmpty(item.getCertificateAlbumList())) {
                    PhotoDialog.newInstance((ArrayList) item.getCertificateAlbumList(), 0).show(getSupportFragmentManager(), "");
                } else {
                    ToastUtils2.show("商家暂未上传资质材料");
                }
            }

            @Override
            public void onItemClick(MallNewShop item, int position) {
                MallShopDetailActivity.start(MallShopListActivity.this, item.getTitle(), item.getId());
            }
        });
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("商家资质");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(() -> goBack());
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadShops(LoadType.REFRESH);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadShops(LoadType.LOAD);
    }

    private void onLoadStateChanged(LoadType loadType, int loadingStatus, int empty) {
        finishLoad(loadType, smartLayout, loadingStatus);
    }

    private void goBack() {
        finish();
    }

    /**
     * A REFRESH resets pageIndex before the request; the returned call is kept in the inherited
     * call field.
     */
    private void loadShops(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            pageIndex = 1;
        }

        call = ApiBannerClient.getInstance().getStoreList(null, 0.0, 0.0, null, null, new ApiCallback<BaseResponse<List<MallNewShop>>>(this) {
            @Override
            public void onFail(String message, int code) {
                // Both failure paths pass the load type, the layout and status 0 to finishLoad.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<MallNewShop>>> response) {
                List<MallNewShop> list = response.body().getResult();
                // Only a refresh decides the empty header, from the new list; a load-more appends
                // and leaves the header as it was.
                if (loadType == LoadType.REFRESH) {
                    emptyView.setVisibility(CollectionUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.notifyDataSetChanged();
                pageIndex++;
            }

            @Override
            public void onError(String message) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }
}
