/*
 * Shows a pull-to-refresh, auto-loading info list for one resource, driven by InfoListPresenter
 * through the InfoListConstract.View callbacks. The commonType argument picks the adapter once in
 * initView: "5" gets InfoListTwoAdapter, anything else gets InfoListAdapter, and only that one is
 * created, so every later method branches on the same test. On first visibility the presenter is
 * asked for stored items and then a fresh page. Pull-down refreshes, and reaching the end asks for
 * items after the last one shown. The show* callbacks then update the adapter, progress bar,
 * no-data text and list loading state.
 */
package com.eldero.android.product.application.cxproject.huodong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.NetworkUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseLazyFragment;
import com.eldero.android.platform.widget.SingleLayoutListView;
import com.eldero.android.platform.widget.TopPromptMessage;
import com.eldero.android.product.R;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.base.infolist.adapter.InfoListTwoAdapter;
import com.eldero.android.product.base.infolist.mvp.InfoListConstract;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.base.infolist.mvp.InfoListPresenter;
import com.eldero.android.product.base.search.activity.SearchInfoActivity;
import com.eldero.android.product.config.BaseConfig;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class CXHuodongFragment extends BaseLazyFragment<InfoListConstract.Presenter> implements InfoListConstract.View {


    @ViewInject(R.id.infolist)
    private SingleLayoutListView infoLv;
    @ViewInject(R.id.info_nodata_tv)
    private TextView nodataTv;
    @ViewInject(R.id.info_progressbar)
    private ProgressBar infoPb;
    @ViewInject(R.id.list_topmessage)
    private TopPromptMessage listtopmessage;
    @ViewInject(R.id.search_rl)
    private RelativeLayout searchRl;
    /**
     * Exactly one of the two adapters is non-null, chosen by commonType in initView; touching the
     * other throws NullPointerException.
     */
    private InfoListAdapter mListAdapter;
    private InfoListTwoAdapter mListTwoAdapter;
    /**
     * Set from the fragment arguments in initView; they stay null if no arguments were set.
     */
    private String resourceId, commonType;
    private static CXHuodongFragment infoListFragment;
    private int isSearch;

    /**
     * Hands back a new instance on each call, holding that caller's resourceId, commonType and
     * isSearch. The values are read only in initView.
     */
    public static synchronized CXHuodongFragment newInstance(String resourceId, String commonType, int isSearch) {
        Bundle bundle = new Bundle();
        bundle.putString("RESOURCE_ID", resourceId);
        bundle.putString("COMMON_TYPE", commonType);
        bundle.putInt("IS_SEARCH", isSearch);
        CXHuodongFragment fragment = new CXHuodongFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onFirstUserVisible() {
        // The local query is issued before the network refresh; both showLocalList and
        // showRefreshList clear the progress bar shown here.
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
        // For commonType "5" mListAdapter was never created, so video release and audio stop run
        // only for the other type.
        if (!"5".equals(commonType)) {
            JCVideoPlayer.releaseAllVideos();
            mListAdapter.stopAudio();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.huodonginfolist_fragment;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults apply to missing keys only; with no arguments bundle at all the fields keep
            // null and 0.
            resourceId = bundle.getString("RESOURCE_ID", "");
            commonType = bundle.getString("COMMON_TYPE", "");
            isSearch = bundle.getInt("IS_SEARCH", 0);
        }
        if (isSearch == 0) {//没配置不显示
            searchRl.setVisibility(View.GONE);
        } else {//配置了显示
            searchRl.setVisibility(View.VISIBLE);
        }
        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(true);
        infoLv.setAutoLoadMore(true);
        if ("5".equals(commonType)) {
            mListTwoAdapter = new InfoListTwoAdapter(getActivity());
            infoLv.setAdapter(mListTwoAdapter);
        } else {
            mListAdapter = new InfoListAdapter(getActivity());
            infoLv.setAdapter(mListAdapter);
        }
        //跳转搜索页
        searchRl.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SearchInfoActivity.class);
            intent.putExtra("resourceid", resourceId);
            startActivity(intent);
        });
        //下拉刷新
        infoLv.setOnRefreshListener(() -> presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT, false));
        //加载更多数据
        infoLv.setOnLoadListener(() -> {
            // The last item shown is the paging anchor whose orderId, topId and time go to
            // requestMore; an empty list still sends a request, using whatever a fresh InfoEntity
            // holds.
            InfoListEntity.InfoEntity infoEntity = new InfoListEntity.InfoEntity();
            if ("5".equals(commonType)) {
                if (mListTwoAdapter.getList().size() > 0) {
                    infoEntity = mListTwoAdapter.getList().get(mListTwoAdapter.getList().size() - 1);
                }
            } else {
                if (mListAdapter.getList().size() > 0) {
                    infoEntity = mListAdapter.getList().get(mListAdapter.getCount() - 1);
                }
            }
            String orderId = String.valueOf(infoEntity.getOrderId());
            String topId = String.valueOf(infoEntity.getTopId());
            String time = infoEntity.getTime();
            presenter.requestMore(resourceId, topId, orderId, time, 2, BaseConfig.LIST_COUNT);
        });
        //item点击事件
        infoLv.setOnItemClickListener((parent, view, position, id) -> {
            // Rapid repeat taps are ignored, and commonType "5" items open nothing here; position
            // is reduced by one before indexing the adapter list.
            if (!DoubleClickUtils.isDoubleClick()) {
                if (!"5".equals(commonType)) {
                    ListIntentMethod.intentActivity(getActivity(), mListAdapter.getList().get(position - 1), "");
                }
            }
        });
    }

    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }

    //隐藏加载进度和无数据提示
    private void showInfo() {
        // The network toast is only a hint; the progress bar and no-data text are hidden whether
        // or not the device is online.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

    //显示无数据提示
    private void showNodata() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLocalList(List<InfoListEntity.InfoEntity> list) {
        // Stored items hide the progress bar and no-data text even when the list is empty, leaving
        // the no-data decision to the network refresh.
        showInfo();
        if ("5".equals(commonType)) {
            mListTwoAdapter.notifyRefresh(list);
        } else {
            mListAdapter.notifyRefresh(list);
        }
    }

    @Override
    public void showLocalBanner(List<InfoListEntity.InfoEntity> bannerTypeList) {

    }

    @Override
    public void showRefreshList(List<InfoListEntity.InfoEntity> list) {
        // Both the refresh and load-more indicators are ended and the failed-load flag is cleared.
        // The no-data text is then chosen from the adapter contents after notifyRefresh, so an
        // empty page shows it.
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
        infoLv.onLoadMoreComplete();
        if ("5".equals(commonType)) {
            mListTwoAdapter.notifyRefresh(list);
            if (mListTwoAdapter.getList() == null || mListTwoAdapter.getList().size() <= 0) {
                showNodata();
            } else {
                showInfo();
            }
        } else {
            mListAdapter.notifyRefresh(list);
            if (mListAdapter.getList() == null || mListAdapter.getList().size() <= 0) {
                showNodata();
            } else {
                showInfo();
            }
        }
    }

    @Override
    public void showBannerList(List<InfoListEntity.InfoEntity> bannerTypeList) {

    }

    @Override
    public void showRefreshError() {
        // A failed refresh keeps whatever the adapter already shows, so the no-data text appears
        // only when nothing was loaded before.
        if ("5".equals(commonType)) {
            if (mListTwoAdapter.getList() == null || mListTwoAdapter.getList().size() <= 0) {
                showNodata();
            } else {
                showInfo();
            }
        } else {
            if (mListAdapter.getList() == null || mListAdapter.getList().size() <= 0) {
                showNodata();
            } else {
                showInfo();
            }
        }
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
    }

    @Override
    public void showMoreInfoList(List<InfoListEntity.InfoEntity> list) {
        // An empty or null page shows a toast and sets the failed-load flag on the list, while a
        // non-empty one clears it; the page is still passed to notifyMore either way.
        if (list == null || list.size() <= 0) {
            ToastUtils.showShort("没有更多内容");
            infoLv.setLoadFailed(true);
        } else {
            infoLv.setLoadFailed(false);
        }

        infoLv.onLoadMoreComplete();
        if ("5".equals(commonType)) {
            mListTwoAdapter.notifyMore(list);
        } else {
            mListAdapter.notifyMore(list);
        }
    }

    @Override
    public void showMoreError() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        // Unlike an empty page, a failed request leaves the failed-load flag cleared.
        infoLv.setLoadFailed(false);
        infoLv.onLoadMoreComplete();
    }

    @Override
    public void showTopMessage(String message) {
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.showview(R.color.prompt_text_color1, 0, message, R.color.prompt_text_color2, 0);
        // The prompt hides itself 2000 ms later through a runnable posted on the view; a second
        // message shown within that time is hidden by the first one's timer.
        listtopmessage.postDelayed(() -> listtopmessage.setVisibility(View.GONE), 2000);
    }
}
