package com.alibaba.gov.android.api.search;

import android.os.Bundle;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.pbk.IEPPBBaseService;

import java.util.List;

/**
 * 主要接口，需要对外暴露
 */
public interface ISearchService extends IEPPBBaseService {

    /**
     * Receives startup arguments as a Bundle; this interface does not define which keys it reads.
     */
    void start(Bundle bundle);

    /**
     * 获取网络请求API
     *
     * @param key
     * @return API
     */
    ZWBaseApi getAPI(String key);

    /**
     * 注册网络请求API
     *
     * @param key
     * @param api
     */
    void registerAPI(String key, ZWBaseApi api);

    /**
     * 注册网络请求API
     *
     * @param key
     * @param api
     * @param replace 是否替代原来的请求
     */
    void registerAPI(String key, ZWBaseApi api, boolean replace);

    /**
     * Removes the API registered under this key, the reverse of registerAPI.
     */
    void unregisterAPI(String key);

    /**
     * 获取搜索推荐词
     *
     * @param keyword 搜索的keyword
     * @return 返回list形式的推荐热词
     */
    List<String> getRecommendSearchWords(String keyword);
}
