/*
 * Forwards reply-list and reply-submit requests to one CommentModel and passes the results on to
 * the View. Each request gets its own anonymous callback, and the callback methods its model path
 * never calls are left empty.
 */
package com.eldero.android.product.base.comment.mvp;

import com.eldero.android.platform.base.BasePresenterImp;

import java.util.List;

public class CommentReplyPresenter extends BasePresenterImp<CommentReplyConstract.View>
        implements CommentReplyConstract.Presenter {

    private CommentModel commentModel = new CommentModel();

    @Override
    public void requestCommentReplyList(String commentid, Integer pagenum) {
        commentModel.getCommentReportList(commentid, pagenum, new CommentReplyConstract.RequestCallback() {
            @Override
            public void OnRequestSuccessCallback(List<CommentEntity.InfolistBean> json) {
                // The list may be empty when the "reply" array is missing, because
                // parseCommentList returns an empty list in that case.
                view.success(json);
            }

            @Override
            public void OnRequestFailCallback(String json) {
                view.fail(json);
            }

            @Override
            public void OnSubMitSuccessCallback(String json) {
            }
        });
    }

    @Override
    public void submitCoommentContent(String logind, String commentid, String content, String address) {
        commentModel.submitReportContent(logind, commentid, content, address, new CommentReplyConstract.RequestCallback() {
            @Override
            public void OnRequestSuccessCallback(List<CommentEntity.InfolistBean> json) {

            }

            // Submit failures go to the same View.fail as list failures, so only the message text
            // lets the view tell them apart.
            @Override
            public void OnRequestFailCallback(String json) {
                view.fail(json);
            }

            @Override
            public void OnSubMitSuccessCallback(String json) {
                view.submitsuccess(json);
            }
        });
    }
}
