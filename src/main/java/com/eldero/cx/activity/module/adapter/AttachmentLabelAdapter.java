/*
 * Adapts a list of attachments to rows inflated from a layout the caller chooses. Each row shows
 * the attachment's name in its tv_name view, and row clicks go to an optional listener. A null
 * list counts as empty.
 */
package com.eldero.cx.activity.module.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.AttachmentBean;

import java.util.List;

/**
 * Shows an article's attachments as labels carrying their names; a click hands the attachment on.
 */
public class AttachmentLabelAdapter extends BaseAdapter {

    /**
     * The row layout resource. It must contain a TextView with id tv_name, because getView looks
     * it up and writes the name into it.
     */
    private int mLayout;
    private List<AttachmentBean> attachmentList;
    private OnAttachmentClickListener onAttachmentClickListener;

    public AttachmentLabelAdapter(int mLayout, List<AttachmentBean> attachmentList) {
        this.mLayout = mLayout;
        this.attachmentList = attachmentList;
    }

    public void setOnAttachmentClickListener(OnAttachmentClickListener onAttachmentClickListener) {
        this.onAttachmentClickListener = onAttachmentClickListener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list asks no position of getItem or getView.
        return attachmentList == null ? 0 : attachmentList.size();
    }

    @Override
    public Object getItem(int position) {
        return attachmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view comes back with its old content, so both its text and its click listener
        // are set again on each call.
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(mLayout, parent, false);
        AttachmentBean attachment = attachmentList.get(position);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(attachment.getName());
        // The lambda captures this row's attachment and replaces any listener left on a recycled
        // view. The adapter's listener is read at click time, so one set later still gets clicks.
        view.setOnClickListener(v -> {
            if (onAttachmentClickListener != null) onAttachmentClickListener.onAttachmentClick(attachment);
        });
        return view;
    }

    public interface OnAttachmentClickListener {
        void onAttachmentClick(AttachmentBean attachment);
    }
}
