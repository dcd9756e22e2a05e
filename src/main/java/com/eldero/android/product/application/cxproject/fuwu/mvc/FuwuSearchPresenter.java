/*
 * Connects the service-catalogue search view to FuwuSearchModel. A refresh request passes the
 * keyword to the model and routes the asynchronous result to the view, either as a list or as the
 * no-data state.
 */
package com.eldero.android.product.application.cxproject.fuwu.mvc;

import com.eldero.android.platform.base.BasePresenterImp;

import java.util.List;

/**
 * 功能：服务超市搜索presenter
 */

public class FuwuSearchPresenter extends BasePresenterImp<FuwuSearchContract.View>
        implements FuwuSearchContract.Presenter {
    /**
     * One model per presenter, created with the presenter. Its database handle is therefore
     * acquired at construction.
     */
    private FuwuSearchModel fuwuSearchModel = new FuwuSearchModel();

    @Override
    public void requestRefreshList(String keyword) {
        // Every call starts a new request. Overlapping calls each deliver their own result, in
        // whatever order the responses arrive.
        fuwuSearchModel.requestFuwuSearchList(keyword, new FuwuSearchContract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<FuWuChaoshiEntity> list) {
                // Runs from the HTTP callback; a detached view is skipped.
                if (view != null) {
                    view.showFuwuSearchList(list);
                }
            }

            @Override
            public void requestFailed(String content) {
                // Failure text is forwarded unchanged, which is null for every failure the model
                // reports.
                if (view != null) {
                    view.showRefreshNoData(content);
                }
            }
        });
    }
}
