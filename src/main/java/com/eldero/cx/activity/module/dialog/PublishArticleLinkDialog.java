/*
 * Shows a fixed-size dialog with a title field and a link field, checks both when the confirm view
 * is tapped, and passes the trimmed values to a registered listener before closing. The layout and
 * views are built in onCreate through initView, so the input fields stay null until the dialog is
 * first shown, and onClick depends on them. The checks run in a fixed order and stop at the first
 * failure with a toast, leaving the dialog open so the user can correct the input.
 */
package com.eldero.cx.activity.module.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.utils.ToastUtil;

public class PublishArticleLinkDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public EditText titleInput, linkInput;//内容
    /**
     * Optional callback that is read only at the moment of a successful confirm, so it may be set
     * before or after show.
     */
    public PublishArticleLinkDialog.OnConfirmClickListener confirmListener;
    public PublishArticleLinkDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @SuppressLint("InflateParams")
    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.app_dialog_publish_article_link, null);
        setContentView(view);
        titleInput = view.findViewById(R.id.et_title);
        linkInput = view.findViewById(R.id.et_link);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);

        Window window = this.getWindow();
        if(window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // dp2px converts to pixels for the device density, so at density 3.0 the window is 900
            // by 570 pixels.
            layoutParams.width = SizeUtils.dp2px(300);
            layoutParams.height = SizeUtils.dp2px(190);
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
            case R.id.tv_ok:
                String title = titleInput.getText().toString().trim();
                String link = linkInput.getText().toString().trim();

                if (TextUtils.isEmpty(title)) {
                    ToastUtil.toast("请输入内容");
                    return;
                }
                if (TextUtils.isEmpty(link)) {
                    ToastUtil.toast("请输入链接");
                    return;
                }
                // The prefix check is case-sensitive, so a link typed without a scheme, or with an
                // upper-case scheme, is rejected here before the pattern checks run.
                if (!link.startsWith("http://") && !link.startsWith("https://")) {
                    ToastUtil.toast("请输入完整的链接地址");
                    return;
                }
                // Both the pattern match and URLUtil must accept the whole trimmed link, and
                // either one failing shows the same toast.
                if (!Patterns.WEB_URL.matcher(link).matches()) {
                    ToastUtil.toast("请输入正确的链接地址");
                    return;
                }
                if (!URLUtil.isValidUrl(link)) {
                    ToastUtil.toast("请输入正确的链接地址");
                    return;
                }
                // The dialog closes after a valid confirm even when no listener is set, and the
                // listener gets the title first and the link second.
                if (confirmListener != null) {
                    confirmListener.onConfirm(title, link);
                }
                this.dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /*****************************
     * 确认按钮的点击事件
     *********************/
    public void setOnConfirmClickListener(PublishArticleLinkDialog.OnConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnConfirmClickListener {
        void onConfirm(String c, String l);
    }

}
