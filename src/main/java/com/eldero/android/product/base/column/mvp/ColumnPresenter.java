/*
 * Loads a channel's columns from the local table through ColumnModel, or from the server, and
 * routes them to the view. A successful server refresh is followed by a reread of the table
 * through getAllcolInfo with the same filter. Hidden columns (isShow "0") go to noShowColumnList,
 * which receives an empty list when none exist. Other filters show the no-data view instead.
 * Visibility and order edits are written to the model without updating the view.
 */
package com.eldero.android.product.base.column.mvp;

import com.eldero.android.platform.base.BasePresenterImp;

import java.util.ArrayList;
import java.util.List;

/**
 * Columns of a channel from the local table (isShow "1" shown, "0" hidden, "" all), refreshed from
 * the server; sub-columns of a column; and the user's changes to which columns show and in what order.
 */
public class ColumnPresenter extends BasePresenterImp<ColumnContract.View> implements ColumnContract.Presenter {

    private final ColumnModel mColumnModel = new ColumnModel();

    @Override
    public void getAllcolInfo(String channelid, final String isShow) {
        mColumnModel.queryAllcol(channelid, isShow, new ColumnContract.GetDataCallback() {
            @Override
            public void onDataLoaded(List<ColumnEntity.ResourceEntity> columnList) {
                if (view == null) {
                    return;
                }
                // For example, isShow "0" fills the hidden grid, while "1" or "" fills the main
                // list.
                if ("0".equals(isShow)) {
                    view.noShowColumnList(columnList);
                } else {
                    view.showColumnList(columnList);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (view == null) {
                    return;
                }
                if ("0".equals(isShow)) {
                    view.noShowColumnList(new ArrayList<>());
                } else {
                    view.showNodataView();
                }
            }
        });
    }

    @Override
    public void getFatherColInfo(String parid) {
        // A synchronous lookup; a null list leaves the view unchanged.
        List<ColumnEntity.ResourceEntity> list = mColumnModel.getFatherColInfo(parid);
        if (list != null && view != null) {
            view.showColumnList(list);
        }
    }

    @Override
    public void getColInfo(String parid) {
        mColumnModel.queryCates(parid, new ColumnContract.GetDataCallback() {
            @Override
            public void onDataLoaded(List<ColumnEntity.ResourceEntity> columnList) {
                // An empty or null answer is ignored so the current list stays, and a missing
                // answer is ignored too.
                if (view != null && columnList != null && columnList.size() > 0) {
                    view.showColumnList(columnList);
                }
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    /** New columns from the server are stored by the model, then shown from the table. */
    @Override
    public void requestAllcolUrl(final String channelid, final String flag) {
        mColumnModel.requestAllcol(channelid, new ColumnContract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<ColumnEntity.ResourceEntity> columnList) {
                // flag is the isShow filter for the reread; the list returned by the server is not
                // passed on.
                getAllcolInfo(channelid, flag);
            }

            @Override
            public void requestFailed(String msg) {
            }
        });
    }

    @Override
    public void requestColUrl(String channelid) {
        mColumnModel.requestCates(channelid, new ColumnContract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<ColumnEntity.ResourceEntity> columnList) {
                // Same rule as the local query: only a non-empty list replaces what is shown, and
                // failures are silent.
                if (view != null && columnList != null && columnList.size() > 0) {
                    view.showColumnList(columnList);
                }
            }

            @Override
            public void requestFailed(String msg) {
            }
        });
    }

    @Override
    public void updateIsShow(ColumnEntity.ResourceEntity entity, String channelId) {
        mColumnModel.updateIsShow(entity, channelId);
    }

    @Override
    public void updateOrderId(List<ColumnEntity.ResourceEntity> list, String channelId) {
        mColumnModel.updateOrderId(list, channelId);
    }

    /** Card columns of a card channel: requested as the sub-columns of that column. */
    @Override
    public void requestCardColUrl(String url, String times, String style) {
        // times and style are unused; url goes to requestColUrl as the channel id.
        requestColUrl(url);
    }
}
