/*
 * Forwards each call unchanged to the StringUtils method of the same kind, which hands prices and
 * links on to PriceUtils; nothing is stored, so calls may come in any order. Several pairs give
 * the same result: formatInteger and getIntegerPart(String), formatDecimal and
 * getDecimalPart(String), formatSku and formatSkuValues, buildUrl and formatUrl, while formatLink
 * reaches the same PriceUtils.formatUrl by its own route.
 */
package com.eldero.cx.activity.utils;

import java.util.Map;

/**
 * Prices, specs and links of the older mall pages, as {@link StringUtils} formats them.
 */
public class PriceFormatter {

    public static String formatPrice(double price) {
        return StringUtils.formatPrice(price);
    }

    public static String formatPrice(String price) {
        return StringUtils.formatPrice(price);
    }

    public static String format(double amount) {
        return StringUtils.format(amount);
    }

    public static String format(String amount) {
        return StringUtils.format(amount);
    }

    /**
     * Compares exact decimal values: negative, zero or positive.
     */
    public static int comparePrices(double a, double b) {
        return StringUtils.compareMoney(a, b);
    }

    /**
     * An empty b counts as "0"; text that is not a number makes Double.parseDouble throw.
     */
    public static int compare(double a, String b) {
        return StringUtils.compareAmount(a, b);
    }

    public static String getIntegerPart(String price) {
        return StringUtils.getIntegerPart(price);
    }

    public static String getIntegerPart(double price) {
        return StringUtils.getIntegerPart(price);
    }

    public static String getDecimalPart(String price) {
        return StringUtils.getDecimalPart(price);
    }

    public static String getDecimalPart(double price) {
        return StringUtils.getDecimalPart(price);
    }

    public static String formatInteger(String price) {
        return StringUtils.getIntegerPart(price);
    }

    public static String formatDecimal(String price) {
        return StringUtils.getDecimalPart(price);
    }

    public static String formatSkuValues(String skuValues) {
        return StringUtils.formatSkuValues(skuValues);
    }

    public static String formatSku(String skuValues) {
        return StringUtils.formatSkuValues(skuValues);
    }

    /**
     * Joins only the values, in the map's iteration order, with single spaces; keys are dropped
     * and null gives "".
     */
    public static String formatSpecs(Map<?, ?> specs) {
        return StringUtils.mapToString(specs);
    }

    public static String formatUrl(String url) {
        return StringUtils.formatUrl(url);
    }

    public static String formatLink(String url) {
        return StringUtils.formatLink(url);
    }

    public static String buildUrl(String url) {
        return StringUtils.formatUrl(url);
    }
}
