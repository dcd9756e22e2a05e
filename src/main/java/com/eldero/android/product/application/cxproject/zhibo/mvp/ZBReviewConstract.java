/*
 * Declares the view, the presenter and the model callback for a review request that returns either
 * a column list or a failure.
 */
package com.eldero.android.product.application.cxproject.zhibo.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;
import com.eldero.android.product.base.column.mvp.ColumnEntity;

import java.util.List;

public class ZBReviewConstract {

    public interface View extends BaseView {

        void successed(List<ColumnEntity.ResourceEntity> columnBean);

        void failed();

    }

    public interface Presenter extends BasePresenter<View> {

        void requestZBReviewInfo(String vikplaywaybillid);
    }



    /**
     * Model-side callback; the presenter maps its two methods onto the View's successed and
     * failed.
     */
    public interface RequestCallback {

        void requestSuccessed(List<ColumnEntity.ResourceEntity> beans);

        void requestFailed();
    }


}
