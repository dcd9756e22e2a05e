/*
 * Builds and shows a bottom-anchored action sheet made of an optional title, an optional custom
 * view, a list of tappable text rows and a cancel button. Callers add rows with addItem, then call
 * build to inflate the layout and create the Dialog, then may set a title or cancel behaviour, and
 * finally call show. The view fields assigned in build are shared with setTitle,
 * setCancelTextColor and populateItems, so those calls come after build. Each show lays the rows
 * out again from the stored list. Both row taps and the cancel button call their listener first
 * and then dismiss the dialog.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldero.cx.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Modal式底部dialog
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private TextView titleView, cancelView;//标题和取消按钮
    private ScrollView scrollView;
    private LinearLayout contentLayout;//加入内容的容器
    private List<SheetItem> items;//数据
    /**
     * Affects only row backgrounds: when a title is shown it sits above the rows, so the first row
     * gets a middle background instead of a top one.
     */
    private boolean hasTitle = false;//是否有标题
    private Display display;//用于获取屏幕的宽和高
    private OnCancelListener cancelListener;
    private ViewGroup container;
    private View customView;

    /**
     * The context is kept for inflating views and resolving resources. The display is read later
     * for the sheet width and for the scroll height.
     */
    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
    }

    /**
     * populateItems empties the container just before calling this, so each show places the custom
     * view there once.
     */
    private void addCustomView() {
        if (customView != null) {
            container.addView(customView);
        }
    }

    /**
     * 取消按钮被点击
     */
    private void onCancelClick(View view) {
        // The listener runs before the dialog is dismissed.
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dialog.dismiss();
    }

    /**
     * 内容项被点击，which 从 1 开始
     */
    private void onItemClick(OnItemClickListener listener, int which, View view) {
        // The value passed on is the 1-based position, so a tap on the third row calls
        // onItemClick(3).
        listener.onItemClick(which);
        dialog.dismiss();
    }

    /**
     * 设置条目布局
     */
    private void populateItems() {
        // Both containers are cleared so that a repeated show rebuilds from items rather than
        // appending a second copy of every row.
        contentLayout.removeAllViews();
        container.removeAllViews();
        addCustomView();
        // With no rows the scroll area is hidden, leaving only the title, the custom view and the
        // cancel button.
        if (items == null || items.size() <= 0) {
            scrollView.setVisibility(View.GONE);
            return;
        }
        scrollView.setVisibility(View.VISIBLE);
        int count = items.size();
        // Seven or more rows get a scroll area half as tall as the screen, so long lists scroll.
        if (count >= 7) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            Point point = new Point();
            display.getSize(point);
            // For example, a display 1920 pixels tall gives a scroll area 960 pixels tall.
            lp.height = point.y / 2;
            scrollView.setLayoutParams(lp);
        }
        // i runs from 1 to count, so it matches the 1-based value passed to the listener, while
        // items.get(i - 1) reads the 0-based list.
        for (int i = 1; i <= count; i++) {
            SheetItem item = items.get(i - 1);
            String title = item.text;
            SheetItemColor color = item.color;
            final OnItemClickListener listener = item.listener;
            TextView textView = new TextView(context);
            textView.setText(title);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setGravity(Gravity.CENTER);
            // A lone row with a title uses the bottom background because the title forms the top
            // piece. Without a title, the lone row uses the single background.
            if (count == 1) {
                if (hasTitle) {
                    textView
                            .setBackgroundResource(R.drawable.core_actionsheet_bottom_selector);
                } else {
                    textView
                            .setBackgroundResource(R.drawable.core_actionsheet_single_selector);
                }
            } else {
                if (hasTitle) {
                    // With a title, every row except the last gets a middle background and the
                    // last gets a bottom one. For three rows, rows 1 and 2 are middle and row 3 is
                    // bottom.
                    if (i >= 1 && i < count) {
                        textView
                                .setBackgroundResource(R.drawable.core_actionsheet_middle_selector);
                    } else {
                        textView
                                .setBackgroundResource(R.drawable.core_actionsheet_bottom_selector);
                    }
                } else {
                    // Without a title, the first row is top, the last row is bottom and any rows
                    // between are middle.
                    if (i == 1) {
                        textView
                                .setBackgroundResource(R.drawable.core_actionsheet_top_selector);
                    } else if (i < count) {
                        textView
                                .setBackgroundResource(R.drawable.core_actionsheet_middle_selector);
                    } else {
                        textView
                                .setBackgroundResource(R.drawable.core_actionsheet_bottom_selector);
                    }
                }
            }

            // A null color falls back to the Blue hex string.
            if (color == null) {
                textView
                        .setTextColor(Color.parseColor(SheetItemColor.Blue.getName()));
            } else {
                textView.setTextColor(Color.parseColor(color.getName()));
            }
            // 高度
            float scale = context.getResources().getDisplayMetrics().density;
            // This converts 45dp to pixels, rounded to nearest. A density of 2.0 gives 90.5, which
            // becomes 90. A density of 1.5 gives 67.5 + 0.5 = 68.
            int height = (int) (45 * scale + 0.5f);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height));

            // This copies the loop counter into a final local so the lambda captures this row's
            // position.
            final int l = i;
            textView.setOnClickListener(v -> onItemClick(listener, l, v));
            contentLayout.addView(textView);
        }
    }

    /**
     * 添加内容项
     * <p>
     * 按照添加顺序，可理解为从顶端到底部的顺序
     */
    public ActionSheetDialog addItem(String title, SheetItemColor color,
                                     OnItemClickListener listener) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(new SheetItem(title, color, listener));
        return this;
    }

    /**
     * Inflates the sheet layout, sets its minimum width to the display width so it spans the
     * screen, and looks up the views that later calls use. Bottom-start gravity with zero x and y
     * offsets places the window against the bottom-left edge.
     */
    public ActionSheetDialog build() {
        // 获取自定义布局
        View dialogView = LayoutInflater.from(context).inflate(
                R.layout.core_dialog_actionsheet, null);
        dialogView.setMinimumWidth(display.getWidth());

        // 获取Dialog的内容
        container = (ViewGroup) dialogView
                .findViewById(R.id.fl_content);
        scrollView = (ScrollView) dialogView.findViewById(R.id.sv_content);
        contentLayout = (LinearLayout) dialogView
                .findViewById(R.id.ll_content);
        titleView = (TextView) dialogView.findViewById(R.id.tv_title);
        cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(v -> onCancelClick(v));

        // 初始化dialog
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(dialogView);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.START | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }
        return this;
    }

    public void dismiss() {
        // Does nothing before build or while the dialog is hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public ActionSheetDialog setCancelTextColor(int color) {
        // The argument is a color resource id, which is resolved through the resources, not a
        // color value.
        cancelView.setTextColor(context.getResources().getColor(color));
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean isOutside) {
        dialog.setCanceledOnTouchOutside(isOutside);
        return this;
    }

    public void setCustomView(View view) {
        // The view is only stored here. It is added to the layout at the next show.
        customView = view;
    }

    public void setCancelListener(OnCancelListener listener) {
        cancelListener = listener;
    }

    /**
     * 设置标题
     */
    public ActionSheetDialog setTitle(String title) {
        hasTitle = true;
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    public void show() {
        // Rows and the custom view are laid out again on every call, so items added after an
        // earlier show appear the next time.
        populateItems();
        if (dialog != null) {
            dialog.show();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int which);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * Each constant holds a hex color string, which populateItems passes to Color.parseColor.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E"), GREY("#666666"), BLACK("#000000");

        private String name;

        private SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public class SheetItem {
        public String text;
        public SheetItemColor color;
        public OnItemClickListener listener;

        public SheetItem(String text, SheetItemColor color,
                         OnItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }
}
