package com.alibaba.jupiter.plugin.impl.user.verify;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.gov.android.foundation.event.CommonEvent;
import com.alibaba.jupiter.plugin.R;
import com.alibaba.jupiter.plugin.impl.user.VerifyTypeResult;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lets the user choose one of the verification types that the server offers. It stays while the
 * chosen one runs (a chosen one that fails tells the page nothing, so another can be chosen) and
 * closes when the verification has answered the page; leaving before that tells the page that the
 * user cancelled.
 */
public class VerifyTypeSelectActivity extends Activity {
    private boolean mAnswered;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_type_select);
        RecyclerView list = findViewById(R.id.verify_type_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        VerifyTypeAdapter adapter = new VerifyTypeAdapter();
        adapter.setListener(verifyType -> VerifyTypeManager.getInstance().startVerify(this, verifyType, true));
        list.setAdapter(adapter);
        adapter.addData((List<VerifyTypeResult.VerifyType>) getIntent().getSerializableExtra("verify_types"));
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        if (VerifyTypeManager.VERIFY_FINISH_EVENT.equals(event.getType())) {
            mAnswered = true;
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (!mAnswered) {
            VerifyTypeManager.getInstance().notifyUserCancel();
        }
    }
}
