/*
 * Shows the voice recognition dialog with a fixed hint text and returns the recognized text as
 * {"result": ...}. A missing service fails with a message, and so does any exception thrown while
 * setting up the dialog. The callback fires from the listener after the dialog finishes, not
 * during execute.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.dialog.IVoiceRecognitionDialogService;
import com.alibaba.gov.android.api.dialog.OnVoiceResultListener;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class VoiceDicationPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject data, IJSCallback callback) {
        try {
            IVoiceRecognitionDialogService voiceRecognitionDialogService = ServiceManager.getInstance()
                    .getService(IVoiceRecognitionDialogService.class.getName());
            if (voiceRecognitionDialogService != null) {
                voiceRecognitionDialogService.showVoiceDialog(mContext, "公积金查询、社保查询、预防接种", new OnVoiceResultListener() {
                    @Override
                    public void onVoiceResult(String voiceText, int resultCode) {
                        // resultCode 0 is success and -2 becomes failure -1 "user cancelled". Any
                        // other code is not reported, so the web callback is not called for it.
                        if(resultCode == 0){
                            JSONObject json = new JSONObject();
                            json.put("result", voiceText);
                            callback.onSuccess(json);
                        }else if(resultCode == -2){
                            callback.onFailure(-1,"用户取消操作");
                        }
                    }
                });
            } else {
                callback.onFailure("服务加载异常");
            }
        }catch (Exception e){
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }
}
