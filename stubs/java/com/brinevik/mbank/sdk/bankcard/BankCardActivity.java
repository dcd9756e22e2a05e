package com.brinevik.mbank.sdk.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the mobile bank SDK's bank card scan screen (a vendor OCR engine, not in the tree): as a device
 * without that engine, it reads no card and answers "not recognised".
 */
public class BankCardActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("errMsg", "银行卡识别不可用"));
        finish();
    }
}
