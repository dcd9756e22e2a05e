/*
 * Models a column response as a server flag plus a list of ResourceEntity rows.
 * ColumnResponseParser fills both from JSON. ColumnModel compares the flag with the one it stored
 * to decide whether to replace rows, then saves the rows through xUtils into the "resource" table,
 * with each annotated field mapped to its named column. ResourceEntity is also Parcelable, so rows
 * can be passed between Android components, and its Parcel constructor and writeToParcel must list
 * the fields in the same order.
 */
package com.eldero.android.product.base.column.mvp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

public class ColumnEntity {

    /**
     * Change marker from the server. ColumnModel keeps the last value per channel or category and
     * rewrites the database only when a new response carries a different value.
     */
    private String flag;
    /**
     * Stays null when the parsed response has no resource array or is not valid JSON, because the
     * parser sets it only after reading that array.
     */
    private List<ResourceEntity> resource;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<ResourceEntity> getResource() {
        return resource;
    }

    public void setResource(List<ResourceEntity> resource) {
        this.resource = resource;
    }

    /**
     * One column row. Most String fields start as "", so a row saved without a value stores an
     * empty string, while livestates, livename, videourl, spec and time start as null.
     */
    @Table(name = "resource")
    public static class ResourceEntity implements Parcelable {

        @Column(name = "livestates")
        private String livestates;


        public String getLivestates() {
            return livestates;
        }

        public void setLivestates(String livestates) {
            this.livestates = livestates;
        }





        public String getLivename() {
            return livename;
        }

        public void setLivename(String livename) {
            this.livename = livename;
        }

        @Column(name = "livename")
        private String livename;





        @Column(name = "videourl")
        private String videourl;

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        @Column(name = "spec")
        private String spec;
        /**
         * Primary key column tid. The parser never sets it, so parsed rows carry 0 here before
         * they are saved.
         */
        @Column(isId = true, name = "tid")
        private int id;
        /**
         * Filled by the parser only for child-column responses. requestCates deletes rows by this
         * value before saving a new list, so each category's rows are replaced as a group.
         */
        @Column(name = "cateid")
        private String cateid = "";
        @Column(name = "resourceid")
        private String resourceId = "";
        @Column(name = "resourcename")
        private String resourceName = "";
        @Column(name = "hudongurl")
        private String hudongUrl = "";
        /**
         * Filled only for customised-column responses and left "" otherwise. requestAllcol
         * replaces all rows of a channel by this value, and updateIsShow and updateOrderId limit
         * their deletes to it.
         */
        @Column(name = "channelid")
        private String channelid = "";
        /**
         * Matched by queryCates and getFatherColInfo to find the rows under a parent; it is copied
         * straight from the response.
         */
        @Column(name = "parid")
        private String parid = "";
        @Column(name = "hudongtype")
        private String hudongType = "";
        @Column(name = "resourcetype")
        private String resourceType = "";
        @Column(name = "inventtype")
        private String inventtype = "";
        @Column(name = "commontype")
        private String commonType = "";
        /**
         * The parser falls back to 1 when this key is absent, unlike issearch, which falls back to
         * 0.
         */
        @Column(name = "iscomment")
        private int iscomment;
        @Column(name = "issearch")
        private int issearch;
        @Column(name = "lightappurl")
        private String lightappurl = "";
        @Column(name = "cateimgurl")  //分类的图标地址
        private String cateimgUrl = "";
        @Column(name = "islogin")
        private String islogin = "";
        /**
         * Sort key for every query in ColumnModel. updateOrderId overwrites it with list
         * positions, so a reordered list of three rows gets 0, 1 and 2.
         */
        @Column(name = "orderid")
        private int orderid;
        @Column(name = "weibotype")
        private String weibotype = "";
        /**
         * Kept as a string, so queries and deletes compare it with the text "1". The parser always
         * overwrites this default with "1" or "0".
         */
        @Column(name = "isShow")
        private String isShow = "1";//1显示，0为不显示
        @Column(name = "bannerid")
        private String bannerid = "";
        @Column(name = "lightapptype")
        private String lightapptype = "";
        @Column(name = "isshowtopview")
        private String isshowtopview = "0";//0显示Title，1不显示Title。默认显示Title
        /**
         * A new entity starts with "", but the parser falls back to "0" when the key is absent.
         */
        @Column(name = "showtype")
        private String showtype = "";//0时竖排，1横向

        public String getShowtype() {
            return showtype;
        }

        public void setShowtype(String showtype) {
            this.showtype = showtype;
        }


        /**
         * Used by the parser to start each row empty before it sets the fields one by one.
         */
        public ResourceEntity() {

        }

