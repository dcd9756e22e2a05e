package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push SDK's PushAgent (not served). It behaves as a device with no push
 * service: the registration stays pending (neither callback runs) and the registration id stays
 * empty. Enabling and disabling only record the switch. The handlers are kept for the caller.
 */
public class PushAgent {
    private static PushAgent instance;
    private boolean enabled;
    private String channelName;
    private int playSound;
    private int displayNumber;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;
    private IUmengRegisterCallback registerCallback;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setNotificationChannelName(String name) {
        channelName = name;
    }

    public void enable(IUmengCallback callback) {
        enabled = true;
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        enabled = false;
        callback.onSuccess();
    }

    public void setNotificationPlaySound(int mode) {
        playSound = mode;
    }

    /** Registration needs the vendor push service, which this device lacks: it stays pending. */
    public void register(IUmengRegisterCallback callback) {
        registerCallback = callback;
    }

    public String getRegistrationId() {
        return "";
    }

    public void setDisplayNotificationNumber(int number) {
        displayNumber = number;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }

    public void onAppStart() {
    }
}
