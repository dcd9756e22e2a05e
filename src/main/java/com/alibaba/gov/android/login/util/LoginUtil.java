/*
 * Static helpers for the login screens. They read DinamicX event values and load JSON from app
 * assets. They check identity number and phone number formats and show or hide the text of a
 * password field. They also read the current user's token and type from the user manager service,
 * mask numbers for display, and log out. The only state kept is a tag set on the password field
 * the first time it is found by its hint, so later calls can find it directly by that tag.
 */
package com.alibaba.gov.android.login.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.expression.event.DXCheckBoxEvent;
import com.taobao.android.dinamicx.expression.event.DXEvent;
import com.taobao.android.dinamicx.expression.event.DXTextInputEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginUtil {
    /**
     * Tag set on the password EditText once it is found, so later lookups use findViewWithTag
     * instead of walking the view tree.
     */
    private static final String TAG_PASSWORD_VIEW = "tag_password_view";

    /**
     * Events that are not text input events give an empty string.
     */
    public static String getText(DXEvent event) {
        if (event instanceof DXTextInputEvent) {
            return ((DXTextInputEvent) event).getText().toString();
        } else {
            return "";
        }
    }

    /**
     * Events that are not checkbox events count as checked.
     */
    public static boolean getChecked(DXEvent event) {
        if (event instanceof DXCheckBoxEvent) {
            return ((DXCheckBoxEvent) event).isChecked();
        } else {
            return true;
        }
    }

    /**
     * Returns the text of the whole asset file, or an empty string if the file cannot be opened.
     */
    public static String readAssertResource(Context context, String strAssertFileName) {
        AssetManager assetManager = context.getAssets();
        String strResponse = "";
        try {
            InputStream ims = assetManager.open(strAssertFileName);
            strResponse = getStringFromInputStream(ims);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strResponse;
    }

    /**
     * Lines are joined with no separator, so line breaks are dropped, e.g. "a\nb" becomes "ab"; a
     * read error stops reading and returns the text read so far.
     */
    private static String getStringFromInputStream(InputStream a_is) {
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            br = new BufferedReader(new InputStreamReader(a_is));
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

        } catch (IOException e) {

        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
        return sb.toString();
    }

    /*身份证验证*/
    public static boolean isIDNumber(String idNumber) {
        // Null or empty input fails before the regex is tried.
        if (idNumber == null || "".equals(idNumber)) {
            return false;
        }
        //定义判别用户身份证号的正则表达式（15位或者18位，最后一位可以为字母）
        String regularExpression = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|" +
                "(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
        //假设18位身份证号码:41000119910101123X  410001 19910101 123X
        //^开头
        //[1-9] 第一位1-9中的一个      4
        //\\d{5} 五位数字           10001（前六位省市县地区）
        //(18|19|20)                19（现阶段可能取值范围18xx-20xx年）
        //\\d{2}                    91（年份）
        //((0[1-9])|(10|11|12))     01（月份）
        //(([0-2][1-9])|10|20|30|31)01（日期）
        //\\d{3} 三位数字            123（第十七位奇数代表男，偶数代表女）
        //[0-9Xx] 0123456789Xx其中的一个 X（第十八位为校验值）
        //$结尾

        //假设15位身份证号码:410001910101123  410001 910101 123
        //^开头
        //[1-9] 第一位1-9中的一个      4
        //\\d{5} 五位数字           10001（前六位省市县地区）
        //\\d{2}                    91（年份）
        //((0[1-9])|(10|11|12))     01（月份）
        //(([0-2][1-9])|10|20|30|31)01（日期）
        //\\d{3} 三位数字            123（第十五位奇数代表男，偶数代表女），15位身份证不含X
        //$结尾
        //Pattern类:正则表达式的编译表示形式、Matcher类使用Pattern实例，String类的matches()和split()
        boolean matches = idNumber.matches(regularExpression);
        //判断第18位校验值
        if (matches) {

            // Only 18-character numbers get the checksum test; 15-character numbers pass on the
            // regex alone.
            if (idNumber.length() == 18) {
                try {
                    char[] charArray = idNumber.toCharArray();
                    //前十七位加权因子
                    int[] idCardWi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
                    //这是除以11后，可能产生的11位余数对应的验证码
                    String[] idCardY = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
                    int sum = 0;
                    // Weighted sum of the first 17 characters, which the regex has already limited
                    // to digits.
                    for (int i = 0; i < idCardWi.length; i++) {
                        int current = Integer.parseInt(String.valueOf(charArray[i]));
                        int count = current * idCardWi[i];
                        sum += count;
                    }
                    char idCardLast = charArray[17];
                    // The sum mod 11 indexes the check-character table, e.g. a remainder of 2
                    // needs a last character of X or x, since both sides are upper-cased before
                    // comparing.
                    int idCardMod = sum % 11;
                    if (idCardY[idCardMod].toUpperCase().equals(String.valueOf(idCardLast).toUpperCase())) {
                        return true;
                    } else {
                        return false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }

            }
        }
        return matches;
    }

    /*判断手机号合法性*/
    public static boolean isPhoneNumber(String phone) {
        // Accepts exactly 11 digits that start with 1; no other prefix is checked.
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        //正则表达式
        String regex = "^(1)\\d{10}$";
        //编译正则表达式
        Pattern p = Pattern.compile(regex);
        //匹配字符串
        Matcher m = p.matcher(phone);
        //匹配
        return m.matches();
    }

    /**
     * 隐藏密码
     */
    public static void hidePassWord(View root) {
        // ORs the password variation bit into the field's input type so the text is masked; any
        // failure, including no field being found, is only logged.
        try {
            EditText pwv = getPasswordView(root);
            int iPassWordVisibility = pwv.getInputType() | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            pwv.setInputType(iPassWordVisibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示密码
     */
    public static void showPassWord(View root) {
        try {
            EditText pwv = getPasswordView(root);
            // Clears only the password variation bit so the text shows; all other input type bits
            // are kept.
            int iPassWordVisibility = pwv.getInputType() & ~InputType.TYPE_TEXT_VARIATION_PASSWORD;
            pwv.setInputType(iPassWordVisibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the tag first; on a miss it searches the tree by hint, and that search also sets the
     * tag.
     */
    private static EditText getPasswordView(View root) {
        EditText pwv = (EditText) root.findViewWithTag(TAG_PASSWORD_VIEW);
        if (pwv != null) return pwv;
        pwv = findPWV(root);
        return pwv;
    }

    /**
     * Depth-first search: a child group is searched before the child itself is checked, and the
     * first EditText whose hint contains the word for password is tagged and returned.
     */
    private static EditText findPWV(View root) {
        if (root instanceof ViewGroup) {
            ViewGroup ViewGroup = (ViewGroup) root;
            for (int i = 0; i < ViewGroup.getChildCount(); i++) {
                View childView = ViewGroup.getChildAt(i);
                if (childView instanceof ViewGroup) {
                    EditText pwv = findPWV(childView);
                    if (pwv != null) return pwv;
                }
                if (childView instanceof EditText) {
                    EditText pwv = (EditText) childView;
                    CharSequence hint = pwv.getHint();
                    if (hint.toString().contains("密码")) {
                        pwv.setTag(TAG_PASSWORD_VIEW);
                        return pwv;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads the asset at the given path and parses its text as a JSON object.
     */
    public static JSONObject createJsonModel(Activity activity, String url) {
        String network = LoginUtil.readAssertResource(activity, url);
        return JSON.parseObject(network);
    }

    public static String getToken() {
        IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        // Returns an empty string when the service is missing or the token is empty.
        if (userManagerService != null && !TextUtils.isEmpty(userManagerService.getUserInfo().getToken())) {
            return userManagerService.getUserInfo().getToken();
        }
        return "";
    }

    /**
     * 获取用户类型
     */
    public static String getUserType() {
        String userType = "person";
        IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (userManagerService != null) {
            // Types 1 and 4 map to person, 2 to legal, and any other value to an empty string;
            // without the service the result stays person.
            int type = userManagerService.getUserInfo().getUserType();
            switch (type) {
                case 1: {
                    userType = "person";
                    break;
                }
                case 2: {
                    userType = "legal";
                    break;
                }
                case 4: {
                    userType = "person";
                    break;
                }
                default: {
                    userType = "";
                    break;
                }
            }
            return userType;
        }
        return userType;
    }

    /**
     * 对手机号脱敏
     */
    public static String maskPhoneNum(String phoneNum) {
        if (phoneNum != null && phoneNum.length() == 11) {
            // Keeps the first 3 and last 4 characters of an 11-character value, e.g. 12345678901
            // becomes 123****8901; other lengths and null are returned as they are.
            return phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, 11);
        }
        return phoneNum;
    }

    /**
     * 证件号脱敏
     */
    public static String maskIdendityId(String identityId) {
        if (identityId != null && identityId.length() > 14) {
            // Values longer than 14 characters keep their first and last four characters around a
            // fixed masked middle, e.g. "1234 *** *** 5678"; shorter values and null are returned
            // as they are.
            return identityId.substring(0, 4)
                    + " *** *** "
                    + identityId.substring(identityId.length() - 4, identityId.length());
        }
        return identityId;
    }

    /**
     * Once the server confirms logout, a local logout broadcast is sent and then the stored user
     * info is cleared; on failure a toast is shown and the user info stays.
     */
    public static void logout() {
        LoginByFaceHelper.logout(new LoginByFaceHelper.CallBack() {
            @Override
            public void onSuccessed(JSONObject result) {
                Intent intent = new Intent("com.alibaba.gov.sdk.logout.broadcast");
                LocalBroadcastManager.getInstance(ApplicationAgent.getApplication()).sendBroadcast(intent);
                IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
                if (userManagerService != null) {
                    userManagerService.clearUserInfo();
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("登出失败");
            }
        });
    }
}
