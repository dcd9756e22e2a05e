/*
 * Offers follow, bookmark and cancel actions for one news item in a bottom sheet. Each of the
 * follow and bookmark actions sends the toggled flag to the server. Only on success does it flip
 * the flag on the passed NewsBean, update its button text and post an EventBus event. The sheet
 * stays open after follow and bookmark; the cancel view is the only one that dismisses it. The
 * context must be an Activity, because the network callbacks are built with it cast to one.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.eventbus.EventCollection;
import com.eldero.cx.activity.module.eventbus.EventFriendFocus;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * desc: 新闻item更多操作dialog
 */
public class NewsItemMoreDialog extends Dialog implements View.OnClickListener {
    /**
     * Shared with the caller: the toggles change this object's flags in place.
     */
    public NewsBean news;
    public int position;
    public Context context;
    public TextView followText,collectionText;
    public NewsItemMoreDialog(Context context,NewsBean news,int position) {
        super(context, R.style.TianqueAlertDialog);
        this.context = context;
        this.news=news;
        this.position=position;
        setContentView(R.layout.dialog_news_item_more);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.alpha = 1f; // 设置透明度
            layoutParams.dimAmount = 0.6f; // 设置窗口外黑暗度
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        followText=((TextView) findViewById(R.id.tv_follow));
        collectionText=(TextView) findViewById(R.id.tv_collection);
        followText.setOnClickListener(this);
        collectionText.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Focus sign 0 shows "取消关注" here, matching the toggle below, which stores 0 and -1 and
        // shows "取消关注" for 0.
        if (news.getFocusSign()==0) {
            followText.setText("取消关注");
        }else {
            followText.setText("关注");
        }
        collectionText.setText(news.getCollectionSign()==1?"取消收藏":"收藏");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_follow: {
                toggleFollow(news,position);
                break;
            }
            case R.id.tv_collection: {
                toggleCollection(news,position);
                break;
            }
            case R.id.tv_cancel: {
                dismiss();
                break;
            }
        }
    }
    private void toggleCollection(NewsBean newsBean,int position) {
        // Sends the target bookmark state: 0 when the sign is 1, else 1. The bean is flipped only
        // inside onSucceed, so a failure leaves it untouched. For example, sign 1 sends 0, toasts
        // "取消收藏成功", and the sign becomes 0.
        FastNetWork.getInstance().increaseArticleCollection(newsBean.getId(),newsBean.getCollectionSign()==1?0:1,new ResponseCallBack<BaseResponse<String>>((Activity) context) {

            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                ToastUtil.toast(newsBean.getCollectionSign()==1?"取消收藏成功":"收藏成功");
                newsBean.setCollectionSign(newsBean.getCollectionSign()==1?0:1);
                collectionText.setText(newsBean.getCollectionSign()==1?"收藏成功":"收藏");
                // The event carries only the article id, so subscribers cannot read the new state
                // from it.
                EventBus.getDefault().post(new EventCollection(newsBean.getId()));
            }

            @Override
            public void onFailed(String error, int errorCode) {
                // The server's error text is shown when present. Otherwise the fallback is picked
                // from the unchanged, pre-request sign.
                ToastUtil.toast(error==null?(newsBean.getCollectionSign()==1?"取消收藏失败":"收藏失败"):error);
            }

            @Override
            public void onNetworkError(String msg) {
                ToastUtil.toast(msg==null?(newsBean.getCollectionSign()==1?"取消收藏失败":"收藏失败"):msg);
            }
        });
    }
    private void toggleFollow(NewsBean newsBean,int position) {
        // The follow flag takes the values 0 and -1: a sign of 0 sends -1, and any other sign
        // sends 0. For example, sign -1 sends 0, becomes 0 on success and relabels the button
        // "取消关注".
        FastNetWork.getInstance().focusPerson(newsBean.getId(),newsBean.getFocusSign()==0?-1:0,new ResponseCallBack<BaseResponse<String>>((Activity) context) {

            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                // The toast is chosen before the flip, so a sign of -1 reports "关注成功".
                ToastUtil.toast(newsBean.getFocusSign()==-1?"关注成功":"取消关注成功");
                newsBean.setFocusSign(newsBean.getFocusSign()==0?-1:0);
                // Posted after the flip, so the event carries the new sign along with the id.
                EventBus.getDefault().post(new EventFriendFocus(newsBean.getId(),newsBean.getFocusSign()));
                if (newsBean.getFocusSign()==0) {
                    followText.setText("取消关注");
                }else {
                    followText.setText("关注");
                }
            }

            @Override
            public void onFailed(String error, int errorCode) {
                // The failure toasts ignore the server message and the network text, and pick
                // their text from the pre-request sign.
                ToastUtil.toast(newsBean.getFocusSign()==-1?"关注失败":"取消关注失败");
            }

            @Override
            public void onNetworkError(String msg) {
                ToastUtil.toast(newsBean.getFocusSign()==-1?"关注失败":"取消关注失败");
            }
        });
    }
}
