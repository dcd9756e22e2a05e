/*
 * Shows a full-size image with a close icon. Tapping the image opens an in-app browser page titled
 * for a birthday gift and then closes the dialog; the close icon only closes it. The layout is
 * inflated in onCreate, so the views exist only once the dialog is first shown. The window is then
 * sized to 90% of the screen's width and height.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.utils.StringUtils;

public class BirthdayCheckDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    public BirthdayCheckDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup runs on creation, so the click wiring happens at first show rather than in the
        // constructor.
        init();
    }

    public void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.app_dialog_birthday_check, null);
        setContentView(view);

        ImageView ivBg = (ImageView) view.findViewById(R.id.iv_bg);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivBg.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        Window dialogWindow = getWindow();

        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = mContext.getResources().getDisplayMetrics();
            // For example, a 1080 x 1920 px display gives a 972 x 1728 px window.
            lp.width = (int) (d.widthPixels * 0.9);
            lp.height = (int) (d.heightPixels * 0.9);
            dialogWindow.setAttributes(lp);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bg:
                // The page address is passed through StringUtils.getServiceUrl before it is handed
                // to the browser, together with the refresh jump type.
                SimpleBrowserActivity.start(mContext, "生日礼",
                        StringUtils.getServiceUrl("https://service.example/privilege/#/"), "", "", SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                // Dismissed after the browser starts, so the dialog is not still showing when the
                // user comes back.
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
