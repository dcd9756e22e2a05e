package com.taobao.android.dinamicx.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the DinamicX renderer, which no registry serves: only the members the project calls. It renders no template (a renderer is not rebuilt); it keeps what is registered with it. */
public class DXNativeCountDownTimerView extends LinearLayout {
    private final TextView hour;
    private final TextView colonFirst;
    private final TextView minute;
    private final TextView colonSecond;
    private final TextView second;

    public DXNativeCountDownTimerView(Context context) {
        super(context);
        hour = add(context, "00");
        colonFirst = add(context, ":");
        minute = add(context, "00");
        colonSecond = add(context, ":");
        second = add(context, "00");
    }

    private TextView add(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        addView(view);
        return view;
    }

    public TextView getHour() {
        return hour;
    }

    public TextView getColonFirst() {
        return colonFirst;
    }

    public TextView getMinute() {
        return minute;
    }

    public TextView getColonSecond() {
        return colonSecond;
    }

    public TextView getSecond() {
        return second;
    }
}
