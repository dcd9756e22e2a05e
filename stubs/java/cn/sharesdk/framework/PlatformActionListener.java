/*
 * Stand-in for MobTech ShareSDK (cn.sharesdk), which no registry serves: the members the older shell
 * calls. A device with none of the share clients installed: nothing is shared or authorized; share
 * reports a cancel, authorize and showUser report an error ("not installed").
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
