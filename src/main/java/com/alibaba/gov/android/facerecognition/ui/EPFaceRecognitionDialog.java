/*
 * Shows a bottom-anchored, full-width dialog that lists the configured recognition methods and
 * reports which one the user tapped. onCreate inflates the layout, sizes the window, fills the
 * container with one row per configured item and then hooks dismissal. Tapping a row stores that
 * item's type in mPayType and dismisses the dialog. The dismiss hook passes mPayType to the
 * listener that was set through Builder, so the listener must be set before the dialog is shown.
 */
package com.alibaba.gov.android.facerecognition.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.gov.android.face.R;
import com.alibaba.gov.android.facerecognition.data.EPFaceRecognitionItem;
import com.alibaba.gov.android.facerecognition.util.EPFaceRecognitionUtil;

import java.util.List;

public class EPFaceRecognitionDialog extends Dialog {

    /**
     * Set only by Builder; when it is null, dismissal reports nothing.
     */
    private OnDialogDismissListener mOnDialogDismissListener;

    private LinearLayout mPayContainerLayout;

    /**
     * Stays null unless a row was tapped, so the listener gets null when the dialog is closed some
     * other way.
     */
    private String mPayType;

    /**
     * Private so that instances come only from Builder, which is where the dismiss listener gets
     * attached.
     */
    private EPFaceRecognitionDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.face_recognition_dialog_face_recognition_content);

        initDialogAttr();
        initView();
        updateData();

        setListener();
    }

    private void setListener() {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.onDismiss(mPayType);
                }
            }
        });
    }

    /**
     * Anchors the window to the bottom edge, stretches it to the screen width and sizes its height
     * to the content.
     */
    private void initDialogAttr() {
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(R.color.colorWhite);
        }
    }

    private void initView() {
        mPayContainerLayout = findViewById(R.id.cashier_desk_pay_container);
    }

    /**
     * Reads the cached list from the configuration parser, so rows appear in configuration order.
     * When the list is empty the container keeps whatever the layout declares; otherwise those
     * views are cleared first so that only the configured rows show.
     */
    private void updateData() {
        List<EPFaceRecognitionItem> dataList = EPFaceRecognitionUtil.getFaceRecognitionItems();
        if (dataList.size() > 0) {
            mPayContainerLayout.removeAllViews();
            for (final EPFaceRecognitionItem data : dataList) {
                // Passing the container with attachToRoot false gives the row its layout params
                // from the parent without adding it yet; addView below adds it.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.face_recognition_face_recognition_dialog_item, mPayContainerLayout, false);

                TextView tvDesc = view.findViewById(R.id.tv_desc);
                tvDesc.setText(data.getDesc());

                registerOnItemClickListener(view, data);
                mPayContainerLayout.addView(view);
            }
        }
    }

    private void registerOnItemClickListener(View view, final EPFaceRecognitionItem data) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is recorded before dismiss() because dismissal triggers the listener
                // that reads it.
                mPayType = data.getType();
                dismiss();
            }
        });
    }

    public interface OnDialogDismissListener {
        public void onDismiss(String payType);
    }

    public static class Builder {
        private EPFaceRecognitionDialog mDialog;

        public Builder(Activity activity) {
            mDialog = new EPFaceRecognitionDialog(activity);
        }

        public Builder setOnDismissListener(OnDialogDismissListener listener) {
            mDialog.mOnDialogDismissListener = listener;
            return this;
        }

        public EPFaceRecognitionDialog build() {
            return mDialog;
        }
    }
}
