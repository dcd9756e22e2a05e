/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import com.veldavan.face.DTFSdkManager;
import com.veldavan.face.common.display.DisplayUtils;

/** The SDK's base screen: window style and the camera permission. */
public class FaceBaseActivity extends Activity {
    public static final int REQUEST_CODE_PERMISSIONS = 1024;
    public boolean fullScreen = false;
    public boolean hideNavigation = false;
    public boolean lightStatusBar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DTFSdkManager.getInstance().setContext(getApplicationContext());
        super.onCreate(savedInstanceState);
        DisplayUtils.setWindowStyle(getWindow(), DTFSdkManager.getInstance().getThemeColor(), fullScreen, hideNavigation, lightStatusBar);
    }

    /** True when the camera may be used; otherwise asks for it and answers through onPermissionsDenied. */
    public boolean checkPermissions() {
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSIONS);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSIONS) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        onPermissionsDenied(denied);
    }

    /** The permissions refused by the user (empty: all granted). */
    public void onPermissionsDenied(List<String> perms) {
    }
}
