/*
 * One media entry: title, picture, video and live URLs, share URL, click count, start and current
 * times, a top flag, and a jump target split into type, value and data strings. Every field is
 * read-only, and unset fields keep their defaults.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MediaBean implements Serializable {
    /**
     * click is stored as a string here, unlike the int click in NewsBean, so it needs parsing
     * before use as a number.
     */
    private String click;
    private String currentTime;
    /**
     * currentType and isTop are ints whose codes are not defined here; both read 0 when unset.
     */
    private int currentType;
    private String id;
    private int isTop;
    private String jumpData;
    private String jumpType;
    private String jumpValue;
    private String liveUrl;
    private String pic;
    private String shareUrl;
    private String startTime;
    private String title;
    private String videoUrl;

    public String getClick() {
        return click;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public int getCurrentType() {
        return currentType;
    }

    public String getId() {
        return id;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getJumpData() {
        return jumpData;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getPic() {
        return pic;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
