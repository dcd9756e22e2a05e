/*
 * Holds the column answer: a flag and a list of ResourceBean, each a column in the category named
 * by its classid. Gson fills the fields by name through SubscribeResponseParser. Each ResourceBean
 * is also a row of the "bookcates" table, so one object serves as the network answer, the stored
 * row and the item the list adapters read.
 */
package com.eldero.android.product.base.subscribe.mvp;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.http.annotation.HttpResponse;

/**
 * The columns one can subscribe to (bookcateslist.do), each in its category, with the flag that changes with them.
 */
@HttpResponse(parser = SubscribeResponseParser.class)
public class SubscribeEntity {
    private String flag;
    private List<ResourceBean> resource;

    public String getFlag() {
        return flag;
    }

    public List<ResourceBean> getResource() {
        return resource;
    }

    @Table(name = "bookcates")
    public static class ResourceBean {
        /**
         * The server's resourceid is the primary key and is not generated. A bean must carry it
         * before it is stored, and the same id always names the same row.
         */
        @Column(name = "resourceid", isId = true, autoGen = false)
        private String resourceid;
        @Column(name = "resourcename")
        private String resourcename;
        /**
         * The category this column belongs to; it matches the classid of a
         * SubscribeClassifyEntity.ClassesBean.
         */
        @Column(name = "classid")
        private String classid;
        /**
         * Read as an int, so a missing value in the answer leaves 0.
         */
        @Column(name = "orderid")
        private int orderid;
        @Column(name = "cateimgurl")
        private String cateimgurl;
        @Column(name = "resourcetype")
        private String resourcetype;
        @Column(name = "commontype")
        private String commontype;
        @Column(name = "issearch")
        private String issearch;
        @Column(name = "bannerid")
        private String bannerid;
        @Column(name = "hudongtype")
        private String hudongtype;
        @Column(name = "hudongurl")
        private String hudongurl;
        @Column(name = "weibotype")
        private String weibotype;
        @Column(name = "islogin")
        private String islogin;
        /**
         * A value above 0 marks the column as pinned; SubscribeMyListAdapter appends "置顶" for such
         * rows, and 0 means not pinned.
         */
        @Column(name = "topid")
        private int topid;
        private boolean subscribed;

        public String getResourceid() {
            return resourceid;
        }

        public void setResourceid(String resourceid) {
            this.resourceid = resourceid;
        }

        public String getResourcename() {
            return resourcename;
        }

        public void setResourcename(String resourcename) {
            this.resourcename = resourcename;
        }

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public int getOrderid() {
            return orderid;
        }

        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }

        public String getCateimgurl() {
            return cateimgurl;
        }

        public void setCateimgurl(String cateimgurl) {
            this.cateimgurl = cateimgurl;
        }

        public String getResourcetype() {
            return resourcetype;
        }

        public void setResourcetype(String resourcetype) {
            this.resourcetype = resourcetype;
        }

        public String getCommontype() {
            return commontype;
        }

        public void setCommontype(String commontype) {
            this.commontype = commontype;
        }

        public String getIssearch() {
            return issearch;
        }

        public void setIssearch(String issearch) {
            this.issearch = issearch;
        }

        public String getBannerid() {
            return bannerid;
        }

        public void setBannerid(String bannerid) {
            this.bannerid = bannerid;
        }

        public String getHudongtype() {
            return hudongtype;
        }

        public void setHudongtype(String hudongtype) {
            this.hudongtype = hudongtype;
        }

        public String getHudongurl() {
            return hudongurl;
        }

        public void setHudongurl(String hudongurl) {
            this.hudongurl = hudongurl;
        }

        public String getWeibotype() {
            return weibotype;
        }

        public void setWeibotype(String weibotype) {
            this.weibotype = weibotype;
        }

        public String getIslogin() {
            return islogin;
        }

        public void setIslogin(String islogin) {
            this.islogin = islogin;
        }

        public int getTopid() {
            return topid;
        }

        public void setTopid(int topid) {
            this.topid = topid;
        }

        public boolean isSubscribed() {
            return subscribed;
        }

        public void setSubscribed(boolean subscribed) {
            this.subscribed = subscribed;
        }
    }
}
