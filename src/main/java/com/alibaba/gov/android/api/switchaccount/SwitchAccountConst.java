/*
 * Int codes for account switching: 0 to 2 name a switch direction between person and legal entity,
 * and 3 names the user-center scene.
 */
package com.alibaba.gov.android.api.switchaccount;

public interface SwitchAccountConst {

    /**
     * 人法切换，个人 ==> 法人
     */
    public static final  int ACCOUNT_SWITCH_PERSON_TO_LEGAL=0;

    /**
     * 人法切换，法人 ==> 个人
     */
    public static final  int ACCOUNT_SWITCH_LEGAL_TO_PERSON=1;

    /**
     * 人法切换，法人A ==> 法人B
     */
    public static final  int ACCOUNT_SWITCH_LEGAL_TO_LEGAL=2;

    /**
     * 在用户中心页面进行人法切换
     */
    public static final  int ACCOUNT_SWITCH_SCENE_USER_CENTER=3;

}
