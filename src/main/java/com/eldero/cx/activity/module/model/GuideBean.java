/*
 * Serializable bag of shared configuration values: a content type code with its id and
 * ContentTypeData, a picture path, a time value, two phone numbers, a video length in seconds, a
 * float switch int with its FloatRedInfo, and an image URL. The accessors store and return values
 * without checks. FloatRedInfo is an inner class, so each instance is tied to one GuideBean.
 * toString gathers most fields into one line for logging.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

/**
 * 公共配置内容类型数据：contentType、contentTypeId、contentTypeData、litpic、time、contactPhone
 */

public class GuideBean implements Serializable {
    /**
     * Pins the serialized form's id to 1 so stored instances stay readable when fields change.
     */
    private static final long serialVersionUID = 1L;

    private int contentType;
    private String contentTypeId;
    private ContentTypeData contentTypeData;
    private String litpic;
    /**
     * Plain int with no unit stated in this class; 0 when unset.
     */
    private int time;
    private String contactPhone;
    private String zhijianPhone;//惠民消费券线上领券热线电话

    public String getZhijianPhone() {
        return zhijianPhone;
    }

    public void setZhijianPhone(String zhijianPhone) {
        this.zhijianPhone = zhijianPhone;
    }

    private int videoSeconds;//秒
    /**
     * The explicit 0 only applies when the constructor runs; the class treats the value as an
     * opaque int and tests nothing against it.
     */
    private int floatRedSwitch = 0;
    private FloatRedInfo floatRedInfo;
    private String imageUrl;

    /**
     * Being a non-static inner class, each FloatRedInfo keeps a hidden reference to a GuideBean,
     * so it is created as guide.new FloatRedInfo(), and serializing it also writes out that
     * enclosing GuideBean.
     */
    public class FloatRedInfo implements Serializable {

        private String androidImageUrl;

        public String getAndroidImageUrl() {
            return androidImageUrl;
        }

        public void setAndroidImageUrl(String androidImageUrl) {
            this.androidImageUrl = androidImageUrl;
        }

    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContentTypeId() {
        return contentTypeId;
    }

    public void setContentTypeId(String contentTypeId) {
        this.contentTypeId = contentTypeId;
    }

    public ContentTypeData getContentTypeData() {
        return contentTypeData;
    }

    public void setContentTypeData(ContentTypeData contentTypeData) {
        this.contentTypeData = contentTypeData;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public int getVideoSeconds() {
        return videoSeconds;
    }

    public void setVideoSeconds(int videoSeconds) {
        this.videoSeconds = videoSeconds;
    }

    public int getFloatRedSwitch() {
        return floatRedSwitch;
    }

    public void setFloatRedSwitch(int floatRedSwitch) {
        this.floatRedSwitch = floatRedSwitch;
    }

    public FloatRedInfo getFloatRedInfo() {
        return floatRedInfo;
    }

    public void setFloatRedInfo(FloatRedInfo floatRedInfo) {
        this.floatRedInfo = floatRedInfo;
    }

    /**
     * Nested contentTypeData and floatRedInfo are printed through their own toString; FloatRedInfo
     * has none, so it prints as class name plus hash, and a null field prints as the text null.
     */
    @Override
    public String toString() {
        return "GuideBean{" +
                "contentType=" + contentType +
                ", contentTypeId='" + contentTypeId + '\'' +
                ", contentTypeData=" + contentTypeData +
                ", litpic='" + litpic + '\'' +
                ", time=" + time +
                ", contactPhone='" + contactPhone + '\'' +
                ", zhijianPhone='" + zhijianPhone + '\'' +
                ", videoSeconds=" + videoSeconds +
                ", floatRedSwitch=" + floatRedSwitch +
                ", floatRedInfo=" + floatRedInfo +
                '}';
    }

    /**
     * Returns null unless the field was filled.
     */
    public String getImageUrl() {
        return imageUrl;
    }
}
