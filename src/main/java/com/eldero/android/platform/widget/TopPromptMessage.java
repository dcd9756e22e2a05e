/*
 * Provides a banner view that inflates its own layout into itself in every constructor and keeps
 * references to the background container, the two icons and the text. Callers fill and reveal the
 * banner with showview and hide it with hideview. Both rely on the child references that
 * findandinit sets during construction. A tap on the right icon is passed to an optional listener.
 */
package com.eldero.android.platform.widget;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.R;

public class TopPromptMessage extends RelativeLayout {

    /**
     * Kept for inflation and for resolving the text color resource in showview.
     */
    private Context  context;
    private View view;


    private RelativeLayout promptbg;
    private ImageView promptimgleft;
    private TextView prompttxt;
    private ImageView promptimgright;

    public void setRightImgClickListener(OnRightImgClickListener mOnDeleteListener) {
        this.mOnRightImgClickListener = mOnDeleteListener;
    }

    /**
     * Read only when the right icon is tapped, so it may be set or replaced at any time after
     * construction. While it is null, taps do nothing.
     */
    private  OnRightImgClickListener mOnRightImgClickListener;

    public interface OnRightImgClickListener {
        /**
         * Always receives the literal string "hide"; the banner does not hide itself.
         */
        void hide(String hide);
    }

    public TopPromptMessage(Context context) {
        super(context);
        this.context = context;
        findandinit();

    }

    public TopPromptMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        findandinit();
    }

    public TopPromptMessage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        findandinit();
    }


    public void findandinit() {
        // With attachToRoot true, inflate returns this layout itself, so the lookups below search
        // the children just added.
        view = LayoutInflater.from(context).inflate(R.layout.top_prompt_view, this, true);

        promptbg = (RelativeLayout) view.findViewById(R.id.prompt_bg_relative);
        promptimgleft = (ImageView) view.findViewById(R.id.prompt_img_left);
        prompttxt = (TextView) view.findViewById(R.id.prompt_txt);
        promptimgright = (ImageView) view.findViewById(R.id.prompt_img_right);

        promptimgright.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRightImgClickListener!=null){
                    mOnRightImgClickListener.hide("hide");
                }

            }
        });


    }

    /**
     * Every int argument is a resource id, not a raw color. A 0 icon id hides that icon. For
     * example, showview(bg, 0, "Saved", color, close) hides the left icon and shows the right one.
     */
    public void showview(int bgcolor, int promptimgid, String prompttext, int prompttxtcolor, int promptimgrightid) {
        promptbg.setVisibility(VISIBLE);
        promptbg.setBackgroundResource(bgcolor);

        if (promptimgid == 0) {
            promptimgleft.setVisibility(GONE);
        } else {
            promptimgleft.setVisibility(VISIBLE);
            promptimgleft.setBackgroundResource(promptimgid);
        }

        prompttxt.setText(prompttext);
        // ContextCompat.getColor resolves a color resource id; a raw ARGB value here would not
        // resolve as a resource.
        prompttxt.setTextColor(ContextCompat.getColor(context, prompttxtcolor));
        if (promptimgrightid == 0) {
            promptimgright.setVisibility(GONE);
        } else {
            promptimgright.setVisibility(VISIBLE);
            promptimgright.setBackgroundResource(promptimgrightid);
        }
        invalidate();
    }

    public void hideview() {
        // Only the background container's visibility changes. showview makes it visible again and
        // overwrites its contents.
        promptbg.setVisibility(GONE);
    }


}
