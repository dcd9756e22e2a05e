/*
 * Declares what the view and presenter of a column-with-info screen must offer: a column list, an
 * optional banner, and each column's info items, loaded either locally or through a network
 * refresh.
 */
package com.eldero.android.product.base.columnwithinfo.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import java.util.List;

public class ColumnInfoListConstract {
    public interface View extends BaseView {
        void setColumnList(List<ColumnEntity.ResourceEntity> list);
        void showLocalBanner(List<InfoListEntity.InfoEntity> list);
        void showLocalList(List<InfoListEntity.InfoEntity> list);
        void showRefreshList(List<InfoListEntity.InfoEntity> list);
        void showRefreshError();
        void hideBannerView();
        /**
         * Receives banner items from a refresh, while showLocalBanner gets locally read ones;
         * hideBannerView is used when the first column has no banner id.
         */
        void showBannerList( List<InfoListEntity.InfoEntity> bannerlist);
    }
    public interface Presenter extends BasePresenter<View> {
        /**
         * 查询本地栏目
         */
        void queryLocal(String id);

        /**
         * 下拉刷新
         */

        void requestRefresh(String id);

        /**
         * 刷新视频版块
         * @param resourceId
         */
        void requestVideMore(String resourceId);
    }
}
