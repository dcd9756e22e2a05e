package com.alibaba.jupiter.plugin.tools;

/**
 * Checks the account fields that verification JSAPIs receive.
 */
public class AccountTools {
    /** A name as an identity card gives it: two or more Chinese characters, parts joined by a middle dot. */
    public static boolean validateIDName(String name) {
        return name != null && name.matches("[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*") && name.replace("·", "").length() >= 2;
    }
}
