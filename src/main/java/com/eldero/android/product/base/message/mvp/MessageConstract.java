/*
 * Declares the push-message screen, its presenter's requests and the callbacks of the data layer;
 * refresh and more each have a success path and an error path on the view.
 */
package com.eldero.android.product.base.message.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import java.util.List;

/**
 * Contract of the push-message list: the stored messages, the newest from the server, older pages.
 */
public class MessageConstract {

    public interface View extends BaseView {

        void showRefreshList(List<InfoListEntity.InfoEntity> list);

        void showMoreInfoList(List<InfoListEntity.InfoEntity> list);

        void showRefreshError();

        void showMoreError();
    }

    public interface Presenter extends BasePresenter<View> {

        /**
         * Reads the stored messages, which MessagePresenter passes to showRefreshList as it does a
         * refresh.
         */
        void queryInfoList();

        void requestRefresh();

        /**
         * Time of the oldest message shown; the page before it is asked for.
         */
        void requestMore(String time);
    }

    public interface GetDataCallback {

        void onDataLoaded(List<InfoListEntity.InfoEntity> list);
    }

    public interface RequestDataCallback {

        void requestSuccessed(List<InfoListEntity.InfoEntity> list);

        void requestFailed(String msg);
    }
}
