/*
 * Parses the face-recognition item list from the module configuration on first use and caches it
 * in a static field for all later callers.
 */
package com.alibaba.gov.android.face.common.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.face.common.data.FaceRecognitionItem;

import java.util.ArrayList;
import java.util.List;

public class FaceRecognitionUtil {

    /**
     * Lazily filled cache shared by the dialog and the factory helper; it is never rebuilt, so
     * config read later does not change it.
     */
    private static List<FaceRecognitionItem> sFaceRecognitionList;

    public static List<FaceRecognitionItem> getFaceRecognitionItems() {
        if (sFaceRecognitionList == null) {
            // Assigned before parsing, so if parsing throws part-way the partly filled list stays
            // cached and later calls return it without retrying.
            sFaceRecognitionList = new ArrayList<>();
            // Expects a JSON object holding a faceRecognitionItems array whose entries carry desc,
            // type and implClass; a missing key leaves that item field null.
            JSONObject jsonObject = JSONObject.parseObject(AppConfig.getString("faceRecognition", "module_config"));
            JSONArray value = jsonObject.getJSONArray("faceRecognitionItems");
            for (int i = 0; i < value.size(); i++) {
                JSONObject facePayItem = (JSONObject) value.get(i);
                FaceRecognitionItem item = new FaceRecognitionItem();
                item.setDesc(facePayItem.getString("desc"));
                item.setType(facePayItem.getString("type"));
                item.setImplClass(facePayItem.getString("implClass"));
                sFaceRecognitionList.add(item);
            }
        }
        return sFaceRecognitionList;
    }
}
