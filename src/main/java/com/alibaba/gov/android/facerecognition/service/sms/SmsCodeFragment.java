/*
 * Fragment for entering an SMS code: it shows the masked phone number, runs a resend countdown on
 * the send text and forwards each finished code or resend tap to one registered listener.
 * findViews must run before startTick, since it creates the timer. A wrong code is marked on the
 * input view and cleared two seconds later.
 */
package com.alibaba.gov.android.facerecognition.service.sms;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.gov.android.face.R;
import com.alibaba.gov.android.foundation.base.fragment.BaseFragment;
import com.alibaba.gov.android.foundation.utils.HandlerUtils;

public class SmsCodeFragment extends BaseFragment implements SmsCodeInputView.OnInputListener {

    private TextView smsDisplayText;
    private TextView smsSendText;
    private SmsCodeInputView inputView;

    private SmsTimerUtils timerUtils;

    private OnSmsCodeComplete onSmsCodeComplete;

    public static SmsCodeFragment newInstance() {
        return new SmsCodeFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.face_recognition_fragment_sms_verify;
    }

    @Override
    public void findViews(View view) {
        smsDisplayText = view.findViewById(R.id.sms_display_text);
        smsSendText = view.findViewById(R.id.sms_send_text);
        inputView = view.findViewById(R.id.sms_code_view);
        inputView.setOnInputListener(this);
        // The countdown runs on the resend text for 60 000 ms and ticks every 1000 ms.
        timerUtils = new SmsTimerUtils(smsSendText, 60 * 1000L, 1000L);
    }

    @Override
    public void setListeners() {
        smsSendText.setOnClickListener(new View.OnClickListener() {
            @Override   
            public void onClick(View v) {
                // Taps made before a listener is registered are ignored.
                if (null != onSmsCodeComplete) {
                    onSmsCodeComplete.onReSend();
                }
            }
        });
    }

    public void startTick() {
        timerUtils.start();
    }

    @Override
    public void onInput() {
    }

    public void showErrorCode() {
        inputView.showErrorCode();
        // The clear is posted 2000 ms later on the UI thread, so the error state stays visible for
        // two seconds before the input is emptied.
        HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inputView.clearCode();
            }
        }, 2000L);
    }

    @Override
    public void onComplete(String code) {
        if (null != onSmsCodeComplete) {
            onSmsCodeComplete.onComplete(code);
        }
    }

    public void showDisplayMask(String dispalyMaskText) {
        try {
            // An empty or null mask leaves the display text unchanged.
            if (!TextUtils.isEmpty(dispalyMaskText)) {
                smsDisplayText.setText(String.format(getString(R.string.face_recognition_send_sms), dispalyMaskText));
                SpannableString spannableString = new SpannableString(smsDisplayText.getText().toString());
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#e6000000"));
                // Colors offsets 4 to length+4, so an 11-character mask spans offsets 4–14; this
                // matches the mask only if the format string puts four characters before it.
                spannableString.setSpan(span, 4, dispalyMaskText.length() + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // If styling throws, the unstyled formatted text set above remains.
                smsDisplayText.setText(spannableString);
            }
        } catch (Throwable throwable) {

        }
    }

    public void setOnSmsCodeComplete(OnSmsCodeComplete onSmsCodeComplete) {
        this.onSmsCodeComplete = onSmsCodeComplete;
    }

    public interface OnSmsCodeComplete  {

        void onComplete(String code);

        void onReSend();

    }
}
