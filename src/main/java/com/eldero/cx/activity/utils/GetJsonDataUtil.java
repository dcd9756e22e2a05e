/*
 * Reads a text file from the app's assets into one String, usually JSON data.
 */
package com.eldero.cx.activity.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        ///获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            //通过管理器打开文件并读取
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // readLine strips line terminators and none are added back, so lines are joined
            // directly. If an IOException occurs, the text read so far is returned, which is ""
            // when open itself fails.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
