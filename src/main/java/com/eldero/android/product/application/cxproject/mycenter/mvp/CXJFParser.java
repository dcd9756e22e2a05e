/*
 * Parses a points-detail JSON reply into a list of JiFenEntity, reading score, type, state,
 * today's gain and submit date from each "detailList" element.
 */
package com.eldero.android.product.application.cxproject.mycenter.mvp;

import com.eldero.android.product.application.cxproject.mycenter.base.JiFenEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CXJFParser {
    public List<JiFenEntity> parseCol(String result,String id) {
        List<JiFenEntity> JiFenList = null;
        // Returns null for a null, empty or "{}" input, but an empty list when "detailList" is
        // missing or the text is not a JSON object. Callers must therefore tell null apart from an
        // empty result.
        if(result != null && !"".equals(result) && !"{}".equals(result)) {
            JiFenList = new ArrayList<JiFenEntity>();
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.optJSONArray("detailList");
                if(jsonArray != null) {
                    for( int i = 0 ; i < jsonArray.length() ; i++ ) {
                        JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                        JiFenEntity jiFenEntity = new JiFenEntity();
                        jiFenEntity.setScore(jsonObject2.optString("score",""));
                        jiFenEntity.setScoreType(jsonObject2.optString("scoreType",""));
                        jiFenEntity.setState(jsonObject2.optString("state",""));
                        jiFenEntity.setTodayGet(jsonObject2.optString("todayGet",""));
                        jiFenEntity.setSubmittime(jsonObject2.optString("submitDate",""));
                        JiFenList.add(jiFenEntity);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return JiFenList;
    }
}
