/*
 * Connects MyPersonCenterConstract.View to MyPersonCenterModel. Each request method calls one
 * model method with an anonymous callback that forwards a single kind of result to the inherited
 * view and leaves the other callback methods empty. Columns load in two steps: requestColUrl
 * refreshes the cache over the network, then getColInfo reads the stored rows for the same id and
 * shows them. The four count requests share CountCallBack, so each supplies only its count
 * handler.
 */
package com.eldero.android.product.application.cxproject.mycenter.mvp;

import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.base.column.mvp.ColumnEntity;

import java.io.File;
import java.util.List;

public class MyPersonCenterPresenter extends BasePresenterImp<MyPersonCenterConstract.View> implements MyPersonCenterConstract.Presenter {
    /**
     * One model instance per presenter, created in the constructor and used by every request
     * method.
     */
    private MyPersonCenterModel myPersonCenterModel;
    public MyPersonCenterPresenter(){
        myPersonCenterModel = new MyPersonCenterModel();
    }
    @Override
    public void requestHeadPic(String loginid, File file) {
        // Only a successful upload reaches the view. The model's error path shows a toast and does
        // not call requestFailed.
        myPersonCenterModel.getHeadPicUrl(loginid, file, new MyPersonCenterConstract.requestDataCallBack() {
            @Override
            public void requestHeadPicSuccess(String url) {
                view.showHeadPic(url);
            }

            @Override
            public void requestAuthSuccess() {

            }

            @Override
            public void requestColsSuccess(List<ColumnEntity.ResourceEntity> resourceList) {

            }

            @Override
            public void requestFailed(String msg) {

            }
        });
    }

    @Override
    public void requestAuthenLogin(String authId, String type, String loginName, String headUrl) {
        // requestAuthlLogin in the model never invokes this callback; it announces success with an
        // EventBus MessageEvent. showAuthSuccess is therefore not reached along this path.
        myPersonCenterModel.requestAuthlLogin(authId, type, loginName, headUrl, new MyPersonCenterConstract.requestDataCallBack() {
            @Override
            public void requestHeadPicSuccess(String url) {

            }

            @Override
            public void requestAuthSuccess() {
                view.showAuthSuccess();
            }

            @Override
            public void requestColsSuccess(List<ColumnEntity.ResourceEntity> resourceList) {

            }

            @Override
            public void requestFailed(String msg) {

            }
        });
    }

    @Override
    public void requestColUrl(final String id) {
        myPersonCenterModel.requestCates(id, new MyPersonCenterConstract.requestDataCallBack() {
            @Override
            public void requestHeadPicSuccess(String url) {

            }

            @Override
            public void requestAuthSuccess() {

            }

            @Override
            public void requestColsSuccess(List<ColumnEntity.ResourceEntity> resourceList) {
                // The list handed over is ignored and the rows are reread from the database. The
                // view therefore shows stored rows with parid equal to id, ordered by orderid.
                // Network failure is ignored, so the view is not refreshed.
                getColInfo(id);
            }

            @Override
            public void requestFailed(String msg) {

            }
        });
    }

    @Override
    public void getColInfo(String parid) {
        myPersonCenterModel.queryCates(parid, new MyPersonCenterConstract.GetDataCallback() {
            @Override
            public void onDataLoaded(List<ColumnEntity.ResourceEntity> resourceList) {
                view.showColumnList(resourceList);
            }

            @Override
            public void onDataNotAvailable() {
                // An empty or missing result is passed as null, so the view's showColumnList must
                // accept null.
                view.showColumnList(null);
            }
        });
    }

    @Override
    public void requestSCCount(String loginId) {
        myPersonCenterModel.getShouCangCount(loginId, new CountCallBack() {
            @Override
            public void requestCountSuccess(Integer num) {
                view.showSCCount(num);
            }
        });
    }

    @Override
    public void requestBLCount(String loginId) {
        myPersonCenterModel.getBaoLiaoCount(loginId, new CountCallBack() {
            @Override
            public void requestCountSuccess(Integer num) {
                view.showBLCount(num);
            }
        });
    }

    @Override
    public void requestDYCount(String loginId) {
        myPersonCenterModel.getDingYueCount(loginId, new CountCallBack() {
            @Override
            public void requestCountSuccess(Integer num) {
                view.showDYCount(num);
            }
        });
    }

    @Override
    public void requestFWCount(String loginId) {
        myPersonCenterModel.getFuWuCount(loginId, new CountCallBack() {
            @Override
            public void requestCountSuccess(Integer num) {
                view.showFWCount(num);
            }
        });
    }

    /** A count request: only its count is read. */
    private abstract static class CountCallBack implements MyPersonCenterConstract.requestDataCallBack {
        /**
         * Empty bodies for every callback except the count. Each count request therefore only
         * implements requestCountSuccess, and failures are dropped.
         */
        @Override
        public void requestColsSuccess(List<ColumnEntity.ResourceEntity> List) {
        }

        @Override
        public void requestFailed(String msg) {
        }

        @Override
        public void requestAuthSuccess() {
        }

        @Override
        public void requestHeadPicSuccess(String url_file) {
        }
    }
}
