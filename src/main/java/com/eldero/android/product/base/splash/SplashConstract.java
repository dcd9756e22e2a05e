/*
 * Groups the splash screen's interfaces: the view shows a stored picture or a fetched SplashEntity
 * and reports whether saving the picture worked, the presenter drives those steps, and
 * RequestCallback carries the model's answers for the request and the download.
 */
package com.eldero.android.product.base.splash;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;

/**
 * Contract of the splash screen, its presenter and the model's request callbacks.
 */
public class SplashConstract {

    public interface View extends BaseView {

        void showLocalPic(String localpicUrl);

        void showSplash(SplashEntity splashEntity);

        void downloadSuccess();

        void downloadFailed();
    }

    public interface Preserent extends BasePresenter<View> {

        void getLocalPic();

        void requestSplash();

        void downloadPic();

        void cancleRequest();
    }

    public interface RequestCallback {

        void requestSuccessed(SplashEntity splashEntity);

        void requestFailed();

        void downloadSucessed(String path);

        void downloadFailed();
    }
}
