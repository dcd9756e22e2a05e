/*
 * Shows a dialog with no title bar and two text lines, a title and a score, both in the app
 * typeface; setData must run before the view is created for the new values to appear.
 */
package com.eldero.android.product.application.cxproject.zhh;

import android.app.DialogFragment;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;

public class JFGetDialogFragment extends DialogFragment{

    /**
     * Static, so the values are shared by every instance and remain after a dialog is dismissed; a
     * dialog shown without calling setData repeats the previous values.
     */
    public static String title = "";
    public static String score = "";
    private TextView tv_title;
    private TextView tv_score;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);//默认状态下点击或返回可以关闭窗口
        setStyle(R.style.Translucent_Dialog,R.style.Translucent_Dialog);
    }

    public void setData(String title1,String score1){
        title = title1;
        score = score1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Requested here because onCreateView runs before its view becomes the dialog content, the
        // point after which window features can no longer be requested.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_jifen_get,null);
        tv_title = (TextView) v.findViewById(R.id.tv_dialog_title);
        tv_score = (TextView) v.findViewById(R.id.tv_dialog_score);
        // Each line is filled only when the inflated layout contains its id.
        if (tv_title != null){
            tv_title.setTypeface(BaseConfig.TYPEFACE);
            tv_title.setText(title);
        }
        if (tv_score != null){
            tv_score.setTypeface(BaseConfig.TYPEFACE);
            tv_score.setText(score);
        }
        return v;
    }
}
