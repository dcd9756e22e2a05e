/*
 * Passes a user id and maxid to a BLInfoListModel and relays the answer to the attached view,
 * showing the list on success or the error text on failure.
 */
package com.eldero.android.product.application.cxproject.baoliao.mvp;

import com.eldero.android.platform.base.BasePresenterImp;

import java.util.List;

public class MyBaoLiaoInfoListPresenter extends BasePresenterImp<MyBaoLiaoConstract.View> implements MyBaoLiaoConstract.Presenter {

    /**
     * Created with the presenter, so each presenter instance sends its requests through its own
     * model.
     */
    private BLInfoListModel mInfoListModel = new BLInfoListModel();

    @Override
    public void requestMyBaoLiaoInfoList(String userid, Integer maxid) {
        mInfoListModel.requestMyBaoLiaoInfoList(userid, maxid, new MyBaoLiaoConstract.RequestDataCallBack() {
            @Override
            public void requestSuccess(List<BaoLiaoEntity> list) {
                // Runs when the model returns; a page left before the answer has detached its view.
                if (view != null) {
                    view.showLocalList(list);
                }
            }

            @Override
            public void requestFail(String error) {
                // Dropped silently if the view detached first, like the success path.
                if (view != null) {
                    view.showError(error);
                }
            }
        });
    }
}
