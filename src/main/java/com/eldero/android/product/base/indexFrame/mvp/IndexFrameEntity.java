/*
 * Holds the result of the home channel request: a flag string and the list of channels. It is
 * built by IndexFrameResponseParser, which xUtils uses for this type because of the HttpResponse
 * annotation. Each ChannelsBean is both a row of the xUtils channels table and a Parcelable, so
 * the same object can be saved, read back and passed between Android components. All fields are
 * strings; the parser fills missing channel fields with empty text, while a missing flag stays
 * null.
 */
package com.eldero.android.product.base.indexFrame.mvp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.http.annotation.HttpResponse;

/**
 * The home channels (first.do): a flag that changes with them, and the channels, each stored in the
 * "channels" table and turned into a page by FragmentFactory.getFromIndexFrame.
 */
@HttpResponse(parser = IndexFrameResponseParser.class)
public class IndexFrameEntity {
    /**
     * Null when the response carries no flag, since the parser passes null as its default.
     */
    private String flag;
    /**
     * Not null after parsing; an absent channels array gives an empty list.
     */
    private List<ChannelsBean> channels;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }

    /**
     * One channel, whose fields map one to one onto the columns of the channels table.
     */
    @Table(name = "channels")
    public static class ChannelsBean implements Parcelable {
        /**
         * The table key is the server's channel id, not a generated number, so two channels with
         * the same id refer to the same row.
         */
        @Column(name = "id", isId = true, autoGen = false)
        private String id;
        @Column(name = "name")
        private String name;
        @Column(name = "type")
        private String type;
        @Column(name = "channeltype")
        private String channeltype;
        @Column(name = "issearch")
        private String issearch;
        @Column(name = "coltype")
        private String coltype;
        @Column(name = "commontype")
        private String commontype;
        @Column(name = "bannerid")
        private String bannerid;
        @Column(name = "inventtype")
        private String inventtype;
        @Column(name = "lightappurl")
        private String lightappurl;
        @Column(name = "firstpic")
        private String firstpic;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getChanneltype() {
            return channeltype;
        }

        public void setChanneltype(String channeltype) {
            this.channeltype = channeltype;
        }

        public String getIssearch() {
            return issearch;
        }

        public void setIssearch(String issearch) {
            this.issearch = issearch;
        }

        public String getColtype() {
            return coltype;
        }

        public void setColtype(String coltype) {
            this.coltype = coltype;
        }

        public String getCommontype() {
            return commontype;
        }

        public void setCommontype(String commontype) {
            this.commontype = commontype;
        }

        public String getBannerid() {
            return bannerid;
        }

        public void setBannerid(String bannerid) {
            this.bannerid = bannerid;
        }

        public String getInventtype() {
            return inventtype;
        }

        public void setInventtype(String inventtype) {
            this.inventtype = inventtype;
        }

        public String getLightappurl() {
            return lightappurl;
        }

        public void setLightappurl(String lightappurl) {
            this.lightappurl = lightappurl;
        }

        public String getFirstpic() {
            return firstpic;
        }

        public void setFirstpic(String firstpic) {
            this.firstpic = firstpic;
        }
            /**
             * Used by the parser to make an empty bean that its setters then fill.
             */
            public ChannelsBean() {
        }

        /**
         * Reads the eleven strings in exactly the order writeToParcel writes them; adding or
         * moving a field in one method but not the other shifts every later value into the wrong
         * field.
         */
        protected ChannelsBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            type = in.readString();
            channeltype = in.readString();
            issearch = in.readString();
            coltype = in.readString();
            commontype = in.readString();
            bannerid = in.readString();
            inventtype = in.readString();
            lightappurl = in.readString();
            firstpic = in.readString();
        }

        /**
         * Writes every field as a string, nulls included, in the order the Parcel constructor
         * reads them back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(type);
            dest.writeString(channeltype);
            dest.writeString(issearch);
            dest.writeString(coltype);
            dest.writeString(commontype);
            dest.writeString(bannerid);
            dest.writeString(inventtype);
            dest.writeString(lightappurl);
            dest.writeString(firstpic);
        }

        /**
         * No file descriptors are written, so the content flags are 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android rebuilds beans from a Parcel through this static CREATOR; newArray only
         * allocates an empty array of the size asked for.
         */
        public static final Creator<ChannelsBean> CREATOR = new Creator<ChannelsBean>() {
            @Override
            public ChannelsBean createFromParcel(Parcel in) {
                return new ChannelsBean(in);
            }

            @Override
            public ChannelsBean[] newArray(int size) {
                return new ChannelsBean[size];
            }
        };
    }
}
