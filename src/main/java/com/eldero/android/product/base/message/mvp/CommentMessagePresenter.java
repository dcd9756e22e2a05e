/*
 * Forwards a comment-message page request to MessageBlf and turns its callbacks into calls on the
 * attached view.
 */
package com.eldero.android.product.base.message.mvp;

import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.base.comment.mvp.CommentEntity;

import java.util.List;

public class CommentMessagePresenter extends BasePresenterImp<CommentMessageConstract.View> implements CommentMessageConstract.Presenter {
    private MessageBlf messageBlf;

    public CommentMessagePresenter() {
        // Each presenter creates its own MessageBlf, which opens its database handle in its
        // constructor.
        this.messageBlf = new MessageBlf();
    }

    @Override
    public void requestCommentMsgList(String logint, Integer page) {
        messageBlf.getCommentMsgList(logint, page, new CommentMessageConstract.RequestDataCallbacks() {
            @Override
            public void onCommentMsgSuccess(List<CommentEntity.InfolistBean> infoList) {
                // The inherited view is dereferenced when the response arrives, so it must still
                // be attached at that point.
                view.showCommentMsgListSuccess(infoList);
            }

            @Override
            public void onCommentMsgFail() {
                view.showCommentMsgListFail();
            }
        });
    }
}
