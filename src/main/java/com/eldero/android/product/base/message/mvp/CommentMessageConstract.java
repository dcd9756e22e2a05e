/*
 * Declares the contract for loading a user's comment messages: a presenter that takes a login id
 * and a page, a view that receives the parsed list or a failure, and two callback shapes that the
 * data layer uses to hand results back.
 */
package com.eldero.android.product.base.message.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;
import com.eldero.android.product.base.comment.mvp.CommentEntity;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import java.util.List;

public class CommentMessageConstract {

    public interface Presenter extends BasePresenter<View> {
        /**
         * The page is boxed and may be null, and it is passed through unchanged to the URL
         * builder.
         */
        void requestCommentMsgList(String logint, Integer page);
    }

    public interface View extends BaseView {
        void showCommentMsgListSuccess(List<CommentEntity.InfolistBean> infoList);

        void showCommentMsgListFail();
    }

    public interface RequestDataCallbacks {
        void onCommentMsgSuccess(List<CommentEntity.InfolistBean> infoList);

        void onCommentMsgFail();
    }

    public interface GetDataCallback {
        void onDataLoaded(List<InfoListEntity.InfoEntity> infoList);

        void onDataNotAvailable();
    }


}
