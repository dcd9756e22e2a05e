/*
 * Connects the info list views to InfoListModel. Cached rows are read synchronously, while first
 * and later pages come back through RequestDataCallback. The isBanner flag picks the banner or the
 * list method of the view for the same resource. Banner refreshes stay silent on failure and on
 * the update count. Every callback checks that a view is still attached before it touches it.
 */
package com.eldero.android.product.base.infolist.mvp;

import com.eldero.android.platform.base.BasePresenterImp;

import java.util.List;

/**
 * Shows the cached rows first, then the server's first page (list or banner), then more pages.
 */
public class InfoListPresenter extends BasePresenterImp<InfoListConstract.View> implements InfoListConstract.Presenter {

    /**
     * One model per presenter, shared by the cache read and both requests.
     */
    private final InfoListModel mInfoListModel = new InfoListModel();

    @Override
    public void queryInfoList(String resourceId, int count, boolean isBanner) {
        List<InfoListEntity.InfoEntity> infoList = mInfoListModel.queryInfoList(resourceId, count);
        // A null or empty cache shows nothing, so the screen keeps what it had until the refresh
        // answers.
        if (infoList != null && infoList.size() > 0 && view != null) {
            if (isBanner) {
                view.showLocalBanner(infoList);
            } else {
                view.showLocalList(infoList);
            }
        }
    }

    @Override
    public void requestRefresh(String resourceId, int count, boolean isBanner) {
        // Empty id, order id and time with type 1 ask the model for the first page.
        mInfoListModel.requestInfoList(resourceId, "", "", "", 1, count, new InfoListConstract.RequestDataCallback() {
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
            public void requestDetailSuccess(InfoListEntity.InfoEntity infoEntity) {
            }

            @Override
            public void requestFailed(String msg) {
                if (view != null && !isBanner) {
                    view.showRefreshError();
                }
            }

            @Override
            public void getNewsNum(String num) {
                if (view != null && !isBanner) {
                    // A count of 5 shows 有5条数据更新 at the top of the list.
                    view.showTopMessage("有" + num + "条数据更新");
                }
            }
        });
    }

    @Override
    public void requestMore(String resourceId, String topId, String orderId, String time, int type, int count) {
        // The last row's id, order id and time, and the caller's type, are passed on unchanged;
        // the update count and detail callbacks are ignored for later pages.
        mInfoListModel.requestInfoList(resourceId, topId, orderId, time, type, count, new InfoListConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<InfoListEntity.InfoEntity> list) {
                if (view != null) {
                    view.showMoreInfoList(list);
                }
            }

            @Override
            public void requestDetailSuccess(InfoListEntity.InfoEntity infoEntity) {
            }

            @Override
            public void requestFailed(String msg) {
                if (view != null) {
                    view.showMoreError();
                }
            }

            @Override
            public void getNewsNum(String num) {
            }
        });
    }
}
