package com.alibaba.gov.android.api.initdata;

/**
 * EPInitData服务
 * 获取Parms 缓存数据的服务类
 */
public interface EPInitDataService {

    /**
     * 获取参数数据
     *
     * @param key      获取value的key
     * @param position 位置，0为应用启动前,1为启动后无任何用户信息的数据；2,有用户信息的数据,如果为空则默认为1
     * @param callback 回调
     */
    void getInitData(String key, Integer position, EPInitDataResultCallback callback);

}
