/*
 * Renders a multi-line editable text field from a template and reports the user's finished text
 * back as a data-change event. Attributes arrive through onSetStringAttribute and
 * onSetIntAttribute and are copied to clones. onCreateView builds a bare EditText, and
 * onRenderView applies the hint, text, colours and size. It then either locks the field (readonly
 * 1) or attaches a ZWTextWatcher (readonly 0). The watcher posts a ModifyDataEvent on the default
 * EventBus in two cases: when the field loses focus, or when the soft keyboard hides while the
 * field still has focus. The field id for the event is read from the node's runtime data under
 * fields.fieldId.
 */
package com.alibaba.tesseract.page.view;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.tesseract.page.events.ModifyDataEvent;
import com.taobao.android.dinamicx.DinamicXEngine;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;
import com.taobao.android.dinamicx.widget.utils.DXScreenTool;

import org.greenrobot.eventbus.EventBus;

public class DXZWTextViewWidgetNode extends DXWidgetNode {
    public static final long DXZWTEXTVIEW_ZWTEXTVIEW = 6469741772476334331L;
    /**
     * Attribute keys checked in onSetStringAttribute, onSetIntAttribute and
     * getDefaultValueForIntAttr; a key that matches none of them goes to the superclass.
     */
    public static final long DXZWTEXTVIEW_PLACEHOLDER = 5980555813819279758L;
    public static final long DXZWTEXTVIEW_PLACEHOLDERCOLOR = 1205272363096125842L;
    public static final long DXZWTEXTVIEW_READONLY = 6161941923299274598L;

    public static final long DXZWTEXTVIEW_TEXTCOLOR = 5737767606580872653L;
    public static final long DXZWTEXTVIEW_TEXTSIZE = 6751005219504497256L;

    public static final long DXZWTEXTVIEW_TEXT = 38178040921L;


    /**
     * Kept equal to the value getDefaultValueForIntAttr returns for the placeholder colour.
     */
    private int placeholderColor = 0xFF999999;
    private String placeholder;
    /**
     * Compared in onRenderView against 1 (locked) and 0 (editable). Any other value leaves the
     * field with neither the lock nor the watcher.
     */
    private int readonly = DXScreenTool.ap2px(DinamicXEngine.getApplicationContext(), 0);
    private String text;
    /**
     * Passed as the fallback argument to tryFetchDarkModeColor in onRenderView.
     */
    private int textColor = 0;
    /**
     * Held in pixels: the default is converted with ap2px, and onRenderView applies the value with
     * COMPLEX_UNIT_PX, so template values are applied as pixels as well.
     */
    private int textSize = DXScreenTool.ap2px(DinamicXEngine.getApplicationContext(), 12f);

    public static final String TAG = "DXZWTextViewWidgetNode";

    /**
     * Links the touch, focus and keyboard callbacks of one EditText to the node that rendered it.
     * Focus loss and keyboard hide both lead into changeValueAfterInputFinish.
     */
    public static class ZWTextWatcher implements View.OnTouchListener, View.OnFocusChangeListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

        /**
         * Time of the last post in epoch milliseconds, used to drop a second report that arrives
         * within 100 ms, such as a focus loss and a keyboard hide for the same edit.
         */
        private long lastPostTime = 0;

        private DXZWTextViewWidgetNode textWidgetNode;

