/*
 * Text widget that shows a list of text pieces, each with its own optional color. The richText
 * array arrives through onSetListAttribute. On each measure, makeSpanStringBuilder joins the
 * pieces into one spannable string with a foreground-color span for each colored piece, and the
 * result becomes the text before the base class measures it. onClone copies only the array, so the
 * spans are rebuilt on the clone's first measure.
 */
package com.alibaba.android.tesseract.core.dx.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.widget.DXTextViewWidgetNode;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

/**
 * 支持分段设置文字颜色的富文本View
 */
public class DXZWRichTextViewWidgetNode extends DXTextViewWidgetNode {
    public static final long DXZWRICHTEXTVIEW_ZWRICHTEXTVIEW = 3879792784384267653L;
    public static final long DXZWRICHTEXTVIEW_RICHTEXT = 6166534142713395027L;

    /**
     * Each element is an object with a text field and an optional textColor field in a form
     * Color.parseColor accepts, such as #RRGGBB.
     */
    private JSONArray richText;

    /**
     * Last non-empty text built from richText; it is kept across measures.
     */
    private SpannableStringBuilder spanText;


    @Override
    public DXWidgetNode build(Object o) {
        return new DXZWRichTextViewWidgetNode();
    }

    @Override
    public void onClone(DXWidgetNode dxWidgetNode, boolean b) {
        if (dxWidgetNode == null || !(dxWidgetNode instanceof DXZWRichTextViewWidgetNode)) {
            return;
        }
        super.onClone(dxWidgetNode, b);
        DXZWRichTextViewWidgetNode newNode = (DXZWRichTextViewWidgetNode) dxWidgetNode;
        richText = newNode.richText;
    }

    @Override
    protected View onCreateView(Context context) {
        return super.onCreateView(context);
    }

    @Override
    protected void onRenderView(Context context, View view) {
        super.onRenderView(context, view);
    }

    @Override
    protected void onBindEvent(Context context, View view, long l) {
        super.onBindEvent(context, view, l);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        SpannableStringBuilder stringBuilder = makeSpanStringBuilder();
        // An empty build does not replace spanText. Once some text has been shown, a later null or
        // empty richText leaves that text in place; only before the first non-empty build does the
        // view get an empty string.
        if (stringBuilder.length() > 0) {
            spanText = stringBuilder;
        }
        setText(spanText == null ? "" : spanText);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * For [{text: "Paid ", textColor: "#FF0000"}, {text: "today"}] the result is "Paid today",
     * with red on characters 0 to 5. A piece with empty text is skipped, and one with no color is
     * appended plain.
     */
    private SpannableStringBuilder makeSpanStringBuilder() {
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        if (richText == null || richText.size() == 0) {
            return builder;
        }
        for (int i = 0; i < richText.size(); i++) {
            JSONObject object = richText.getJSONObject(i);
            String text = object.getString("text");
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            String textColor = object.getString("textColor");
            if (TextUtils.isEmpty(textColor)) {
                builder.append(text);
            } else {
                int start = builder.length();
                builder.append(text);
                try {
                    int color = Color.parseColor(textColor);
                    ForegroundColorSpan textSpan = new ForegroundColorSpan(color);
                    builder.setSpan(textSpan, start, start + text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } catch (IllegalArgumentException e) {
                    // An unparsable color leaves the piece in the default text color.
                }
            }
        }
        return builder;
    }


    @Override
    protected void onSetListAttribute(long key, JSONArray value) {
        if (key == DXZWRICHTEXTVIEW_RICHTEXT) {
            this.richText = value;
        } else {
            super.onSetListAttribute(key, value);
        }
    }


    public static class Builder implements IDXBuilderWidgetNode {
        @Override
        public DXWidgetNode build(Object o) {
            return new DXZWRichTextViewWidgetNode();
        }
    }
}
