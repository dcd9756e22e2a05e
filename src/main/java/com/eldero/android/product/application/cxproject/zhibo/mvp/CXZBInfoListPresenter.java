/*
 * Turns the view's list and column requests into calls on one CXZBInfoListModel made in the
 * constructor, and sends each result back to the inherited view field. queryInfoList shows stored
 * rows, requestRefresh loads them again from the network and requestMore fetches a further page.
 * For stored and refreshed data, isBanner picks the banner strip over the list. Columns take two
 * steps: requestColUrl fetches categories and, on success, getColInfo reads them back for display,
 * while getpaircolInfo and gethotColInfo pass their lists straight to the view.
 */
package com.eldero.android.product.application.cxproject.zhibo.mvp;

import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.application.cxproject.fuwu.mvp.CXInfoListConstract;
import com.eldero.android.product.base.column.mvp.ColumnContract;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.infolist.mvp.InfoListConstract;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import java.util.List;

/**
 * Presenter for an info list that can show either a banner strip or a normal list, fed from local
 * data first and then from the network. Every view call except the paired columns and the hot
 * columns checks that a view is attached.
 */
public class CXZBInfoListPresenter extends BasePresenterImp<CXZBInfoListConstract.View> implements CXZBInfoListConstract.Presenter {

    /**
     * One model instance is shared by every method, so all requests go through the same object for
     * the presenter's whole life.
     */
    private CXZBInfoListModel mInfoListModel;

    public CXZBInfoListPresenter() {
        mInfoListModel = new CXZBInfoListModel();
    }

    @Override
    public void queryInfoList(String resourceId, int number, boolean isBanner) {
        // A null or empty stored result leaves the view untouched, so the screen shows nothing
        // from this call rather than an empty list.
        List<InfoListEntity.InfoEntity> localBeans = mInfoListModel.queryInfoList(resourceId, number);
        if (null != localBeans && localBeans.size() > 0 && null != view) {
            // The banner strip gets the same stored rows the list would get; only the view method
            // differs.
            if (isBanner) {
                view.showBannerList(localBeans);
            } else {
                view.showLocalList(localBeans);
            }
        }
    }

