/*
 * Decides what happens when mini-app preparation fails. After the base controller handles the
 * error, and unless that handling intercepted it, the controller follows the context's degrade URL
 * if one is set. Otherwise it reports a visible failure or finishes preparation pointed at an
 * error page built from the app id and an error code. Finishing with a "url" param and
 * startWithDegradeUrl set lets the app start on that page instead of failing.
 */
package com.ali.zw.jupiter.page;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppInfoScene;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareException;
import com.alibaba.ariver.resource.prepare.controller.BasePrepareController;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainPrepareController extends BasePrepareController {

    private static final String TAG = "Ariver:MainPrepareController";

    /**
     * The %s placeholder takes the app id and the %d placeholder takes the error code.
     */
    private static final String APP_INFO_EMPTY_URL = "https://render.alipay.com/p/s/tinyapperror/?appId=%s&errorCode=%d";

    /**
     * NORMAL_ERROR_CODE is used for ordinary starts and DEBUG_ERROR_CODE when the start params
     * mark a development source.
     */
    private static final int NORMAL_ERROR_CODE = 1001;
    private static final int DEBUG_ERROR_CODE = 50002;

    private AtomicBoolean firstMoveToNext = new AtomicBoolean(true);

    public MainPrepareController(PrepareContext prepareContext, PrepareCallback prepareCallback) {
        super();
        // Binds the context and callback that moveToError reads through the inherited fields.
        bindContext(prepareContext, prepareCallback);
    }

    @Override
    public void moveToError(PrepareException e) {
        super.moveToError(e);
        // If the base handling marked the error as intercepted, nothing more is done.
        if (errorIntercepted) {
            return;
        }

        if (!TextUtils.isEmpty(context.degradeUrl)) {
            RVLogger.d(TAG, "moveToError with degradeUrl: " + context.degradeUrl);

            // The "http" prefix also matches https; such a URL becomes the start page, and any
            // other value aborts preparation and is passed to the environment service's openUrl.
            if (context.degradeUrl.startsWith("http")) {
                Bundle startParams = new Bundle();
                startParams.putString("url", context.degradeUrl);
                startParams.putBoolean("startWithDegradeUrl", true);
                callback.prepareFinish(context.getPrepareData(), context.getAppModel(), startParams, context.getSceneParams());
            } else {
                callback.prepareAbort();
                RVEnvironmentService envService = RVProxy.get(RVEnvironmentService.class);
                envService.openUrl(context.degradeUrl);
            }

            return;
        }

        // Errors flagged to show failure go to prepareFail; all others fall through to the
        // error-page redirect.
        if (e.isNeedShowFail()) {
            callback.prepareFail(context.getPrepareData(), e);
        } else {
            //启动失败后，跳错误页面
            String url;
            if (AppInfoScene.isDevSource(context.getStartParams())) {
                // With app id abc in a dev start, the code 50002 is filled into the template; in
                // any other start it is 1001.
                url = String.format(Locale.getDefault(),APP_INFO_EMPTY_URL, context.getAppId(),
                        DEBUG_ERROR_CODE);
            } else {
                url = String.format(Locale.getDefault(),APP_INFO_EMPTY_URL, context.getAppId(),
                        NORMAL_ERROR_CODE);
            }
            Bundle startParams = new Bundle();
            startParams.putString("url", url);
            startParams.putBoolean("startWithDegradeUrl", true);
            callback.prepareFinish(context.getPrepareData(), context.getAppModel(), startParams, context.getSceneParams());
        }
    }
}
