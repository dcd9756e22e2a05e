package com.alibaba.gov.android.api.fingerprintgesture;

import android.app.Activity;
import android.os.Bundle;

/**
 * 手势密码功能封装接口
 */
public interface IGestureLockService {

    /**
     * 打开手势验证验证界面.
     *
     * @param activity activity
     * @param bundle   bundle
     * @param requestCode requestCode
     */
    void openGestureLock(Activity activity, Bundle bundle, int requestCode);

    /**
     * 打开手势开启界面.
     * @param activity activity
     * @param bundle   bundle
     * @param requestCode requestCode
     */
    void openGestureLockSetting(Activity activity, Bundle bundle, int requestCode);

    /**
     * 清理手势密码.
     */
    void clearGestureLock();


}
