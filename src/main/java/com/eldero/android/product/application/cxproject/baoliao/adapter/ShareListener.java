/*
 * Receives the share platform's outcome for one row. On completion it reports the share to the
 * server through the adapter's blf, passing a ShareCallback that updates the row's count, and
 * submits points of type "3". Errors and cancels are only logged. The entity id comes from
 * adapter.baoLiaoEntity, the row bound most recently, not from the view holder held here.
 */
package com.eldero.android.product.application.cxproject.baoliao.adapter;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.eldero.android.product.application.cxproject.mycenter.activity.CXJifenActivity;

import java.util.HashMap;

class ShareListener implements PlatformActionListener {

    final MyBaoliaoListAdapter adapter;
    final MyBaoliaoListAdapter.ViewHolder_MyBaoLiao viewHolder;

    ShareListener(MyBaoliaoListAdapter adapter, MyBaoliaoListAdapter.ViewHolder_MyBaoLiao viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.i("dev", "onComplete");
        // adapter.userInfoEntity is loaded once in the adapter constructor and must be non-null
        // here, or getLoginid throws.
        adapter.blf.baoliaoShare(adapter.userInfoEntity.getLoginid(), adapter.baoLiaoEntity.getId(), new ShareCallback(this));
        CXJifenActivity.submitJFByType("3","", adapter.activity);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.i("dev", "onError");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.i("dev", "onCancel");
    }
}
