/*
 * Groups the interfaces for the third-party account binding screen. The presenter is asked for
 * bind info by login id, the model answers through RequestCallback, and the presenter relays that
 * answer to View.
 */
package com.eldero.android.product.application.cxproject.mycenter.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;
import com.eldero.android.product.application.cxproject.mycenter.mvc.ThirdAccountEntity;

import java.util.ArrayList;

public class ThirdAccoutBindConstract {
    public interface Presenter extends BasePresenter<View> {
        void requestBindInfo(String loginid);
    }

    public interface View extends BaseView {
        void successed(ArrayList<ThirdAccountEntity> mListData);
        void failed();
    }

    /**
     * Callback from the model to the presenter. Success carries the list of bound accounts, while
     * requestFailed carries no reason.
     */
    public interface RequestCallback{
        void requestSuccessed(ArrayList<ThirdAccountEntity> mListData);
        public void requestFailed();
    }
}
