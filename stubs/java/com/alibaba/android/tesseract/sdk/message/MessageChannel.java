package com.alibaba.android.tesseract.sdk.message;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Ultron data model SDK, which no registry serves: only the members the project calls.
 * A page response is {"success":true,"data":{"global":{..},"components":[..]}}; each component is
 * {"key","tag","type","position","fields":{..},"events":{trigger:[{"type","fields"}]},"hasMore","template":{"name","version","url"}}.
 */
public class MessageChannel {
    private final List<MessageChannel> observers = new ArrayList<>();

    public void addObserver(MessageChannel observer) {
        observers.add(observer);
    }
}
