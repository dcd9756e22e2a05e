/*
 * Declares the view and presenter roles, plus two callback interfaces, for a screen that shows
 * column lists and information lists. The presenter takes resource ids, category ids, counts and
 * page numbers. The view receives column lists, refreshed, local, banner and paged info lists,
 * error signals and a top message.
 */
package com.eldero.android.product.application.cxproject.fuwu.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import java.util.List;

/**
 * 巡查
 */

public class CXInfoListConstract {
    /**
     * Besides the list setters, it has separate error callbacks for a refresh and for loading
     * more, so each failure can be shown in its own way.
     */
    public interface View extends BaseView {
        //首页列表
        void showColumnList(List<ColumnEntity.ResourceEntity> columnList);

        void noShowColumnList(List<ColumnEntity.ResourceEntity> columnList);

        void showRefreshList(List<InfoListEntity.InfoEntity> refreshList);

        void showLocalList(List<InfoListEntity.InfoEntity> localList);

        void showBannerList(List<InfoListEntity.InfoEntity> bannerList);

        void showLocalBanner(List<InfoListEntity.InfoEntity> bannerList);

        void showMoreInfoList(List<InfoListEntity.InfoEntity> moreList);

        void showRefreshError();

        void showMoreError();

        void showTopMessage(String topMessage);

        /**
         * Receives a column list together with the parid it belongs to, so the view can tell which
         * parent the columns were loaded for.
         */
        void showparidColumnList(List<ColumnEntity.ResourceEntity> columnList, String parid);
    }

    /**
     * Column lookups take a resource id or a parent and category id pair. Info-list queries take a
     * para id, a count and, for paging, a page number.
     */
    public interface Presenter extends BasePresenter<View> {
        void getColInfo(String resourceid);

        void getpaircolInfo(String prid, String cateid);

        void queryInfoList(String paraid, int sum, boolean isTop);

        void queryInfoListOthers(String paraid, int sum);

        void queryInfoListBanner(String paraid, int sum);

        void requestRefresh(String cateid, int page, boolean isTopMessage);

        /**
         * Takes the most context of any presenter method: parent id, para id, category id,
         * resource type, count and page number.
         */
        void requestMore(String prid,String paraid, String cateid, String resourceType, int sum, int page);

        void requestColUrl(String resourceid);

    }

    /**
     * Collects every kind of result one request can report: an info list, a failure tagged with a
     * category id, a news count, a single info item or a column list.
     */
    public interface RequestDataCallback {
        void requestSuccessed(List<InfoListEntity.InfoEntity> dataList);

        void requestFailed(String cateid);

        void getNewsNum(String num);

        void requestDetailSuccess(InfoListEntity.InfoEntity info);

        void requestSuccessedcolum(List<ColumnEntity.ResourceEntity> dataList);

    }

    /**
     * onDataNotAvailable takes no argument, so callers cannot learn why the data was missing,
     * unlike requestFailed, which carries a category id.
     */
    public interface GetDataCallback {
        void onDataLoaded(List<InfoListEntity.InfoEntity> dataList);

        void onHotLoaded(List<ColumnEntity.ResourceEntity> hotList);

        void onpaircol(List<ColumnEntity.ResourceEntity> dataList);

        void onDataNotAvailable();
    }


}
