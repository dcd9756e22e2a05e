package com.eldero.android.product.base.splash;

import com.eldero.android.platform.base.BasePresenterImp;

/**
 * Shows the stored splash picture, asks the server for the current one (SplashModel keeps it for
 * the next start) and saves the picture to the gallery on request.
 */
public class SplashPresenter extends BasePresenterImp<SplashConstract.View> implements SplashConstract.Preserent {
    private final SplashModel model = new SplashModel();

    @Override
    public void getLocalPic() {
        view.showLocalPic(model.getLocalPic());
    }

    @Override
    public void requestSplash() {
        model.requestSplash(new SplashConstract.RequestCallback() {
            @Override
            public void requestSuccessed(SplashEntity splashEntity) {
                if (view != null && splashEntity != null && splashEntity.getPics() != null && !splashEntity.getPics().isEmpty()) {
                    view.showSplash(splashEntity);
                }
            }

            @Override
            public void requestFailed() {
            }

            @Override
            public void downloadSucessed(String path) {
            }

            @Override
            public void downloadFailed() {
            }
        });
    }

    @Override
    public void downloadPic() {
        if (model.copySplashImg()) {
            view.downloadSuccess();
        } else {
            view.downloadFailed();
        }
    }

    @Override
    public void cancleRequest() {
        model.cancelRequest();
    }
}
