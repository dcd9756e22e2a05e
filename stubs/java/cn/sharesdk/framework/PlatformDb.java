/*
 * Stand-in for MobTech ShareSDK (cn.sharesdk), which no registry serves: the members the older shell
 * calls. A device with none of the share clients installed: nothing is shared or authorized; share
 * reports a cancel, authorize and showUser report an error ("not installed").
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/** What an authorization stored; empty, since none is made. */
public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }
}
