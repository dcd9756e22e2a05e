package com.eldero.android.jssdklib.pay;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Order payment page: the order (title, total, date, number) and a pay button. No payment service
 * is set up for this app, so paying reports that and the page returns unpaid (RESULT_CANCELED).
 */
public class ProductGroupPay extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        for (String key : new String[]{"title", "allprice", "date", "orderid"}) {
            TextView line = new TextView(this);
            line.setText(getIntent().getStringExtra(key));
            root.addView(line);
        }
        Button pay = new Button(this);
        pay.setText("支付");
        pay.setOnClickListener(v -> {
            Toast.makeText(this, "支付服务不可用", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        });
        root.addView(pay);
        setContentView(root);
    }
}
