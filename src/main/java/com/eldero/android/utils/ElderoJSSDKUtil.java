/*
 * Static helpers that store, clear and read the signed-in user's data under the user_info
 * preferences name, plus conversions from a stream to a string and from a comma-separated string
 * to a JSONArray.
 */
package com.eldero.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenghj.android.utilslibrary.SPUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class ElderoJSSDKUtil {

    public static void TransmittingUserInfo(String userinfo,int type){
            SPUtils.init("user_info").putString("userinfo", userinfo);
            SPUtils.init("user_info").putInt("type", type);
    }

    public static void LoginOut(){
        SPUtils.init("user_info").remove("userinfo");
        SPUtils.init("user_info").remove("type");
    }

    /**
     * Returns an empty string when nothing is stored, when the stored JSON has no username or a
     * null one, or when parsing fails.
     */
    public static String getLoginName(Context context){
        SharedPreferences sp = context.getSharedPreferences("user_info",Context.MODE_PRIVATE);
        String userinfostring = sp.getString("userinfo","");
        String username = "";
        if(!TextUtils.isEmpty(userinfostring)){
            try {
                JSONObject jsonObject = new JSONObject(userinfostring);
                if(!jsonObject.isNull("username")){
                    username = jsonObject.getString("username");
                }
            }catch (Exception e){
              e.printStackTrace();
              username = "";
            }
        }
        return username;
    }
    /**
     * Reads to end of stream in 1 KB chunks and decodes with the platform default charset; any
     * exception gives null, and the streams are closed only on success.
     */
    public static String streamToString(InputStream is) {
        String ret = null;
        int len = 0;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer,0 ,len );
            }
            baos.close();
            is.close();

            byte[] byteArray = baos.toByteArray();
            ret = new String(byteArray);
        }catch (Exception e){

        }
        return ret;
    }

    /**
     * Splits on commas without parsing JSON, so "a.jpg,b.jpg" gives ["a.jpg","b.jpg"]; an empty
     * string gives one empty element, trailing empty pieces are dropped, and null throws.
     */
    public static JSONArray jsontojsonarray(String jsonback){
        String[] picarray = jsonback.split(",");
        JSONArray jsonArray = new JSONArray();
        for (String p:picarray) {
            jsonArray.put(p);
        }
        return jsonArray;
    }
}
