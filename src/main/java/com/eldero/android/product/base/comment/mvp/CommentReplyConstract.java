/*
 * Declares the reply screen's contract: the View the presenter drives, the Presenter the screen
 * calls, and the RequestCallback through which CommentModel reports.
 */
package com.eldero.android.product.base.comment.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;

import java.util.List;

public class CommentReplyConstract {
    public interface View extends BaseView {
        void success(List<CommentEntity.InfolistBean> json);

        void fail(String json);

        void submitsuccess(String json);
    }

    public interface Presenter extends BasePresenter<View> {
        void requestCommentReplyList(String commentid,
                                     Integer pagenum);

        void submitCoommentContent(String loginid,
                                   String commentid,
                                   String content,
                                   String address

        );
    }

    /**
     * One callback type serves both fetching and posting replies. The fetch path calls only
     * OnRequestSuccessCallback and OnRequestFailCallback; the post path calls only
     * OnSubMitSuccessCallback and OnRequestFailCallback.
     */
    public interface RequestCallback {
        void OnRequestSuccessCallback(List<CommentEntity.InfolistBean> json);

        void OnRequestFailCallback(String json);

        void OnSubMitSuccessCallback(String json);
    }
}
