/*
 * Shows a single-date calendar docked full width at the bottom of the screen. Picking a day
 * formats it as year-month-day with a two-digit month and day, stores it, passes it to the submit
 * listener and closes the dialog right away. The OK button resends the stored date, or shows a
 * prompt toast if none was picked. Set the listener before the user picks, because a pick without
 * a listener only closes the dialog.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.utils.ToastUtil;

public class CalendarViewDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private OnSubmitClickListener mSubmitClickListener;

    /**
     * Null until a day is picked, and only ever set in the picker callback.
     */
    private String mSelectedDate;

    /**
     * A non-null selectedDate must have four digits at positions 0 to 3 and two at positions 5 and
     * 6, which are read as the year and month to open the calendar on. A shorter string, or
     * non-digits there, makes the constructor throw.
     */
    public CalendarViewDialog(Context context, String selectedDate) {
        super(context, R.style.TianqueAlertDialog);
        mContext = context;
        // The content is set in the constructor, so findViewById works immediately below.
        setContentView(R.layout.dialog_calendar_view);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.alpha = 1f; // 透明度
            lp.dimAmount = 0.6F; //0.0-1.0
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        findViewById(R.id.tv_ok).setOnClickListener(this);

        // 初始化日历控件
        DatePicker dpCalendar = findViewById(R.id.dp_calendar);
        if (selectedDate != null) {
            dpCalendar.setDate(Integer.parseInt(selectedDate.substring(0, 4)), Integer.parseInt(selectedDate.substring(5, 7)));
        }
        dpCalendar.setMode(DPMode.SINGLE);
        dpCalendar.setOnDatePickedListener(date -> {
            if (!TextUtils.isEmpty(date)) {
                String[] strings = date.split("-");
                // Picked strings with fewer than three parts are ignored, and the dialog stays
                // open.
                if (strings.length >= 3) {
                    String format = "%s-%s-%s";
                    // One-digit parts get a leading zero; for example, parts "3" and "9" become
                    // "03" and "09". The year part is kept as it is.
                    mSelectedDate = String.format(format, strings[0], strings[1].length() == 1 ? "0" + strings[1] : strings[1], strings[2].length() == 1 ? "0" + strings[2] : strings[2]);
                    if (mSubmitClickListener != null) {
                        mSubmitClickListener.onSubmitClick(mSelectedDate);
                    }
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Only reachable when nothing was picked, because a pick already dismisses the
                // dialog.
                if (TextUtils.isEmpty(mSelectedDate)) {
                    ToastUtil.toast("请选择日期");
                    return;
                }
                if (mSubmitClickListener != null) {
                    mSubmitClickListener.onSubmitClick(mSelectedDate);
                }
                dismiss();
                break;
        }
    }

    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        mSubmitClickListener = listener;
    }

    public interface OnSubmitClickListener {
        public void onSubmitClick(String dateTime);
    }
}
