/*
 * Base presenter for login pages that renders a remote template from a typed state object. The
 * login service is looked up once for the class and handed to init in every constructor. setState
 * parses the page's templateUrl with the state's JSON, and on success renders the data and calls
 * the viewReady hook. Subclasses override initEvents, viewReady and onEvent, which are no-ops
 * here, to wire up the page.
 */
package com.alibaba.gov.android.login.page.base;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.eppbkit.EPPBKitBasePresenter;
import com.alibaba.gov.android.eppbkit.EPPBKitParser;
import com.alibaba.gov.android.eppbkit.IEPPBKitParseCallback;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.ILoginState;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class BaseLoginPresenter<STATE extends ILoginState> extends EPPBKitBasePresenter {

    protected static ILoginService loginService;
    public BaseLoginActivity mActivity;
    protected STATE state;
    protected String pageScheme;
    static {
        // Runs once when the class is initialized, and the result is shared by every presenter
        // instance.
        loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
    }

    public BaseLoginPresenter(BaseLoginActivity activity, String pageScheme, STATE state) {
        super(activity);
        this.mActivity = activity;
        this.pageScheme = pageScheme;
        this.state = state;
        // init runs inside this constructor, before any subclass constructor body or instance
        // field initializer.
        init(loginService);
    }

    public void setState(STATE state) {
        // Skips rendering entirely unless autoRegister() returns true.
        if (!autoRegister()) {
            return;
        }
        String url = mPageConfig.getString("templateUrl");
        EPPBKitParser parser = new EPPBKitParser(mContext, url);
        // A null argument re-renders the stored state. A non-null state is only used for this
        // render and is not saved into this.state.
        STATE st = state == null ? this.state : state;
        parser.parse(st.toJSParserJSON(), new IEPPBKitParseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // viewReady runs only after a successful parse and render; a parse error is
                // shown as a toast.
                renderData(data);
                viewReady();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    public String pageScheme() {
        return pageScheme;
    }

    /**
     * Opening another page is delegated to the login service using its scheme.
     */
    public void gotoPage(String scheme) {
        loginService.start(scheme);
    }

    protected void viewReady() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public boolean onRefresh() {
        return false;
    }

    @Override
    public boolean onLoadMore() {
        return false;
    }

    public void onEvent(TransformEvent event) {

    }
}
