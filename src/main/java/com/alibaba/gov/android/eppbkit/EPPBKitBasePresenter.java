/*
 * Base presenter that builds a Tesseract-backed fragment for the page its activity opened and
 * feeds data into it. init must run first: it fetches the page service, lets the subclass register
 * events, and loads the page config keyed by the activity's intent data string. createFragment
 * then creates the fragment from that same scheme, registers this presenter for refresh and
 * load-more, and passes it the shared event map. renderData and renderMoreData work only after
 * createFragment has set the fragment service.
 */
package com.alibaba.gov.android.eppbkit;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.pbk.IEPPBBaseService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.tesseract.page.inter.ILoadMoreListener;
import com.alibaba.tesseract.page.inter.IRefreshListener;
import com.alibaba.tesseract.page.inter.ITesseractFragment;
import com.alibaba.tesseract.page.inter.ITesseractPage;

public abstract class EPPBKitBasePresenter implements IRefreshListener, ILoadMoreListener {
    protected Context mContext;

    public ITesseractPage mTesseractPageService;

    public ITesseractFragment mTesseractFragmentService;

    protected JSONObject mPageConfig;

    public EPPBKitBasePresenter(Context context) {
        mContext = context;
    }

    public void init(IEPPBBaseService baseService) {
        mTesseractPageService = (ITesseractPage) ServiceManager.getInstance().getService(ITesseractPage.class.getName());
        // Events are registered here, before createFragment hands the shared subscriber map to the
        // fragment.
        initEvents();
        initPageConfig(baseService);
    }

    protected void initPageConfig(IEPPBBaseService baseService) {
        // A failing lookup is logged and leaves mPageConfig null, so pageTitle returns "" and
        // autoRegister returns true.
        try {
            mPageConfig = baseService.getPageConfig(pageScheme());
        } catch (Exception e) {
            e.printStackTrace();
            GLog.e(e.getLocalizedMessage());
        }
    }

    protected abstract void initEvents();

    public Fragment createFragment() {
        mTesseractFragmentService = mTesseractPageService.getFragmentManager();
        Fragment fragment = mTesseractFragmentService.createFragment(pageScheme(), null, null);
        mTesseractFragmentService.hideHeaderView(true);
        mTesseractFragmentService.setEnablePullRefresh(enablePullRefresh());
        mTesseractFragmentService.registerRefreshListener(this);
        mTesseractFragmentService.registerLoadMoreListener(this);
        // Receives EPPBKitEventManager's own map, which holds subscribers registered by every
        // presenter.
        mTesseractFragmentService.setEventSubscriberMap(EPPBKitEventManager.INSTANCE().getAllEvents());
        return fragment;
    }

    public void registerEvent(String type, ISubscriber subscriber) {
        EPPBKitEventManager.INSTANCE().registerEvent(type, subscriber);
    }

    public void renderData(JSONObject data) {
        mTesseractFragmentService.refresh(data);
    }

    public void renderMoreData(JSONObject moreData) {
        mTesseractFragmentService.loadMore(moreData);
    }

    protected boolean enablePullRefresh() {
        return false;
    }

    public String pageScheme() {
        // Requires mContext to be an Activity started with intent data; the full data string,
        // query included, serves as the scheme for config lookup and fragment creation.
        return ((Activity) mContext).getIntent().getData().toString();
    }

    public String pageTitle() {
        return mPageConfig != null ? mPageConfig.getString("title") : "";
    }

    public Boolean autoRegister() {
        Boolean autoRegister = mPageConfig != null ? mPageConfig.getBoolean("autoRegister") : null;
        // Defaults to true when there is no page config or it has no "autoRegister" entry.
        return autoRegister == null ? true : autoRegister;
    }

}
