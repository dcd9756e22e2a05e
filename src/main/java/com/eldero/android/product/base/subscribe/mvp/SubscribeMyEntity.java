/*
 * Holds the answer listing the user's subscriptions, parsed by Gson through
 * SubscribeResponseParser: result, message and a list of ResourceBean. These beans carry only a
 * resourceid, a pin value and an operation time. They are rows of the "mybookcates" table keyed by
 * resourceid, so a bean is linked to a bookcates column only through that shared id.
 */
package com.eldero.android.product.base.subscribe.mvp;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.http.annotation.HttpResponse;

/**
 * The columns the user subscribed to (mybookcateslist.do): result "success" or a message, and each column with its pin order and time.
 */
@HttpResponse(parser = SubscribeResponseParser.class)
public class SubscribeMyEntity {
    private String result;
    private String message;
    private List<ResourceBean> resource;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<ResourceBean> getResource() {
        return resource;
    }

    @Table(name = "mybookcates")
    public static class ResourceBean {
        @Column(name = "resourceid", isId = true, autoGen = false)
        private String resourceid;
        /**
         * Pin value: as in SubscribeEntity.ResourceBean.topid, a value above 0 marks a pinned
         * column.
         */
        @Column(name = "topid")
        private int topid;
        @Column(name = "oprtime")
        private String oprtime;

        public String getResourceid() {
            return resourceid;
        }

        public void setResourceid(String resourceid) {
            this.resourceid = resourceid;
        }

        public int getTopid() {
            return topid;
        }

        public void setTopid(int topid) {
            this.topid = topid;
        }

        public String getOprtime() {
            return oprtime;
        }

        public void setOprtime(String oprtime) {
            this.oprtime = oprtime;
        }
    }
}
