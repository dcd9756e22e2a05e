/*
 * Keeps one shared, mutable profile of the current user, seeded with placeholder values.
 * updateUserInfo overwrites it field by field from a UserInfoBean. isLogin and isLegal answer from
 * whatever the last update or direct field write left in place.
 */
package com.alibaba.gov.android.mocker;

import android.text.TextUtils;

import com.alibaba.gov.android.mocker.bean.UserInfoBean;

@Deprecated
public class UserInfoManager {
  //参考类型
  //  0 访客
  //  1 个人用户
  //  2 法人
  //  4 政府服务人员
  public final int TYPE_VISITOR = 0;
  public final int TYPE_PERSON = 1;
  public final int TYPE_LEGAL = 2;
  public final int TYPE_SERVANT = 4;


  private UserInfoManager() {
  }

  public static class SingletonHolder {
    /**
     * The JVM initializes this holder class only when getInstance first reads INSTANCE, so the
     * single instance is created lazily and only once.
     */
    public static final UserInfoManager INSTANCE = new UserInfoManager();
  }

  public static final UserInfoManager getInstance() {
    return UserInfoManager.SingletonHolder.INSTANCE;
  }

  /**
   * The type codes above are instance fields, not static, so callers reach them through
   * getInstance(); the profile starts as TYPE_PERSON.
   */
  public int accountType = TYPE_PERSON;
  public String accountAuthLevel = "3";
  public String loginName = "user****0001";
  public String userName = "*示例";
  public String idNumber = "000****000";
  public String passport = "Testuser";
  public String sex = "1";
  public String telephone = "100****0000";
  public String mobile = "100****0000";
  public String avatar = "";
  public String userId = "";
  public String driverLicense = "";
  public String permitLicense = "";
  public String officerLicense = "Junguan";
  public String nation = "01";
  public String email = "";
  public String userToken = "";

  public boolean isLegal() {
    return accountType == TYPE_LEGAL;
  }

  public boolean isLogin() {
    // TextUtils.isEmpty is true for both null and an empty string, so applying a bean whose token
    // was never set leaves the user logged out.
    return !TextUtils.isEmpty(this.userToken);
  }

  /**
   * Throws NullPointerException on a null bean before any field changes. Nulls inside the bean are
   * copied as they are. Avatar and telephone are never touched here, and mobile is taken from
   * getMobilephone.
   */
  public void updateUserInfo(UserInfoBean userInfoBean) {
    this.accountType = userInfoBean.getType();
    this.accountAuthLevel = userInfoBean.getAuthlevel();
    this.loginName = userInfoBean.getLoginname();
    this.userToken = userInfoBean.getToken();
    this.userName = userInfoBean.getUsername();
    this.idNumber = userInfoBean.getIdnum();
    this.passport = userInfoBean.getPassport();
    this.sex = userInfoBean.getSex();
    this.mobile = userInfoBean.getMobilephone();
    this.userId = userInfoBean.getUserid();
    this.driverLicense = userInfoBean.getDriverlicense();
    this.permitLicense = userInfoBean.getPermitlicense();
    this.officerLicense = userInfoBean.getOfficerlicense();
    this.nation = userInfoBean.getNation();
    this.email = userInfoBean.getEmail();
  }
}
