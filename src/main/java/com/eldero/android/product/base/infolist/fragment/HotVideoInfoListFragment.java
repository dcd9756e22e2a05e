/*
 * Shows a paged list of video info entries for one resource, with the resource id, common type and
 * search flag passed as fragment arguments. A refresh resets the page counter and asks the
 * presenter for page "1"; load-more asks for the page after count, and count moves on only when
 * that page comes back non-empty. allList holds the rows gathered so far: a non-empty refresh
 * replaces it, each more-page is appended to it, and the whole of it is fed back to the adapter. A
 * common type of "5" turns off item clicks and keeps players running when the page is left.
 */
package com.eldero.android.product.base.infolist.fragment;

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
import com.eldero.android.product.R;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.base.infolist.mvp.HotVideoInfoListConstract;
import com.eldero.android.product.base.infolist.mvp.HotVideoInfoListPresenter;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class HotVideoInfoListFragment extends BaseLazyFragment<HotVideoInfoListConstract.Presenter> implements HotVideoInfoListConstract.View {

    @ViewInject(R.id.info_progressbar)
    private ProgressBar infoPb;
    @ViewInject(R.id.info_nodata_tv)
    private TextView nodataTv;
    @ViewInject(R.id.infolist)
    private SingleLayoutListView infoLv;
    @ViewInject(R.id.search_rl)
    private RelativeLayout searchRl;

    private InfoListAdapter mListAdapter;
    /**
     * Both default to "" when missing from the arguments.
     */
    private String resourceId, commonType;
    /**
     * 0 hides the search bar; any other value shows it.
     */
    private int isSearch;

    /**
     * After a non-empty refresh this is the same list object passed to showRefreshList, so addAll
     * also grows that object.
     */
    List<InfoListEntity.InfoEntity> allList = new ArrayList<>();
    /**
     * Number of the last page loaded, starting at 1.
     */
    private int count = 1;

    public static HotVideoInfoListFragment newInstance(String resourceId, String commonType, int isSearch) {
        Bundle args = new Bundle();
        args.putString("RESOURCE_ID", resourceId);
        args.putString("COMMON_TYPE", commonType);
        args.putInt("IS_SEARCH", isSearch);
        HotVideoInfoListFragment fragment = new HotVideoInfoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFirstUserVisible() {
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);

        // Reset so the next load-more asks for page 2.
        count = 1;
        presenter.requestRefresh(resourceId, "1");
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
        //滑动到其他页面时，暂停播放视频
        if (!"5".equals(commonType)) {
            JCVideoPlayer.releaseAllVideos();
            mListAdapter.stopAudio();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_fragment;
    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        if (args != null) {
            // Read only when arguments exist; otherwise the ids stay null and isSearch stays 0.
            resourceId = args.getString("RESOURCE_ID", "");
            commonType = args.getString("COMMON_TYPE", "");
            isSearch = args.getInt("IS_SEARCH", 0);
        }

        searchRl.setVisibility(isSearch == 0 ? View.GONE : View.VISIBLE);
        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(true);
        infoLv.setAutoLoadMore(true);
        mListAdapter = new InfoListAdapter(getActivity());
        infoLv.setAdapter(mListAdapter);

        //下拉刷新监听
        infoLv.setOnRefreshListener(() -> {
            count = 1;
            presenter.requestRefresh(resourceId, "1");
        });

        //上拉加载更多监听
        infoLv.setOnLoadListener(() -> {
            // Asks only when rows are shown; e.g. count 3 requests page "4".
            if (mListAdapter.getList().size() > 0) {
                presenter.requestMore(resourceId, (count + 1) + "");
            }
        });

        infoLv.setOnItemClickListener((parent, view, position, id) -> {
            // A double tap or common type "5" both block opening the entry.
            if (DoubleClickUtils.isDoubleClick() || "5".equals(commonType)) {
                return;
            }
            // Row positions are one ahead of adapter indices, so row 1 opens entry 0.
            ListIntentMethod.intentActivity(getActivity(), mListAdapter.getList().get(position - 1), "");
        });

    }

    @Override
    public void setPresenter() {
        presenter = new HotVideoInfoListPresenter();
    }

    private void showInfo(){
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

    private void showNodata(){
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLocalList(List<InfoListEntity.InfoEntity> list) {
        //用不到
    }

    @Override
    public void showRefreshList(List<InfoListEntity.InfoEntity> list) {
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
        infoLv.onLoadMoreComplete();
        mListAdapter.notifyRefresh(list);
        if (mListAdapter.getList() != null && mListAdapter.getList().size() > 0) {
            // An empty refresh leaves allList unchanged.
            allList = list;
            showInfo();
        } else {
            showNodata();
        }
    }

    @Override
    public void showMoreInfoList(List<InfoListEntity.InfoEntity> list) {
        if (list != null && list.size() > 0) {
            // E.g. count 1, page 2 returns rows, so count becomes 2 and the next request is "3".
            count++;
            if (allList != null) {
                allList.addAll(list);
            }
            infoLv.setLoadFailed(false);
        } else {
            ToastUtils.showShort("没有更多内容");
            // An empty page leaves count unchanged and marks the load as failed on the list view.
            infoLv.setLoadFailed(true);
        }

        infoLv.onLoadMoreComplete();
        // The adapter gets the whole accumulated list, not just the new page.
        mListAdapter.notifyRefresh(allList);
    }

    @Override
    public void showRefreshError() {
        // Earlier rows stay visible when a refresh fails; only an empty adapter shows the no-data
        // text.
        if (mListAdapter.getList() != null && mListAdapter.getList().size() > 0) {
            showInfo();
        } else {
            showNodata();
        }
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
    }

    @Override
    public void showMoreError() {
        // count is left as it was, so the next load-more asks for the same page again.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoLv.setLoadFailed(false);
        infoLv.onLoadMoreComplete();
    }
}
