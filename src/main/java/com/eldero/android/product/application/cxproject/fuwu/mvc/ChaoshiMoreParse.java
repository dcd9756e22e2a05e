/*
 * Turns the supermarket JSON response into FuWuChaoshiEntity rows and signals the Handler when
 * done. Each entry of classes becomes a category row whose parid is "9999" and whose id is its
 * index. Each resource under it becomes a row whose parid is that same index. ChaoShiBlf.getfather
 * and getfatherson read the rows back by these parid values.
 */
package com.eldero.android.product.application.cxproject.fuwu.mvc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.DbManager;

public class ChaoshiMoreParse {
    private Handler handler;
    private Context context;
    private DbManager db;
    public ChaoshiMoreParse(Handler handlers, Context context, DbManager db) {
        this.handler=handlers;
        this.context=context;
        this.db=db;
    }

    /**
     *解析超市数据
     * @param json
     */
    public void parserchaoshi(final String json) {
        try {
            JSONObject jso = new JSONObject(json);
            // The payload is used only when "flag" is present and not JSON null, and its value is
            // never checked; without it nothing is written and no message is sent.
            if (!jso.isNull("flag")) {
                // When classes is missing or empty, the table is left as it was, but 200 is still
                // sent.
                JSONArray jsonArray = jso.optJSONArray("classes");
                // 数据存储数据表
                if (jsonArray != null && jsonArray.length() > 0) {
                    //删除数据库数据
                    db.delete(FuWuChaoshiEntity.class);
                    // All rows were cleared just before this loop, so the table holds only this
                    // response; an exception partway through leaves only the rows saved up to that
                    // point and sends no 200.
                    for (int i = 0; i<jsonArray.length();i++){
                        // Each element is parsed again from its string form into a separate
                        // JSONObject.
                        JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                        FuWuChaoshiEntity chaoshiEntity = new FuWuChaoshiEntity();
                        // Index example: with classes [A, B], B gets id "1", and each of B's
                        // resources below gets parid "1".
                        chaoshiEntity.setId(i+"");
                        chaoshiEntity.setParid("9999");
                        chaoshiEntity.setResourcename(jsonObject.optString("classname"));
                        db.saveOrUpdate(chaoshiEntity);
                        JSONArray resource = jsonObject.optJSONArray("resource");
                        if (resource != null && resource.length() > 0){
                            for (int j = 0; j < resource.length(); j++) {
                                JSONObject resourcejob = new JSONObject(resource.get(j).toString());
                                FuWuChaoshiEntity entity = new FuWuChaoshiEntity();
                                // 解析数据
                                entity.setResourcename(resourcejob.optString("resourcename"));//服务名字
                                entity.setInventtype(resourcejob.optString("inventtype"));
                                // Kept as the raw string: the adapter treats only "false" as
                                // unsubscribed, and optString gives "" when the key is absent.
                                entity.setIshavesub(resourcejob.optString("ishavesub"));//判断是否订阅
                                entity.setCateimgurl(resourcejob.optString("cateimgurl"));//界面的ICON
                                entity.setParid(i+"");
                                entity.setOfflinenum(resourcejob.optString("offlinenum"));
                                entity.setLightappurl(resourcejob.optString("lightappurl"));//访问的路径
                                entity.setResourcetype(resourcejob.optString("resourcetype"));
                                entity.setOrdertype(resourcejob.optString("ordertype"));
                                entity.setIssearch(resourcejob.optString("issearch"));
                                entity.setHudongtype(resourcejob.optString("hudongtype"));
                                entity.setIslogin(resourcejob.optString("islogin"));//是否需要登录
                                entity.setBannerid(resourcejob.optString("bannerid"));
                                entity.setHudongurl(resourcejob.optString("hudongurl"));
                                entity.setIscomment(resourcejob.optString("iscomment"));
                                entity.setWeibotype(resourcejob.optString("weibotype"));
                                entity.setOrderid(resourcejob.optString("orderid"));
                                entity.setResourceid(resourcejob.optString("resourceid"));//服务ID
                                entity.setCommontype(resourcejob.optString("commontype"));
                                entity.setInfonum(resourcejob.optString("infonum"));
                                entity.setClassid(resourcejob.optString("classid"));//分类ID
                                // Each resource also stores the name of its category, taken from
                                // the enclosing class object.
                                entity.setClassname(jsonObject.optString("classname"));//分类名称
                                //存储数据
                                db.saveOrUpdate(entity);
                            }
                        }
                    }
                }
                //解析完毕发送数据
                Message mes = new Message();
                // 200 is the only completion signal; a caught exception is just printed, so the
                // receiver then gets no message.
                mes.what = 200;
                handler.sendMessage(mes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
