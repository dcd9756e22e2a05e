/*
 * Adds a tap-to-clear button to an edit field. A TextWatcher shows or hides a close icon as the
 * right compound drawable whenever the text changes. onTouchEvent treats a finger lift inside that
 * icon's strip at the right edge as a clear.
 */
package com.eldero.android.platform.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText with a clear icon at its right end while it holds text; a tap on the icon empties it.
 */
public class EditTextWithDelete extends AppCompatEditText {

    public EditTextWithDelete(Context context) {
        this(context, null);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        // Passing the editTextStyle attribute keeps the usual EditText look, which a plain
        // two-argument super call would not guarantee here.
        super(context, attrs, android.R.attr.editTextStyle);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including setText(""), so clearing also hides the icon
                // again.
                showClear(s.length() > 0);
            }
        });
    }

    private void showClear(boolean show) {
        // Reads the current drawables so the left, top and bottom ones are kept and only the right
        // slot changes.
        Drawable[] d = getCompoundDrawables();
        Drawable clear = show ? getContext().getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel) : null;
        if (clear != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set
            // first. A square of one line height keeps the icon the size of the text.
            clear.setBounds(0, 0, getLineHeight(), getLineHeight());
        }
        setCompoundDrawables(d[0], d[1], clear, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable, and it is non-null only while text is present.
        Drawable clear = getCompoundDrawables()[2];
        if (clear != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - clear.getBounds().width()) {
            setText("");
            // Returning true consumes the lift, so the base class does not also move the cursor or
            // open the keyboard for this tap.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
