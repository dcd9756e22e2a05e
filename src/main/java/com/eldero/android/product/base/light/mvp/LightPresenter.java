/*
 * Drives the light-app screen from two models: LightModel for the weather and the city code, and
 * ColumnModel for the column's resource groups. requestCityInfo looks up the code, stores it and
 * then chains into requestWeatherInfo, so every successful lookup is followed by a weather
 * request. Errors in the weather and city steps are shown as toasts. Empty or failed column loads
 * are dropped, and the view keeps its current list.
 */
package com.eldero.android.product.base.light.mvp;

import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.base.column.mvp.ColumnContract;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.column.mvp.ColumnModel;

import java.util.List;

import org.xutils.common.Callback;

/**
 * The light-app screen's weather (of the chosen city, whose code is looked up when the city changes)
 * and its column's resource groups, from the local table and then from the server.
 */
public class LightPresenter extends BasePresenterImp<LightContract.View> implements LightContract.Presentr {

    private final LightModel mLightModel = new LightModel();
    private final ColumnModel mColumnModel = new ColumnModel();

    @Override
    public void requestWeatherInfo(String citycode, final String cityname) {
        mLightModel.requestWeather(citycode, cityname, new LightContract.RequestWeatherCallback() {
            @Override
            public void requestSuccessed(WeatherEntity weatherEntity) {
                // The shown city is the name asked for, set on the result before it reaches the
                // view.
                weatherEntity.setCity(cityname);
                if (view != null) {
                    view.showWeatherInfo(weatherEntity);
                }
            }

            @Override
            public void requestFailed(String msg) {
                // The toast appears even after the view is detached, since it does not use the
                // view.
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    public void requestCityInfo(final String cityname) {
        mLightModel.requestCityCode(cityname, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String citycode) {
                // An unmatched city is stored, and its weather requested, with an empty code,
                // because the lookup reports that case as a success.
                SPUtils.init().put("currentcitycode", citycode);
                requestWeatherInfo(citycode, cityname);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showShort("获取城市信息失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void getColInfo(String cateId) {
        mColumnModel.queryCates(cateId, new ColumnContract.GetDataCallback() {
            @Override
            public void onDataLoaded(List<ColumnEntity.ResourceEntity> columnList) {
                // Only a non-empty list replaces what is shown; the local query and the server
                // request both feed showColumnList.
                if (view != null && columnList != null && columnList.size() > 0) {
                    view.showColumnList(columnList);
                }
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    @Override
    public void requestColUrl(String cateId) {
        mColumnModel.requestCates(cateId, new ColumnContract.RequestDataCallback() {
            @Override
            public void requestSuccessed(List<ColumnEntity.ResourceEntity> columnList) {
                if (view != null && columnList != null && columnList.size() > 0) {
                    view.showColumnList(columnList);
                }
            }

            @Override
            public void requestFailed(String msg) {
            }
        });
    }
}
