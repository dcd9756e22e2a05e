/*
 * Connects the service-list view to MyFuWuModel: requestFWInfoList forwards the login id and page
 * number, and the callback relays success or failure to the view only while one is attached, so
 * results arriving after detach are dropped.
 */
package com.eldero.android.product.application.cxproject.fuwu.mvp;

import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.application.cxproject.fuwu.mvc.FuWuChaoshiEntity;

import java.util.List;

public class MyFuWuPresenter extends BasePresenterImp<MyFuWuConstract.View> {

    private MyFuWuModel myFuWuModel;

    public MyFuWuPresenter() {
        myFuWuModel = new MyFuWuModel();
    }

    public void requestFWInfoList(String logid,Integer pagenum){
        myFuWuModel.requestFuWuList(logid, pagenum,new MyFuWuConstract.RequestFWInfoListCallBack() {
            @Override
            public void requestSuccess(List<FuWuChaoshiEntity> fuWuChaoshiEntitiesson) {
                if(view != null){
                    // The list may be null when the server reports no subscription.
                    view.success(fuWuChaoshiEntitiesson);
                }
            }

            @Override
            public void requestFail(String msg) {
                if(view != null){
                    view.fail(msg);
                }
            }
        });
    }
}
