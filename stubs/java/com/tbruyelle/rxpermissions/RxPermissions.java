/*
 * Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions, RxJava 1), which no registry serves:
 * the members the older shell calls. It emits whether every permission asked for is granted now;
 * when one is not, it asks the system for it and emits false (the user answers later).
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import rx.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> Observable.just(check(permissions)));
    }

    /** For compose(): each item of the source becomes the answer to the request. */
    public <T> Observable.Transformer<T, Boolean> ensure(String... permissions) {
        return source -> source.map(item -> check(permissions));
    }

    private boolean check(String... permissions) {
        for (String p : permissions) {
            if (!isGranted(p)) {
                ActivityCompat.requestPermissions(activity, permissions, 0x52);
                return false;
            }
        }
        return true;
    }
}
