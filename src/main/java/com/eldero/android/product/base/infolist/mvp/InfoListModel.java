/*
 * Reads cached info rows from the local xUtils database and fetches info lists, hot video lists
 * and single info details over HTTP, handing results to an InfoListConstract.RequestDataCallback.
 * The list requests build their URL through BaseRequestUrl and parse the body with
 * InfoListParserJson. When type is 1, they overwrite the cached rows with mark "c" for each
 * returned resource, and the query methods later read those rows back. requestInfoList also keeps
 * two values per resource in SPUtils: the last server flag, which is sent with the next request,
 * and the last item count, which is used to report how many new items arrived. Database writes
 * happen inside onSuccess, after the request returns.
 */
package com.eldero.android.product.base.infolist.mvp;

import com.fenghj.android.utilslibrary.SPUtils;
import com.eldero.android.product.application.MyApplication;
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

public class InfoListModel {
    /**
     * One database handle, opened from MyApplication.daoConfig when the model is built. The query
     * methods and the onSuccess callbacks that write rows share it.
     */
    private DbManager mDbManager = x.getDb(MyApplication.daoConfig);

    /**
     * Returns up to count cached rows of one resource whose mark is "c". orderBy with true sorts
     * topid descending, then orderid ascending breaks ties. Returns null when the query throws, so
     * callers must check for null.
     */
    public List<InfoListEntity.InfoEntity> queryInfoList(String resourceId, int count) {
        List<InfoListEntity.InfoEntity> list = null;
        try {
            list = mDbManager.selector(InfoListEntity.InfoEntity.class)
                    .where("resourceid", "=", resourceId)
                    .and("mark", "=", "c")
                    .orderBy("topid", true)
                    .orderBy("orderid", false)
                    .limit(count)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Runs the same query once per comma-separated id and concatenates the results in the order
     * the ids appear, with each id capped at BaseConfig.COLUMNWITH_LIST_COUNT rows. Example:
     * "12,34" gives the rows of 12 followed by those of 34. Ids are not trimmed, so "12, 34"
     * queries " 34". String.split drops trailing empty pieces, so "12," is one id, while "" still
     * runs one query for an empty id.
     */
    public List<InfoListEntity.InfoEntity> queryInfoListbyids(String resourceIds) {

        String[] retIds = resourceIds.split(",");
        List<InfoListEntity.InfoEntity> list = new ArrayList<>();
        for(int i = 0; i < retIds.length; i++) {
            try {
                List<InfoListEntity.InfoEntity> childl = mDbManager.selector(InfoListEntity.InfoEntity.class)
                        .where("resourceid", "=", retIds[i])
                        .and("mark", "=", "c")
                        .orderBy("topid", true)
                        .orderBy("orderid", false)
                        .limit(BaseConfig.COLUMNWITH_LIST_COUNT)
                        .findAll();
                // Skips a null or empty result, so the list only grows by real rows.
                if (childl != null && childl.size() > 0) {
                    list.addAll(childl);
                }
            } catch (DbException e) {
                // A failed id is printed and skipped, so the returned list can hold rows of only
                // some ids; it is never null.
                e.printStackTrace();
            }
        }
        return list;

    }

    /**
     * Same as queryInfoListbyids but keeps at most 2 rows per id. For "12,34,56" the result holds
     * at most 6 rows, two per resource, in id order.
     */
    public List<InfoListEntity.InfoEntity> queryInfoListbyids2(String resourceIds) {

        String[] retIds = resourceIds.split(",");
        List<InfoListEntity.InfoEntity> list = new ArrayList<>();
        for(int i = 0; i < retIds.length; i++) {
            try {
                List<InfoListEntity.InfoEntity> childl = mDbManager.selector(InfoListEntity.InfoEntity.class)
                        .where("resourceid", "=", retIds[i])
                        .and("mark", "=", "c")
                        .orderBy("topid", true)
                        .orderBy("orderid", false)
                        .limit(2)
                        .findAll();
                if (childl != null && childl.size() > 0) {
                    list.addAll(childl);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Fetches one page of a list. type == 1 replaces the cached "c" rows of each returned resource
     * with the new rows. A response that parses to no entry is reported as a failure.
     */
    public void requestInfoList(final String resourceId, String topId, String orderId, String time, final int type, int count, final InfoListConstract.RequestDataCallback callback) {
        // Sends the flag saved by the last successful request for this resource in the URL, or
        // "-1" if none was saved. onSuccess replaces it with the flag of the new response.
        SPUtils instance = SPUtils.init();
        String oldFlag = instance.getString("infolist_" + resourceId, "-1");
        String url = BaseRequestUrl.getInstance().getUrlInfo(resourceId, topId, orderId, time, oldFlag, type, count);
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The parser absorbs parse errors and returns the entries read before the error.
                // When none were read, the else branch reports failure instead of onError.
                List<InfoListEntity> infoLists = new InfoListParserJson().parserInfo(result);
                if (infoLists != null && infoLists.size() > 0) {
                    SPUtils instance1 = SPUtils.init();
                    // The parser copies the same top-level flag into every entry, so the first
                    // entry's flag stands for the whole response.
                    instance1.put("infolist_" + resourceId, infoLists.get(0).getFlag());
                    // The new-item count is computed only when the response holds exactly one
                    // resource.
                    if (infoLists.size() == 1) {
                        InfoListEntity infoListEntity = infoLists.get(0);
                        int oldInfonum = SPUtils.init().getInt("infolist_num_" + resourceId, 0);
                        String newInfonum = infoListEntity.getInfonum();
                        if (newInfonum != null && !"".equals(newInfonum)) {
                            int infoNum = 0;
                            try {
                                // A non-numeric infonum leaves infoNum at 0. That 0 is then saved,
                                // so the next response is treated as having no earlier count.
                                infoNum = Integer.parseInt(newInfonum);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            SPUtils.init().put("infolist_num_" + resourceId, infoNum);
                            // Worked example: stored 20, new 27 gives "7"; stored 20, new 35 gives
                            // "10+". A stored 0, or a count that did not grow, reports nothing.
                            // oldInfonum was read before the save above, so saving the new count
                            // does not affect this comparison.
                            if (oldInfonum != 0 && infoNum - oldInfonum > 0 && infoNum - oldInfonum <= 10) {
                                callback.getNewsNum((infoNum - oldInfonum) + "");
                            } else if (oldInfonum != 0 && infoNum - oldInfonum > 10) {
                                callback.getNewsNum("10+");
                            }
                        }
                    }
                    List<InfoListEntity.InfoEntity> infoList = new ArrayList<>();
                    for (InfoListEntity infoListEntity : infoLists) {
                        List<InfoListEntity.InfoEntity> list = infoListEntity.getInfo();
                        // Only type 1 touches the cache, and an empty page leaves the cached rows
                        // of that resource in place. All rows of one entry share the resourceid
                        // the parser set, so the first row names the resource to clear.
                        if (list.size() > 0 && type == 1) {
                            try {
                                // Delete must come before save: in the other order, the new rows,
                                // which also carry mark "c", would be removed with the old ones. A
                                // DbException in either step is printed, and the rows are still
                                // returned to the callback.
                                mDbManager.delete(InfoListEntity.InfoEntity.class, WhereBuilder.b()
                                        .and("resourceid", "=", list.get(0).getResourceId())
                                        .and("mark", "=", "c"));
                                mDbManager.save(list);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                        // Rows from every entry are returned in response order, whether or not
                        // they were cached.
                        infoList.addAll(list);
                    }
                    callback.requestSuccessed(infoList);
                } else {
                    callback.requestFailed("\u670d\u52a1\u5668\u5f02\u5e38,\u8bf7\u6c42\u5931\u8d25\uff01");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any network or HTTP error goes to requestFailed with a fixed message, as does a
                // response that parses to no entry.
                callback.requestFailed("\u670d\u52a1\u5668\u5f02\u5e38,\u8bf7\u6c42\u5931\u8d25\uff01");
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
     * Fetches one item by title id and resource id and passes the parsed entity to
     * requestDetailSuccess. Nothing is cached.
     */
    public void requestInfoDetail(String resourceId, String titleId, String loginid, final InfoListConstract.RequestDataCallback callback) {
        String url = BaseRequestUrl.getInstance().getInfoDetailUrl(titleId, resourceId, loginid);
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // parserInfodetail never returns null, so requestDetailSuccess always gets an
                // entity. An unparseable body yields an entity whose fields were never set, rather
                // than a call to requestFailed.
                InfoListEntity.InfoEntity infoListEntity = new InfoListParserJson().parserInfodetail(result);
                callback.requestDetailSuccess(infoListEntity);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.requestFailed("\u670d\u52a1\u5668\u5f02\u5e38\uff0c\u8bf7\u6c42\u5931\u8d25\uff01");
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
     * Builds the same URL as requestInfoList from the stored flag and replaces the cache the same
     * way when type is 1. It never stores the response's flag and never calls getNewsNum; it only
     * saves the latest infonum, which requestInfoList later compares against.
     */
    public void requestMoreHotVideoInfoList(final String resourceId, String topId, String orderId, String time, final int type, int count, final InfoListConstract.RequestDataCallback callback) {
        SPUtils instance = SPUtils.init();
        String oldFlag = instance.getString("infolist_" + resourceId, "-1");
        String url = BaseRequestUrl.getInstance().getUrlInfo(resourceId, topId, orderId, time, oldFlag, type, count);
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<InfoListEntity> infoLists = new InfoListParserJson().parserInfo(result);
                if (infoLists != null && infoLists.size() > 0) {

                    if (infoLists.size() == 1) {
                        InfoListEntity infoListEntity = infoLists.get(0);
                        int oldInfonum = SPUtils.init().getInt("infolist_num_" + resourceId, 0);
                        String newInfonum = infoListEntity.getInfonum();
                        if (newInfonum != null && !"".equals(newInfonum)) {
                            int infoNum = 0;
                            try {
                                infoNum = Integer.parseInt(newInfonum);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            SPUtils.init().put("infolist_num_" + resourceId, infoNum);
                        }
                    }
                    List<InfoListEntity.InfoEntity> infoList = new ArrayList<>();
                    for (InfoListEntity infoListEntity : infoLists) {
                        List<InfoListEntity.InfoEntity> list = infoListEntity.getInfo();
                        if (list.size() > 0 && type == 1) {
                            try {
                                mDbManager.delete(InfoListEntity.InfoEntity.class, WhereBuilder.b()
                                        .and("resourceid", "=", list.get(0).getResourceId())
                                        .and("mark", "=", "c"));
                                mDbManager.save(list);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                        infoList.addAll(list);
                    }
                    callback.requestSuccessed(infoList);
                } else {
                    callback.requestFailed("\u670d\u52a1\u5668\u5f02\u5e38,\u8bf7\u6c42\u5931\u8d25\uff01");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.requestFailed("\u670d\u52a1\u5668\u5f02\u5e38,\u8bf7\u6c42\u5931\u8d25\uff01");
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
     * Posts to the hot video list URL and returns every row of the response without caching it.
     * The parser marks these rows "hot", not "c".
     */
    public void requestHotVideoInfoList(final String resourceId, final String isBanner, String pageNo, final InfoListConstract.RequestDataCallback callback) {
        String url = BaseRequestUrl.getInstance().getHotVideoList(resourceId, isBanner, pageNo);
        RequestParams params = new RequestParams(url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only an empty parse result is reported as a failure here.
                List<InfoListEntity> infoLists = new InfoListParserJson().parserHotVideoInfo(result);
                if (infoLists != null && infoLists.size() > 0) {
                    List<InfoListEntity.InfoEntity> infoList = new ArrayList<>();
                    for (InfoListEntity infoListEntity : infoLists) {
                        List<InfoListEntity.InfoEntity> list = infoListEntity.getInfo();
                        if (list.size() > 0) {
                        }
                        infoList.addAll(list);
                    }
                    callback.requestSuccessed(infoList);
                } else {
                    callback.requestFailed("\u670d\u52a1\u5668\u5f02\u5e38,\u8bf7\u6c42\u5931\u8d25\uff01");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.requestFailed("\u670d\u52a1\u5668\u5f02\u5e38,\u8bf7\u6c42\u5931\u8d25\uff01");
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
