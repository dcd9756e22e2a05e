/*
 * Stand-in for MobTech ShareSDK (cn.sharesdk), which no registry serves: the members the older shell
 * calls. A device with none of the share clients installed: nothing is shared or authorized; share
 * reports a cancel, authorize and showUser report an error ("not installed").
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
