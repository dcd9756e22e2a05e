/*
 * Builds a WeatherEntity from a JSON weather reply for the xUtils HTTP layer, which passes each
 * response to checkResponse and then to parse. checkResponse accepts every response, so all
 * filtering happens while parsing, and parse never returns null.
 */
package com.eldero.android.product.base.light.mvp;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

public class WeatherResponseParser implements ResponseParser {
    @Override
    public void checkResponse(UriRequest request) throws Throwable {
    }
    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        WeatherEntity weatherEntity = new WeatherEntity();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A non-null modecode marks an error reply: only its message is copied, and every
            // other field keeps its default.
            if(!jsonObject.isNull("modecode")){
                weatherEntity.setMessage(jsonObject.optString("message",""));
            }else{
                // Any resultcode other than "200" yields an empty entity. A missing result,
                // airindex or future object throws, is caught below, and leaves whatever fields
                // were already set.
                if("200".equals(jsonObject.optString("resultcode",""))){
                    JSONObject resultJsonObject = jsonObject.getJSONObject("result");
                    //PM2.5
                    JSONObject airindexJsonObject = resultJsonObject.getJSONObject("airindex");
                    weatherEntity.setPM(airindexJsonObject.optString("PM2.5","暂无"));
                    weatherEntity.setAdvice(airindexJsonObject.optString("advice","暂无"));

                    JSONArray jsonArray = resultJsonObject.getJSONArray("future");
                    if(jsonArray != null && jsonArray.length()>0){
                        // Only the first element of future is read; later elements are ignored.
                        JSONObject futureJsonObject = jsonArray.getJSONObject(0);
                        weatherEntity.setDaypicurl(futureJsonObject.optString("daypicurl",""));
                        weatherEntity.setWeather(futureJsonObject.optString("weather","暂无"));
                        weatherEntity.setTemperature(futureJsonObject.optString("temperature","暂无"));
                        weatherEntity.setWind(futureJsonObject.optString("wind","暂无"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weatherEntity;
    }
}
