/*
 * Makes sure t2 is reported at most once per page URL until reset. It keeps a per-URL state:
 * absent, uploading or uploaded. reportT2IfNeeded marks the URL as uploading before registering
 * the performance callback. Success marks it uploaded, while an error stores null, which get then
 * reads as absent, so a later call may try again. resetReportT2Status clears every entry, letting
 * each page report anew.
 */
package com.alibaba.ariver.tools.biz.performance;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RVToolsPerformanceManager {

    private static RVToolsPerformanceManager mInstance;

    /**
     * A synchronized map, since the callbacks that update it may run on a different thread than
     * reportT2IfNeeded.
     */
    private Map<String /* pageUrl */, Integer /* state */> mPageStateMap =
            Collections.synchronizedMap(new HashMap<String, Integer>());

    private static final int STATE_INIT = 0;
    private static final int STATE_UPLOADING = 1;
    private static final int STATE_UPLOADED = 2;

    public static RVToolsPerformanceManager getInstance() {
        if (mInstance == null) {
            mInstance = new RVToolsPerformanceManager();
        }
        return mInstance;
    }

    public void reportT2IfNeeded() {
        RVToolsManager toolsManager = RVProxy.get(RVToolsManager.class);

        Page currentPage = toolsManager.getCurrentPage();
        final String pageUrl = RVToolsCommonUtil.getPageUrl(currentPage);
        Integer state = mPageStateMap.get(pageUrl);
        // Any stored state, uploading included, blocks a second registration for the same URL.
        if (state != null) {
            return;
        }
        mPageStateMap.put(pageUrl, STATE_UPLOADING);

        RVToolsPerformanceHelper.registerPagePerformanceCallback(currentPage, new RVToolsPerformance() {
            @Override
            public void onReceiveUcPerformanceData(Page page, long t2, Map<String, String> ucData) {
                // The superclass sends the T2 message first; only after that is the URL marked
                // uploaded.
                super.onReceiveUcPerformanceData(page, t2, ucData);
                mPageStateMap.put(pageUrl, STATE_UPLOADED);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Storing null rather than a state lets the next reportT2IfNeeded for this URL
                // pass the null check and retry.
                mPageStateMap.put(pageUrl, null);
            }
        });
    }

    public void resetReportT2Status() {
        mPageStateMap.clear();
    }

}
