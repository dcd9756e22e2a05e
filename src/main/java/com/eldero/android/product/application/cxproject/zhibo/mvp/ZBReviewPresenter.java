/*
 * Sends a review request keyed by vikplaywaybillid to a model that this presenter owns, and passes
 * the outcome to the view: the column list on success, or a bare failure signal otherwise.
 */
package com.eldero.android.product.application.cxproject.zhibo.mvp;

import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.base.column.mvp.ColumnEntity;

import java.util.List;

public class ZBReviewPresenter extends BasePresenterImp<ZBReviewConstract.View> implements ZBReviewConstract.Presenter {

    /**
     * Created in the constructor and kept for the presenter's life, so every request reuses the
     * same model.
     */
    private CXZBInfoListModel cxzbInfoListModel;

    public ZBReviewPresenter() {
        cxzbInfoListModel = new CXZBInfoListModel();
    }

    @Override
    public void requestZBReviewInfo(String vikplaywaybillid) {
        cxzbInfoListModel.requestZBReviewInfos(vikplaywaybillid, new ZBReviewConstract.RequestCallback() {
            @Override
            public void requestSuccessed(List<ColumnEntity.ResourceEntity> beans) {
                // view is null-checked, so a reply after the view detaches is dropped.
                if (view != null) {
                    view.successed(beans);
                }
            }

            @Override
            public void requestFailed() {
                // Failures carry no detail, so the view gets only the failed() signal.
                if (view != null) {
                    view.failed();
                }
            }
        });

    }



}
