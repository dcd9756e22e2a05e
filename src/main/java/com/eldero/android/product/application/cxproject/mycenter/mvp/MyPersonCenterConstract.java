/*
 * Groups the contracts of the personal-center screen: a View the presenter drives and a Presenter
 * whose requests cover column info, login, the column URL, avatar upload and four counts. Two
 * callback interfaces let the data layer report back. The count methods have empty defaults, so
 * implementers that show no counts need not override them.
 */
package com.eldero.android.product.application.cxproject.mycenter.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;
import com.eldero.android.product.base.column.mvp.ColumnEntity;

import java.io.File;
import java.util.List;

public class MyPersonCenterConstract {

    public interface View extends BaseView {

        void showColumnList(List<ColumnEntity.ResourceEntity> list);

        void showError(String error);

        void showAuthSuccess();

        void showHeadPic(String url);

        /*
        收藏、报料、订阅、服务条数：个人中心页显示，“我的”栏目不显示
         */
        default void showSCCount(Integer scCount) {
        }

        default void showBLCount(Integer blCount) {
        }

        default void showDYCount(Integer dyCount) {
        }

        default void showFWCount(Integer fwCount) {
        }
    }

    /**
     * Every request method returns void, so results have to come back by some other path, such as
     * the View's show methods.
     */
    public interface Presenter extends BasePresenter<View> {


        /*
        获取栏目信息
         */
        void getColInfo(String id);

        void requestAuthenLogin(String username, String password, String mes, String scan);

        /*
        请求地址内容  返回url
         */
        void requestColUrl(String id);

        /*
        上传头像
         */
        void requestHeadPic(String userid,File file);

        /*
        收藏、报料、订阅、服务条数
         */
        void requestSCCount(String loginId);

        void requestBLCount(String loginId);

        void requestDYCount(String loginId);

        void requestFWCount(String loginId);
    }


    /**
     * A column load ends in one of two outcomes: a list of resource entries, or
     * onDataNotAvailable, which carries no reason.
     */
    public interface GetDataCallback {

        void onDataLoaded(List<ColumnEntity.ResourceEntity> list);

        void onDataNotAvailable();
    }

    /**
     * This one callback serves every kind of request. requestCountSuccess is its only default
     * method, so every implementer must still supply the column, failure, auth and head-picture
     * methods.
     */
    public interface requestDataCallBack {
        void requestColsSuccess(List<ColumnEntity.ResourceEntity> List);

        void requestFailed(String msg);

        void requestAuthSuccess();

        void requestHeadPicSuccess(String url_file);

        /** The count that getShouCangCount, getBaoLiaoCount, getDingYueCount and getFuWuCount read. */
        default void requestCountSuccess(Integer num) {
        }
    }

}
