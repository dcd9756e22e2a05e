/*
 * Declares the contract for a live-broadcast info-list screen in MVP form. A Presenter is driven
 * by the view, and a View is fed lists, banners, column lists, refresh and load-more results, and
 * errors. Two callback interfaces carry results out of the data layer: RequestDataCallback for
 * network replies and GetDataCallback for local-database reads. It holds only declarations.
 */
package com.eldero.android.product.application.cxproject.zhibo.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import java.util.List;

public class CXZBInfoListConstract {
    public interface Presenter extends BasePresenter<View> {
        void requestColUrl(String resourceId);

        /**
         * Each query and refresh comes in two overloads, with and without a parent column id. The
         * View has matching parid variants of showLocalList and showRefreshList.
         */
        void queryInfoList(String resourceId, int number, boolean isfromTop, String parid);

        void queryInfoList(String resourceId, int number, boolean isfromTop);

        void requestRefresh(String resourceId, int number, boolean isfromTop);

        void requestRefresh(String resourceId, int number, boolean isfromTop, String parid);

        void getColInfo(String resourceId);

        void getpaircolInfo(String parid, String resourceid);

        /**
         * pagesize is passed as text, while type and page are ints.
         */
        void requestMore(String resourceId, String topId, String cardfootId, String pagesize, int type, int page);

        void gethotColInfo(String resourceId);
    }

    //请求网络回调
    public interface RequestDataCallback {

        /**
         * 请求数据成功
         *
         * @param colList
         */
        void requestSuccessed(List<InfoListEntity.InfoEntity> colList);

        /**
         * Column results arrive here as resource entities, while requestSuccessed carries article
         * entries.
         */
        void requestSuccessedcolum(List<ColumnEntity.ResourceEntity> colList);

        /**
         * The count of new items is passed as text rather than as a number.
         */
        void getNewsNum(String id);

        /**
         * Used for a single article's details, separate from the list results.
         */
        void requestDetailSuccess(InfoListEntity.InfoEntity infoEntity);

        /**
         * 请求数据失败
         */
        void requestFailed(String message);
    }

    //获取本地数据回调
    public interface GetDataCallback {

        /**
         * @param infolist 返回的数据
         */
        void onDataLoaded(List<InfoListEntity.InfoEntity> infolist);

        /**
         * Delivers local columns found under a parent id, separate from onDataLoaded, which
         * carries article entries.
         */
        void onpaircol(List<ColumnEntity.ResourceEntity> infolist);

        /**
         * Signals that nothing was found locally, so the receiver can fall back to another source.
         */
        void onDataNotAvailable();

        void onHotColSuccess(List<ColumnEntity.ResourceEntity> list);
    }

    public interface View extends BaseView {

        void showBannerList(List<InfoListEntity.InfoEntity> infoList);

        void showLocalList(List<InfoListEntity.InfoEntity> infoList);

        void showLocalBanner(List<InfoListEntity.InfoEntity> infoList);

        void showColumnList(List<ColumnEntity.ResourceEntity> infoList);

        /**
         * Takes the same list type as showColumnList but is a separate path for columns that are
         * not displayed.
         */
        void noShowColumnList(List<ColumnEntity.ResourceEntity> infoList);

        /**
         * Also receives the parent id the columns were looked up under.
         */
        void showparidColumnList(List<ColumnEntity.ResourceEntity> infoList, String parid);

        void showRefreshList(List<InfoListEntity.InfoEntity> infoList);

        void showMoreInfoList(List<InfoListEntity.InfoEntity> infoList);

        /**
         * Error hooks for refresh and load-more are separate, so each can be handled in its own
         * place.
         */
        void showRefreshError();
        void showMoreError();
        void showTopMessage(String message);
        void showHotCols(List<ColumnEntity.ResourceEntity> captionList);
        void showLocalList(List<InfoListEntity.InfoEntity> infoList, String parid);
        void showRefreshList(List<InfoListEntity.InfoEntity> infoList, String parid);
    }


}
