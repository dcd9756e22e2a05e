/*
 * Declares the comment screen contract. The View receives first pages, further pages, their empty
 * states, the result of posting a comment and a like at a list position. The Presenter takes the
 * matching requests. RequestDataCallback returns page lists or the post result from the model.
 */
package com.eldero.android.product.base.comment.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;

import java.util.List;

/**
 * Contract of the comment screen: the comment pages, a new comment and likes.
 */
public class CommentConstract {

    public interface View extends BaseView {

        void showRefreshList(List<CommentEntity.InfolistBean> list);

        void showMoreList(List<CommentEntity.InfolistBean> list);

        void showRefreshNoData(String msg);

        void showMoreNoData(String msg);

        void refreshComment(String msg, boolean isRefresh);

        void refreshParise(int position);

        void showFailedToast(String msg);
    }

    public interface Presenter extends BasePresenter<View> {

        void requestRefreshList(String titleid, String resourceid, String ctype);

        void requestMoreList(String titleid, String resourceid, String commentid, String ctype);

        void submitCommnet(String titleid, String resourceid, String content, String address, String ctype);

        void requestParise(String titleid, String resourceid, int type, int position);
    }

    public interface RequestDataCallback {

        /**
         * The page answer; ArticlePresenter also uses it for the first comment page shown under an
         * article.
         */
        void requestSuccessed(List<CommentEntity.InfolistBean> list);

        /** A comment was taken; autoaudit "true" means it shows at once. */
        void requestSuccessed(String autoaudit);

        void requestFailed(String msg);
    }
}
