/*
 * One channel entry with an icon, title, URL, an int type, a zhangxinhaoId string and an optional
 * nested Service record. Service carries a service id and name, a URL and path, a wxAppId with an
 * int wxType, and int appletsSign and needRealName flags; every field in both classes is
 * read-only.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class PgcChannelBean implements Serializable {
    private String icon;
    /**
     * May be null, so check it before reading any nested field.
     */
    private Service service;
    private String title;
    private int type;
    private String url;
    private String zhangxinhaoId;

    public String getIcon() {
        return icon;
    }

    public Service getService() {
        return service;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getZhangxinhaoId() {
        return zhangxinhaoId;
    }

    /**
     * Static nested record; its instances hold no reference to a PgcChannelBean.
     */
    public static class Service implements Serializable {
        private int appletsSign;
        private int needRealName;
        private String path;
        private String serviceId;
        private String serviceName;
        private String url;
        private String wxAppId;
        /**
         * appletsSign, needRealName and wxType are ints whose codes are not defined here; each
         * reads 0 when unset.
         */
        private int wxType;

        public int getAppletsSign() {
            return appletsSign;
        }

        public int getNeedRealName() {
            return needRealName;
        }

        public String getPath() {
            return path;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getUrl() {
            return url;
        }

        public String getWxAppId() {
            return wxAppId;
        }

        public int getWxType() {
            return wxType;
        }
    }
}