        /**
         * 从Parcel恢复栏目
         */
        protected ResourceEntity(Parcel source) {
            // Reads values in exactly the order writeToParcel writes them, because a Parcel stores
            // no field names. Reading one value out of place shifts every later field; for
            // example, swapping the first two string reads would put the resource name into
            // resourceId.
            this.id = source.readInt();
            this.resourceId = source.readString();
            this.resourceName = source.readString();
            this.resourceType = source.readString();
            this.commonType = source.readString();
            this.hudongType = source.readString();
            this.inventtype = source.readString();
            this.hudongUrl = source.readString();
            this.lightapptype = source.readString();
            this.lightappurl = source.readString();
            this.showtype=source.readString();
            this.cateimgUrl = source.readString();
            this.islogin = source.readString();
            this.orderid = source.readInt();
            this.bannerid = source.readString();

            this.parid = source.readString();
            this.channelid = source.readString();
            this.cateid = source.readString();
            this.weibotype = source.readString();
            this.iscomment = source.readInt();
            this.issearch = source.readInt();
            this.isShow = source.readString();
            this.isshowtopview = source.readString();

            // time, livename, videourl, livestates and spec come last on both sides, so a new
            // field needs the same position in both methods.
            this.time = source.readString();
            this.livename=source.readString();
            this.videourl=source.readString();
            this.livestates=source.readString();
            this.spec=source.readString();

        }



        @Override
        public int describeContents() {
            // No field holds a file descriptor, so there are no special contents to report.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes 28 values, id first and spec last, with id, orderid, iscomment and issearch
            // as ints and the rest as strings. This is the sequence the Parcel constructor reads
            // back.
            dest.writeInt(this.id);
            dest.writeString(this.resourceId);
            dest.writeString(this.resourceName);
            dest.writeString(this.resourceType);
            dest.writeString(this.commonType);
            dest.writeString(this.hudongType);
            dest.writeString(this.inventtype);
            dest.writeString(this.hudongUrl);
            dest.writeString(this.lightapptype);
            dest.writeString(this.lightappurl);
            dest.writeString(this.showtype);
            dest.writeString(this.cateimgUrl);
            dest.writeString(this.islogin);
            dest.writeInt(this.orderid);
            dest.writeString(this.bannerid);
            dest.writeString(this.parid);
            dest.writeString(this.channelid);
            dest.writeString(this.cateid);
            dest.writeString(this.weibotype);
            dest.writeInt(this.iscomment);
            dest.writeInt(this.issearch);
            dest.writeString(this.isShow);
            dest.writeString(this.isshowtopview);
            dest.writeString(this.time);
            dest.writeString(this.livename);
            dest.writeString(this.videourl);
            dest.writeString(this.livestates);
            dest.writeString(this.spec);
        }

        /**
         * Android looks up this static field by name to rebuild rows from a Parcel; newArray
         * returns a typed array of the requested size.
         */
        public static final Creator<ResourceEntity> CREATOR = new Creator<ResourceEntity>() {
            @Override
            public ResourceEntity createFromParcel(Parcel source) {
                return new ResourceEntity(source);
            }

            @Override
            public ResourceEntity[] newArray(int size) {
                return new ResourceEntity[size];
            }
        };

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public String getResourceType() {
            return resourceType;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }

        public String getCommonType() {
            return commonType;
        }

        public void setCommonType(String commonType) {
            this.commonType = commonType;
        }

        public String getHudongType() {
            return hudongType;
        }

        public void setHudongType(String hudongType) {
            this.hudongType = hudongType;
        }

        public String getHudongUrl() {
            return hudongUrl;
        }

        public void setHudongUrl(String hudongUrl) {
            this.hudongUrl = hudongUrl;
        }

        public String getLightapptype() {
            return lightapptype;
        }

        public void setLightapptype(String lightapptype) {
            this.lightapptype = lightapptype;
        }

        public String getLightappurl() {
            return lightappurl;
        }

        public void setLightappurl(String lightappurl) {
            this.lightappurl = lightappurl;
        }

        public String getCateimgUrl() {
            return cateimgUrl;
        }

        public void setCateimgUrl(String cateimgUrl) {
            this.cateimgUrl = cateimgUrl;
        }

        public String getIslogin() {
            return islogin;
        }

        public void setIslogin(String islogin) {
            this.islogin = islogin;
        }

        public int getOrderid() {
            return orderid;
        }

        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }

        public String getBannerid() {
            return bannerid;
        }

        public void setBannerid(String bannerid) {
            this.bannerid = bannerid;
        }

        public String getParid() {
            return parid;
        }

        public void setParid(String parid) {
            this.parid = parid;
        }

        public String getChannelid() {
            return channelid;
        }

        public void setChannelid(String channelid) {
            this.channelid = channelid;
        }

        public String getCateid() {
            return cateid;
        }

        public void setCateid(String cateid) {
            this.cateid = cateid;
        }

        public String getWeibotype() {
            return weibotype;
        }

        public void setWeibotype(String weibotype) {
            this.weibotype = weibotype;
        }

        public int getIscomment() {
            return iscomment;
        }

        public void setIscomment(int iscomment) {
            this.iscomment = iscomment;
        }

        public int getIssearch() {
            return issearch;
        }

        public void setIssearch(int issearch) {
            this.issearch = issearch;
        }

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public String getInventtype() {
            return inventtype;
        }

        public void setInventtype(String inventtype) {
            this.inventtype = inventtype;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getIsshowtopview() {
            return isshowtopview;
        }

        public void setIsshowtopview(String isshowtopview) {
            this.isshowtopview = isshowtopview;
        }

        /**
         * Copied as a string from the response's time key, and empty when that key is absent.
         */
        @Column(name = "time")
        private String time;

    }
}
