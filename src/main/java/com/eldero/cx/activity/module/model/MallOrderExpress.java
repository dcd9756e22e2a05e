/*
 * Carries shipment tracking for one parcel: the carrier name, the tracking number, and the list of
 * trace entries. Each trace entry is an ExpressContent pair of a description and a time string.
 * getContent returns the stored list itself, and nothing here sorts the entries or parses their
 * times.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class MallOrderExpress implements Serializable {

    /**
     * company : 快递公司
     * number : 快递单号
     * content : 物流轨迹 List<ExpressContent>
     */

    public String company;
    public String number;
    /**
     * Null until set. Entry order is whatever order the list was filled in.
     */
    public List<ExpressContent> content;

    public String getCompany() {
        return company;
    }

    public List<ExpressContent> getContent() {
        return content;
    }

    public String getNumber() {
        return number;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContent(List<ExpressContent> content) {
        this.content = content;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Static nested, so an entry can be built or deserialized without an enclosing
     * MallOrderExpress.
     */
    public static class ExpressContent implements Serializable {

        /**
         * desc : 物流描述
         * time : 时间
         */
        public String desc;
        public String time;

        public String getDesc() {
            return desc;
        }

        public String getTime() {
            return time;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
