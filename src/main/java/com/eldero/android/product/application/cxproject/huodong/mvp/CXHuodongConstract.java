/*
 * Declares the contracts for the list screen: View receives cached, refreshed, paged and banner
 * item lists plus a new-item notice, Presenter starts cache reads, refreshes and page loads, and
 * the two callback interfaces carry model results back to the caller.
 */
package com.eldero.android.product.application.cxproject.huodong.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import java.util.List;

public class CXHuodongConstract {
    //view层接口
    public interface View extends BaseView {
        void showLocalList(List<InfoListEntity.InfoEntity> infoList);
        void showLocalBanner(List<InfoListEntity.InfoEntity> infoList);
        void showRefreshList(List<InfoListEntity.InfoEntity> infoList);
        void showRefreshError();
        void showMoreInfoList(List<InfoListEntity.InfoEntity> infoList);
        void showMoreError();
        void showBannerList(List<InfoListEntity.InfoEntity> listBanner);
        /**
         * Receives text that is ready to show; the presenter builds it around the new-item count.
         */
        void showTopMessage(String num);
    }
    //presenter层接口
    public interface Presenter extends BasePresenter<View> {
        /**
         * isBanner picks the target, so the same cache read fills either showBannerList or
         * showLocalList.
         */
        void queryInfoList(String columnId, int count,boolean isBanner);
        void requestRefresh(String columnId, int littleversion, boolean isbanner);
        void requestMore(String columnId,String TopId,String orderId,String listIndex,int howmorenews,int littleversion);
    }

    //model层接口
    public interface GetDataCallback{
        void onDataLoaded(List<InfoListEntity.InfoEntity> infoList);
        void onDataNotAvailable();
    }

    //mvp写法的请求接口回调
    public interface RequestDataCallback{
        void requestSuccessed(List<InfoListEntity.InfoEntity> infoList);
        void requestDetailSuccess(InfoListEntity.InfoEntity infoEntity);
        void requestFailed(String failed);
        /**
         * Receives the number of newly added items as text, either a number from 1 to 10 or "10+",
         * and comes only from a response holding exactly one entity.
         */
        void getNewsNum(String newsnum);
    }
}
