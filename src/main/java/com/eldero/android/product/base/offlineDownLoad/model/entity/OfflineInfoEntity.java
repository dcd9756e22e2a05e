package com.eldero.android.product.base.offlineDownLoad.model.entity;

import java.io.Serializable;

/**
 * An article of a downloaded package (its info folder's json.txt): id, title, source, time,
 * content and whether it was read.
 */
public class OfflineInfoEntity implements Serializable {
    private String i_id;
    private String title;
    private String source;
    private String time;
    private String content;
    private boolean readed;

    public String getI_id() {
        return i_id;
    }

    public void setI_id(String i_id) {
        this.i_id = i_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }
}
