/*
 * Shows a message passed to the constructor in a dialog three quarters of the screen wide, with
 * one button that closes it. The view is built in onCreate through init, so the text and width are
 * applied only once the dialog is created.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldero.cx.activity.R;

public class CouponResultDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String mContent;

    public CouponResultDialog(Context context, String content) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.mContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_coupon_result, null);
        setContentView(view); //设置布局

        TextView tvTitle = view.findViewById(R.id.tv_content);

        view.findViewById(R.id.tv_ok).setOnClickListener(this);

        tvTitle.setText(mContent);

        Window window = getWindow();
        // When there is no window, the dialog keeps the width given by its style and layout.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            Resources resources = mContext.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            // Example: on a 1080 px wide screen this gives 810 px; the int cast truncates any
            // fraction, so 1081 px gives 810 rather than 810.75.
            layoutParams.width = (int) (displayMetrics.widthPixels * 0.75); //设置dialog宽度为屏幕的0.75
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                dismiss();
                break;
            default:
                break;
        }
    }
}
