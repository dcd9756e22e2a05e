/*
 * Shows a horizontal list of topic items from a NewsBean and opens each tapped item according to
 * its content type. initData creates a new layout manager and a new adapter each time it binds.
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

public class NewsNewsCXHolder extends BaseNewsHolder {
    public Context context;
    @BindView(R.id.rcv_news_cx)
    public RecyclerView rcvNewsCX;
    @BindView(R.id.iv_news_cx_more)
    public ImageView ivNewsCXMore;

    public NewsNewsCXHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void initData(NewsBean bean) {
        rcvNewsCX.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Kept in a local variable, so the click handler below always reads from the adapter
        // created in this call.
        HomeTopicAdapter adapter = new HomeTopicAdapter(context, bean.getCxNews());
        rcvNewsCX.setAdapter(adapter);
        //item点击事件
        adapter.setOnItemClickListener((view, position) -> {
            NewsBean bean1 = adapter.getData().get(position);
            // Type 1 opens the article screen by id, type 2 opens the browser with title and link,
            // and type 3 opens the video screen by id, passing 1; any other type does nothing.
            // Type 1 needs the context to be an Activity for the cast.
            if (bean1.getContentType() == 1) {
                ArticleDetailActivity.start((Activity) context, bean1.getId());
            } else if (bean1.getContentType() == 2) {
                SimpleBrowserActivity.launch(context, bean1.getTitle(), bean1.getLink(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
            } else if (bean1.getContentType() == 3) {
                VideoActivity.startVideoActivityWithType(context, bean1.getId(), 1);
            }
        });
    }
}
