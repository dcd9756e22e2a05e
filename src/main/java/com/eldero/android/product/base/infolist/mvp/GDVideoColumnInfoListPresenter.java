/*
 * Builds the rows of the video column screen. It loads the column entries for a cateId, hands them
 * to the view through setColumnList, and then turns them into list rows. queryLocal shows header
 * rows through showLocalList. requestRefresh fetches the columns, chains a hot-video request and a
 * per-column info request, and shows the merged rows through showRefreshList. The second request
 * starts only inside the first one's success callback. Both requests use the static
 * BaseConfig.CX_VIDEO_CURRENT_RESOURCEID, which requestInfoList writes before either request
 * starts.
 */
package com.eldero.android.product.base.infolist.mvp;

import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.base.column.mvp.ColumnContract;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.column.mvp.ColumnModel;
import com.eldero.android.product.base.columnwithinfo.mvp.ColumnInfoListConstract;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

public class GDVideoColumnInfoListPresenter extends BasePresenterImp<ColumnInfoListConstract.View> implements ColumnInfoListConstract.Presenter{
    private ColumnModel mColumnModel = new ColumnModel();
    /**
     * Shared by every row path here: the direct id lookup in queryInfoList and both chained
     * requests in requestInfoList.
     */
    private InfoListModel mInfoListModel = new InfoListModel();

