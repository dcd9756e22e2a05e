/*
 * Shows the list of info entries for one column, whose id arrives through the fragment arguments,
 * and loads it lazily the first time the page becomes visible. The column id is sent to the
 * presenter's requestRefresh both on that first view and on pull-to-refresh. Results come back
 * through showRefreshList or showRefreshError, which then pick the spinner, list or no-data text
 * from what the adapter holds. setColumnList stores the column resources that the adapter's "more"
 * clicks search. Leaving the page releases all video players and stops adapter audio.
 */
package com.eldero.android.product.base.infolist.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.NetworkUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseLazyFragment;
import com.eldero.android.platform.widget.SingleLayoutListView;
import com.eldero.android.product.R;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.columnwithinfo.mvp.ColumnInfoListConstract;
import com.eldero.android.product.base.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.base.infolist.mvp.GDVideoColumnInfoListPresenter;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 频道内容列表
 * 其中栏目id通过Arguments传来
 */
public class GDVideoColumnInfoListFragment extends BaseLazyFragment<ColumnInfoListConstract.Presenter>
        implements ColumnInfoListConstract.View {
    
    //传过来的栏目id 
    private String cataId;
    /**
     * Argument key under which newInstance stores the column id and initView reads it back.
     */
    public static final String CATE_ID = "CATE_ID";

    @ViewInject(R.id.info_progressbar)
    private ProgressBar infoPb;
    @ViewInject(R.id.info_nodata_tv)
    private TextView nodataTv;
    @ViewInject(R.id.infolist)
    private SingleLayoutListView infoLv;

    private InfoListAdapter mListAdapter;
    /**
     * Set only through setColumnList; onMoreClick iterates it, so it must be set before a
     * more-click arrives.
     */
    private List<ColumnEntity.ResourceEntity> columnList;

    //使用Arguments传参
    public static GDVideoColumnInfoListFragment newInstance(String cataId) {
        // Keeping the id in the arguments Bundle lets Android restore it when it recreates the
        // fragment.
        Bundle args = new Bundle();
        args.putString(CATE_ID, cataId);
        GDVideoColumnInfoListFragment fragment = new GDVideoColumnInfoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFirstUserVisible() {
        // Spinner on and empty text off while the first request runs; showRefreshList or
        // showRefreshError hides the spinner again.
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        //请求刷新
        presenter.requestRefresh(cataId);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
        //滑动到其他页面时，暂停播放视频
        JCVideoPlayer.releaseAllVideos();
        mListAdapter.stopAudio();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_fragment;
    }

    @Override
    protected void initView() {
        // Without arguments cataId stays null, and that null is what requestRefresh then receives.
        Bundle args = getArguments();
        if (args != null) {
            cataId = args.getString(CATE_ID);
        }
        // Paging is off here, so the whole list comes from requestRefresh alone.
        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(false);
        infoLv.setAutoLoadMore(false);
        mListAdapter = new InfoListAdapter(getActivity());
        infoLv.setAdapter(mListAdapter);

        //下拉刷新监听
        infoLv.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.requestRefresh(cataId);
            }
        });

        infoLv.setOnItemClickListener((parent, view, position, id) -> {
            // Row positions are shifted by one against the adapter, so row 1 reads entry 0; the
            // code assumes one extra row ahead of the entries.
            String infoId = mListAdapter.getList().get(position-1).getInfoId();

            // Entries with a null or empty info id are ignored on click.
            if (infoId != null && !"".equals(infoId)) {
                ListIntentMethod.intentActivity(getActivity(), mListAdapter.getList().get(position-1), "");
            }

        });

        mListAdapter.setListener(new InfoListAdapter.onMoreClickListener() {
            @Override
            public void onMoreClick(String resourceid, String resourcename) {
                // Opens the first resource whose id matches, e.g. "12" opens the first entry with
                // id "12"; for the name "热门视频" the test passes at once, so the first resource is
                // opened whatever its id; with no match nothing opens.
                for (ColumnEntity.ResourceEntity resource : columnList) {
                    if (resourcename.equals("热门视频") || resourceid.equals(resource.getResourceId())) {
                        WrapFragmentActivity.intent(getActivity(), resource);
                        break;
                    }
                }
            }
        });
    }

    /**
     * The offline toast still fires while data is shown, because the list may hold earlier
     * entries.
     */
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
    public void setPresenter() {
        presenter = new GDVideoColumnInfoListPresenter();
    }

    @Override
    public void hideBannerView() {
        //不需要实现
    }

    @Override
    public void showLocalList(List<InfoListEntity.InfoEntity> list) {
        infoPb.setVisibility(View.GONE);
        // Offline, the empty text is hidden and the adapter is left untouched, so the local list
        // is shown only when connected.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
            nodataTv.setVisibility(View.GONE);
            return;
        }
        // Null or empty local data shows the no-data text instead of clearing the adapter.
        if (list == null || list.size() == 0) {
            nodataTv.setVisibility(View.VISIBLE);
            return;
        }
        mListAdapter.notifyRefresh(list);
        nodataTv.setVisibility(View.GONE);
    }

    @Override
    public void showLocalBanner(List<InfoListEntity.InfoEntity> list) {
        //不需要实现
    }

    @Override
    public void showRefreshList(List<InfoListEntity.InfoEntity> list) {
        infoLv.onRefreshComplete();
        mListAdapter.notifyRefresh(list);
        // The choice rests on the adapter's list after notifyRefresh, not on the argument.
        if (mListAdapter.getList() != null && mListAdapter.getList().size() > 0) {
            showInfo();
        } else {
            showNodata();
        }
    }

    @Override
    public void showBannerList(List<InfoListEntity.InfoEntity> list) {
        //不需要实现
    }

    @Override
    public void showRefreshError() {
        infoLv.onRefreshComplete();
        // The adapter still holds the previous entries, so a failed refresh keeps them shown and
        // only an empty adapter shows the no-data text.
        if (mListAdapter.getList() != null && mListAdapter.getList().size() > 0) {
            showInfo();
        } else {
            showNodata();
        }
    }

    @Override
    public void setColumnList(List<ColumnEntity.ResourceEntity> columnList) {
        // Stored for the onMoreClick lookup in initView.
        this.columnList = columnList;
    }
}
