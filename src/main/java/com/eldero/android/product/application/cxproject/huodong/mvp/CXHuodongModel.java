/*
 * Reads and writes the cached list items of a column and fetches fresh ones over HTTP with xUtils.
 * Cached rows are those marked "c"; the query methods read them synchronously, while
 * requestInfoList and requestInfoDetail run asynchronously and report through a
 * RequestDataCallback. A refresh response replaces a column's cached rows. Per-column SPUtils
 * entries keep the last server flag, which is sent back with the next request, and the last item
 * count, which is used to report how many items are new.
 */
package com.eldero.android.product.application.cxproject.huodong.mvp;

import com.fenghj.android.utilslibrary.SPUtils;
import com.eldero.android.product.application.MyApplication;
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

public class CXHuodongModel {
    //presenter层依赖model，数据库以及联网操作都放在此处
    private DbManager mDbManager;

    public CXHuodongModel() {
        mDbManager= x.getDb(MyApplication.daoConfig);
    }

    /**
     * 查询数据库缓存数据
     * @param resourceId
     * @return
     */
    public List<InfoListEntity.InfoEntity> queryInfoList(String resourceId,int count) {
        List<InfoListEntity.InfoEntity> infoList = null;
        try {
            // Rows come back with topid descending, then orderid ascending, at most count of them;
            // a DbException leaves null as the result, so callers must check for null as well as
            // for an empty list.
            infoList = mDbManager.selector(InfoListEntity.InfoEntity.class).where("resourceid", "=",resourceId).and("mark", "=", "c")
                    .orderBy("topid",true).orderBy("orderid", false).limit(count).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return infoList;
    }

    /**
     * 按多个栏目id（逗号分隔）查询数据库
     * @param resourceIds
     * @return
     */
    public List<InfoListEntity.InfoEntity> queryInfoListbyids(String resourceIds) {
        // Each comma-separated id is queried on its own, with the same order and a per-column
        // limit of BaseConfig.COLUMNWITH_LIST_COUNT, and the results are appended in id order, so
        // "12,34" gives column 12's rows followed by column 34's.
        String[] ids = resourceIds.split(",");
        List<InfoListEntity.InfoEntity> list = new ArrayList<InfoListEntity.InfoEntity>();
        for (String resourceId : ids) {
            try {
                List<InfoListEntity.InfoEntity> infoList = mDbManager.selector(InfoListEntity.InfoEntity.class)
                        .where("resourceid", "=",resourceId).and("mark", "=", "c")
                        .orderBy("topid",true).orderBy("orderid", false).limit(BaseConfig.COLUMNWITH_LIST_COUNT).findAll();
                if (infoList!=null&&infoList.size()>0){
                    list.addAll(infoList);
                }
            } catch (DbException e) {
                // A failing column is skipped and the rest still load; the method returns an empty
                // list, not null, when nothing is found.
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 联网（类型：刷新、无数据加载、加载更多）
     *
     * @param resourceId
     * @param callback
     */
    public void requestInfoList(final String resourceId, final String topId, final String orderId,
                                final String time, final int type, int page, final CXHuodongConstract.RequestDataCallback callback) {
        // The flag stored by the previous successful response for this column, or "-1" before the
        // first one, goes into the URL together with the position values and the page.
        String oldFlag = SPUtils.init().getString("infolist_" + resourceId, "-1");
        String url = BaseRequestUrl.getInstance().getUrlInfo(resourceId,topId,orderId,time,oldFlag, type,page);
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<InfoListEntity> list = new InfoListParserJson().parserInfo(result);
                // A null or empty parse result is reported through requestFailed with a fixed
                // message.
                if (list != null && list.size() > 0){
                    //保存局部刷新新增条数
                    SPUtils.init().put("infolist_"+resourceId,list.get(0).getFlag());
                    if(list.size()==1){
                        InfoListEntity infoListEntity = list.get(0);
                        int oldInfonum = SPUtils.init().getInt("infolist_num_"+resourceId, 0);
                        String infonum = infoListEntity.getInfonum();
                        if(infonum!=null && !"".equals(infonum)){
                            int newInfonum = Integer.parseInt(infonum);
                            SPUtils.init().put("infolist_num_"+resourceId,newInfonum);
                            // A notice is sent only when a previous count exists: old 40 and new
                            // 47 reports "7", old 40 and new 55 reports "10+", and a first count
                            // (old 0) or a drop is stored without a notice.
                            if(oldInfonum!=0 && newInfonum-oldInfonum>0 && newInfonum-oldInfonum<=10){
                                callback.getNewsNum(""+(newInfonum-oldInfonum));
                            }else if(oldInfonum!=0 && newInfonum-oldInfonum>10){
                                callback.getNewsNum("10+");
                            }
                        }
                    }
                    List<InfoListEntity.InfoEntity> newList = new ArrayList<>();
                    for (InfoListEntity entity : list) {
                        List<InfoListEntity.InfoEntity> infoList = entity.getInfo();
                        // On a refresh (type 1), a non-empty batch replaces the cached "c" rows of
                        // the column named by its first item; other types are returned without
                        // being cached.
                        if (infoList.size() > 0 && type == 1) {
                            try {
                                mDbManager.delete(InfoListEntity.InfoEntity.class,
                                        WhereBuilder.b().and("resourceid", "=", infoList.get(0).getResourceId()).and("mark", "=", "c"));
                                mDbManager.save(infoList);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                        // Items from all entities are merged in response order and handed over
                        // even if caching failed.
                        newList.addAll(infoList);
                    }
                    callback.requestSuccessed(newList);
                } else {
                    callback.requestFailed("\u670d\u52a1\u5668\u5f02\u5e38,\u8bf7\u6c42\u5931\u8d25\uff01");
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Cancellation and parse results never reach this; a transport error reports
                // failure here.
                callback.requestFailed("\u670d\u52a1\u5668\u5f02\u5e38,\u8bf7\u6c42\u5931\u8d25\uff01");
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
     * 获取详情界面数据
     * @param resourceid
     * @param titleid
     * @param callback
     */
    public void requestInfoDetail(String resourceid, String titleid, CXHuodongConstract.RequestDataCallback callback) {
        String url = BaseRequestUrl.getInstance().getInfoDetailUrl(titleid, resourceid, "");
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The parsed entity is passed on without a null check, so the callback gets
                // whatever the parser returns.
                InfoListEntity.InfoEntity infoEntity = new InfoListParserJson().parserInfodetail(result);
                callback.requestDetailSuccess(infoEntity);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A transport error reports a fixed failure message; cancellation, below, reports
                // nothing.
                callback.requestFailed("\u670d\u52a1\u5668\u5f02\u5e38\uff0c\u8bf7\u6c42\u5931\u8d25\uff01");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
