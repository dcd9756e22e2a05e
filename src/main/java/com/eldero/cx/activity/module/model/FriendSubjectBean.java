/*
 * Read-only subject summary: an image path in litpic, comment counts kept as Strings, and a list
 * of FriendSubjectRecommendBean entries. Counts must be parsed before any arithmetic, and
 * getRecommendList may return null.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class FriendSubjectBean implements Serializable {
    private String currentDayCommentCount;
    private String litpic;
    private List<FriendSubjectRecommendBean> recommendList;
    private String totalCommentCount;

    public String getCurrentDayCommentCount() {
        return currentDayCommentCount;
    }

    public String getLitpic() {
        return litpic;
    }

    public List<FriendSubjectRecommendBean> getRecommendList() {
        return recommendList;
    }

    public String getTotalCommentCount() {
        return totalCommentCount;
    }
}
