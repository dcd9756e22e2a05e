/*
 * Holds one signed-in user both as a row of the "userinfo" table and as the parsed login or
 * register answer. UserResponseParser fills it from the JSON, and the setters let other code fill
 * the platform ids. Only fields marked @Column are stored, so result and message exist only on a
 * freshly parsed answer.
 */
package com.eldero.android.product.base.user.mvp;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.http.annotation.HttpResponse;

/**
 * The signed-in user, one row per login type ("type": 0 account, 1 phone, 2 QQ, 3 Weibo, 5 WeChat)
 * in the "userinfo" table; also the answer of the login and register requests (result, message).
 */
@Table(name = "userinfo")
@HttpResponse(parser = UserResponseParser.class)
public class UserInfoEntity {

    /**
     * isId without autoGen=false leaves xUtils generating the key, so saving a new object adds a
     * row. The server's user id is kept in loginid instead.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "loginid")
    private String loginid;
    /**
     * A login type code stored as a string; UserResponseParser always sets "0", so other codes
     * must be set after parsing.
     */
    @Column(name = "type")
    private String type;
    /**
     * UserResponseParser fills this with username, falling back to loginname when username is
     * empty.
     */
    @Column(name = "name")
    private String name;
    @Column(name = "loginname")
    private String loginname;
    @Column(name = "headurl")
    private String headurl;
    @Column(name = "idNum")
    private String idNum;
    @Column(name = "authlevel")
    private String authlevel;
    /**
     * Holds the display text "男" or "女", not the server's code: "1" becomes 男 and anything else,
     * including a missing value, becomes 女.
     */
    @Column(name = "sex")
    private String sex;
    @Column(name = "phone")
    private String phone;
    @Column(name = "email")
    private String email;
    @Column(name = "password")
    private String password;
    @Column(name = "code")
    private String code;
    @Column(name = "qqid")
    private String qqid;
    @Column(name = "wxid")
    private String wxid;
    @Column(name = "wbid")
    private String wbid;
    @Column(name = "aliuserid")
    private String aliuserid;
    /** "true" when the request succeeded; not stored. */
    private String result;
    /**
     * Not stored; the error text of a request, or "" when the answer has none.
     */
    private String message;

    public String getLoginid() {
        return loginid;
    }

    public void setLoginid(String loginid) {
        this.loginid = loginid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLoginname() {
        return loginname;
    }

    /**
     * A second getter for the same field as getLoginname, so both always return the same value.
     */
    public String getLoginName() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getAuthlevel() {
        return authlevel;
    }

    public void setAuthlevel(String authlevel) {
        this.authlevel = authlevel;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getQqid() {
        return qqid;
    }

    public void setQqid(String qqid) {
        this.qqid = qqid;
    }

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    public String getWbid() {
        return wbid;
    }

    public void setWbid(String wbid) {
        this.wbid = wbid;
    }

    public String getAliuserid() {
        return aliuserid;
    }

    public void setAliuserid(String aliuserid) {
        this.aliuserid = aliuserid;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
