/*
 * Builds a signed GET request asking the portal whether a service may be handled in this channel.
 * The query carries the channel code, service id and service type. The headers carry the device
 * id, a millisecond timestamp and a signature over those same values plus a fixed salt. The server
 * can check the signature only if the header values match the ones that were signed.
 */
package com.alibaba.jupiter.extension.provider.preinterceptor;

import android.util.Base64;
import android.util.Log;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.DeviceUuidFactory;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReceiptAppPreInterceptorApi extends ZWBaseApi<String> {

    private final static String SALT = "YOUR_SIGN_SALT";

    private String channelId;
    private String type;
    private String contentId;

    public ReceiptAppPreInterceptorApi(String channelId, String type, String contentId) {
        this.channelId = channelId;
        this.type = type;
        this.contentId = contentId;
    }

    @Override
    public ZWRequest request() {
        String host = AppConfig.getString("baseHost");
        String channelId = this.channelId;
        String url = host + "/portal/homology/check?channelCode="+channelId+"&serviceId="+contentId+"&serviceType="+type;
        String deviceId = DeviceUuidFactory.getUuid(ApplicationAgent.getApplication());
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The signature and the headers use one shared timestamp and deviceId. Computing them
        // separately would let the signed values differ from the sent ones.
        String sign = genSign(timestamp, deviceId, contentId, type, channelId);

        HashMap<String, String> header = new HashMap<>();
        header.put("HM-DEVICE-ID", deviceId);
        header.put("HM-TIMESTAMP", timestamp);
        header.put("HM-SIGNATURE", sign);

        return new ZWRequest.Builder(url).header(header).get()
                .build();
    }

    /**
     * Joins key=value pairs in a fixed order with "&", for example
     * "timestamp=1&deviceId=d&serviceId=s&serviceType=t&channelCode=c&salt=…". It hashes the UTF-8
     * bytes with MD5, Base64-encodes the 16-byte digest without line breaks and upper-cases the
     * result. Any failure returns an empty signature instead of throwing.
     */
    private String genSign(String timestamp, String deviceId, String serviceId, String serviceType, String channelCode) {
        try {
            List<String> arr = new ArrayList<>();
            arr.add("timestamp="+timestamp);
            arr.add("deviceId="+deviceId);
            arr.add("serviceId="+serviceId);
            arr.add("serviceType="+serviceType);
            arr.add("channelCode="+channelCode);
            arr.add("salt="+SALT);

            String str = String.join("&", arr);
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] array = messageDigest.digest(str.getBytes("UTF-8"));
            return Base64.encodeToString(array, Base64.NO_WRAP).toUpperCase();
        } catch (Throwable throwable) {
            Log.e("ReceiptAppPreInterceptorApi", throwable.getMessage());
            return "";
        }
    }
}
