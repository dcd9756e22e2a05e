/*
 * Backs the information-list and column screens with two sources: the local xUtils database and
 * HTTP requests whose URLs come from BaseRequestUrl. The query methods read cached rows
 * synchronously. They either return the rows or hand them to a callback. The request methods fetch
 * JSON asynchronously, parse it, refresh the cache and report through the presenter's callback.
 * Between calls, a server flag and an item count are kept per resource id in the SPUtils store, so
 * each request sends the flag saved by the last successful response.
 */
package com.eldero.android.product.application.cxproject.fuwu.mvp;

import com.fenghj.android.utilslibrary.SPUtils;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.base.column.mvp.ColumnContract;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.infolist.mvp.InfoListConstract;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.base.infolist.mvp.InfoListParserJson;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * model实现层
 */
public class CXInfoListModel {

    /**
     * One DbManager, opened from the application's daoConfig, serves every read and write in this
     * model.
     */
    private DbManager mDbManager = x.getDb(MyApplication.daoConfig);


    /**
     * Reads at most limit cached items of one resource marked "c". xUtils sorts them by topid
     * descending, then orderid ascending, so (topid, orderid) rows (1,3), (0,1), (1,2) come back
     * as (1,2), (1,3), (0,1). On a DbException it logs and returns null, so callers must check for
     * null as well as for an empty list.
     */
    public List<InfoListEntity.InfoEntity> queryInfoList(String resourceId, int limit) {
        List<InfoListEntity.InfoEntity> infoList = null;
        try {
            infoList = mDbManager.selector(InfoListEntity.InfoEntity.class).where("resourceid", "=", resourceId)
                    .and("mark", "=", "c")
                    .orderBy("topid", true)
                    .orderBy("orderid", false)
                    .limit(limit)// limit in the end
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return infoList;
    }


    /**
     * Runs the same query once per comma-separated id and joins the results in id order, capping
     * each id at BaseConfig.COLUMNWITH_LIST_COUNT. For "12,15" with a cap of 3 the list holds up
     * to three items of 12, then up to three of 15. A failing or empty id adds nothing, so the
     * result is never null.
     */
    public List<InfoListEntity.InfoEntity> queryInfoListbyids(String resourceIds) {
        String[] ids = resourceIds.split(",");
        List<InfoListEntity.InfoEntity> list = new ArrayList<>();
        for (String resourceId : ids) {
            try {
                List<InfoListEntity.InfoEntity> infoList = mDbManager.selector(InfoListEntity.InfoEntity.class).where("resourceid", "=", resourceId)
                        .and("mark", "=", "c").orderBy("topid", true)
                        .orderBy("orderid", false)
                        .limit(BaseConfig.COLUMNWITH_LIST_COUNT)
                        .findAll();
                if (infoList != null && infoList.size() > 0) {
                    list.addAll(infoList);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return list;
    }


    /**
     * 根据栏目id请求信息数据
     *
     * @param resourceId
     * @param topId
     * @param orderId
     * @param time
     * @param type
     * @param page
     * @param callback
     */
    public void requestInfoList(final String resourceId, String topId, String orderId, String time, final int type, int page, final InfoListConstract.RequestDataCallback callback) {
        // This is the flag stored from the previous successful response for this resource, or "-1"
        // before any is stored. It is sent with the request and replaced by the first entity's
        // flag on every non-empty response.
        final String oldFlag = SPUtils.init().getString("infolist_" + resourceId, "-1");
        String url = BaseRequestUrl.getInstance().getUrlInfo(resourceId, topId, orderId, time, oldFlag, type, page);
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                List<InfoListEntity> list = new InfoListParserJson().parserInfo(result);

                if (list != null && list.size() > 0) {
                    SPUtils.init().put("infolist_" + resourceId, list.get(0).getFlag());

                    // The update count is worked out only when exactly one entity comes back. With
                    // a stored count of 20, a new infonum of 25 reports "5" and 35 reports "10+".
                    // A stored 0, as on the first request, reports nothing, and so does a drop or
                    // no change.
                    if (list.size() == 1) {
                        InfoListEntity infoListEntity = list.get(0);
                        int oldInfonum = SPUtils.init().getInt("infolist_num_" + resourceId, 0);

                        String infonum = infoListEntity.getInfonum();
                        if (infonum != null && !"".equals(infonum)) {
                            int newInfonum = 0;
                            try {
                                // An infonum that is not a number leaves 0, and that 0 is stored,
                                // so the next response is treated like a first one.
                                newInfonum = Integer.parseInt(infonum);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            SPUtils.init().put("infolist_num_" + resourceId, newInfonum);
                            if (oldInfonum != 0 && (newInfonum - oldInfonum) > 0 && (newInfonum - oldInfonum) <= 10) {
                                callback.getNewsNum((newInfonum - oldInfonum) + "");
                            } else if (oldInfonum != 0 && (newInfonum - oldInfonum) > 10) {
                                callback.getNewsNum("10+");
                            }
                        }
                    }
                    List<InfoListEntity.InfoEntity> newList = new ArrayList<>();
                    for (InfoListEntity entity : list) {

                        List<InfoListEntity.InfoEntity> infoList = entity.getInfo();
                        // Only type 1 rewrites the cache. It deletes the "c" rows for the resource
                        // id of the entity's first item and saves the new items. Other types, such
                        // as 2 from load-more, only pass the items on. A failed delete or save is
                        // logged, and the items are still returned.
                        if (infoList.size() > 0 && type == 1) {
                            try {
                                mDbManager.delete(InfoListEntity.InfoEntity.class,
                                        WhereBuilder.b()
                                                .and("resourceid", "=", infoList.get(0).getResourceId())
                                                .and("mark", "=", "c"));
                                mDbManager.save(infoList);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                        newList.addAll(infoList);
                    }

                    // Items from every entity are passed on in response order, after any
                    // getNewsNum call. A null or empty parse result goes to requestFailed instead.
                    callback.requestSuccessed(newList);
                } else {
                    callback.requestFailed("服务器异常,请求失败！");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                callback.requestFailed("服务器异常,请求失败！");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 根据栏目id和信息id 信息数据详情
     *
     * @param resourceid
     * @param titleid
     * @param callback
     */
    public void requestInfoDetail(String resourceid, String titleid, final InfoListConstract.RequestDataCallback callback) {

        String url = BaseRequestUrl.getInstance().getInfoDetailUrl(titleid, resourceid, "");
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                InfoListEntity.InfoEntity infoEntity = new InfoListParserJson().parserInfodetail(result);
                callback.requestDetailSuccess(infoEntity);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.requestFailed("服务器异常，请求失败！");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void requestCates(final String id, final CXInfoListConstract.RequestDataCallback callback) {
        // The column list uses the same flag scheme, kept under "cates_" plus the column id and
        // sent with the column URL.
        final String oldflag = SPUtils.init().getString("cates_" + id, "-1");
        String strUrl = BaseRequestUrl.getInstance().getCardColUrl(id, oldflag, "1", "");

        RequestParams params = new RequestParams(strUrl);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ColumnEntity columnEntity = new CXHomeParser().parseCol(result, id, false);
                String newflag = columnEntity.getFlag();

                // The cache is replaced only when a non-null flag differs from the stored one. In
                // that case all ResourceEntity rows with cateid equal to id are deleted and the
                // parsed ones saved. Either way, the parsed resources still go to the callback.
                if (newflag != null && !newflag.equals(oldflag)) {
                    //更新flag
                    SPUtils.init().put("cates_" + id, newflag);
                    try {
                        mDbManager.delete(ColumnEntity.ResourceEntity.class, WhereBuilder.b("cateid", "=", id));
                        mDbManager.save(columnEntity.getResource());
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                callback.requestSuccessedcolum(columnEntity.getResource());
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.requestFailed("获取数据异常");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Loads a channel's columns by orderid ascending, filtering by isShow only when it is
     * non-empty. An empty result calls onDataNotAvailable. Any exception is only logged, so then
     * neither callback runs.
     */
    public void queryAllcol(String channelid, String isShow, ColumnContract.GetDataCallback callback) {
        try {
            List<ColumnEntity.ResourceEntity> list;
            if (isShow != null && !"".equals(isShow)) {
                list = mDbManager.selector(ColumnEntity.ResourceEntity.class).where("channelid", "=", channelid)
                        .and("isShow", "=", isShow).orderBy("orderid").findAll();
            } else {
                list = mDbManager.selector(ColumnEntity.ResourceEntity.class).where("channelid", "=", channelid)
                        .orderBy("orderid").findAll();
            }


            if (list != null && list.size() > 0) {
                callback.onDataLoaded(list);
            } else {
                callback.onDataNotAvailable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads columns whose parid equals channelid and does not use isShow. Rows go to onpaircol and
     * an empty result to onDataNotAvailable. An exception calls nothing.
     */
    public void queryAllcol2(String channelid, String isShow, CXInfoListConstract.GetDataCallback callback) {
        try {
            List<ColumnEntity.ResourceEntity> list = mDbManager.selector(ColumnEntity.ResourceEntity.class).where("parid", "=", channelid).orderBy("orderid").findAll();
            if (list != null && list.size() > 0) {
                callback.onpaircol(list);
            } else {
                callback.onDataNotAvailable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the cached child columns of parid in orderid order. A DbException is logged and no
     * callback fires.
     */
    public void queryCates(String parid, final ColumnContract.GetDataCallback callback) {
        try {
            List<ColumnEntity.ResourceEntity> list = mDbManager.selector(ColumnEntity.ResourceEntity.class).where("parid", "=", parid).orderBy("orderid").findAll();
            if (list != null && list.size() > 0) {
                callback.onDataLoaded(list);
            } else {
                callback.onDataNotAvailable();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
