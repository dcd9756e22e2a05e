package com.eldero.android.product.application.cxproject.baoliao.mvc;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;
import com.eldero.android.product.base.comment.mvp.CommentEntity;

import java.util.List;

/**
 * Groups the comment-detail MVP pieces: the view, the presenter and the callbacks the model
 * reports through.
 */
public class BaoLiaoArticleContract {
    public interface View extends BaseView {
        /**
         * 显示评论刷新的数据
         * @param listBeen 页面列表数据的集合
         */
        public void showRefreshList(List<CommentEntity.InfolistBean> listBeen);
        /**
         * 显示刷新数据时无数据
         * @param msg 无数据时的提示
         */
        public void showRefreshNoData(String msg);
        /**
         * 提交评论后的回调接口
         * @param msg 提示信息
         * @param autoaudit 是否已自动审核通过
         */
        void refreshComment(String msg,boolean autoaudit);

    }

    /**
     * The presenter only forwards to the model; results come back asynchronously through the view
     * methods.
     */
    public interface Presenter extends BasePresenter<View> {
        /**
         * 请求刷新列表数据的方法
         * @param brokeid 爆料id
         * @param commentid 最后一条评论的id
         * @param page 页码
         */
        void requestRefreshList(String brokeid,String commentid,int page);
        /**
         * 提交评论
         * @param brokeid 爆料id
         * @param logid 登录id
         * @param username 用户名
         * @param content 评论内容
         */
        void submitComment(String brokeid, String logid, String username, String content);
    }

    /**
     * 请求数据回调接口
     */
    public interface RequestDataCallback {
        /**
         * 流程数据请求成功回调
         * @param listBeen 返回的实体类
         */
        void requestSuccessed(List<CommentEntity.InfolistBean> listBeen);

        /**
         * 流程数据请求失败回调
         * @param msg 返回失败信息
         */
        void requestFailed(String msg);
    }

    /**
     * autoaudit arrives as the raw server string, so callers compare it with "true" or "false"
     * rather than parsing a boolean.
     */
    public interface CommentSubmitCallBack {
        /**
         * 提交成功回调
         * @param autoaudit true不需要审核；false需要审核
         */
        void requestSuccess(String autoaudit);
        //提交失败
        void requestFail(String msg);

    }
}
