/*
 * Indents text by wrapping it in a SpannableString whose LeadingMarginSpan covers every character,
 * giving the first line a margin of space pixels and the following lines none.
 */
package com.eldero.cx.activity.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;

public class AppTextUtils {

    public static CharSequence addSpace(CharSequence text, int space){
        if (text != null) {
            SpannableString spanString = new SpannableString(text);
            LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(space,0);
            // INCLUSIVE_INCLUSIVE lets text inserted at either end inherit the margin once copied
            // into an editable buffer; null input yields an empty string instead.
            spanString.setSpan(leadingMarginSpan, 0, text.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return spanString;
        }else{
            return "";
        }
    }
}
