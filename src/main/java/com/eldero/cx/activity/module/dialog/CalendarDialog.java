/*
 * Shows a bare CalendarView in a dialog and opens it on the given "yyyy-MM-dd" date when that date
 * parses. One formatter with the device locale both reads the start date and writes the picked
 * day. Any change of day closes the dialog first and then tells the listener the day as a string.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Calendar for picking a day ("yyyy-MM-dd"); it opens on the given date and closes on a pick.
 */
public class CalendarDialog extends Dialog {

    private static final String PATTERN = "yyyy-MM-dd";
    private String date;
    private OnDateSelectedListener onDateSelectedListener;

    public CalendarDialog(Context context, String date) {
        super(context);
        // Requested in the constructor, before onCreate sets the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.date = date;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalendarView calendarView = new CalendarView(getContext());
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.getDefault());
        // An empty or unreadable date leaves the calendar on today.
        if (date != null) {
            try {
                calendarView.setDate(format.parse(date).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            // CalendarView delivers a zero-based month, as Calendar.set expects; month 2, day 5 is
            // written as "-03-05" after the year.
            calendar.set(year, month, dayOfMonth);
            // The dialog closes even when no listener is set.
            dismiss();
            if (onDateSelectedListener != null) {
                onDateSelectedListener.onDateSelected(format.format(calendar.getTime()));
            }
        });
        setContentView(calendarView);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }
}
