/*
 * Shows the weather for a chosen city above a stack of column views. initView reads the category
 * id from the arguments and the saved city name and code from SPUtils. initData then starts the
 * weather flow and asks the presenter for the column data. When location is enabled, a granted
 * coarse-location permission starts GetLocationUtil, which reports through MyHandle; a located
 * city that differs from the saved one opens CityChangeDialog, otherwise weather is requested for
 * the saved city. The presenter answers through showWeatherInfo and showColumnList.
 */
package com.eldero.android.product.base.light.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseFragment;
import com.eldero.android.platform.utils.GetLocationUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.light.mvp.LightContract;
import com.eldero.android.product.base.light.mvp.LightPresenter;
import com.eldero.android.product.base.light.mvp.WeatherEntity;
import com.eldero.android.product.base.light.view.AddView;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.view.CityChangeDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.lang.ref.WeakReference;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class LightListFragment extends BaseFragment<LightContract.Presentr> implements LightContract.View{

    @ViewInject(R.id.city_txt)
    private TextView city_txt;

    @ViewInject(R.id.weather_temp_img)
    private ImageView weather_temp_img;
    @ViewInject(R.id.weather_temp_txt)
    private TextView weather_temp_txt;
    @ViewInject(R.id.temperature_txt)
    private TextView temperature_txt;
    @ViewInject(R.id.airquality_txt)
    private TextView airquality_txt;
    @ViewInject(R.id.airquality_level)
    private TextView airquality_level;

    @ViewInject(R.id.weather_temp_r1)
    private RelativeLayout weather_temp_r1;

    @ViewInject(R.id.weather_airquality_r1)
    private RelativeLayout weather_airquality_r1;

    @ViewInject(R.id.weather_city_r1)
    private LinearLayout weather_city_r1;

    @ViewInject(R.id.add_grad_view)
    private LinearLayout add_grad_view;
    private AddView myaddView;

    private String citycode;
    /**
     * Set from SPUtils in initView and replaced when the user accepts a city change. MyHandle
     * compares it with the first two characters of a located name.
     */
    public String cityname;
    
    private MyHandle mHandle;

    private GetLocationUtil mGetLocationUtil;

    /**
     * Bundle key that newInstance writes and initView reads.
     */
    public static final String CATE_ID = "CATE_ID";
    //服务栏目
    private String cateId;
    private RxPermissions mRxPermissions;
    /**
     * Passes the category id through the arguments, so it is restored when the system re-creates
     * the fragment.
     */
    public static LightListFragment newInstance(String cateId){
        Bundle args = new Bundle();
        args.putString(CATE_ID, cateId);
        LightListFragment fragment = new LightListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued location messages so none are handled after destruction, then stops the
        // location client if it is still running.
        if (mHandle != null) {
            mHandle.removeCallbacksAndMessages(null);
        }
        if (mGetLocationUtil != null && mGetLocationUtil.mLocClient != null
                && mGetLocationUtil.mLocClient.isStarted()) {
            mGetLocationUtil.mLocClient.stop();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.light_list_fragment;
    }

    @Override
    protected void initView() {
        // Creates the handler and the permission helper that locationOnClick and location rely on.
        mHandle = new MyHandle(this);
        mRxPermissions = new RxPermissions(getActivity());
        Bundle bundle = getArguments();
        if(bundle!=null){
            // Without arguments, cateId stays null and is passed to the presenter as it is.
            cateId = bundle.getString(CATE_ID, "");
        }
        // If no city was saved yet, the BaseConfig defaults are used.
        cityname = SPUtils.init().getString("currentcityname", BaseConfig.CITYNAME);
        citycode = SPUtils.init().getString("currentcitycode", BaseConfig.CITYCODE);
        city_txt.setText(cityname);
        myaddView = new AddView(getActivity());
        weather_city_r1.setOnClickListener(v -> locationOnClick());
    }

    public void locationOnClick() {
        // With location off, weather is requested straight away for the saved city, with no
        // permission prompt.
        if(BaseConfig.OPEN_LOCATION) {
            mRxPermissions
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .compose(bindToLifecycle())
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            location();
                        } else {
                            // On denial only a short toast appears and no weather is requested.
                            ToastUtils.showShort("您没有授权，请在设置中打开授权");
                        }
                    });
        }else{
            presenter.requestWeatherInfo(citycode,cityname);
        }
    }
    
    @Override
    protected void initData() {
        // The weather flow and the two column requests start here independently of each other.
        locationOnClick();
        presenter.getColInfo(cateId);
        presenter.requestColUrl(cateId);
    }

    private void location() {
        // Each call builds a new GetLocationUtil that is given mHandle, and starts its client.
        mGetLocationUtil = new GetLocationUtil(mHandle);
        mGetLocationUtil.mLocClient.start();
    }

    /**
     * Static and holding only a weak reference, so a queued message does not keep the fragment
     * alive.
     */
    private static class MyHandle extends Handler {
        private WeakReference<LightListFragment> mFragment;
        private MyHandle(LightListFragment fragment) {
            mFragment = new WeakReference<LightListFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message first stops a running client, so each request yields at most one handled
            // location.
            if (mFragment.get().mGetLocationUtil.mLocClient != null) {
                if (mFragment.get().mGetLocationUtil.mLocClient.isStarted()) {
                    mFragment.get().mGetLocationUtil.mLocClient.stop();
                }
            }
            switch (msg.what) {
                case 456:
                    // Message 456 carries the located city name in its data bundle under the key
                    // "city".
                    String city =msg.getData().getString("city","");
                    // Null, empty or one-character names are ignored and no weather is requested.
                    // Otherwise only the first two characters are compared; for example, a
                    // four-character located name matches a saved name equal to its first two
                    // characters.
                    if (!StringUtils.isEmpty(city)&& city.length() >= 2) {
                        if (!mFragment.get().cityname.equals(city.substring(0, 2))) {//判断是否为当前所选城市
                            mFragment.get().showCityChangeDialog(city.substring(0, 2));
                        } else {
                            // The stored code falls back to the default code if none was ever
                            // saved.
                            mFragment.get().citycode = SPUtils.init().getString("currentcitycode", BaseConfig.CITYCODE);
                            mFragment.get().presenter.requestWeatherInfo(mFragment.get().citycode, mFragment.get().cityname);
                        }
                    }
                    break;
                case 123:
                    // Message 123 requests weather for the current city without any city
                    // comparison.
                    mFragment.get().presenter.requestWeatherInfo(mFragment.get().citycode, mFragment.get().cityname);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps each known icon file name to a drawable level on the view. A null or unknown name
     * leaves the current level unchanged.
     */
    public static void setWeatherPic(ImageView img, String picUrl){
        //1切换到level晴2切换到level多云3切换到level阴4切换到level小雨5切换到level中雨6切换到level阵雨
        // 7切换到level雷阵雨8切换到level大雨9切换到level暴雨10切换到level雨夹雪11切换到level小雪
        // 12切换到level中雪13切换到level大雪
        if("qing.png".equals(picUrl)){
            img.setImageLevel(1);
        }else if("duoyun.png".equals(picUrl)){
            img.setImageLevel(2);
        }else if("yin.png".equals(picUrl)){
            img.setImageLevel(3);
        }else if("xiaoyu.png".equals(picUrl)){
            img.setImageLevel(4);
        }else if("zhongyu.png".equals(picUrl)){
            img.setImageLevel(5);
        }else if("zhenyu.png".equals(picUrl)){
            img.setImageLevel(6);
        }else if("leizhenyu.png".equals(picUrl)){
            img.setImageLevel(7);
        }else if("dayu.png".equals(picUrl)){
            img.setImageLevel(8);
        }else if("baoyu.png".equals(picUrl)){
            img.setImageLevel(9);
        }else if("yujiaxue.png".equals(picUrl)){
            img.setImageLevel(10);
        }else if("xiaoxue.png".equals(picUrl)){
            img.setImageLevel(11);
        }else if("zhongxue.png".equals(picUrl)){
            img.setImageLevel(12);
        }else if("daxue.png".equals(picUrl)){
            img.setImageLevel(13);
        }
    }

    @Override
    public void showWeatherInfo(WeatherEntity weatherEntity) {
        city_txt.setText(weatherEntity.getCity());
        weather_temp_txt.setText(weatherEntity.getWeather());
        // The icon changes only for a non-empty day picture name; otherwise the previous level
        // stays.
        if(weatherEntity.getDaypicurl()!=null&&!"".equals(weatherEntity.getDaypicurl())){
            setWeatherPic(weather_temp_img,weatherEntity.getDaypicurl());
        }
        temperature_txt.setText(weatherEntity.getTemperature());
        airquality_txt.setText(weatherEntity.getPM());
    // The advice line is shown and filled only when advice text is present.
    if(!StringUtils.isEmpty(weatherEntity.getAdvice())){
        airquality_level.setVisibility(View.VISIBLE);
        airquality_level.setText(weatherEntity.getAdvice());
    }
    }

    @Override
    public void showColumnList(List<ColumnEntity.ResourceEntity> list) {
        // Clearing first makes a new result replace the old views instead of adding to them. A
        // null or empty list leaves the container empty.
        add_grad_view.removeAllViews();
        if(list!=null&&list.size()>0){
            for (ColumnEntity.ResourceEntity entity : list) {
                // The static flag is set before each view is built: true when the list has a
                // single entry, false when it has more.
                AddView.ISONECLASSIFYCOLUMN = list.size() <= 1;
                View view = myaddView.LifeAddGradView(entity,0);
                add_grad_view.addView(view);
            }
        }
    }

    /**
     * Asks whether to switch to the located two-character city name.
     */
    public void showCityChangeDialog(String city) {
        CityChangeDialog cityChangeDialog = new CityChangeDialog(getActivity(), city);
        cityChangeDialog.setListener(new CityChangeDialog.OnClickListener() {
            @Override
            public void onChangeClick() {
                // Accepting stores the new name in memory and in SPUtils, then asks the presenter
                // for that city's info; citycode is not changed here.
                cityname = city;
                SPUtils.init().put("currentcityname", city);
                presenter.requestCityInfo(city);
            }

            @Override
            public void onCancleClick() {
                // Cancelling keeps the current city and requests its weather.
                presenter.requestWeatherInfo(citycode, cityname);
            }
        });
        cityChangeDialog.show();
    }

    @Override
    public void setPresenter() {
        // Creates the LightPresenter instance that the presenter calls above go to.
        this.presenter = new LightPresenter();
    }
}
