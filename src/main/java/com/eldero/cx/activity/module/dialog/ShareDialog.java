/*
 * Bottom sheet that lists the comments on one news item, pages through them, posts new ones and
 * deletes the user's own. The constructor builds everything: the adapter, the item callbacks and
 * the load-more listener, and then it requests the first page. loadCommentList is the one loading
 * path. It keeps mPageNum as the next page to ask for and passes each page's size to finishLoad,
 * which decides whether more pages exist. Posting reloads from page 1, while deleting only removes
 * the item from the adapter's list.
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

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.friend.PersonalCenterUgcActivity;
import com.eldero.cx.activity.module.adapter.VideoCommentAdapter;
import com.eldero.cx.activity.module.model.CommentBean;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.callback.PageApiCallback;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.utils.AnalyticsUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.UserManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Bottom sheet of a video's comments (type 1, as for articles): paged list, add and delete own
 * comments. Opened from the comment button of the video player.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private final Context mContext;
    private final PgcNewsBean mNews;
    private final String mChannelId;
    private final String mChannelName;
    private final SmartRefreshLayout mSmartLayout;
    private final TextView tvDataEmpty;
    private final VideoCommentAdapter mAdapter;
    /**
     * Next page to request. A refresh resets it to 1, and only a successful load raises it, so an
     * error or failure leaves it where it was.
     */
    private int mPageNum = 1;

    public ShareDialog(Context context, PgcNewsBean news, String channelId, String channelName) {
        super(context, R.style.TianqueAlertDialog);
        this.mContext = context;
        this.mNews = news;
        this.mChannelId = channelId;
        this.mChannelName = channelName;
        // The content view is set in the constructor, so the findViewById calls below work before
        // the dialog is shown.
        setContentView(R.layout.dialog_video_comment);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Dims what is behind to 60% and pins the sheet to the bottom at full width, with its
            // height following the content.
            attributes.dimAmount = 0.6f;
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = LinearLayout.LayoutParams.MATCH_PARENT;
            attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        ((TextView) findViewById(R.id.tv_comment_num)).setText(String.valueOf(news.getCommentNum()));
        mSmartLayout = findViewById(R.id.smart_layout);
        tvDataEmpty = findViewById(R.id.tv_data_empty);
        RecyclerView rcvComment = findViewById(R.id.rcv_comment);
        findViewById(R.id.dialog_close).setOnClickListener(this);
        findViewById(R.id.rl_comment).setOnClickListener(this);

        mAdapter = new VideoCommentAdapter(context, new ArrayList<>());
        rcvComment.setLayoutManager(new LinearLayoutManager(context));
        rcvComment.setAdapter(mAdapter);
        mAdapter.setListener(new VideoCommentAdapter.CommentActionListener() {
            @Override
            public void onDeleteClick(CommentBean comment, int position) {
                // The confirm dialog opens only when UserManager.checkLogin returns true.
                if (UserManager.checkLogin(mContext)) {
                    showDeleteDialog(comment);
                }
            }

            @Override
            public void onAvatarClick(CommentBean comment, int position) {
                if (!TextUtils.isEmpty(comment.getUserId())) {
                    // This cast requires the context given to the constructor to be an Activity.
                    PersonalCenterUgcActivity.start((Activity) mContext, comment.getUserId());
                }
            }
        });
        // Pull-to-refresh is off, so the list grows only by load-more. A fresh first page comes
        // from loadCommentList(REFRESH) at construction and after a new comment.
        mSmartLayout.setEnableRefresh(false);
        mSmartLayout.setOnLoadMoreListener(refreshLayout -> loadCommentList(LoadType.LOAD));
        loadCommentList(LoadType.REFRESH);
    }

    /** A refresh restarts at page 1 and replaces the list; a load appends the next page. */
    private void loadCommentList(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            mPageNum = 1;
        }
        ApiClient.getInstance().getCommentList(mPageNum, mNews.getId(), 1, new PageApiCallback<BasePageResponse<List<CommentBean>>>(mContext) {
            @Override
            public void onSuccess(Response<BasePageResponse<List<CommentBean>>> response) {
                List<CommentBean> data;
                // When isE() is true, the page arrives encrypted: the payload is decrypted and
                // parsed with Gson into the same list type. Otherwise the list is read directly
                // from the result.
                if (response.body().isE()) {
                    BaseDataResponse<List<CommentBean>> dataResponse = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()),
                            new TypeToken<BaseDataResponse<List<CommentBean>>>() {}.getType());
                    data = dataResponse.getData();
                } else {
                    data = response.body().getResult().getData();
                }
                if (loadType == LoadType.REFRESH) {
                    // The empty hint is set only on a refresh, so an empty later page leaves it
                    // hidden.
                    tvDataEmpty.setVisibility(CollectionUtils.isEmpty(data) ? View.VISIBLE : View.GONE);
                    mAdapter.setData(data);
                } else {
                    mAdapter.addData(data);
                }
                mAdapter.notifyDataSetChanged();
                // A null list counts as zero items, which ends paging.
                finishLoad(loadType, data == null ? 0 : data.size());
                // After the first refresh loads page 1, this makes it 2, so the next load-more
                // asks for page 2.
                mPageNum++;
            }

            @Override
            public void onError(String msg, int code) {
                // Errors and failures report zero items, so paging is marked finished and the list
                // stays as it was.
                finishLoad(loadType, 0);
            }

            @Override
            public void onFailure(String msg) {
                finishLoad(loadType, 0);
            }
        });
    }

    /** Fewer than 20 items marks the end of the list. */
    private void finishLoad(LoadType loadType, int loadCount) {
        // For example, a full page of 20 keeps load-more active, while a page of 7 ends it.
        mSmartLayout.setNoMoreData(loadCount < 20);
        // A refresh is started from code, not by the layout, so only a load-more spinner needs
        // finishing.
        if (loadType == LoadType.LOAD) {
            mSmartLayout.finishLoadMore(true);
        }
    }

    private void showDeleteDialog(CommentBean comment) {
        CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(mContext);
        builder.setMessage("您确定要删除该评论吗？");
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> deleteComment(comment));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    private void deleteComment(CommentBean comment) {
        ApiClient.getInstance().deleteComment(comment.getId(), new ApiCallback<BaseResponse<String>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastUtils2.show("删除成功");
                // Drops the object from the adapter's data without reloading, so mPageNum and the
                // pages already loaded stay as they were.
                mAdapter.getData().remove(comment);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void addComment(String content) {
        ApiClient.getInstance().commentArticle(mNews.getId(), content, 1, new ApiCallback<BaseResponse<String>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // Reports the comment to analytics with the channel given at construction, then
                // reloads from page 1 so the new comment shows.
                AnalyticsUtils.reportComment(mNews.getId(), mNews.getTitle(), mNews.getShareUrl(), mChannelId, mChannelName);
                ToastUtils2.show("评论成功");
                loadCommentList(LoadType.REFRESH);
            }

            @Override
            public void onError(String msg, int code) {
                // Server errors show the server's message. onFailure is not overridden here.
                ToastUtils2.show(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_close) {
            dismiss();
        } else if (v.getId() == R.id.rl_comment && UserManager.checkLogin(mContext)) {
            CommentDialog dialog = new CommentDialog(mContext, true, "");
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // The second argument is ignored; the entered text is posted as a new comment.
            dialog.setOnSendListener((inputText, isComent) -> addComment(inputText));
        }
    }
}
