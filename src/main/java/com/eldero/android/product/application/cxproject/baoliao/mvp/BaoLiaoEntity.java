/*
 * Holds one tip-off's fields as strings, exposed through plain getters and setters. It is
 * flattened into a Parcel in a fixed field order and rebuilt from one, so it can travel in an
 * Intent or Bundle. The Parcel constructor and writeToParcel must list the fields in the same
 * order, because a Parcel stores values by position, not by name.
 */
package com.eldero.android.product.application.cxproject.baoliao.mvp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tip-off (报料): its text, author, pictures, video and audio, and its like, favourite and share counts; passed between screens as a Parcelable.
 */
public class BaoLiaoEntity implements Parcelable {
    /**
     * Every field is a String, including the counts and yes/no flags, so callers must parse them
     * themselves.
     */
    private String id;
    private String title;
    private String name;
    private String time;
    private String headurl;
    private String classify;
    private String clienttype;
    /**
     * Four separate picture fields, picpath to picpath3, rather than a list.
     */
    private String picpath;
    private String picpath1;
    private String picpath2;
    private String picpath3;
    /**
     * Paths of the attached video and audio.
     */
    private String videopath;
    private String audiopath;
    private String isreply;
    /**
     * Counts kept as text, so the like, favourite and share counts travel as received.
     */
    private String sharecount;
    private String favoritecount;
    private String parisecount;
    /**
     * Per-user flags, also held as strings, for whether this user has liked or favourited the
     * tip-off.
     */
    private String hasParise;
    private String hasFavourite;
    /**
     * Audit state of the tip-off, held as text.
     */
    private String isAudit;
    /**
     * Link used when the tip-off is shared.
     */
    private String shareUrl;

    /**
     * No-argument constructor for code that fills the object through its setters.
     */
    public BaoLiaoEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getClienttype() {
        return clienttype;
    }

    public void setClienttype(String clienttype) {
        this.clienttype = clienttype;
    }

    public String getPicpath() {
        return picpath;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }

    public String getPicpath1() {
        return picpath1;
    }

    public void setPicpath1(String picpath1) {
        this.picpath1 = picpath1;
    }

    public String getPicpath2() {
        return picpath2;
    }

    public void setPicpath2(String picpath2) {
        this.picpath2 = picpath2;
    }

    public String getPicpath3() {
        return picpath3;
    }

    public void setPicpath3(String picpath3) {
        this.picpath3 = picpath3;
    }

    public String getVideopath() {
        return videopath;
    }

    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }

    public String getAudiopath() {
        return audiopath;
    }

    public void setAudiopath(String audiopath) {
        this.audiopath = audiopath;
    }

    public String getIsreply() {
        return isreply;
    }

    public void setIsreply(String isreply) {
        this.isreply = isreply;
    }

    public String getSharecount() {
        return sharecount;
    }

    public void setSharecount(String sharecount) {
        this.sharecount = sharecount;
    }

    public String getFavoritecount() {
        return favoritecount;
    }

    public void setFavoritecount(String favoritecount) {
        this.favoritecount = favoritecount;
    }

    public String getParisecount() {
        return parisecount;
    }

    public void setParisecount(String parisecount) {
        this.parisecount = parisecount;
    }

    public String getHasParise() {
        return hasParise;
    }

    public void setHasParise(String hasParise) {
        this.hasParise = hasParise;
    }

    public String getHasFavourite() {
        return hasFavourite;
    }

    public void setHasFavourite(String hasFavourite) {
        this.hasFavourite = hasFavourite;
    }

    public String getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(String isAudit) {
        this.isAudit = isAudit;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Inserting, removing or
     * reordering a field on only one side shifts every later value into the wrong field.
     */
    protected BaoLiaoEntity(Parcel in) {
        // readString returns null for a field that was written as null, so unset fields stay null
        // after the trip.
        id = in.readString();
        title = in.readString();
        name = in.readString();
        time = in.readString();
        headurl = in.readString();
        classify = in.readString();
        clienttype = in.readString();
        picpath = in.readString();
        picpath1 = in.readString();
        picpath2 = in.readString();
        picpath3 = in.readString();
        videopath = in.readString();
        audiopath = in.readString();
        isreply = in.readString();
        sharecount = in.readString();
        favoritecount = in.readString();
        parisecount = in.readString();
        hasParise = in.readString();
        hasFavourite = in.readString();
        isAudit = in.readString();
        // shareUrl is the last field on both sides. A new field added to both sides after it keeps
        // the older fields aligned.
        shareUrl = in.readString();
    }

    /**
     * The flags argument is unused; every field is written the same way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(time);
        dest.writeString(headurl);
        dest.writeString(classify);
        dest.writeString(clienttype);
        dest.writeString(picpath);
        dest.writeString(picpath1);
        dest.writeString(picpath2);
        dest.writeString(picpath3);
        dest.writeString(videopath);
        dest.writeString(audiopath);
        dest.writeString(isreply);
        dest.writeString(sharecount);
        dest.writeString(favoritecount);
        dest.writeString(parisecount);
        dest.writeString(hasParise);
        dest.writeString(hasFavourite);
        dest.writeString(isAudit);
        dest.writeString(shareUrl);
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name to rebuild the object, for example from
     * Intent extras.
     */
    public static final Creator<BaoLiaoEntity> CREATOR = new Creator<BaoLiaoEntity>() {
        @Override
        public BaoLiaoEntity createFromParcel(Parcel in) {
            return new BaoLiaoEntity(in);
        }

        @Override
        public BaoLiaoEntity[] newArray(int size) {
            return new BaoLiaoEntity[size];
        }
    };
}