    @Override
    public void queryLocal(String cateId) {
        // When the columns are not available, nothing is sent to the view, so the view is left as
        // it was.
        mColumnModel.queryCates(cateId, new ColumnContract.GetDataCallback() {
            @Override
            public void onDataLoaded(List<ColumnEntity.ResourceEntity> catelist) {
                // The columns reach the view before any rows are built, so setColumnList still
                // runs when queryInfoList then shows nothing.
                view.setColumnList(catelist);
                queryInfoList(catelist);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    private void queryInfoList(List<ColumnEntity.ResourceEntity> resourceList){
        // Joins the resource ids with commas and no trailing comma. Ids a, b and c give "a,b,c",
        // and an empty column list gives an empty string.
        String ids = "";
        for (int i = 0; i < resourceList.size(); i++) {
            ColumnEntity.ResourceEntity resourceEntity = resourceList.get(i);
            if (i == resourceList.size() - 1) {
                ids = ids + resourceEntity.getResourceId();
            } else {
                ids = ids + resourceEntity.getResourceId() + ",";
            }
        }
        // The result comes back directly, not through a callback. It only acts as a gate: when it
        // is null or empty nothing is shown. Otherwise the rows shown are built one per column
        // from the columns themselves, not from these items.
        List<InfoListEntity.InfoEntity> infoList = mInfoListModel.queryInfoListbyids2(ids);
        if(infoList!=null&&infoList.size()>0) {
            List<InfoListEntity.InfoEntity> resouceList = new ArrayList<>();
            for (ColumnEntity.ResourceEntity resourceEntity : resourceList) {
                // Each row copies the column's id, name and time, its show type into infoType, and
                // its category image url into imageurl.
                InfoListEntity.InfoEntity infoEntity = new InfoListEntity.InfoEntity();
                infoEntity.setResourceId(resourceEntity.getResourceId());
                infoEntity.setResName(resourceEntity.getResourceName());
                infoEntity.setTime(resourceEntity.getTime());
                infoEntity.setInfoType(resourceEntity.getShowtype());
                infoEntity.setImageurl(resourceEntity.getCateimgUrl());
                resouceList.add(infoEntity);
            }
            view.showLocalList(resouceList);
        }
    }

    @Override
    public void requestRefresh(String cateId){
        // On failure only showRefreshError is called, and setColumnList and the row requests are
        // skipped.
        mColumnModel.requestCates(cateId, new ColumnContract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<ColumnEntity.ResourceEntity> list) {
                view.setColumnList(list);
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
        mInfoListModel.requestMoreHotVideoInfoList(resourceId, "", "", "", 0, 2, new InfoListConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<InfoListEntity.InfoEntity> list) {
            }

            @Override
            public void requestDetailSuccess(InfoListEntity.InfoEntity infoDetailEntity) {

            }

            @Override
            public void requestFailed(String msg) {

            }

            @Override
            public void getNewsNum(String num) {

            }
        });
    }

    /**
     * 请求热门视频及最新视频栏目的资讯列表
     */
    private void requestInfoList(List<ColumnEntity.ResourceEntity> resourceList) {
        // Keeps only the columns whose name equals "最新视频" exactly. Each match also overwrites the
        // shared static id, so with several matches the last one's id is used by both requests.
        // With no match, both requests use whatever value the static already held.
        final List<ColumnEntity.ResourceEntity> newResList = new ArrayList<>();
        for (int i = 0;i<resourceList.size();i++){
            ColumnEntity.ResourceEntity resourceEntity = resourceList.get(i);
            if(resourceEntity.getResourceName().equals("最新视频")){
                BaseConfig.CX_VIDEO_CURRENT_RESOURCEID = resourceEntity.getResourceId();
                newResList.add(resourceEntity);
            }
        }

        // The hot list is requested first; the latest list is requested only inside its success
        // callback, so a failed hot request never reaches showRefreshList.
        mInfoListModel.requestHotVideoInfoList(BaseConfig.CX_VIDEO_CURRENT_RESOURCEID, "0", "1", new InfoListConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<InfoListEntity.InfoEntity> hotlist){
                //hotlist ： 热门咨询的列表
                final List<InfoListEntity.InfoEntity> allList = new ArrayList<>();
                // With at least one match, a header row is made from the first matching column. It
                // is renamed "热门视频" and marked "hot", but keeps that column's id, time, type and
                // image.
                if (newResList != null && newResList.size() >= 1) {
                    ColumnEntity.ResourceEntity resourceEntity = newResList.get(0);
                    InfoListEntity.InfoEntity entity = new InfoListEntity.InfoEntity();
                    entity.setResourceId(resourceEntity.getResourceId());
                    entity.setResName("热门视频");
                    entity.setTime(resourceEntity.getTime());
                    entity.setInfoType(resourceEntity.getShowtype());
                    entity.setImageurl(resourceEntity.getCateimgUrl());
                    entity.setMark("hot");
                    allList.add(entity);
                }

                //前3个视频 拼接到最新视频的前面
                for (int i = 0;hotlist!=null&&i<hotlist.size()&&i<3;i++){
                    allList.add(hotlist.get(i));
                }

                // The shared id is sent with the numbers 1 and 10, and the view gets nothing until
                // this reply arrives.
                mInfoListModel.requestInfoList(BaseConfig.CX_VIDEO_CURRENT_RESOURCEID, "", "", "", 1, 10, new InfoListConstract.RequestDataCallback() {
                    @Override
                    public void requestSuccessed(List<InfoListEntity.InfoEntity> list) {
                        // For each matching column, a header row is added, followed by every reply
                        // item whose resourceId equals that column's id, in reply order. Items
                        // with other ids are dropped. Example: one match, 5 hot items and 10
                        // replies with that id give 1 + 3 + 1 + 10 = 15 rows.
                        for (ColumnEntity.ResourceEntity resourceEntity : newResList) {
                            String myid = resourceEntity.getResourceId();
                            InfoListEntity.InfoEntity entity = new InfoListEntity.InfoEntity();
                            entity.setResourceId(resourceEntity.getResourceId());
                            entity.setResName(resourceEntity.getResourceName());
                            entity.setTime(resourceEntity.getTime());
                            entity.setInfoType(resourceEntity.getShowtype());
                            entity.setImageurl(resourceEntity.getCateimgUrl());
                            allList.add(entity);
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getResourceId().equals(myid)) {
                                    allList.add(list.get(i));
                                }
                            }
                        }


                        view.showRefreshList(allList);
                    }

                    @Override
                    public void requestDetailSuccess(InfoListEntity.InfoEntity infoDetailEntity) {

                    }

                    @Override
                    public void requestFailed(String msg) {
                        // This inner failure also tells the view; allList built so far is
                        // discarded.
                        view.showRefreshError();
                    }

                    @Override
                    public void getNewsNum(String num) {

                    }
                });

            }

            @Override
            public void requestDetailSuccess(InfoListEntity.InfoEntity infoDetailEntity) {

            }

            @Override
            public void requestFailed(String msg) {
                view.showRefreshError();
            }

            @Override
            public void getNewsNum(String num) {

            }
        });
    }
}
