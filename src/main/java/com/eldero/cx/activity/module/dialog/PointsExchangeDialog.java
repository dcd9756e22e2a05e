/*
 * One layout serves three states, chosen by mType. In state 1 the user confirms spending mScore
 * points on mName, and both buttons show. State 2 reports success. State 3 reports failure with
 * the text in mMsg. Each constructor fills only the fields its state uses, and init reveals the
 * matching part of the layout and relabels the OK button. Cancel only dismisses; OK calls the
 * confirm listener and then dismisses. The window has a fixed size of 300 x 190 dp.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.eldero.cx.activity.R;

public class PointsExchangeDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    /**
     * Any other value reveals no section and leaves the OK button as the layout defines it.
     */
    private int mType;//1=确认兑换 2=兑换成功 3=兑换失败
    private int mScore;//积分值
    private String mName;//商品名字
    private String mMsg;
    private OnConfirmClickListener mConfirmClickListener;

    /**
     * Used for type 1, the only state that reads the score and the name.
     */
    public PointsExchangeDialog(Context context, int type, int score, String name) {
        super(context, R.style.MyDialog);
        mContext = context;
        mType = type;
        mScore = score;
        mName = name;
    }

    /**
     * Used for type 2, which needs no text.
     */
    public PointsExchangeDialog(Context context, int type) {
        super(context, R.style.MyDialog);
        mContext = context;
        mType = type;
    }

    /**
     * Used for type 3, where msg fills the failure text.
     */
    public PointsExchangeDialog(Context context, int type, String msg) {
        super(context, R.style.MyDialog);
        mContext = context;
        mType = type;
        mMsg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init(){
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.app_dialog_points_exchange, null);
        setContentView(inflate);
        TextView tvExchange = inflate.findViewById(R.id.tv_exchange);
        TextView tvExchangeSuccess = inflate.findViewById(R.id.tv_exchange_success);
        RelativeLayout rlExchangeFail = inflate.findViewById(R.id.rl_exchange_fail);
        TextView tvMsg = inflate.findViewById(R.id.tv_msg);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        View viewDivider = inflate.findViewById(R.id.view_divider);
        TextView tvOk = inflate.findViewById(R.id.tv_ok);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        if(mType == 1){
            tvExchange.setVisibility(View.VISIBLE);

            // The colour span starts after the two leading characters and ends five characters
            // past the score's length, covering the digits and the three characters after them; a
            // score of 500 colours indices 2 to 8.
            SpannableString span = new SpannableString("使用"+mScore+"积分值兑换"+mName);
            //改变在一个范围内字符串的样式
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#1C7DDE")),
                    2, String.valueOf(mScore).length()+5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvExchange.setText(span);

            // The cancel button and divider are shown only in type 1; the other states leave them
            // as the layout defines.
            tvCancel.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
            tvOk.setVisibility(View.VISIBLE);
            tvOk.setText("兑换");

        }else if(mType == 2){
            tvExchangeSuccess.setVisibility(View.VISIBLE);
            tvOk.setVisibility(View.VISIBLE);
            tvOk.setText("立即查看");
        }else if(mType == 3){
            rlExchangeFail.setVisibility(View.VISIBLE);
            tvOk.setVisibility(View.VISIBLE);
            tvMsg.setText(mMsg);
            tvOk.setText("返回继续兑换其他商品");
        }
        Window window = getWindow();
        if (window != null) {
            ViewGroup.LayoutParams layoutParams = window.getAttributes();
            // The size is fixed in dp whatever the text length; dp2px converts it for the screen
            // density.
            layoutParams.width = SizeUtils.dp2px(300);
            layoutParams.height = SizeUtils.dp2px(190);
            window.setAttributes((WindowManager.LayoutParams) layoutParams);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // The listener fires in every state and before dismiss; a missing listener makes
                // OK behave like cancel.
                if(mConfirmClickListener!=null){
                    mConfirmClickListener.onConfirmClickListener();
                }
                dismiss();
                break;
        }
    }

    public interface OnConfirmClickListener{
        void onConfirmClickListener();
    }

    public void setOnConfirmClickListener(OnConfirmClickListener  confirmClickListener){
        mConfirmClickListener = confirmClickListener;
    }
}
