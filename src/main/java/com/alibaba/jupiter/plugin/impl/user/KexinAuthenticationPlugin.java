/*
 * Runs a face-recognition identity check for the page and returns a ticket id on success. execute
 * chooses the input by type: 0 takes a name and ID number that must pass the AccountTools and
 * IdCardUtil checks, and 1 takes an existing ticketId. Both paths go to startPoliceAuth, which
 * fetches the CtidRecognition service and calls verify. The verify callback turns resultCode "200"
 * into {"ticketId": ...} and any other outcome into failure code 1.
 */
package com.alibaba.jupiter.plugin.impl.user;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.face.recognition.FaceRecognitionInitParam;
import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionCallback;
import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionService;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.tools.AccountTools;
import com.alibaba.jupiter.plugin.tools.IdCardUtil;

import java.util.Map;

public class KexinAuthenticationPlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject params, IJSCallback callback) {
        try {
            // getIntValue yields 0 when type is absent, so a missing type takes the name-and-ID
            // path; a value that cannot be read as an int throws JSONException, which is caught
            // below as 1001.
            int type = params.getIntValue("type");
            String certNo;
            String certName;

            switch (type) {
                case 0:
                    certNo = params.getString("certNo");
                    certName = params.getString("certName");
                    // The name is checked before the ID number, so when both are bad the page only
                    // hears about the name; either failure uses code 1003.
                    if (!AccountTools.validateIDName(certName)) {
                        callback.onFailure(1003, "姓名格式不符合规则");
                        return;
                    }
                    if (!IdCardUtil.isValidatedAllIdCard(certNo)) {
                        callback.onFailure(1003, "身份证号码格式不符合规则");
                        return;
                    }

                    startPoliceAuth(certName, certNo, null, callback);
                    break;
                case 1:
                    String ticketId = params.getString("ticketId");
                    if (TextUtils.isEmpty(ticketId)) {
                        callback.onFailure(1002, "ticketId参数不能为空");
                        return;
                    }

                    // The ticketId travels as the token of the recognition parameters, with name
                    // and ID left null.
                    startPoliceAuth(null, null, ticketId, callback);
                    break;
                default:
                    callback.onFailure(1001, "参数错误");
                    break;
            }
        } catch (JSONException e) {
            callback.onFailure(1001, "参数错误");
        } catch (Exception e) {
            e.printStackTrace();
            // Any other exception is reported with its message through the single-argument
            // onFailure.
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * Builds recognition parameters from whichever of name, id and token the caller supplied and
     * starts verification; a missing factory or recognition service ends with code 5 before any UI
     * appears.
     */
    private void startPoliceAuth(String name, String id, String token, IJSCallback callback) {
        IFaceRecognitionFactoryService factoryService = (IFaceRecognitionFactoryService) ServiceManager.getInstance().getService(IFaceRecognitionFactoryService.class.getName());
        if (factoryService == null) {
            callback.onFailure(5, "not init");
            return;
        }

        IFaceRecognitionService faceService = factoryService.getRecognitionService("CtidRecognition");
        if (faceService == null) {
            callback.onFailure(5, "faceService is null");
            return;
        }

        FaceRecognitionInitParam faceRecognitionInitParam = new FaceRecognitionInitParam();
        faceRecognitionInitParam.setIdCard(id);
        faceRecognitionInitParam.setName(name);
        faceRecognitionInitParam.setToken(token);

        faceService.verify((Activity) mContext, faceRecognitionInitParam, new IFaceRecognitionCallback() {
            @Override
            public void onRecognitionResult(Map<String, String> result) {
                // A null map, or one without resultCode, fails with code 1; otherwise the ticketId
                // entry, which may be absent, is what the page receives on success.
                if (result == null || !result.containsKey("resultCode")) {
                    callback.onFailure(1, "result is empty");
                    return;
                }

                String subCode = result.get("resultCode");
                String subMsg = result.get("ticketId");
                if (TextUtils.equals(subCode, "200")) {
                    JSONObject returnData = new JSONObject();
                    returnData.put("ticketId", subMsg);
                    callback.onSuccess(returnData);
                } else {
                    callback.onFailure(1, "subcode = " + subCode);
                }
            }
        });
    }
}
