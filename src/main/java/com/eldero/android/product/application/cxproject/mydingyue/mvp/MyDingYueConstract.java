/*
 * Defines the contract for the subscription screen. View receives the results. Presenter offers a
 * network request keyed by login id and a read from the local column table. The two callback
 * interfaces carry model results back to the presenter, one for each source.
 */
package com.eldero.android.product.application.cxproject.mydingyue.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;
import com.eldero.android.product.base.column.mvp.ColumnEntity;

import java.util.List;

/**
 * description ：拆分page的所有接口
 */
public class MyDingYueConstract {

    public interface View extends BaseView {
        void success(List<ColumnEntity.ResourceEntity> list);
        void fail(String msg);
    }

    public interface Presenter extends BasePresenter<MyDingYueConstract.View> {
       //获取我的订阅栏目
        void requestMyDingYue(String loginid);
        // 获取数据库 栏目 存在一个公共表中
        void getMyDingYue();
    }

    //我的订阅栏目
    public interface GetOnDataCallBack {
        /**
         * Called only with a non-empty list; an empty local table arrives as a failure message.
         */
        void getMyDingYueSuccess(List<ColumnEntity.ResourceEntity> list);
        void getMyDingYueFail(String error);
    }

    //我的订阅栏目请求
    public interface RequesetOnDataCallBack {
        /**
         * The list can be null when the response is empty, is "{}", or lacks a "resource" array.
         */
        void requestMyDingYueSuccess(List<ColumnEntity.ResourceEntity> list);
        void requsetMyDingYueFail(String error);
    }
}
