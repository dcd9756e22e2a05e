/*
 * Shows a full-width dialog anchored to the bottom that lists the configured face-recognition
 * items. When the dialog closes it reports which item's type, if any, the user tapped. onCreate
 * inflates the layout, sizes the window, fills the container from FaceRecognitionUtil, then
 * installs the dismiss listener. Each item's click stores its type in mPayType and dismisses, and
 * the dismiss listener hands mPayType to the OnDialogDismissListener set through the Builder. The
 * constructor is private, so instances come only from Builder.
 */
package com.alibaba.gov.android.face.common.uikit;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.gov.android.face.R;
import com.alibaba.gov.android.face.common.data.FaceRecognitionItem;
import com.alibaba.gov.android.face.common.util.FaceRecognitionUtil;

import java.util.List;

public class FaceRecognitionFactoryDialog extends Dialog {

    private LinearLayout mPayContainerLayout;

    /**
     * Type of the tapped item; stays null when the dialog is dismissed without a tap.
     */
    private String mPayType;
    private OnDialogDismissListener mOnDialogDismissListener;

    private FaceRecognitionFactoryDialog(Activity context) {

        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.face_recognition_dialog_face_recognition_content);

        initDialogAttr();
        initView();
        // Must follow initView, because it adds rows to the container that initView looks up.
        updateData();

        setListener();
    }

    /**
     * Dialog keeps a single dismiss listener, so this replaces any set earlier on the dialog.
     */
    private void setListener() {

        // 关闭弹窗的回调
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.onDismiss(mPayType);
                }
            }
        });
    }

    /**
     * 设置window属性
     */
    private void initDialogAttr() {

        final Window window = getWindow();
        if (window != null) {
            // Gravity plus MATCH_PARENT width and WRAP_CONTENT height make the dialog a full-width
            // sheet along the bottom edge.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(R.color.colorWhite);
        }
    }

    private void initView() {

        mPayContainerLayout = findViewById(R.id.cashier_desk_pay_container);
    }

    private void updateData() {

        final List<FaceRecognitionItem> items = FaceRecognitionUtil.getFaceRecognitionItems();
        // With an empty list the container keeps whatever children the layout XML gave it instead
        // of being cleared.
        if (items.size() > 0) {
            mPayContainerLayout.removeAllViews();
            for (final FaceRecognitionItem data : items) {
                // Inflating against the container with attachToRoot false gives the row the
                // container's layout params without attaching it; addView below attaches it.
                final View v = LayoutInflater.from(getContext())
                        .inflate(R.layout.face_recognition_face_recognition_dialog_item, mPayContainerLayout, false);
                ((TextView) v.findViewById(R.id.tv_desc)).setText(data.getDesc());
                registerOnItemClickListener(v, data);
                mPayContainerLayout.addView(v);
            }
        }
    }

    private void registerOnItemClickListener(View v, final FaceRecognitionItem data) {

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stored before dismiss so the dismiss listener, which runs as part of dismissing,
                // reads this item's type.
                mPayType = data.getType();
                dismiss();
            }
        });
    }

    /**
     * The dialog is created in the Builder constructor and build returns that same instance, so
     * calling build twice yields one dialog.
     */
    public static class Builder {

        private FaceRecognitionFactoryDialog mDialog;

        public Builder(Activity context) {

            mDialog = new FaceRecognitionFactoryDialog(context);
        }

        public Builder setOnDismissListener(OnDialogDismissListener l) {

            // Written straight into the dialog's field; it is only read once the dialog is
            // dismissed, through the listener installed in onCreate.
            mDialog.mOnDialogDismissListener = l;
            return this;
        }

        public FaceRecognitionFactoryDialog build() {

            return mDialog;
        }
    }

    public interface OnDialogDismissListener {

        void onDismiss(String payType);
    }
}
