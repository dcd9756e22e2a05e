/*
 * Relays model results to the attached view. requestMyDingYue goes to the network and getMyDingYue
 * to the local table. Each success or failure is forwarded unchanged to view.success or view.fail.
 * Results are delivered through the inherited view field, so a view must be attached by then.
 */
package com.eldero.android.product.application.cxproject.mydingyue.mvp;

import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.base.column.mvp.ColumnEntity;

import java.util.List;

public class MyDingYuePresenter extends BasePresenterImp<MyDingYueConstract.View> implements MyDingYueConstract.Presenter {

    /**
     * Creating the presenter also creates the model, which opens the database handle.
     */
    private MyDingYueModel myDingYueModel = new MyDingYueModel();
    @Override
    public void requestMyDingYue(String loginid) {
        myDingYueModel.getMyHaveDYColumnList(loginid, new MyDingYueConstract.RequesetOnDataCallBack() {
            @Override
            public void requestMyDingYueSuccess(List<ColumnEntity.ResourceEntity> list) {
                view.success(list);
            }

            @Override
            public void requsetMyDingYueFail(String error) {
                view.fail(error);
            }
        });
    }
    @Override
    public void getMyDingYue() {
            // The model queries the database directly, so this callback and the view update run
            // before getMyDingYue returns, on the calling thread.
            myDingYueModel.getLocalDingYueList(new MyDingYueConstract.GetOnDataCallBack() {
                @Override
                public void getMyDingYueSuccess(List<ColumnEntity.ResourceEntity> list) {
                    view.success(list);
                }

                @Override
                public void getMyDingYueFail(String error) {
                    view.fail(error);
                }
            });
    }

}
