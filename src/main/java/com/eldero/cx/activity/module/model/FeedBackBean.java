/*
 * Holds one feedback entry: its text, creation time and picture list, the poster's name and face,
 * and an optional nested answer. There are no setters and no constructor, so fields can only be
 * filled by reflection or Java deserialization; an instance made with new keeps every field null.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class FeedBackBean implements Serializable {
    private ChildAnswer childAnswer;
    private String content;
    private String createDatetime;
    private List<String> picList;
    private String userFace;
    private String userName;

    public ChildAnswer getChildAnswer() {
        return childAnswer;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public List<String> getPicList() {
        return picList;
    }

    public String getUserFace() {
        return userFace;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * ChildAnswer implements Serializable so that serializing a FeedBackBean holding one does not
     * throw NotSerializableException.
     */
    public static class ChildAnswer implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
