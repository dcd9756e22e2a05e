/*
 * Read-only complaint record: title, description, feedback text, a picture list and an int status.
 * getPicList may return null, and status reads 0 when unset.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class MallComplaint implements Serializable {
    private String description;
    private String feedBack;
    private List<String> picList;
    private int status;
    private String title;

    public String getDescription() {
        return description;
    }

    public String getFeedBack() {
        return feedBack;
    }

    public List<String> getPicList() {
        return picList;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
