/*
 * Forwards a submit call to a JuBaoModel and relays the model's callback to the attached view as
 * success or fail.
 */
package com.eldero.android.product.application.cxproject.baoliao.mvp;

import com.eldero.android.platform.base.BasePresenterImp;

public class JuBaoPresenter extends BasePresenterImp<JuBaoConstract.View> implements JuBaoConstract.Presenter {

    /**
     * Created with the presenter; the model holds no fields, so one instance serves every request.
     */
    private JuBaoModel juBaoModel = new JuBaoModel();

    @Override
    public void submiJubao(String loginid, String brokeid, String content) {
        juBaoModel.requestJubao(loginid, brokeid, content, new JuBaoConstract.RequestDataCallback() {
            @Override
            public void requestOnSuccessCallBack() {
                // The view field may already be detached when the response arrives.
                if (view != null) {
                    view.success();
                }
            }

            @Override
            public void requsetOnFailCallBack() {
                // A failure that arrives after the view has detached is dropped, the same as on
                // the success path.
                if (view != null) {
                    view.fail();
                }
            }
        });
    }


}
