/*
 * Registers a fixed set of custom widget nodes and data parsers on a tesseract instance, each
 * under its own long identifier. The public entry point returns early on a null instance, then
 * registers views before parsers. Each helper creates new widget, builder or parser objects on
 * every call, so repeated calls hand the instance fresh objects for the same identifiers.
 */
package com.alibaba.android.tesseract.core.event.oldEvent;

import com.alibaba.android.tesseract.core.dx.parser.DXDataParserArray_init;
import com.alibaba.android.tesseract.core.dx.parser.DXDataParserArray_secondary_spliting;
import com.alibaba.android.tesseract.core.dx.parser.DXDataParserLocalLanguage;
import com.alibaba.android.tesseract.core.dx.parser.DXDataParserMap_init;
import com.alibaba.android.tesseract.core.dx.parser.DXDataParserNpToApUnit;
import com.alibaba.android.tesseract.core.dx.parser.DXDataParserZwCheckPermission;
import com.alibaba.android.tesseract.core.dx.parser.DXDataParserZwStatusHeight;
import com.alibaba.android.tesseract.core.dx.view.DXZWFlowLayoutWidgetNode;
import com.alibaba.android.tesseract.core.dx.view.DXZWHtmlViewWidgetNode;
import com.alibaba.android.tesseract.core.dx.view.DXZWRichTextViewWidgetNode;
import com.alibaba.android.tesseract.core.dx.view.web.DXZWWebViewWidgetNode;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;

public class BaseEventReisteUtil {

    /**
     * The only entry point reachable from outside; the helpers assume the null check done here.
     */
    public static void registCommonViewAndEvent(ITesseractInstance tesseractInstance) {
        if (tesseractInstance == null) {
            return;
        }
        //注册view
        registCommonView(tesseractInstance);

        //注册表达式解析器
        registExpressionParser(tesseractInstance);

    }


    /**
     * The rich text and web view entries are registered as node instances, while the flow layout
     * and HTML view entries pass their Builder objects instead.
     */
    private static void registCommonView(ITesseractInstance tesseractInstance) {
        //注册view
        tesseractInstance.registDXView(3879792784384267653L, new DXZWRichTextViewWidgetNode());
        tesseractInstance.registDXView(-1188902355284709517L, new DXZWWebViewWidgetNode());
        tesseractInstance.registDXView(7570251888573247443L, new DXZWFlowLayoutWidgetNode.Builder());
        tesseractInstance.registDXView(-7568189513668251669L, new DXZWHtmlViewWidgetNode.Builder());

    }

    /**
     * Registers seven expression parsers through registDXDataParser, a separate call from the view
     * registration above, with one new parser object per identifier.
     */
    private static void registExpressionParser(ITesseractInstance tesseractInstance) {
        tesseractInstance.registDXDataParser(4966918349976204583L, new DXDataParserArray_secondary_spliting());
        tesseractInstance.registDXDataParser(-5697987310838460868L, new DXDataParserLocalLanguage());
        tesseractInstance.registDXDataParser(-1423751547462873540L, new DXDataParserArray_init());
        tesseractInstance.registDXDataParser(4685023849446574425L, new DXDataParserMap_init());
        tesseractInstance.registDXDataParser(-4617967178847886084L, new DXDataParserNpToApUnit());
        tesseractInstance.registDXDataParser(8586928615065977820L, new DXDataParserZwStatusHeight());
        tesseractInstance.registDXDataParser(-7326064020899302135L, new DXDataParserZwCheckPermission());
    }
}
