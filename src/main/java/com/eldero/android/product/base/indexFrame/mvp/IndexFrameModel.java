/*
 * Loads the home page channel list, either from the local xUtils database or from the network, and
 * hands results to contract callbacks. Network results refresh the database only when the server's
 * flag differs from the one kept in SharedPreferences under "first_flag". Otherwise no callback
 * fires. The handle of the latest request is kept so cancelRequest can stop it.
 */
package com.eldero.android.product.base.indexFrame.mvp;

import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 首页栏目model层
 *
 */
public class IndexFrameModel {

    private DbManager db;
    private Callback.Cancelable mCancelable;

    public IndexFrameModel() {
        // One DbManager built from the application's shared dao config serves every query and
        // write in this model.
        db = x.getDb(MyApplication.daoConfig);
    }

    //获取本地数据库数据
    public void getChannelsList(IndexFrameContract.GetDataCallback callback) {
        try {
            // This reads the table on the calling thread. A null or empty result and a DbException
            // both end in onDataNotAvailable, so callers get exactly one callback.
            List<IndexFrameEntity.ChannelsBean> channelsBeanList = db.selector(IndexFrameEntity.ChannelsBean.class).findAll();
            if (channelsBeanList != null && channelsBeanList.size() > 0) {
                callback.onDataLoaded(channelsBeanList);
            }else{
                callback.onDataNotAvailable();
            }
        } catch (DbException e) {
            e.printStackTrace();
            callback.onDataNotAvailable();
        }
    }

    //请求网络数据
    public void requestChannels(IndexFrameContract.RequestDataCallback callback) {
        String url = BaseRequestUrl.getInstance().getChannleUrl();
        xRequestOnThread(url, callback);
    }

    /**
     * 使用xutils的http get方法请求数据
     *
     * @param url      后台返回数据url
     * @param callback 数据结果回调处理类
     */
    public void xRequestOnThread(String url, final IndexFrameContract.RequestDataCallback callback) {
        RequestParams params = new RequestParams(url);
        // Only the newest request is kept in mCancelable; starting another replaces it, so
        // cancelRequest stops just the last one.
        mCancelable = x.http().get(params, new Callback.CommonCallback<IndexFrameEntity>() {
            @Override
            public void onSuccess(IndexFrameEntity result) {

                /**
                 * 1.获取已存储的网络请求返回flag
                 * 2.比较两个flag是否一致
                 * 3.不一致，显示更新；一致，不更新
                 */
                String oldflag = SPUtils.init().getString("first_flag", "-1");
                String newflag = result.getFlag();
                // A null flag, or one equal to the stored value, ends the request with no callback
                // at all. The default "-1" makes the first response with a flag always count as
                // new.
                if (newflag != null && !newflag.equals(oldflag)) { //不一致，更新本地数据库，显示新数据
                    try {
                        // The old rows are deleted before the save, so channels the server dropped
                        // don't stay in the table.
                        db.delete(IndexFrameEntity.ChannelsBean.class);//先清空数据表，然后再插入数据
                        SPUtils.init().put("first_flag", newflag);
                        db.saveOrUpdate(result.getChannels());
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    // The network channels are sent even if a database step threw, so the screen
                    // still updates while the stored copy may be incomplete.
                    callback.requestNewData(result.getChannels());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Every failure is sent as the same localized network error string.
                callback.requestFailed(UtilsInit.getContext().getString(R.string.net_error));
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
     * 取消请求
     */
    public void cancelRequest() {
        if (mCancelable != null) {
            mCancelable.cancel();
        }
    }

}
