/*
 * Holds recognition helpers: a lazily parsed, process-wide list of configured recognition items,
 * timestamp formatting, request signing and a permission-failure callback. The item list is parsed
 * on first use and every later call returns the same list object.
 */
package com.alibaba.gov.android.facerecognition.util;

import android.util.Base64;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.facerecognition.data.EPFaceRecognitionItem;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class EPFaceRecognitionUtil {
    private static List<EPFaceRecognitionItem> sFaceRecognitionList;

    public static List<EPFaceRecognitionItem> getFaceRecognitionItems() {
        // Parsing happens only once, so configuration changes made later are not picked up until
        // the process restarts.
        if (sFaceRecognitionList == null) {
            sFaceRecognitionList = new ArrayList<>();
            String content = AppConfig.getString("faceRecognition","module_config");
            JSONObject jsonObject = JSONObject.parseObject(content);
            JSONArray jsonArray = jsonObject.getJSONArray("faceRecognitionList");

            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject dataJson = (JSONObject) jsonArray.get(i);
                EPFaceRecognitionItem item = new EPFaceRecognitionItem();
                // Fields missing from an entry are stored as null.
                item.setDesc(dataJson.getString("desc"));
                item.setType(dataJson.getString("type"));
                item.setImplClass(dataJson.getString("implClass"));
                sFaceRecognitionList.add(item);
            }
        }
        return sFaceRecognitionList;
    }

    /**
     * 转日期
     */
    public static String timeStampToDateString(long timestamp){
        Date d = new Date(timestamp);
        // Month names and hours follow the device's default locale and time zone, so the same
        // timestamp can format differently on different devices.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
        return sdf.format(d);
    }

    /**
     * For example, content "c", date "d" and path "/p" give the signed text "POST\nd\nc\n/p\n".
     * The field order and the trailing newline have to match whatever the server signs.
     */
    public static String createSign(String content, String date, String sourcePath) {

        String signStr = "post".toUpperCase() + "\n" + date + "\n" + content + "\n" + sourcePath + "\n";

        return hmacSha256Base64(signStr);
    }

    /**
     * Returns the HMAC-SHA256 of the UTF-8 text as Base64. The 32-byte digest becomes a
     * 44-character string, and NO_WRAP keeps line breaks out of it so it fits in a header. Any
     * failure returns "".
     */
    private static String hmacSha256Base64(String data) {
        try {
            String secretKey = "YOUR_HMAC_SECRET_KEY";
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
            mac.init(secretKeySpec);
            byte[] digest = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP );
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Tells the caller that a refused permission ended the recognition, as a "-1" failure.
     */
    public static void notifyPermissionDenied(String permission, IEPFaceRecognitionCallback callback) {
        Map<String, String> resultMap = new HashMap<String, String>();
        // For example, "android.permission.CAMERA" gives the message "android.permission.CAMERA
        // permission denied".
        resultMap.put("failMessage", permission + " permission denied");
        resultMap.put("failCode", "-1");
        resultMap.put("resultCode", "-1");
        callback.onFail(resultMap);
    }
}
