/*
 * Keeps the end drawable in step with focus and text: a text watcher, a focus listener and the
 * constructor each call updateClear, which shows the clear icon only while the field is focused
 * and not empty. Releasing a touch over the icon's horizontal band empties the text, which fires
 * the watcher and hides the icon again.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Input field with a clear button at its end, shown while the field has focus and text; a tap on
 * it empties the field.
 */
public class EditTextWithDel extends AppCompatEditText {

    private final Drawable clear;

    public EditTextWithDel(Context context) {
        this(context, null);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clear = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clear != null) {
            // Half the intrinsic size makes the icon smaller; setCompoundDrawables uses these
            // bounds as they are.
            clear.setBounds(0, 0, clear.getIntrinsicWidth() / 2, clear.getIntrinsicHeight() / 2);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClear();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This takes the focus-listener slot, so a listener set later from outside would stop the
        // icon updates.
        setOnFocusChangeListener((v, hasFocus) -> updateClear());
        updateClear();
    }

    private void updateClear() {
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        // The other three drawables are passed back unchanged, so icons set elsewhere survive.
        setCompoundDrawables(d[0], d[1], show ? clear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - getCompoundDrawables()[2].getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
