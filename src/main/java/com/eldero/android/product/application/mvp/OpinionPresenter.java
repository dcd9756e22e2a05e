package com.eldero.android.product.application.mvp;

import com.eldero.android.platform.base.BasePresenterImp;

import java.util.List;

/**
 * Feedback: the newest messages (type 1), older ones before the last shown (type 2), and sending.
 */
public class OpinionPresenter extends BasePresenterImp<OpinionConstract.View> implements OpinionConstract.Presenter {
    private final OpinionModel model = new OpinionModel();

    @Override
    public void requestRefresh() {
        model.requestList("", 1, new OpinionConstract.RequestCallback() {
            @Override
            public void requestSuccessed(String message) {
            }

            @Override
            public void requestSuccessed(List<OpinionEntity> list) {
                if (view != null) {
                    view.showRefresh(list);
                }
            }

            @Override
            public void requestFailed(String msg) {
                if (view != null) {
                    view.showRefreshError();
                }
            }
        });
    }

    @Override
    public void requestMore(String publishTime) {
        model.requestList(publishTime, 2, new OpinionConstract.RequestCallback() {
            @Override
            public void requestSuccessed(String message) {
            }

            @Override
            public void requestSuccessed(List<OpinionEntity> list) {
                if (view != null) {
                    view.showMore(list);
                }
            }

            @Override
            public void requestFailed(String msg) {
                if (view != null) {
                    view.showMoreError();
                }
            }
        });
    }

    @Override
    public void uploadFeed(String content, String contact) {
        model.requestUploadfeed(content, contact, new OpinionConstract.RequestCallback() {
            @Override
            public void requestSuccessed(String message) {
                if (view != null) {
                    view.toastSuccessed(message);
                }
            }

            @Override
            public void requestSuccessed(List<OpinionEntity> list) {
            }

            @Override
            public void requestFailed(String msg) {
                if (view != null) {
                    view.toastFailed(msg);
                }
            }
        });
    }
}
