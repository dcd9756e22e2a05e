/*
 * Shows a title taken from the launching intent above a default text view, both in the app
 * typeface, and closes on toolbar navigation. Callers put a Bundle under BUNDLE_NAME whose
 * DEFAULT_NAME string becomes the title.
 */
package com.eldero.android.product.application.cxproject.zhh;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;

import org.xutils.view.annotation.ViewInject;

public class LightAppNoInterfaceActivity extends BaseActivity {

    /**
     * BUNDLE_NAME is the intent extra key for the bundle, and DEFAULT_NAME is the key of the title
     * string inside it.
     */
    public static final String BUNDLE_NAME = "BUNDLE_NAME";
    public static final String DEFAULT_NAME = "DEFAULT_NAME";
    @ViewInject(R.id.general_toolbar)
    private Toolbar mToolbar;
    private Bundle bundle_title;
    @ViewInject(R.id.tv_lignt_default)
    private TextView tv_default;
    @ViewInject(R.id.top_title_tv)
    private TextView tv_title;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_nolightapp_default;
    }

    @Override
    protected void initView() {
        // Without the bundle the title keeps its layout text; with the bundle but no DEFAULT_NAME
        // string the title becomes empty.
        bundle_title = getIntent().getBundleExtra(BUNDLE_NAME);
        if (bundle_title != null){
            tv_title.setText(bundle_title.getString(DEFAULT_NAME,""));
        }
        // Navigation is wired only when the layout contains the toolbar id.
        if (mToolbar != null){
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        // The typeface is applied whether or not a title was supplied.
        tv_title.setTypeface(BaseConfig.TYPEFACE);
        tv_default.setTypeface(BaseConfig.TYPEFACE);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {

    }
}
