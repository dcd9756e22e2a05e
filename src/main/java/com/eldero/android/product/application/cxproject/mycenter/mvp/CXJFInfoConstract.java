/*
 * Groups the view, presenter and model-callback interfaces for the score screen. The view calls
 * presenter request methods, the model answers through RequestDataCallback, and the presenter
 * forwards results to showJiFen or showmessage.
 */
package com.eldero.android.product.application.cxproject.mycenter.mvp;

import android.app.Activity;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;
import com.eldero.android.product.application.cxproject.mycenter.base.MyJiFenEntity;

public class CXJFInfoConstract {

    public interface View extends BaseView{
        void showJiFen(MyJiFenEntity myJiFenEntity);
        void showmessage(String message);
    }

    public interface Presenter extends BasePresenter<View>{
        void requestJiFen(String userid,String date);

        void requestJiFenToday(String userid);

        void submitJiFenToday(String lognid, String userName,String scoretype,String pagecode,Activity activity);
    }

    /**
     * CXJFInfoListPresenter acts only on requestSuccessed and requestFailed; its
     * requestDetailSuccess and getNewsNum bodies are empty.
     */
    public interface RequestDataCallback {

        void requestSuccessed(MyJiFenEntity mEntity);

        void requestDetailSuccess(MyJiFenEntity mEntity);

        void requestFailed(String callback);

        void getNewsNum(String newsNum);
    }
}
