/*
 * Holds a list reply and its rows. InfoListEntity wraps a flag, a message, a page count and a list
 * of InfoEntity items. InfoEntity is a single row that is both an xUtils table row and an Android
 * Parcelable, so it can be written to and read from a Parcel. Presenters build rows with the
 * no-argument constructor and setters. The parcel constructor and writeToParcel must move the
 * fields in exactly the same order.
 */
package com.eldero.android.product.base.infolist.mvp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

public class InfoListEntity  {
    /**
     * flag and message are kept as raw strings; nothing here checks or converts them.
     */
    private String flag;
    private String message;
    private String infonum;//总页数，区别于列表个数
    /**
     * This is null until set. getInfo returns this same list object, so changes made through it
     * change this entity.
     */
    private List<InfoEntity> info;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getInfonum() {
        return infonum;
    }

    public void setInfonum(String infonum) {
        this.infonum = infonum;
    }

    public List<InfoEntity> getInfo() {
        return info;
    }

    public void setInfo(List<InfoEntity> info) {
        this.info = info;
    }

    @Table(name = "info")
    public static class InfoEntity implements Parcelable {
        /**
         * Primary key column "tid", the only field marked isId = true. It is an int, so it is 0
         * after the no-argument constructor.
         */
        @Column(isId = true, name = "tid")
        private int id;//主键
        @Column(name = "infoid")
        private String infoId;//信息id
        @Column(name = "resourceid")
        private String resourceId;//资源id
        @Column(name = "resourcename")
        private String resName;//资源名称
        @Column(name = "infotitle")
        private String infotitle;//信息标题
        @Column(name = "titlesubtext")
        private String titleSubtext;//标题副标题
        @Column(name = "subtitle")
        private String subTilte;//副标题
        @Column(name = "imageurl")
        private String imageurl;//图片链接
        @Column(name = "source")
        private String source;//出处标签
        @Column(name = "time")
        private String time;//时间标签
        @Column(name = "url")
        private String url;//WEB链接
        @Column(name = "contenturl")
        private String contentUrl;//内容链接
        @Column(name = "downurl")
        private String downUrl;//内容下载链接
        @Column(name = "adsurl")
        private String adsUrl;//广告链接
        /**
         * This is an int, so a row built with the no-argument constructor starts at 0, which the
         * comment's values read as not pinned.
         */
        @Column(name = "topid")
        private int topId;//是否置顶 1置顶,0不置顶
        @Column(name = "orderid")
        private int orderId;//排序信息:1由高到低排序，2由低到高排序
        @Column(name = "poitype")
        private String poitype;//配置类型
        @Column(name = "poiLocation")
        private String poiLocation;//位置
        @Column(name = "address")
        private String address;//作者
        /**
         * Held as a string, so the type codes listed are stored and compared as text. The video
         * column presenter copies a column's show type into it.
         */
        @Column(name = "infotype")
        private String infoType;//信息类型:0内容链接，1图片，2WEB链接，3视频类型，4下载类型，5专题页，6竞价排名,7广告，8直播，9投票，10表单，11vr全景
        @Column(name = "listtype")
        private String listType;//列表样式:0图片列表带日期，1图片列表不带日期，2无图列表带日期，3无图列表不带日期，4五组滚动图列表，5单张图片带日期，6单张图片不带日期，7专题列表（带图标题） 8固定位置   12评论
        @Column(name = "ztid")
        private String ztid;//专题ID
        @Column(name = "zname")
        private String zname;//专题名称
        /**
         * commentcount and iscomment are plain ints with no range checks, and both start at 0.
         */
        @Column(name = "commentcount")
        private int commentcount;//评论数量
        @Column(name = "iscomment")
        private int iscomment;//是否可以评论
        private boolean isRead;//是否已读
        private boolean isCollection;//是否收藏
        /**
         * This is its own column, separate from time even though both carry the same label
         * comment, and each has its own getter and setter.
         */
        @Column(name = "sendtime")
        private  String sendtime;//时间标签
        @Column(name = "collectiontime")
        private String collectionTime;

        /**
         * The video column presenter sets this to "hot" on the header row it puts above the
         * hot-video items.
         */
        @Column(name = "mark")
        private String mark;//标记栏目信息item样式:hot:表示热门，card:表示圈子、活动、民调

        @Column(name = "tagid")
        private String tagid;//标签id
        @Column(name = "audiourl")
        private String audiourl;//音频url
        @Column(name = "audiotime")
        private String audiotime;//音频时长

