/*
 * Hooks into the DinamicX template preview screen. Once the preview engine is initialised, it
 * registers the array-grouping and string-resource data parsers on that engine's router, each
 * under its own constant key, so templates shown in preview can call them.
 */
package com.alibaba.android.tesseract.core.dx.preview;

import com.alibaba.android.tesseract.core.dx.parser.DXDataParserArray_secondary_spliting;
import com.alibaba.android.tesseract.core.dx.parser.DXDataParserLocalLanguage;
import com.taobao.android.dinamicx.DinamicXEngineRouter;
import com.taobao.android.preview.DXTemplatePreviewActivity;

public class TesseractDXPreviewUtil implements DXTemplatePreviewActivity.DXPreviewInterface {
    public TesseractDXPreviewUtil() {

    }
    @Override
    public void  previewEngineDidInitialized(DinamicXEngineRouter dinamicXEngineRouter){
        //注册政务DX插件
        dinamicXEngineRouter.registerDataParser(DXDataParserArray_secondary_spliting.DX_PARSER_ARRAY_SECONDARY_SPLITING,new DXDataParserArray_secondary_spliting());
        dinamicXEngineRouter.registerDataParser(DXDataParserLocalLanguage.DX_PARSER_LOCALLANGUAGE,new DXDataParserLocalLanguage());

    }

}
