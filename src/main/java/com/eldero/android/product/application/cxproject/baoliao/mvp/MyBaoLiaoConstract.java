/*
 * Declares the contracts for a list of BaoLiaoEntity: the presenter requests it by user id and
 * maxid, the model answers through RequestDataCallBack, and the view shows the list or an error
 * text.
 */
package com.eldero.android.product.application.cxproject.baoliao.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;

import java.util.List;

public class MyBaoLiaoConstract {

    public interface View extends BaseView{
        void showLocalList(List<BaoLiaoEntity> list);
        void showError(String error);
    }

    public interface Presenter extends BasePresenter<View>{
        void requestMyBaoLiaoInfoList(String userid, Integer maxid);
    }

    public interface RequestDataCallBack{
        void requestSuccess(List<BaoLiaoEntity> list);
        void requestFail(String error);
    }
}
