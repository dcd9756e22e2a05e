/*
 * Provides the data layer for the live-broadcast info and column screens, combining xUtils HTTP
 * requests with the xUtils database configured in MyApplication.daoConfig. Network methods send
 * the flag stored in SharedPreferences for a resource and save the flag that comes back. When a
 * column flag changes, the cached rows for that category are deleted and replaced. Query methods
 * read cached articles or column resources back, sorted, either returning them or passing them to
 * a callback. Network results arrive later through xUtils callbacks, while the database queries
 * run on the calling thread.
 */
package com.eldero.android.product.application.cxproject.zhibo.mvp;

import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.application.cxproject.fuwu.mvp.CXInfoListConstract;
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

public class CXZBInfoListModel {
    /**
     * Each model instance gets its DbManager from the shared application config.
     */
    private DbManager mDbManager = x.getDb(MyApplication.daoConfig);

    // 查询本地栏目数据(精选)
    public List<InfoListEntity.InfoEntity> queryInfoList(String rescource, int number) {
        // Stays null if the query throws, so callers get null rather than an empty list.
        List<InfoListEntity.InfoEntity> list = null;
        try {
            // Only rows marked "c" are read. xUtils orderBy with true sorts descending, so rows
            // come by topid descending, then orderid ascending, capped at number.
            list = mDbManager.selector(InfoListEntity.InfoEntity.class).where("resourceid", "=", rescource).and("mark", "=", "c").orderBy("topid", true).orderBy("orderid", false).limit(number).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    // 查询本地栏目数据 根据子栏目id
    public List<InfoListEntity.InfoEntity> queryInfoListbyids(String rescources) {
        // For example, "12,34" runs two queries, each capped at COLUMNWITH_LIST_COUNT, and appends
        // the results in id order. An id whose query fails or finds nothing adds no rows.
        String[] ids = rescources.split(",");
        List<InfoListEntity.InfoEntity> returnlist = new ArrayList<InfoListEntity.InfoEntity>();
        for (String rescource : ids) {
            try {
                List<InfoListEntity.InfoEntity> list = mDbManager.selector(InfoListEntity.InfoEntity.class).where("resourceid", "=", rescource).and("mark", "=", "c").orderBy("topid", true).orderBy("orderid", false).limit(BaseConfig.COLUMNWITH_LIST_COUNT).findAll();
                if (list != null && list.size() > 0) {
                    returnlist.addAll(list);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }

        }
        return returnlist;
    }

    /**
     * 请求网络数据
     *
     * @param resourceid       String
     * @param topId            String
     * @param orderId          String
     * @param time             String
     * @param type             int
     * @param page             int
     * @param callback          InfoListConstract.RequestDataCallback
     */
    public void requestInfoList(final String resourceid, String topId, final String orderId, String time, final int type, int page, final InfoListConstract.RequestDataCallback callback) {

        // The default "-1" is sent when no flag has been stored yet for this resource.
        String oldFlag = SPUtils.init().getString("infolist_" + resourceid, "-1");
        String requestUrl = BaseRequestUrl.getInstance().getUrlInfo(resourceid, topId, orderId, time, oldFlag, type, page);
        RequestParams requestParams = new RequestParams(requestUrl);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                InfoListParserJson parserJson = new InfoListParserJson();
                List<InfoListEntity> entityList = parserJson.parserInfo(result);
                if (entityList != null && entityList.size() > 0) {
                    // The first entity's flag is saved so the next request sends it.
                    SPUtils.init().put("infolist_" + resourceid, entityList.get(0).getFlag());
                    if (entityList.size() == 1) {
                        InfoListEntity infoListEntity = entityList.get(0);
                        //新增最新的新闻消息有多少条
                        int oldInfoNum = SPUtils.init().getInt("infolist_num_" + resourceid, 0);
                        String infonums = infoListEntity.getInfonum();
                        if (infonums != null && !"".equals(infonums)) {
                            int infoNum = Integer.parseInt(infonums);
                            // The new total is stored before comparing, so the next reply is
                            // measured against this one.
                            SPUtils.init().put("infolist_num_" + resourceid, infoNum);
                            if (oldInfoNum != 0 && ((infoNum - oldInfoNum) > 0) && ((infoNum - oldInfoNum) <= 10)) {
                                callback.getNewsNum("" + (infoNum - oldInfoNum));
                            } else if (oldInfoNum != 0 && (infoNum - oldInfoNum) > 10) {
                                callback.getNewsNum("10+");
                            }
                        }
                    }
                    List<InfoListEntity.InfoEntity> infoEntities = new ArrayList<InfoListEntity.InfoEntity>();
                    for (InfoListEntity infoListEntity : entityList) {
                        List<InfoListEntity.InfoEntity> infos = infoListEntity.getInfo();

                        // Only type 1 replaces the cache. It deletes the "c" rows of the first
                        // item's resource and saves the new items, and it does this only for
                        // entities with items. Other types pass items through uncached.
                        if (infos.size() > 0 && type == 1) {
                            try {
                                mDbManager.delete(InfoListEntity.InfoEntity.class, WhereBuilder.b().and("resourceid", "=", infos.get(0).getResourceId()).and("mark", "=", "c"));
                                mDbManager.save(infos);
                            } catch (DbException e1) {
                                e1.printStackTrace();
                            }
                        }
                        infoEntities.addAll(infos);
                    }
                    // An empty or unparsed reply is reported through requestFailed.
                    callback.requestSuccessed(infoEntities);
                } else {
                    callback.requestFailed("服务器异常,请求失败！");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.requestFailed("服务器异常,请求失败！");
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
     * 获取文章详情信息
     *
     * @param resourceid
     * @param allnews_id   String
     * @param callback     InfoListConstract.RequestDataCallback
     */
    public void requestInfoDetail(final String resourceid, String allnews_id, final InfoListConstract.RequestDataCallback callback) {
        // The third URL argument is always empty here.
        String requestUrl = BaseRequestUrl.getInstance().getInfoDetailUrl(allnews_id, resourceid, "");
        RequestParams params = new RequestParams(requestUrl);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                InfoListParserJson parserJson = new InfoListParserJson();
                InfoListEntity.InfoEntity infoEntity = parserJson.parserInfodetail(result);
                // The parse result goes to the callback unchecked, whatever parserInfodetail
                // returns.
                callback.requestDetailSuccess(infoEntity);


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.requestFailed("服务器异常，请求失败！");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /*
    *
    *政务专用获取栏目
    *
    * */

    public void requestCates(final String id, final CXZBInfoListConstract.RequestDataCallback callback) {
        // The key is "cates_" plus the id. requestZBReviewInfos uses the same key, so the two
        // methods share one stored flag per id.
        final String oldflag = SPUtils.init().getString("cates_" + id, "-1");
        String strUrl = BaseRequestUrl.getInstance().getCardColUrl(id, oldflag, "1", "");
        RequestParams params = new RequestParams(strUrl);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                CXZBHomeParser parser = new CXZBHomeParser();
                ColumnEntity entity = parser.parseCol(result, id, false);
                String newflag = entity.getFlag();
                // Only a non-null flag that differs from the stored one rewrites the cache. Rows
                // with this cateid are deleted, then the new ones are saved. The parser set cateid
                // to this id, so the next delete matches them.
                if (newflag != null && !newflag.equals(oldflag)) {
                    SPUtils.init().put("cates_" + id, newflag);
                    try {
                        mDbManager.delete(ColumnEntity.ResourceEntity.class, WhereBuilder.b("cateid", "=", id));
                        mDbManager.save(entity.getResource());
                    } catch (DbException e1) {
                        e1.printStackTrace();
                    }
                }
                // The resources are delivered whether or not the cache changed.
                callback.requestSuccessedcolum(entity.getResource());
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
     * 查询所有栏目
     *
     * @param channelid String
     * @param isshow    String
     * @param callback  ColumnContract.GetDataCallback
     */
    public void queryAllcol(String channelid, String isshow, ColumnContract.GetDataCallback callback) {
        // A null or empty isshow reads every column of the channel. Otherwise only rows with that
        // isShow value are read. Both sort by orderid ascending.
        List<ColumnEntity.ResourceEntity> list = null;
        try {
            if (isshow == null || "".equals(isshow)) {
                list = mDbManager.selector(ColumnEntity.ResourceEntity.class).where("channelid", "=", channelid).orderBy("orderid").findAll();
            } else {
                // 显示的栏目
                list = mDbManager.selector(ColumnEntity.ResourceEntity.class).where("channelid", "=", channelid).and("isShow", "=", isshow).orderBy("orderid").findAll();

            }
            // An empty or null result calls onDataNotAvailable. If the query throws, the exception
            // is only printed and the callback is not called.
            if (list != null && list.size() > 0) {
                callback.onDataLoaded(list);
            } else {
                callback.onDataNotAvailable();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void queryAllcol2(String parid, String isshow, CXZBInfoListConstract.GetDataCallback callback) {
        List<ColumnEntity.ResourceEntity> list = null;
        try {
            // Columns are matched by parent id only. An empty result goes to onDataNotAvailable,
            // and an exception leaves the callback uncalled.
            list = mDbManager.selector(ColumnEntity.ResourceEntity.class).where("parid", "=", parid).orderBy("orderid").findAll();
            if (list != null && list.size() > 0) {
                callback.onpaircol(list);
            } else {
                callback.onDataNotAvailable();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void queryCates(String parid, ColumnContract.GetDataCallback callback) {
        List<ColumnEntity.ResourceEntity> list;
        try {
            list = mDbManager.selector(ColumnEntity.ResourceEntity.class).where("parid", "=", parid).orderBy("orderid").findAll();
            // The list is passed on as returned, with no empty check and no onDataNotAvailable
            // path.
            callback.onDataLoaded(list);

        } catch (DbException e) {
            e.printStackTrace();
        }

    }
    public void queryCatesss(String parid, CXInfoListConstract.GetDataCallback callback) {
        List<ColumnEntity.ResourceEntity> list;
        try {
            list = mDbManager.selector(ColumnEntity.ResourceEntity.class).where("parid", "=", parid).orderBy("orderid").findAll();
            // Runs the same query as queryCates but reports through onHotLoaded of the
            // CXInfoListConstract callback.
            callback.onHotLoaded(list);

        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取政务直播回顾
     *
     * @param id
     * @param callback
     */
    public void requestZBReviewInfos(final String id, final ZBReviewConstract.RequestCallback callback) {
        // Shares the "cates_" flag key and the cache rewrite with requestCates, but reports
        // through the review contract's callback.
        final String oldflag = SPUtils.init().getString("cates_" + id, "-1");
        String strUrl = BaseRequestUrl.getInstance().getCardColUrl(id, oldflag, "1", "");
        RequestParams params = new RequestParams(strUrl);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                CXZBHomeParser parser = new CXZBHomeParser();
                ColumnEntity entity = parser.parseCol(result, id, false);
                String newflag = entity.getFlag();
                if (newflag != null && !newflag.equals(oldflag)) {
                    SPUtils.init().put("cates_" + id, newflag);
                    try {
                        mDbManager.delete(ColumnEntity.ResourceEntity.class, WhereBuilder.b("cateid", "=", id));
                        mDbManager.save(entity.getResource());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                // The resource list is delivered even when the flag was unchanged and the cache
                // was left alone.
                callback.requestSuccessed(entity.getResource());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A toast is shown here on error, and then requestFailed is called, which takes no
                // message.
                ToastUtils.showShort(R.string.server_error);
                callback.requestFailed();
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
