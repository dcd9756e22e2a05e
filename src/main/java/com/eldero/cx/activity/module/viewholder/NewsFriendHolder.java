/*
 * Shows a horizontal strip of friends taken from a NewsBean and opens the tapped friend's personal
 * centre. Each initData call builds a new layout manager and a new adapter for the list.
 */
package com.eldero.cx.activity.module.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.activity.PersonalCenterNewActivity;
import com.eldero.cx.activity.module.adapter.HomeFriendAdapter;
import com.eldero.cx.activity.module.model.NewsBean;

public class NewsFriendHolder extends BaseNewsHolder {
    public Context context;
    @BindView(R.id.rcv_friend)
    public RecyclerView rcvFriend;

    public HomeFriendAdapter adapter;

    public NewsFriendHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void initData(NewsBean bean) {
        rcvFriend.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new HomeFriendAdapter(context, bean.getHomeFriends());
        rcvFriend.setAdapter(adapter);
        // The listener reads the adapter field at click time, so it looks up the position in the
        // latest adapter. A blank id does nothing; otherwise the context must be an Activity for
        // the cast to succeed.
        adapter.setOnItemClickListener((view, position) -> {
            if (!TextUtils.isEmpty(adapter.getData().get(position).getId())){
                PersonalCenterNewActivity.launch((Activity) context, adapter.getData().get(position).getId());
            }
        });
    }
}
