package com.eldero.cx.activity.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

import com.eldero.cx.activity.weights.CashierInputFilter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * Money and link helpers of the screens: prices with two decimals (split into yuan and fen for the
 * styled price views), balance comparison, pay-type flags, the links that pages open (a scheme is
 * added when missing, extra parameters are appended) and the query parameters of a link.
 */
public class PriceUtils {

    private static final Pattern NICK = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9]+$");

    private static BigDecimal money(String value) {
        try {
            return TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static BigDecimal money(double value) {
        return new BigDecimal(String.valueOf(value));
    }

    /** "12.5" gives "12.50". */
    public static String formatPrice(String price) {
        return money(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatPrice(double price) {
        return money(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String format(double amount) {
        return formatPrice(amount);
    }

    public static String formatAmount(double amount) {
        return formatPrice(amount);
    }

    public static String toPriceString(double price) {
        return formatPrice(price);
    }

    /** Yuan part of a price: 12.5 gives "12". */
    public static String getIntegerPart(double price) {
        String s = formatPrice(price);
        return s.substring(0, s.indexOf('.'));
    }

    public static String getIntegerPart(String price) {
        return getIntegerPart(money(price).doubleValue());
    }

    /** Fen part with its point: 12.5 gives ".50". */
    public static String getDecimalPart(double price) {
        String s = formatPrice(price);
        return s.substring(s.indexOf('.'));
    }

    public static String getDecimalPart(String price) {
        return getDecimalPart(money(price).doubleValue());
    }

    /** Removes trailing zeros: "80.0" gives "80", "8.50" gives "8.5". */
    public static String trimZero(String number) {
        return money(number).stripTrailingZeros().toPlainString();
    }

    /** Exact comparison of two amounts: negative, zero or positive. */
    public static int compare(double a, double b) {
        return money(a).compareTo(money(b));
    }

    /** Whether the pay-type bit set contains the flag. */
    public static boolean containsFlag(int flag, int payTypes) {
        return (payTypes & flag) != 0;
    }

    /** Limits the input to an amount with at most two decimals. */
    public static void setPriceInput(EditText editText) {
        editText.setFilters(new android.text.InputFilter[]{new CashierInputFilter()});
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** A nickname holds only Chinese characters, letters and digits. */
    public static boolean isValidNick(String nick) {
        return nick != null && NICK.matcher(nick).matches();
    }

    public static String formatContent(String content) {
        return content == null ? "" : content;
    }

    /** A link as the browser opens it: empty for none, "http://" added when it has no scheme. */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        url = url.trim();
        return url.contains("://") ? url : "http://" + url;
    }

    public static String buildUrl(String url) {
        return formatUrl(url);
    }

    public static String toShareUrl(String url) {
        return formatUrl(url);
    }

    /** Appends extra query text ("a=1&b=2") to the link. */
    public static String buildUrlWithChannel(String url, String params) {
        url = formatUrl(url);
        if (TextUtils.isEmpty(params)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + params;
    }

    /** A query parameter of the link, or null when it has none. */
    public static String getQueryParamOrNull(String url, String name) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter(name);
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    /** A query parameter of the link, or "" when it has none. */
    public static String getQueryParam(String url, String name) {
        String value = getQueryParamOrNull(url, name);
        return value == null ? "" : value;
    }

    public static String getParam(String url, String name) {
        return getQueryParam(url, name);
    }

    public static String getParamFromQuery(String url, String name) {
        return getQueryParam(url, name);
    }
}
