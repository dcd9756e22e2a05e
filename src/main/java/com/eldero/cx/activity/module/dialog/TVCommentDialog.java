/*
 * Centered dialog that collects comment text and hands the trimmed text to a listener. Its view is
 * inflated in onCreate through init, so etContent stays null until the dialog has been shown once.
 * The close icon dismisses the dialog, while submit validates the text, notifies the listener and
 * then dismisses.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.utils.ToastUtil;

public class TVCommentDialog extends Dialog implements View.OnClickListener {

    public interface OnSubmitClickListener{
        void onSubmitClick(String content);
    }

    private Context mContext;
    private OnSubmitClickListener mSubmitClickListener;

    private EditText etContent;


    public TVCommentDialog(Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init(){
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.dialog_tv_comment, null);
        setContentView(view);

        etContent = view.findViewById(R.id.et_content);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);

        // The window width is set after setContentView, at 75% of the screen width; for example, a
        // screen 1080 px wide gives a dialog 810 px wide.
        Window window = this.getWindow();
        if (null != window) {
            WindowManager.LayoutParams attributes = window.getAttributes();

            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            attributes.width = (int) (dm.widthPixels * 0.75);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.tv_submit:
                // Trimming makes whitespace-only input count as empty, so it shows a toast and
                // keeps the dialog open instead of calling the listener.
                String content = etContent.getText().toString().trim();
                if(TextUtils.isEmpty(content)) {
                    ToastUtil.toast("评论内容不能为空");
                    return;
                }
                // After a non-empty submit the dialog closes even when no listener is registered.
                if(mSubmitClickListener!=null)
                    mSubmitClickListener.onSubmitClick(content);
                dismiss();
                break;
        }
    }

    public void setOnSubmitClickListener(OnSubmitClickListener l){
        this.mSubmitClickListener = l;
    }
}
