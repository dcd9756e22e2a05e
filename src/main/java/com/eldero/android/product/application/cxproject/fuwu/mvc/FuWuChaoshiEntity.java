/*
 * Maps one service-catalogue entry onto the xUtils table "fuwuchaoshi" as a plain bean with a
 * getter and setter per field. FuwuSearchModel fills a new instance from each flattened
 * search-result JSON object and hands the list to the presenter. Every value, including flags and
 * counts, is held as a String, so callers compare text rather than numbers. The "fid" primary key
 * comes from the entry's position in one parsed list.
 */
package com.eldero.android.product.application.cxproject.fuwu.mvc;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Table name used by xUtils when instances are saved or queried through a DbManager.
 */
@Table(name = "fuwuchaoshi")
public class FuWuChaoshiEntity implements  Serializable {

    /**
     * The column name "classnames" differs from the field name, so queries must use the column
     * name. The search parser never sets this field.
     */
    @Column(name = "classnames")
    private String classname;
    /**
     * Primary key column "fid". FuwuSearchModel sets it to the item's index as text ("0", "1",
     * ...), so keys are unique only within one parsed result list. A second list reuses the same
     * keys.
     */
    @Column(isId = true, name = "fid")
    private String id;
    @Column(name = "resourcename")
    private String resourcename;
    /**
     * In search results this holds the item's list index, the same value as id, not a "parid"
     * value from the server JSON.
     */
    @Column(name = "parid")
    private String parid;
    @Column(name = "inventtype")
    private String inventtype;
    /**
     * Flag kept as the raw JSON text. optString yields "" when the key is absent, so callers must
     * handle an empty value as well as the server's own values.
     */
    @Column(name = "ishavesub")
    private String ishavesub;
    @Column(name = "cateimgurl")
    private String cateimgurl;
    /**
     * Stored as text even though the name suggests a count, so any arithmetic needs an explicit
     * parse.
     */
    @Column(name = "offlinenum")
    private String offlinenum;
    @Column(name = "lightappurl")
    private String lightappurl;
    @Column(name = "resourcetype")
    private String resourcetype;
    @Column(name = "ordertype")
    private String ordertype;
    /**
     * Held as a String here, while CXHomeParser reads the same JSON key as an int with default 0.
     * The two paths are not interchangeable without conversion.
     */
    @Column(name = "issearch")
    private String issearch;
    @Column(name = "hudongtype")
    private String hudongtype;
    @Column(name = "islogin")
    private String islogin;
    @Column(name = "bannerid")
    private String bannerid;
    @Column(name = "hudongurl")
    private String hudongurl;
    /**
     * Also a String here, although CXHomeParser reads this key as an int defaulting to 1.
     */
    @Column(name = "iscomment")
    private String iscomment;
    @Column(name = "weibotype")
    private String weibotype;
    /**
     * Kept as text. CXHomeParser reads the same key as an int defaulting to 0.
     */
    @Column(name = "orderid")
    private String orderid;
    @Column(name = "resourceid")
    private String resourceid;
    @Column(name = "commontype")
    private String commontype;
    @Column(name = "infonum")
    private String infonum;
    @Column(name = "classid")
    private String classid;
    private String spec;

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResourcename() {
        return resourcename;
    }

    public void setResourcename(String resourcename) {
        this.resourcename = resourcename;
    }

    public String getParid() {
        return parid;
    }

    public void setParid(String parid) {
        this.parid = parid;
    }

    public String getInventtype() {
        return inventtype;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
    }

    public String getIshavesub() {
        return ishavesub;
    }

    public void setIshavesub(String ishavesub) {
        this.ishavesub = ishavesub;
    }

    public String getCateimgurl() {
        return cateimgurl;
    }

    public void setCateimgurl(String cateimgurl) {
        this.cateimgurl = cateimgurl;
    }

    public String getOfflinenum() {
        return offlinenum;
    }

    public void setOfflinenum(String offlinenum) {
        this.offlinenum = offlinenum;
    }

    public String getLightappurl() {
        return lightappurl;
    }

    public void setLightappurl(String lightappurl) {
        this.lightappurl = lightappurl;
    }

    public String getResourcetype() {
        return resourcetype;
    }

    public void setResourcetype(String resourcetype) {
        this.resourcetype = resourcetype;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getIssearch() {
        return issearch;
    }

    public void setIssearch(String issearch) {
        this.issearch = issearch;
    }

    public String getHudongtype() {
        return hudongtype;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public String getIslogin() {
        return islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getHudongurl() {
        return hudongurl;
    }

    public void setHudongurl(String hudongurl) {
        this.hudongurl = hudongurl;
    }

    public String getIscomment() {
        return iscomment;
    }

    public void setIscomment(String iscomment) {
        this.iscomment = iscomment;
    }

    public String getWeibotype() {
        return weibotype;
    }

    public void setWeibotype(String weibotype) {
        this.weibotype = weibotype;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public String getCommontype() {
        return commontype;
    }

    public void setCommontype(String commontype) {
        this.commontype = commontype;
    }

    public String getInfonum() {
        return infonum;
    }

    public void setInfonum(String infonum) {
        this.infonum = infonum;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    /**
     * Returns "" rather than null for items built by FuwuSearchModel when the JSON had no "spec"
     * key, but null for instances created any other way.
     */
    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }
}
