/*
 * Shows the comments made on the logged-in user's content, with pull-to-refresh and load-more,
 * paged by page number through CommentMessagePresenter. pageNum holds the next page to request:
 * initData and a refresh set it to 1, and each non-null result increments it. Results collect in
 * blList, which a page-1 result clears and later pages append to, before the list is handed to the
 * adapter. The first request and both listeners are set up only when a presenter and a logged-in
 * user exist.
 */
package com.eldero.android.product.base.message.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.fenghj.android.utilslibrary.NetworkUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseFragment;
import com.eldero.android.platform.widget.SingleLayoutListView;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.comment.mvp.CommentEntity;
import com.eldero.android.product.base.message.adapter.CommentMessageListAdapter;
import com.eldero.android.product.base.message.mvp.CommentMessageConstract;
import com.eldero.android.product.base.message.mvp.CommentMessagePresenter;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 评论我的Fragment
 */

public class CommentMessageFragment extends BaseFragment<CommentMessageConstract.Presenter> implements CommentMessageConstract.View {

    @ViewInject(R.id.infolist)
    private SingleLayoutListView sListView;//评论我的列表
    @ViewInject(R.id.rl_nodata)
    private RelativeLayout noDataRL;//加载失败
    /**
     * Read once in initView. If it is null, initData sends no request and sets no listeners.
     */
    private UserInfoEntity userInfoEntity;
    private  CommentMessageListAdapter commentMessageListAdapter;
    /**
     * Next page number to request. A page counts as received only when the presenter returns a
     * non-null list.
     */
    private Integer pageNum = 1;
    /**
     * Null until initData runs. showCommentMsgListFail uses that null to tell that nothing has
     * been loaded yet.
     */
    private ArrayList<CommentEntity.InfolistBean> blList;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_message_comment_reply;
    }

    @Override
    protected void initView() {
        sListView.setCanRefresh(true);
        sListView.setCanLoadMore(true);
        sListView.setAutoLoadMore(true);
        userInfoEntity = new LoginModel().getUserInfo();
        commentMessageListAdapter = new CommentMessageListAdapter(getActivity());
        sListView.setAdapter(commentMessageListAdapter);
    }

    @Override
    protected void initData() {
        pageNum =1;
        blList = new ArrayList<CommentEntity.InfolistBean>();
        if(presenter != null && userInfoEntity != null){
            presenter.requestCommentMsgList(userInfoEntity.getLoginid(),pageNum);
            //下拉刷新
            sListView.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    pageNum =1;
                    // Resets paging. The page-1 result then clears blList before adding the new
                    // entries.
                    presenter.requestCommentMsgList(userInfoEntity.getLoginid(),pageNum);
                }
            });


            sListView.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Uses pageNum as already advanced by the last success, so after page 1
                    // arrives this asks for page 2.
                    presenter.requestCommentMsgList(userInfoEntity.getLoginid(),pageNum);
                }
            });

        }
    }

    @Override
    public void setPresenter() {
        presenter = new CommentMessagePresenter();
    }

    @Override
    public void showCommentMsgListSuccess(List<CommentEntity.InfolistBean> list) {
        // loadComplete also hides noDataRL, so the page-1 null case below has to show it again.
        loadComplete();
        if(pageNum == 1){
            if(list == null){
                showIsNoNetWork();
                sListView.setVisibility(View.VISIBLE);
                noDataRL.setVisibility(View.VISIBLE);
            }else{
                // Advances even when the list is empty but non-null. For example, an empty page 1
                // still moves pageNum to 2.
                pageNum++;
                blList.clear();
                blList.addAll(list);
                commentMessageListAdapter.notifyChanged(blList);
            }
        }else{
            if(list == null){
                // A null later page means no network when disconnected, and otherwise no more
                // data.
                if(!NetworkUtils.isConnected()){
                    ToastUtils.showShort(R.string.net_error);
                }else{
                    ToastUtils.showShort("暂无更多数据");
                }
            }else{
                pageNum++;
                blList.addAll(list);
                commentMessageListAdapter.notifyChanged(blList);
            }
        }
    }

    @Override
    public void showCommentMsgListFail() {
        loadComplete();
        // Once initData has run, blList is non-null, so a failure keeps the rows already shown and
        // noDataRL stays hidden.
        if(blList==null){
            sListView.setVisibility(View.VISIBLE);
            noDataRL.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 下拉刷新和上拉加载完毕
     */
    private void loadComplete() {
        // Ends both loading states and hides the no-data layout. Callers that need that layout
        // must show it again after this call.
        if (sListView != null) {
            sListView.onLoadMoreComplete();
            sListView.onRefreshComplete();
            noDataRL.setVisibility(View.GONE);
        }
    }

    /**
     * 判断设备与网络
     */
    private void showIsNoNetWork() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
    }
}
