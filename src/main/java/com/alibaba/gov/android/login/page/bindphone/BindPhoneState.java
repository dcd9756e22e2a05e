/*
 * Mutable holder of the phone-binding page's values. The presenter edits the public fields in
 * place and calls setState; toJSParserJSON then flattens them into the nested JSON object the page
 * reads.
 */
package com.alibaba.gov.android.login.page.bindphone;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.login.ILoginState;

/**
 * 绑定手机号UI状态
 */
public class BindPhoneState implements ILoginState {

    public String phoneNum;

    public String phoneNumPlaceHolder;

    public String smsCode;

    public String smsCodePlaceHolder;

    public String getSmsBtnText;

    /**
     * Together with the two times below, this controls the countdown display. The times are epoch
     * milliseconds, as the presenter's constructor passes System.currentTimeMillis().
     */
    public boolean countDownVisible;

    public long countDownCurrentTime;

    public long countDownFutureTime;

    public String countDownExtraText;

    public String nextBtnText;

    public String skipBtnText;

    public BindPhoneState(
            String phoneNum,
            String phoneNumPlaceHolder,
            String smsCode,
            String smsCodePlaceHolder,
            String getSmsBtnText,
            boolean countDownVisible,
            long countDownCurrentTime,
            long countDownFutureTime,
            String countDownExtraText,
            String nextBtnText,
            String skipBtnText
    ) {
        this.phoneNum = phoneNum;
        this.phoneNumPlaceHolder = phoneNumPlaceHolder;
        this.smsCode = smsCode;
        this.smsCodePlaceHolder = smsCodePlaceHolder;
        this.getSmsBtnText = getSmsBtnText;
        this.countDownVisible = countDownVisible;
        this.countDownCurrentTime = countDownCurrentTime;
        this.countDownFutureTime = countDownFutureTime;
        this.countDownExtraText = countDownExtraText;
        this.nextBtnText = nextBtnText;
        this.skipBtnText = skipBtnText;
    }

    /**
     * Produces {"bindingMobileData": {...}}. The generic keys such as text0 through text5 are what
     * the page reads, so renaming a field must keep its key unchanged.
     */
    @Override
    public JSON toJSParserJSON() {
        JSONObject result = new JSONObject();
        JSONObject bindingMobileData = new JSONObject();
        result.put("bindingMobileData", bindingMobileData);

        bindingMobileData.put("text0", phoneNumPlaceHolder);
        // The phone and code go out as null until the user types, because the constructor receives
        // null for both.
        bindingMobileData.put("phoneNum", phoneNum);
        bindingMobileData.put("text1", smsCodePlaceHolder);
        bindingMobileData.put("bindingPhoneSMS", smsCode);
        bindingMobileData.put("text5", getSmsBtnText);
        bindingMobileData.put("countDownVisible", countDownVisible);
        bindingMobileData.put("currentTime", countDownCurrentTime);
        bindingMobileData.put("futureTime", countDownFutureTime);
        bindingMobileData.put("text2", countDownExtraText);
        bindingMobileData.put("text3", nextBtnText);
        bindingMobileData.put("text4", skipBtnText);

        return result;
    }
}
