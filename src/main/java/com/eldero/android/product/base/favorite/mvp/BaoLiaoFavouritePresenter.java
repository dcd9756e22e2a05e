/*
 * Passes the fragment's page requests to FavoriteModel and relays each outcome to the attached
 * view, without changing the list or the page number.
 */
package com.eldero.android.product.base.favorite.mvp;

import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.application.cxproject.baoliao.mvp.BaoLiaoEntity;

import java.util.List;

/**
 *  我的收藏页面 --》 爆料收藏 －－》 一些逻辑处理
 */

public class BaoLiaoFavouritePresenter extends BasePresenterImp<BaoLiaoFavouriteConstract.View> implements BaoLiaoFavouriteConstract.Presenter {


    private FavoriteModel favoriteModel;

    public BaoLiaoFavouritePresenter() {
        // The model is built once per presenter, and its constructor opens the database handle as
        // well.
        favoriteModel = new FavoriteModel();
    }

    @Override
    public void requestBLFavouriteList(String uid, Integer pageNu) {
        // A new callback is built for each request; success hands the list on as it is, including
        // the null the model sends for an empty page, and failure calls showBLFavouriteListFail.
        favoriteModel.requestBLFList(uid, pageNu, new BaoLiaoFavouriteConstract.RequestDataCallback() {
            @Override
            public void requestBLFavouriteSuccess(List<BaoLiaoEntity> blList) {
                view.showBLFavourteListSuccess(blList);
            }

            @Override
            public void requestBLFavouriteFail() {
                view.showBLFavouriteListFail();

            }
        });
    }
}
