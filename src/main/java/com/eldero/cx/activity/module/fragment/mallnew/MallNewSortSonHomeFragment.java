/*
 * Shows the goods of a mall home tab in a two-column staggered grid, loaded with one request per
 * key id and no paging. For the key id "recommend", and only when AdCache holds mall banners, it
 * also adds a carousel header sized from the screen width, whose items open through AdJumpUtils.
 * Goods load once when the page is both set up and visible, and again on each RefreshEvent that
 * arrives while the tab is visible. Banner auto-play is started in onResume and stopped in
 * onPause.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.activity.mallnew.MallNewDetailActivity;
import com.eldero.cx.activity.module.adapter.MallNewSortSonAdapter;
import com.eldero.cx.activity.module.model.MallNewBannerBean;
import com.eldero.cx.activity.module.model.MallNewGoods;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.MyXBanner;

import com.eldero.cx.activity.module.event.RefreshEvent;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 商城首页
 */
public class MallNewSortSonHomeFragment extends BaseFragment{

    @BindView(R.id.rcv_list)
    public RecyclerView rcList;
    /**
     * Assigned only in initView for the recommend tab when banners exist; otherwise it stays null,
     * so the lifecycle methods check it first.
     */
    public MyXBanner banner;//轮播图
    private MallNewSortSonAdapter adapter;
    private String keyId;//用来判断是否为推荐
    private List<MallNewBannerBean> bannerList = new ArrayList<>();//轮播图列表
    /**
     * Unlike the category list, visible is not cleared after the first load, because the refresh
     * event handler reads it.
     */
    private boolean visible = false;
    private boolean isPrepared = false;//页面是否初始化

    public static MallNewSortSonHomeFragment newInstance(String id) {
        MallNewSortSonHomeFragment fragment = new MallNewSortSonHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        loadDataIfNeeded();
    }

    @Override
    public void initView() {
        isPrepared = true;
        keyId = getArguments().getString("key_id");
        adapter = new MallNewSortSonAdapter(getActivity(), new ArrayList<>());
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcList.setLayoutManager(mStaggeredGridLayoutManager);
        rcList.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            //item点击回调
            //详情
            MallNewGoods item = adapter.getData().get(position);
            // Items here open by getGoodsId, while the category list opens them by getId.
            MallNewDetailActivity.start(getActivity(), item.getGoodsId(), null, 0, null);
        });

        //如果是推荐页面，则设置头部轮播图
        if (TextUtils.equals("recommend", keyId)) {
            // If the cache has no banners, no header is added and the list starts directly with
            // goods.
            if (!CollectionUtils.isEmpty(AdCache.getMallBanners())) {
                //计算需要设置的轮播图高度
                View view = getLayoutInflater().inflate(R.layout.layout_mall_banner_head, null);
                banner = view.findViewById(R.id.xb_banner);
                // getContext can be null while the fragment is detached; in that case the banner
                // keeps the size from its layout.
                if (getContext() != null) {
                    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);
                    int width = dm.widthPixels;
                    if (width > 0) {
                        // The banner is half of the screen width minus 100 px wide, with a 163:254
                        // shape. For a 1080 px screen, (1080 - 100) / 2 = 490 wide and 490 * 254 /
                        // 163 = 763 high, with integer division at each step.
                        int h = (width - 100) / 2 * 254 / 163;
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((width - 100) / 2, h);
                        banner.setLayoutParams(lp);
                    }
                }
                // bannerList then refers to the list AdCache returns, and the image loader and
                // click listener below index into it by position.
                bannerList.clear();
                bannerList = AdCache.getMallBanners();
                banner.setBannerData(bannerList);
                banner.loadImage((mBanner, model, categoryView, position) -> {
                    ImageView imageView = (ImageView) categoryView;
                    ImageLoader.loadRoundImage(getActivity(), bannerList.get(position).getPicUrl(), imageView, 20, R.drawable.icon_mall_goods_default);
                });
                banner.setOnItemClickListener((banner, model, itemView, position) -> {
                    AdJumpUtils.jump(getContext(), bannerList.get(position));
                });
                // The inflated layout, which holds the banner, becomes the adapter's header view.
                adapter.setHeaderView(view);
            }
        }
    }


    /**
     * 获取商城首页商品列表
     */
    private void loadGoods() {
        call = ApiBannerClient.getInstance().getHomeGoods(keyId, new ApiCallback<BaseResponse<List<MallNewGoods>>>(getActivity()) {

            @Override
            public void onSuccess(Response<BaseResponse<List<MallNewGoods>>> response) {
                // Goods come from getResult rather than getData; if it is null, the list shown
                // stays unchanged.
                if (response.body().getResult() != null) {
                    //推荐
                    List<MallNewGoods> result = response.body().getResult();
                    adapter.setData(result);
                    adapter.notifyDataSetChanged();
                }
            }

            // Failures and errors are ignored, so whatever list is already shown stays.
            @Override
            public void onFail(String message, int code) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * 初始化数据
     */
    private void loadDataIfNeeded() {
        if (visible && isPrepared) {
            loadGoods();
            // Only isPrepared is cleared, so this first load runs once; later reloads come through
            // the refresh event.
            isPrepared = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // A null event, or one whose isRefresh is false, is ignored, and a tab that is not visible
        // skips the reload.
        if (event != null && event.isRefresh()) {
            if (visible) {
                loadGoods();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-play stops while the fragment is paused and restarts on resume, but only when a
        // banner header exists.
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visible = true;
            loadDataIfNeeded();
        } else {
            visible = false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_sort_son_home;
    }
}
