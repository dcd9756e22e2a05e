/*
 * Stand-in for the app's rich-text editor (a copy of wasabeef's WebView RichEditor with its script, not in the
 * tree): a plain EditText that keeps its content as spans and reads and writes it as HTML (bold, underline,
 * bulleted and numbered lines, links and pictures); only the members the publish page calls.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BulletSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichEditor extends EditText {

    /**
     * This stub's enum holds four of the decoration types of wasabeef's RichEditor, which also has
     * others such as ITALIC and the text alignments.
     */
    public enum Type {
        BOLD, UNDERLINE, ORDEREDLIST, UNORDEREDLIST
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);
    }

    public interface ImageClickListener {
        void onImageClick(String url);
    }

    private static final Pattern NUMBERED = Pattern.compile("^\\d+\\. ");
    private static final Pattern ENTITY = Pattern.compile("&#(\\d+);");
    private static final Pattern IMAGE = Pattern.compile("<img src=\"([^\"]*)\">");

    private OnTextChangeListener textChangeListener;
    private OnDecorationStateListener decorationListener;
    private ImageClickListener imageClickListener;
    private final List<CharSequence> history = new ArrayList<>();
    private int historyIndex = -1;
    private boolean restoring;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        remember();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!restoring) {
                    remember();
                }
                if (textChangeListener != null) {
                    textChangeListener.onTextChange(getHtml());
                }
            }
        });
    }

    public void setEditorFontSize(int px) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setEditorFontColor(int color) {
        setTextColor(color);
    }

    public void setEditorBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setPlaceholder(String placeholder) {
        setHint(placeholder);
    }

    public void setInputEnabled(boolean enabled) {
        setFocusableInTouchMode(enabled);
        setFocusable(enabled);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        decorationListener = listener;
    }

    public void setImageClickListener(ImageClickListener listener) {
        imageClickListener = listener;
    }

    /** Shows the HTML; pictures show as placeholders that keep their address. */
    public void setHtml(String html) {
        setText(TextUtils.isEmpty(html) ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, source -> placeholder(), null));
    }

    /** The content as HTML ("" when empty); a picture is written as the editor inserts it. */
    public String getHtml() {
        if (length() == 0) {
            return "";
        }
        String html = Html.toHtml(getText(), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE).trim();
        // Html.toHtml writes each character beyond ASCII as a numeric entity; an editor's HTML holds the text itself
        Matcher entity = ENTITY.matcher(html);
        StringBuffer text = new StringBuffer();
        while (entity.find()) {
            entity.appendReplacement(text, Matcher.quoteReplacement(new String(Character.toChars(Integer.parseInt(entity.group(1))))));
        }
        entity.appendTail(text);
        return IMAGE.matcher(text.toString()).replaceAll("<img src=\"$1\" alt=\"图片缺失\" width=\"100%\"><br>");
    }

    public void toggleBold() {
        toggle(StyleSpan.class, new StyleSpan(Typeface.BOLD));
    }

    public void toggleUnderline() {
        toggle(UnderlineSpan.class, new UnderlineSpan());
    }

    /** Bullets on the selected lines, or off when the first of them has one. */
    public void toggleBullets() {
        Editable text = getText();
        int start = lineStart(getSelectionStart());
        int end = lineEnd(getSelectionEnd());
        BulletSpan[] bullets = text.getSpans(start, end, BulletSpan.class);
        if (bullets.length > 0) {
            for (BulletSpan span : bullets) {
                text.removeSpan(span);
            }
        } else {
            text.setSpan(new BulletSpan(), start, end, Spanned.SPAN_PARAGRAPH);
        }
        notifyDecorations();
    }

    /** Numbers ("1. ", "2. ", ...) before the selected lines, or off when the first of them has one. */
    public void toggleNumbers() {
        Editable text = getText();
        int start = lineStart(getSelectionStart());
        boolean numbered = NUMBERED.matcher(text.subSequence(start, text.length())).find();
        int number = 1;
        int line = start;
        while (line <= lineStart(getSelectionEnd())) {
            Matcher m = NUMBERED.matcher(text.subSequence(line, text.length()));
            if (numbered && m.find()) {
                text.delete(line, line + m.end());
            } else if (!numbered) {
                text.insert(line, (number++) + ". ");
            }
            int next = lineEnd(line) + 1;
            if (next > text.length() || next <= line) {
                break;
            }
            line = next;
        }
        notifyDecorations();
    }

    /**
     * Unlike wasabeef's RichEditor, whose undo and redo run the page's own commands, this stub
     * steps through whole-content snapshots taken after each edit and leaves the cursor at the
     * end.
     */
    public void undo() {
        if (historyIndex > 0) {
            restore(history.get(--historyIndex));
        }
    }

    public void redo() {
        if (historyIndex < history.size() - 1) {
            restore(history.get(++historyIndex));
        }
    }

    public void clearEditorFocus() {
        clearFocus();
    }

    public void focusEnd() {
        requestFocus();
        setSelection(length());
    }

    public void insertLink(String href, String title) {
        int at = Math.max(getSelectionStart(), 0);
        SpannableStringBuilder link = new SpannableStringBuilder(title);
        link.setSpan(new URLSpan(href), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getText().insert(at, link);
    }

    public void insertImage(String url, String alt) {
        int at = Math.max(getSelectionStart(), 0);
        SpannableStringBuilder image = new SpannableStringBuilder("\uFFFC\n");
        // Shows a grey box half the screen wide instead of the picture, unlike wasabeef's
        // RichEditor, whose WebView loads the image from the url.
        image.setSpan(new ImageSpan(placeholder(), url), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getText().insert(at, image);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        notifyDecorations();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && imageClickListener != null && getLayout() != null) {
            int offset = getOffsetForPosition(event.getX(), event.getY());
            ImageSpan[] images = getText().getSpans(offset, Math.min(offset + 1, length()), ImageSpan.class);
            if (images.length > 0) {
                setInputEnabled(false);
                imageClickListener.onImageClick(images[0].getSource());
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private <T> void toggle(Class<T> kind, Object span) {
        Editable text = getText();
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        T[] present = text.getSpans(start, end, kind);
        boolean bold = span instanceof StyleSpan;
        boolean removed = false;
        for (T old : present) {
            if (!bold || ((StyleSpan) old).getStyle() == Typeface.BOLD) {
                text.removeSpan(old);
                removed = true;
            }
        }
        if (!removed) {
            // With no selection the span starts empty and grows with what is typed next.
            text.setSpan(span, start, end, start == end ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        notifyDecorations();
    }

    private void notifyDecorations() {
        if (decorationListener == null || getText() == null) {
            return;
        }
        Spannable text = getText();
        int at = Math.max(getSelectionStart(), 0);
        List<Type> types = new ArrayList<>();
        for (StyleSpan span : text.getSpans(at, at, StyleSpan.class)) {
            if (span.getStyle() == Typeface.BOLD && !types.contains(Type.BOLD)) {
                types.add(Type.BOLD);
            }
        }
        if (text.getSpans(at, at, UnderlineSpan.class).length > 0) {
            types.add(Type.UNDERLINE);
        }
        if (text.getSpans(at, at, BulletSpan.class).length > 0) {
            types.add(Type.UNORDEREDLIST);
        }
        if (NUMBERED.matcher(text.subSequence(lineStart(at), text.length())).find()) {
            types.add(Type.ORDEREDLIST);
        }
        // Passes the editor's plain text as the first argument in this stub; wasabeef's RichEditor
        // passes the upper-cased decoration state string that its script reports.
        decorationListener.onStateChangeListener(text.toString(), types);
    }

    private int lineStart(int offset) {
        int start = Math.max(Math.min(offset, length()), 0);
        while (start > 0 && getText().charAt(start - 1) != '\n') {
            start--;
        }
        return start;
    }

    private int lineEnd(int offset) {
        int end = Math.max(Math.min(offset, length()), 0);
        while (end < length() && getText().charAt(end) != '\n') {
            end++;
        }
        return end;
    }

    private void remember() {
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
        }
        history.add(new SpannableStringBuilder(getText() == null ? "" : getText()));
        historyIndex = history.size() - 1;
    }

    private void restore(CharSequence content) {
        restoring = true;
        setText(new SpannableStringBuilder(content));
        setSelection(length());
        restoring = false;
    }

    private Drawable placeholder() {
        Drawable drawable = new ColorDrawable(Color.LTGRAY);
        drawable.setBounds(0, 0, getResources().getDisplayMetrics().widthPixels / 2, getResources().getDisplayMetrics().widthPixels / 4);
        return drawable;
    }
}
