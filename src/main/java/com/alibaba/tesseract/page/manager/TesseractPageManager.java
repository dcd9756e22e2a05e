/*
 * Keeps one shared registry of page fragments and hands out new fragment, activity and router
 * helpers on each request. Fragments add themselves with registerTesseractPage and must remove
 * themselves with unRegisterTesseractPage, or they stay in the list. getTopPageData walks the list
 * in registration order and returns the first non-null result of getDataIfVisible, or null if none
 * gives data.
 */
package com.alibaba.tesseract.page.manager;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.tesseractpage.ITesseractActivity;
import com.alibaba.gov.android.api.tesseractpage.ITesseractRouter;
import com.alibaba.tesseract.page.activity.BaseTesseractFragment;
import com.alibaba.tesseract.page.inter.ITesseractFragment;
import com.alibaba.tesseract.page.inter.ITesseractPage;
import com.alibaba.tesseract.page.inter.ITesseractPageManager;

import java.util.ArrayList;
import java.util.List;

public class TesseractPageManager implements ITesseractPage, ITesseractPageManager {

    /**
     * Null is ignored. Duplicates are kept, so a fragment registered twice needs two unregister
     * calls to leave the list.
     */
    @Override
    public void registerTesseractPage(BaseTesseractFragment instance) {
        if (instance == null) {
            return;
        }
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        fragmentList.add(instance);
    }

    @Override
    public void unRegisterTesseractPage(BaseTesseractFragment instance) {
        if (instance == null) {
            return;
        }
        if (fragmentList != null) {
            // List.remove drops only the first matching entry, compared with equals.
            fragmentList.remove(instance);
        }
    }

    private TesseractPageManager() {
    }

    private List<BaseTesseractFragment> fragmentList = new ArrayList<>();

    private static TesseractPageManager mServiceInstance;

    /**
     * Built on the first call and the same object is returned afterwards.
     */
    public static TesseractPageManager getInstance() {
        if (mServiceInstance == null) {
            mServiceInstance = new TesseractPageManager();
        }
        return mServiceInstance;
    }

    /**
     * Each call builds a new helper; nothing is cached.
     */
    @Override
    public ITesseractFragment getFragmentManager() {
        return new TesseractFragmentManager();
    }

    @Override
    public ITesseractActivity getActivityManager() {
        return new TesseractActivityManager();
    }

    @Override
    public ITesseractRouter getTesseractRouter() {
        return new TesseractRouter();
    }

    /**
     * 注册TesseractFragment 之后 ，可时刻通过 getDataIfVisible方法 得到当前的 data
     * @return
     */
    @Override
    public JSONObject getTopPageData() {
        JSONObject data = null;
        if (fragmentList == null) {
            return null;
        }
        // The first fragment in registration order that returns data wins. Later fragments are not
        // asked.
        for (BaseTesseractFragment fragment : fragmentList) {
            data = fragment.getDataIfVisible();
            if (data != null) {
                break;
            }
        }
        return data;
    }
}
