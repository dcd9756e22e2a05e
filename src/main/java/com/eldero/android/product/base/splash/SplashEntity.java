/*
 * Holds one splash answer, which xUtils builds with the SplashResponseParser named in the
 * annotation: a flag, a login type, an overall value and the list of pictures, each PicsBean
 * holding a picture, its text and a link as strings.
 */
package com.eldero.android.product.base.splash;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * The splash answer: its flag (a new one means a new picture), the login type and the pictures
 * with their text and link.
 */
@HttpResponse(parser = SplashResponseParser.class)
public class SplashEntity {
    private String flag;
    private String logintype;
    /**
     * Only has a setter, so nothing in this class reads it back.
     */
    private String overall;
    /**
     * Can be null or empty; SplashPresenter shows a splash only when the list holds at least one
     * entry.
     */
    private List<PicsBean> pics;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getLogintype() {
        return logintype;
    }

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    public void setOverall(String overall) {
        this.overall = overall;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }

    public static class PicsBean {
        private String pic;
        private String text;
        private String link;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
