package com.eldero.cx.activity.utils;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.Map;

/**
 * The price and link formatting of {@link PriceUtils} under the name the mall and news screens use,
 * with the SKU text of an order item.
 */
public class PriceFormatter extends PriceUtils {

    public static int comparePrices(double a, double b) {
        return compare(a, b);
    }

    /** Yuan part of a price: "12.5" gives "12". */
    public static String formatInteger(String price) {
        return getIntegerPart(price);
    }

    /** Fen part of a price with its point: "12.5" gives ".50". */
    public static String formatDecimal(String price) {
        return getDecimalPart(price);
    }

    /** A price ("12.5" gives "12.50"), or else the SKU values of an item as formatSkuValues gives them. */
    public static String format(String text) {
        try {
            new BigDecimal(text.trim());
            return formatPrice(text);
        } catch (RuntimeException e) {
            return formatSkuValues(text);
        }
    }

    public static int compare(double a, String b) {
        return new BigDecimal(String.valueOf(a)).compareTo(new BigDecimal(formatPrice(b)));
    }

    public static String formatLink(String url) {
        return formatUrl(url);
    }

    /** The SKU values of an item ({"颜色":"红","尺码":"L"}) as "红 L"; other text stays as it is. */
    public static String formatSkuValues(String skuValues) {
        if (TextUtils.isEmpty(skuValues)) {
            return "";
        }
        try {
            JsonElement json = JsonParser.parseString(skuValues);
            if (json.isJsonObject()) {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                    if (sb.length() > 0) {
                        sb.append(' ');
                    }
                    sb.append(e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
                return sb.toString();
            }
        } catch (RuntimeException ignored) {
        }
        return skuValues;
    }

    public static String formatSku(String skuValues) {
        return formatSkuValues(skuValues);
    }
}
