/*
 * Hosts a login page whose content comes from a presenter. initData gets the presenter from the
 * subclass's createPresenter and renders its state, and initViews then adds that presenter's
 * fragment into the body container. initViews reads presenter, so initData must have run first.
 * Event-bus TransformEvents are passed on to the presenter. The activity also owns one lazily
 * created loading dialog that presenters show and hide around requests, and it can turn intent
 * extras into a query-string URI.
 */
package com.alibaba.gov.android.login.page.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.login.LoadingDialog;
import com.alibaba.gov.android.login.R;

import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseLoginActivity extends BaseActivity {
    protected BaseLoginPresenter<?> presenter;
    private LoadingDialog dialog;
    @Override
    protected void initViews() {
        showTitleBar();
        FragmentManager fm = getSupportFragmentManager();
        //开启事务
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = presenter.createFragment();
        transaction.add(R.id.common_tesseract_body, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData(Intent intent) {
        // setState(null) makes the presenter render the initial state it was constructed with.
        presenter = createPresenter();
        presenter.setState(null);
        getTitleBar().setTitle(pageTitle());
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected String pageTitle() {
        // Returns an empty title while the presenter does not exist yet, so a title lookup before
        // initData does not throw.
        return presenter == null ? "" : presenter.pageTitle();
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    protected abstract BaseLoginPresenter<?> createPresenter();

    @Override
    protected int getLayoutResId() {
        return R.layout.login_activity_layout;
    }

    @Subscribe
    public void onEvent(TransformEvent event) {
        presenter.onEvent(event);
    }

    /**
     * Reuses a single dialog instance, so repeated calls while it is showing do nothing.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the reference is dropped, so it is not left attached to
        // the destroyed activity's window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    protected Uri getUriFromIntent(Intent intent, String lastUrl) {
        Bundle bundle = intent.getExtras();
        // When there are no extras, or the bundle is empty, the result is just lastUrl parsed as
        // is.
        if (bundle == null) {
            return Uri.parse(lastUrl);
        }
        Set<String> keys = bundle.keySet();
        String prex = "?";
        StringBuilder sb = new StringBuilder(lastUrl);
        for (String key : keys) {
            if (prex.equals("?")) {
                sb.append(prex);
                prex = "&";
            } else {
                sb.append(prex);
            }
            sb.append(key);
            sb.append("=");
            sb.append(bundle.getString(key));
        }
        return Uri.parse(sb.toString());
    }
}
