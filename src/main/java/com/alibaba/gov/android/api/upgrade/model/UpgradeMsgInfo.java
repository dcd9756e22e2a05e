/*
 * Serializable upgrade result: title and prompt start filled, with prompt as an empty string,
 * while downloadUrl, appVersion and upgrade start null.
 */
package com.alibaba.gov.android.api.upgrade.model;

import com.alibaba.gov.android.api.network.IBaseResult;

import java.io.Serializable;

/**
 * 描述	    ：升级
 *
 */
public class UpgradeMsgInfo implements IBaseResult, Serializable {

    public String title = "发现新版本";
    public String prompt = "";
    public String downloadUrl;
    public String appVersion;
    public Integer upgrade;
}
