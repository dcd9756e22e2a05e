package com.alibaba.gov.android.facerecognition.service.sms;

import com.alibaba.fastjson.JSONObject;

/**
 *@description 短信校验，需要宿主自行实现，验证码发送，验证码校验
 */
public interface ISmsSendHandler {

    /**
     * 验证码发送完成，获取脱敏后的手机号展示
     *
     * @param bizExt             biz扩展参数，用于透传
     * @param displayMaskCallback 手机号脱敏
     */
    void displaySms(JSONObject bizExt, DisplayMaskCallback displayMaskCallback);

    /**
     * 发送短信
     *
     * @param bizExt         biz扩展参数，用于透传
     * @param smsSendCallback 短信发送结果
     */
    void sendSms(JSONObject bizExt, SmsCallback smsSendCallback);


    /**
     * 短信校验
     *
     * @param bizExt         biz扩展字段，用于ap透传
     * @param smsSendCallback 短信校验结果回调
     */
    void verifySms(JSONObject bizExt, SmsCallback smsSendCallback);

    /**
     * The code argument is passed through alongside result and message; the interface places no
     * rule on its values.
     */
    interface SmsCallback{
        /**
         * @param result  true成功，false失败
         * @param message 回调消息
         */
        void onResult(boolean result, String code, String message);
    }

    /**
     * Called once masking is done, with the phone number already masked for display.
     */
    interface DisplayMaskCallback{
        /**
         * @param displayMaskPhone 脱敏后的手机号
         */
        void onResult(String displayMaskPhone);
    }

}
