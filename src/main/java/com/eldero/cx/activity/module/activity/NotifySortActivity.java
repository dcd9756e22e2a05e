/*
 * Shows one category of notifications as a paged list with pull-to-refresh; the category is the
 * integer passed to start and read back in initView. initListener and initData both rely on the
 * adapter and the header view that initView creates. initData starts an automatic refresh, and the
 * refresh listener then runs loadNewsList. A page can arrive plain or as an encrypted string; the
 * encrypted kind is decrypted and parsed with Gson, and the rows then replace or extend the
 * adapter's list. Tapping a row marks it read both locally and on the server, then opens its
 * content (or, for category 2, the sender's page); the title bar's right text marks the whole
 * category read after the user confirms.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.NotifySortAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.model.NotifyBean;
import com.eldero.cx.activity.network.FastNetWorkAES;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.network.system.ResponsePageCallBack;
import com.eldero.cx.activity.utils.AppAESUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTEvent;
import com.eldero.cx.activity.utils.NewsClickUtil;
import com.eldero.cx.activity.utils.ToastUtil;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 消息中心分类页
 */
public class NotifySortActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;

    /**
     * Holds the rows; its getData() list is what the read-all check and the row click lookup both
     * work on.
     */
    private NotifySortAdapter mNotifySortAdapter;
    /**
     * Empty-state view inside the list header; only a refresh result changes its visibility.
     */
    private RelativeLayout rlNotData;
    /**
     * Category from the "key_type" extra: 1, 2 and 3 each log their own analytics events, and 2
     * also makes row taps open a user page; any other value, including the default 0, gets the
     * same title as 1.
     */
    private int mType;

    /**
     * Next page to request: set back to 1 on refresh and raised only after a successful response,
     * so a failed load-more asks for the same page again.
     */
    private int mPageNum = 1;
    /**
     * Rows from the most recent response only, overwritten on each success; the adapter keeps the
     * accumulated list.
     */
    private List<NotifyBean> data;

    @Override
    public int setParentView() {
        return R.layout.activity_base_list_new;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Stores the category under "key_type", the same key initView reads, so the two must change
     * together.
     */
    public static void start(Activity mActivity, int mType) {
        Intent intent = new Intent(mActivity, NotifySortActivity.class);
        intent.putExtra("key_type", mType);
        mActivity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mType = getIntent().getIntExtra("key_type", 0);
        initTitleBar();
        // Starts with an empty list; rows only arrive through loadNewsList.
        mNotifySortAdapter = new NotifySortAdapter(this, new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(mNotifySortAdapter);

        // Inflated without a parent and handed to the adapter as its header, so the empty-state
        // view sits inside the list.
        View headerView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        rlNotData = headerView.findViewById(R.id.rl_not_data);
        rlNotData.setBackgroundColor(getResources().getColor(R.color.white));
        mNotifySortAdapter.setHeaderView(headerView);
    }

    private void initTitleBar() {
        // Example: mType 3 gives the comment title, 2 the follow title, and 1, 0 or any other
        // value falls through to the like title.
        String mTitle = mType == 2 ? "新增关注" : mType == 3 ? "新增评论" : "新增点赞";
        titleBar.setCentreTitle(mTitle);
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
        titleBar.setRightText("全部已读");
        titleBar.setRightTextClickListener(() -> {
            showMessageDialog();
        });
    }

    /**
     * The analytics event is logged before the dialog appears, so it fires even if the user then
     * cancels; the server call runs only after OK and a passing login check.
     */
    private void showMessageDialog() {
        if (mType == 1) {
            GTEvent.onEventNotifyAllRead("点赞");
        } else if (mType == 2) {
            GTEvent.onEventNotifyAllRead("关注");
        } else if (mType == 3) {
            GTEvent.onEventNotifyAllRead("评论");
        }
        BaseAlertDialog.Builder mBuilder = new BaseAlertDialog.Builder(this);
        mBuilder.setMessage("您确定要全部已读吗？");
        mBuilder.setNegativeButton(R.string.core_cancel, null);
        mBuilder.setPositiveButton(R.string.core_ok,
                (dialog, which) -> {
                    if (UserConfig.checkLogin(this)) {
                        updateAllPrivateMessage();
                    }
                });
        mBuilder.setCancelable(true);
        mBuilder.setCanceledOnTouchOutside(true);
        mBuilder.create().show();
    }

    /**
     * Looks through the loaded rows for any status other than 0 and skips the request if none is
     * found, so an empty or fully read list only shows a toast. Only pages already loaded are
     * checked. On success the list is fetched again from page 1.
     */
    private void updateAllPrivateMessage() {
        List<NotifyBean> mData = mNotifySortAdapter.getData();
        boolean isRead = false;
        for (NotifyBean datum : mData) {
            if (datum.getStatus() != 0) {
                isRead = true;
                break;
            }
        }
        if (!isRead) {
            ToastUtil.toast("已经全部读完啦！");
            return;
        }
        TqProgressDialog.showDialog(this);
        FastNetWorkAES.getInstance().updateAllUnreadMessage(mType, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                ToastUtil.toast("全部已读成功");
                loadNewsList(LoadType.REFRESH);
            }

            @Override
            public void onFailed(@NonNull String message, int code) {
            }

            @Override
            public void onNetworkError(@NonNull String message) {
            }
        });
    }

    @Override
    public void initData() {
        // autoRefresh triggers the refresh listener set in initListener, which is how the first
        // page gets requested.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> loadNewsList(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadNewsList(LoadType.LOAD));
        // The adapter's load type and total page count are passed on to finishLoad together with
        // the refresh layout.
        mNotifySortAdapter.setLoadListener((loadType, totalPage, currentPage)
                -> finishLoad(loadType, smartLayout, totalPage));
        mNotifySortAdapter.setOnItemClickListener((itemView, position) -> {
            if (UserConfig.checkLogin(NotifySortActivity.this)) {
                NotifyBean privateMessageNotifyBean = mNotifySortAdapter.getData().get(position);
                // -1 marks an unread row: it is set to 0 and redrawn locally before the server
                // call, so the UI does not wait on the network. Rows with any other status send no
                // request.
                if (privateMessageNotifyBean.getStatus() == -1) {
                    privateMessageNotifyBean.setStatus(0);
                    // position indexes getData(), but the row notified is position + 1, one
                    // further on, in line with the header view set in initView.
                    mNotifySortAdapter.notifyItemChanged(position + 1, privateMessageNotifyBean);
                    List<String> mClickReadData = new ArrayList<>();
                    mClickReadData.add(privateMessageNotifyBean.getId());
                    clickRead(mClickReadData);
                }
                // Category 2 opens the sender's page and does nothing when the user id is empty;
                // every other category jumps to the linked content.
                if (mType == 2) {
                    if (!TextUtils.isEmpty(privateMessageNotifyBean.getUserId())) {
                        PersonalCenterActivity.start(this, privateMessageNotifyBean.getUserId());
                    }
                } else {
                    NewsClickUtil.baseJump(this, privateMessageNotifyBean.getId(),
                            privateMessageNotifyBean.getTitle(),
                            privateMessageNotifyBean.getContentType(),
                            privateMessageNotifyBean.getContentTypeId(),
                            privateMessageNotifyBean.getContentTypeData(), null, null);
                }
                if (mType == 1) {
                    GTEvent.onEventNotifyPraiseItemClick();
                } else if (mType == 2) {
                    GTEvent.onEventNotifyFollowItemClick();
                } else if (mType == 3) {
                    GTEvent.onEventNotifyCommentItemClick();
                }
            }
        });
        // Taps on the user part of a row open that user's page when the bean and its user id are
        // present; unlike row clicks, no login check is made here.
        mNotifySortAdapter.setListener((mData, mPosition) -> {
            if (mData != null) {
                if (!TextUtils.isEmpty(mData.getUserId())) {
                    PersonalCenterActivity.start(NotifySortActivity.this, mData.getUserId());
                }
            }
        });
    }

    /**
     * All callbacks are empty, so a failed request still leaves the row shown as read until a
     * later refresh reloads it.
     */
    private void clickRead(List<String> mIds) {
        FastNetWorkAES.getInstance().updateUnreadMessageStatus(mIds, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
            }

            @Override
            public void onFailed(@NonNull String message, int code) {
            }

            @Override
            public void onNetworkError(@NonNull String message) {
            }
        });
    }

    /**
     * Example: the first refresh requests page 1 and moves mPageNum to 2; two load-mores then
     * request pages 2 and 3; a pull-down sets it back to 1.
     */
    private void loadNewsList(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            mPageNum = 1;
        }

        call = FastNetWorkAES.getInstance()
                .getPersonalUnreadMessageListByType(mType, mPageNum, new ResponsePageCallBack<BasePageResponse<List<NotifyBean>>>(this) {
                    @Override
                    public void onSucceed(Response<BasePageResponse<List<NotifyBean>>> response) {
                        // With isE() true, the rows come from decrypting getEncrypt() and parsing
                        // the result as BaseDataResponse; otherwise they are read from
                        // getResult(). Either way they end up in data.
                        if (response.body().isE()) {
                            Gson mGson = new Gson();
                            BaseDataResponse<List<NotifyBean>> mList = mGson.fromJson(AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt()),
                                    new TypeToken<BaseDataResponse<List<NotifyBean>>>() {
                                    }.getType());
                            data = mList.getData();
                        } else {
                            data = response.body().getResult().getData();
                        }
                        if (loadType == LoadType.REFRESH) {
                            // Only a refresh decides the empty state; a load-more that returns
                            // nothing leaves it as it was.
                            rlNotData.setVisibility(CollectionUtils.isEmpty(data) ? View.VISIBLE : View.GONE);
                            mNotifySortAdapter.setData(data);
                        } else {
                            mNotifySortAdapter.addData(data);
                        }
                        // Redraws the whole list after either setData or addData.
                        mNotifySortAdapter.notifyDataSetChanged();
                        mPageNum++;
                    }

                    @Override
                    public void onFailed(@NonNull String message, int code) {
                        // Failures only end the loading state, passing 0 as the page total, and
                        // leave mPageNum unchanged so the same page is requested next time.
                        finishLoad(loadType, smartLayout, 0);
                    }

                    @Override
                    public void onNetworkError(@NonNull String message) {
                        finishLoad(loadType, smartLayout, 0);
                    }
                });
    }
}
