/*
 * On each received broadcast, checks whether the mobile or Wi-Fi network is connected and passes
 * the result to the listener set through setNetConnectedListener. When neither network is
 * connected, it also shows a short toast. The listener has to be set before the first broadcast
 * arrives, because onReceive calls it without a null check.
 */
package com.brinevik.mobile.biz.h5.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brinevik.mobile.ytui.widget.toast.ToastTools;

/**
 * 类说明：网络状态广播接收
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    private NetConnectedListener netConnectedListener;
    private String NOT_NEWWORK_NOTICE = "无网络状态，请检查网络设置。";

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Either lookup can return null when the device has no network of that type, and the
        // condition below checks for that before calling isConnected.
        NetworkInfo gprs = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        //设置网络状态
        if ((gprs != null && gprs.isConnected()) || (wifi != null && wifi.isConnected())) {
            netConnectedListener.netContent(true);
        } else {
            netConnectedListener.netContent(false);
            ToastTools.showShort(context, NOT_NEWWORK_NOTICE);
        }

    }

    public void setNetConnectedListener(NetConnectedListener netConnectedListener) {
        this.netConnectedListener = netConnectedListener;
    }

    public interface NetConnectedListener {
        void netContent(boolean isConnected);
    }
}
