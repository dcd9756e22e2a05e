/*
 * Connects the CX information-list screen to CXInfoListModel. Local reads fill the view at once,
 * while refresh and load-more go through the model's asynchronous callbacks. Column requests first
 * sync the column cache over the network and then read it back from the database before showing
 * it.
 */
package com.eldero.android.product.application.cxproject.fuwu.mvp;

import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.base.column.mvp.ColumnContract;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.infolist.mvp.InfoListConstract;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务逻辑层
 */

public class CXInfoListPresenter extends BasePresenterImp<CXInfoListConstract.View> implements CXInfoListConstract.Presenter {

    private CXInfoListModel mInfoListModel;

    public CXInfoListPresenter() {
        this.mInfoListModel = new CXInfoListModel();
    }

    @Override
    public void queryInfoList(String resourceId, int limit, final boolean isBanners) {
        List<InfoListEntity.InfoEntity> infoList = mInfoListModel.queryInfoList(resourceId, limit);
        if (infoList != null && infoList.size() > 0 && view != null) {
            if (isBanners) {
                view.showBannerList(infoList);
            } else {
                view.showLocalList(infoList);
            }
        }
    }

    @Override
    public void queryInfoListBanner(String resourceId, int limit) {
        List<InfoListEntity.InfoEntity> infoList = mInfoListModel.queryInfoList(resourceId, limit);
        if (infoList != null && infoList.size() > 0 && view != null) {
            view.showBannerList(infoList);
        }
    }

    @Override
    public void queryInfoListOthers(String resourceId, int limit) {
        List<InfoListEntity.InfoEntity> infoList = mInfoListModel.queryInfoList(resourceId, limit);
        if (infoList != null && infoList.size() > 0 && view != null) {
            view.showLocalList(infoList);
        }
    }

    @Override
    public void requestRefresh(String resourceId, int page, final boolean isBanner) {
        // Type 1 makes the model replace the cached items before they reach the view. A failure
        // shows the refresh error. A rise in the item count shows a message such as "有5条数据更新".
        mInfoListModel.requestInfoList(resourceId, "", "", "", 1, page, new InfoListConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<InfoListEntity.InfoEntity> list) {
                if (view != null) {
                    if (isBanner) {
                        view.showBannerList(list);
                    } else {
                        view.showRefreshList(list);
                    }
                }
            }

            @Override
            public void requestDetailSuccess(InfoListEntity.InfoEntity info) {

            }

            @Override
            public void requestFailed(String message) {
                if (view != null) {
                    view.showRefreshError();
                }
            }

            @Override
            public void getNewsNum(String message) {
                // Like the others, this callback checks whether the view is still attached.
                if (view != null) {
                    view.showTopMessage("有" + message + "条数据更新");
                }
            }
        });
    }

    @Override
    public void requestMore(String resourceId, String topId, String orderId, String time, int type, int page) {
        // Sends type 2, so the model hands results back without touching the cache. Count updates
        // are not shown while paging.
        mInfoListModel.requestInfoList(resourceId, topId, orderId, time, 2, page, new InfoListConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<InfoListEntity.InfoEntity> list) {
                if (view != null) {
                    view.showMoreInfoList(list);
                }
            }

            @Override
            public void requestDetailSuccess(InfoListEntity.InfoEntity info) {

            }

            @Override
            public void requestFailed(String message) {
                if (view != null) {
                    view.showMoreError();
                }
            }

            @Override
            public void getNewsNum(String message) {

            }
        });
    }

    @Override
    public void requestColUrl(final String id) {

        // The list delivered on success is not used. After the model has synced the cache,
        // getColInfo reloads the columns whose parid is id. A network error shows an empty column
        // list.
        mInfoListModel.requestCates(id, new CXInfoListConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<InfoListEntity.InfoEntity> list) {

            }

            @Override
            public void requestDetailSuccess(InfoListEntity.InfoEntity info) {

            }

            @Override
            public void requestFailed(String message) {
                if (view != null) {
                    view.noShowColumnList(new ArrayList<ColumnEntity.ResourceEntity>());
                }
            }

            @Override
            public void getNewsNum(String message) {

            }

            @Override
            public void requestSuccessedcolum(List<ColumnEntity.ResourceEntity> list) {

                getColInfo(id);
            }
        });
    }

    @Override
    public void getColInfo(String parid) {
        // Runs synchronously. An empty cache passes a new empty list to noShowColumnList.
        mInfoListModel.queryCates(parid, new ColumnContract.GetDataCallback() {
            @Override
            public void onDataLoaded(List<ColumnEntity.ResourceEntity> list) {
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

    @Override
    public void getpaircolInfo(String channelid, final String type) {
        // type is passed to the model, which does not use it, and then to the view with the
        // result. Only onpaircol acts, so an empty or failed query leaves the view unchanged.
        mInfoListModel.queryAllcol2(channelid, type, new CXInfoListConstract.GetDataCallback() {

            @Override
            public void onHotLoaded(List<ColumnEntity.ResourceEntity> list) {
            }

            @Override
            public void onDataLoaded(List<InfoListEntity.InfoEntity> list) {
            }

            @Override
            public void onDataNotAvailable() {
            }

            @Override
            public void onpaircol(List<ColumnEntity.ResourceEntity> list) {
                view.showparidColumnList(list, type);
            }
        });
    }
}
