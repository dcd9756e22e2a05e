/*
 * Serves the more-services screen with the same cached info queries as the CX model, plus a column
 * request that only tracks the server flag. This model writes no rows itself, so queryCates reads
 * only what the database already holds.
 */
package com.eldero.android.product.application.cxproject.fuwu.mvp;

import com.fenghj.android.utilslibrary.SPUtils;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.base.column.mvp.ColumnContract;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * model实现层
 */
public class MoreFuwuModel {

    private DbManager mDbManager = x.getDb(MyApplication.daoConfig);


    /**
     * Returns at most limit items of the resource marked "c", ordered by topid descending and then
     * orderid ascending, or null if the query throws.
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
     * Joins up to BaseConfig.COLUMNWITH_LIST_COUNT items per comma-separated id, in id order.
     * Failing ids are skipped, and the result is never null.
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

    public void requestCates(final String id, final MoreFuwuConstract.RequestDataCallback callback) {
        // Reads the flag from the previous response under "cates_" plus the id, or "-1" if none is
        // stored, and sends it with the column URL.
        final String oldflag = SPUtils.init().getString("cates_" + id, "-1");
        String strUrl = BaseRequestUrl.getInstance().getCardColUrl(id, oldflag, "1", "");

        RequestParams params = new RequestParams(strUrl);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ColumnEntity columnEntity = new CXHomeParser().parseCol(result, id, false);
                String newflag = columnEntity.getFlag();

                // The flag is saved only when it is non-null and has changed. The parsed resources
                // are passed on after every successful response, without being cached.
                if (newflag != null && !newflag.equals(oldflag)) {
                    //更新flag
                    SPUtils.init().put("cates_" + id, newflag);
                }
                callback.requestSuccessed(columnEntity.getResource());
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
     * Reads the child columns of parid ordered by orderid. A DbException is logged and neither
     * callback runs.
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
