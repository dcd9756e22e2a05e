/*
 * Declares the view, presenter and callback interfaces through which the column layers talk to
 * each other. ColumnModel reports its synchronous database queries through GetDataCallback and its
 * network refreshes through RequestDataCallback.
 */
package com.eldero.android.product.base.column.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;

import java.util.List;

public class ColumnContract {

    public interface View extends BaseView {

        void showColumnList(List<ColumnEntity.ResourceEntity> columnList);

        void noShowColumnList(List<ColumnEntity.ResourceEntity> columnList);

        void showNodataView();

    }

    public interface Presenter extends BasePresenter<ColumnContract.View> {

        void getAllcolInfo(String channelid, String isShow);

        void getFatherColInfo(String parid);

        void getColInfo(String parid);

        void requestAllcolUrl(String channelid, String flag);

        void requestColUrl(String channelid);

        void updateIsShow(ColumnEntity.ResourceEntity entity, String channelId);

        void updateOrderId(List<ColumnEntity.ResourceEntity> list, String channelId);

        void requestCardColUrl(String url, String times, String style);

    }

    /**
     * onDataLoaded receives rows ordered by orderid. queryAllcol calls onDataNotAvailable when its
     * query finds nothing.
     */
    public interface GetDataCallback {

        void onDataLoaded(List<ColumnEntity.ResourceEntity> columnList);

        void onDataNotAvailable();

    }

    /**
     * requestFailed receives a fixed message when the HTTP request errors. requestSuccessed
     * receives the freshly parsed rows.
     */
    public interface RequestDataCallback {

        void requestSuccessed(List<ColumnEntity.ResourceEntity> columnList);

        void requestFailed(String msg);

    }

    public interface RequestMoreVideoDataCallback {

        void requestMoreVideoSuccessed(List<ColumnEntity.ResourceEntity> videoList);

        void requestVideoFailed(String msg);

    }

}
