/*
 * Declares the contract for a paged service list. The presenter asks for a page of a channel, and
 * both the view and the callback receive either the entities or a failure message.
 */
package com.eldero.android.product.application.cxproject.fuwu.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;
import com.eldero.android.product.application.cxproject.fuwu.mvc.FuWuChaoshiEntity;

import java.util.List;

/**
 * 信息列表契约
 */

public class MyFuWuConstract {
    public interface View extends BaseView {

        void success(List<FuWuChaoshiEntity> list);

        void fail(String msg);

    }
    public interface Presenter extends BasePresenter<MyFuWuConstract.View> {
        void requestFWInfoList(String channelId, Integer page, Integer size);
    }
    public interface RequestFWInfoListCallBack{

        void requestSuccess(List<FuWuChaoshiEntity> list);

        void requestFail(String message);

    }
}
