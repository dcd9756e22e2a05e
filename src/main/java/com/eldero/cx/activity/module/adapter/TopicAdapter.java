/*
 * Shows a list of StickyBean news items using one inflated layout that holds four alternative
 * sub-layouts, and the news bean's arctype 1 to 4 decides which one is visible and filled.
 * Consecutive items with equal titles form a group: the first item of each group shows the header
 * bar with its title and optional more link, and every row is tagged TAG_FIRST_HEADER,
 * TAG_NEW_HEADER or TAG_NO_HEADER and given its title as content description. Clicks on the more
 * link or on any of the four sub-layouts are forwarded to an OnTopicItemListener only when one has
 * been set.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.model.StickyBean;
import com.eldero.cx.activity.ninegrid.BaseNineGridViewClickAdapter;
import com.eldero.cx.activity.ninegrid.ImageInfo;
import com.eldero.cx.activity.ninegrid.NineGridView;

import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.RecyclerViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Held by reference as passed in; a null list makes the count 0.
     */
    private final List<StickyBean> beans;
    /**
     * Set on each itemView as its tag during binding to mark whether the row opens a group.
     */
    public static final int TAG_FIRST_HEADER = 1;
    public static final int TAG_NEW_HEADER = 2;
    public static final int TAG_NO_HEADER = 3;
    private Context context;
    /**
     * Optional; every click handler checks it for null before forwarding.
     */
    private OnTopicItemListener listener;

    public TopicAdapter(Context context, List<StickyBean> beans) {
        this.inflater = LayoutInflater.from(context);
        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        final StickyBean bean = beans.get(position);
        PgcNewsBean newsBean = bean.newsBean;
        // Each branch shows exactly one of the four sub-layouts and hides the other three, so a
        // recycled holder does not keep the previous item's layout; for an arctype outside 1 to 4
        // no visibility is changed.
        if(newsBean.getArctype() == 1){
            holder.zeroLayout.setVisibility(View.VISIBLE);
            holder.oneLayout.setVisibility(View.GONE);
            holder.threeLayout.setVisibility(View.GONE);
            holder.bigLayout.setVisibility(View.GONE);
            holder.zeroTitle.setText(newsBean.getTitle());
            // The tag is shown only when isTop equals 1.
            holder.zeroTag.setVisibility(newsBean.getIsTop() == 1 ? View.VISIBLE : View.GONE);
            holder.zeroTime.setText(buildSubtitle(newsBean.getZhangxinhaoTitle(),newsBean.getClick(),newsBean.getPubTime()));
        }else if(bean.newsBean.getArctype() == 2){
            holder.zeroLayout.setVisibility(View.GONE);
            holder.oneLayout.setVisibility(View.VISIBLE);
            holder.threeLayout.setVisibility(View.GONE);
            holder.bigLayout.setVisibility(View.GONE);
            holder.oneTitle.setText(newsBean.getTitle());
            holder.oneTag.setVisibility(newsBean.getIsTop() == 1 ? View.VISIBLE : View.GONE);
            holder.oneTime.setText(buildSubtitle(newsBean.getZhangxinhaoTitle(),newsBean.getClick(),newsBean.getPubTime()));
            // Loads the first picture, or passes null when the list is null or empty.
            ImageLoader.loadImage(context,CollectionUtils.isEmpty(newsBean.getPicList())?null:newsBean.getPicList().get(0),holder.oneImage);
            // The video icon appears whenever the video string is non-empty.
            holder.oneVideoIcon.setVisibility(TextUtils.isEmpty(newsBean.getVideo()) ? View.GONE : View.VISIBLE);
        }else if(bean.newsBean.getArctype() == 3){
            holder.zeroLayout.setVisibility(View.GONE);
            holder.oneLayout.setVisibility(View.GONE);
            holder.threeLayout.setVisibility(View.VISIBLE);
            holder.bigLayout.setVisibility(View.GONE);
            holder.threeTitle.setText(newsBean.getTitle());
            holder.threeTag.setVisibility(newsBean.getIsTop() == 1 ? View.VISIBLE : View.GONE);
            holder.threeTime.setText(buildSubtitle(newsBean.getZhangxinhaoTitle(),newsBean.getClick(),newsBean.getPubTime()));
            List<String> picList = newsBean.getPicList();
            if(CollectionUtils.isEmpty(picList)){
                holder.nineGrid.setVisibility(View.GONE);
            }else{
                holder.nineGrid.setVisibility(View.VISIBLE);
                // Each URL serves as both thumbnail and full image, and a new grid adapter is
                // built on every bind.
                List<ImageInfo> imageInfoList = new ArrayList<ImageInfo>();
                for(int i=0;i<picList.size();i++){
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailImgUrl(picList.get(i));
                    imageInfo.setPhysicsFullFileName(picList.get(i));
                    imageInfoList.add(imageInfo);
                }
                holder.nineGrid.setAdapter(new BaseNineGridViewClickAdapter(context, imageInfoList));
            }
        }else if(bean.newsBean.getArctype() == 4){
            holder.zeroLayout.setVisibility(View.GONE);
            holder.oneLayout.setVisibility(View.GONE);
            holder.threeLayout.setVisibility(View.GONE);
            holder.bigLayout.setVisibility(View.VISIBLE);
            holder.bigTitle.setText(newsBean.getTitle());
            holder.bigTag.setVisibility(newsBean.getIsTop() == 1 ? View.VISIBLE : View.GONE);
            holder.bigTime.setText(buildSubtitle(newsBean.getZhangxinhaoTitle(),newsBean.getClick(),newsBean.getPubTime()));
            ImageLoader.loadImage(context,CollectionUtils.isEmpty(newsBean.getPicList())?null:newsBean.getPicList().get(0),holder.bigImage);
            holder.bigVideoIcon.setVisibility(TextUtils.isEmpty(newsBean.getVideo()) ? View.GONE : View.VISIBLE);
        }
        // Headers are decided by comparing titles with the previous item, so titles A, A, B tag
        // the rows FIRST, NO and NEW.
        if (position == 0) {
            holder.stickyHeader.setVisibility(View.VISIBLE);
            holder.stickyHeaderTitle.setText(bean.title);
            holder.moreText.setVisibility(bean.hasMore ? View.VISIBLE : View.GONE);
            holder.itemView.setTag(TAG_FIRST_HEADER);
        } else if (!TextUtils.equals(bean.title, beans.get(position - 1).title)) {
            holder.stickyHeader.setVisibility(View.VISIBLE);
            holder.stickyHeaderTitle.setText(bean.title);
            holder.moreText.setVisibility(bean.hasMore ? View.VISIBLE : View.GONE);
            holder.itemView.setTag(TAG_NEW_HEADER);
        } else {
            holder.stickyHeader.setVisibility(View.GONE);
            holder.itemView.setTag(TAG_NO_HEADER);
        }
        // Every row carries its group title, whether or not its header is shown.
        holder.itemView.setContentDescription(bean.title);
        // The lambdas capture the bean and the position at bind time.
        holder.moreText.setOnClickListener(view -> onMoreClick(bean,position,view));
        // All four content layouts report through onItemClick, so the listener cannot tell which
        // layout was tapped.
        holder.zeroLayout.setOnClickListener(view -> onZeroClick(bean,position,view));
        holder.oneLayout.setOnClickListener(view -> onOneClick(bean,position,view));
        holder.threeLayout.setOnClickListener(view -> onThreeClick(bean,position,view));
        holder.bigLayout.setOnClickListener(view -> onBigClick(bean,position,view));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, since getItemViewType is not overridden and viewType is
        // ignored.
        View view = inflater.inflate(R.layout.item_topic, parent, false);
        return new RecyclerViewHolder(view);
    }

    private void onMoreClick(StickyBean bean,int position,View view){
        if(listener != null){
            listener.onItemMoreClick(bean,position);
        }
    }
    private void onZeroClick(StickyBean bean,int position,View view){
       if(listener != null){
           listener.onItemClick(bean,position);
       }
    }
    private void onOneClick(StickyBean bean,int position,View view){
        if(listener != null){
            listener.onItemClick(bean,position);
        }
    }
    private void onThreeClick(StickyBean bean,int position,View view){
        if(listener != null){
            listener.onItemClick(bean,position);
        }
    }
    private void onBigClick(StickyBean bean,int position,View view){
        if(listener != null){
            listener.onItemClick(bean,position);
        }
    }
    /**
     * Caches every view of both the header bar and the four sub-layouts, because any row may need
     * any of them after recycling.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout stickyHeader;
        public TextView stickyHeaderTitle;
        public TextView moreText;
        public RelativeLayout zeroLayout;
        public TextView zeroTag;
        public TextView zeroTitle;
        public TextView zeroTime;
        public RelativeLayout oneLayout;
        public TextView oneTitle;
        public TextView oneTag;
        public ImageView oneImage;
        public TextView oneTime;
        public ImageView oneVideoIcon;
        public RelativeLayout threeLayout;
        public TextView threeTag;
        public TextView threeTitle;
        public NineGridView nineGrid;
        public TextView threeTime;
        public ImageView bigImage;
        public RelativeLayout bigLayout;
        public TextView bigTag;
        public TextView bigTitle;
        public TextView bigTime;
        public ImageView bigVideoIcon;

        public RecyclerViewHolder(View view) {
            super(view);
            stickyHeader = (RelativeLayout) view.findViewById(R.id.rl_sticky_header);
            stickyHeaderTitle = (TextView) view.findViewById(R.id.tv_sticky_header);
            moreText = (TextView) view.findViewById(R.id.tv_more);
            zeroLayout = view.findViewById(R.id.rl_zero);
            zeroTitle = view.findViewById(R.id.tv_title_zero);
            zeroTag = view.findViewById(R.id.tv_title_zero_tag);
            zeroTime = view.findViewById(R.id.tv_comment_time_zero);
            oneLayout = view.findViewById(R.id.rl_one);
            oneTitle = view.findViewById(R.id.tv_title_one);
            oneTag = view.findViewById(R.id.tv_title_one_tag);
            oneImage = view.findViewById(R.id.iv_one);
            oneTime = view.findViewById(R.id.tv_comment_time_one);
            oneVideoIcon = view.findViewById(R.id.iv_one_video);
            threeLayout = view.findViewById(R.id.rl_three);
            threeTitle = view.findViewById(R.id.tv_title_three);
            threeTag = view.findViewById(R.id.tv_title_three_tag);
            threeTime = view.findViewById(R.id.tv_comment_time_three);
            nineGrid = view.findViewById(R.id.nine_grid_view);
            bigLayout = view.findViewById(R.id.rl_big);
            bigTitle = view.findViewById(R.id.tv_title_big);
            bigTag = view.findViewById(R.id.tv_title_big_tag);
            bigImage = view.findViewById(R.id.iv_big);
            bigVideoIcon = view.findViewById(R.id.iv_big_video);
            bigTime = view.findViewById(R.id.tv_comment_time_big);
        }
    }


    /**
     * Joins the non-empty parts with four spaces each, skipping a click count of zero or less; for
     * example "X", 12 and "t" give "X    12阅读    t", and no parts give an empty string.
     */
    private String buildSubtitle(String data,int click,String time) {
        String subtitle = "";
        if (!TextUtils.isEmpty(data)) {
            subtitle += (data + "    ");
        }
        if (click > 0) {
            subtitle += (click + "阅读    ");
        }
        if (!TextUtils.isEmpty(time)) {
            subtitle += time;
        }
        return subtitle;
    }

    public void setListener(OnTopicItemListener listener) {
        this.listener = listener;
    }

    /**
     * Item clicks and more-link clicks both receive the bean and its bind-time position.
     */
    public interface OnTopicItemListener {

        void onItemClick(StickyBean bean, int position);

        void onItemMoreClick(StickyBean bean, int position);
    }
}
