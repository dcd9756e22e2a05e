/*
 * Stand-in for RxPermissions 0.10 (com.tbruyelle.rxpermissions2, RxJava 2), which no registry serves:
 * the members the SDK's JSAPI plugins call. It emits whether every permission asked for is granted now;
 * when one is not, it asks the system for it and emits false (the user answers later).
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> Observable.just(check(permissions)));
    }

    private boolean check(String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, 0x52);
                return false;
            }
        }
        return true;
    }
}
