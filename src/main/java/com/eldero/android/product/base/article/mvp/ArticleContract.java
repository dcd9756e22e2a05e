/*
 * Declares the contract between the article screen and its presenter. The Presenter takes requests
 * for the item, the article, recommendations, the comment list, counts and favourites. The View
 * receives each result or a no-data message. RequestDataCallback carries the article model's
 * answer back to the presenter as an entity plus two finished HTML pages.
 */
package com.eldero.android.product.base.article.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;
import com.eldero.android.product.base.comment.mvp.CommentEntity;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import java.util.List;

/**
 * Contract of the article screen: the article page, its comments, counts, recommendations and
 * favourites.
 */
public class ArticleContract {

    public interface View extends BaseView {

        /**
         * contentStr is the day page and contentStrnight the night page; both are full HTML
         * documents built from result.
         */
        void showArticle(ArticleEntity result, String contentStr, String contentStrnight);

        /**
         * Receives the local favourite state after a query, an add or a delete.
         */
        void showCollectBtn(boolean isCollection);

        void showCommentNum(String total);

        void showNoDataView(String msg);

        /**
         * Receives the item fetched by requestInfoDetail; requestArticle needs such an item to
         * look the article up.
         */
        void setInfoDetail(InfoListEntity.InfoEntity result);

        void showRefreshList(List<CommentEntity.InfolistBean> infolist);

        void showRefreshNoData(String msg);

        /**
         * Receives only the type value the server accepted in requestsoucang; a refused or failed
         * call never reaches it.
         */
        void showshoucang(String id);

        void showtuijian(List<InfoListEntity.InfoEntity> infos);
    }

    public interface Presenter extends BasePresenter<View> {

        void requestInfoDetail(String resourceId, String loginId);

        void requestArticle(InfoListEntity.InfoEntity infoEntity, String loginId);

        void requesttuijian(String infoId);

        void requestRefreshList(String titleId, String resourceId, String ctype);

        void requestNum(String titleId, String resourceId, int type);

        void queryIsCollection(String infoId);

        void collectInfo(InfoListEntity.InfoEntity infoEntity);

        void cancleCollection(String infoId);

        /** type "1" keeps the article for the user on the server, "2" drops it. */
        void requestsoucang(String infoId, String loginId, String type);
    }

    public interface RequestDataCallback {

        void requestSuccessed(ArticleEntity entity, String contentStr, String contentStrnight);

        void requestFailed(String msg);
    }
}
