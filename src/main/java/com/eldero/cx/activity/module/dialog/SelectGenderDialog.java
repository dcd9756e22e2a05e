/*
 * Shows a two-option gender picker in an action-sheet style dialog and reports the option the user
 * taps. The caller passes the current value to showDialogWidthData, which stores it and syncs the
 * two radio buttons through updateView. A tap on either row replaces that value, re-syncs the
 * buttons and notifies the listener set with setOnGenderSelected, but only if the value changed;
 * the dialog then always closes.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.eldero.cx.activity.R;

public class SelectGenderDialog extends Dialog implements View.OnClickListener {

    public interface OnGenderSelected{
        void onGenderSelect(String selectValue);
    }

    private Context mContext;
    private OnGenderSelected mListener;

    private RadioButton mWomanSelect;
    private RadioButton mManSelect;

    private String mManValue;
    private String mWomanValue;

    /**
     * Holds the currently selected label. It matches one of the two localized strings only when a
     * matching value was passed in or a row was tapped; otherwise neither button ends up checked.
     */
    private String mSelectValue;

    public SelectGenderDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        this.setContentView(R.layout.dialog_choose_gender);

        mManValue = context.getResources().getString(R.string.core_man);
        mWomanValue = context.getResources().getString(R.string.core_woman);

        mManSelect = findViewById(R.id.rb_man);
        mWomanSelect = findViewById(R.id.rb_woman);

        findViewById(R.id.rl_woman).setOnClickListener(this);
        findViewById(R.id.rl_man).setOnClickListener(this);
    }

    public void showDialogWidthData(String data) {
        mSelectValue = data;

        updateView();
    }

    /**
     * Each button is checked independently against mSelectValue, so a null or unrecognized value
     * clears both buttons.
     */
    private void updateView() {
        if (mWomanValue.equals(mSelectValue)) {
            mWomanSelect.setChecked(true);
        } else {
            mWomanSelect.setChecked(false);
        }

        if (mManValue.equals(mSelectValue)) {
            mManSelect.setChecked(true);
        } else {
            mManSelect.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_man:
                // Tapping the option that is already selected skips the callback but still falls
                // through to dismiss.
                if (!mManValue.equals(mSelectValue)) {
                    mSelectValue = mManValue;
                    updateView();
                    if (mListener != null)
                        mListener.onGenderSelect(mManValue);
                }
                break;

            case R.id.rl_woman:
                if (!mWomanValue.equals(mSelectValue)) {
                    mSelectValue = mWomanValue;
                    updateView();
                    if (mListener != null)
                        mListener.onGenderSelect(mWomanValue);
                }
                break;
        }
        dismiss();
    }

    public void setOnGenderSelected(OnGenderSelected listener) {
        this.mListener = listener;
    }
}
