/*
 * Shows the comments for one item, identified by a title id, resource id and comment type taken
 * from the launching Intent, and lets a logged-in user post comments and like them. The first load
 * and each pull-to-refresh reload the list. Loading more at the end pages on from the last
 * comment's id. The presenter answers through the View callbacks, which update the adapter,
 * progress bar and empty-state view. Successful comments and likes are announced on the default
 * EventBus.
 */
package com.eldero.android.product.base.comment.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.widget.SingleLayoutListView;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.mycenter.activity.CXJifenActivity;
import com.eldero.android.product.application.cxproject.myeventbus.MessageEvent;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.comment.adapter.CommentListAdapter;
import com.eldero.android.product.base.comment.mvp.CommentConstract;
import com.eldero.android.product.base.comment.mvp.CommentEntity;
import com.eldero.android.product.base.comment.mvp.CommentPresenter;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.view.CommentDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;

public class CommentActivity extends BaseActivity<CommentConstract.Presenter> implements CommentConstract.View {

    /**
     * Extra keys written by intent() and read back by initData(); if the two sides disagree,
     * getStringExtra returns null and the ids become null.
     */
    private static final String TITLE_ID = "TITLE_ID";
    private static final String RESOURCE_ID = "RESOURCE_ID";
    private static final String CTYPE = "CTYPE";
    @ViewInject(R.id.comment_list)
    private SingleLayoutListView listView;
    @ViewInject(R.id.comment_progressbar)
    private ProgressBar commentPb;
    @ViewInject(R.id.comment_nodata)
    private View nodateView;
    private CommentListAdapter mAdapter;
    private CommentDialog mDialog;

    private String titleid = "";
    private String resourceid = "";
    private String ctype = "";

    /**
     * Packs the three ids under the keys initData reads back, then starts this screen from the
     * given activity.
     */
    public static void intent(Activity activity , String titleid,String resourceid,String ctype){
        Intent intent = new Intent();
        intent.putExtra(TITLE_ID,titleid);
        intent.putExtra(RESOURCE_ID,resourceid);
        intent.putExtra(CTYPE,ctype);
        intent.setClass(activity, CommentActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.comment_infolist;
    }

    @Override
    protected void initView() {
        topTitleTv.setText(R.string.comment_title);
        topTitleTv.setTypeface(BaseConfig.TYPEFACE);
        // Turns on load-more, automatic loading at the list end and pull-to-refresh before the
        // listeners below are attached.
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setCanRefresh(true);
        mAdapter = new CommentListAdapter(this);
        listView.setAdapter(mAdapter);
        setStatusBar(true, ContextCompat.getColor(this,R.color.white));
        //下拉刷新
        listView.setOnRefreshListener(() -> presenter.requestRefreshList(titleid,resourceid,ctype));

        listView.setOnLoadListener(() -> {
            //上拉加载更多
            if (mAdapter.getList().size() > 0) {
                // The last loaded comment's id is the paging point for the next page; with nothing
                // loaded there is no such id, so the load is simply marked complete.
                CommentEntity.InfolistBean info = mAdapter.getList().get(mAdapter.getCount() - 1);
                String commentid = info.getCommentid();
                presenter.requestMoreList(titleid,resourceid,commentid,ctype);
            } else {
                listView.onLoadMoreComplete();
            }
        });
        //点赞
        mAdapter.setListener((titleid,position,isgood) -> {
            // An already-liked row only gets a toast; otherwise the like is sent with the lambda's
            // own title id and the row position, which refreshParise later uses to update that
            // row.
            if(isgood){
                ToastUtils.showShort(R.string.parise_already);
            }else{
                presenter.requestParise(titleid,"",3,position);
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Without an Intent the ids keep their empty defaults; the first refresh below runs either
        // way.
        if(intent!=null){
            titleid = intent.getStringExtra(TITLE_ID);
            resourceid = intent.getStringExtra(RESOURCE_ID);
            ctype = intent.getStringExtra(CTYPE);
        }
        presenter.requestRefreshList(titleid,resourceid,ctype);
    }

    @Override
    public void setPresenter() {
        presenter = new CommentPresenter();
    }

    @Override
    public void showRefreshList(List<CommentEntity.InfolistBean> list) {
        // Reuses showRefreshNoData with an empty message to end the refresh, hide the progress bar
        // and toggle the empty view without a toast.
        mAdapter.notifyRefresh(list);
        showRefreshNoData("");
    }

    @Override
    public void showMoreList(List<CommentEntity.InfolistBean> list) {
        // Clears the failed state that showMoreNoData sets before ending the load.
        listView.setLoadFailed(false);
        listView.onLoadMoreComplete();
        mAdapter.notifyMore(list);
    }

    @Override
    public void showRefreshNoData(String msg) {
        commentPb.setVisibility(View.GONE);
        listView.onRefreshComplete();
        if(msg!=null&&!"".equals(msg)){
            ToastUtils.showShort(msg);
        }
        commentPb.setVisibility(View.GONE);
        // The empty view depends on what the adapter holds, not on the message, so a call with a
        // message keeps comments already shown and keeps the empty view hidden.
        if (mAdapter.getList().size() > 0) {
            nodateView.setVisibility(View.GONE);
        } else {
            nodateView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMoreNoData(String msg) {
        listView.setLoadFailed(true);
        listView.onLoadMoreComplete();
    }

    @Override
    public void refreshComment(String msg, boolean isRefresh) {
        if(mDialog!= null){
            mDialog.dismiss();
        }
        EventBus.getDefault().post(new MessageEvent("评论或者点赞成功"));
        CXJifenActivity.submitJFByType("9", resourceid,this);
        ToastUtils.showShort(msg);
        if(isRefresh){
            presenter.requestRefreshList(titleid,resourceid,ctype);
        }
    }

    @Override
    public void refreshParise(int position) {
        EventBus.getDefault().post(new MessageEvent("评论或者点赞成功"));
        // Only the liked row is updated in place, without reloading the list.
        mAdapter.updataView(position);
    }

    @Override
    public void showFailedToast(String msg) {
        if(mDialog != null){
            mDialog.dismiss();
        }
        ToastUtils.showShort(msg);
    }

    public void writeOnClick(View v){
        LoginModel loginModel = new LoginModel();
        UserInfoEntity userInfoEntity =  loginModel.getUserInfo();
        // Commenting needs a stored user and a non-empty login id; if either is missing, a toast
        // appears and no dialog opens.
        if(userInfoEntity == null){
            ToastUtils.showShort("登录后方可进行评论");
            return;
        }
        if(userInfoEntity.getLoginid() == null || TextUtils.isEmpty(userInfoEntity.getLoginid())){
            ToastUtils.showShort("此功能需绑定政务网账号");
            return;
        }
        mDialog = new CommentDialog(this);
        mDialog.show();
        mDialog.setListener(content -> {
            // Empty input and whitespace-only input get different toasts; only trimmed, non-empty
            // text is submitted, with an empty string as the fourth argument.
            if(!"".equals(content)){

                String s = content.trim();
                if(!"".equals(s)){
                    presenter.submitCommnet(titleid,resourceid,s,"",ctype);
                }else{
                    ToastUtils.showShort(R.string.comment_toast_two);
                }
            }else{
                ToastUtils.showShort(R.string.comment_toast_one);
            }
        });
    }
}
