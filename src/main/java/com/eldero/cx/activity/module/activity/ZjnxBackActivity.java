/*
 * An activity that closes itself as soon as it is created, so it shows no screen of its own.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.os.Bundle;

public class ZjnxBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
