/*
 * Defines the three interfaces behind a single-article page: the presenter takes a resource id,
 * its model answers through RequestDataCallback, and the view gets either the article with its
 * HTML or a no-data message.
 */
package com.eldero.android.product.base.singleinfo.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;
import com.eldero.android.product.base.article.mvp.ArticleEntity;

/**
 * Contract of a single-article channel page.
 */
public class SingleInfoContract {

    public interface View extends BaseView {

        void showArticle(ArticleEntity articleEntity, String articleHtml);

        void showNoDataView(String message);
    }

    public interface Presenter extends BasePresenter<View> {

        void requestArticle(String resourceid);
    }

    public interface RequestDataCallback {

        void requestSuccessed(ArticleEntity articleEntity, String articleHtml);

        void requestFailed(String message);
    }
}
