/*
 * Serializable weather warning with an id, picture, title, content, a warning level, an alarm sign
 * and a display flag, plus a toString that lists every field for logging.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class WeatherWarmBean implements Serializable{
    private String warnId;
    private String pic;
    private String title;
    private String content;
    private int warnLevel;//预警等级
    private int alarmSign; //类型
    /**
     * Starts false. setShow and isShow let callers mark whether this warning has already been
     * shown.
     */
    private boolean isShow = false;

    public int getAlarmSign() {
        return alarmSign;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getWarnId() {
        return warnId;
    }

    public int getWarnLevel() {
        return warnLevel;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setAlarmSign(int alarmSign) {
        this.alarmSign = alarmSign;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Following the isX naming style, the accessors for isShow are named isShow and setShow.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWarnId(String warnId) {
        this.warnId = warnId;
    }

    public void setWarnLevel(int warnLevel) {
        this.warnLevel = warnLevel;
    }

    @Override
    public String toString() {
        // Text fields are wrapped in single quotes and numbers are not; for example, warnLevel 2
        // with title "Rain" prints as title='Rain', warnLevel=2.
        return "WeatherWarningBean{" + "warnId=" + warnId + ", pic='" + pic + '\'' + ", title='" + title + '\'' + ", content='" + content + '\'' + ", warnLevel=" + warnLevel + ", alarmSign=" + alarmSign + ", isShow=" + isShow + '}';
    }
}
