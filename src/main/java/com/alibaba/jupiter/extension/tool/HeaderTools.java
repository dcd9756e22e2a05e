package com.alibaba.jupiter.extension.tool;

import java.util.HashMap;

/** The account center's common request headers (platform, endpoint, tenant, account type, session). */
public class HeaderTools {

    public static HashMap<String, String> getCommonHeader() {
        return com.alibaba.gov.android.facerecognition.util.HeaderTools.getCommonHeaders();
    }
}
