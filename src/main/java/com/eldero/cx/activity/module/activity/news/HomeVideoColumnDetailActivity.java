/*
 * Shows the detail of one column: a picture banner and an about text in the list header, above a
 * paged, pull-to-refresh list of that column's items. Everything it shows comes from the extras
 * written by start, and the id extra selects which items getColumnNewsList returns. A refresh
 * resets the page to 1 and replaces the list, a load-more appends the next page, and both decode
 * encrypted responses before passing them to the adapter. The banner autoplays only between
 * onResume and onPause.
 */
package com.eldero.cx.activity.module.activity.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.HomeVideoColumnDetailAdapter;
import com.eldero.cx.activity.module.model.BannerBaseBean;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.PageApiCallback;
import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.utils.LayoutUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 视频-专栏详情
 */
public class HomeVideoColumnDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    /**
     * All of these are read once in initView from the extras written by start, so the key names
     * must match on both sides.
     */
    private String id;
    private String title;
    private String about;
    private ArrayList<String> picList;
    private String channelId;
    private String channelName;

    private XBanner banner;
    /**
     * Rebuilt from picList in initBanner. loadBannerImage indexes it by position, so it must stay
     * the same list that was handed to the banner.
     */
    private List<BannerBaseBean> bannerList = new ArrayList<>();
    private TextView aboutView;

    private HomeVideoColumnDetailAdapter adapter;
    /**
     * Holds only the page fetched last; the adapter keeps the items that have built up.
     */
    private List<PgcNewsBean> newsList;
    /**
     * The next page to request; it is reset to 1 on refresh and incremented after each successful
     * load.
     */
    private int page = 1;

    @Override
    public int setParentView() {
        return R.layout.activity_base_list_new;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle saveInstance) {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        id = getIntent().getStringExtra("key_id");
        title = getIntent().getStringExtra("key_title");
        about = getIntent().getStringExtra("key_about");
        picList = getIntent().getStringArrayListExtra("key_pic_list");
        channelId = getIntent().getStringExtra("key_channel_id");
        channelName = getIntent().getStringExtra("key_name");

        initTitleBar();

        rcvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeVideoColumnDetailAdapter(this, new ArrayList<>());
        rcvList.setAdapter(adapter);

        @SuppressLint("InflateParams") View headerView = getLayoutInflater().inflate(R.layout.layout_home_video_column_detail_head, null);
        // Width and height are set explicitly, because inflating with a null parent leaves the
        // root without the layout params from its XML.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        banner = headerView.findViewById(R.id.xb_banner);
        aboutView = headerView.findViewById(R.id.tv_about);
        LayoutUtils.setViewRatio(this, banner, 0, 1, 16, 9);
        aboutView.setText(about);
        adapter.setHeaderView(headerView);
        // Runs after banner has been looked up in the header, because initBanner passes data to
        // it.
        initBanner();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        smartLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        adapter.setLoadListener((loadType, loadSize, pageSize) -> onLoadStateChanged(loadType, loadSize, pageSize));
        adapter.setOnItemClickListener((v, position) -> onItemClick(v, position));
    }

    @Override
    public void initData() {
        smartLayout.autoRefresh();
    }

    /**
     * 初始化Banner
     */
    private void initBanner() {
        // Cleared first so a repeated call does not add pictures twice; three URLs in picList give
        // three banner entries, and no pictures give an empty banner list.
        bannerList.clear();

        if (!CollectionUtils.isEmpty(picList)) {
            for (String pic : picList) {
                BannerBaseBean bean = new BannerBaseBean();
                bean.setPic(pic);
                bannerList.add(bean);
            }
        }
        banner.setBannerData(bannerList);
        banner.loadImage((banner1, model, view, position) -> {
            loadBannerImage(banner1, model, view, position);
        });
    }

    /**
     * 加载banner
     */
    private void loadBannerImage(XBanner banner, Object model, View view, int position) {
        // The item view is cast to ImageView, and the picture at the same position in bannerList
        // is loaded into it.
        ImageView mImageView = (ImageView) view;
        ImageLoader.loadImage(this, bannerList.get(position).getPic(), mImageView);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // The bar shows the column title that was passed in, not a fixed string.
        titleBar.setCentreTitle(title);
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::closeActivity);
    }

    private void closeActivity() {
        finish();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(LoadType.REFRESH);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadData(LoadType.LOAD);
    }

    /**
     * 列表用户操作
     */
    private void onLoadStateChanged(LoadType loadType, int loadSize, int pageSize) {
        finishLoad(loadType, smartLayout, loadSize);
    }

    /**
     * A click goes through AdJumpUtils with the item's jump type, value and data plus the channel,
     * so where it leads depends on the item.
     */
    private void onItemClick(View v, int position) {
        PgcNewsBean bean = adapter.getData().get(position);
        AdJumpUtils.jump(this, bean.getId(), bean.getTitle(), bean.getJumpType(), bean.getJumpValue(), bean.getJumpData(),
                channelId, channelName);
    }

    /**
     * 加载数据
     */
    private void loadData(LoadType loadType) {
        // Only a refresh goes back to page 1; a load-more uses the page that the last success
        // advanced to.
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        call = ApiClient.getInstance().getColumnNewsList(id, page, new PageApiCallback<BasePageResponse<List<PgcNewsBean>>>(this) {
            @Override
            public void onSuccess(Response<BasePageResponse<List<PgcNewsBean>>> response) {
                //是否需要解密
                if (response.body().isE()) {
                    BaseDataResponse<List<PgcNewsBean>> enData =
                            new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()),
                                    new TypeToken<BaseDataResponse<List<PgcNewsBean>>>() {
                                    }.getType());
                    newsList = enData.getData();
                } else {
                    newsList = response.body().getResult().getData();
                }

                // A refresh replaces the items and a load-more appends them after the earlier
                // pages.
                if (loadType == LoadType.REFRESH) {
                    adapter.setData(newsList);
                } else {
                    adapter.addData(newsList);
                }
                adapter.notifyDataSetChanged();
                // Advanced only on success, so a failed load-more asks for the same page again.
                page++;
            }

            @Override
            public void onFailure(String msg, int code) {
                // Failure and error both close the indicator with zero loaded items.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onError(String error) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check stops these calls from failing when banner has not been assigned yet.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /**
     * Here key_id carries the column id and key_channel_id the channel id, while key_name holds
     * the channel name; the base screen instead uses key_id for the channel id.
     */
    public static void start(Activity activity, String id, String title, String about, ArrayList<String> picList,
                             String channelId, String channelName) {
        Intent intent = new Intent(activity, HomeVideoColumnDetailActivity.class);
        intent.putExtra("key_id", id);
        intent.putExtra("key_title", title);
        intent.putExtra("key_about", about);
        intent.putStringArrayListExtra("key_pic_list", picList);
        intent.putExtra("key_channel_id", channelId);
        intent.putExtra("key_name", channelName);
        activity.startActivity(intent);
    }
}