        @Column(name = "tagcolor")
        private String tagcolor;//标签颜色
        @Column(name = "tagname")
        private String tagname; //标签名称
        @Column(name = "hdlx")
        private String hdlx;

        @Column(name = "videoimage")
        private String videoimage; //视频封面

        /**
         * Public and false by default. It can be set directly or through setIsVideoShow, and it is
         * the last value written to the parcel.
         */
        public boolean isVideoShow = false;//是否播放视频 ,用于视频信息流播放控制



        /**
         * Reads the fields in exactly the order writeToParcel writes them, so ints, strings and
         * bytes line up one for one. Adding, removing or reordering a field in one method but not
         * the other shifts every later value, and can read a string where an int was written. A
         * string written as null comes back as null.
         */
        protected InfoEntity(Parcel in) {
            id = in.readInt();
            infoId = in.readString();
            resourceId = in.readString();
            resName = in.readString();
            infotitle = in.readString();
            titleSubtext = in.readString();
            subTilte = in.readString();
            imageurl = in.readString();
            source = in.readString();
            time = in.readString();
            url = in.readString();
            contentUrl = in.readString();
            downUrl = in.readString();
            adsUrl = in.readString();
            topId = in.readInt();
            orderId = in.readInt();
            poitype = in.readString();
            poiLocation = in.readString();
            address = in.readString();
            infoType = in.readString();
            listType = in.readString();
            ztid = in.readString();
            zname = in.readString();
            commentcount = in.readInt();
            iscomment = in.readInt();
            sendtime = in.readString();
            collectionTime = in.readString();
            mark = in.readString();
            tagid = in.readString();
            audiourl = in.readString();
            audiotime = in.readString();
            tagcolor = in.readString();
            tagname = in.readString();
            hdlx = in.readString();
            videoimage = in.readString();//信息流视频封面
            // Each boolean is read back from one byte: any nonzero byte is true, which matches the
            // 1 or 0 written.
            isRead = in.readByte() != 0;
            isCollection = in.readByte() != 0;
            isVideoShow = in.readByte() != 0;//信息流视频播放
        }

        /**
         * Android looks up a public static field named CREATOR to rebuild a Parcelable.
         * createFromParcel calls the parcel constructor, and newArray returns an array of the
         * given size filled with nulls.
         */
        public static final Creator<InfoEntity> CREATOR = new Creator<InfoEntity>() {
            @Override
            public InfoEntity createFromParcel(Parcel in) {
                return new InfoEntity(in);
            }

            @Override
            public InfoEntity[] newArray(int size) {
                return new InfoEntity[size];
            }
        };

        /**
         * The getters and setters below return and store the fields as they are, with no copying,
         * trimming or null checks.
         */
        public String getInfoId() {
            return infoId;
        }

        public void setInfoId(String infoId) {
            this.infoId = infoId;
        }

        /**
         * resourceId is the key the video column presenter matches on when it places reply items
         * under their column's header row.
         */
        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public String getResName() {
            return resName;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }
        public String getTagid() {
            return tagid;
        }

        public void setTagid(String tagid) {
            this.tagid = tagid;
        }

        public String getInfotitle() {
            return infotitle;
        }

        public void setInfotitle(String infotitle) {
            this.infotitle = infotitle;
        }

        public String getTitleSubtext() {
            return titleSubtext;
        }

        public void setTitleSubtext(String titleSubtext) {
            this.titleSubtext = titleSubtext;
        }

        public String getSubTilte() {
            return subTilte;
        }

