/*
 * Main screen activity: it fills the sliding menu's left side with a NavigationFragment and lets
 * column fragments show or hide the home bottom bar. It also handles double-press-to-exit and
 * opens scan results in a web view. Layout and fragment setup come from
 * SlideMenuActivity.onCreate, which calls initLeftFragment and puts a HomeCenterFragment into
 * myFragment.
 */
package com.eldero.android.product.base.indexFrame.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.application.activity.MyWebviewActivity;
import com.eldero.android.product.application.fragment.HomeCenterFragment;
import com.eldero.android.product.application.fragment.NavigationFragment;
import com.eldero.android.product.base.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.base.indexFrame.slidingMenu.SlideMenuActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class HomeSlideActivity extends SlideMenuActivity implements ColumnScrollFragment.HandleHomeListener {

    private ColumnScrollFragment mColumnScrollFragment;

    @Override
    public Fragment initLeftFragment() {
        // Called by SlideMenuActivity.initView during onCreate, and the result replaces the menu
        // container.
        return new NavigationFragment();
    }

    /**
     * The superclass is skipped, so nothing, not even fragment state, is written to the bundle;
     * the lint check for the missing super call is suppressed.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets view inflation in this activity be
        // intercepted.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when isDoubleClick(2000) reports true; otherwise it just
        // shows the exit hint, so one press never closes it.
        if (DoubleClickUtils.isDoubleClick(2000)) {
            ToastUtils.cancel();
            this.finish();
        } else {
            ToastUtils.showShort(R.string.apply_exit);
        }
    }

    @Override
    public void setFragment(ColumnScrollFragment fragment) {
        // Stored so the column fragment can call back through the HandleHomeListener methods
        // below.
        mColumnScrollFragment = fragment;
    }

    @Override
    public void showBottomView() {
        // myFragment is assigned in SlideMenuActivity.initView, so the cast holds while the center
        // is still the HomeCenterFragment.
        if(myFragment != null){
            ((HomeCenterFragment) myFragment).showHomeBottom();
        }
    }

    @Override
    public void hideBottomView() {
        if(myFragment != null){
            ((HomeCenterFragment) myFragment).HideHomeBottom();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored; only an OK result that carries an intent goes
        // on.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        String result = data.getStringExtra("SCAN_RESULT");
        // The scanned text is passed as the web view's first argument, with empty and "0" values
        // for the rest.
        MyWebviewActivity.intentActivity(this,result,"","0","0");
    }
}
