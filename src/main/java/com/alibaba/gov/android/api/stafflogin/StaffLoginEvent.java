/*
 * Event carrying a login outcome type and the related staff user info; both fields are set only in
 * the constructor.
 */
package com.alibaba.gov.android.api.stafflogin;

/**
 * @Description: 事件
 */
public class StaffLoginEvent {

    public static final int TYPE_LOGIN_SUCCESS = 1;
    public static final int TYPE_LOGIN_FAIL = 2;
    public static final int TYPE_LOGOUT = 3;
    public static final int TYPE_CANCEL = 4;
    private StaffUserInfo staffUserInfo;
    private int type;

    /**
     * type is not checked against the TYPE_ constants (1 to 4), and staffUserInfo is stored as
     * given, with no null check.
     */
    public StaffLoginEvent(int type, StaffUserInfo staffUserInfo) {
        this.type = type;
        this.staffUserInfo = staffUserInfo;
    }

    public int getType() {
        return type;
    }

    public StaffUserInfo getStaffUserInfo() {
        return staffUserInfo;
    }
}
