package com.alibaba.jupiter.plugin.impl.user.verify;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.jupiter.plugin.R;
import com.alibaba.jupiter.plugin.impl.user.VerifyTypeResult;

import java.util.List;

/**
 * Lets the user choose one of the verification types that the server offers; leaving without a
 * choice tells the page that the user cancelled.
 */
public class VerifyTypeSelectActivity extends Activity {
    private boolean mSelected;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_type_select);
        RecyclerView list = findViewById(R.id.verify_type_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        VerifyTypeAdapter adapter = new VerifyTypeAdapter();
        adapter.setListener(verifyType -> {
            mSelected = true;
            VerifyTypeManager.getInstance().startVerify(this, verifyType, true);
            finish();
        });
        list.setAdapter(adapter);
        adapter.addData((List<VerifyTypeResult.VerifyType>) getIntent().getSerializableExtra("verify_types"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!mSelected) {
            VerifyTypeManager.getInstance().notifyUserCancel();
        }
    }
}
