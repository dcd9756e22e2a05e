/*
 * Carries one user's profile as public fields, each with a matching getter and setter, so a direct
 * write and an accessor call reach the same storage. UserInfoManager.updateUserInfo reads fifteen
 * of these values (type, authlevel, loginname, token, username, idnum, passport, sex, mobilephone,
 * userid, driverlicense, permitlicense, officerlicense, nation, email) and copies them into its
 * own fields. The other fields are not read there. No accessor validates or transforms a value.
 */
package com.alibaba.gov.android.mocker.bean;

@Deprecated
public class UserInfoBean {

    /**
     * Copied into UserInfoManager.userToken; a null or empty value here makes isLogin return false
     * after the update.
     */
    public String token;
    public String cardType;
    public String highauth;
    public String headStatus;
    public String nation;
    /**
     * Primitive, so it is 0 when never assigned. updateUserInfo copies it to accountType, where 0
     * equals TYPE_VISITOR, and isLegal is true only when this holds 2.
     */
    public int type;
    public String regtype;
    public String issiteauth;
    public String credit;
    public String email;
    public String driverlicense;
    public String passport;
    public String userid;
    public String idnum;
    public String homephone;
    public String isresetpwd;
    public String headpicture;
    public String isbindemail;
    public String rp_status;
    /**
     * Feeds UserInfoManager.mobile, not telephone.
     */
    public String mobilephone;
    public String alipayAuthStatus;
    public String auditHeadpic;
    public String username;
    /**
     * Another primitive int that is 0 if unset, unlike the String fields, which start as null.
     */
    public int isbindqa;
    public String nickName;
    public String sex;
    public String loginname;
    public String originalName;
    public String originalIdnum;
    /**
     * Kept as a String and copied as is into accountAuthLevel, replacing that field's starting
     * value "3" even when this is null.
     */
    public String authlevel;
    public String originalLoginname;
    public String homeaddress;
    public String originalPhone;
    public String officerlicense;
    public String useable;
    public String permitlicense;
    public String tokenSNO;

    /**
     * Like every getter here, returns the stored reference directly with no null check, so an
     * unset String field comes back null.
     */
    public String getToken() {
        return token;
    }

    /**
     * Setters store the argument unchanged, null included; a setter call and a direct field write
     * have the same effect.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getHighauth() {
        return highauth;
    }

    public void setHighauth(String highauth) {
        this.highauth = highauth;
    }

    public String getHeadStatus() {
        return headStatus;
    }

    public void setHeadStatus(String headStatus) {
        this.headStatus = headStatus;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    /**
     * Returns the raw code; nothing in the bean limits it to the values named in UserInfoManager.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRegtype() {
        return regtype;
    }

    public void setRegtype(String regtype) {
        this.regtype = regtype;
    }

    public String getIssiteauth() {
        return issiteauth;
    }

    public void setIssiteauth(String issiteauth) {
        this.issiteauth = issiteauth;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDriverlicense() {
        return driverlicense;
    }

    public void setDriverlicense(String driverlicense) {
        this.driverlicense = driverlicense;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getIdnum() {
        return idnum;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    public String getHomephone() {
        return homephone;
    }

    public void setHomephone(String homephone) {
        this.homephone = homephone;
    }

    public String getIsresetpwd() {
        return isresetpwd;
    }

    public void setIsresetpwd(String isresetpwd) {
        this.isresetpwd = isresetpwd;
    }

    public String getHeadpicture() {
        return headpicture;
    }

    public void setHeadpicture(String headpicture) {
        this.headpicture = headpicture;
    }

    public String getIsbindemail() {
        return isbindemail;
    }

    public void setIsbindemail(String isbindemail) {
        this.isbindemail = isbindemail;
    }

    public String getRp_status() {
        return rp_status;
    }

    public void setRp_status(String rp_status) {
        this.rp_status = rp_status;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getAlipayAuthStatus() {
        return alipayAuthStatus;
    }

    public void setAlipayAuthStatus(String alipayAuthStatus) {
        this.alipayAuthStatus = alipayAuthStatus;
    }

    public String getAuditHeadpic() {
        return auditHeadpic;
    }

    public void setAuditHeadpic(String auditHeadpic) {
        this.auditHeadpic = auditHeadpic;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns 0 when never set, so a caller cannot tell an unset value from an explicit 0.
     */
    public int getIsbindqa() {
        return isbindqa;
    }

    public void setIsbindqa(int isbindqa) {
        this.isbindqa = isbindqa;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Copied into UserInfoManager.loginName. The original* fields further down are separate values
     * that updateUserInfo does not read.
     */
    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getOriginalIdnum() {
        return originalIdnum;
    }

    public void setOriginalIdnum(String originalIdnum) {
        this.originalIdnum = originalIdnum;
    }

    public String getAuthlevel() {
        return authlevel;
    }

    public void setAuthlevel(String authlevel) {
        this.authlevel = authlevel;
    }

    public String getOriginalLoginname() {
        return originalLoginname;
    }

    public void setOriginalLoginname(String originalLoginname) {
        this.originalLoginname = originalLoginname;
    }

    public String getHomeaddress() {
        return homeaddress;
    }

    public void setHomeaddress(String homeaddress) {
        this.homeaddress = homeaddress;
    }

    public String getOriginalPhone() {
        return originalPhone;
    }

    public void setOriginalPhone(String originalPhone) {
        this.originalPhone = originalPhone;
    }

    public String getOfficerlicense() {
        return officerlicense;
    }

    public void setOfficerlicense(String officerlicense) {
        this.officerlicense = officerlicense;
    }

    public String getUseable() {
        return useable;
    }

    public void setUseable(String useable) {
        this.useable = useable;
    }

    /**
     * Copied into UserInfoManager.permitLicense, which starts as an empty string.
     */
    public String getPermitlicense() {
        return permitlicense;
    }

    public void setPermitlicense(String permitlicense) {
        this.permitlicense = permitlicense;
    }

    /**
     * Separate from token: updateUserInfo copies only token, so a value set here has no effect on
     * isLogin.
     */
    public String getTokenSNO() {
        return tokenSNO;
    }

    public void setTokenSNO(String tokenSNO) {
        this.tokenSNO = tokenSNO;
    }
}
