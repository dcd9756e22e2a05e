/*
 * xUtils response parser that turns the splash JSON into a SplashEntity. An empty body or {}
 * yields null. Otherwise flag, logintype and overall default to empty strings, and only pics
 * entries with a non-empty pic are kept, in their original order. Any exception while parsing is
 * printed and the partly filled entity is still returned.
 */
package com.eldero.android.product.base.splash;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

public class SplashResponseParser implements ResponseParser {

    /**
     * Left empty, so no response is rejected before parse runs.
     */
    @Override
    public void checkResponse(UriRequest request) throws Throwable {

    }

    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        SplashEntity splashEntity = new SplashEntity();
        if(result==null||"".equals(result)||"{}".equals(result) ){
            splashEntity = null;
        }else{
            try{
                JSONObject jsonObject = new JSONObject(result);
                splashEntity.setFlag(jsonObject.optString("flag", ""));
                splashEntity.setLogintype(jsonObject.optString("logintype", ""));
                splashEntity.setOverall(jsonObject.optString("overall", ""));
                JSONArray jsonArray = jsonObject.optJSONArray("pics");//PicsBean
                List<SplashEntity.PicsBean> picList = new ArrayList<>();
                // For pics [{pic:a},{text:t},{pic:b,link:l}] the list gets two beans, a and b; the
                // middle entry has no pic and is dropped.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                    SplashEntity.PicsBean picsBean = new SplashEntity.PicsBean();
                    String pic = jsonObject2.optString("pic", "");
                    String text = jsonObject2.optString("text", "");
                    String link = jsonObject2.optString("link", "");
                    if(pic!=null&&!"".equals(pic)) {
                        picsBean.setPic(pic);
                        picsBean.setText(text);
                        picsBean.setLink(link);
                        picList.add(picsBean);
                    }
                }
                splashEntity.setPics(picList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return splashEntity;
    }
}
