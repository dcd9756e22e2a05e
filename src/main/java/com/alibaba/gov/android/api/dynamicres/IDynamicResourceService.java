package com.alibaba.gov.android.api.dynamicres;

import com.alibaba.fastjson.JSONObject;

/**
 * DynamicResourceAPI 动态资源接口
 *
 *
 */
public interface IDynamicResourceService {

    /**
     * 获取动态资源（JS 脚本和 json 数据）， 返回一个 JSON object，内容：
     * <pre>{@code
     *      {
     *          "custom_params_js_url": "页面私有 JS",
     *          "dynamic_js_url":"模块级 JS",
     *          "custom_json_data": { 页面 json },
     *          "share_jsons_data": { 页面 json },
     *          "portal_share_jsons_data": { 页面 json },
     *          "params_json_data":"模块级 json",
     *          "json_data":"收藏夹级页面 json"
     *      }
     * }</pre>
     *
     * @param coordinate  must not null
     * @return 字段含义详见上面
     */
    JSONObject getDynamicResource(Coordinate coordinate);


    /**
     * 获取动态资源模板 url, 将动态资源模板 url 转坐标信息
     *
     * @param templateUrl  must not null
     * @return Coordinate
     */
    Coordinate transformTemplateUrlToCoordinate(String templateUrl);


    /**
     * 自动加载动态资源
     *
     * @param coordinate  must not null
     */
    void autoApplyDynamicResource(Coordinate coordinate);

}
