package com.brinevik.mobile.framework.app;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.brinevik.mobile.biz.h5.plugin.util.PermissionHelper;
import com.brinevik.mobile.framework.app.fragment.YTBaseFragment;
import com.brinevik.mobile.h5core.h5container.H5PluginResultManager;

/**
 * The SDK's screen that hosts its fragments (the H5 container's WebViewFragment): back keys go to the fragments,
 * screen results and permission answers to the plugins that asked for them.
 */
public class YTBaseActivity extends AppCompatActivity {

    /** Whether this screen laid itself under the status bar (ImmersionBar); the SDK's screens do not. */
    public boolean isInitImmersionBar() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof YTBaseFragment && ((YTBaseFragment) fragment).onKeyDown(keyCode, event)) return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        H5PluginResultManager.getInstance().onResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }
}
