package com.eldero.cx.activity.enums;

/**
 * Each constant maps to a fixed numeric code; the codes are not contiguous, so 6, 11 and 13 are
 * unused.
 */
public enum  JumpType {
    NOTHING(-1),
    HOME(0),
    NEWS(1),
    SERVICE(2),
    TOPIC(3),
    MALL(4),
    LINK(5),
    FRIENDTOPIC(7),
    PERSONAL(8),
    TV(9),
    BROADCAST(10),
    FRIEND(12),
    FRIENDHOME(14),
    ZHANGXINHAO(15),
    ZJHOME(16)
    ;
    /**
     * The numeric code; ordinal() differs because the codes skip values.
     */
    public int value;
    JumpType(int value) {
        this.value=value;
    }
}
