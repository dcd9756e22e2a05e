/*
 * Presenter for the favorites screen that passes requests from the view to a FavoriteModel and
 * sends results back through the inherited view field. Local favorites are loaded with queryList.
 * Single items are added or removed with collectInfo and cancleCollection. requestFavoriteInfo
 * replaces the local store with the server's list for a login id and then shows the stored result.
 */
package com.eldero.android.product.base.favorite.mvp;

import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import java.util.List;

public class FavoritePresenter extends BasePresenterImp<FavoriteConstract.View> implements FavoriteConstract.Presenter {

    private FavoriteModel mFavoriteModel;

    public FavoritePresenter() {
        // Each presenter owns its own model, created once here and used by every call below.
        mFavoriteModel = new FavoriteModel();
    }

    @Override
    public void queryList() {
        mFavoriteModel.getInfoList(new FavoriteConstract.GetDataCallback() {
            @Override
            public void onDataLoaded(List<InfoListEntity.InfoEntity> infoList) {
                // Results arrive through model callbacks, so the view must still be attached when
                // they fire.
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
                // The local favorites are cleared before the server list is inserted, so
                // afterwards the local store mirrors the server instead of merging with stale
                // entries.
                mFavoriteModel.deleteLocalCollection();
                // The list shown is the one returned by the insert, not the raw server list.
                List<InfoListEntity.InfoEntity> favouritelist = mFavoriteModel.insertAllMyFavouriteInfolist(infolist);
                view.showList(favouritelist);
            }

            @Override
            public void requestFail(String message) {

            }
        });
    }
}
