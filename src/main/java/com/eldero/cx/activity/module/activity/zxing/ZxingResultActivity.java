/*
 * Shows the raw text of a scanned code that the scanner did not treat as a link. The text arrives
 * in the "result" extra set by start(), and the title bar's back button closes the screen.
 */
package com.eldero.cx.activity.module.activity.zxing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.weights.TitleBarView;

/**
 * 二维码扫描结果
 */
public class ZxingResultActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.tv_result)
    public TextView tvResult;

    private String resultText;

    private void closeActivity() {
        finish();
    }

    /**
     * The extra key "result" must match the key initView reads.
     */
    public static void start(Context context, String result) {
        Intent intent = new Intent(context, ZxingResultActivity.class);
        intent.putExtra("result", result);
        context.startActivity(intent);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_zxing_result;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        resultText = getIntent().getStringExtra("result");
        // Without the extra, the result view keeps whatever text the layout gives it.
        if (resultText != null) {
            tvResult.setText(resultText);
        }
        titleBar.setCentreTitle("扫码详情");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(() -> closeActivity());
    }
}
