/*
 * Sends two GET requests through xUtils. One fetches a city's weather, parsed into WeatherEntity.
 * The other fetches the full city list, which is searched here for the code of one city. Results
 * reach the caller only through its callback, and neither request passes cancellation or
 * completion on to it.
 */
package com.eldero.android.product.base.light.mvp;

import com.eldero.android.product.config.BaseRequestUrl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Weather of a city and the area codes of the cities (weather_new.do, area_new.do).
 */
public class LightModel {

    public void requestWeather(String citycode, String cityname, final LightContract.RequestWeatherCallback callback) {
        RequestParams params = new RequestParams(BaseRequestUrl.getInstance().getWeatherInfoUrl(citycode, cityname));
        x.http().get(params, new Callback.CommonCallback<WeatherEntity>() {
            @Override
            public void onSuccess(WeatherEntity result) {
                // A non-null message marks a server-side error even on a successful HTTP answer,
                // so its text is passed on as the failure.
                if (result.getMessage() != null) {
                    callback.requestFailed(result.getMessage());
                } else {
                    callback.requestSuccessed(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.requestFailed("获取天气失败");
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
     * The area code of the named city, or "" when the list doesn't hold it.
     */
    public void requestCityCode(final String cityname, final Callback.CommonCallback<String> callback) {
        // The request names no city; the whole list is fetched and filtered locally.
        RequestParams params = new RequestParams(BaseRequestUrl.getInstance().getWeatherCityUrl());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String code = "";
                try {
                    JSONArray cities = new JSONObject(result).optJSONArray("result");
                    for (int i = 0; cities != null && i < cities.length(); i++) {
                        JSONObject city = cities.getJSONObject(i);
                        // The first entry whose name starts with the given name wins, so 杭州
                        // matches 杭州市; an empty name matches the first entry.
                        if (city.optString("cityname").startsWith(cityname)) {
                            code = city.optString("citycode");
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached even when parsing failed or nothing matched, and then it delivers the
                // empty code.
                callback.onSuccess(code);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors go to the caller's onError unchanged.
                callback.onError(ex, isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
