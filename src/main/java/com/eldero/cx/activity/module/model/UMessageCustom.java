/*
 * Custom data carried in UmengPushBean's extra field. It holds a content type code with its id and
 * ContentTypeData, and a jump type code with a jumpValue string and a JumpData object. It only
 * stores these values and does not check that a code matches the data beside it.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class UMessageCustom implements Serializable {
    private int contentType;
    private ContentTypeData contentTypeData;
    private String contentTypeId;
    private JumpData jumpData;
    private int jumpType;
    private String jumpValue;

    public int getContentType() {
        return contentType;
    }

    public ContentTypeData getContentTypeData() {
        return contentTypeData;
    }

    public String getContentTypeId() {
        return contentTypeId;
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
}
