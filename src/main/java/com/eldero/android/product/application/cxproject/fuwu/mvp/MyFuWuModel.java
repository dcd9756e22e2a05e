/*
 * Fetches a paged list of service entries for a login id over HTTP, turns the JSON reply into
 * FuWuChaoshiEntity objects and mirrors them into the local xUtils database. requestFuWuList posts
 * the request and, when the reply's result is "true", hands the "resource" array to
 * parserToChaoShiInfo. The parser clears the entity table, saves each parsed row and returns the
 * list to the callback. The DbManager opened in the constructor is shared by every parse, so each
 * non-empty reply replaces the rows an earlier one stored.
 */
package com.eldero.android.product.application.cxproject.fuwu.mvp;

import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.application.cxproject.fuwu.mvc.FuWuChaoshiEntity;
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

public class MyFuWuModel {

    private DbManager dbManager;

    public MyFuWuModel() {
        dbManager = x.getDb(MyApplication.daoConfig);
    }

    /**
     * Calls back at most once: requestSuccess with the parsed list, requestSuccess(null) for the
     * "暂无订阅" reply, or requestFail on a transport error. A "false" result with any other message,
     * any other result value, or unparsable JSON produces no callback at all.
     */
    public void requestFuWuList(String loginid, Integer pagenum, MyFuWuConstract.RequestFWInfoListCallBack callBack){
        String url = BaseRequestUrl.getInstance().getFuwuList(loginid,pagenum);
        RequestParams params = new RequestParams(url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String result1 = jsonObject.optString("result");
                    List<FuWuChaoshiEntity> lists;
                    if("true".equals(result1)){
                        JSONArray jsonArray = jsonObject.optJSONArray("resource");
                        // Parsing also rewrites the local table; a missing or empty "resource"
                        // array yields an empty list, not null.
                        lists = parserToChaoShiInfo(jsonArray);
                        callBack.requestSuccess(lists);
                    }else if("false".equals(result1)){
                        if("暂无订阅".equals(jsonObject.optString("message"))){
                            // null, not an empty list, marks the no-subscription case, so
                            // receivers must check for null.
                            callBack.requestSuccess(null);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callBack.requestFail("服务器出错，请稍后再试！");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Returns an empty list without touching the database when the array is null or empty.
     * Otherwise it first deletes every stored FuWuChaoshiEntity, then saves and collects one
     * entity per element. Any exception stops the loop and returns only the elements built so far,
     * which are also the only rows left in the table.
     */
    public List<FuWuChaoshiEntity> parserToChaoShiInfo(JSONArray jsonArrays){
        FuWuChaoshiEntity fuWuChaoshiEntity;
        List<FuWuChaoshiEntity> mList = new ArrayList<>();
        try {
            if(jsonArrays != null && jsonArrays.length() >0){
                dbManager.delete(FuWuChaoshiEntity.class);
                for(int i=0 ;i<jsonArrays.length(); i++){//历遍
                    JSONObject jsonObject2 = new JSONObject(jsonArrays.get(i).toString());///第一层
                    fuWuChaoshiEntity = new FuWuChaoshiEntity();
                    // id and parid both take the array index as a string, so three elements get
                    // "0", "1" and "2".
                    fuWuChaoshiEntity.setId(""+i);
                    // optString gives an empty string for a missing key, so absent fields never
                    // become null.
                    fuWuChaoshiEntity.setResourcename(jsonObject2.optString("resourcename"));
                    fuWuChaoshiEntity.setInventtype(jsonObject2.optString("inventtype"));
                    fuWuChaoshiEntity.setIshavesub(jsonObject2.optString("ishavesub"));
                    fuWuChaoshiEntity.setCateimgurl(jsonObject2.optString("cateimgurl"));
                    fuWuChaoshiEntity.setParid(""+i);
                    fuWuChaoshiEntity.setOfflinenum(jsonObject2.optString("offlinenum"));
                    fuWuChaoshiEntity.setLightappurl(jsonObject2.optString("lightappurl"));
                    fuWuChaoshiEntity.setResourcetype(jsonObject2.optString("resourcetype"));
                    fuWuChaoshiEntity.setOrdertype(jsonObject2.optString("ordertype"));
                    fuWuChaoshiEntity.setIssearch(jsonObject2.optString("issearch"));
                    fuWuChaoshiEntity.setHudongtype(jsonObject2.optString("hudongtype"));
                    fuWuChaoshiEntity.setIslogin(jsonObject2.optString("islogin"));
                    fuWuChaoshiEntity.setBannerid(jsonObject2.optString("bannerid"));
                    fuWuChaoshiEntity.setHudongurl(jsonObject2.optString("hudongurl"));
                    fuWuChaoshiEntity.setIscomment(jsonObject2.optString("iscomment"));
                    fuWuChaoshiEntity.setWeibotype(jsonObject2.optString("weibotype"));
                    fuWuChaoshiEntity.setOrderid(jsonObject2.optString("orderid"));
                    fuWuChaoshiEntity.setResourceid(jsonObject2.optString("resourceid"));
                    fuWuChaoshiEntity.setCommontype(jsonObject2.optString("commontype"));
                    fuWuChaoshiEntity.setInfonum(jsonObject2.optString("infonum"));
                    fuWuChaoshiEntity.setClassid(jsonObject2.optString("classid"));
                    dbManager.saveOrUpdate(fuWuChaoshiEntity);
                    mList.add(fuWuChaoshiEntity);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mList;
    }

}
