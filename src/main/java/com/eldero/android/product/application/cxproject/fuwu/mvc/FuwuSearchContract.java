/*
 * Defines the keyword search for the service catalogue in three roles. The presenter accepts a
 * keyword, the model answers through RequestDataCallback, and the presenter forwards the outcome
 * to the view as either a result list or a no-data state.
 */
package com.eldero.android.product.application.cxproject.fuwu.mvc;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;

import java.util.List;

/**
 * 功能：服务超市搜索结果
 */
public class FuwuSearchContract {

    public interface View extends BaseView {

        void showFuwuSearchList(List<FuWuChaoshiEntity> list);

        /**
         * FuwuSearchPresenter passes the failure text straight through, and the model in this
         * package always supplies null.
         */
        void showRefreshNoData(String content);


    }

    public interface Presenter extends BasePresenter<View> {

        void requestRefreshList(String keyword);


    }

    public interface RequestDataCallback {

        /**
         * Receives the flattened list, which is non-empty on every call made by FuwuSearchModel.
         */
        void requestSuccessed(List<FuWuChaoshiEntity> list);

        /**
         * Called with null for a network error, bad JSON or an empty result alike, so the cases
         * cannot be told apart here.
         */
        void requestFailed(String str);

    }

}
