package com.eldero.android.product.application.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;

import java.util.List;

/**
 * Contract of the feedback screen: send a message, and the user's earlier messages page by page.
 */
public class OpinionConstract {

    public interface View extends BaseView {

        void showRefresh(List<OpinionEntity> list);

        void showMore(List<OpinionEntity> list);

        void showRefreshError();

        void showMoreError();

        void toastSuccessed(String msg);

        void toastFailed(String msg);
    }

    public interface Presenter extends BasePresenter<View> {

        void requestRefresh();

        void requestMore(String publishTime);

        void uploadFeed(String content, String contact);
    }

    public interface RequestCallback {

        void requestSuccessed(String message);

        void requestSuccessed(List<OpinionEntity> list);

        void requestFailed(String msg);
    }
}
