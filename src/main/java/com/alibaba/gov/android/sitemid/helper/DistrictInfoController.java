/*
 * Sends district queries through the shared HTTP service and turns each response into a single
 * JSON value for the caller. Each public query wraps its API object and goes through request.
 * request unpacks the "data" field of a successful reply. On any failure the stream still emits
 * one empty JSONObject, delivered on the main thread.
 */
package com.alibaba.gov.android.sitemid.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.sitemid.api.EPSiteMidQueryChildDistrictByidAPI;
import com.alibaba.gov.android.sitemid.api.EPSiteMidQueryDistrictPathByIdAPI;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DistrictInfoController {
    private final IZWHttpService zwHttpService;

    public DistrictInfoController() {
        // Looked up once per controller from the service registry by interface name.
        zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
    }

    public Observable<JSON> queryDistrictPathById(String code) {
        return request(new EPSiteMidQueryDistrictPathByIdAPI(code));
    }

    public Observable<JSON> queryChildDistrictById(String parentCode) {
        return request(new EPSiteMidQueryChildDistrictByidAPI(parentCode));
    }

    public Observable<JSON> request(ZWBaseApi<?> api) {
        // The result is expected to be a JSON string holding "success", "data" and, on failure,
        // "errorMsg".
        return zwHttpService.execute(api).flatMap(zwResponse -> {
            JSON res = null;
            try {

                if (null != zwResponse && null != zwResponse.getResult()) {
                    JSONObject resJsonObj = JSONObject.parseObject((String) zwResponse.getResult());
                    if (null != resJsonObj && resJsonObj.getBoolean("success")) {
                        Object dataObj = resJsonObj.get("data");
                        if (null == dataObj) {
                            // Thrown into the catch below, which only logs, so a missing "data"
                            // ends as an empty object.
                            throw new Exception("获取数据失败！");
                        }
                        // Non-JSON data such as a plain string or number leaves res null and is
                        // replaced below.
                        if (dataObj instanceof JSON) {
                            res = (JSON) dataObj;
                        }
                    } else {
                        // A reply with success false shows the server's errorMsg as a toast and
                        // emits an empty object.
                        ToastUtil.showToast(resJsonObj.getString("errorMsg"));
                    }
                }
            } catch (Exception e) {
                GLog.e(e.getMessage());
                e.printStackTrace();
            }

            // Callers therefore never get null; an empty JSONObject means no usable data.
            if (null == res) {
                res = new JSONObject();
            }

            // Work runs on a new thread and results arrive on the main thread, so subscribers may
            // update views directly.
            return Observable.just(res);
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

}
