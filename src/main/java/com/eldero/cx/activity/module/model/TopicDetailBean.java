/*
 * A topic page's data: title, icon, top picture, share picture and share URL, plus a list of
 * Channel sections. Each Channel holds its id, title, a hasMore flag and a list of PgcNewsBean
 * articles. Channel is a static nested class, so a Channel exists without an outer TopicDetailBean
 * and serializes on its own.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class TopicDetailBean implements Serializable {
    private List<Channel> channelList;
    private String icon;
    private String sharePic;
    private String shareUrl;
    private String title;
    private String topPic;

    public List<Channel> getChannelList() {
        return channelList;
    }

    public String getIcon() {
        return icon;
    }

    public String getSharePic() {
        return sharePic;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTopPic() {
        return topPic;
    }

    public static class Channel implements Serializable {
        private String id;
        private String title;
        private boolean hasMore;
        private List<PgcNewsBean> articleList;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public List<PgcNewsBean> getArticleList() {
            return articleList;
        }
    }
}
