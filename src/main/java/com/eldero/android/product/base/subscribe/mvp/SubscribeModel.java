/*
 * Keeps a local xUtils database of subscription classes, subscribable resources and the user's own
 * subscription records, and syncs it with the server. The get methods read only the database and
 * answer through GetDataCallback, while the request methods fetch over HTTP, write into the
 * database and answer through RequestDataCallback. Class and resource downloads are stored only
 * when the server's flag differs from the one saved through SPUtils. A resource counts as
 * subscribed when a record with its id exists in the own-subscription table, and database errors
 * are only printed, after which no callback method runs.
 */
package com.eldero.android.product.base.subscribe.mvp;

import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SubscribeModel{

    private DbManager mDbManager;

    public SubscribeModel(){
        // Every method shares this DbManager built from the application's daoConfig.
        mDbManager = x.getDb(MyApplication.daoConfig);
    }

    public void getSubClassify(SubscribeConstract.GetDataCallback callback) {
        try {
            // In xUtils a true second argument to orderBy sorts descending, so higher orderid
            // values come first.
            List<SubscribeClassifyEntity.ClassesBean> list = mDbManager.selector(SubscribeClassifyEntity.ClassesBean.class).orderBy("orderid",true).findAll();
            if (list != null && list.size() >0) {
                callback.onCllassDataLoaded(list);
            }else {
                callback.onDataNotAvailable();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void getSubInfo(String classid,SubscribeConstract.GetDataCallback callback) {
        List<SubscribeEntity.ResourceBean> subscribeList = new ArrayList<>();
        try {
            // Each cached resource of the class gets its subscribed flag from a primary-key lookup
            // in the own-subscription table, one query per row; an empty result calls
            // onDataNotAvailable instead.
            List<SubscribeEntity.ResourceBean> list = mDbManager.selector(SubscribeEntity.ResourceBean.class).where("classid","=",classid).orderBy("orderid",true).findAll();
            if (list != null && list.size() > 0) {
                for (SubscribeEntity.ResourceBean entity : list) {
                    entity.setSubscribed(isExist(entity.getResourceid()));
                    subscribeList.add(entity);
                }
                callback.onListDataLoaded(subscribeList);
            }else {
                callback.onDataNotAvailable();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public boolean isExist(String resourceid) {
        boolean isExist = false;
        try {
            // Returns false both when no record has this id and when the query throws.
            SubscribeMyEntity.ResourceBean entity = mDbManager.findById(SubscribeMyEntity.ResourceBean.class, resourceid);
            if (entity != null) {
                isExist = true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return isExist;
    }

    public void updateTopid(String resourceid, boolean isStick) {
        try {
            // Pinning gives the record the current largest topid plus one, so the newest pin sorts
            // first in queryMyList; unpinning stores 0. Example: with pinned topids 2 and 5 the
            // new pin gets 6. Only the topid column of the row with this resourceid is written.
            int maxTopid = getMaxTopid();
            SubscribeMyEntity.ResourceBean entity = new SubscribeMyEntity.ResourceBean();
            entity.setResourceid(resourceid);
            if (isStick) {
                entity.setTopid(maxTopid + 1);
            } else {
                entity.setTopid(0);
            }
            mDbManager.update(entity,"topid");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public int getMaxTopid() {
        int topid = 0;
        try {
            // Aggregates MAX(topid) over the own-subscription table; with no result row or on a
            // database error it returns 0, so the first pin gets 1.
            DbModel dbModel = mDbManager.selector(SubscribeMyEntity.ResourceBean.class).select("MAX(topid) as topid").findFirst();
            if (dbModel != null) {
                topid = dbModel.getInt("topid");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return topid;
    }

    public void deleteAll() {
        try {
            // Clears only the own-subscription table; cached classes and resources stay.
            mDbManager.delete(SubscribeMyEntity.ResourceBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void getMycateslist(SubscribeConstract.GetDataCallback callback) {
        List<SubscribeEntity.ResourceBean> subscribeList = queryMyList();
        // queryMyList returns an empty list rather than null, so the size test alone picks the
        // callback.
        if(subscribeList!=null&&subscribeList.size()>0){
            callback.onListDataLoaded(subscribeList);
        }else{
            callback.onDataNotAvailable();
        }
    }

    private List<SubscribeEntity.ResourceBean> queryMyList() {
        ArrayList<SubscribeEntity.ResourceBean> subscribeList = new ArrayList<>();
        try {
            // Records sort by topid descending, then oprtime ascending; each is matched by id to
            // its cached resource bean, which takes the record's topid. Records with no cached
            // resource are skipped, and after a database error the rows gathered so far are
            // returned.
            List<SubscribeMyEntity.ResourceBean> list = mDbManager.selector(SubscribeMyEntity.ResourceBean.class).orderBy("topid",true).orderBy("oprtime",false).findAll();
            if (list != null && list.size() > 0) {
                for (SubscribeMyEntity.ResourceBean entity : list) {
                    SubscribeEntity.ResourceBean subscribeEntity = mDbManager.findById(SubscribeEntity.ResourceBean.class, entity.getResourceid());
                    if (subscribeEntity != null) {
                        subscribeEntity.setTopid(entity.getTopid());
                        subscribeList.add(subscribeEntity);
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return subscribeList;
    }

    /**
     * 请求服务器订阅分类信息
     */
    public void requestSubClassify(SubscribeConstract.RequestDataCallback callback) {
        // The saved flag, or "-1" when none is saved, goes into the request URL so the server can
        // tell whether class data changed.
        String oldFlag = SPUtils.init().getString("subclassify","-1");
        String requestUrl = BaseRequestUrl.getInstance().getSubClassify(oldFlag);
        RequestParams params = new RequestParams(requestUrl);
        x.http().get(params, new Callback.CommonCallback<SubscribeClassifyEntity>() {
            @Override
            public void onSuccess(SubscribeClassifyEntity result) {
                String newFlag = result.getFlag();
                // With no flag or an unchanged flag nothing is stored and neither callback method
                // runs.
                if (newFlag != null && !newFlag.equals(oldFlag)) {
                    SPUtils.init().put("subclassify",newFlag);
                    try {
                        // Deleting first leaves the table holding exactly the downloaded classes,
                        // with no rows from older data.
                        mDbManager.delete(SubscribeClassifyEntity.ClassesBean.class);
                        mDbManager.saveOrUpdate(result.getClasses());
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    callback.requestClassSuccessed(result.getClasses());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any network or parsing failure reports the generic data_error string rather than
                // the exception text.
                callback.requestFailed(UtilsInit.getContext().getResources().getString(R.string.data_error));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 请求服务器订阅列表信息
     */
    public void requestBookcates(SubscribeConstract.RequestDataCallback callback ) {
        String oldFlag = SPUtils.init().getString("bookcates","-1");
        String requestUrl = BaseRequestUrl.getInstance().getBookcates(oldFlag);
        RequestParams params = new RequestParams(requestUrl);
        x.http().get(params, new Callback.CommonCallback<SubscribeEntity>() {
            @Override
            public void onSuccess(SubscribeEntity result) {
                String newFlag = result.getFlag();
                // Same flag rule as requestSubClassify under the key "bookcates"; a change
                // replaces the whole resource table.
                if (newFlag != null && !newFlag.equals(oldFlag)) {
                    SPUtils.init().put("bookcates",newFlag);
                    try {
                        mDbManager.delete(SubscribeEntity.ResourceBean.class);
                        mDbManager.saveOrUpdate(result.getResource());
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    callback.requestListSuccessed(result.getResource());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.requestFailed(UtilsInit.getContext().getResources().getString(R.string.data_error));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 从服务器请求我的订阅
     */
    public void requestMyCateslist(String loginid, SubscribeConstract.RequestDataCallback callback) {
        String requestUrl = BaseRequestUrl.getInstance().getMyCateslist(loginid);
        RequestParams params = new RequestParams(requestUrl);
        x.http().get(params, new Callback.CommonCallback<SubscribeMyEntity>() {
            @Override
            public void onSuccess(SubscribeMyEntity result) {
                // Only a "success" result is processed; any other reports the server's own
                // message.
                if ("success".equals(result.getResult())) {
                    try {
                        List<SubscribeMyEntity.ResourceBean> list = result.getResource();
                        // Existing ids get only their oprtime updated, which keeps their local
                        // topid pin, and new ids are inserted; local records absent from the reply
                        // are not removed.
                        for (SubscribeMyEntity.ResourceBean bean : list) {
                            if (isExist(bean.getResourceid())) {
                                mDbManager.update(bean,"oprtime");
                            } else {
                                mDbManager.save(bean);
                            }
                        }
                        // Answers with the merged local list, so pins and cached resource details
                        // are included.
                        callback.requestListSuccessed(queryMyList());
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.requestFailed(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.requestFailed(UtilsInit.getContext().getResources().getString(R.string.data_error));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 对服务器订阅操作
     */
    public void requestAddcCates(final String resourceid, String loginid, final int type, SubscribeConstract.RequestDataCallback callback) {
        // type goes to the server and decides the local change below: 1 adds a subscription
        // record, 2 removes it, the same codes the list adapter sends.
        String requestUrl = BaseRequestUrl.getInstance().getMyaddcates(resourceid, loginid, type);
        RequestParams params = new RequestParams(requestUrl);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Missing keys default to "", so a reply without a result counts as failure
                    // and may report an empty message.
                    String result = jsonObject.optString("result", "");
                    String message = jsonObject.optString("message", "");
                    if ("success".equals(result)) {
                        if (type == 1) {
                            SubscribeMyEntity.ResourceBean entity = new SubscribeMyEntity.ResourceBean();
                            entity.setResourceid(resourceid);
                            // oprtime is the current time in milliseconds as a string, and
                            // saveOrUpdate replaces any record already stored under this id.
                            entity.setOprtime(String.valueOf(System.currentTimeMillis()));
                            mDbManager.saveOrUpdate(entity);
                        } else if (type == 2) {
                            mDbManager.deleteById(SubscribeMyEntity.ResourceBean.class, resourceid);
                        }
                        callback.requestSuccessed();
                    } else {
                        callback.requestFailed(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.requestFailed(UtilsInit.getContext().getResources().getString(R.string.data_error));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
