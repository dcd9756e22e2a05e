/*
 * Bottom-anchored dialog that lists each configured payment as a tappable row and reports the
 * chosen type when it closes. Builder creates the dialog and stores an OnDialogDismissListener.
 * onCreate inflates the layout and fills the container from PaymentUtil. A row click records its
 * type in mPayType and dismisses the dialog, and the platform dismiss callback then hands mPayType
 * to the listener.
 */
package com.alibaba.gov.android.cashierdesk.common.uikit;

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

import com.alibaba.gov.android.cashierdesk.R;
import com.alibaba.gov.android.cashierdesk.common.data.Payment;
import com.alibaba.gov.android.cashierdesk.common.helper.PaymentUtil;

import java.util.List;

public class CashierDeskDialog extends Dialog {

    private OnDialogDismissListener mOnDialogDismissListener;
    /**
     * Stays null until a row is clicked, so closing without a click reports null.
     */
    private String mPayType;

    private LinearLayout mPayContainerLayout;

    /**
     * Private, so instances come only from Builder.
     */
    private CashierDeskDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cashier_desk_dialog_cashier_desk_content);

        // Order matters: the content view must be set before initView looks up the container, and
        // the container must exist before updateData fills it.
        initDialogAttr();
        initView();
        updateData();
        setListener();
    }

    private void setListener() {
        // Hooks the platform dismiss event, so the listener runs on every dismissal, whether from
        // a row click or any other close.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != mOnDialogDismissListener) {
                    mOnDialogDismissListener.onDismiss(mPayType);
                }
            }
        });
    }

    private void initDialogAttr() {
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attr = window.getAttributes();
            // Full width and content height, so together with bottom gravity the dialog spans the
            // bottom edge of the screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setAttributes(attr);
            window.setBackgroundDrawableResource(R.color.colorWhite);
        }
    }

    private void initView() {
        mPayContainerLayout = (LinearLayout) findViewById(R.id.cashier_desk_pay_container);
    }

    private void updateData() {
        List<Payment> payments = PaymentUtil.getPayments();
        // With no payments, the container keeps whatever the layout inflated and no rows are
        // added.
        if (payments.size() > 0) {
            mPayContainerLayout.removeAllViews();
            for (Payment item : payments) {
                View itemLayout = LayoutInflater.from(getContext()).inflate(R.layout.cashier_desk_dialog_cashier_desk_item,
                        mPayContainerLayout, false);
                ((TextView) itemLayout.findViewById(R.id.tv_desc)).setText(item.getDesc());
                registerOnItemClickListener(itemLayout, item);
                mPayContainerLayout.addView(itemLayout);
            }
        }

    }

    private void registerOnItemClickListener(View view, final Payment payment) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is stored before dismiss because dismiss triggers the callback that
                // reads mPayType.
                mPayType = payment.getType();
                dismiss();
            }
        });
    }

    public interface OnDialogDismissListener {
        void onDismiss(String payType);
    }

    /**
     * Creates one dialog up front, and build returns that same instance on every call.
     */
    public static class Builder {
        private CashierDeskDialog mDialog;

        public Builder(Activity activity) {
            mDialog = new CashierDeskDialog(activity);
        }

        public Builder setOnDismissListener(final OnDialogDismissListener listener) {
            this.mDialog.mOnDialogDismissListener = listener;
            return this;
        }

        public CashierDeskDialog build() {
            return mDialog;
        }
    }

}
