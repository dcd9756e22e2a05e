/*
 * Shows a column's sub-columns and their items in one pull-to-refresh list driven by
 * ColumnInfoListPresenter. The first time it becomes visible, it shows the progress bar and asks
 * for local data and then a server refresh. The presenter answers through setColumnList with the
 * sub-columns and through showLocalList or showRefreshList with the items. Tapping an item opens
 * it, and tapping more on a head opens the sub-column whose resource id matches. The cate id
 * travels in the arguments under CATE_ID, and initView reads it before any request uses it.
 */
package com.eldero.android.product.base.columnwithinfo.fragment;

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
import com.eldero.android.product.base.columnwithinfo.mvp.ColumnInfoListPresenter;
import com.eldero.android.product.base.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * A column with its sub-columns, each sub-column's head followed by its items
 * (ColumnInfoListPresenter); "more" on a head opens that sub-column.
 */
public class ColumnInfoListFragment extends BaseLazyFragment<ColumnInfoListConstract.Presenter>
        implements ColumnInfoListConstract.View {

    public static final String CATE_ID = "CATE_ID";
    @ViewInject(R.id.info_progressbar)
    private ProgressBar infoPb;
    @ViewInject(R.id.info_nodata_tv)
    private TextView nodataTv;
    @ViewInject(R.id.infolist)
    private SingleLayoutListView infoLv;

    private String cataId;
    private InfoListAdapter mListAdapter;
    private List<ColumnEntity.ResourceEntity> columnList;

    public static ColumnInfoListFragment newInstance(String cataId) {
        return withArguments(new ColumnInfoListFragment(), cataId);
    }

    /**
     * Shared with subclasses such as CardInfoListFragment; the generic type returns the subclass
     * itself with the same CATE_ID argument.
     */
    static <F extends ColumnInfoListFragment> F withArguments(F fragment, String cataId) {
        Bundle args = new Bundle();
        args.putString(CATE_ID, cataId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFirstUserVisible() {
        // The local query comes first so local items can fill the list before the refresh returns.
        infoPb.setVisibility(View.VISIBLE);
        presenter.queryLocal(cataId);
        presenter.requestRefresh(cataId);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_fragment;
    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        if (args != null) {
            cataId = args.getString(CATE_ID);
        }
        // Load-more is off, so the list only ever refreshes as a whole.
        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(false);
        mListAdapter = new InfoListAdapter(getActivity());
        infoLv.setAdapter(mListAdapter);
        infoLv.setOnRefreshListener(() -> presenter.requestRefresh(cataId));
        infoLv.setOnItemClickListener((parent, view, position, id) -> {
            // The list's positions run one ahead of the adapter's, so position 1 maps to item 0.
            InfoListEntity.InfoEntity info = mListAdapter.getList().get(position - 1);
            // Items with no info id, null or empty, are not opened.
            if (info.getInfoId() != null && !"".equals(info.getInfoId())) {
                ListIntentMethod.intentActivity(getActivity(), info, "");
            }
        });
        mListAdapter.setListener((resourceid, resourcename) -> {
            // Opens the first sub-column whose resource id matches the tapped head; if none
            // matches, nothing happens.
            for (ColumnEntity.ResourceEntity resource : columnList) {
                if (resourceid.equals(resource.getResourceId())) {
                    WrapFragmentActivity.intent(getActivity(), resource);
                    break;
                }
            }
        });
    }

    @Override
    public void setPresenter() {
        presenter = new ColumnInfoListPresenter();
    }

    @Override
    public void setColumnList(List<ColumnEntity.ResourceEntity> list) {
        columnList = list;
    }

    @Override
    public void showLocalBanner(List<InfoListEntity.InfoEntity> list) {
    }

    @Override
    public void showLocalList(List<InfoListEntity.InfoEntity> list) {
        // An empty local answer keeps the progress bar up, leaving the wait to the refresh.
        if (list != null && list.size() > 0) {
            infoPb.setVisibility(View.GONE);
            mListAdapter.notifyRefresh(list);
        }
    }

    @Override
    public void showRefreshList(List<InfoListEntity.InfoEntity> list) {
        infoLv.onRefreshComplete();
        mListAdapter.notifyRefresh(list);
        showState();
    }

    @Override
    public void showRefreshError() {
        infoLv.onRefreshComplete();
        showState();
    }

    @Override
    public void hideBannerView() {
    }

    @Override
    public void showBannerList(List<InfoListEntity.InfoEntity> bannerlist) {
    }

    /**
     * Runs after each refresh answer. It warns when offline, hides the progress bar and shows the
     * no-data text only when the adapter holds no items.
     */
    private void showState() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        boolean empty = mListAdapter.getList() == null || mListAdapter.getList().isEmpty();
        nodataTv.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
