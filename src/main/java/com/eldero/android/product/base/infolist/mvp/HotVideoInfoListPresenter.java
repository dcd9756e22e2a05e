/*
 * Drives a hot-video list view by asking InfoListModel.requestHotVideoInfoList for a resource id
 * and a page, then passing the reply to the view. requestRefresh and requestMore send the same
 * request with the same arguments. They differ only in the view methods they call: showRefreshList
 * or showRefreshError for a refresh, and showMoreInfoList or showMoreError for a load-more.
 */
package com.eldero.android.product.base.infolist.mvp;

import com.eldero.android.platform.base.BasePresenterImp;

import java.util.List;

public class HotVideoInfoListPresenter extends BasePresenterImp<HotVideoInfoListConstract.View> implements HotVideoInfoListConstract.Presenter {
    private InfoListModel mInfoListModel = new InfoListModel();

    @Override
    public void queryInfoList(String resourceId, String pageNo) {

    }

    @Override
    public void requestRefresh(String resourceId, String pageNo) {
        // The fixed "0" goes before the page number, and the caller's pageNo string is passed
        // through unchanged.
        mInfoListModel.requestHotVideoInfoList(resourceId, "0", pageNo, new InfoListConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<InfoListEntity.InfoEntity> list) {
                view.showRefreshList(list);
            }

            @Override
            public void requestDetailSuccess(InfoListEntity.InfoEntity infoDetailEntity) {

            }

            // Failures are passed to the view through showRefreshError.
            @Override
            public void requestFailed(String msg) {
                view.showRefreshError();
            }

            @Override
            public void getNewsNum(String num) {

            }
        });
    }

    @Override
    public void requestMore(String resourceId, String pageNo) {
        // The caller must pass the next pageNo, because nothing here counts pages or remembers the
        // last one loaded.
        mInfoListModel.requestHotVideoInfoList(resourceId, "0", pageNo, new InfoListConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<InfoListEntity.InfoEntity> list) {
                view.showMoreInfoList(list);
            }

            @Override
            public void requestDetailSuccess(InfoListEntity.InfoEntity infoDetailEntity) {

            }

            // A failed load-more is passed to the view through showMoreError.
            @Override
            public void requestFailed(String msg) {
                view.showMoreError();
            }

            @Override
            public void getNewsNum(String num) {

            }
        });
    }
}
