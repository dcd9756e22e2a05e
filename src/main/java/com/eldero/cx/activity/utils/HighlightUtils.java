/*
 * Puts a colour span on each non-overlapping, case-sensitive match of the keyword and returns the
 * spannable; an empty text or keyword comes back unchanged.
 */
package com.eldero.cx.activity.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Colours every occurrence of the search keyword in a text (search results).
 */
public class HighlightUtils {
    public static CharSequence highlight(int color, String text, String keyword) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(keyword);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts at the end of this match, so matches never overlap: "aa" in
            // "aaa" colours only the first two letters.
            start = text.indexOf(keyword, start + keyword.length());
        }
        return spannable;
    }
}
