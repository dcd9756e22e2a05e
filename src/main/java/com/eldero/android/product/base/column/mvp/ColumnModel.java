/*
 * Reads and writes column rows in the local xUtils database and refreshes them from the server.
 * The query methods run synchronously on the caller's thread and answer through GetDataCallback or
 * a return value. The request methods send an HTTP GET through x.http(), parse the body with
 * ColumnResponseParser, and replace stored rows only when the server flag differs from the one
 * kept in SPUtils. The update methods each start a new thread and return before their write runs.
 */
package com.eldero.android.product.base.column.mvp;

import com.fenghj.android.utilslibrary.SPUtils;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.base.column.mvp.ColumnEntity.ResourceEntity;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ColumnModel {

    /**
     * Opened once in the constructor from MyApplication.daoConfig, then shared by the queries, the
     * HTTP callbacks and the update threads.
     */
    private DbManager db;

    public ColumnModel() {
        db = x.getDb(MyApplication.daoConfig);
    }

    /**
     * 查询预览栏目
     */
    public void queryAllcol(final String channelid, final String isShow, final ColumnContract.GetDataCallback callback) {
        List<ResourceEntity> list;
        try {
            // A null or empty isShow means no filter, so rows with "1" and "0" alike come back;
            // passing "1" returns only the visible columns.
            if (isShow == null || "".equals(isShow)) {
                list = db.selector(ResourceEntity.class).where("channelid", "=", channelid).orderBy("orderid").findAll();
            } else {
                list = db.selector(ResourceEntity.class).where("channelid", "=", channelid).and("isShow", "=", isShow).orderBy("orderid").findAll();
            }
            // A null or empty result goes to onDataNotAvailable. An exception is only printed, so
            // in that case neither callback is called.
            if (null != list && list.size() > 0) {
                callback.onDataLoaded(list);
            } else {
                callback.onDataNotAvailable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 查询子栏目
     */
    public void queryCates(final String parid, final ColumnContract.GetDataCallback callback) {
        List<ResourceEntity> list;
        try {
            // Passes whatever findAll returns to onDataLoaded, including an empty or null result,
            // and has no onDataNotAvailable branch.
            list = db.selector(ResourceEntity.class).where("parid", "=", parid).orderBy("orderid").findAll();
            callback.onDataLoaded(list);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步查询父栏目
     */
    public List<ResourceEntity> getFatherColInfo(String parid) {
        // Returns null both when no rows match and when a database error occurs.
        try {
            List<ResourceEntity> fatherColList = db.selector(ResourceEntity.class).where("parid", "=", parid).orderBy("orderid").findAll();
            if (fatherColList != null && fatherColList.size() > 0) {
                return fatherColList;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 异步请求预览栏目数据
     */
    public void requestAllcol(final String channelId, final ColumnContract.RequestDataCallback callback) {

        // The flag is stored under chancates_<channelId> and defaults to "-1" when none is stored,
        // so the first response counts as new unless its own flag is "-1".
        String oldflag = SPUtils.init().getString("chancates_" + channelId, "-1");
        String realurl = BaseRequestUrl.getInstance().getAllcolUrl(channelId, oldflag);

        RequestParams params = new RequestParams(realurl);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ColumnResponseParser columnparser = new ColumnResponseParser();
                final ColumnEntity columnEntity = columnparser.parseCol(result, channelId, true);

                String newflag = columnEntity.getFlag();
                // Everything below depends on a changed flag. With a stored "12" and a response of
                // "12", nothing is saved and no callback fires. With a response of "13", the flag
                // is stored, the channel's rows are replaced and requestSuccessed gets the new
                // list. A body that is not JSON parses to a null flag and is skipped the same way.
                if (newflag != null && !(newflag.equals(oldflag))) {
                    SPUtils.init().put("chancates_" + channelId, newflag);
                    try {
                        // Deleting before saving leaves the channel with exactly the new rows. A
                        // DbException is printed and the callback still runs.
                        db.delete(ResourceEntity.class, WhereBuilder.b("channelid", "=", channelId));
                        db.save(columnEntity.getResource());
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    callback.requestSuccessed(columnEntity.getResource());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.requestFailed("获取数据异常");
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
     * 异步请求子栏目数据
     */
    public void requestCates(final String cateId, final ColumnContract.RequestDataCallback callback) {
        // Same scheme as requestAllcol, but keyed by cates_<cateId>, with the stored flag sent in
        // the request URL.
        String oldflag = SPUtils.init().getString("cates_" + cateId, "-1");
        String strUrl = BaseRequestUrl.getInstance().getCardColUrl(cateId, oldflag, "1", "");
        RequestParams params = new RequestParams(strUrl);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ColumnResponseParser columnparser = new ColumnResponseParser();
                final ColumnEntity columnEntity = columnparser.parseCol(result, cateId, false);

                String newflag = columnEntity.getFlag();
                // Here the flag only controls storage; requestSuccessed below runs for every
                // successful response, whether the flag changed or not.
                if (newflag != null && !(newflag.equals(oldflag))) {
                    SPUtils.init().put("cates_" + cateId, newflag);
                    try {
                        db.delete(ResourceEntity.class, WhereBuilder.b("cateid", "=", cateId));
                        db.save(columnEntity.getResource());
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                callback.requestSuccessed(columnEntity.getResource());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.requestFailed("获取数据异常");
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
     * Replaces the stored row with this resourceid in the channel by the given entity, on a new
     * thread. The method returns before the write happens, and errors are only printed.
     */
    public void updateIsShow(final ColumnEntity.ResourceEntity entity, final String channelid) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    db.delete(ResourceEntity.class, WhereBuilder.b("resourceid", "=", entity.getResourceId()).
                            and("channelid", "=", channelid));
                    db.save(entity);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


    /**
     * 更新栏目顺序
     */
    public void updateOrderId(final List<ResourceEntity> list, final String channelid) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {//删除原先显示的栏目，并重新保存，保证栏目顺序
                    db.delete(ResourceEntity.class, WhereBuilder.b("channelid", "=", channelid).and("isShow", "=", "1"));
                    // The delete above drops rows with isShow "1" that are not in the list, while
                    // rows with "0" stay. Each list row then gets its index as orderid before one
                    // batch save.
                    for (int i = 0; i < list.size(); i++) {
                        ResourceEntity entity = list.get(i);
                        entity.setOrderid(i);
                    }
                    db.save(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }
}