        public void setSubTilte(String subTilte) {
            this.subTilte = subTilte;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        /**
         * Header rows built by the presenters take this from the column's time.
         */
        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSendtime() {
            return sendtime;
        }

        public void setSendtime(String sendtime) {
            this.sendtime = sendtime;
        }

        public String getCollectionTime() {
            return collectionTime;
        }

        public void setCollectionTime(String collectionTime) {
            this.collectionTime = collectionTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getDownUrl() {
            return downUrl;
        }

        public void setDownUrl(String downUrl) {
            this.downUrl = downUrl;
        }

        public String getAdsUrl() {
            return adsUrl;
        }

        public void setAdsUrl(String adsUrl) {
            this.adsUrl = adsUrl;
        }

        public int getTopId() {
            return topId;
        }

        public void setTopId(int topId) {
            this.topId = topId;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getPoitype() {
            return poitype;
        }

        public void setPoitype(String poitype) {
            this.poitype = poitype;
        }

        public String getPoiLocation() {
            return poiLocation;
        }

        public void setPoiLocation(String poiLocation) {
            this.poiLocation = poiLocation;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getInfoType() {
            return infoType;
        }

        public void setInfoType(String infoType) {
            this.infoType = infoType;
        }

        public String getListType() {
            return listType;
        }

        public void setListType(String listType) {
            this.listType = listType;
        }

        public String getZtid() {
            return ztid;
        }

        public void setZtid(String ztid) {
            this.ztid = ztid;
        }

        public String getZname() {
            return zname;
        }

        public void setZname(String zname) {
            this.zname = zname;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public int getIscomment() {
            return iscomment;
        }

        public void setIscomment(int iscomment) {
            this.iscomment = iscomment;
        }

        /**
         * setRead and setIsRead write the same field, so either can be used.
         */
        public boolean isRead() {
            return isRead;
        }

        public void setRead(boolean read) {
            isRead = read;
        }

        /**
         * setCollection and setIsCollection also write the same single field.
         */
        public boolean isCollection() {
            return isCollection;
        }

        public void setCollection(boolean collection) {
            isCollection = collection;
        }

        /**
         * Leaves every field at its default: strings null, ints 0, booleans false. The presenters
         * call this and then fill rows through setters.
         */
        public InfoEntity() {
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * mark has no fixed set of checked values. The comment on the field lists "hot" and
         * "card", and the video column presenter writes "hot".
         */
        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getMark() {
            return mark;
        }
        public String getAudiourl() {
            return audiourl;
        }

        public void setAudiourl(String audiourl) {
            this.audiourl = audiourl;
        }

        public String getAudiotime() {
            return audiotime;
        }

        public void setAudiotime(String audiotime) {
            this.audiotime = audiotime;
        }



        public String getTagcolor() {
            return tagcolor;
        }

        public void setTagcolor(String tagcolor) {
            this.tagcolor = tagcolor;
        }

        public String getTagname() {
            return tagname;
        }

        public void setTagname(String tagname) {
            this.tagname = tagname;
        }

        public String getHdlx() {
            return hdlx;
        }

        public void setHdlx(String hdlx) {
            this.hdlx = hdlx;
        }

        public void setIsRead(boolean isRead) {
            this.isRead = isRead;
        }

        public void setIsCollection(boolean isCollection) {
            this.isCollection = isCollection;
        }
        /**
         * This setter and the getter below only wrap the public isVideoShow field, so direct
         * writes to the field and calls here affect the same value.
         */
        public void setIsVideoShow(boolean videoSHow) {
            this.isVideoShow = videoSHow;
        }
        public boolean isVideoShow() {
            return isVideoShow;
        }

        public String getVideoimage() {
            return videoimage;
        }

        public void setVideoimage(String videoimage) {
            this.videoimage = videoimage;
        }

        /**
         * Returns 0 because writeToParcel writes no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 38 values, 5 ints, 30 strings and 3 bytes, in the order the parcel constructor
         * reads them. The flags argument is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(infoId);
            dest.writeString(resourceId);
            dest.writeString(resName);
            dest.writeString(infotitle);
            dest.writeString(titleSubtext);
            dest.writeString(subTilte);
            dest.writeString(imageurl);
            dest.writeString(source);
            dest.writeString(time);
            dest.writeString(url);
            dest.writeString(contentUrl);
            dest.writeString(downUrl);
            dest.writeString(adsUrl);
            dest.writeInt(topId);
            dest.writeInt(orderId);
            dest.writeString(poitype);
            dest.writeString(poiLocation);
            dest.writeString(address);
            dest.writeString(infoType);
            dest.writeString(listType);
            dest.writeString(ztid);
            dest.writeString(zname);
            dest.writeInt(commentcount);
            dest.writeInt(iscomment);
            dest.writeString(sendtime);
            dest.writeString(collectionTime);
            dest.writeString(mark);
            dest.writeString(tagid);
            dest.writeString(audiourl);
            dest.writeString(audiotime);
            dest.writeString(tagcolor);
            dest.writeString(tagname);
            dest.writeString(hdlx);
            dest.writeString(videoimage);
            // Each boolean goes out as one byte, 1 for true and 0 for false, because Parcel is
            // written here with writeByte and the reader tests for nonzero.
            dest.writeByte((byte) (isRead ? 1 : 0));
            dest.writeByte((byte) (isCollection ? 1 : 0));
            dest.writeByte((byte) (isVideoShow ? 1 : 0));
        }
    }
}
