package com.eldero.android.product.base.favorite.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;
import com.eldero.android.product.application.cxproject.baoliao.mvp.BaoLiaoEntity;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import java.util.List;

/**
 * Groups the view, presenter and callback interfaces for the BaoLiao favourites list. The model
 * reports through RequestDataCallback, and the presenter forwards each outcome to View.
 * requestBLFavouriteList takes the login id and a page number. GetDataCallback here carries
 * InfoListEntity items, not BaoLiaoEntity.
 */
public class BaoLiaoFavouriteConstract {
    public interface GetDataCallback{
        void onDataLoaded(List<InfoListEntity.InfoEntity> list);
        void onDataNotAvailable();
    }

    public interface View extends BaseView{
        void showBLFavourteListSuccess(List<BaoLiaoEntity> blList);
        void showBLFavouriteListFail();
    }

    public interface Presenter extends BasePresenter<View>{
        void requestBLFavouriteList(String uid, Integer pageNu);
    }

    public  interface RequestDataCallback{
        void requestBLFavouriteSuccess(List<BaoLiaoEntity> blList);
        void requestBLFavouriteFail();
    }
}
