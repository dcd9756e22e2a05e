/*
 * Starts unified authentication by asking the server which verification types apply. It then
 * either starts the only offered type directly or opens a picker screen that lists them. start
 * stores the context, params and page callback in fields that doVerify and showVerifySelect read
 * later, so it must run first. The request runs on a new thread and results arrive on the main
 * thread. A request error or an empty list of types fails the page callback with code 2.
 */
package com.alibaba.jupiter.plugin.impl.user;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.IUnifyAuthService;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.impl.user.api.GainVerifyTypeApi;
import com.alibaba.jupiter.plugin.impl.user.verify.VerifyTypeManager;
import com.alibaba.jupiter.plugin.impl.user.verify.VerifyTypeSelectActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

public class UnifyAuthService implements IUnifyAuthService {

    private static final String TAG = "ZWUnifyAuthentication";
    private VerifyTypeManager verifyTypeManager;
    private Context mContext;
    private JSONObject params;
    private IJSCallback jsCallback;

    @Override
    public void start(Context context, JSONObject params, IJSCallback jsCallback) {
        verifyTypeManager = VerifyTypeManager.getInstance();
        // The params and callback are registered with the shared VerifyTypeManager before the
        // request goes out, so they are registered even if the request then fails.
        verifyTypeManager.addParams(params, jsCallback);

        this.mContext = context;
        this.params = params;
        this.jsCallback = jsCallback;
        getVerifyType(params).subscribe(
                verifyTypeResult -> {
                    doVerify(verifyTypeResult);
                },
                throwable -> {
                    if (this.jsCallback != null) {
                        this.jsCallback.onFailure(2, "参数错误");
                    }
                }
        );
    }

    private void doVerify(VerifyTypeResult verifyTypeResult) {
        if (verifyTypeResult.verifyTypes != null && verifyTypeResult.verifyTypes.size() > 0) {
            if (verifyTypeResult.verifyTypes.size() == 1) {
                VerifyTypeResult.VerifyType verifyType = verifyTypeResult.verifyTypes.get(0);
                // With exactly one type the picker is skipped and verification starts at once.
                verifyTypeManager.startVerify(mContext, verifyType, false);
            } else {
                showVerifySelect(verifyTypeResult.verifyTypes);
            }
        } else {
            if (jsCallback != null) {
                jsCallback.onFailure(2, "参数错误");
            }
        }
    }

    private void showVerifySelect(List<VerifyTypeResult.VerifyType> verifyTypes) {
        Intent intent = new Intent(mContext, VerifyTypeSelectActivity.class);
        // The list comes from VerifyTypeResult, which creates an ArrayList, so the Serializable
        // cast holds; each VerifyType is Serializable too.
        intent.putExtra("verify_types", (Serializable) verifyTypes);
        mContext.startActivity(intent);
    }


    public Observable<VerifyTypeResult> getVerifyType(JSONObject params) {


        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        return httpService.execute(new GainVerifyTypeApi(params)).flatMap(new Function<ZWResponse<?>, ObservableSource<VerifyTypeResult>>() {
            @Override
            public ObservableSource<VerifyTypeResult> apply(ZWResponse<?> zwResponse) throws Exception {
                VerifyTypeResult verifyTypeResult = new VerifyTypeResult();
                try {
                    // Several problems are logged and leave verifyTypes empty, which doVerify then
                    // reports as failure code 2: a parse error, a result that is not a string, a
                    // missing or non-Boolean success flag, or absent data.
                    String result = (String) zwResponse.getResult();
                    JSONObject responseJSON = (JSONObject) JSONObject.parse(result);

                    if (responseJSON != null && (Boolean) responseJSON.get("success")) {
                        JSONObject data = responseJSON.getJSONObject("data");
                        if (data != null) {
                            verifyTypeResult.parse(data.getJSONArray("verifyType"));
                        }
                    }
                } catch (Throwable throwable) {
                    GLog.e(TAG, Log.getStackTraceString(throwable));
                }
                // Because of this, a server-side failure never reaches the subscriber's error
                // path; only errors from the HTTP call itself do.
                return Observable.just(verifyTypeResult);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
