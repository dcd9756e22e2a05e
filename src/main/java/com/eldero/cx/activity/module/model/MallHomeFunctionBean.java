/*
 * Home function entry with a picture, title, url, id and show flag.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallHomeFunctionBean implements Serializable {
    private String picUrl;
    private String title;
    private String url;
    private String id;
    /**
     * show starts false. setShow, setTitle and setId let callers adjust an entry in place, while
     * picUrl and url stay read-only.
     */
    private boolean show;

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
