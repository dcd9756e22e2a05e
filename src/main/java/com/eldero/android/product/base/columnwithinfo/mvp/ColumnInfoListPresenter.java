/*
 * Loads a column list, then uses it to fetch a banner and the columns' info items, handing each
 * result to the attached view. queryLocal goes through the models' query methods, and
 * requestRefresh goes through their request methods with callbacks that report failures via
 * showRefreshError. Both paths take the banner from the first column only. Both also flatten the
 * info items into one list where each column gets a header entry followed by its own items.
 */
package com.eldero.android.product.base.columnwithinfo.mvp;

import com.fenghj.android.utilslibrary.StringUtils;
import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.base.column.mvp.ColumnContract;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.column.mvp.ColumnModel;
import com.eldero.android.product.base.infolist.mvp.InfoListConstract;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.base.infolist.mvp.InfoListModel;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

public class ColumnInfoListPresenter extends BasePresenterImp<ColumnInfoListConstract.View> implements ColumnInfoListConstract.Presenter{
    private ColumnModel mColumnModel = new ColumnModel();
    private InfoListModel mInfoListModel = new InfoListModel();

    @Override
    public void queryLocal(String resourceid) {
        // The view gets the columns before the banner and info queries run; onDataNotAvailable
        // does nothing, so the screen keeps whatever it showed.
        mColumnModel.queryCates(resourceid,new ColumnContract.GetDataCallback() {
            @Override
            public void onDataLoaded(List<ColumnEntity.ResourceEntity> list) {
                view.setColumnList(list);
                queryBannerList(list);
                queryInfoList(list);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    private void queryBannerList(List<ColumnEntity.ResourceEntity> list) {

        // An empty column list neither shows nor hides a banner; otherwise only the first column's
        // banner id decides it.
        if(list.size() > 0 ){
            String bannerid = list.get(0).getBannerid();
            if (StringUtils.isEmpty(bannerid)){
                view.hideBannerView();
            }else {
                List<InfoListEntity.InfoEntity> bannerlist =  mInfoListModel.queryInfoList(bannerid, BaseConfig.BANNER_LIST_COUNT);
                view.showLocalBanner(bannerlist);
            }
        }

    }

    private void queryInfoList(List<ColumnEntity.ResourceEntity> list) {
        // Joins the column ids with commas and no trailing comma, so ids a, b, c become "a,b,c";
        // an empty column list leaves the string empty.
        String resorceids = "";
        for (int i = 0; i < list.size(); i++) {
            ColumnEntity.ResourceEntity resourceEntity = list.get(i);
            if (i == (list.size() - 1)) {
                resorceids = resorceids + resourceEntity.getResourceId();
            } else {
                resorceids = resorceids + resourceEntity.getResourceId() + ",";
            }
        }
        List<InfoListEntity.InfoEntity> infoEntities = mInfoListModel.queryInfoListbyids(resorceids);
        // A null or empty result leaves the view untouched, so no local list is shown.
        if (infoEntities != null && infoEntities.size() > 0){
            List<InfoListEntity.InfoEntity> alllist = new ArrayList<>();
            // Order follows the columns, not the query result: each column adds a header entry
            // built from its own id, name, time and show type, then every fetched item whose
            // resource id equals that column's id. Items matching no column are dropped. For
            // columns x and y with items y1, x1, the list becomes header x, x1, header y, y1.
            for (ColumnEntity.ResourceEntity entry : list) {
                String myid = entry.getResourceId();
                InfoListEntity.InfoEntity infoBean = new InfoListEntity.InfoEntity();
                infoBean.setResourceId(entry.getResourceId());
                infoBean.setResName(entry.getResourceName());
                infoBean.setTime(entry.getTime());
                infoBean.setInfoType(entry.getShowtype());
                alllist.add(infoBean);
                for (InfoListEntity.InfoEntity entity : infoEntities) {
                    if (entity.getResourceId().equals(myid)) {
                        alllist.add(entity);
                    }
                }
            }
            view.showLocalList(alllist);
        }
    }

    @Override
    public void requestRefresh(String id) {
        // On success the same column list feeds both the banner request and the info-list request;
        // a failed column request only calls showRefreshError.
        mColumnModel.requestCates(id,new ColumnContract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<ColumnEntity.ResourceEntity> list) {
                view.setColumnList(list);
                requestBannerInfo(list);
                requestInfoList(list);
            }

            @Override
            public void requestFailed(String msg) {
                view.showRefreshError();
            }
        });
    }

    @Override
    public void requestVideMore(String resourceId) {

    }

    private void requestInfoList(final List<ColumnEntity.ResourceEntity> resourceList) {
        String resorceids = "";
        for (int i = 0; i < resourceList.size(); i++) {
            ColumnEntity.ResourceEntity resourceEntity = resourceList.get(i);

            if (i == (resourceList.size() - 1)) {
                resorceids = resorceids + resourceEntity.getResourceId();
            } else {
                resorceids = resorceids + resourceEntity.getResourceId() + ",";
            }
        }

        // Asks for page 1 with COLUMNWITH_LIST_COUNT items for all columns in one request, passing
        // empty strings for the three middle parameters.
        mInfoListModel.requestInfoList(resorceids, "", "", "", 1, BaseConfig.COLUMNWITH_LIST_COUNT, new InfoListConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<InfoListEntity.InfoEntity> list) {
                // Builds the same header-then-items list as queryInfoList, but always hands it to
                // showRefreshList, so an empty response still shows one header per column.
                List<InfoListEntity.InfoEntity> alllist = new ArrayList<>();
                for (ColumnEntity.ResourceEntity entry : resourceList) {
                    String myid = entry.getResourceId();
                    InfoListEntity.InfoEntity infoBean = new InfoListEntity.InfoEntity();
                    infoBean.setResourceId(entry.getResourceId());
                    infoBean.setResName(entry.getResourceName());
                    infoBean.setTime(entry.getTime());
                    infoBean.setInfoType(entry.getShowtype());
                    alllist.add(infoBean);
                    for (InfoListEntity.InfoEntity entity : list) {
                        if (entity.getResourceId().equals(myid)) {
                            alllist.add(entity);
                        }
                    }
                }
                view.showRefreshList(alllist);
            }

            @Override
            public void requestDetailSuccess(InfoListEntity.InfoEntity infoEntity) {

            }

            @Override
            public void requestFailed(String msg) {
                view.showRefreshError();
            }

            @Override
            public void getNewsNum(String newsNum) {

            }
        });
    }

    private void requestBannerInfo(List<ColumnEntity.ResourceEntity> list) {
        // Unlike the local path's caller, nothing here hides the banner when the column list is
        // empty.
        if (list.size() == 0) {
            return;
        }
        String bannerId = list.get(0).getBannerid();
        if (StringUtils.isEmpty(bannerId)) {
            view.hideBannerView();
        } else {
            mInfoListModel.requestInfoList(bannerId, "", "", "", 1, BaseConfig.BANNER_LIST_COUNT, new InfoListConstract.RequestDataCallback() {
                @Override
                public void requestSuccessed(List<InfoListEntity.InfoEntity> list) {
                    view.showBannerList(list);
                }

                @Override
                public void requestDetailSuccess(InfoListEntity.InfoEntity infoEntity) {

                }

                @Override
                public void requestFailed(String msg) {
                    // A banner failure also calls showRefreshError, so one refresh can report an
                    // error twice when both requests fail.
                    view.showRefreshError();
                }

                @Override
                public void getNewsNum(String newsNum) {

                }
            });
        }
    }
}
