package com.eldero.android.product.application.cxproject.baoliao.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import java.util.List;

/**
 * Contract for the report list screen; it mixes general news list methods with report-specific
 * variants.
 */
public class BLInfoListConstract {
    public interface View extends BaseView {


        /**
         * 显示刷新的数据
         * @param list 页面列表数据的集合
         */
        public void showRefreshList(List<InfoListEntity.InfoEntity> list);
        /**
         * Report-specific refresh result, used in place of showRefreshList when the list holds
         * BaoLiaoEntity items.
         */
        public void showRefreshListbaoliao(List<BaoLiaoEntity> list);



        /**
         * 把获取到本地列表显示在界面上
         * @param infoList 显示信息列表的集合
         */
        public void showLocalList(List<InfoListEntity.InfoEntity> infoList);
        /**
         * 显示加载更多后的结果
         */
        public void showMoreInfoList(List<InfoListEntity.InfoEntity> list);
        /**
         * Report-specific load-more result; showMoreInfoListwu has no parameters and carries no
         * list.
         */
        public void showMoreInfoListbaoliao(List<BaoLiaoEntity> list);
        public void showMoreInfoListwu();
        /**
         * 把获取到本地焦点图显示在页面上
         * @param infoBanner 图片集合
         */
        void showLocalBanner(List<InfoListEntity.InfoEntity> infoBanner);
        /**
         * 显示服务器请求的焦点图
         * @param infoBanner 焦点图集合
         */
        void showBannerList(List<InfoListEntity.InfoEntity> infoBanner);
        /**显示刷新头依的顶部图片
         */
        public void showTopMessage(String catstr);
        /**加载更多之后发送错误信息的回调
         *
         */
        public void showMoreError();
        /**刷新之后发送错误信息的回调
         *
         */
        public void showRefreshError();

    }

    public interface Presenter extends BasePresenter<View> {
        /**
         * 请求刷新列表数据的方法
         * @param siteId 站点id
         * @param columnId 栏目id
         * @param first 是否第一次请求
         */
        void queryInfoList(String siteId, int columnId, boolean first);
        /**
         * 请求刷新列表数据的方法
         *
         * @param catid 栏目id
         * @param startpos 请求的起始位置
         * @param isrefresh 是否第一次请求
         */
        void requestRefresh(String catid, int startpos, boolean isrefresh);

        /**
         * Refreshes the report list for one category, passing only the category id.
         */
        void requestbaoliaoRefresh(String classid);

        /**
         * Loads more reports for a category; classnumber is passed as a string and its format is
         * decided by the implementation.
         */
        void requestbaoliaoMore(String classid, String classnumber);

        /**
         * 请求加载更多数据的方法
         * @param appId 应用id
         * @param sourceId 来源id
         * @param timestamp 请求的时间戳
         * @param pagesize 返回的条数
         * @param totalnum 总的条数
         */
        void requestMore(String appId, String sourceId, String timestamp, String pagesize, int totalnum, int hotnum);

    }

    /**
     * 刷新数据回调接口
     */
    public interface RequestDataCallback {
        /**
         * 流程数据请求成功回调
         * @param list 返回的列表数据的集合
         */
        void requestSuccessed(List<InfoListEntity.InfoEntity> list);
        /**
         * Report-list counterpart of requestSuccessed; the model picks which one to call based on
         * the entity type.
         */
        void requestSuccessedbaoliao(List<BaoLiaoEntity> list);

        /**
         * Takes no arguments, so it reports only that a result came back and carries no list or
         * count.
         */
        void requestSuccessednonumber();
        /**
         * 流程数据请求失败回调
         * @param msg 返回的错误信息
         */
        void requestFailed(String msg);
        /**
         * Delivers a single entry rather than a list, for detail requests that share this
         * callback.
         */
        void requestDetailSuccess(InfoListEntity.InfoEntity info);
        /**发送新闻条数的回调
         */
        public void getNewsNum(String newsnum);

    }
    /**
     * 从本地获取信息列表回调
     */
    public interface GetDataCallback {
        /**
         * 从本地获取列表数据成功回调
         * @param infos 返回信息列表
         */
        void onDataLoaded(List<InfoListEntity.InfoEntity> infos);
        /**
         * 本地没数据请求服务器
         */
        void onDataNotAvailable();
    }
}
