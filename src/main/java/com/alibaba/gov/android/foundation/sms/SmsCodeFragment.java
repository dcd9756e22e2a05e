/*
 * Fragment for entering an SMS code: it shows the masked target text, a resend button driven by a
 * countdown timer, and a code input view. Finished input and resend taps are passed to the
 * listener set with setOnSmsCodeComplete, and are dropped when none is set. findViews creates the
 * timer, so startTick and the other view methods depend on it having run first.
 */
package com.alibaba.gov.android.foundation.sms;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.gov.android.facerecognition.service.sms.SmsCodeInputView;
import com.alibaba.gov.android.facerecognition.service.sms.SmsTimerUtils;
import com.alibaba.gov.android.foundation.R;
import com.alibaba.gov.android.foundation.base.fragment.BaseFragment;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.HandlerUtils;

public class SmsCodeFragment extends BaseFragment implements SmsCodeInputView.OnInputListener {

    private TextView smsDisplayText;
    private TextView smsSendText;
    private SmsCodeInputView inputView;

    private SmsTimerUtils timerUtils;

    public static SmsCodeFragment newInstance() {
        return new SmsCodeFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.gov_foundation_fragment_sms_verify;
    }

    @Override
    public void findViews(View rootView) {
        smsDisplayText = rootView.findViewById(R.id.sms_display_text);
        smsSendText = rootView.findViewById(R.id.sms_send_text);
        inputView = rootView.findViewById(R.id.sms_code_view);
        inputView.setOnInputListener(this);
        // The timer is given 60 * 1000 and 1000 and drives the resend text view.
        timerUtils = new SmsTimerUtils(smsSendText, 60 * 1000, 1000);
    }

    @Override
    public void setListeners() {
        smsSendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap on resend does nothing.
                if (onSmsCodeComplete != null) {
                    onSmsCodeComplete.onReSend();
                }
            }
        });
    }

    public void startTick() {
        // timerUtils only exists after findViews, so this must not be called before the view is
        // built.
        timerUtils.start();
    }

    public String getText() {
        try {
            // Returns the resend view's current text; if the view is not yet found, the exception
            // is caught and null is returned.
            return smsSendText.getText().toString();
        } catch (Throwable e) {
            return null;
        }
    }

    public void showErrorCode() {
        inputView.showErrorCode();
        // The error state stays for 2000 ms, then the input is cleared for another try.
        HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inputView.clearCode();
            }
        }, 2000);
    }

    public interface OnSmsCodeComplete {
        void onReSend();

        void onComplete(String code);
    }

    private OnSmsCodeComplete onSmsCodeComplete;

    @Override
    public void onInput() {

    }

    @Override
    public void onComplete(String code) {
        if (onSmsCodeComplete != null) {
            onSmsCodeComplete.onComplete(code);
        }
    }

    public void showDisplayMask(String content) {
        try {
            // A null or empty value leaves the current text unchanged.
            if (!TextUtils.isEmpty(content)) {
                smsDisplayText.setText(String.format(getString(R.string.gov_foundation_send_sms), content));
                SpannableString spannableString = new SpannableString(smsDisplayText.getText().toString());
                // The colored span starts at index 4 and covers content's length; for a
                // 6-character content it colors indices 4 to 10. If that range is outside the
                // formatted text, the exception is caught and logged.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#e6000000")), 4, content.length() + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                smsDisplayText.setText(spannableString);
            }
        } catch (Throwable throwable) {
            GLog.e("SmsCodeFragment", throwable.getMessage());
        }

    }

    public void setOnSmsCodeComplete(OnSmsCodeComplete onSmsCodeComplete) {
        this.onSmsCodeComplete = onSmsCodeComplete;
    }


}
