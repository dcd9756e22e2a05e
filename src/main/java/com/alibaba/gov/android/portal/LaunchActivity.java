/*
 * Launcher activity with no screen of its own: it calls GovUILauncher.start and then finishes at
 * once.
 */
package com.alibaba.gov.android.portal;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.gov.android.uilaunch.GovUILauncher;

public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GovUILauncher.start();
        finish();
    }
}
