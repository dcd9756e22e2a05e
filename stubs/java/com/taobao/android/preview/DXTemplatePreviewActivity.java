package com.taobao.android.preview;

import com.taobao.android.dinamicx.DinamicXEngineRouter;

/** Stand-in for the DinamicX template preview tool, which no registry serves: only the members the project calls. */
public interface DXTemplatePreviewActivity {
    interface DXPreviewInterface {
        void previewEngineDidInitialized(DinamicXEngineRouter router);
    }
}
