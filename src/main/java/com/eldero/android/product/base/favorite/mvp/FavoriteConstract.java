package com.eldero.android.product.base.favorite.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import java.util.List;

/**
 * Groups the contracts for the article favourites screen: Presenter loads the stored list, fetches
 * a user's favourites by id, and adds or cancels single items. View gets either a list or an
 * empty-state signal. GetDataCallback carries local query results, and RequestDataCallBack carries
 * network results or an error message.
 */
public class FavoriteConstract {

    public interface Presenter extends BasePresenter<View>{
        void queryList();
        void cancleCollection(String infoid);
        void requestFavoriteInfo(String uid);
        void collectInfo(InfoListEntity.InfoEntity entity);
    }

    public interface View extends BaseView {
        void showList(List<InfoListEntity.InfoEntity> list);//收藏列表
        void showEmptyView();
    }

    /**
     * 通知presenter 获取数据成功或者失败
     */
    public interface GetDataCallback {
        void onDataLoaded(List<InfoListEntity.InfoEntity> entities);

        void onDataNotAvailable();
    }

    public interface RequestDataCallBack{
        void requestSuccess(List<InfoListEntity.InfoEntity> entities);
        void requestFail(String str);
    }
}