        public ZWTextWatcher(DXZWTextViewWidgetNode textWidgetNode) {
            this.textWidgetNode = textWidgetNode;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                //do nothing
            } else {
                // The cast relies on this listener being registered only on EditText views in
                // onRenderView.
                EditText editText = (EditText) view;
                changeValueAfterInputFinish(editText.getText().toString());
            }
        }

        @Override
        public void onKeyBoardShow(EditText editText) {

        }

        @Override
        public void onKeyBoardHide(EditText editText) {
            // Reports only while the field still has focus; once focus is lost, onFocusChange has
            // already reported.
            if (editText.hasFocus()) {
                changeValueAfterInputFinish(editText.getText().toString());
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            EditText editText = (EditText) v;
            // The cursor is hidden when the view is created and turned on at the first finger
            // lift, so it appears only after the user touches the field.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                editText.setCursorVisible(true);
            }

            int lineCount = editText.getLineCount();
            // Below 6 lines the parent keeps its normal touch handling. From 6 lines up, the
            // parent is asked not to intercept on down and move so the text can scroll inside the
            // field, and it is released again on up.
            if (lineCount < 6) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                editText.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                editText.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                editText.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false lets the EditText's own touch handling run as usual.
            return false;
        }

        private void changeValueAfterInputFinish(String str) {
            long now = System.currentTimeMillis();
            // Example: a focus loss at t=1000 posts. A keyboard hide at t=1050 is dropped, since
            // 50 < 100. A later one at t=1100 posts, since 100 is not below the limit.
            if (now - lastPostTime < 100) {
                return;
            }
            lastPostTime = now;

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("value", str);
                // If any link in this chain is missing, such as the runtime context, its data or
                // the fields object, an exception is thrown. The catch then logs it and nothing is
                // posted, although lastPostTime has already moved forward.
                String fieldId = textWidgetNode.getDXRuntimeContext().getData().getJSONObject("fields").getString("fieldId");
                ModifyDataEvent event = new ModifyDataEvent(textWidgetNode.getDXRuntimeContext().getBizType(), fieldId, jsonObject);
                event.setRefreshAfterModity(false);
                EventBus.getDefault().post(event);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    @Override
    public DXWidgetNode build(Object obj) {
        return new DXZWTextViewWidgetNode();
    }

    @Override
    public void onClone(DXWidgetNode stack, boolean removeCatchViews) {
        // A null source or a node of another class is ignored, including the superclass copy.
        if (stack == null || !(stack instanceof DXZWTextViewWidgetNode)) {
            return;
        }

        super.onClone(stack, removeCatchViews);
        DXZWTextViewWidgetNode view = (DXZWTextViewWidgetNode) stack;
        this.placeholder = view.placeholder;
        this.placeholderColor = view.placeholderColor;
        this.readonly = view.readonly;
        this.text = view.text;
        this.textColor = view.textColor;
        this.textSize = view.textSize;
    }

    @Override
    protected View onCreateView(Context context) {
        EditText editText = new EditText(context);
        editText.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        editText.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        editText.setBackground(null);
        editText.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        editText.setGravity(Gravity.LEFT | Gravity.TOP);
        // Together with setSingleLine(false) and no horizontal scrolling, this wraps long text
        // onto new lines inside the field.
        editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setSingleLine(false);
        editText.setHorizontallyScrolling(false);
        // The cursor stays hidden until onTouch sees a finger lift.
        editText.setCursorVisible(false);
        editText.setPadding(13, 13, 0, 0);

        return editText;
    }

    @Override
    protected void onRenderView(Context context, View view) {
        // Only an EditText is rendered; any other view, or null, is skipped.
        if (view == null || !(view instanceof EditText)) {
            return;
        }

        EditText editText = (EditText) view;
        editText.setHint(placeholder);
        editText.setHintTextColor(tryFetchDarkModeColor("placeholderColor", 0, placeholderColor));
        editText.setText(text);
        // The size is applied in raw pixels because textSize is already held in pixels.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editText.setTextColor(tryFetchDarkModeColor("textColor", 0, textColor));

        if (readonly == 1) {
            // A locked field cannot take focus, so no watcher is attached and no change is ever
            // reported.
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        } else if (readonly == 0) {
            // Each render of an editable field creates a new watcher and registers it. The
            // keyboard listener is added only when the context is an Activity; otherwise only
            // focus loss reports changes.
            ZWTextWatcher listener = new ZWTextWatcher(this);
            editText.setOnTouchListener(listener);
            editText.setOnFocusChangeListener(listener);
            if (context instanceof Activity) {
                new SoftKeyBoardListener((Activity) context).setOnSoftKeyBoardChangeListener(editText, listener);
            }
        }

    }

    @Override
    protected void onBindEvent(Context context, View view, long eventId) {
        super.onBindEvent(context, view, eventId);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSetStringAttribute(long attrIndex, String value) {
        if (attrIndex == DXZWTEXTVIEW_PLACEHOLDER) {
            placeholder = value;
        } else {
            // Text is checked after the placeholder; every other string key goes to the
            // superclass.
            if (attrIndex == DXZWTEXTVIEW_TEXT) {
                text = value;
            } else {
                super.onSetStringAttribute(attrIndex, value);
            }

        }
    }

    @Override
    protected void onSetIntAttribute(long attrIndex, int value) {
        if (attrIndex == DXZWTEXTVIEW_PLACEHOLDERCOLOR) {
            placeholderColor = value;
        } else {
            if (attrIndex == DXZWTEXTVIEW_READONLY) {
                readonly = value;
            } else {
                if (attrIndex == DXZWTEXTVIEW_TEXTCOLOR) {
                    textColor = value;
                } else {
                    if (attrIndex == DXZWTEXTVIEW_TEXTSIZE) {
                        textSize = value;
                    } else {
                        super.onSetIntAttribute(attrIndex, value);
                    }
                }
            }
        }
    }

    @Override
    public int getDefaultValueForIntAttr(long attrId) {
        if (attrId == DXZWTEXTVIEW_PLACEHOLDERCOLOR) {
            return 0xFF999999;
        }
        if (attrId == DXZWTEXTVIEW_READONLY) {
            return DXScreenTool.ap2px(DinamicXEngine.getApplicationContext(), 0);
        }
        if (attrId == DXZWTEXTVIEW_TEXTCOLOR) {
            return 0;
        }
        if (attrId == DXZWTEXTVIEW_TEXTSIZE) {
            return DXScreenTool.ap2px(DinamicXEngine.getApplicationContext(), 12f);
        }
        return super.getDefaultValueForIntAttr(attrId);
    }

    public static class Builder implements IDXBuilderWidgetNode {

        @Override
        public DXWidgetNode build(Object event) {
            return new DXZWTextViewWidgetNode();
        }
    }
}
