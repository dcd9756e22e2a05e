/*
 * Shows a dialog about account authority. The layout is inflated and its three text views are
 * bound in onCreate. Cancel only dismisses, and confirm routes the app to the level-authentication
 * URI through the router service before dismissing.
 */
package com.alibaba.gov.android.router.interceptor.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ali.zw.router.R;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class AuthorityAlterDialog extends AlertDialog {
    //确定
    TextView tvOk;
    //取消
    TextView tvCancel;
    // 内容
    TextView tvDialogContent;

    public AuthorityAlterDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dtbase_dialog_authority);
        // The view fields stay null until this runs, so setContent must be called only after the
        // dialog has been shown.
        tvDialogContent = (TextView) findViewById(R.id.tv_dialog_content);
        tvOk = (TextView) findViewById(R.id.tv_dialog_ok);
        tvCancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The router is looked up by interface name on each click; if it is not
                // registered, the dialog still closes without navigating.
                IRouterService routerService =
                        (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
                if (null != routerService) {
                    // EPGovBizInterceptor has a branch for this prefix that calls the login
                    // service's authForLevel.
                    routerService.goToUri(getContext(), "epgov://authForLevel");
                }
                dismiss();

            }
        });
    }

    public void setContent(String content) {
        tvDialogContent.setText(content);
    }

}
