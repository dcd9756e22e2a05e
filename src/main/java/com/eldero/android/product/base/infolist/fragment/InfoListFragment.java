/*
 * Shows a pull-to-refresh, auto-paging list of info entries for one resource, acting as the view
 * half of the InfoListConstract presenter pair. newInstance packs resourceId, commonType and
 * isSearch into arguments; initView reads them back, picks the adapter and wires the refresh,
 * load-more, search and item-click listeners. When the fragment first becomes visible it asks the
 * presenter for the local list and then a refresh, and the presenter's show* callbacks fill the
 * adapter and switch between the progress bar, the list and the no-data text. commonType "5"
 * selects InfoListTwoAdapter and every other value selects InfoListAdapter; only the chosen
 * adapter is created, so each later method repeats the same "5" test.
 */
package com.eldero.android.product.base.infolist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.NetworkUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseLazyFragment;
import com.eldero.android.platform.widget.SingleLayoutListView;
import com.eldero.android.platform.widget.TopPromptMessage;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.paike.activity.PaiKeTJActivity;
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

public class InfoListFragment extends BaseLazyFragment<InfoListConstract.Presenter> implements InfoListConstract.View {

    private String resourceId;
    private String commonType;
    private int isSearch;

    @ViewInject(R.id.my_paike_put)
    private ImageView my_paike_put;
    @ViewInject(R.id.infolist)
    private SingleLayoutListView infoLv;
    @ViewInject(R.id.search_rl)
    private RelativeLayout searchRl;
    @ViewInject(R.id.info_progressbar)
    private ProgressBar infoPb;
    @ViewInject(R.id.info_nodata_tv)
    private TextView nodataTv;
    @ViewInject(R.id.list_topmessage)
    private TopPromptMessage listtopmessage;

    private InfoListAdapter mListAdapter;
    private InfoListTwoAdapter mListTwoAdapter;

    /**
     * Each argument is stored under the key that initView reads back, so the keys in both places
     * must stay the same.
     */
    public static InfoListFragment newInstance(String resourceId, String commonType, int isSearch) {
        Bundle bundle = new Bundle();
        bundle.putString("RESOURCE_ID", resourceId);
        bundle.putString("COMMON_TYPE", commonType);
        bundle.putInt("IS_SEARCH", isSearch);
        InfoListFragment infoListFragment = new InfoListFragment();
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
        // Without arguments the three fields keep their defaults (null, null, 0); the
        // literal-first equals calls below then return false instead of throwing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            resourceId = bundle.getString("RESOURCE_ID", "");
            commonType = bundle.getString("COMMON_TYPE", "");
            isSearch = bundle.getInt("IS_SEARCH", 0);
        }
        // The publish button is made visible only for resourceId "10" with commonType "1".
        if ("10".equals(resourceId) && "1".equals(commonType)) {
            my_paike_put.setVisibility(View.VISIBLE);
        }
        my_paike_put.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PaiKeTJActivity.class);
                    startActivity(intent);
                }
            }
        });

        // isSearch works as a flag: 0 hides the search bar and any other value shows it.
        searchRl.setVisibility(isSearch == 0 ? View.GONE : View.VISIBLE);

        infoLv.setCanRefresh(true);// 设置是否有下拉刷新
        infoLv.setCanLoadMore(true);// 设置是否有上拉加载更多
        infoLv.setAutoLoadMore(true);// 设置为积极加载更多，即滑到下面自动加载
        if ("5".equals(commonType)) {
            mListTwoAdapter = new InfoListTwoAdapter(getActivity());
            infoLv.setAdapter(mListTwoAdapter);
        } else {
            mListAdapter = new InfoListAdapter(getActivity());
            infoLv.setAdapter(mListAdapter);
        }
        searchRl.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SearchInfoActivity.class);
            intent.putExtra("resourceid", resourceId);
            startActivity(intent);
        });

        infoLv.setOnRefreshListener(() -> presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT, false));
        // The last loaded row acts as the paging cursor: its orderId, topId and time go to
        // requestMore with LIST_COUNT. With an empty list the freshly built InfoEntity is used, so
        // the request carries that object's default values.
        infoLv.setOnLoadListener(() -> {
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

        // Only the InfoListAdapter list can be opened. Tapping the first data row gives position
        // 1, which maps to list index 0.
        infoLv.setOnItemClickListener((parent, view, position, id) -> {
            //listView的headerview从position+1开始
            if (!DoubleClickUtils.isDoubleClick() && !"5".equals(commonType)) {
                ListIntentMethod.intentActivity(getActivity(), mListAdapter.getList().get(position - 1), "");
            }
        });
    }

    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }

    /**
     * Both state helpers hide the progress bar and show a network-error toast when offline; this
     * one also hides the no-data text because rows are present.
     */
    private void showInfo() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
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
    public void showLocalList(List<InfoListEntity.InfoEntity> InfoEntitys) {
        showInfo();
        if ("5".equals(commonType)) {
            mListTwoAdapter.notifyRefresh(InfoEntitys);
        } else {
            mListAdapter.notifyRefresh(InfoEntitys);
        }
    }

    @Override
    public void showRefreshList(List<InfoListEntity.InfoEntity> freshEntitys) {
        // A refresh ends both the pull-down and any pending load-more spinner and clears the
        // failed flag. The empty check runs on the adapter's list after notifyRefresh, so a null
        // or empty result shows the no-data text.
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();//下拉刷新完成
        infoLv.onLoadMoreComplete();
        if ("5".equals(commonType)) {
            mListTwoAdapter.notifyRefresh(freshEntitys);
            if (mListTwoAdapter.getList() != null && mListTwoAdapter.getList().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        } else {
            mListAdapter.notifyRefresh(freshEntitys);
            if (mListAdapter.getList() != null && mListAdapter.getList().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        }
    }

    @Override
    public void showMoreInfoList(List<InfoListEntity.InfoEntity> InfoEntitys) {
        // A null or empty page shows the "no more content" toast and sets the load-failed flag; a
        // non-empty page clears it. The page is still passed to notifyMore in both cases.
        if (InfoEntitys != null && InfoEntitys.size() > 0) {
            infoLv.setLoadFailed(false);
        } else {
            ToastUtils.showShort("没有更多内容");
            infoLv.setLoadFailed(true);
        }
        infoLv.onLoadMoreComplete();//上拉刷新完成
        if ("5".equals(commonType)) {
            mListTwoAdapter.notifyMore(InfoEntitys);
        } else {
            mListAdapter.notifyMore(InfoEntitys);
        }
    }

    @Override
    public void showLocalBanner(List<InfoListEntity.InfoEntity> list) {

    }

    @Override
    public void showBannerList(List<InfoListEntity.InfoEntity> list) {

    }

    @Override
    public void showRefreshError() {
        if ("5".equals(commonType)) {
            if (mListTwoAdapter.getList() != null && mListTwoAdapter.getList().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        } else {
            if (mListAdapter.getList() != null && mListAdapter.getList().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        }
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();//下拉刷新完成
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mListAdapter is null when commonType is "5", so the audio release is guarded.
        if (mListAdapter != null) {
            mListAdapter.releaseAudio();
        }
        Glide.with(getActivity().getApplicationContext()).pauseRequests();
    }
}
