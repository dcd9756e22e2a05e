/*
 * Forwards each screen request to a model and routes the answer to the view. The item comes by id
 * through InfoListModel, the article through ArticleModel, the first comment page through
 * CommentModel and the counts through PariseModel. Each network callback checks view for null
 * before using it. Local favourites go through FavoriteModel synchronously and update the button
 * in the same call. The server favourite reaches the view only when accepted.
 */
package com.eldero.android.product.base.article.mvp;

import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.base.comment.mvp.CommentConstract;
import com.eldero.android.product.base.comment.mvp.CommentEntity;
import com.eldero.android.product.base.comment.mvp.CommentModel;
import com.eldero.android.product.base.favorite.mvp.FavoriteModel;
import com.eldero.android.product.base.infolist.mvp.InfoListConstract;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.base.infolist.mvp.InfoListModel;
import com.eldero.android.product.base.praise.PariseModel;
import com.eldero.android.product.base.praise.PariseNumEntity;
import com.eldero.android.product.base.praise.PariseRequestCallback;

import java.util.List;

/**
 * The article screen's data: the item (when only its id came, as from a push), the article page,
 * the first comments and the counts, the recommendations, and the local and server favourites.
 */
public class ArticlePresenter extends BasePresenterImp<ArticleContract.View> implements ArticleContract.Presenter {
    private final ArticleModel mArticleModel = new ArticleModel();
    private final CommentModel mCommentModel = new CommentModel();
    private final FavoriteModel mFavoriteModel = new FavoriteModel();

    @Override
    public void requestInfoDetail(String resourceId, String loginId) {
        // The second argument is passed as an empty string. Only requestDetailSuccess and
        // requestFailed reach the view; the list and count callbacks are left empty.
        new InfoListModel().requestInfoDetail(resourceId, "", loginId, new InfoListConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<InfoListEntity.InfoEntity> list) {
            }

            @Override
            public void requestDetailSuccess(InfoListEntity.InfoEntity infoEntity) {
                if (view != null) {
                    view.setInfoDetail(infoEntity);
                }
            }

            @Override
            public void requestFailed(String msg) {
                if (view != null) {
                    view.showNoDataView(msg);
                }
            }

            @Override
            public void getNewsNum(String num) {
            }
        });
    }

    @Override
    public void requestArticle(InfoListEntity.InfoEntity infoEntity, String loginId) {
        // The article is looked up with the item's info id as titleId, together with its resource
        // id.
        mArticleModel.requestArticle(infoEntity.getInfoId(), infoEntity.getResourceId(), loginId, new ArticleContract.RequestDataCallback() {
            @Override
            public void requestSuccessed(ArticleEntity entity, String contentStr, String contentStrnight) {
                if (view != null) {
                    view.showArticle(entity, contentStr, contentStrnight);
                }
            }

            @Override
            public void requestFailed(String msg) {
                if (view != null) {
                    view.showNoDataView(msg);
                }
            }
        });
    }

    @Override
    public void requesttuijian(String infoId) {
        mArticleModel.requesttuijian(infoId, infos -> {
            if (view != null) {
                view.showtuijian(infos);
            }
        });
    }

    @Override
    public void requestRefreshList(String titleId, String resourceId, String ctype) {
        // Called with fixed "0" and 0, so every refresh asks for the same starting page; the
        // autoaudit callback is unused here.
        mCommentModel.requestCommentList(titleId, resourceId, "0", ctype, 0, new CommentConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<CommentEntity.InfolistBean> list) {
                if (view != null) {
                    view.showRefreshList(list);
                }
            }

            @Override
            public void requestSuccessed(String autoaudit) {
            }

            @Override
            public void requestFailed(String msg) {
                if (view != null) {
                    view.showRefreshNoData(msg);
                }
            }
        });
    }

    @Override
    public void requestNum(String titleId, String resourceId, int type) {
        // Only the comment count reaches the view; a failure leaves whatever count was shown
        // before.
        new PariseModel().requestNum(titleId, resourceId, type, new PariseRequestCallback() {
            @Override
            public void requestSuccessed(PariseNumEntity pariseNumEntity) {
                if (view != null) {
                    view.showCommentNum(pariseNumEntity.getCommentnum());
                }
            }

            @Override
            public void requestSuccessed() {
            }

            @Override
            public void requestFailed(String msg) {
            }
        });
    }

    @Override
    public void queryIsCollection(String infoId) {
        // The local favourite table answers directly, and the button updates within this call.
        view.showCollectBtn(mFavoriteModel.isCollection(infoId));
    }

    @Override
    public void collectInfo(InfoListEntity.InfoEntity infoEntity) {
        // The button is set from the action taken, not from reading the table back after the
        // insert.
        mFavoriteModel.insertCollection(infoEntity);
        view.showCollectBtn(true);
    }

    @Override
    public void cancleCollection(String infoId) {
        mFavoriteModel.deleteCollection(infoId);
        view.showCollectBtn(false);
    }

    @Override
    public void requestsoucang(String infoId, String loginId, String type) {
        // A null result means the server refused or the request failed, and it is dropped without
        // notice.
        mArticleModel.requestsoucang(infoId, loginId, type, result -> {
            if (view != null && result != null) {
                view.showshoucang(result);
            }
        });
    }
}
