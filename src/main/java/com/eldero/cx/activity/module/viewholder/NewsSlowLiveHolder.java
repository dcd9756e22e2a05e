/*
 * Fills a horizontal list inside a news row with the entry's slow-live items and sends each tap to
 * a screen chosen by content type. Every initData call builds a new LinearLayoutManager and a new
 * HomeTopicAdapter, so rebinding a recycled holder replaces the earlier adapter and click
 * listener.
 */
package com.eldero.cx.activity.module.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.activity.news.ArticleDetailActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.VideoActivity;
import com.eldero.cx.activity.module.adapter.HomeTopicAdapter;
import com.eldero.cx.activity.module.model.NewsBean;

public class NewsSlowLiveHolder extends BaseNewsHolder {
    @BindView(R.id.iv_slow_live_more)
    public ImageView ivSlowLiveMore;
    @BindView(R.id.rcv_slow_live)
    public RecyclerView rcvSlowLive;

    /**
     * Kept for the adapter and for launching screens; the article branch casts it to Activity, so
     * tapping an article throws ClassCastException when this context is not an Activity.
     */
    public Context context;

    public NewsSlowLiveHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void initData(NewsBean newsBean) {
        rcvSlowLive.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        HomeTopicAdapter adapter = new HomeTopicAdapter(context, newsBean.getHomeSlowLiveBean());
        rcvSlowLive.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            NewsBean newsBean1 = adapter.getData().get(position);
            // Type 1 opens the article by id, 2 opens the in-app browser on the link with the
            // title, and 3 opens the video screen by id with type 1; any other type does nothing.
            if (newsBean1.getContentType() == 1){
                ArticleDetailActivity.start((Activity)context, newsBean1.getId());
            } else if (newsBean1.getContentType() == 2){
                SimpleBrowserActivity.launch(context,newsBean1.getTitle(),newsBean1.getLink(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
            } else if (newsBean1.getContentType() == 3){
                VideoActivity.startVideoActivityWithType(context, newsBean1.getId(),1);
            }
        });

    }
}
