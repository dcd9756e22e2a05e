/*
 * Screen that only shows the activity_cxlogin layout on top of MYBaseActivity; it holds no state
 * and handles no input.
 */
package com.eldero.android.product.application.cxproject.mycenter.activity;

import android.os.Bundle;

import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.yuyin.activity.MYBaseActivity;

public class CXLoginActivity extends MYBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cxlogin);
	}
}
