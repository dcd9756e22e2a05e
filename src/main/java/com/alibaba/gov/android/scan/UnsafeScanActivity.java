/*
 * Shows a notice page whose close control finishes it, with the text picked by the int extra
 * "type". A value of 1 gives a busy-network retry message and an empty page title. Any other
 * value, including a missing extra that reads as 0, gives a security notice that the link cannot
 * be opened, under a safety-prompt title.
 */
package com.alibaba.gov.android.scan;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.google.zxing.client.android.R;

public class UnsafeScanActivity extends BaseActivity {
    private int type = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_unsafe_scan;
    }

    @Override
    protected void findViews() {
        final TextView tipTv = findViewById(R.id.unsafe_tip);
        findViewById(R.id.unsafe_close_tv).setOnClickListener(view -> finish());
        if (type == 1) {
            tipTv.setText("网络繁忙，请稍后重试");
        } else {
            tipTv.setText("为了您的信息安全，“浙里办”APP暂不支持打开该链接。");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        showTitleBar();
    }

    @Override
    protected String pageTitle() {
        if (type == 1) {
            return "";
        }
        return "安全提示";
    }
}
