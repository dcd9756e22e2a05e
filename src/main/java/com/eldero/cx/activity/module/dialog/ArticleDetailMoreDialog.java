/*
 * Shows a BubbleDialog with its position set to TOP and share and edit entries, built from an
 * inflated layout held in a small ViewHolder. Both entries route to the same onClick, which
 * reports the tapped entry's displayed text to the listener and then dismisses.
 */
package com.eldero.cx.activity.module.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldero.cx.activity.R;
import com.xujiaji.happybubble.BubbleDialog;

public class ArticleDetailMoreDialog extends BubbleDialog implements View.OnClickListener {
    public ViewHolder holder;
    public OnClickCustomButtonListener listener;

    public ArticleDetailMoreDialog(Context context) {
        super(context);
        calBar(true);
        setTransParentBackground();
        setPosition(Position.TOP);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_article_detail_more, null);
        holder = new ViewHolder(view);
        addContentView(view);

        ViewHolder.getShareView(holder).setOnClickListener(this);
        ViewHolder.getEditView(holder).setOnClickListener(this);
    }


    public void setListener(OnClickCustomButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps do nothing and the popup stays open. The value passed is the
        // view's text, so callers tell the entries apart by their labels.
        if (listener != null) {
            listener.onClick(((TextView)view).getText().toString());
            dismiss();
        }
    }

    public interface OnClickCustomButtonListener {
        void onClick(String value);
    }

    /**
     * Holds the two entry TextViews found by id in the inflated layout.
     */
    public static class ViewHolder {
        public TextView shareView;
        public TextView editView;

        public ViewHolder(View view) {
            shareView = view.findViewById(R.id.tv_share);
            editView = view.findViewById(R.id.tv_edit);
        }

        public static TextView getShareView(ViewHolder holder) {
            return holder.shareView;
        }

        public static TextView getEditView(ViewHolder holder) {
            return holder.editView;
        }
    }
}
