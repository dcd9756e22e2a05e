/*
 * Connects the list view to an InfoListModel. Cached rows are read synchronously and shown either
 * as a banner or as the local list. Refreshes fetch with type 1, and page loads fetch with type 2
 * and the caller's position values. Each model callback becomes the matching view call, and every
 * call first checks that view is set, so results that arrive when no view is set are dropped.
 */
package com.eldero.android.product.application.cxproject.huodong.mvp;

import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.base.infolist.mvp.InfoListConstract;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.base.infolist.mvp.InfoListModel;

import java.util.List;

public class CXHuodongPresenter extends BasePresenterImp<CXHuodongConstract.View> implements CXHuodongConstract.Presenter {

    /**
     * All data comes from this InfoListModel instance, created together with the presenter.
     */
    private InfoListModel mInfoListModel = new InfoListModel();

    @Override
    public void queryInfoList(String resourceId, int count,boolean isBanner) {
        List<InfoListEntity.InfoEntity> infoList = mInfoListModel.queryInfoList(resourceId,count);
        // A null or empty cache leaves the view untouched instead of showing an empty list.
        if(infoList!=null && infoList.size()>0 && view!=null){
            if(isBanner){
                view.showBannerList(infoList);
            }else{
                view.showLocalList(infoList);
            }
        }
    }

    @Override
    public void requestRefresh(String resourceId, final int page, final boolean isBanner) {
        // Type 1 requests a refresh; the three empty strings leave the position values unset, and
        // page is passed through.
        mInfoListModel.requestInfoList(resourceId, "", "", "", 1, page, new InfoListConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<InfoListEntity.InfoEntity> infoList) {
                if (view != null) {
                    // A banner refresh updates only the banner; a failure goes to showRefreshError
                    // whether or not isBanner is set.
                    if (isBanner) {
                        view.showBannerList(infoList);
                    } else {
                        view.showRefreshList(infoList);
                    }
                }
            }

            @Override
            public void requestDetailSuccess(InfoListEntity.InfoEntity infoEntity) {

            }

            @Override
            public void requestFailed(String failed) {
                if (view != null) {
                    view.showRefreshError();
                }
            }

            @Override
            public void getNewsNum(String newsnum) {
                if (view != null) {
                    // Wraps the count text in a fixed message before showing it.
                    view.showTopMessage("\u6709" + newsnum + "\u6761\u6570\u636e\u66f4\u65b0");
                }
            }
        });
    }

    @Override
    public void requestMore(String resourceId, String topId, String orderId, String listIndex, int howmorenews, int littleversion) {
        // Type 2 requests a further page; listIndex fills the fourth slot and littleversion is
        // passed as the page argument.
        mInfoListModel.requestInfoList(resourceId, topId, orderId, listIndex, 2, littleversion, new InfoListConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<InfoListEntity.InfoEntity> infoList) {
                if (view != null) {
                    view.showMoreInfoList(infoList);
                }
            }

            @Override
            public void requestDetailSuccess(InfoListEntity.InfoEntity infoEntity) {

            }

            @Override
            public void requestFailed(String failed) {
                if (view != null) {
                    view.showMoreError();
                }
            }

            // New-item counts are ignored during page loads.
            @Override
            public void getNewsNum(String newsnum) {

            }
        });
    }
}
