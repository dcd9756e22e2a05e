/*
 * Loads the more-services columns. requestColUrl asks the model for the column list and, on
 * success, getColInfo reads the cached children of that id and passes them to the view.
 */
package com.eldero.android.product.application.cxproject.fuwu.mvp;

import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.base.column.mvp.ColumnContract;
import com.eldero.android.product.base.column.mvp.ColumnEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务逻辑层
 */

public class MoreFuwuPresenter extends BasePresenterImp<MoreFuwuConstract.View> implements MoreFuwuConstract.Presenter {

    private MoreFuwuModel mInfoListModel;

    public MoreFuwuPresenter() {
        this.mInfoListModel = new MoreFuwuModel();
    }




    @Override
    public void requestColUrl(final String id) {

        // The returned list is not used. On failure nothing is called, so the view gets no call in
        // that case.
        mInfoListModel.requestCates(id, new MoreFuwuConstract.RequestDataCallback() {

            @Override
            public void requestSuccessed(List<ColumnEntity.ResourceEntity> list) {
                getColInfo(id);
            }

            @Override
            public void requestFailed(String message) {

            }
        });

    }

    @Override
    public void getColInfo(String parid) {
        mInfoListModel.queryCates(parid, new ColumnContract.GetDataCallback() {
            @Override
            public void onDataLoaded(List<ColumnEntity.ResourceEntity> list) {
                // The view may already be detached when the call happens, so it is checked first.
                if (view != null) {
                    view.showColumnList(list);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (view != null) {
                    view.noShowColumnList(new ArrayList<ColumnEntity.ResourceEntity>());
                }
            }
        });
    }
}
