/*
 * Provides the scan service singleton, which starts a capture activity chosen by remote config and
 * checks the hosts of scanned URLs against white and black lists. The white map is filled from a
 * bundled JSON asset, and each white lookup then merges in hosts from remote config. The black map
 * comes only from remote config and is loaded on the first lookup that finds it empty. Both maps
 * store hosts as keys, and only key presence is read.
 */
package com.alibaba.gov.android.scan.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.scan.IScanCodeListener;
import com.alibaba.gov.android.api.scan.IScanCodeService;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.scan.helper.ZWScanCodeHelper;
import com.alibaba.gov.android.scan.hw.ScanCodeCaptureActivity;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.scanlib.google.zxing.client.android.CaptureActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class ZWScanCode implements IScanCodeService {

    // Keyed by URL host
    private Map<String, Boolean> blackUrlMap = new HashMap<>();
    private Map<String, Boolean> whiteUrlMap = new HashMap<>();

    /**
     * The holder defers creating the instance until getInstance first runs, and JVM class
     * initialization makes that creation happen once.
     */
    private static class ZWScanCodeHolder {
        private static final ZWScanCode sInstance = new ZWScanCode();
    }

    private ZWScanCode() {
        blackUrlMap.clear();
        whiteUrlMap.clear();
    }

    public static ZWScanCode getInstance() {
        return ZWScanCodeHolder.sInstance;
    }

    @Override
    public void start(Context context, IScanCodeListener scanCodeListener) {

        // The listener is stored even when no config service is found, in which case no capture
        // activity starts.
        ZWScanCodeHelper.setScanCodeListener(scanCodeListener);

        IConfigService configService = (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
        if (null != configService) {
            String source = configService.getConfig("scancode_source");
            Intent intent;
            // Any non-empty source other than hw in any letter case, e.g. zxing, picks
            // CaptureActivity. Null, empty or HW picks ScanCodeCaptureActivity.
            if (null != source && !TextUtils.isEmpty(source) && !"hw".equalsIgnoreCase(source)) {
                intent = new Intent(context, CaptureActivity.class);
            } else {
                intent = new Intent(context, ScanCodeCaptureActivity.class);
            }
            context.startActivity(intent);
        }
    }


    /**
     * Replaces the white map with hosts from the bundled asset. If the asset is missing or cannot
     * be parsed, the map is left empty.
     */
    public void loadLocalWhiteUrls() {
        whiteUrlMap.clear();
        JSONArray array = loadAssertJsonFile("white_urls_config.json");
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                String host = array.getString(i);
                whiteUrlMap.put(host, true);
            }
        }

    }

    /**
     * Runs on every white-list lookup, so hosts added to remote config take effect without a
     * restart. It only adds entries, so hosts removed remotely stay until loadLocalWhiteUrls
     * reloads the map.
     */
    private void mergeWhiteUrls() {

        IConfigService configService = (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
        if (null != configService) {
            String urls = configService.getConfig("scan_verify_white_urls");
            if (!TextUtils.isEmpty(urls)) {

                JSONArray array = JSONObject.parseArray(urls);
                if (array != null && array.size() > 0) {
                    for (int i = 0; i < array.size(); i++) {
                        String host = array.getString(i);
                        whiteUrlMap.put(host, true);
                    }
                }
            }
        }

    }

    private void loadBlackUrls() {

        // After a non-empty load, later calls return here. An empty or absent config is read again
        // on every lookup.
        if (!blackUrlMap.isEmpty()) {
            return;
        }

        IConfigService configService = (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
        if (null != configService) {
            String urls = configService.getConfig("scan_verify_black_urls");
            if (!TextUtils.isEmpty(urls)) {
                JSONArray array = JSONObject.parseArray(urls);
                {
                    for (int i = 0; i < array.size(); i++) {
                        String host = array.getString(i);
                        blackUrlMap.put(host, true);
                    }
                }
            }
        }

    }

    /**
     * Joins the asset's lines without separators and parses the result as a JSON array. An empty
     * file gives null, and any read or parse error is logged and also gives null.
     */
    private static JSONArray loadAssertJsonFile(final String name) {
        StringBuilder builder = new StringBuilder();
        JSONArray array = null;
        try {
            final InputStream is = ApplicationAgent.getApplication().getAssets().open(name);
            final BufferedReader in = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while ((line = in.readLine()) != null) {
                builder.append(line);
            }
            final String json = builder.toString();
            if (!TextUtils.isEmpty(json)) {
                array = JSONObject.parseArray(json);
            }
            return array;
        } catch (final Exception e) {
            Log.e("DataManager", e.getMessage());
        }
        return array;
    }

    public boolean containsWhiteUrl(String url) {
        mergeWhiteUrls();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }
        return whiteUrlMap.containsKey(uri.getHost());
    }

    public boolean containsBlackUrl(String url) {

        loadBlackUrls();
        // Skips URL parsing when nothing is black-listed.
        if (blackUrlMap.isEmpty()) {
            return false;
        }

        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }

        return blackUrlMap.containsKey(uri.getHost());
    }
}
