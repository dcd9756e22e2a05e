/*
 * Shows the comment list for one item whose id arrives as an intent extra, and lets a logged-in
 * user add a comment. Loading goes through the presenter in pages of 10: the first page uses "0"
 * as cursor, and load-more passes the id of the last comment shown. The presenter answers through
 * showRefreshList, showRefreshNoData or refreshComment; the last closes the comment dialog, posts
 * an RxBus event, submits points and reloads the first page.
 */
package com.eldero.android.product.application.cxproject.baoliao.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.rxutils.RxBus;
import com.eldero.android.platform.widget.SingleLayoutListView;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.baoliao.adapter.BaoLiaoCommentListAdapter;
import com.eldero.android.product.application.cxproject.baoliao.mvc.BaoLiaoArticleContract;
import com.eldero.android.product.application.cxproject.baoliao.mvc.BaoLiaoArticlePresenter;
import com.eldero.android.product.application.cxproject.mycenter.activity.CXJifenActivity;
import com.eldero.android.product.application.cxproject.userlogin.activity.LoginWebviewActivity;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.comment.mvp.CommentEntity;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.view.CommentDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class BaoLiaoCommentActivity extends BaseActivity<BaoLiaoArticleContract.Presenter> implements BaoLiaoArticleContract.View {

    private static final String BROKE_ID = "BROKE_ID";
    @ViewInject(R.id.comment_progressbar)
    private ProgressBar commentPb;
    @ViewInject(R.id.comment_list)
    private SingleLayoutListView listView;
    @ViewInject(R.id.comment_nodata)
    private View nodateView;

    private List<CommentEntity.InfolistBean> commentList = new ArrayList<>();
    private BaoLiaoCommentListAdapter mAdapter;
    private String brokeid;
    private UserInfoEntity userInfoEntity;
    private CommentDialog mDialog;

    /**
     * Starts this screen for the given item id, which initData reads back under the same key.
     */
    public static void intent (Activity activity,String brokeid){
        Intent intent = new Intent();
        intent.putExtra(BROKE_ID,brokeid);
        intent.setClass(activity,BaoLiaoCommentActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.baoliao_comment_infolist;
    }

    @Override
    protected void initView() {
        topTitleTv.setText(R.string.comment_title);
        listView.setCanLoadMore(true);//开启加载更多
        listView.setAutoLoadMore(true);//设置自动加载更多
        listView.setCanRefresh(true);//开启刷新
        mAdapter = new BaoLiaoCommentListAdapter(this);
        listView.setAdapter(mAdapter);
        // The refresh and load-more lambdas read brokeid when they run, so they use the id that
        // initData sets afterwards.
        setStatusBar(true, ContextCompat.getColor(this, R.color.white));

        //刷新
        listView.setOnRefreshListener(() -> presenter.requestRefreshList(brokeid, "0", 10));

        //加载更多
        listView.setOnLoadListener(() -> {
            // Cursor paging: with 10 rows shown, the commentid of row index 9 asks for what
            // follows it. With no rows there is no cursor, so the load-more footer is simply
            // stopped.
            if (mAdapter.getList().size() > 0) {
                String commentid = mAdapter.getList().get(mAdapter.getCount() - 1).getCommentid();
                presenter.requestRefreshList(brokeid, commentid, 10);
            } else {
                listView.onLoadMoreComplete();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            brokeid = intent.getStringExtra(BROKE_ID);
        }
        // Without an intent brokeid stays null and the request is still sent with it.
        presenter.requestRefreshList(brokeid, "0", 10);
    }

    @Override
    public void setPresenter() {
        presenter = new BaoLiaoArticlePresenter();
    }

    @Override
    public void showRefreshList(List<CommentEntity.InfolistBean> list) {
        // Passing an empty message stops the refresh and load-more indicators and updates the
        // empty view without a toast.
        mAdapter.notifyRefresh(list);
        showRefreshNoData("");
    }

    /**
     * 刷新，加载更多失败或加载更多数据为0
     * @param msg 提示信息
     */
    @Override
    public void showRefreshNoData(String msg) {
        commentPb.setVisibility(View.GONE);
        listView.onRefreshComplete();
        listView.onLoadMoreComplete();
        // A toast appears only for a non-empty message.
        if (msg != null && !("").equals(msg)) {
            ToastUtils.showShort(msg);
        }
        commentPb.setVisibility(View.GONE);
        // The empty view depends on what the adapter holds after this call, not on the size of the
        // last result.
        if (mAdapter.getList().size() > 0) {
            nodateView.setVisibility(View.GONE);
        } else {
            nodateView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加，点赞其他的状态
     * @param msg       提示信息
     * @param isRefresh 是否刷新
     */
    @Override
    public void refreshComment(String msg, boolean isRefresh) {
        // The dialog is kept in a field so this success callback can close it.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        RxBus.getInstace().post("评论或者点赞成功",null);
        //添加积分
        CXJifenActivity.submitJFByType("9",brokeid,this);
        ToastUtils.showShort(msg);
        // Only when isRefresh is true does the list reload from the first page.
        if (isRefresh) {
            presenter.requestRefreshList(brokeid, "0", 10);
        }
    }

    /**
     * 写评论点击事件
     *
     * @param view
     */
    public void writeOnClick(View view) {
        // User info is read on every tap, so a change in login state is picked up on the next tap.
        userInfoEntity = new LoginModel().getUserInfo();
        if (userInfoEntity == null) {
            //跳转到登录界面
            LoginWebviewActivity.intentActivity(this, "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE", "登录", "1","");
        } else {
            // A user without a login id cannot comment; null and empty both count as unbound.
            if (userInfoEntity.getLoginid() == null || TextUtils.isEmpty(userInfoEntity.getLoginid())){ //未绑定
                ToastUtils.showShort("此功能需绑定政务网账号");
            }else {
                //已登录,弹出评论框
                mDialog = new CommentDialog(this);
                mDialog.show();
                // Empty text shows the first toast; text that is only whitespace, or a missing
                // item id, shows the second; otherwise the trimmed text is submitted with the
                // user's login id and name.
                mDialog.setListener(content -> {
                    if (!("").equals(content)) {
                        String s = content.trim();
                        if (!("").equals(s)) {
                            if (!TextUtils.isEmpty(brokeid)) {
                                presenter.submitComment(brokeid, userInfoEntity.getLoginid(), userInfoEntity.getName(), s);
                            } else {
                                ToastUtils.showShort(R.string.comment_toast_two);
                            }
                        } else {
                            ToastUtils.showShort(R.string.comment_toast_two);
                        }
                    } else {
                        ToastUtils.showShort(R.string.comment_toast_one);
                    }
                });
            }
        }
    }
}
