/*
 * Shows a bubble-style popup with its position set to TOP, holding six text entries from one
 * layout. Tapping any entry reports that entry's displayed text to the listener and closes the
 * popup. All six views share one click handler, so entries are told apart only by their text, not
 * by their ids.
 */
package com.eldero.cx.activity.module.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldero.cx.activity.R;
import com.xujiaji.happybubble.BubbleDialog;

public class CustomOperateDialog extends BubbleDialog implements View.OnClickListener {
    private ViewHolder mViewHolder;
    private OnClickCustomButtonListener mListener;

    public CustomOperateDialog(Context context) {
        super(context);
        calBar(true);
        setTransParentBackground();
        setPosition(Position.TOP);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_report, null);
        mViewHolder = new ViewHolder(contentView);
        addContentView(contentView);

        mViewHolder.tvEntryOne.setOnClickListener(this);
        mViewHolder.tvEntryTwo.setOnClickListener(this);
        mViewHolder.tvEntryThree.setOnClickListener(this);
        mViewHolder.tvEntryFour.setOnClickListener(this);
        mViewHolder.tvEntryFive.setOnClickListener(this);
        mViewHolder.tvEntrySix.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, a tap does nothing, and the popup does not close either.
        if (mListener != null) {
            // The cast relies on the clicked view being a TextView, which holds because only the
            // six entry views are registered with this handler.
            mListener.onClick(((TextView) v).getText().toString());
            dismiss();
        }
    }

    public void setClickListener(OnClickCustomButtonListener listener) {
        this.mListener = listener;
    }

    /**
     * 按钮监听
     */
    public interface OnClickCustomButtonListener {
        void onClick(String text);
    }

    /**
     * Looks up the six entry views from the inflated layout once, so the constructor can register
     * clicks on each of them.
     */
    private static class ViewHolder {
        private TextView tvEntryOne;
        private TextView tvEntryTwo;
        private TextView tvEntryThree;
        private TextView tvEntryFour;
        private TextView tvEntryFive;
        private TextView tvEntrySix;

        public ViewHolder(View view) {
            tvEntryOne = view.findViewById(R.id.tv_entry_one);
            tvEntryTwo = view.findViewById(R.id.tv_entry_two);
            tvEntryThree = view.findViewById(R.id.tv_entry_three);
            tvEntryFour = view.findViewById(R.id.tv_entry_four);
            tvEntryFive = view.findViewById(R.id.tv_entry_five);
            tvEntrySix = view.findViewById(R.id.tv_entry_six);
        }
    }
}
