/*
 * Declares what the light-app screen shows and what its presenter can be asked to load. It also
 * declares the callback that LightModel uses to return a city's weather or an error text.
 */
package com.eldero.android.product.base.light.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;
import com.eldero.android.product.base.column.mvp.ColumnEntity;

import java.util.List;

/**
 * Contract of the light-app screen: the city's weather and the column's resource groups.
 */
public class LightContract {

    public interface View extends BaseView {

        void showWeatherInfo(WeatherEntity weatherEntity);

        void showColumnList(List<ColumnEntity.ResourceEntity> list);
    }

    public interface Presentr extends BasePresenter<View> {

        /*
        天气信息
         */
        void requestWeatherInfo(String citycode, String cityname);

        /*
        城市的区域码，再取其天气
         */
        void requestCityInfo(String cityname);

        void getColInfo(String cateId);

        void requestColUrl(String cateId);
    }

    public interface RequestWeatherCallback {

        void requestSuccessed(WeatherEntity weatherEntity);

        /**
         * Also called when the server answers with a message instead of weather.
         */
        void requestFailed(String msg);
    }
}
