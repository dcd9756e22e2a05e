package com.eldero.android.platform.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Input filters for the user forms (1 login, 2 nickname, 3 register and password fields): spaces
 * are dropped as they are typed.
 */
public class XWatcherUtils {

    public static class ExamineTextWatcher implements TextWatcher {
        private final int type;
        private final EditText editText;

        private ExamineTextWatcher(int type, EditText editText) {
            this.type = type;
            this.editText = editText;
        }

        public static TextWatcher newInstance(int type, EditText editText) {
            return new ExamineTextWatcher(type, editText);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            String clean = text.replaceAll("\\s", "");
            if (!clean.equals(text)) {
                editText.setText(clean);
                editText.setSelection(clean.length());
            }
        }
    }
}
