package com.eldero.android.product.base.favorite.mvp;

import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import java.util.List;

/**
 * Presenter for the favorites screen; local list loads and server syncs both end in view.showList,
 * and only a failed local load shows the empty view.
 */
public class FavoritePresenter extends BasePresenterImp<FavoriteConstract.View> implements FavoriteConstract.Presenter {

    private FavoriteModel mFavoriteModel;

    public FavoritePresenter() {
        mFavoriteModel = new FavoriteModel();
    }

    @Override
    public void queryList() {
        mFavoriteModel.getInfoList(new FavoriteConstract.GetDataCallback() {
            @Override
            public void onDataLoaded(List<InfoListEntity.InfoEntity> infoList) {
                view.showList(infoList);
            }

            @Override
            public void onDataNotAvailable() {
                view.showEmptyView();
            }
        });
    }

    @Override
    public void collectInfo(InfoListEntity.InfoEntity information) {
        mFavoriteModel.insertCollection(information);
    }

    @Override
    public void cancleCollection(String infoid) {
        mFavoriteModel.deleteCollection(infoid);
    }

    @Override
    public void requestFavoriteInfo(String loginId) {
        mFavoriteModel.requestFavouriteInfoList(loginId, new FavoriteConstract.RequestDataCallBack() {
            @Override
            public void requestSuccess(List<InfoListEntity.InfoEntity> infolist) {
                // The server's favourites replace their local copies; favourites kept only on
                // this device stay, and the screen shows them all.
                for (InfoListEntity.InfoEntity entity : infolist) {
                    mFavoriteModel.deleteCollection(entity.getInfoId());
                }
                mFavoriteModel.insertAllMyFavouriteInfolist(infolist);
                queryList();
            }

            @Override
            public void requestFail(String message) {

            }
        });
    }
}
