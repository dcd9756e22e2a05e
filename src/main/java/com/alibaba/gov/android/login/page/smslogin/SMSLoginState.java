/*
 * Holds the SMS page's texts, entered code and countdown window, and renders them as an
 * "smsValidateData" object for the page template. The template reads the keys text0 to text7,
 * countDownShow, currentTime and futureTime. smsCode is kept for the presenter and is not
 * rendered.
 */
package com.alibaba.gov.android.login.page.smslogin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.login.ILoginState;

public class SMSLoginState implements ILoginState {
    public String title0;
    public String titlePhoneNum;
    public String title2;
    public String title3;
    public String smsCode;
    public String getSmsBtnText;
    public boolean isCountDownVisible;
    /**
     * Both times start as System.currentTimeMillis() and are replaced by the countdown helper's
     * start and end times after each send.
     */
    public long countDownCurrentTime;
    public long countDownFutureTime;
    public String countDownExtraText;
    public String nextBtnText;

    public SMSLoginState(String title0, String titlePhoneNum, String title2, String title3, String smsCode, String getSmsBtnText
            , boolean isCountDownVisible, long countDownCurrentTime, long countDownFutureTime, String countDownExtraText, String nextBtnText) {
        this.title0 = title0;
        this.titlePhoneNum = titlePhoneNum;
        this.title2 = title2;
        this.title3 = title3;
        this.smsCode = smsCode;
        this.getSmsBtnText = getSmsBtnText;
        this.isCountDownVisible = isCountDownVisible;
        this.countDownCurrentTime = countDownCurrentTime;
        this.countDownFutureTime = countDownFutureTime;
        this.countDownExtraText = countDownExtraText;
        this.nextBtnText = nextBtnText;
    }


    @Override
    public JSON toJSParserJSON(){
        JSONObject jsonObject = new JSONObject();
        JSONObject data = new JSONObject();
        jsonObject.put("smsValidateData", data);
        data.put("text0", title0);
        data.put("text1", titlePhoneNum);
        // The keys cross over: title2 goes to "text3" and title3 to "text2", so the template's
        // text2 shows title3.
        data.put("text3", title2);
        data.put("text2", title3);
        data.put("text5", getSmsBtnText);
        data.put("countDownShow", isCountDownVisible);
        data.put("currentTime", countDownCurrentTime);
        data.put("futureTime", countDownFutureTime);
        data.put("text7", countDownExtraText);
        data.put("text6", nextBtnText);
        return jsonObject;
    }
}
