package com.eldero.android.product.application.cxproject.yuyin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eldero.android.product.application.cxproject.fuwu.base.BasemvcActivity;

import org.xutils.x;

/**
 * Base of the xUtils-annotated screens (@ContentView, @ViewInject): the content and views are
 * injected, then prepareParams, initWidget and initData run. Messages sent to {@link #handler}
 * arrive in {@link #handleMessage(Message)}.
 */
public class MYBaseActivity extends BasemvcActivity {
    protected final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        handleMessage(msg);
        return true;
    });

    public void handleMessage(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        prepareParams();
        initWidget();
        initData();
    }
}
