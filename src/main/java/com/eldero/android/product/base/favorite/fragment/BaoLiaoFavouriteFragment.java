/*
 * Lists the signed-in user's favourited BaoLiao items page by page, with pull-to-refresh and
 * automatic load-more. initData resets to page 1, sends the first request and installs the refresh
 * and load-more listeners, which set pageNum and call the presenter. Replies arrive in
 * showBLFavourteListSuccess or showBLFavouriteListFail, which first end both loading indicators
 * and then replace or extend blList, or roll pageNum back. blList is created in initData, so
 * initData must run before any reply is handled.
 */
package com.eldero.android.product.base.favorite.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.fenghj.android.utilslibrary.NetworkUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseFragment;
import com.eldero.android.platform.widget.SingleLayoutListView;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.baoliao.mvp.BaoLiaoEntity;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.favorite.adapter.BaoLiaoFavouriteListAdapter;
import com.eldero.android.product.base.favorite.mvp.BaoLiaoFavouriteConstract;
import com.eldero.android.product.base.favorite.mvp.BaoLiaoFavouritePresenter;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 *  我的收藏 -- 爆料页面
 */
public class BaoLiaoFavouriteFragment extends BaseFragment<BaoLiaoFavouriteConstract.Presenter> implements BaoLiaoFavouriteConstract.View {

    @ViewInject(R.id.infolist)
    private SingleLayoutListView sListView;  // 爆料自定义的SingleListView
    @ViewInject(R.id.rl_nodata)
    private RelativeLayout noDataRL;  // 无数据提示
    private BaoLiaoFavouriteListAdapter baoLiaoFavouriteListAdapter;  // 适配器 --》 信息列表

    private UserInfoEntity userInfoEntity;  // 用户信息
    /**
     * pageNum is reset to 1 on refresh and goes up by one when a later page is requested; it goes
     * back down if that page brings no data.
     */
    private Integer pageNum = 1;  // 分页的标识
    /**
     * Rows loaded so far across all pages; after each page the adapter is refreshed with this
     * whole list.
     */
    private ArrayList<BaoLiaoEntity> blList;  // 数据的集合

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_baoliao_favourite;
    }

    @Override
    protected void initView() {
        sListView.setCanRefresh(true);
        sListView.setCanLoadMore(true);
        sListView.setAutoLoadMore(true);
        userInfoEntity = new LoginModel().getUserInfo();
        // 新建适配器
        baoLiaoFavouriteListAdapter =new BaoLiaoFavouriteListAdapter(getActivity());
        // 给爆料信息列表添加适配器
        sListView.setAdapter(baoLiaoFavouriteListAdapter);
        // The item comes from the parent view's own position lookup, is cast to BaoLiaoEntity and
        // opened through WrapFragmentActivity.
        sListView.setOnItemClickListener((parent, view, position, id) -> WrapFragmentActivity.intent(getActivity(), (BaoLiaoEntity) parent.getItemAtPosition(position)));

    }


    @Override
    protected void initData() {
        pageNum = 1;
        blList = new ArrayList<>();
        // Without a presenter or a signed-in user no request is sent and neither listener is
        // installed, so pulling or scrolling does nothing.
        if (presenter != null && userInfoEntity != null){
            // 新建请求, 页码传一，请求数据
            presenter.requestBLFavouriteList(userInfoEntity.getLoginid(),pageNum);
            sListView.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh starts over at page 1; the success handler then replaces blList
                    // instead of appending.
                    pageNum = 1;
                    presenter.requestBLFavouriteList(userInfoEntity.getLoginid(),pageNum);
                }
            });
            sListView.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Load-more moves pageNum forward first and then requests that page.
                    pageNum ++;
                    presenter.requestBLFavouriteList(userInfoEntity.getLoginid(),pageNum);
                }
            });
        }
    }

    @Override
    public void setPresenter() {
        presenter = new BaoLiaoFavouritePresenter();
    }


    @Override
    public void showBLFavourteListSuccess(List<BaoLiaoEntity> list) {
        loadComplete();
        // On page 1 the list is replaced; on later pages items are appended, or pageNum is moved
        // back when no data came.
        if (pageNum == 1) {
            // The model reports an empty collectlist as null, so on page 1 null means no
            // favourites: a toast appears only when offline, and the no-data layout hidden by
            // loadComplete is shown again.
            if (list == null) {
                showIsNoNetWork();
                sListView.setVisibility(View.VISIBLE);
                noDataRL.setVisibility(View.VISIBLE);
            } else {
                blList.clear();
                blList.addAll(list);
                baoLiaoFavouriteListAdapter.notifyChanged(blList);
            }
        } else {
            if (list == null) {
                // An empty later page undoes the increment, e.g. loading page 3 with no data
                // leaves pageNum at 2, so the next load-more asks for page 3 again.
                pageNum --;
                showIsNoNetWork();
            } else {
                blList.addAll(list);
                baoLiaoFavouriteListAdapter.notifyChanged(blList);
            }
        }
    }

    @Override
    public void showBLFavouriteListFail() {
        loadComplete();
        // pageNum never drops below 1; a failed later page is asked for again on the next
        // load-more.
        if (pageNum > 1) {
            pageNum --;
        }
        // blList is null only before initData runs, so only then is the no-data layout shown;
        // otherwise the rows already loaded stay.
        if(blList == null) {
            sListView.setVisibility(View.VISIBLE);
            noDataRL.setVisibility(View.VISIBLE);
        }
    }

    private void loadComplete() {
        // Both indicators are ended because either a refresh or a load-more may have started the
        // request.
        if (sListView != null) {
            sListView.onLoadMoreComplete();
            sListView.onRefreshComplete();
            noDataRL.setVisibility(View.GONE);
        }
    }


    /**
     * 弹出没有网络连接的提示
     */
    private void showIsNoNetWork() {
        if (!NetworkUtils.isConnected())
            ToastUtils.showShort(R.string.net_error);
    }

}
