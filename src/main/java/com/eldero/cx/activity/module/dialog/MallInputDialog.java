/*
 * Collects three sets of name, card and phone entries in a dialog three quarters of the screen
 * wide, and hands them to OnConfirmClickListener on confirm. Views are looked up in init, which
 * onCreate calls, so the fields stay null until the dialog has been created. Ok reads all inputs,
 * calls the listener once per set in the order one, two, three, then closes. Cancel only closes.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eldero.cx.activity.R;

public class MallInputDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private LinearLayout llOne;
    private EditText etNameOne;
    private EditText etCardOne;
    private EditText etPhoneOne;
    private LinearLayout llTwo;
    private EditText etNameTwo;
    private EditText etCardTwo;
    private EditText etPhoneTwo;
    private LinearLayout llThree;
    private EditText etNameThree;
    private EditText etCardThree;
    private EditText etPhoneThree;

    private OnConfirmClickListener mConfirmClickListener;

    public MallInputDialog(Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_mall_input, null);
        setContentView(view); //设置布局

        llOne = view.findViewById(R.id.ll_one);
        etNameOne = view.findViewById(R.id.et_name_one);
        etCardOne = view.findViewById(R.id.et_card_one);
        etPhoneOne = view.findViewById(R.id.et_phone_one);
        llTwo = view.findViewById(R.id.ll_two);
        etNameTwo = view.findViewById(R.id.et_name_two);
        etCardTwo = view.findViewById(R.id.et_card_two);
        etPhoneTwo = view.findViewById(R.id.et_phone_two);
        llThree = view.findViewById(R.id.ll_three);
        etNameThree = view.findViewById(R.id.et_name_three);
        etCardThree = view.findViewById(R.id.et_card_three);
        etPhoneThree = view.findViewById(R.id.et_phone_three);

        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            Resources resources = mContext.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            // Example: a 720 px wide screen gives a 540 px dialog; the height is left to the style
            // and layout.
            layoutParams.width = (int) (displayMetrics.widthPixels * 0.75); //设置dialog宽度为屏幕的0.75
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel discards whatever was typed without notifying the listener.
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // All nine fields are read and trimmed, and each set is passed on in turn.
                String etNameOneS = etNameOne.getText().toString().trim();
                String etCardOneS = etCardOne.getText().toString().trim();
                String etPhoneOneS = etPhoneOne.getText().toString().trim();

                String etNameTwoS = etNameTwo.getText().toString().trim();
                String etCardTwoS = etCardTwo.getText().toString().trim();
                String etPhoneTwoS = etPhoneTwo.getText().toString().trim();

                String etNameThreeS = etNameThree.getText().toString().trim();
                String etCardThreeS = etCardThree.getText().toString().trim();
                String etPhoneThreeS = etPhoneThree.getText().toString().trim();


                // Blank sets are passed as empty strings rather than skipped, so a set listener
                // always gets exactly three calls per confirm.
                if (mConfirmClickListener != null) {
                    mConfirmClickListener.onConfirmClickListener(etNameOneS, etCardOneS, etPhoneOneS);
                    mConfirmClickListener.onConfirmClickListener(etNameTwoS, etCardTwoS, etPhoneTwoS);
                    mConfirmClickListener.onConfirmClickListener(etNameThreeS, etCardThreeS, etPhoneThreeS);
                }

                // dismiss runs whether or not a listener is set, so the input is lost once ok is
                // tapped.
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.mConfirmClickListener = listener;
    }

    public interface OnConfirmClickListener {
        /**
         * Called with trimmed text, so values carry no leading or trailing whitespace and may be
         * empty.
         */
        void onConfirmClickListener(String name, String card, String phone);
    }
}
