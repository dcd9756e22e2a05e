/*
 * Connects the news and tip-off list views to BLInfoListModel: each view action becomes one model
 * call, and an anonymous callback routes the result to the matching view method. The view
 * inherited from BasePresenterImp is checked for null before every use, because results arrive
 * from network callbacks and the view may have been detached by then. Refresh passes type 1, so
 * its results are cached, and it shows the new-item count. Load-more passes type 2 and ignores the
 * count.
 */
package com.eldero.android.product.application.cxproject.baoliao.mvp;

import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import java.util.List;

public class BLInfoListPresenter extends BasePresenterImp<BLInfoListConstract.View> implements BLInfoListConstract.Presenter{

    private BLInfoListModel mInfoListModel;

    /**
     * Each presenter owns its own model and, through it, its own database handle.
     */
    public BLInfoListPresenter() {
        mInfoListModel = new BLInfoListModel();
    }

    @Override
    public void queryInfoList(String resourceId, int limit, final boolean isBanner) {
        // A null result (failed query) or an empty one shows nothing, leaving the view as it was
        // until a network result arrives.
        List<InfoListEntity.InfoEntity> infoList = mInfoListModel.queryInfoList(resourceId, limit);
        if(infoList != null && infoList.size() > 0 && view != null){
            if(isBanner){
                view.showBannerList(infoList);
            }else {
                view.showLocalList(infoList);
            }
        }
    }

    @Override
    public void requestRefresh(String resourceId, int page, final boolean isBanner) {
        // Empty topId, orderId and time with type 1 ask for the newest items, and the model then
        // replaces this resource's cache with them. isBanner picks the banner view over the
        // refresh list.
        mInfoListModel.requestInfoList(resourceId, "", "", "", 1, page,
                new BLInfoListConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<InfoListEntity.InfoEntity> list) {
                if(view != null){
                    if(isBanner){
                        view.showBannerList(list);
                    }else {
                        view.showRefreshList(list);
                    }
                }
            }

            @Override
            public void requestSuccessedbaoliao(List<BaoLiaoEntity> list) {

            }

            @Override
            public void requestSuccessednonumber() {

            }

            @Override
            public void requestDetailSuccess(InfoListEntity.InfoEntity infoEntity) {

            }

            @Override
            public void requestFailed(String msg) {
                // An empty response and a network error both end here, and showRefreshError
                // receives no message text.
                if(view != null){
                    view.showRefreshError();
                }
            }

            @Override
            public void getNewsNum(String news) {
                // Like the other callbacks, this one shows nothing once the view is detached.
                if(view != null){
                    view.showTopMessage("有" + news + "条数据更新");
                }
            }
        });
    }

    @Override
    public void requestMore(String resourceId, String topId, String orderId, String time, int type, int page) {
        // Passes type 2, so load-more pages are never written to the cache.
        mInfoListModel.requestInfoList(resourceId, topId, orderId, time, 2, page,
                new BLInfoListConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<InfoListEntity.InfoEntity> list) {
                if(view != null){
                    view.showMoreInfoList(list);
                }
            }
            @Override
            public void requestSuccessedbaoliao(List<BaoLiaoEntity> list) {

            }

            @Override
            public void requestSuccessednonumber() {

            }

            @Override
            public void requestDetailSuccess(InfoListEntity.InfoEntity infoEntity) {

            }

            @Override
            public void requestFailed(String msg) {
                if(view != null){
                    view.showMoreError();
                }
            }

            @Override
            public void getNewsNum(String news) {
            }
        });
    }

    @Override
    public void requestbaoliaoRefresh(String loginid) {
        // An empty maxid asks for the first page of tip-offs; an empty page still reaches
        // showRefreshListbaoliao, as an empty list.
        mInfoListModel.requestbaoliaoInfoList(loginid, "", new BLInfoListConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<InfoListEntity.InfoEntity> list) {
                if(view != null){
                    view.showRefreshList(list);
                }
            }

            @Override
            public void requestSuccessedbaoliao(List<BaoLiaoEntity> list) {
                // This and the other tip-off callbacks skip the view once it is detached.
                if(view != null){
                    view.showRefreshListbaoliao(list);
                }
            }

            @Override
            public void requestSuccessednonumber() {

            }

            @Override
            public void requestDetailSuccess(InfoListEntity.InfoEntity infoEntity) {

            }

            @Override
            public void requestFailed(String msg) {
                if(view != null){
                    view.showRefreshError();
                }
            }

            @Override
            public void getNewsNum(String news) {
                if(view != null){
                    view.showTopMessage("有" + news + "条数据更新");
                }
            }
        });
    }

    @Override
    public void requestbaoliaoMore(String loginid, String maxid) {

        // maxid is passed on unchanged; an empty result reaches showMoreInfoListbaoliao as an
        // empty list, and only errors call showMoreError.
        mInfoListModel.requestbaoliaoInfoList(loginid, maxid,new BLInfoListConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<InfoListEntity.InfoEntity> list) {
                if(view != null){
                    view.showMoreInfoList(list);
                }
            }

            @Override
            public void requestSuccessedbaoliao(List<BaoLiaoEntity> list) {
                if(view != null){
                    view.showMoreInfoListbaoliao(list);
                }
            }

            @Override
            public void requestSuccessednonumber() {

            }

            @Override
            public void requestDetailSuccess(InfoListEntity.InfoEntity infoEntity) {

            }

            @Override
            public void requestFailed(String msg) {
                if(view != null){
                    view.showMoreError();
                }
            }

            @Override
            public void getNewsNum(String news) {
            }
        });

    }
}
