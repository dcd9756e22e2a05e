/*
 * Forwards an article request to its own SingleInfoModel and turns the model's answer into one
 * view call: success shows the article and its HTML, and failure shows the no-data view with the
 * model's message.
 */
package com.eldero.android.product.base.singleinfo.mvp;

import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.base.article.mvp.ArticleEntity;

/**
 * Loads the one article of a channel (SingleInfoModel) into its page.
 */
public class SingleInfoPresenter extends BasePresenterImp<SingleInfoContract.View> implements SingleInfoContract.Presenter {
    private final SingleInfoModel model = new SingleInfoModel();

    @Override
    public void requestArticle(String resourceid) {
        model.requestArticle(resourceid, new SingleInfoContract.RequestDataCallback() {
            @Override
            public void requestSuccessed(ArticleEntity articleEntity, String articleHtml) {
                // The view can be null by the time the answer arrives, so both callbacks check it
                // before drawing.
                if (view != null) {
                    view.showArticle(articleEntity, articleHtml);
                }
            }

            @Override
            public void requestFailed(String message) {
                if (view != null) {
                    view.showNoDataView(message);
                }
            }
        });
    }
}
