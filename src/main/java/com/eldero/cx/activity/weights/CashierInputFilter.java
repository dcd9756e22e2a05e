/*
 * Filters typing in an amount field to digits and one decimal point, with at most two digits after
 * the point, no digit after a lone "0", and a value no larger than Integer.MAX_VALUE. Returning ""
 * drops the typed text, returning the replaced slice of dest leaves the field unchanged, and
 * returning the source accepts the edit.
 */
package com.eldero.cx.activity.weights;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 金额输入过滤器
 */
public class CashierInputFilter implements InputFilter {
    private static final int MAX_VALUE = Integer.MAX_VALUE;
    private static final String POINTER = ".";
    private static final String ZERO = "0";
    /**
     * The most digits allowed after the point, checked as dend minus the point's index.
     */
    private static final int POINTER_LENGTH = 2;

    Pattern mPattern;

    public CashierInputFilter() {
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dest,
                               int dstart, int dend) {
        String sourceText = src.toString();
        String destText = dest.toString();

        // A deletion arrives as an empty source, and returning "" lets it through.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        Matcher matcher = mPattern.matcher(src);

        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            }
            if (POINTER.equals(src.toString())) {
                return "";
            }

            int pointer = destText.indexOf(POINTER);
            // With dest "12.34" the point is at index 2, so typing at the end gives dend 5 and 5 -
            // 2 = 3 > 2, which is refused. Typing after "12.3" gives 4 - 2 = 2, which is accepted.
            if ((dend - pointer) > POINTER_LENGTH) {
                return dest.subSequence(dstart, dend);
            }
        } else {
            if (!matcher.matches()) {
                return "";
            }

            if (POINTER.equals(src.toString()) && TextUtils.isEmpty(destText)) {
                return "";
            }

            // When dest is exactly "0", only a point may follow, so "0" then "5" is refused while
            // "0." is kept.
            if (!POINTER.equals(src.toString()) && ZERO.equals(destText)) {
                return "";
            }
        }

        // The text is checked as it would read after the edit, with any selection replaced.
        String resultText = destText.substring(0, dstart) + sourceText + destText.substring(dend);
        double sumText;
        try {
            // Text that does not parse is refused, such as "1.2" pasted after "3.4", which gives
            // "3.41.2".
            sumText = Double.parseDouble(resultText);
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }

        return sourceText;
    }
}
