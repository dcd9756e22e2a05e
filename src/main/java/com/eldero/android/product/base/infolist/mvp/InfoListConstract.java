package com.eldero.android.product.base.infolist.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;

import java.util.List;

/**
 * Contract of the info list screens (plain, banner, staggered, events) with InfoListPresenter and
 * the callbacks of InfoListModel.
 */
public class InfoListConstract {

    public interface View extends BaseView {

        void showLocalList(List<InfoListEntity.InfoEntity> list);

        void showLocalBanner(List<InfoListEntity.InfoEntity> list);

        void showRefreshList(List<InfoListEntity.InfoEntity> list);

        void showBannerList(List<InfoListEntity.InfoEntity> list);

        void showMoreInfoList(List<InfoListEntity.InfoEntity> list);

        void showRefreshError();

        void showMoreError();

        void showTopMessage(String message);
    }

    public interface Presenter extends BasePresenter<View> {

        /** Cached rows of a resource: the banner rows when isBanner, else the list rows. */
        void queryInfoList(String resourceId, int count, boolean isBanner);

        /** The first page from the server (it replaces the cached rows). */
        void requestRefresh(String resourceId, int count, boolean isBanner);

        /** The page after the last row shown (its id, order id and time). */
        void requestMore(String resourceId, String topId, String orderId, String time, int type, int count);
    }

    public interface GetDataCallback {

        void onDataLoaded(List<InfoListEntity.InfoEntity> list);

        void onDataNotAvailable();
    }

    public interface RequestDataCallback {

        void requestSuccessed(List<InfoListEntity.InfoEntity> list);

        void requestDetailSuccess(InfoListEntity.InfoEntity infoEntity);

        void requestFailed(String msg);

        void getNewsNum(String num);
    }
}
