/*
 * Declares a hot-video list screen's contract. The View receives refreshed, next-page or local
 * lists and the matching errors. The Presenter is asked to query, refresh or load more for a
 * resource id and a page number. Two callback interfaces carry loaded or requested lists, or a
 * failure, back from a data source.
 */
package com.eldero.android.product.base.infolist.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;

import java.util.List;

public class HotVideoInfoListConstract {
    public interface View extends BaseView{
        void showRefreshList(List<InfoListEntity.InfoEntity> list);
        void showRefreshError();
        void showMoreInfoList(List<InfoListEntity.InfoEntity> list);
        void showMoreError();
        void showLocalList(List<InfoListEntity.InfoEntity> list);
    }
    public interface Presenter extends BasePresenter<View>{//注意，Presenter要从BasePresenter中指明V的类型
        void queryInfoList(String resourceId,String pageNo);
        void requestRefresh(String resourceId,String pageNo);
        void requestMore(String resourceId,String pageNo);
    }
    public interface GetDataCallback{
        void onDataLoaded(List<InfoListEntity.InfoEntity> datas);
        void onDataNotAvailable();
    }
    public interface RequestDataCallback{
        void requestSuccessed(List<InfoListEntity.InfoEntity> list);
        void requestFailed(String msg);
    }
}
