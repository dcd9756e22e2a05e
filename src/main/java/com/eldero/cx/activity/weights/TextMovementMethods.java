/*
 * Makes TextClickSpans in a TextView clickable in place of LinkMovementMethod's own link handling.
 * On a press it finds the span under the finger, marks it pressed and selects its text. On release
 * it fires the span's click, and on release or any other action it clears the pressed state and
 * the selection. The event then goes to Touch for scrolling. isSpanClick records whether the last
 * press landed on a span, so other code can tell span taps from plain taps.
 */
package com.eldero.cx.activity.weights;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.view.MotionEvent;
import android.widget.TextView;

public class TextMovementMethods extends LinkMovementMethod {

    /**TextClickSpans 是否被点击*/
    private boolean isSpanClick;
    /**按下时触摸到的Span对象，抬起时触发其点击事件，取消时只清除按住状态*/
    private TextClickSpans mTextClickSpan;

    /**
     * 获取当前的TextClickSpans是否点击
     * @return
     */
    public boolean isSpanClick() {
        return isSpanClick;
    }

    /**
     * 设置当前TextClickSpans 是否被点击
     * @param spanClick
     */
    public void setSpanClick(boolean spanClick) {
        isSpanClick = spanClick;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            mTextClickSpan = getTextSpan(widget, buffer, event);
            if(mTextClickSpan != null){
                setSpanClick(true);
                mTextClickSpan.setPressed(true);
                //设置光标 即设置选中区域
                Selection.setSelection(buffer, buffer.getSpanStart(mTextClickSpan), buffer.getSpanEnd(mTextClickSpan));
            }else{
                // A press outside any span resets the flag, so it never keeps a stale true from an
                // earlier touch.
                setSpanClick(false);
            }
        }else if(event.getAction() == MotionEvent.ACTION_MOVE){
            //移动时不处理
        }else if(event.getAction() == MotionEvent.ACTION_UP){
            if (mTextClickSpan != null) {
                // Moves are not tracked, so the click fires on release even if the finger slid off
                // the span.
                mTextClickSpan.onClick(widget);
                //设置按住状态为 false
                mTextClickSpan.setPressed(false);
                mTextClickSpan = null;
            }
            //清除 光标选中
            Selection.removeSelection(buffer);
        }else{
            if (mTextClickSpan != null) {
                //设置按住状态为 false
                mTextClickSpan.setPressed(false);
                mTextClickSpan = null;
            }
            //清除 光标选中
            Selection.removeSelection(buffer);
        }
        // The result comes from Touch's scroll handling, not from whether a span was clicked.
        return Touch.onTouchEvent(widget, buffer, event);
    }

    /**
     * 根据MotionEvent对象获取TextClickSpans对象
     * @param widget TextView
     * @param buffer Spannable
     * @param event MotionEvent
     * @return
     */
    private TextClickSpans getTextSpan(TextView widget, Spannable buffer,
                                         MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();

        // The touch point is changed to layout coordinates: a tap at x 50 with 10 px of left
        // padding and 20 px scrolled maps to 60.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // A zero-length range returns every span covering the offset, and only the first is used
        // when spans overlap.
        TextClickSpans[] link = buffer.getSpans(off, off, TextClickSpans.class);
        TextClickSpans textSpan = null;

        if (link.length > 0) {
            textSpan = link[0];

        }
        return textSpan;
    }
}
