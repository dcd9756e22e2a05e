/*
 * Shows the signed-in user's saved articles in one list, with load-more and pull-to-refresh turned
 * off. On initView, initData and every onResume, it asks the presenter to query the stored list
 * and, only when a user is signed in, to fetch that user's favourites by login id. Results come
 * back through showList or showEmptyView. These swap between the adapter's rows and an inflated
 * no-data view, which is added to the list's parent and registered as its empty view.
 */
package com.eldero.android.product.base.favorite.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldero.android.platform.base.BaseFragment;
import com.eldero.android.platform.widget.SingleLayoutListView;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.favorite.mvp.FavoriteConstract;
import com.eldero.android.product.base.favorite.mvp.FavoritePresenter;
import com.eldero.android.product.base.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 收藏夹 -- 文章收藏
 */
public class ArticleFavouriteFragement extends BaseFragment<FavoriteConstract.Presenter> implements FavoriteConstract.View {

    @ViewInject(R.id.infolist)
    private SingleLayoutListView mListView;

    /**
     * Copy of the last non-null list given to showList; showEmptyView reads it to decide whether
     * the no-data view is needed.
     */
    private List<InfoListEntity.InfoEntity> allList = new ArrayList<>();
    private InfoListAdapter mListAdapter;

    /**
     * Signed-in user read from LoginModel; while it is null no favourites request is sent.
     */
    private UserInfoEntity userInfoEntity;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_article_favourite;
    }

    @Override
    protected void initView() {
        userInfoEntity = new LoginModel().getUserInfo();
        mListView.setCanLoadMore(false);
        mListView.setAutoLoadMore(false);
        mListView.setCanRefresh(false);
        mListAdapter = new InfoListAdapter(getActivity());
        mListView.setAdapter(mListAdapter);
        // The clicked position is lowered by one before indexing the adapter's list, so row
        // positions are taken as one ahead of the data.
        mListView.setOnItemClickListener((parent, view, position, id) -> ListIntentMethod.intentActivity(getActivity(), mListAdapter.getList().get(position - 1), ""));
        // A refresh re-requests the favourites for the stored user and does nothing without one.
        mListView.setOnRefreshListener(() -> {
            if (userInfoEntity != null) {
                presenter.requestFavoriteInfo(userInfoEntity.getLoginid());
            }
        });

        userInfoEntity = new LoginModel().getUserInfo();

        if (userInfoEntity != null) {
            presenter.requestFavoriteInfo(userInfoEntity.getLoginid());
        }
        presenter.queryList();
    }

    @Override
    protected void initData() {
        presenter.queryList();
        if (userInfoEntity != null) {
            presenter.requestFavoriteInfo(userInfoEntity.getLoginid());
        }
    }

    /**
     * Hiding, showing and visibility-hint changes are only logged; they do not reload the list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.i("fav", "onhidden...");
        } else {
            Log.i("fav", "nohidden...");
        }
    }

    @Override
    public void showList(List<InfoListEntity.InfoEntity> list) {
        // A null list counts as no favourites: the adapter is emptied and a no-data view is
        // inflated against the list, then given match-parent LinearLayout params.
        if (list == null) {
            mListAdapter.notifyRefresh(new ArrayList<>());
            View favouriteNull = LayoutInflater.from(getActivity()).inflate(R.layout.favorite_nodata_bg, mListView, false);
            favouriteNull.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The previous empty view is removed before the new one is added, so repeated null
            // results do not stack no-data views in the parent.
            removeEmptyView();
            ((ViewGroup) mListView.getParent()).addView(favouriteNull);
            mListView.setEmptyView(favouriteNull);
        } else {
            allList.clear();
            allList.addAll(list);
            mListAdapter.notifyRefresh(list);
            removeEmptyView();
            // A null empty view keeps the list from pointing at a view already taken out of the
            // parent.
            mListView.setEmptyView(null);
        }
        // The refresh indicator is ended in both branches.
        mListView.onRefreshComplete();
    }

    /** The no-data view added before is taken out of the layout, so only one is ever shown. */
    private void removeEmptyView() {
        View oldEmptyView = mListView.getEmptyView();
        if (oldEmptyView != null) {
            ((ViewGroup) mListView.getParent()).removeView(oldEmptyView);
        }
    }

    @Override
    public void showEmptyView() {
        // The refresh is ended first; the no-data view appears only when allList is empty, e.g.
        // after showList gave three rows, a later showEmptyView leaves them shown.
        mListView.onRefreshComplete();
        if (allList == null || allList.size() <= 0) {
            mListAdapter.notifyRefresh(new ArrayList<>());
            View favouriteNull = LayoutInflater.from(getActivity()).inflate(R.layout.favorite_nodata_bg, mListView, false);
            favouriteNull.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            removeEmptyView();
            ((ViewGroup) mListView.getParent()).addView(favouriteNull);
            mListView.setEmptyView(favouriteNull);
        }
    }

    @Override
    public void setPresenter() {
        presenter = new FavoritePresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads both the stored list and the favourites, so coming back from an
        // opened article shows current data.
        presenter.queryList();
        if (userInfoEntity != null) {
            presenter.requestFavoriteInfo(userInfoEntity.getLoginid());
        }
        Log.i("fav", "onResume...");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.i("fav", "isVisibleToUser...");
        } else {
            Log.i("fav", "isNotVisibleToUser...");
        }
    }


}