    @Override
    public void requestRefresh(String resourceId, int number, final boolean isBanner) {
        // The 1 here, against the 2 that requestMore passes with its real cursor values, marks
        // this as the refresh kind of request, so the three cursor strings are left empty.
        mInfoListModel.requestInfoList(resourceId, "", "", "", 1, number, new InfoListConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<InfoListEntity.InfoEntity> infoList) {
                if (null != view) {
                    // A refresh replaces the banner strip outright, while list rows go to
                    // showRefreshList, which is separate from the showLocalList used for stored
                    // rows.
                    if (isBanner) {
                        view.showBannerList(infoList);
                    } else {
                        view.showRefreshList(infoList);

                    }
                }
            }

            // Detail results are ignored on a list refresh.
            @Override
            public void requestDetailSuccess(InfoListEntity.InfoEntity info) {

            }

            // Every error code leads to the same refresh error, and the code itself is not passed
            // on.
            @Override
            public void requestFailed(String errocode) {
                if (null != view) {
                    view.showRefreshError();
                }
            }

            @Override
            public void getNewsNum(String size) {
                // A count arriving after the view is detached is dropped. A size of "5" shows "有5条数据更新".
                if (null != view) {
                    view.showTopMessage("有" + size + "条数据更新");
                }
            }
        });
    }

    /**
     * Works like the three-argument queryInfoList, except that the list branch also hands pub to
     * showLocalList; the banner branch ignores pub.
     */
    @Override
    public void queryInfoList(String resourceId, int number, boolean isBanner, String pub) {
        List<InfoListEntity.InfoEntity> localBeans = mInfoListModel.queryInfoList(resourceId, number);
        if (null != localBeans && localBeans.size() > 0 && null != view) {
            if (isBanner) {
                view.showBannerList(localBeans);
            } else {
                view.showLocalList(localBeans, pub);
            }
        }
    }

    /**
     * Mirrors the three-argument requestRefresh but forwards pub to showRefreshList; banner
     * results, failures and update counts are handled the same way.
     */
    @Override
    public void requestRefresh(String resourceId, int number, final boolean isBanner, final String pub) {
        mInfoListModel.requestInfoList(resourceId, "", "", "", 1, number, new InfoListConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<InfoListEntity.InfoEntity> infoList) {
                if (null != view) {
                    if (isBanner) {
                        view.showBannerList(infoList);
                    } else {
                        view.showRefreshList(infoList, pub);

                    }
                }
            }

            @Override
            public void requestDetailSuccess(InfoListEntity.InfoEntity info) {

            }

            @Override
            public void requestFailed(String errocode) {
                if (null != view) {
                    view.showRefreshError();
                }
            }

            @Override
            public void getNewsNum(String size) {
                if (null != view) {
                    view.showTopMessage("有" + size + "条数据更新");
                }
            }
        });

    }

    /**
     * Loads a further page: the last and first item ids and the last update time are passed to the
     * model unchanged with the literal 2, and beanSize sets how many rows are asked for.
     */
    @Override
    public void requestMore(String resourceId, String lastChadocId, String firstChaInfoId, String lastUpdateTime, int pager, int beanSize) {
        mInfoListModel.requestInfoList(resourceId, lastChadocId, firstChaInfoId, lastUpdateTime, 2, beanSize, new InfoListConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<InfoListEntity.InfoEntity> infos) {
                if (null != view) {
                    view.showMoreInfoList(infos);
                }
            }

            @Override
            public void requestDetailSuccess(InfoListEntity.InfoEntity info) {

            }

            // A failed page only triggers showMoreError; this presenter does not change the rows
            // already shown.
            @Override
            public void requestFailed(String erroMsg) {
                if (null != view) {
                    view.showMoreError();
                }
            }

            // Update counts are shown only for refreshes, not for paging.
            @Override
            public void getNewsNum(String size) {

            }
        });
    }

    /**
     * Fetches categories for str and, on success, calls getColInfo with the same str, so the
     * columns shown come from queryCates and not from the list this callback receives.
     */
    @Override
    public void requestColUrl(final String str) {
        mInfoListModel.requestCates(str, new CXZBInfoListConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<InfoListEntity.InfoEntity> infos) {

            }

            @Override
            public void requestDetailSuccess(InfoListEntity.InfoEntity info) {

            }

            // Failures and the non-column callbacks do nothing, so a failed category fetch shows
            // neither a column list nor an error.
            @Override
            public void requestFailed(String erroMsg) {

            }

            @Override
            public void getNewsNum(String size) {

            }

            @Override
            public void requestSuccessedcolum(List<ColumnEntity.ResourceEntity> colBeans) {
                getColInfo(str);
            }
        });
    }


    /**
     * Reads the columns stored under parid; when the model reports no data, noShowColumnList is
     * called with null rather than a list.
     */
    @Override
    public void getColInfo(String parid) {
        mInfoListModel.queryCates(parid, new ColumnContract.GetDataCallback() {
            @Override
            public void onDataLoaded(List<ColumnEntity.ResourceEntity> colBeans) {
                if (null != view) {
                    view.showColumnList(colBeans);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (null != view) {
                    view.noShowColumnList(null);
                }
            }
        });
    }

    /**
     * Asks the model for the columns under channelid for the given type, and passes type back with
     * the result so the view can match it to the request.
     */
    @Override
    public void getpaircolInfo(String channelid, final String type) {
        mInfoListModel.queryAllcol2(channelid,type, new CXZBInfoListConstract.GetDataCallback() {
            @Override
            public void onDataLoaded(List<InfoListEntity.InfoEntity> infoBeans) {

            }

            @Override
            public void onpaircol(List<ColumnEntity.ResourceEntity> colBeans) {
                view.showparidColumnList(colBeans,type);
            }

            @Override
            public void onDataNotAvailable() {
            }

            @Override
            public void onHotColSuccess(List<ColumnEntity.ResourceEntity> colBeans) {

            }
        });
    }

    /**
     * 获取热门栏目
     */
    @Override
    public void gethotColInfo(String prid) {
        // This uses the callback type from CXInfoListConstract, and only onHotLoaded reaches the
        // view; its other callbacks are left empty.
        mInfoListModel.queryCatesss(prid,new CXInfoListConstract.GetDataCallback() {
            @Override
            public void onDataLoaded(List<InfoListEntity.InfoEntity> beans) {

            }

            @Override
            public void onpaircol(List<ColumnEntity.ResourceEntity> colBeans) {

            }

            @Override
            public void onHotLoaded(List<ColumnEntity.ResourceEntity> colBeans) {
                view.showHotCols(colBeans);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

}
