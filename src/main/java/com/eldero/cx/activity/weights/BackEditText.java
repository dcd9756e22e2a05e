/*
 * Catches the back key in onKeyPreIme, before the input method sees it, and hands it to one
 * optional listener; with no listener set, back behaves as in a plain EditText.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that reports the back key pressed while it holds the soft keyboard.
 */
public class BackEditText extends AppCompatEditText {

    private BackListener backListener;

    public BackEditText(Context context) {
        super(context);
    }

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up of back goes to the listener; the matching key-down still takes the
        // default path, and returning true stops this key-up from going further.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && backListener != null) {
            backListener.back(this);
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface BackListener {
        void back(View v);
    }
}
