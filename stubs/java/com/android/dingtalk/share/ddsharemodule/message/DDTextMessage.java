package com.android.dingtalk.share.ddsharemodule.message;

/** Stand-in for the DingTalk share SDK, which no registry serves: only the members the project calls; it answers as a device without DingTalk would (not installed, nothing sent). */
public class DDTextMessage {
    public String mText;
}
