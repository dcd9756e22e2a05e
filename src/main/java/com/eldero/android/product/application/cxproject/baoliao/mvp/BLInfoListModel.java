/*
 * Serves the news and tip-off list screens from two sources: a local xUtils database cache and
 * HTTP endpoints whose URLs come from BaseRequestUrl. News list responses are parsed by
 * BLInfoListParserJson. On a pull-to-refresh, their items replace the cached rows for the same
 * resource, so the cache queries return what the last refresh fetched. Per-resource state is kept
 * between calls in SPUtils under "infolist_<id>" (the server flag sent back on the next request)
 * and "infolist_num_<id>" (the last item count seen). The network methods answer only through the
 * supplied callback, while the two cache queries return their rows directly.
 */
package com.eldero.android.product.application.cxproject.baoliao.mvp;

import com.fenghj.android.utilslibrary.SPUtils;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BLInfoListModel {

    /**
     * Database handle opened from the application-wide daoConfig; every cache read, delete and
     * save in this class goes through it.
     */
    private DbManager mDbManager;

    public BLInfoListModel() {
        mDbManager = x.getDb(MyApplication.daoConfig);
    }

    /**
     * 从本地缓存中读取条目列表
     *
     * @param resourceId
     * @param limit
     * @return
     */
    public List<InfoListEntity.InfoEntity> queryInfoList(String resourceId, int limit) {
        List<InfoListEntity.InfoEntity> infoList = null;
        try {
            // Only rows with mark "c" are matched, which the list parser sets on every item. Rows
            // are sorted by topid with the descending flag set, then by orderid ascending, so
            // items with a higher topid come first, and at most limit rows are returned.
            infoList = mDbManager.selector(InfoListEntity.InfoEntity.class)
                    .where("resourceid", "=", resourceId)
                    .and("mark", "=", "c")
                    .orderBy("topid", true)
                    .orderBy("orderid", false)
                    .limit(limit)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Null when the query threw a DbException; the presenter treats null like an empty cache
        // and leaves the view unchanged.
        return infoList;
    }

    /**
     * 从本地缓存中根据id集合查询条目列表
     *
     * @param resourceIds
     * @return
     */
    public List<InfoListEntity.InfoEntity> queryInfoListbyids(String resourceIds) {
        // resourceIds is comma-separated, for example "12,15". Each id is queried on its own with
        // the same filter and order as queryInfoList, capped at BaseConfig.COLUMNWITH_LIST_COUNT
        // rows. The results are appended in id order, so 12's rows come before 15's, and a
        // repeated id adds its rows twice.
        String[] ids = resourceIds.split(",");
        List<InfoListEntity.InfoEntity> list = new ArrayList<>();
        for (String resourceId : ids) {
            try {
                List<InfoListEntity.InfoEntity> infoList = mDbManager.selector(InfoListEntity.InfoEntity.class)
                        .where("resourceid", "=", resourceId)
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

        // A failing id is logged and skipped, so the result is never null, only possibly empty.
        return list;
    }

    /**
     * 请求接口资讯
     *
     * @param resourceId
     * @param topId
     * @param orderId
     * @param time
     * @param type
     */
    public void requestInfoList(final String resourceId, String topId, String orderId, String time, final int type, int page, final BLInfoListConstract.RequestDataCallback callback) {
        // Flag stored after the previous successful response for this resource, or "-1" if none
        // was stored; it is sent back in the URL and overwritten below once a non-empty response
        // is parsed.
        String oldFlag = SPUtils.init().getString("infolist_" + resourceId, "-1");
        // type goes into the URL and also decides caching below: the presenter passes 1 for
        // refresh and 2 for load-more.
        String url = BaseRequestUrl.getInstance().getUrlInfo(resourceId, topId, orderId, time, oldFlag, type, page);
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The parser never returns null, and on a parse error it returns an empty list. An
                // empty list is reported to the caller as a failure.
                List<InfoListEntity> list = new BLInfoListParserJson().parserInfo(result);
                int oldInfonum;
                if (list != null && list.size() > 0) {
                    // The parser copies the same top-level flag into every entity of a response,
                    // so the first entity's flag stands for all of them.
                    SPUtils.init().put("infolist_" + resourceId, list.get(0).getFlag());
                    //只有一个资源时才提取新闻更新数量，超过10条显示为10+
                    if (list.size() == 1) {
                        InfoListEntity infoListEntity = list.get(0);
                        // A stored count of 0 (the default) means no count has been seen yet for
                        // this resource.
                        oldInfonum = SPUtils.init().getInt("infolist_num_" + resourceId, 0);
                        String infonum = infoListEntity.getInfonum();
                        if (infonum != null && !"".equals(infonum)) {
                            int newInfonum = Integer.parseInt(infonum);
                            SPUtils.init().put("infolist_num_" + resourceId, newInfonum);
                            // The new count is stored before this check, so each increase is
                            // reported once. There is no badge when no count was stored before
                            // (old 0) or when the count did not grow. Otherwise the difference is
                            // sent, capped at "10+": old 5 and new 9 gives "4", while old 5 and
                            // new 20 gives 15 and so "10+".
                            if (oldInfonum != 0 && newInfonum - oldInfonum > 0) {
                                if (newInfonum - oldInfonum <= 10) {
                                    callback.getNewsNum("" + (newInfonum - oldInfonum));
                                } else {
                                    callback.getNewsNum("10+");
                                }
                            }
                        }
                    }

                    List<InfoListEntity.InfoEntity> newList = new ArrayList<>();
                    for (InfoListEntity entity : list) {
                        List<InfoListEntity.InfoEntity> infoList = entity.getInfo();
                        //如果是下拉刷新，则把请求到的数据保存到本地
                        if (infoList.size() > 0 && type == 1) {
                            // The delete must run before the save so rows from an older refresh of
                            // this resource do not stay beside the new ones. All items of one
                            // entity carry the resource id the parser copied in, so the first
                            // item's id covers the whole group. A DbException is only logged, and
                            // the items are still passed on.
                            try {
                                //先删除数据表中一样的本地部分资讯
                                mDbManager.delete(InfoListEntity.InfoEntity.class, WhereBuilder
                                        .b("resourceid", "=", infoList.get(0).getResourceId())
                                        .and("mark", "=", "c"));
                                //然后保存到数据表中
                                mDbManager.save(infoList);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }

                        //汇总所有资讯返回给调用者
                        newList.addAll(infoList);
                    }

                    // Items of all resources are joined in response order, whether or not they
                    // were written to the cache.
                    callback.requestSuccessed(newList);

                } else {
                    callback.requestFailed("服务器异常,请求失败！");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.requestFailed("服务器异常,请求失败！");
            }

            // Nothing is sent to the callback on cancellation, so the caller gets neither success
            // nor failure.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 请求接口资讯详情
     *
     * @param resourceid
     * @param titleid
     * @param loginid
     */
    public void requestInfoDetail(final String resourceid, final String titleid, final String loginid, final BLInfoListConstract.RequestDataCallback callback) {
        // The parser returns an entity even for a body it cannot read, so any body that reaches
        // onSuccess is reported as a detail success; only transport errors reach requestFailed.
        String url = BaseRequestUrl.getInstance().getInfoDetailUrl(titleid, resourceid, loginid);
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                InfoListEntity.InfoEntity infoEntity = new BLInfoListParserJson().parserInfodetail(result);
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

    /**
     * 请求接口爆料
     *
     * @param loginid
     */
    public void requestbaoliaoInfoList(String loginid, String maxid, final BLInfoListConstract.RequestDataCallback callback) {
        // maxid is empty for the first page (see the presenter's requestbaoliaoRefresh) and
        // otherwise goes into the URL as given.
        String url = BaseRequestUrl.getInstance().getbaoliaolist(loginid, maxid);
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A JSONException, for example a missing "infolist" array, is logged and
                    // reported to the caller as a failure.
                    JSONObject jsonObject = new JSONObject(result);
                    List<BaoLiaoEntity> baoLiaoEntities = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.getJSONArray("infolist");
                    // An empty "infolist" still counts as success with an empty list, unlike
                    // requestMyBaoLiaoInfoList, which reports it as a failure.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is parsed again from its string form. optString gives
                            // an empty string for absent keys, so a missing field becomes "" in
                            // the entity.
                            JSONObject nowjsonobject = new JSONObject(jsonArray.get(i).toString());
                            BaoLiaoEntity baoLiaoEntity = new BaoLiaoEntity();
                            baoLiaoEntity.setPicpath1(nowjsonobject.optString("picpath1"));
                            baoLiaoEntity.setId(nowjsonobject.optString("id"));
                            baoLiaoEntity.setPicpath2(nowjsonobject.optString("picpath2"));
                            baoLiaoEntity.setPicpath(nowjsonobject.optString("picpath"));
                            baoLiaoEntity.setClassify(nowjsonobject.optString("classify"));
                            baoLiaoEntity.setTime(nowjsonobject.optString("time"));
                            baoLiaoEntity.setTitle(nowjsonobject.optString("title"));
                            baoLiaoEntity.setClienttype(nowjsonobject.optString("clienttype"));
                            baoLiaoEntity.setPicpath3(nowjsonobject.optString("picpath3"));
                            baoLiaoEntity.setName(nowjsonobject.optString("name"));
                            baoLiaoEntity.setVideopath(nowjsonobject.optString("videopath"));
                            baoLiaoEntity.setHeadurl(nowjsonobject.optString("headurl"));
                            baoLiaoEntity.setAudiopath(nowjsonobject.optString("audiopath"));
                            baoLiaoEntity.setIsreply(nowjsonobject.optString("isreply"));
                            // Counter and state keys are renamed here: shareNum, collectNum and
                            // likeNum fill the share, favourite and like counts, while islike and
                            // iscollect fill the user's own like and favourite states.
                            baoLiaoEntity.setSharecount(nowjsonobject.optString("shareNum"));
                            baoLiaoEntity.setFavoritecount(nowjsonobject.optString("collectNum"));
                            baoLiaoEntity.setParisecount(nowjsonobject.optString("likeNum"));
                            baoLiaoEntity.setHasParise(nowjsonobject.optString("islike"));
                            baoLiaoEntity.setHasFavourite(nowjsonobject.optString("iscollect"));
                            baoLiaoEntity.setIsAudit(nowjsonobject.optString("isAudit"));
                            baoLiaoEntity.setShareUrl(nowjsonobject.optString("url")==null?"":nowjsonobject.optString("url"));
                            baoLiaoEntities.add(baoLiaoEntity);
                        }
                    callback.requestSuccessedbaoliao(baoLiaoEntities);
                    } else {
                        callback.requestSuccessedbaoliao(baoLiaoEntities);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
     * 请求我的爆料列表
     */
    public void requestMyBaoLiaoInfoList(String logid, final Integer maxid, final MyBaoLiaoConstract.RequestDataCallBack callBack) {
        String url = BaseRequestUrl.getInstance().getMyBaoLiaoList(logid,maxid);
        RequestParams params = new RequestParams(url);
        // Unlike the other requests, this one is sent as POST and answers through
        // MyBaoLiaoConstract's callback.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    List<BaoLiaoEntity> baoLiaoEntities = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.getJSONArray("infolist");
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject nowjsonobject = new JSONObject(jsonArray.get(i).toString());
                            BaoLiaoEntity baoLiaoEntity = new BaoLiaoEntity();
                            baoLiaoEntity.setPicpath1(nowjsonobject.optString("picpath1"));
                            baoLiaoEntity.setId(nowjsonobject.optString("id"));
                            baoLiaoEntity.setPicpath2(nowjsonobject.optString("picpath2"));
                            baoLiaoEntity.setPicpath(nowjsonobject.optString("picpath"));
                            baoLiaoEntity.setClassify(nowjsonobject.optString("classify"));
                            baoLiaoEntity.setTime(nowjsonobject.optString("time"));
                            baoLiaoEntity.setTitle(nowjsonobject.optString("title"));
                            baoLiaoEntity.setClienttype(nowjsonobject.optString("clienttype"));
                            baoLiaoEntity.setPicpath3(nowjsonobject.optString("picpath3"));
                            baoLiaoEntity.setName(nowjsonobject.optString("name"));
                            baoLiaoEntity.setVideopath(nowjsonobject.optString("videopath"));
                            baoLiaoEntity.setHeadurl(nowjsonobject.optString("headurl"));
                            baoLiaoEntity.setAudiopath(nowjsonobject.optString("audiopath"));
                            baoLiaoEntity.setIsreply(nowjsonobject.optString("isreply"));
                            baoLiaoEntity.setSharecount(nowjsonobject.optString("shareNum"));
                            baoLiaoEntity.setFavoritecount(nowjsonobject.optString("collectNum"));
                            baoLiaoEntity.setParisecount(nowjsonobject.optString("likeNum"));
                            baoLiaoEntity.setHasParise(nowjsonobject.optString("islike"));
                            baoLiaoEntity.setHasFavourite(nowjsonobject.optString("iscollect"));
                            baoLiaoEntity.setIsAudit(nowjsonobject.optString("isAudit"));
                            // The same field mapping as requestbaoliaoInfoList, except that no
                            // share URL is read.
                            baoLiaoEntities.add(baoLiaoEntity);
                        }
                        callBack.requestSuccess(baoLiaoEntities);
                    } else {
                        // maxid 0 marks the first page, so an empty result there means nothing
                        // exists yet ("暂无数据"); on a later page it means the end was reached
                        // ("无更多数据").
                        if (maxid==0) {
                            callBack.requestFail("暂无数据");
                        } else {
                            callBack.requestFail("无更多数据");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.requestFail("服务器异常，请求失败！");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callBack.requestFail("服务器异常，请求失败！");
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
