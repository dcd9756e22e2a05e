/*
 * A thin layer over PriceUtils for money and links, with its own reading of spec JSON and spec
 * maps and of download file names. Every price formatter here (formatPrice, format, formatMoney,
 * formatAmount, formatDouble) ends in PriceUtils.formatPrice, which gives two decimals rounded
 * half up and turns empty or unreadable text into 0.00. formatUrl, formatLink and getServiceUrl
 * all end in PriceUtils.formatUrl. Nothing is stored, so calls may come in any order.
 */
package com.eldero.cx.activity.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Text of the mall and service pages: prices with two decimals (see {@link PriceUtils}), the
 * chosen specs of goods ({"颜色":"红","尺码":"L"} shows as "红 L"), the links that pages open, and
 * the file name of a download.
 */
public class StringUtils {

    public static String formatPrice(double price) {
        return PriceUtils.formatPrice(price);
    }

    public static String formatPrice(String price) {
        return PriceUtils.formatPrice(price);
    }

    public static String format(double amount) {
        return PriceUtils.formatPrice(amount);
    }

    public static String format(String amount) {
        return PriceUtils.formatPrice(amount);
    }

    public static String formatMoney(double amount) {
        return PriceUtils.formatPrice(amount);
    }

    public static String formatAmount(String amount) {
        return PriceUtils.formatPrice(amount);
    }

    public static String formatAmount(double amount) {
        return PriceUtils.formatPrice(amount);
    }

    public static String formatDouble(double amount) {
        return PriceUtils.formatPrice(amount);
    }

    /** Drops trailing zeros of a price: "12.50" shows as "12.5". */
    public static String replaceStr(String price) {
        return PriceUtils.trimZero(price);
    }

    public static String getIntegerPart(String price) {
        return PriceUtils.getIntegerPart(price);
    }

    public static String getIntegerPart(double price) {
        return PriceUtils.getIntegerPart(price);
    }

    public static String getDecimalPart(String price) {
        return PriceUtils.getDecimalPart(price);
    }

    public static String getDecimalPart(double price) {
        return PriceUtils.getDecimalPart(price);
    }

    public static String getPriceInteger(String price) {
        return getIntegerPart(price);
    }

    public static String getPriceDecimal(String price) {
        return getDecimalPart(price);
    }

    public static String getPriceInteger(double price) {
        return getIntegerPart(price);
    }

    public static String getPriceDecimal(double price) {
        return getDecimalPart(price);
    }

    public static int compareMoney(double a, double b) {
        return PriceUtils.compare(a, b);
    }

    public static int compareAmount(double a, String b) {
        // After the parse, PriceUtils.compare compares exact decimal values, so 12.5 against
        // "12.50" gives 0; text that is not a number makes parseDouble throw.
        return PriceUtils.compare(a, Double.parseDouble(TextUtils.isEmpty(b) ? "0" : b));
    }

    /** The values of the chosen specs, separated by spaces. */
    public static String formatSkuValues(String skuValues) {
        // Text that is empty or not a JSON object comes back unchanged, with null turned into "",
        // so plain spec text such as "红 L" still shows.
        if (TextUtils.isEmpty(skuValues) || !skuValues.trim().startsWith("{")) {
            return skuValues == null ? "" : skuValues;
        }
        // Text that starts with "{" but is not valid JSON makes the parser throw, and a nested
        // object or array value makes getAsString throw.
        JsonObject specs = JsonParser.parseString(skuValues).getAsJsonObject();
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : specs.entrySet()) {
            // A space goes before every value except the first, so the values appear in the JSON's
            // key order: {"颜色":"红","尺码":"L"} gives "红 L".
            text.append(text.length() > 0 ? " " : "").append(e.getValue().getAsString());
        }
        return text.toString();
    }

    public static String formatSkuValues(Map<?, ?> skuValues) {
        return mapToString(skuValues);
    }

    public static String formatText(String skuValues) {
        return formatSkuValues(skuValues);
    }

    public static String mapToString(Map<?, ?> map) {
        if (map == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (Object value : map.values()) {
            // Each value is appended as its string form, so a null value shows as "null".
            text.append(text.length() > 0 ? " " : "").append(value);
        }
        return text.toString();
    }

    public static String formatUrl(String url) {
        return PriceUtils.formatUrl(url);
    }

    public static String formatLink(String url) {
        return PriceUtils.formatUrl(url);
    }

    public static String getServiceUrl(String url) {
        return PriceUtils.formatUrl(url);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmptyApp(String text) {
        return TextUtils.isEmpty(text);
    }

    /** The file name that a download of the link is saved under: its last path segment. */
    public static String toFileName(String url) {
        String name = TextUtils.isEmpty(url) ? null : Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(name) ? String.valueOf(url == null ? 0 : url.hashCode()) : name;
    }
}
