/*
 * Declares the contract of the more-services column screen. The presenter requests and reads
 * columns, the view shows or clears them, and two callbacks carry results out of the model.
 */
package com.eldero.android.product.application.cxproject.fuwu.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import java.util.List;

/**
 * 契约
 */

public class MoreFuwuConstract {

    public interface Presenter extends BasePresenter<View> {

        void requestColUrl(String id);

        void getColInfo(String parid);
    }

    public interface View extends BaseView {

        void showColumnList(List<ColumnEntity.ResourceEntity> list);

        void noShowColumnList(List<ColumnEntity.ResourceEntity> list);
    }

    public interface GetDataCallback {

        void onDataLoaded(List<InfoListEntity.InfoEntity> list);

        void onDataNotAvailable();
    }


    /**
     * Carries the parsed columns of a request, or a message when it fails.
     */
    public interface RequestDataCallback {

        void requestSuccessed(List<ColumnEntity.ResourceEntity> list);

        void requestFailed(String message);

    }

}
