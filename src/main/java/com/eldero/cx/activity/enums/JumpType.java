/*
 * Enumerates jump targets, each carrying a fixed int code in value; codes run from -1 for NOTHING
 * up to 16 with no gaps.
 */
package com.eldero.cx.activity.enums;

/**
 * Each constant maps to a fixed numeric code.
 */
public enum  JumpType {
    NOTHING(-1),
    HOME(0),
    NEWS(1),
    SERVICE(2),
    TOPIC(3),
    MALL(4),
    LINK(5),
    LETTER(6),
    FRIENDTOPIC(7),
    PERSONAL(8),
    TV(9),
    BROADCAST(10),
    COUPON(11),
    FRIEND(12),
    MEDIA(13),
    FRIENDHOME(14),
    ZHANGXINHAO(15),
    ZJHOME(16)
    ;
    public int value;
    JumpType(int value) {
        this.value=value;
    }
}
