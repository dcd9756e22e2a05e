/*
 * Immutable, Parcelable settings for an attachment-upload screen: how many attachments are
 * allowed, the size cap for each, the input length limit and default text, the grid column count,
 * whether compressed files are saved, and the attachments already picked. The constructor is
 * private, so callers build instances through Builder, which starts from the defaults and copies
 * its values in build(). The Parcel constructor and CREATOR rebuild an instance on the receiving
 * side, for example after it has been passed in an Intent.
 */
package com.eldero.cx.activity.module.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Declared final and given no setters, so once built only the Parcel round trip can create another
 * instance.
 */
public final class UpLoadAttachConfig implements Parcelable {

    private int max_attach; //最大可用数,默认6
    private int max_input_num; //最大输入长度，默认200，
    private int max_attach_size; //单个最大，默认5M
    private String input_hint; //输入框提示
    private String input_content; //输入框设置默认值
    /**
     * Number of columns used to lay out attachments; the Builder default is 3.
     */
    private int spanCount; // 显示列数
    /**
     * Whether compressed copies of picked files are kept; the Builder default is false.
     */
    private boolean isSavedCompressFile;
    private ArrayList<LocalMedia> attachList;


    /**
     * Private, so Builder.build() and the Parcel constructor are the only ways to get an instance.
     */
    private UpLoadAttachConfig() {
    }

    public int getMaxAttach() {
        return max_attach;
    }

    public int getMaxAttachSize() {
        return max_attach_size;
    }

    public int getMaxInputNum() {
        return max_input_num;
    }

    public boolean isSavedCompressFile() {
        return isSavedCompressFile;
    }

    public String getInputHint() {
        return input_hint;
    }

    public String getInputContent() {
        return input_content;
    }

    /**
     * Returns the stored list itself, not a copy, so changes to it show up in this config.
     */
    public ArrayList<LocalMedia> getAttachList() {
        return attachList;
    }

    public int getSpanCount() {
        return spanCount;
    }

    /**
     * Each setter returns the Builder, so calls can be chained, as in new
     * Builder().setMaxAttach(9).setSpanCount(4).build(); any option not set keeps the default
     * shown on its field.
     */
    public static class Builder {
        private int max_attach = 6; //最大可用数,默认6
        private int max_input_num = 200; //最大输入长度，默认200，
        private int max_attach_size = 5; //单个最大，默认5M
        /**
         * Defaults to an empty string. setInputHint stores whatever it is given, including null.
         */
        private String input_hint = ""; //输入框提示
        private String input_content = ""; //输入框内容
        /**
         * Starts as a new empty list, so a config built without setAttachList has a non-null,
         * empty attachment list.
         */
        private ArrayList<LocalMedia> attachList = new ArrayList<>();
        private boolean isSavedCompressFile=false;
        private int spanCount=3;

        public Builder setMaxAttach(int max_attach) {
            this.max_attach = max_attach;
            return this;
        }

        public Builder setMaxInputNum(int max_input_num) {
            this.max_input_num = max_input_num;
            return this;
        }

        public Builder setMaxAttachSize(int max_attach_size) {
            this.max_attach_size = max_attach_size;
            return this;
        }

        public Builder setSavedCompressFile(boolean savedCompressFile) {
            isSavedCompressFile = savedCompressFile;
            return this;
        }

        public Builder setInputHint(String input_hint) {
            this.input_hint = input_hint;
            return this;
        }

        /**
         * A null argument is ignored, so input_content keeps its previous value, which is "" by
         * default, and never becomes null through the Builder.
         */
        public Builder setInputContent(String input_content) {
            if (input_content!=null){
                this.input_content = input_content;
            }
            return this;
        }

        /**
         * Stores whatever reference it is given, and null is accepted.
         */
        public Builder setAttachList(ArrayList<LocalMedia> attachList) {
            this.attachList = attachList;
            return this;
        }

        public Builder setSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        /**
         * A new config is made on each call, but attachList is assigned by reference, so configs
         * built from the same Builder share one list.
         */
        public UpLoadAttachConfig build() {
            UpLoadAttachConfig upLoadAttachConfig = new UpLoadAttachConfig();
            upLoadAttachConfig.max_attach = this.max_attach;
            upLoadAttachConfig.max_input_num = this.max_input_num;
            upLoadAttachConfig.max_attach_size = this.max_attach_size;
            upLoadAttachConfig.input_hint = this.input_hint;
            upLoadAttachConfig.input_content = this.input_content;
            upLoadAttachConfig.isSavedCompressFile = this.isSavedCompressFile;
            upLoadAttachConfig.attachList = this.attachList;
            upLoadAttachConfig.spanCount = this.spanCount;
            return upLoadAttachConfig;
        }
    }


    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in this order: max_attach, max_attach_size, max_input_num, hint,
        // content, flag byte, list, spanCount. The Parcel constructor must read them in exactly
        // the same order, because Parcel stores values by position and not by name.
        dest.writeInt(this.max_attach);
        dest.writeInt(this.max_attach_size);
        dest.writeInt(this.max_input_num);
        dest.writeString(this.input_hint);
        dest.writeString(this.input_content);
        // A boolean is written as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isSavedCompressFile ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.attachList);
        dest.writeInt(this.spanCount);
    }

    /**
     * Reads the values back in the same order that writeToParcel wrote them; the attachment list
     * is rebuilt with LocalMedia.CREATOR.
     */
    public UpLoadAttachConfig(Parcel in) {
        this.max_attach = in.readInt();
        this.max_attach_size = in.readInt();
        this.max_input_num = in.readInt();
        this.input_hint =  in.readString();
        this.input_content = in.readString();
        this.isSavedCompressFile = in.readByte() != 0;
        this.attachList = in.createTypedArrayList(LocalMedia.CREATOR);
        this.spanCount = in.readInt();
    }

    public static final Parcelable.Creator<UpLoadAttachConfig> CREATOR = new Parcelable.Creator<UpLoadAttachConfig>() {
        @Override
        public UpLoadAttachConfig createFromParcel(Parcel source) {
            return new UpLoadAttachConfig(source);
        }

        @Override
        public UpLoadAttachConfig[] newArray(int size) {
            return new UpLoadAttachConfig[size];
        }
    };
}
