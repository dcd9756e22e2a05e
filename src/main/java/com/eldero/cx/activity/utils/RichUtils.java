package com.eldero.cx.activity.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the rich editor's HTML: the addresses of its pictures, and whether it holds anything at all.
 */
public class RichUtils {
    private static final Pattern IMAGE_SRC = Pattern.compile("<img[^>]*?src=\"([^\"]*)\"");

    public static ArrayList<String> extractImageUrls(String html) {
        ArrayList<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(html)) {
            Matcher matcher = IMAGE_SRC.matcher(html);
            while (matcher.find()) {
                urls.add(matcher.group(1));
            }
        }
        return urls;
    }

    /** True when the HTML has no picture and no text once its tags, spaces and &amp;nbsp; are taken out. */
    public static boolean isEmpty(String html) {
        if (TextUtils.isEmpty(html)) {
            return true;
        }
        if (html.contains("<img")) {
            return false;
        }
        return html.replaceAll("<[^>]*>", "").replace("&nbsp;", "").trim().isEmpty();
    }
}
