/*
 * Fetches keyword search results over HTTP with xUtils and turns them into FuWuChaoshiEntity
 * objects. The response holds a "classes" array whose entries each carry a "resource" array. These
 * resource objects are flattened into one JSONArray across all classes and then converted entry by
 * entry. The caller is notified asynchronously: requestSuccessed with the entities, or
 * requestFailed(null) for an empty result, bad JSON or a network error.
 */
package com.eldero.android.product.application.cxproject.fuwu.mvc;

import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 功能：服务超市搜索model层
 */

public class FuwuSearchModel {
    /**
     * Obtained from the application-wide xUtils database configuration when the model is
     * constructed.
     */
    private DbManager mDbManager = x.getDb(MyApplication.daoConfig);
    /**
     * Returns immediately. The callback fires later from xUtils' response handling, once per
     * completed request.
     */
    public void requestFuwuSearchList(String keyword, final FuwuSearchContract.RequestDataCallback callBack){
        // The request URL, keyword included, is built entirely by BaseRequestUrl. Nothing extra is
        // added to the params here.
        String url = BaseRequestUrl.getInstance().getFuWuSearchList(keyword);
        RequestParams params = new RequestParams(url);
          x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //成功数据
                JSONArray jsonArray = new JSONArray();
                // The JSONException path prints the stack trace and reports a failure, so the
                // view shows the no-data state when "classes" is missing or the body is not
                // JSON.
                try {
                    JSONObject jObject=new JSONObject(result);
                    // getJSONArray throws JSONException when "classes" is absent or not an array,
                    // which lands in the catch below.
                    JSONArray classesArray = jObject.getJSONArray("classes");
                    if (classesArray != null && classesArray.length() > 0) {
                        for (int i = 0; i < classesArray.length(); i++) {
                            JSONArray resourceArray = classesArray.getJSONObject(i).optJSONArray("resource");
                            for (int k = 0; k < resourceArray.length(); k++) {
                                JSONObject rLevelJson = resourceArray.getJSONObject(k);
                                // Empty objects are skipped, so they never become entities or take
                                // up an index.
                                if (rLevelJson != null && rLevelJson.length() > 0) {
                                    jsonArray.put(rLevelJson);
                                }
                            }
                        }
                        // Example: two classes with 3 and 2 resources give 5 flattened objects,
                        // converted to entities with ids "0" to "4". Zero objects overall is
                        // reported as a failure rather than an empty list.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            callBack.requestSuccessed(parserToFuwuEntityList(jsonArray));
                        } else {
                            callBack.requestFailed(null);
                        }

                    } else {
                        // An empty "classes" array also counts as failure, with a null message.
                        callBack.requestFailed(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.requestFailed(null);
                }
            }

            // Any transport or HTTP error is reported the same way as an empty result.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //返回失败
                callBack.requestFailed(null);
            }

            // A cancelled request calls neither callback method, so the view keeps whatever it was
            // showing.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Builds one entity per array element, in order, using the element's index as both id and
     * parid. On an exception partway through, the entities already built are still returned. Null
     * or empty input gives an empty list.
     */
    public List<FuWuChaoshiEntity> parserToFuwuEntityList(JSONArray json){
        List<FuWuChaoshiEntity> mList = new ArrayList<FuWuChaoshiEntity>();
        if(json!=null&&json.length()>0){
            try {
                JSONObject jsonObject;
                if (json != null && json.length() > 0) {
                    //服务超市列表
                    for (int i = 0; i < json.length(); i++) {
                        // Each element is serialised and parsed again into a fresh JSONObject
                        // before its fields are read.
                        jsonObject = new JSONObject(json.get(i).toString());
                        FuWuChaoshiEntity fuWuChaoshiEntity = new FuWuChaoshiEntity();
                        // 唯一
                        fuWuChaoshiEntity.setId("" + i);
                        String spec = jsonObject.optString("spec", "");
                        fuWuChaoshiEntity.setSpec(spec);
                        //显示名字
                        fuWuChaoshiEntity.setResourcename(jsonObject.optString("resourcename"));
                        fuWuChaoshiEntity.setInventtype(jsonObject.optString("inventtype"));
                        fuWuChaoshiEntity.setIshavesub(jsonObject.optString("ishavesub"));
                        fuWuChaoshiEntity.setCateimgurl(jsonObject.optString("cateimgurl"));
                        // Uses the position rather than the JSON "parid" value. Example: the third
                        // item gets id "2" and parid "2".
                        fuWuChaoshiEntity.setParid(i + "");
                        fuWuChaoshiEntity.setOfflinenum(jsonObject.optString("offlinenum"));
                        fuWuChaoshiEntity.setLightappurl(jsonObject.optString("lightappurl"));
                        fuWuChaoshiEntity.setResourcetype(jsonObject.optString("resourcetype"));
                        fuWuChaoshiEntity.setOrdertype(jsonObject.optString("ordertype"));
                        fuWuChaoshiEntity.setIssearch(jsonObject.optString("issearch"));
                        fuWuChaoshiEntity.setHudongtype(jsonObject.optString("hudongtype"));
                        fuWuChaoshiEntity.setIslogin(jsonObject.optString("islogin"));
                        fuWuChaoshiEntity.setBannerid(jsonObject.optString("bannerid"));
                        fuWuChaoshiEntity.setHudongurl(jsonObject.optString("hudongurl"));
                        fuWuChaoshiEntity.setIscomment(jsonObject.optString("iscomment"));
                        fuWuChaoshiEntity.setWeibotype(jsonObject.optString("weibotype"));
                        fuWuChaoshiEntity.setOrderid(jsonObject.optString("orderid"));
                        fuWuChaoshiEntity.setResourceid(jsonObject.optString("resourceid"));
                        fuWuChaoshiEntity.setCommontype(jsonObject.optString("commontype"));
                        fuWuChaoshiEntity.setInfonum(jsonObject.optString("infonum"));
                        fuWuChaoshiEntity.setClassid(jsonObject.optString("classid"));
                        mList.add(fuWuChaoshiEntity);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return mList;
    }
}
