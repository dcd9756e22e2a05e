package com.eldero.android.product.base.subscribe.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;

import java.util.List;

/**
 * Contract of the subscription screens: categories and their columns, the user's subscriptions,
 * subscribing, unsubscribing and pinning.
 */
public class SubscribeConstract {

    public interface View extends BaseView {

        void showClassList(List<SubscribeClassifyEntity.ClassesBean> list);

        void showResourceList(List<SubscribeEntity.ResourceBean> list);

        void showMyList(List<SubscribeEntity.ResourceBean> list);

        void showErrorMessage(String msg);

        void showErrorView();

        /** The subscription (type 1) or unsubscription (type 2) of the row went through. */
        void refreshItem(int position, int type);

        /** It did not: the row goes back to how it was. */
        void resetItem(int position, int type);
    }

    public interface Presenter extends BasePresenter<View> {

        void querySubClassify();

        void requestSubClassify();

        void queryBookcates(String classid);

        void requestBookcates(String classid);

        void queryMycates();

        void requestMyCateslist(String loginid);

        void requstAddCates(String resourceid, String loginid, int type, int position);

        void stickItem(String resourceid, boolean isStick);
    }

    public interface GetDataCallback {

        void onCllassDataLoaded(List<SubscribeClassifyEntity.ClassesBean> list);

        void onListDataLoaded(List<SubscribeEntity.ResourceBean> list);

        void onDataNotAvailable();
    }

    public interface RequestDataCallback {

        void requestClassSuccessed(List<SubscribeClassifyEntity.ClassesBean> list);

        void requestListSuccessed(List<SubscribeEntity.ResourceBean> list);

        void requestSuccessed();

        void requestFailed(String msg);
    }
}
