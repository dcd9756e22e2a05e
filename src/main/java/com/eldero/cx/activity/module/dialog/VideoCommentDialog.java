/*
 * Bottom sheet that lists one video's comments with paged loading. It lets the user open a
 * commenter's profile, delete a comment after confirming, and post a new one. The constructor
 * wires the views and immediately requests page 1. Each successful response fills or extends the
 * adapter and advances mPageNum, while the adapter's load listener and the failure callbacks call
 * finishLoad to end the refresh or load-more state. Posting goes through a separate input dialog
 * and, on success, reloads from page 1. The host context is cast to Activity throughout, so it
 * must be one.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.PersonalCenterActivity;
import com.eldero.cx.activity.module.adapter.VideoCommentAdapter;
import com.eldero.cx.activity.module.model.CommentBean;
import com.eldero.cx.activity.module.model.VideoBean;
import com.eldero.cx.activity.network.FastNetWorkAES;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.network.system.ResponsePageCallBack;
import com.eldero.cx.activity.utils.AppAESUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTSXEvent;
import com.eldero.cx.activity.utils.ToastUtil;
import com.eldero.cx.activity.utils.UserConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class VideoCommentDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private VideoBean mVideoBean;

    private TextView tvCommentNum, tvDataEmpty;
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView rcvComment;
    /**
     * Holds only the most recently received page, not the accumulated list; the adapter owns the
     * full set.
     */
    private List<CommentBean> data;
    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh and is incremented after each
     * successful response, so two loads request page 1 and then page 2.
     */
    private int mPageNum = 1;

    private VideoCommentAdapter mVideoCommentAdapter;
    private InputTextMsgDialog inputTextMsgDialog;
    private String mChannelId;
    private String mChannelName;

    public VideoCommentDialog(Context context,VideoBean videoBean,String channelId,String channelName) {
        super(context, R.style.TianqueAlertDialog);
        this.mContext = context;
        this.mVideoBean = videoBean;
        this.mChannelId = channelId;
        this.mChannelName = channelName;

        setContentView(R.layout.dialog_video_comment);

        // The window becomes a full-width sheet, as tall as its content, anchored to the bottom
        // with the background dimmed.
        Window window = this.getWindow();
        if (null != window) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.alpha = 1.0f;//透明度
            attributes.dimAmount = 0.6f;//黑暗度
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = LinearLayout.LayoutParams.MATCH_PARENT;
            attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }

        tvCommentNum = findViewById(R.id.tv_comment_num);
        mSmartLayout = findViewById(R.id.smart_layout);
        rcvComment = findViewById(R.id.rcv_comment);

        findViewById(R.id.dialog_close).setOnClickListener(this);
        findViewById(R.id.rl_comment).setOnClickListener(this);

        mVideoCommentAdapter = new VideoCommentAdapter(mContext,new ArrayList<>());
        rcvComment.setLayoutManager(new LinearLayoutManager(mContext));
        rcvComment.setAdapter(mVideoCommentAdapter);

        // The empty-state view is added as the adapter header, and tvDataEmpty inside it is made
        // visible only when a refresh returns no comments.
        View emptyView = getLayoutInflater().inflate(R.layout.item_comment_empty,null);
        tvDataEmpty = emptyView.findViewById(R.id.tv_data_empty);
        mVideoCommentAdapter.setHeaderView(emptyView);

        // The initial load starts before the listeners are attached. Pull-to-refresh is disabled,
        // so later refreshes come only from addComment.
        loadCommentList(LoadType.REFRESH);
        mSmartLayout.setEnableAutoLoadMore(true);
        mSmartLayout.setEnableRefresh(false);
        mSmartLayout.setOnRefreshListener(refreshLayout -> {
            loadCommentList(LoadType.REFRESH);
        });

        mSmartLayout.setOnLoadMoreListener(refreshLayout -> {
            loadCommentList(LoadType.LOAD);
        });

        // The refresh or load-more state ends when the adapter reports how many items it loaded,
        // not on the network callback's success path.
        mVideoCommentAdapter.setLoadListener((loadType,loadCount,pageSize) ->{
            finishLoad(loadType,mSmartLayout,loadCount);
        });

        mVideoCommentAdapter.setListener(new VideoCommentAdapter.CommentActionListener() {
            @Override
            public void onAvatarClick(CommentBean commentBean,int pos) {
                if (commentBean != null && !TextUtils.isEmpty(commentBean.getUserId())) {
                    PersonalCenterActivity.start((Activity)mContext, commentBean.getUserId());
                }
            }

            @Override
            public void onDeleteClick(CommentBean commentBean,int pos) {
                // checkLogin gates the confirmation dialog; when it returns false, nothing else
                // happens here.
                if(UserConfig.checkLogin(mContext))
                    showDeleteDialog(commentBean,pos);
            }
        });
    }

    private void showDeleteDialog(CommentBean commentBean, int pos) {
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(mContext);
        builder.setMessage("您确定要删除该评论吗？");
        builder.setNegativeButton(R.string.cancel, null);
        // Only the positive button deletes; cancelling or touching outside just closes the
        // confirmation.
        builder.setPositiveButton(R.string.ok, (dialog, id) -> {
            deleteComment(commentBean);
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    private void deleteComment(CommentBean commentBean) {
        FastNetWorkAES.getInstance().removeComment(commentBean.getId(), new ResponseCallBack<BaseResponse<String>>((Activity) mContext) {

            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                ToastUtil.toast("删除成功");
                // Removes the comment from the adapter's list by object equality and redraws
                // without refetching, so mPageNum is left unchanged.
                mVideoCommentAdapter.getData().remove(commentBean);
                mVideoCommentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String result, int errorType) {
            }

            @Override
            public void onNetworkError(String msg) {
            }
        });
    }

    private void loadCommentList(LoadType loadType){
        if(loadType == LoadType.REFRESH)
            mPageNum = 1;

        FastNetWorkAES.getInstance().getCommentList(mPageNum, mVideoBean.getId(), new ResponsePageCallBack<BasePageResponse<List<CommentBean>>>(((Activity) mContext)) {
            @Override
            public void onSucceed(Response<BasePageResponse<List<CommentBean>>> response) {

                // An encrypted response carries the page as an AES string, which is decrypted and
                // parsed with Gson into the same list type. Otherwise the list is read directly
                // from the result.
                if (response.body().isE()) {
                    BaseDataResponse<List<CommentBean>> basicResponse = new Gson().fromJson(AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt()),
                            new TypeToken<BaseDataResponse<List<CommentBean>>>() {
                            }.getType());

                    data = basicResponse.getData();
                } else {
                    data = response.body().getResult().getData();
                }
                // A refresh replaces the adapter data and updates the empty indicator; a load-more
                // appends without touching the indicator.
                if(loadType == LoadType.REFRESH) {
                    tvDataEmpty.setVisibility(CollectionUtils.isEmpty(data) ?
                            View.VISIBLE : View.GONE);
                    mVideoCommentAdapter.setData(data);
                }else
                    mVideoCommentAdapter.addData(data);

                mVideoCommentAdapter.notifyDataSetChanged();
                mPageNum++;
            }

            @Override
            public void onFailed(String result, int errorType) {
                finishLoad(loadType, mSmartLayout, 0);
            }

            @Override
            public void onNetworkError(String msg) {
                finishLoad(loadType, mSmartLayout, 0);
            }
        });
    }

    /**
     * Pages are treated as 20 items, so a smaller count, such as 7, marks no more data and stops
     * auto load-more. Failures pass 0, which also marks no more data.
     */
    public void finishLoad(LoadType loadType, SmartRefreshLayout smartRefreshLayout, int loadCount){
        if(smartRefreshLayout == null)
            return;
        smartRefreshLayout.setNoMoreData(loadCount < 20);
        if(loadType == LoadType.REFRESH)
            smartRefreshLayout.finishRefresh(true);
        else
            smartRefreshLayout.finishLoadMore(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_close:
                dismiss();
                break;

            case R.id.rl_comment:
                // Status 0 allows commenting. Status 1 and every other value only show a toast
                // about the video's review state.
                if (mVideoBean.getStatus() == 0) {
                    initInputTextMsgDialog();
                } else if (mVideoBean.getStatus() == 1) {
                    ToastUtil.toast("您的作品审核不通过，请检查您的内容重新编辑");
                }else {
                    ToastUtil.toast("您的作品正在审核中，请您耐心等待");
                }
                break;
        }
    }

    private void initInputTextMsgDialog() {
        // Any previous input dialog is dismissed, cancelled and dropped first, so the null check
        // below always creates a fresh instance with a new send listener.
        dismissInputDialog();

        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(mContext, R.style.dialog_center);
            inputTextMsgDialog.setOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String txt) {
                    addComment(txt);
                }

                @Override
                public void dismiss() {
                }
            });
        }
        showInputTextMsgDialog();
    }

    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing())
                inputTextMsgDialog.dismiss();

            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    private void showInputTextMsgDialog() {
        // Showing is skipped when the host activity is finishing.
        if (!((Activity) mContext).isFinishing()) {
            inputTextMsgDialog.show();
        }
    }

    private void addComment(String content) {
        FastNetWorkAES.getInstance().increaseCommentChange(mVideoBean.getId(), content, new ResponseCallBack<BaseResponse<CommentBean>>((Activity) mContext) {

            @Override
            public void onSucceed(Response<BaseResponse<CommentBean>> response) {
                // On success the comment is reported through GTSXEvent with the video id, title,
                // share URL and channel before the list is refreshed.
                GTSXEvent.onEventComment(String.valueOf(mVideoBean.getId()),
                        mVideoBean.getTitle(), mVideoBean.getShareUrl(),
                        mChannelId,mChannelName);

                ToastUtil.toast("评论成功");
                // Reloading from page 1 makes the new comment appear in the rebuilt list.
                loadCommentList(LoadType.REFRESH);
            }

            @Override
            public void onFailed(String result, int errorType) {
            }

            @Override
            public void onNetworkError(String msg) {
            }
        });
    }
}
