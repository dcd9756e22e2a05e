/*
 * Loads subscribed columns from two sources. One is an HTTP POST to a per-login URL, whose JSON
 * body parseDYCols turns into ResourceEntity objects. The other is the local xUtils database,
 * filtered by channel and visibility. Results go back through the callback interfaces from the
 * contract, which the caller supplies. The database handle is opened once in the constructor from
 * the application's daoConfig and used by the local query.
 */
package com.eldero.android.product.application.cxproject.mydingyue.mvp;

import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * description ：我的订阅
 */

public class MyDingYueModel {

    private DbManager dbManager;

    public MyDingYueModel(){
        dbManager = x.getDb(MyApplication.daoConfig);
    }

    /**
     * 获取我的服务订阅
     * @param loginid
     * @param callBack
     */
    public void getMyHaveDYColumnList(String loginid,final MyDingYueConstract.RequesetOnDataCallBack callBack){
        // The login id is put into the URL, and the request is a POST with no other parameters.
        String url = BaseRequestUrl.getInstance().getMyHaveDingYueUrl(loginid);
        RequestParams params = new RequestParams(url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                // Parsing with id "1" and isAllcol true gives every entity channelid "1" and marks
                // the first SHOWCOLUMNNUM entries isShow "1". These are the same values
                // getLocalDingYueList filters on. The list passed on may be null.
                List<ColumnEntity.ResourceEntity> list =parseDYCols(result,"1",true);
                callBack.requestMyDingYueSuccess(list);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Every transport or server error maps to this one fixed message. Cancellation and
                // completion report nothing, so a cancelled request never reaches the callback.
                callBack.requsetMyDingYueFail("服务器错误，请求失败!");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public void getLocalDingYueList(final MyDingYueConstract.GetOnDataCallBack callBack){
        List<ColumnEntity.ResourceEntity> newList = new ArrayList<>();
        // The query keeps rows with channelid "1" and isShow "1", the shown subset of the shared
        // column table.
        try {
            //获取本地数据库 加载更新页面
            List<ColumnEntity.ResourceEntity> fwList = dbManager.selector(ColumnEntity.ResourceEntity.class)
                    .where("channelid","=","1").and("isShow","=","1").findAll();
            // A null or empty result is reported as a failure with the no-content message, not as
            // success with an empty list.
            if(fwList!=null&&fwList.size()>0){
                callBack.getMyDingYueSuccess(fwList);
            }else{
                callBack.getMyDingYueFail("暂无订阅内容！");
            }
        } catch (DbException e) {
            // A database error gets a different message from the empty case.
            e.printStackTrace();
            callBack.getMyDingYueFail("获取订阅失败！");
        }
    }

    /**
     * 我的订阅解析
     * @param result
     * @param id
     * @param isAllcol 是否添加到公共表中
     * @return
     */
    public List<ColumnEntity.ResourceEntity> parseDYCols(String result,String id,boolean isAllcol) {
        ColumnEntity columnEntity = new ColumnEntity();
        List<ColumnEntity.ResourceEntity> resourceList = new ArrayList<>();
        // A null or empty result, or "{}", returns null rather than an empty list, so callers must
        // handle null.
        if (result != null &&!"".equals(result)&&!"{}".equals(result)) {
            try {
                // The top-level object must hold a "resource" array; without one the method
                // returns null.
                JSONArray jsonArray = new JSONObject(result).optJSONArray("resource");
                if (jsonArray == null) {
                    resourceList = null;
                }else{
                    // Each array element becomes one entity. A missing string field defaults to
                    // "", orderid to 0, iscomment to 1, issearch to 0, and isshowtopview and
                    // showtype to "0". A non-object element yields a null jsonObject2, and the
                    // exception that follows lands in the catch below.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                        ColumnEntity.ResourceEntity entity = new ColumnEntity.ResourceEntity();
                        entity.setResourceId(jsonObject2.optString("resourceid", ""));
                        entity.setInventtype(jsonObject2.optString("inventtype", ""));
                        entity.setResourceName(jsonObject2.optString("resourcename", ""));
                        entity.setCommonType(jsonObject2.optString("commontype", ""));
                        entity.setHudongType(jsonObject2.optString("hudongtype", ""));
                        entity.setParid(jsonObject2.optString("parid", ""));
                        // The id is stored as channelid for the shared table, or otherwise as
                        // cateid.
                        if(isAllcol){
                            entity.setChannelid(id);
                        }else{
                            entity.setCateid(id);
                        }
                        entity.setHudongUrl(jsonObject2.optString("hudongurl", ""));
                        entity.setSpec(jsonObject2.optString("spec", ""));
                        entity.setLightapptype(jsonObject2.optString("lightapptype", ""));
                        entity.setLightappurl(jsonObject2.optString("lightappurl", ""));
                        entity.setResourceType(jsonObject2.optString("resourcetype", ""));
                        entity.setCateimgUrl(jsonObject2.optString("cateimgurl", ""));
                        entity.setIslogin(jsonObject2.optString("islogin", ""));
                        entity.setBannerid(jsonObject2.optString("bannerid", ""));
                        entity.setOrderid(jsonObject2.optInt("orderid", 0));
                        entity.setWeibotype(jsonObject2.optString("weibotype", ""));
                        entity.setIscomment(jsonObject2.optInt("iscomment", 1));
                        entity.setIssearch(jsonObject2.optInt("issearch", 0));
                        entity.setTime(jsonObject2.optString("time", ""));
                        entity.setIsshowtopview(jsonObject2.optString("isshowtopview", "0"));
                        entity.setShowtype(jsonObject2.optString("showtype","0"));
                        // Only the first SHOWCOLUMNNUM entries are marked shown, and only when
                        // isAllcol is true. For example, with a limit of 4 and 6 entries, indices
                        // 0–3 get "1" and indices 4–5 get "0".
                        if(isAllcol &&i < BaseConfig.SHOWCOLUMNNUM){
                            entity.setIsShow("1");//默认应用为展示在我的服务
                        }else{
                            entity.setIsShow("0");
                        }
                        resourceList.add(entity);
                    }
                    columnEntity.setResource(resourceList);
                }
            }catch (Exception e){
                // An exception partway through returns the entities added so far, because
                // resourceList already holds them.
                e.printStackTrace();
            }
        }else{
            resourceList = null;
        }
        return resourceList;
    }
}
