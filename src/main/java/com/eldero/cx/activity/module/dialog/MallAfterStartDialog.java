/*
 * Bottom sheet dialog offering two mutually exclusive options, reusing the refund-type layout with
 * its explanation texts hidden and both rows relabelled. Tapping a row stores its code in type and
 * updates the two check icons; confirming passes the stored code to OnSubmitClickListener and
 * dismisses. The first row stands for code 1 and the second for code 0.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.cx.activity.R;

public class MallAfterStartDialog extends Dialog implements View.OnClickListener {

    /**
     * Holds the selected code, 1 for the first row or 0 for the second; it starts as the
     * constructor argument.
     */
    public int type;
    public ImageView refundSelect, refundGoodsSelect;
    public TextView refundText, refundGoodsText;
    public OnSubmitClickListener submitListener;
    public Context context;

    public MallAfterStartDialog(Context context, int type) {
        super(context, R.style.TianqueAlertDialog);
        this.context = context;
        setContentView(R.layout.dialog_mall_after_type);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 1f;
            lp.dimAmount = 0.6f;
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        findViewById(R.id.rl_refund).setOnClickListener(this);
        findViewById(R.id.rl_refund_goods).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.tv_refund_explain).setVisibility(View.GONE);
        findViewById(R.id.tv_refund_goods_explain).setVisibility(View.GONE);
        refundText = findViewById(R.id.tv_refund);
        refundGoodsText = findViewById(R.id.tv_refund_goods);
        refundSelect = findViewById(R.id.iv_refund_select);
        refundGoodsSelect = findViewById(R.id.iv_refund_goods_select);

        refundText.setText("未收到产品");
        refundGoodsText.setText("已收到产品");

        // Applies the initial selection so the icons match the passed code before the dialog is
        // shown.
        selectType(type);

    }

    private void selectType(int type) {
        this.type = type;
        // Each icon shows the selected drawable only for its own code; a code other than 0 or 1
        // leaves both grey, and confirm still reports that code.
        refundSelect.setImageResource(this.type == 1 ? R.drawable.icon_mall_select_p : R.drawable.icon_mall_select_grey_n);
        refundGoodsSelect.setImageResource(this.type == 0 ? R.drawable.icon_mall_select_p : R.drawable.icon_mall_select_grey_n);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_refund:
                selectType(1);
                break;
            case R.id.rl_refund_goods:
                selectType(0);
                break;
            case R.id.tv_ok:
                if (submitListener != null) {
                    submitListener.onSubmit(type);
                }
                // Confirm always dismisses, whether or not a listener was set.
                this.dismiss();
                break;
        }
    }


    public void setSubmitListener(OnSubmitClickListener submitListener) {
        this.submitListener = submitListener;
    }

    public interface OnSubmitClickListener {
        void onSubmit(int type);
    }
}
