/*
 * Builds an alert dialog that offers to switch to the located city, whose name appears twice in
 * the message. Each button forwards to the listener in mListener, and does nothing when no
 * listener has been set.
 */
package com.eldero.android.product.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

/**
 * Asks whether to switch to the city that location found; the listener hears the answer.
 */
public class CityChangeDialog extends AlertDialog
{
    /**
     * Null until setListener is called. The button handlers read it only at click time, so a
     * listener set after the dialog is shown still gets the clicks.
     */
    private OnClickListener mListener;

    public CityChangeDialog(@NonNull Context context, String city)
    {
        super(context);
        setTitle("切换城市");
        setMessage("定位到您在" + city + "，是否切换到" + city + "？");
        setButton(BUTTON_POSITIVE, "切换", (dialog, which) -> {
            if (mListener != null)
            {
                mListener.onChangeClick();
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> {
            if (mListener != null)
            {
                mListener.onCancleClick();
            }
        });
    }

    public void setListener(OnClickListener listener)
    {
        mListener = listener;
    }

    public interface OnClickListener
    {
        void onChangeClick();

        void onCancleClick();
    }
}
