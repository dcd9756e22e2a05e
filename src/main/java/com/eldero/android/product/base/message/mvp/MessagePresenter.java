/*
 * Routes MessageBlf results to the message view. The stored list and a fresh first page both go to
 * showRefreshList, while an older page goes to showMoreInfoList. Each path drops its result when
 * the view has been detached.
 */
package com.eldero.android.product.base.message.mvp;

import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import java.util.List;

/**
 * Push messages: the stored ones first, then the newest page (state 1, which replaces the stored
 * ones), then the page before a given time (state 2).
 */
public class MessagePresenter extends BasePresenterImp<MessageConstract.View> implements MessageConstract.Presenter {
    private final MessageBlf blf = new MessageBlf();

    @Override
    public void queryInfoList() {
        // The stored list is passed on without a size check, so an empty store reaches the view as
        // an empty list.
        blf.getInfoList(list -> {
            if (view != null) {
                view.showRefreshList(list);
            }
        });
    }

    @Override
    public void requestRefresh() {
        // An empty time with state 1 asks for the newest page.
        blf.requestInfoList("", 1, new MessageConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<InfoListEntity.InfoEntity> list) {
                if (view != null) {
                    view.showRefreshList(list);
                }
            }

            @Override
            public void requestFailed(String msg) {
                if (view != null) {
                    view.showRefreshError();
                }
            }
        });
    }

    @Override
    public void requestMore(String time) {
        // State 2 with the given time asks for the messages before it; a failure goes to
        // showMoreError.
        blf.requestInfoList(time, 2, new MessageConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<InfoListEntity.InfoEntity> list) {
                if (view != null) {
                    view.showMoreInfoList(list);
                }
            }

            @Override
            public void requestFailed(String msg) {
                if (view != null) {
                    view.showMoreError();
                }
            }
        });
    }
}
