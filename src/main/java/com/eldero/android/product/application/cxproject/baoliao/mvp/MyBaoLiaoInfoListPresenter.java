package com.eldero.android.product.application.cxproject.baoliao.mvp;

import com.eldero.android.platform.base.BasePresenterImp;

import java.util.List;

/**
 * Forwards the model's list result or error text to the bound view.
 */
public class MyBaoLiaoInfoListPresenter extends BasePresenterImp<MyBaoLiaoConstract.View> implements MyBaoLiaoConstract.Presenter {

    private BLInfoListModel mInfoListModel = new BLInfoListModel();

    @Override
    public void requestMyBaoLiaoInfoList(String userid, Integer maxid) {
        mInfoListModel.requestMyBaoLiaoInfoList(userid, maxid, new MyBaoLiaoConstract.RequestDataCallBack() {
            @Override
            public void requestSuccess(List<BaoLiaoEntity> list) {
                // Runs when the model returns; the view must still be attached because no null
                // check is made.
                view.showLocalList(list);
            }

            @Override
            public void requestFail(String error) {
                view.showError(error);
            }
        });
    }
}
