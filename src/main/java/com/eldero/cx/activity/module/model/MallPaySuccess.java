/*
 * Result of a payment step: a URL plus an optional nested record holding an app id and a path.
 * Nothing here sets that record, so callers must null-check getWxPayAppSdkInfoDTO.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallPaySuccess implements Serializable {
    private String url;
    private WxPayAppSdkInfoDTO wxPayAppSdkInfoDTO;

    public String getUrl() {
        return url;
    }

    public WxPayAppSdkInfoDTO getWxPayAppSdkInfoDTO() {
        return wxPayAppSdkInfoDTO;
    }

    /**
     * Static nested, so an instance holds no reference to an outer MallPaySuccess.
     */
    public static class WxPayAppSdkInfoDTO implements Serializable {
        private String appid;
        private String path;

        public String getAppid() {
            return appid;
        }

        public String getPath() {
            return path;
        }
    }
}
