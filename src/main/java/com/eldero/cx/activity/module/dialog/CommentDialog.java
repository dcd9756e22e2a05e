/*
 * Shows a text input dialog docked to the bottom of the screen at full width, raises the soft
 * keyboard when it appears, and hands trimmed, non-empty text to an OnSendListener along with the
 * isComent flag given at construction. The constructor stores the context, flag and user name.
 * onCreate inflates the layout, wires the views, sizes the window and installs the show and back
 * listeners. Tapping the send view runs publishTopic, which checks connectivity and emptiness,
 * calls the listener and then dismiss. dismiss hides the keyboard from the focused view before
 * closing.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.utils.NetworkUtils;
import com.eldero.cx.activity.utils.ToastUtil;
import com.eldero.cx.activity.weights.BackEditText;

public class CommentDialog extends Dialog implements View.OnClickListener {
    private BackEditText mEdittext;
    private TextView mTvSend;
    private Context mContext;
    private OnSendListener onSendListener;
    /**
     * Fixed at construction; false switches the input hint to one built from mUserName, and the
     * value is passed back unchanged with every send.
     */
    private boolean isComent;
    private String mUserName;

    public void setOnSendListener(CommentDialog.OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    public interface OnSendListener {
        /**
         * Receives the trimmed, non-empty input together with the isComent value given to the
         * constructor.
         */
        void sendComment(String inputText, boolean isComent);
    }

    public CommentDialog(Context context, boolean isComent, String userName) {
        super(context, R.style.TianqueAlertSoftInputDialog);
        // A window feature must be requested before content is set, so this runs in the
        // constructor rather than after setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mContext = context;
        this.isComent = isComent;
        this.mUserName = userName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.include_comments_input_keybord, null);
        initView(view);
        setContentView(view);
        setLayout();
        // Focus and the soft input request wait for the show callback, so the edit text is already
        // in a visible window when they run.
        setOnShowListener(
                dialog -> {
                    mEdittext.setFocusableInTouchMode(true);
                    mEdittext.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) mEdittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(mEdittext, InputMethodManager.SHOW_IMPLICIT);
                });
        // The back listener registered on BackEditText calls dismiss, which also hides the
        // keyboard before closing.
        mEdittext.setBackListener((View v) -> {
            dismiss();
        });
    }

    @Override
    public void dismiss() {
        // The window token of the focused view is used only when that view is a TextView, which
        // includes EditText; with no focus or another view type, the dialog closes without hiding
        // the keyboard here.
        View view = getCurrentFocus();
        if (view instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
        }
        super.dismiss();
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        hideInput();
    }

    public void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard through the input method service of mContext instead of acting on a
        // specific view's window token.
        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
    }

    private void initView(View view) {
        mEdittext = (BackEditText) view.findViewById(R.id.et_comment);
        mTvSend = (TextView) view.findViewById(R.id.tv_reporting);
        mTvSend.setOnClickListener(this);
        if (!isComent) {
            mEdittext.setHint(mContext.getString(R.string.hint_reply_community, mUserName));
        }
    }

    private void setLayout() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM); //可设置dialog的位置
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes(); //获取dialog布局参数
        // Full screen width with content height; combined with bottom gravity, this docks the
        // input bar to the bottom edge.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reporting: //发帖
                // The input is trimmed first, so text made only of spaces counts as empty.
                publishTopic(mEdittext.getText().toString().trim());
                break;
        }
    }

    private void publishTopic(String text) {
        // Connectivity is checked before emptiness, so an empty input while offline shows only the
        // network toast.
        if (!NetworkUtils.isNetworkAvailable(mContext)) { //网络未连接
            ToastUtil.toast(R.string.core_errcode_network_unavailable);
            return;
        }
        if (TextUtils.isEmpty(text)) {
            ToastUtil.toast("请输入内容");
            return;
        }
        // With no listener set, the text is dropped but the dialog still closes.
        if (onSendListener != null) {
            onSendListener.sendComment(text, isComent);
        }
        dismiss();
    }
}
