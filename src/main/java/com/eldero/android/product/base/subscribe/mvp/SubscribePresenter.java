/*
 * Connects SubscribeConstract.View to SubscribeModel through two base callback classes whose
 * methods do nothing unless overridden. The query methods read from the model's stored data and
 * hand the result to the view. The request methods have the model fetch from the server, then show
 * the result directly or query the store again. requstAddCates reports back per row with
 * refreshItem or resetItem, while stickItem only updates the model and gives no callback.
 */
package com.eldero.android.product.base.subscribe.mvp;

import com.eldero.android.platform.base.BasePresenterImp;

import java.util.List;

/**
 * Subscriptions: the stored categories, columns and subscriptions are shown first; the server's
 * are stored by SubscribeModel and then shown from the tables.
 */
public class SubscribePresenter extends BasePresenterImp<SubscribeConstract.View> implements SubscribeConstract.Presenter {
    /**
     * One model per presenter; every call in this class goes through it.
     */
    private final SubscribeModel model = new SubscribeModel();

    /**
     * Defaults that do nothing, so each call overrides only the callbacks it expects. A callback
     * left alone is dropped: for example, querySubClassify ignores onDataNotAvailable.
     */
    private abstract class Loaded implements SubscribeConstract.GetDataCallback {
        @Override
        public void onCllassDataLoaded(List<SubscribeClassifyEntity.ClassesBean> list) {
        }

        @Override
        public void onListDataLoaded(List<SubscribeEntity.ResourceBean> list) {
        }

        @Override
        public void onDataNotAvailable() {
        }
    }

    /**
     * Same pattern for server calls, except that a failure by default shows its message on the
     * view.
     */
    private abstract class Answered implements SubscribeConstract.RequestDataCallback {
        @Override
        public void requestClassSuccessed(List<SubscribeClassifyEntity.ClassesBean> list) {
        }

        @Override
        public void requestListSuccessed(List<SubscribeEntity.ResourceBean> list) {
        }

        @Override
        public void requestSuccessed() {
        }

        @Override
        public void requestFailed(String msg) {
            // Server answers arrive after the call returns, so this default and every Answered
            // override check view for null first.
            if (view != null) {
                view.showErrorMessage(msg);
            }
        }
    }

    @Override
    public void querySubClassify() {
        model.getSubClassify(new Loaded() {
            @Override
            public void onCllassDataLoaded(List<SubscribeClassifyEntity.ClassesBean> list) {
                view.showClassList(list);
            }
        });
    }

    @Override
    public void requestSubClassify() {
        model.requestSubClassify(new Answered() {
            @Override
            public void requestClassSuccessed(List<SubscribeClassifyEntity.ClassesBean> list) {
                if (view != null) {
                    view.showClassList(list);
                }
            }
        });
    }

    @Override
    public void queryBookcates(String classid) {
        model.getSubInfo(classid, new Loaded() {
            @Override
            public void onListDataLoaded(List<SubscribeEntity.ResourceBean> list) {
                view.showResourceList(list);
            }

            @Override
            public void onDataNotAvailable() {
                view.showErrorView();
            }
        });
    }

    @Override
    public void requestBookcates(String classid) {
        model.requestBookcates(new Answered() {
            @Override
            public void requestListSuccessed(List<SubscribeEntity.ResourceBean> list) {
                if (view == null) {
                    return;
                }
                // With no category given, the freshly fetched columns are shown as they arrive.
                // With a classid, the list is read again for that category through queryBookcates,
                // so only that category's columns appear.
                if (classid == null || classid.isEmpty()) {
                    view.showResourceList(list);
                } else {
                    queryBookcates(classid);
                }
            }
        });
    }

    @Override
    public void queryMycates() {
        model.getMycateslist(new Loaded() {
            @Override
            public void onListDataLoaded(List<SubscribeEntity.ResourceBean> list) {
                view.showMyList(list);
            }

            @Override
            public void onDataNotAvailable() {
                view.showErrorView();
            }
        });
    }

    @Override
    public void requestMyCateslist(String loginid) {
        model.requestMyCateslist(loginid, new Answered() {
            @Override
            public void requestListSuccessed(List<SubscribeEntity.ResourceBean> list) {
                if (view != null) {
                    view.showMyList(list);
                }
            }
        });
    }

    @Override
    public void requstAddCates(String resourceid, String loginid, int type, int position) {
        model.requestAddcCates(resourceid, loginid, type, new Answered() {
            @Override
            public void requestSuccessed() {
                if (view != null) {
                    view.refreshItem(position, type);
                }
            }

            @Override
            public void requestFailed(String msg) {
                // Shows the message through the default first, then rolls the row back. type is
                // passed unchanged, so the view knows whether a subscribe (1) or an unsubscribe
                // (2) failed.
                super.requestFailed(msg);
                if (view != null) {
                    view.resetItem(position, type);
                }
            }
        });
    }

    @Override
    public void stickItem(String resourceid, boolean isStick) {
        // Nothing comes back, so the view is never told whether the pin was saved and keeps its
        // own row state.
        model.updateTopid(resourceid, isStick);
    }
}
