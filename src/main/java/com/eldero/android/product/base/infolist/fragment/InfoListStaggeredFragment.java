/*
 * Shows one resource's info entries in a waterfall (staggered) list with pull-to-refresh and
 * automatic loading of further pages, as a view of the InfoListConstract presenter. newInstance
 * stores resourceId and isSearch under the public key constants; initView reads them, shows or
 * hides the search bar and attaches InfolistStaggeredAdapter and the listeners. On first
 * visibility it requests the local list and then a refresh, and the presenter's show* callbacks
 * update the adapter and toggle the progress bar and no-data text. There is no item click handling
 * and nothing happens when the fragment is hidden.
 */
package com.eldero.android.product.base.infolist.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.NetworkUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseLazyFragment;
import com.eldero.android.platform.thirdgit.waterfall.WaterfallListView;
import com.eldero.android.platform.widget.TopPromptMessage;
import com.eldero.android.product.R;
import com.eldero.android.product.base.infolist.adapter.InfolistStaggeredAdapter;
import com.eldero.android.product.base.infolist.mvp.InfoListConstract;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.base.infolist.mvp.InfoListPresenter;
import com.eldero.android.product.config.BaseConfig;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 瀑布流
 */

public class InfoListStaggeredFragment extends BaseLazyFragment<InfoListConstract.Presenter> implements InfoListConstract.View {


    private String resourceId;
    private int isSearch;
    /**
     * Public argument keys, shared by newInstance and initView.
     */
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String IS_SEARCH = "IS_SEARCH";

    @ViewInject(R.id.waterfall_list)
    private WaterfallListView infoLv;

    @ViewInject(R.id.search_rl)
    private RelativeLayout searchRl;
    @ViewInject(R.id.info_progressbar)
    private ProgressBar infoPb;
    @ViewInject(R.id.info_nodata_tv)
    private TextView nodataTv;

    @ViewInject(R.id.list_topmessage)
    private TopPromptMessage listtopmessage;

    private InfolistStaggeredAdapter mListAdapter;   //列表适配器

    public static InfoListStaggeredFragment newInstance(String resourceId, int isSearch) {
        Bundle bundle = new Bundle();
        bundle.putString(RESOURCE_ID, resourceId);
        bundle.putInt(IS_SEARCH, isSearch);
        InfoListStaggeredFragment infoListFragment = new InfoListStaggeredFragment();
        infoListFragment.setArguments(bundle);
        return infoListFragment;
    }

    @Override
    protected void onFirstUserVisible() {
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        presenter.queryInfoList(resourceId, BaseConfig.LIST_COUNT, false);
        presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT, false);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_staggered_fragment;
    }

    @Override
    protected void initView() {
        // Without arguments resourceId stays null and isSearch stays 0, which hides the search
        // bar.
        Bundle bundle = getArguments();
        if (bundle != null) {
            resourceId = bundle.getString(RESOURCE_ID, "");
            isSearch = bundle.getInt(IS_SEARCH, 0);
        }

        searchRl.setVisibility(isSearch == 0 ? View.GONE : View.VISIBLE);

        infoLv.setCanRefresh(true);// 设置是否有下拉刷新
        infoLv.setCanLoadMore(true);// 设置是否有上拉加载更多
        infoLv.setAutoLoadMore(true);// 设置为积极加载更多，即滑到下面自动加载
        mListAdapter = new InfolistStaggeredAdapter(getActivity());
        infoLv.setAdapter(mListAdapter);

        infoLv.setOnRefreshListener(() -> presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT, false));
        // With rows loaded, the last row's orderId, topId and time are sent to requestMore as the
        // paging cursor. With none, the load-more state is ended at once and no request is made.
        infoLv.setOnLoadListener(() -> {
            if (mListAdapter.getList().size() > 0) {
                InfoListEntity.InfoEntity infoEntity = mListAdapter.getList().get(mListAdapter.getCount() - 1);
                String orderId = String.valueOf(infoEntity.getOrderId());
                String topId = String.valueOf(infoEntity.getTopId());
                String time = infoEntity.getTime();
                presenter.requestMore(resourceId, topId, orderId, time, 2, BaseConfig.LIST_COUNT);
            } else {
                infoLv.onLoadMoreComplete();
            }
        });
    }

    /**
     * Unlike showNodata, showing rows never raises the offline toast.
     */
    private void showInfo() {
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

    private void showNodata() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }


    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }

    @Override
    public void showLocalList(List<InfoListEntity.InfoEntity> InfoEntitys) {
        showInfo();
        mListAdapter.notifyRefresh(InfoEntitys);
    }

    @Override
    public void showRefreshList(List<InfoListEntity.InfoEntity> freshEntitys) {
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();//下拉刷新完成
        infoLv.onLoadMoreComplete();
        mListAdapter.notifyRefresh(freshEntitys);
        if (mListAdapter.getList() != null && mListAdapter.getList().size() > 0) {
            showInfo();
        } else {
            showNodata();
        }
    }

    @Override
    public void showMoreInfoList(List<InfoListEntity.InfoEntity> InfoEntitys) {
        // A null or empty page raises the "no more content" toast and sets the failed flag; the
        // page is still handed to notifyMore in either case.
        if (InfoEntitys != null && InfoEntitys.size() > 0) {
            infoLv.setLoadFailed(false);
        } else {
            ToastUtils.showShort("没有更多内容");
            infoLv.setLoadFailed(true);
        }
        infoLv.onLoadMoreComplete();//上拉刷新完成
        mListAdapter.notifyMore(InfoEntitys);
    }

    @Override
    public void showLocalBanner(List<InfoListEntity.InfoEntity> list) {

    }

    @Override
    public void showBannerList(List<InfoListEntity.InfoEntity> list) {

    }

    @Override
    public void showRefreshError() {
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();//下拉刷新完成
        if (mListAdapter.getList() != null && mListAdapter.getList().size() > 0) {
            showInfo();
        } else {
            showNodata();
        }
    }

    @Override
    public void showMoreError() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoLv.setLoadFailed(false);
        infoLv.onLoadMoreComplete();//上拉刷新完成
    }

    @Override
    public void showTopMessage(String msg) {
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.showview(R.color.prompt_text_color1, 0, msg, R.color.prompt_text_color2, 0);
        listtopmessage.postDelayed(() -> listtopmessage.setVisibility(View.GONE), 2000L);
    }
}
