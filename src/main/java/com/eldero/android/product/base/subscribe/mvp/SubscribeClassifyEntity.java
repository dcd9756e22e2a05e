/*
 * Holds the category answer parsed by SubscribeResponseParser: a flag string and the list of
 * categories. Each ClassesBean is also a row of the "subclassify" table, keyed by the server's
 * classid, so the same classid always names the same stored row.
 */
package com.eldero.android.product.base.subscribe.mvp;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.http.annotation.HttpResponse;

/**
 * The subscription categories (bookcatesdimension.do) with the flag that changes with them.
 */
@HttpResponse(parser = SubscribeResponseParser.class)
public class SubscribeClassifyEntity {
    private String flag;
    private List<ClassesBean> classes;

    public String getFlag() {
        return flag;
    }

    public List<ClassesBean> getClasses() {
        return classes;
    }

    @Table(name = "subclassify")
    public static class ClassesBean {
        /**
         * autoGen is false, so the key is never generated; classid must be set before a bean is
         * stored.
         */
        @Column(name = "classid", isId = true, autoGen = false)
        private String classid;
        @Column(name = "classname")
        private String classname;
        @Column(name = "orderid")
        private int orderid;

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public int getOrderid() {
            return orderid;
        }

        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }
    }
}
