/*
 * Builds and shows an alert-style dialog from a fixed layout, with an optional title, message,
 * custom view and up to three buttons. Builder collects the settings. create() inflates the
 * layout, fills or hides each section, wires the buttons, and stores the builder in the new
 * dialog's mBuilder. Through that link, the dialog's setTitle, setMessage and getButton act on the
 * views the builder bound, so these calls need a dialog made by create() or show(). The builder's
 * live setters and dismissDialog also need create() to have run first. The window width is set to
 * 72% of the screen width.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.eldero.cx.activity.R;

public class BaseAlertDialog extends Dialog {

    /**
     * Set only by Builder.create(); it stays null for a dialog built directly through the
     * constructors.
     */
    private BaseAlertDialog.Builder mBuilder;

    public BaseAlertDialog(@NonNull Context context) {
        // Theme 0 lets Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    public BaseAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is truncated to whole pixels; for example, a 1080 px wide screen gives 777 px
        // (777.6 cut down).
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.72f);
        getWindow().setAttributes(lp); // 将属性设置给窗体
    }

    /**
     * Returns one of button1 button2 button3 in the dialog.
     */
    public Button getButton(int whichButton) {
        // Delegates to the builder, which holds the button views bound at create(). Unknown codes
        // give null.
        return mBuilder.getButton(whichButton);
    }

    public void setTitle(CharSequence title) {
        // Only updates the text: the title row is shown or hidden once, in create(), depending on
        // whether a title was set at that point.
        mBuilder.setTitle(title);
    }

    public void setMessage(CharSequence message) {
        // Only changes the text of the bound message view; whether the message area is visible was
        // decided by setupContent at create().
        mBuilder.setMessage(message);
    }

    private void hideSoftinput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive() && getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Fluent collector of dialog settings. Each create() call builds a fresh dialog and rebinds
     * the view fields and mDialogInterface to it, so the live setters and getButton follow the
     * most recently created dialog.
     */
    public static class Builder {
        private CharSequence mTitle;
        private View contentView;
        private String mButtonPositiveText;
        private String mButtonNegativeText;
        private String mButtonNeutralText;
        private OnClickListener mButtonPositiveListener;
        private OnClickListener mButtonNegativeListener;
        private OnClickListener mButtonNeutralListener;
        private OnCancelListener mOnCancelListener;
        private Button mButtonPositive, mButtonNeutral, mButtonNegative;
        private int mNegativeBtnClr = Color.parseColor("#FF000000");
        private int mPositiveBtnClr = Color.parseColor("#FF0063f7");
        private boolean mCancelable = true;
        /**
         * When true, each visible button dismisses the dialog after running its listener.
         */
        private boolean mAutoDismiss = true;
        /**
         * Unlike the cancelable flag, this defaults to false, so a tap outside does not close the
         * dialog unless it is set.
         */
        private boolean mCanceledOnTouchOutside = false;
        private TextView mTitleView;

        //UI
        private View mView;
        private int mViewSpacingLeft;
        private int mViewSpacingTop;
        private int mViewSpacingRight;
        private int mViewSpacingBottom;
        /**
         * Tells create() whether to apply the four spacing values as padding on the frame around
         * the custom view.
         */
        private boolean mViewSpacingSpecified = false;
        /**
         * The dialog from the latest create(). The button handlers and dismissDialog act on it.
         */
        private DialogInterface mDialogInterface;
        private CharSequence mMessage;
        private TextView mMessageView;
        private Context mContext;
        final LayoutInflater mInflater;
        /**
         * dialog message信息打印相关属性
         **/
        private int myMsgTextSize = 16;//textSize
        private int myMsgTextGravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        private int myMsgTextColor = Color.parseColor("#666666");// 字体颜色

        public Context getContext() {
            return mContext;
        }

        public Builder(Context context) {
            mContext = context;
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Before create() this only stores the text; after create() it also updates the bound
         * message view.
         */
        public Builder setMessage(CharSequence message) {
            mMessage = message;
            if (mMessageView != null) {
                mMessageView.setText(message);
            }
            return this;
        }

        public Builder setMessage(int message) {
            return setMessage(mContext.getText(message));
        }

        /**
         * Clears any spacing set by the five-argument form, so the frame keeps the layout's own
         * padding.
         */
        public Builder setView(View view) {
            mView = view;
            mViewSpacingSpecified = false;
            return this;
        }

        /**
         * The spacing values go straight to setPadding, so they are in pixels.
         */
        public Builder setView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
            mView = view;
            mViewSpacingSpecified = true;
            mViewSpacingLeft = viewSpacingLeft;
            mViewSpacingTop = viewSpacingTop;
            mViewSpacingRight = viewSpacingRight;
            mViewSpacingBottom = viewSpacingBottom;
            return this;
        }

        public Builder setTitle(int title) {
            return setTitle(mContext.getText(title));
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            if (mTitleView != null) {
                mTitleView.setText(mTitle);
            }
            return this;
        }

        public Builder setIcon(Drawable icon) {
            return this;
        }

        public Builder setIcon(int iconId) {
            return this;
        }

        /**
         * Applied in dp units by setupContent, and only when a message is set; for example, 16
         * gives 16dp text.
         */
        public Builder setMessageTextSize(int txtSize) {
            this.myMsgTextSize = txtSize;
            return this;
        }

        public Builder setMessageTextGravity(int txtGravity) {
            this.myMsgTextGravity = txtGravity;
            return this;
        }

        public Builder setMessageTextColor(int txtColor) {
            this.myMsgTextColor = txtColor;
            return this;
        }

        /**
         * The positive and negative colors are applied even when those buttons end up hidden. The
         * neutral button keeps the layout's color.
         */
        public Builder setPositiveTextColor(int txtColor) {
            this.mPositiveBtnClr = txtColor;
            return this;
        }

        public Builder setNegativeTextColor(int txtColor) {
            this.mNegativeBtnClr = txtColor;
            return this;
        }

        /**
         * A button is shown only if its text is non-null. The listener may be null, in which case
         * a click only auto-dismisses when that is enabled.
         */
        public Builder setPositiveButton(int textId, final BaseAlertDialog.OnClickListener listener) {
            mButtonPositiveText = (String) mContext.getText(textId);
            mButtonPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, final BaseAlertDialog.OnClickListener listener) {
            mButtonPositiveText = text;
            mButtonPositiveListener = listener;
            return this;
        }

        public Builder setNeutralButton(int textId, final BaseAlertDialog.OnClickListener listener) {
            mButtonNeutralText = (String) mContext.getText(textId);
            mButtonNeutralListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, final BaseAlertDialog.OnClickListener listener) {
            // Any CharSequence is accepted here and stored as plain text, so styling is not kept.
            mButtonNeutralText = text == null ? null : text.toString();
            mButtonNeutralListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, final BaseAlertDialog.OnClickListener listener) {
            mButtonNegativeText = (String) mContext.getText(textId);
            mButtonNegativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, final BaseAlertDialog.OnClickListener listener) {
            mButtonNegativeText = text;
            mButtonNegativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        /**
         * Needs create() to have run, because mDialogInterface is null before that.
         */
        public void dismissDialog() {
            mDialogInterface.dismiss();
        }

        public Builder setOnCancelListener(OnCancelListener onCancelListener) {
            mOnCancelListener = onCancelListener;
            return this;
        }

        /**
         * mDialogInterface is assigned before setupButton, so the click handlers wired there refer
         * to this dialog.
         */
        public BaseAlertDialog create() {
            final BaseAlertDialog dialog = newDialog(mContext);
            mDialogInterface = dialog;
            View layout_baseDialog = mInflater.inflate(R.layout.dialog_base_layout, null);
            //title
            layout_baseDialog.findViewById(R.id.ll_title).setVisibility(mTitle == null ? View.GONE : View.VISIBLE);
            if (mTitle != null) {
                mTitleView = (TextView) layout_baseDialog.findViewById(R.id.tv_title);
                mTitleView.setText(mTitle);
            }
            //message
            setupContent(layout_baseDialog);
            //button
            setupButton(layout_baseDialog);
            //custom
            FrameLayout fl_custom_root = (FrameLayout) layout_baseDialog.findViewById(R.id.fl_custom_root);
            // The custom view is added at full width and wrapped height. Without one, the whole
            // custom root is hidden.
            if (mView != null) {
                View view = mView;
                FrameLayout frameLayout = (FrameLayout) layout_baseDialog.findViewById(R.id.fl_custom);
                frameLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (mViewSpacingSpecified) {
                    frameLayout.setPadding(mViewSpacingLeft, mViewSpacingTop, mViewSpacingRight, mViewSpacingBottom);
                }

            } else {
                fl_custom_root.setVisibility(View.GONE);
            }
            dialog.setContentView(layout_baseDialog, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(mCancelable);
            // A null cancel listener leaves cancelling with no callback.
            dialog.setOnCancelListener(mOnCancelListener);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            dialog.setContentView(layout_baseDialog);
            // Links the dialog back to this builder so its setTitle, setMessage and getButton
            // reach the bound views.
            dialog.mBuilder = this;
            return dialog;
        }

        /**
         * Subclasses can override this to supply a different dialog instance; the default uses the
         * BaseAlertDialog style.
         */
        protected BaseAlertDialog newDialog(Context context) {
            return new BaseAlertDialog(context, R.style.BaseAlertDialog);
        }

        /**
         * Text size, color and gravity are applied only together with a message, so they have no
         * effect when none is set. If the layout has no tv_dialog_msg, the method returns and
         * leaves the scroll view as inflated.
         */
        private void setupContent(View dialogBase) {
            ScrollView messageScrollView = (ScrollView) dialogBase.findViewById(R.id.sv_message);
            messageScrollView.setFocusable(false);
            mMessageView = (TextView) dialogBase.findViewById(R.id.tv_dialog_msg);
            if (mMessageView == null) {
                return;
            }

            if (mMessage != null) {
                mMessageView.setText(mMessage);//dialog_中部文字
                mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, myMsgTextSize);
                mMessageView.setTextColor(myMsgTextColor);
                mMessageView.setGravity(myMsgTextGravity);
                messageScrollView.setVisibility(View.VISIBLE);
            } else {
                messageScrollView.setVisibility(View.GONE);
            }
        }

        /**
         * Counts the buttons that receive text. For example, setting only a positive text gives a
         * count of 1, with the neutral and negative buttons gone.
         */
        private void setupButton(View dialogBase) {
            int BUTTON_COUNT = 0;
            mButtonPositive = (Button) dialogBase.findViewById(R.id.btn_dialog_ok);
            mButtonPositive.setTextColor(mPositiveBtnClr);
            if (mButtonPositiveText != null) {
                ++BUTTON_COUNT;
                mButtonPositive.setText(mButtonPositiveText);
                mButtonPositive.setOnClickListener(v -> {
                    if (mButtonPositiveListener != null) {
                        mButtonPositiveListener.onClick(mDialogInterface, DialogInterface.BUTTON_POSITIVE);
                    }
                    if (mAutoDismiss) mDialogInterface.dismiss();
                });
            } else {
                mButtonPositive.setVisibility(View.GONE);
            }

            mButtonNeutral = (Button) dialogBase.findViewById(R.id.btn_dialog_middle);
            if (mButtonNeutralText != null) {
                ++BUTTON_COUNT;
                mButtonNeutral.setText(mButtonNeutralText);
                mButtonNeutral.setOnClickListener(v -> {
                    if (mButtonNeutralListener != null) {
                        mButtonNeutralListener.onClick(mDialogInterface, DialogInterface.BUTTON_NEUTRAL);
                    }
                    if (mAutoDismiss) mDialogInterface.dismiss();
                });
            } else {
                mButtonNeutral.setVisibility(View.GONE);
            }
            mButtonNegative = (Button) dialogBase.findViewById(R.id.btn_dialog_cancel);
            mButtonNegative.setTextColor(mNegativeBtnClr);

            if (mButtonNegativeText != null) {
                ++BUTTON_COUNT;
                mButtonNegative.setText(mButtonNegativeText);
                dialogBase.findViewById(R.id.btn_dialog_cancel).setOnClickListener(v -> {
                    if (mButtonNegativeListener != null) {
                        mButtonNegativeListener.onClick(mDialogInterface, DialogInterface.BUTTON_NEGATIVE);
                    }
                    if (mAutoDismiss) mDialogInterface.dismiss();
                });
            } else {
                mButtonNegative.setVisibility(View.GONE);
            }

            // With no buttons, the row is made INVISIBLE rather than GONE, so it still takes up
            // its height.
            dialogBase.findViewById(R.id.ll_button).setVisibility(BUTTON_COUNT > 0 ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * Returns the views bound by the last create(), including buttons that were hidden. Before
         * any create() all three are null.
         */
        public Button getButton(int whichButton) {
            switch (whichButton) {
                case DialogInterface.BUTTON_POSITIVE:
                    return mButtonPositive;
                case DialogInterface.BUTTON_NEGATIVE:
                    return mButtonNegative;
                case DialogInterface.BUTTON_NEUTRAL:
                    return mButtonNeutral;
                default:
                    return null;
            }
        } //end getButton()

        /**
         * Convenience for create() followed by show(); the returned dialog is the one now on
         * screen.
         */
        public BaseAlertDialog show() {
            final BaseAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
