package com.eldero.android.product.application.cxproject.baoliao.mvc;

import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.base.comment.mvp.CommentEntity;

import java.util.List;

public class BaoLiaoArticlePresenter extends BasePresenterImp<BaoLiaoArticleContract.View> implements BaoLiaoArticleContract.Presenter {
    private BaoLiaoArticleModel mArticleModel;

    public BaoLiaoArticlePresenter() {
        mArticleModel = new BaoLiaoArticleModel();
    }

    /**
     * 请求列表刷新的数据
     */
    public void requestRefreshList(String brokeid,String commendid, int page) {//最后一条评论的id
        // The last comment id and the page number are passed through unchanged to build the list
        // URL.
        mArticleModel.requestCommentList(brokeid,commendid, page, new BaoLiaoArticleContract.RequestDataCallback() {

            @Override
            public void requestSuccessed(List<CommentEntity.InfolistBean> infoEntities) {
                // Both branches show the list, so an empty result is handed to the view as an
                // empty list rather than as no data. A detached view is skipped.
                if (view == null) {
                    return;
                }
                if (null != infoEntities && infoEntities.size()>0) {
                    view.showRefreshList(infoEntities);
                } else {
                    view.showRefreshList(infoEntities);
                }
            }

            @Override
            public void requestFailed(String msg) {
                if (view != null) {
                    view.showRefreshNoData(msg);
                }
            }
        });
    }

    /**
     * 提交评论
     */
    public void submitComment(String brokeid,String logid,String username, String content) {
        mArticleModel.submitComment(brokeid,logid,username, content, new BaoLiaoArticleContract.CommentSubmitCallBack() {
            @Override
            public void requestSuccess(String autoaudit) {
                // Any autoaudit value other than "true" or "false", including "", leaves the view
                // without a callback, as does a detached view.
                if (view == null) {
                    return;
                }
                if ("true".equals(autoaudit)) {
                    view.refreshComment("评论成功", true);
                } else if ("false".equals(autoaudit)) {
                    view.refreshComment("评论成功，待审核", false);

                }
            }

            @Override
            public void requestFail(String msg) {
                if (view != null) {
                    view.showRefreshNoData(msg);
                }
            }
        });
    }

}
