package com.eldero.android.platform.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fenghj.android.utilslibrary.UtilsInit;

/**
 * One location fix for a screen: when mLocClient starts, the handler gets message 456 with
 * "latitude", "longitude" and "addrStr" of the device's last known position, or 123 when there is
 * none.
 */
public class GetLocationUtil {
    public final LocClient mLocClient;

    public GetLocationUtil(Handler handler) {
        mLocClient = new LocClient(handler);
    }

    public static class LocClient {
        private final Handler handler;
        private boolean started;

        LocClient(Handler handler) {
            this.handler = handler;
        }

        @SuppressLint("MissingPermission")
        public void start() {
            started = true;
            LocationManager lm = (LocationManager) UtilsInit.getContext().getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            try {
                for (String provider : lm.getProviders(true)) {
                    Location l = lm.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) {
                        best = l;
                    }
                }
            } catch (SecurityException ignored) {
                // no location permission: reported as no fix
            }
            Message msg = handler.obtainMessage(best == null ? 123 : 456);
            if (best != null) {
                Bundle data = new Bundle();
                data.putDouble("latitude", best.getLatitude());
                data.putDouble("longitude", best.getLongitude());
                data.putString("addrStr", "");
                msg.setData(data);
            }
            handler.sendMessage(msg);
        }

        public void stop() {
            started = false;
        }

        public boolean isStarted() {
            return started;
        }
    }
}
