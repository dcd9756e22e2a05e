/*
 * Builds a bottom, full-width input sheet in the constructor from a layout that holds the comment
 * field and a send view. Send trims the text and rejects empty input with a toast, keeping the
 * sheet open. Otherwise it passes the text on, clears the field and closes. The dismiss listener
 * set here then calls the listener's dismiss(), after a send as well as on any other close.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.utils.ToastUtil;

/**
 * Bottom text input for a comment or reply: the send button hands the trimmed text to the
 * listener and closes; closing in any way tells the listener's dismiss().
 */
public class InputTextMsgDialog extends Dialog {
    private OnTextSendListener mOnTextSendListener;

    public interface OnTextSendListener {
        void onTextSend(String text);

        void dismiss();
    }

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.include_comments_input_keybord);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        EditText input = findViewById(R.id.et_comment);
        findViewById(R.id.tv_reporting).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.toast("请输入内容");
                return;
            }
            if (mOnTextSendListener != null) {
                mOnTextSendListener.onTextSend(text);
            }
            // Clearing before dismiss lets a reused dialog open empty next time.
            input.setText("");
            dismiss();
        });
        // A Dialog holds one dismiss listener, so a later setOnDismissListener call on this dialog
        // replaces this relay.
        setOnDismissListener(dialog -> {
            if (mOnTextSendListener != null) {
                mOnTextSendListener.dismiss();
            }
        });
    }

    /**
     * Can be set after the constructor, since both handlers read the field only when they run.
     */
    public void setOnTextSendListener(OnTextSendListener listener) {
        mOnTextSendListener = listener;
    }
}
