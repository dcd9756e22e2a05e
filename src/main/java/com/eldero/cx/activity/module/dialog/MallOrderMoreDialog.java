/*
 * Bubble popup placed above its anchor with two rows, service and report, each forwarded to a
 * listener. The constructor builds the bubble with a transparent background and wires both rows to
 * onClick, which calls the matching callback and then closes the popup.
 */
package com.eldero.cx.activity.module.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.eldero.cx.activity.R;
import com.xujiaji.happybubble.BubbleDialog;

/**
 * 订单更多操作气泡
 */
public class MallOrderMoreDialog extends BubbleDialog implements View.OnClickListener {

    private ViewHolder mViewHolder;
    private OnClickCustomButtonListener mListener;

    public MallOrderMoreDialog(Context context) {
        super(context);

        calBar(true);
        setTransParentBackground();
        setPosition(Position.TOP);

        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_mall_order_more_bubble, null);
        mViewHolder = new ViewHolder(view);
        addContentView(view);

        mViewHolder.rlService.setOnClickListener(this);
        mViewHolder.rlReport.setOnClickListener(this);
    }

    /**
     * Holds the two clickable rows found in the inflated bubble layout.
     */
    private static class ViewHolder {
        private RelativeLayout rlService;
        private RelativeLayout rlReport;

        ViewHolder(View view) {
            rlService = view.findViewById(R.id.rl_service);
            rlReport = view.findViewById(R.id.rl_report);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_service) {
            // With no listener set, a tap does nothing and the popup stays open.
            if (mListener != null) {
                mListener.onServiceClick();
                dismiss();
            }
        } else if (v.getId() == R.id.rl_report) {
            if (mListener != null) {
                mListener.onReportClick();
                dismiss();
            }
        }
    }

    public void setClickListener(OnClickCustomButtonListener listener) {
        this.mListener = listener;
    }

    /**
     * Set through setClickListener; each callback runs before the popup is dismissed.
     */
    public interface OnClickCustomButtonListener {
        void onServiceClick();

        void onReportClick();
    }

}
