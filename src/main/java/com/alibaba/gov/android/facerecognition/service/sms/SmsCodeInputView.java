/*
 * Sets itself up in the constructor: a numeric keyboard, a length filter of CODE_LENGTH
 * characters, and a watcher that runs after each text change. The watcher resets the colour to
 * black, calls onInput, and calls onComplete with the text once it holds six characters.
 * showErrorCode turns the text red until the next edit.
 */
package com.alibaba.gov.android.facerecognition.service.sms;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The SMS code box: digits only, up to CODE_LENGTH of them; every change is reported, and a full
 * code is handed on.
 */
public class SmsCodeInputView extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;
    private OnInputListener mListener;

    public SmsCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter cuts longer typed or pasted text to six characters, so onComplete sees
        // exactly six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs before the listener check, so a red error colour clears on any edit
                // even when no listener is set.
                setTextColor(Color.BLACK);
                if (mListener == null) {
                    return;
                }
                mListener.onInput();
                if (s.length() == CODE_LENGTH) {
                    mListener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        mListener = listener;
    }

    public void showErrorCode() {
        setTextColor(Color.RED);
    }

    public void clearCode() {
        // setText also fires the watcher, so clearing resets the colour and calls onInput, but not
        // onComplete.
        setText("");
    }

    public interface OnInputListener {
        void onInput();

        void onComplete(String code);
    }
}
