// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.app.api.ui.PageContainer;
import com.alibaba.ariver.engine.api.EngineFactory;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.InitParams;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

/** A running app: its engine (from the EngineFactory proxy) renders its pages. */
public class AppNode implements App {
    private final String mAppId;
    private final Bundle mStartParams;
    private final long mStartToken;
    private RVEngine mEngine;
    private PageNode mActivePage;

    public AppNode(String appId, Bundle startParams, long startToken) {
        mAppId = appId;
        mStartParams = startParams == null ? new Bundle() : startParams;
        mStartToken = startToken;
    }

    @Override
    public String getAppId() {
        return mAppId;
    }

    @Override
    public Bundle getStartParams() {
        return mStartParams;
    }

    @Override
    public Node getParentNode() {
        return null;
    }

    public Page getActivePage() {
        return mActivePage;
    }

    /** Opens the start url (start param "url") as a page in the container. */
    public Page pushPage(final FragmentActivity activity, PageContainer container) {
        if (mEngine == null) {
            EngineFactory factory = RVProxy.get(EngineFactory.class);
            mEngine = factory.createEngine(factory.getEngineType(mAppId), this, String.valueOf(mStartToken));
            mEngine.setup(mStartParams, null, null);
            mEngine.init(new InitParams(), (success, error) -> RVLogger.d("AppNode", "engine init " + success + " " + error));
        }
        String url = mStartParams.getString("url");
        PageNode page = new PageNode(this, url, () -> activity);
        Render render = mEngine.createRender(activity, page, new CreateParams(mStartParams));
        page.setRender(render);
        container.addRenderView(render.getView());
        container.attachPage(page);
        mActivePage = page;
        if (url != null) {
            render.load(url);
        }
        return page;
    }

    public void exit() {
        if (mActivePage != null) {
            mActivePage.exit();
        }
        if (mEngine != null) {
            mEngine.destroy();
        }
        RVExtensionService extensionService = RVProxy.get(RVExtensionService.class);
        if (extensionService != null) {
            extensionService.getExtensionManager().unregisterExtensions(this);
        }
    }

    static class PageNode implements Page {
        private final AppNode mApp;
        private final String mUrl;
        private final PageContext mPageContext;
        private Render mRender;
        private boolean mExited;

        PageNode(AppNode app, String url, PageContext pageContext) {
            mApp = app;
            mUrl = url;
            mPageContext = pageContext;
        }

        void setRender(Render render) {
            mRender = render;
        }

        void exit() {
            mExited = true;
        }

        @Override
        public App getApp() {
            return mApp;
        }

        @Override
        public Render getRender() {
            return mRender;
        }

        @Override
        public Bundle getStartParams() {
            return mApp.getStartParams();
        }

        @Override
        public String getPageURI() {
            String uri = mRender == null ? null : mRender.getCurrentUri();
            return uri != null ? uri : mUrl;
        }

        @Override
        public PageContext getPageContext() {
            return mPageContext;
        }

        @Override
        public boolean isExited() {
            return mExited;
        }

        @Override
        public Node getParentNode() {
            return mApp;
        }
    }
}
