package com.umeng.message.entity;

import java.util.Map;

/** Stand-in for the Umeng push SDK's message (not served): the fields that the app reads. */
public class UMessage {
    public int builder_id;
    public String title;
    public String text;
    public String ticker;
    public String custom;
    public Map<String, String> extra;
}
