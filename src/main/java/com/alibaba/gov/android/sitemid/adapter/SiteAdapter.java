/*
 * Binds a list of site records to rows of a RecyclerView, one row per entry, showing each site's
 * name, enabled or disabled colour and a trailing icon. A caller fills it through setData and
 * registers a click listener with setOnItemListener. Each bound row gets a fresh click handler
 * that forwards only enabled sites to that listener.
 */
package com.alibaba.gov.android.sitemid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.sitemid.R;
import com.alibaba.gov.android.sitemid.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换地区
 */
public class SiteAdapter extends RecyclerView.Adapter<SiteAdapter.SiteViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 until setData supplies a non-empty list.
     */
    private List<SiteModel> mSiteList = new ArrayList<>();

    private OnItemClickListener mItemClickListener;

    /**
     * A null or empty list is ignored, so the rows shown before stay on screen; a non-empty list
     * is kept by reference, not copied.
     */
    public void setData(List<SiteModel> data) {
        if (null != data && !data.isEmpty()) {
            this.mSiteList = data;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public SiteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ep_site_view_info_item, parent, false);
        return new SiteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SiteViewHolder holder, int position) {
        SiteModel siteModel = mSiteList.get(position);
        if (null != siteModel) {
            // Drops everything from the last "本级" onward, e.g. "杭州市本级" shows as "杭州市".
            if (siteModel.name.contains("本级")) {
                String siteName = siteModel.name.substring(0, siteModel.name.lastIndexOf("本级"));
                holder.textTv.setText(siteName);
            } else {
                holder.textTv.setText(siteModel.name);
            }
            // Elder style enlarges the label from 14 to 18 (setTextSize(float) uses sp units).
            holder.textTv.setTextSize(Tools.isElderStyle() ? 18 : 14);
            if (siteModel.disable) {
                holder.textTv.setTextColor(ApplicationAgent.getApplication().getResources().getColor(R.color.ep_site_mid_disable));
            } else {
                holder.textTv.setTextColor(ApplicationAgent.getApplication().getResources().getColor(R.color.ep_site_mid_enable));
            }

            // Rows that are not leaves show an arrow to drill further; a leaf shows the selected
            // icon only when it is the default and not disabled.
            if (!siteModel.isLeaf) {
                holder.rightImg.setBackgroundResource(R.drawable.ep_site_ic_arrow_right);
            } else {
                holder.rightImg.setBackgroundResource(siteModel.isDefault && !siteModel.disable ? R.drawable.ic_site_item_selected : R.drawable.ic_site_location_unselect);
            }
            setListener(holder, siteModel);
        }
    }

    /**
     * Disabled sites swallow the click; for enabled ones the listener is called without a null
     * check, so setOnItemListener must be called before rows can be tapped.
     */
    private void setListener(SiteViewHolder holder, SiteModel siteModel) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!siteModel.disable) {
                    mItemClickListener.onItemClicked(siteModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSiteList.size();
    }

    public void setOnItemListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    class SiteViewHolder extends RecyclerView.ViewHolder {
        TextView textTv;
        ImageView rightImg;

        SiteViewHolder(@NonNull View itemView) {
            super(itemView);
            textTv = itemView.findViewById(R.id.tv_text);
            rightImg = itemView.findViewById(R.id.img_right_icon);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(SiteModel siteModel);
    }
}
