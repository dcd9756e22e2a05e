/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;

import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.ocr.verify.DTFOcrFacade;

/** The SDK's state: the application context, the current step and the (empty) client config. */
public class DTFSdkManager {
    private static final DTFSdkManager INSTANCE = new DTFSdkManager();
    private Context context;
    private String currentStep;
    private final ClientConfig clientConfig = new ClientConfig();

    public static DTFSdkManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCurrentStep(String step) {
        currentStep = step;
    }

    public String getCurrentStep() {
        return currentStep;
    }

    public int getThemeColor() {
        return Color.WHITE;
    }

    public boolean isLandscape() {
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The host's language setting; none set (the system's language is used). */
    public String getLanguage() {
        return null;
    }

    public IDTUIListener getUIListener() {
        return DTFOcrFacade.ocrListener == null ? null : DTFOcrFacade.ocrListener.getUiCustomListener();
    }

    public ClientConfig getClientConfig() {
        return clientConfig;
    }

    /** The client config from the SDK's server: none here. */
    public static class ClientConfig {
        public String clientExtParams;
    }
}
