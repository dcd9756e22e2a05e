/*
 * Shows a news entry's topic list as a horizontal row and opens the topic screen for a tapped
 * item. Each bind sets a fresh layout manager and a fresh HomeTopicAdapter over the entry's topic
 * news.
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
import com.eldero.cx.activity.module.activity.news.TopicActivity;
import com.eldero.cx.activity.module.adapter.HomeTopicAdapter;
import com.eldero.cx.activity.module.model.NewsBean;

public class NewsTopicHolder extends BaseNewsHolder {
    @BindView(R.id.iv_topic_more)
    public ImageView ivTopicMore;
    @BindView(R.id.rcv_topic)
    public RecyclerView rcvTopic;
    public Context context;

    public NewsTopicHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void initData(NewsBean newsBean) {
        rcvTopic.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        HomeTopicAdapter adapter = new HomeTopicAdapter(context, newsBean.getTopicNews());
        rcvTopic.setAdapter(adapter);
        // The tapped item's id and title are read from the adapter's current data at click time,
        // and the last two arguments are null. The context is cast to Activity, so a non-Activity
        // context throws on tap.
        adapter.setOnItemClickListener((view, position) -> TopicActivity.start((Activity) context, adapter.getData().get(position).getId(), adapter.getData().get(position).getTitle(), null, null));
    }
}
