/*
 * Builds an AlertDialog on each show call, holding a DatePicker and, when precise time is on, a
 * 24-hour TimePicker. The start and end strings are parsed once in the constructor with the same
 * pattern used for output, so the bounds, the initial value and the result share one format. The
 * two setters take effect only for dialogs shown after they are called, since show reads the flags
 * while building. On OK the picked fields go into a Calendar that is formatted back to a string
 * for the callback.
 */
package com.eldero.cx.activity.weights;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date (and optionally time) picker limited to a start and an end time, all as "yyyy-MM-dd HH:mm".
 * Confirming hands the picked time to the callback in the same form.
 */
public class CustomDatePicker {

    private static final String PATTERN = "yyyy-MM-dd HH:mm";
    private final Context context;
    private final Callback callback;
    private final SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.getDefault());
    private Date startDate;
    private Date endDate;
    private boolean canShowPreciseTime = true;
    private boolean canShowAnim = true;

    public CustomDatePicker(Context context, Callback callback, String startTime, String endTime) {
        this.context = context;
        this.callback = callback;
        // A null or unparsable bound becomes null, which leaves that side of the picker unlimited.
        startDate = parse(startTime);
        endDate = parse(endTime);
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        this.canShowPreciseTime = canShowPreciseTime;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    public void show(String time) {
        Calendar calendar = Calendar.getInstance();
        // A null or unparsable time leaves the calendar at the current moment.
        Date date = parse(time);
        if (date != null) calendar.setTime(date);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        DatePicker datePicker = new DatePicker(context);
        // Bounds are epoch milliseconds, so a start of 08:00 on some day still allows that whole
        // day to be picked.
        if (startDate != null) datePicker.setMinDate(startDate.getTime());
        if (endDate != null) datePicker.setMaxDate(endDate.getTime());
        // Calendar.MONTH is zero-based, as DatePicker expects, so no conversion is needed.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        layout.addView(datePicker);
        TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        // The time picker is created and set even when hidden, because the OK handler reads it; it
        // is only left out of the layout.
        if (canShowPreciseTime) layout.addView(timePicker);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Calendar picked = Calendar.getInstance();
                    // Without precise time the hour and minute are 00:00.
                    picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            canShowPreciseTime ? timePicker.getHour() : 0, canShowPreciseTime ? timePicker.getMinute() : 0, 0);
                    callback.onTimeSelected(format.format(picked.getTime()));
                })
                .create();
        // Zero disables the dialog's open and close animation.
        if (!canShowAnim && dialog.getWindow() != null) dialog.getWindow().setWindowAnimations(0);
        dialog.show();
    }

    /**
     * Returns null for null input or text that does not match the pattern, instead of throwing, so
     * callers treat both as no value.
     */
    private Date parse(String time) {
        try {
            return time == null ? null : format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public interface Callback {
        void onTimeSelected(String dateTime);
    }
}
