/*
 * Holds configuration values: two phone strings, a video length in seconds, a scan prefix and url,
 * and three nested groups, Skin, AppBoot and HomeOtherTop. The nested classes are non-static inner
 * classes, so each instance carries a hidden reference to an enclosing HomepageStartBean and can
 * only be created with one. Serialising a nested object therefore serialises that outer bean as
 * well. All members are plain stored values, and toString is the only method with logic.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class HomepageStartBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String contactPhone;
    private String zhijianPhone;
    /**
     * Primitive int, so an absent value reads as 0 seconds.
     */
    private int videoSeconds;
    private AppBoot appBoot;
    private Skin skin;
    private HomeOtherTop homeOtherTop;
    /** Scan rule: a code starting with prefix opens url + code. */
    private String prefix;
    /**
     * prefix and url have getters but no setters here, so this class's methods never change them.
     */
    private String url;

    public AppBoot getAppBoot() {
        return appBoot;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public HomeOtherTop getHomeOtherTop() {
        return homeOtherTop;
    }

    public Skin getSkin() {
        return skin;
    }

    public int getVideoSeconds() {
        return videoSeconds;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getUrl() {
        return url;
    }

    public String getZhijianPhone() {
        return zhijianPhone;
    }

    public void setAppBoot(AppBoot appBoot) {
        this.appBoot = appBoot;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setHomeOtherTop(HomeOtherTop homeOtherTop) {
        this.homeOtherTop = homeOtherTop;
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
    }

    public void setVideoSeconds(int videoSeconds) {
        this.videoSeconds = videoSeconds;
    }

    public void setZhijianPhone(String zhijianPhone) {
        this.zhijianPhone = zhijianPhone;
    }

    /**
     * Leaves out prefix and url; appBoot, skin and homeOtherTop print in Object's default
     * class-and-hash form because none of them overrides toString.
     */
    @Override
    public String toString() {
        return "HomepageStartBean{" +
                "contactPhone='" + contactPhone + '\'' +
                ", zhijianPhone='" + zhijianPhone + '\'' +
                ", videoSeconds=" + videoSeconds +
                ", appBoot=" + appBoot +
                ", skin=" + skin +
                ", homeOtherTop=" + homeOtherTop +
                '}';
    }

    /**
     * Non-static inner class with no serialVersionUID of its own, so Java computes one from its
     * structure.
     */
    public class Skin implements Serializable {
        private String androidImageUrl;
        /**
         * The explicit 0 is the same as the int default, so a Skin whose type was never set
         * reports 0.
         */
        private int skinType = 0;

        public String getAndroidImageUrl() {
            return androidImageUrl;
        }

        public int getSkinType() {
            return skinType;
        }

        public void setAndroidImageUrl(String androidImageUrl) {
            this.androidImageUrl = androidImageUrl;
        }

        public void setSkinType(int skinType) {
            this.skinType = skinType;
        }
    }

    /**
     * Inner class holding one boot item: a picture, a display duration, start and end times, and
     * the same jumpType, jumpValue and JumpData trio used in the other beans.
     */
    public class AppBoot implements Serializable {
        private int duration;
        private String endTime;
        private String id;
        private JumpData jumpData;
        private int jumpType;
        private String jumpValue;
        private String pic;
        /**
         * startTime and endTime are stored as raw strings; this class neither parses them nor
         * checks their order.
         */
        private String startTime;


        public int getDuration() {
            return duration;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public JumpData getJumpData() {
            return jumpData;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getJumpValue() {
            return jumpValue;
        }

        public String getPic() {
            return pic;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJumpData(JumpData jumpData) {
            this.jumpData = jumpData;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public void setJumpValue(String jumpValue) {
            this.jumpValue = jumpValue;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }


    /**
     * Inner class pairing a title with a url; like Skin and AppBoot, it needs an enclosing
     * HomepageStartBean instance.
     */
    public class HomeOtherTop implements Serializable {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
