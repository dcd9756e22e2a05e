/*
 * Bottom sheet dialog for choosing between two refund types, using the refund-type layout
 * unchanged. The row tapped last sets type to 1 for the first row or 2 for the second and repaints
 * the check icons; confirming hands that value to OnSubmitClickListener and dismisses.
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

import com.eldero.cx.activity.R;

public class MallAfterTypeDialog extends Dialog implements View.OnClickListener {

    /**
     * Code reported on confirm; it is 1 or 2 after any row tap and otherwise keeps the constructor
     * value.
     */
    public int type;
    public ImageView refundSelect,refundGoodsSelect;
    public OnSubmitClickListener submitListener;
    public Context context;

    public MallAfterTypeDialog(Context context, int type) {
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
        refundSelect = findViewById(R.id.iv_refund_select);
        refundGoodsSelect = findViewById(R.id.iv_refund_goods_select);

        selectType(type);

    }
    /**
     * Stores the code and redraws both icons: 1 selects the first, 2 the second. Constructed with
     * 0, neither icon is selected, and confirming without a tap reports 0.
     */
    private void selectType(int type) {
        this.type=type;
        refundSelect.setImageResource(this.type==1?R.drawable.icon_mall_select_p:R.drawable.icon_mall_select_grey_n);
        refundGoodsSelect.setImageResource(this.type==2?R.drawable.icon_mall_select_p:R.drawable.icon_mall_select_grey_n);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Row taps only change the selection; the dialog stays open until confirm.
            case R.id.rl_refund:
                selectType(1);
                break;
            case R.id.rl_refund_goods:
                selectType(2);
                break;
            case R.id.tv_ok:
                // Without a listener the choice is discarded, but the dialog still closes.
                if(submitListener!=null){
                    submitListener.onSubmit(type);
                }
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
