package cn.galtatix.verification.lib_identify.authcode;

import android.app.Activity;

import cn.galtatix.verification.lib_identify.third.Result;
import cn.ctid.verification.AuthCodeRequest;

import com.tfd.sdk.LF8bOvWP4;

/**
 * Thin Java face over native code; every call below is carried out by the library loaded in the
 * static block.
 */
public class Service2AuthCode {

    static {
        // The library must be loaded and registered before any native method here is called, so
        // this runs on first use of the class.
        System.loadLibrary("jade2_LF8bOvWP4"); LF8bOvWP4.interfaceV(0);
    }

    /** 生成认证二维码数据
     * @param context 上下文
     * @param key     请求单序列号
     * @param request 请求
     * @return        结果对象包含二维码数据
     */
    public static native Result<byte[]> getAuthCodeData(Activity context,String key, AuthCodeRequest request);

    /** 识别二维码数据
     * @param context   上下文
     * @param key       请求单序列号
     * @param qrData    二维码数据
     * @return          结果对象 包含身份认证码信息
     */
    public static native Result<byte[]> onAuth(Activity context,String key, byte[] qrData);

    /** 生成身份认证码信息数据
     * @param context       上下文
     * @param key           请求单序列号
     * @return              结果对象
     */
    public static native Result<String> onOpen(Activity context,String key);

    /**
     * 生成认证二维码数据
     * @param context   上下文
     * @param key       请求单序列号
     * @param request   请求
     * @param type      认证场景
     * @return          返回二维码所需的数据
     */
    public static native Result<byte[]> getAuthCodeData(Activity context,String key, AuthCodeRequest request, int type);
}
