/*
 * Answers the exact tag "tesseract-debug" with the top page data from the Tesseract page service,
 * addressed to the window of the same name. A reply is always sent.
 */
package com.alibaba.gov.android.debugtool.consumer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.gov.android.debugtool.IDebugToolContext;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.tesseract.page.inter.ITesseractPage;

public class TesseractDebugConsumer implements IDebugToolConsumer {
    
    @Override
    public boolean isConsumer(String tag) {
        return "tesseract-debug".equals(tag);
    }
    
    @Override
    public void consume(IDebugToolContext context, String tag, ConsumeCallback callback) {
        JSONObject json = new JSONObject();
        json.put("otherWindow", "tesseract-debug");

        ITesseractPage tesseractPage = (ITesseractPage)ServiceManager.getInstance().getService(ITesseractPage.class.getName());
        JSONObject topPageData = null;
        if (null != tesseractPage) {
            topPageData = tesseractPage.getTopPageData();
        }
        // The page data is serialized first and stored as a string under "result", so it ends up
        // encoded twice; a missing service and missing data both give an empty string.
        json.put("result", (null != topPageData) ?
                JSON.toJSONString(topPageData, SerializerFeature.DisableCircularReferenceDetect) :
                "");

        String data = JSON.toJSONString(json, SerializerFeature.DisableCircularReferenceDetect);
        callback.callback(data);
    }
    
}
