/*
 * Shows the logged-in user's favorites in a list. The login model supplies the user once in
 * initView, and the presenter is asked for data in initData and again on every resume. The
 * presenter answers through showList or showEmptyView, which fill the shared adapter and end any
 * running refresh on the list widget. Favorite requests are skipped when no user is found, but
 * queryList still runs.
 */
package com.eldero.android.product.base.favorite.activity;

import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eldero.android.platform.base.BaseActivity;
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

public class FavoriteActivity extends BaseActivity<FavoriteConstract.Presenter> implements FavoriteConstract.View {

    @ViewInject(R.id.infolist)
    private SingleLayoutListView mListView;
    private InfoListAdapter mListAdapter;
    @ViewInject(R.id.rl_nodata)
    private RelativeLayout rl_nodata;
    /**
     * Read once in initView; a null value means every favorite request below is skipped.
     */
    private UserInfoEntity userInfoEntity;

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_activity;
    }

    @Override
    protected void onResume() {
        // Runs on each return to the foreground, so the list is requested again every time the
        // screen becomes visible.
        super.onResume();
        if (userInfoEntity != null) {
            presenter.requestFavoriteInfo(userInfoEntity.getLoginid());
        }
        presenter.queryList();
    }

    @Override
    protected void initView() {
        setStatusBar(true, ContextCompat.getColor(this, R.color.white));
        LoginModel loginModel = new LoginModel();
        userInfoEntity = loginModel.getUserInfo();
        topTitleTv.setText(R.string.favorite_title);
        // Paging and pull-to-refresh are switched off, so each showList call replaces the whole
        // list rather than appending to it.
        mListView.setCanLoadMore(false);
        mListView.setAutoLoadMore(false);
        mListView.setCanRefresh(false);
        mListAdapter = new InfoListAdapter(this);
        mListView.setAdapter(mListAdapter);
        // position - 1 skips the list view's header row
        mListView.setOnItemClickListener((parent, view, position, id) -> ListIntentMethod.intentActivity(FavoriteActivity.this, (InfoListEntity.InfoEntity) mListAdapter.getList().get(position - 1), ""));
        mListView.setOnRefreshListener(() -> {
            if (userInfoEntity != null) {
                presenter.requestFavoriteInfo(userInfoEntity.getLoginid());
            }
        });
    }

    @Override
    protected void initData() {
        presenter.queryList();
        if (userInfoEntity != null) {
            presenter.requestFavoriteInfo(userInfoEntity.getLoginid());
        }
    }

    @Override
    public void setPresenter() {
        // Called by the base class to build the presenter that the other methods use through the
        // presenter field.
        presenter = new FavoritePresenter();
    }

    @Override
    public void showList(List<InfoListEntity.InfoEntity> list) {
        // A null or empty list shows the no-data layout, while a list of, say, 3 items hides it.
        if (list != null && list.size() > 0) {
            rl_nodata.setVisibility(View.GONE);
        } else {
            rl_nodata.setVisibility(View.VISIBLE);
        }
        mListAdapter.notifyRefresh(list);
        // Ends any refresh indicator so the widget does not stay in a loading state after the data
        // arrives.
        mListView.onRefreshComplete();
    }

    @Override
    public void showEmptyView() {
        // An empty list is passed rather than null, so the adapter is cleared.
        mListAdapter.notifyRefresh(new ArrayList<>());
        // The empty view is added only once; later calls keep the one already set.
        if (mListView.getEmptyView() == null) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.favorite_nodata_bg, mListView, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            ((ViewGroup) mListView.getParent()).addView(emptyView);
            mListView.setEmptyView(emptyView);
        }
        mListView.onRefreshComplete();
    }
}
