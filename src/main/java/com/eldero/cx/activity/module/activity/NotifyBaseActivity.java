/*
 * Shows the signed-in user's notifications for one category at a time (praise or comment), with
 * unread-count badges on the two category tabs. Pull-to-refresh and load-more both go through
 * loadNotifies, which pages with pageIndex and the current category, decrypts the payload when the
 * response says it is encrypted, and replaces or appends the adapter's data. Tapping a tab changes
 * category and triggers a fresh refresh. Tapping an item marks it read on the server and then
 * opens its jump target. Any server-side read change is followed by loadMsgNum so the badges match
 * the server's counts.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.friend.PersonalCenterUgcActivity;
import com.eldero.cx.activity.module.adapter.NotifySortAdapter;
import com.eldero.cx.activity.module.model.NotifyBean;
import com.eldero.cx.activity.module.model.PersonalMsgNum;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.callback.PageApiCallback;
import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.UserManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

import retrofit2.Response;

/**
 * 消息主页
 */
public class NotifyBaseActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rl_praise)
    public RelativeLayout rlPraise;
    @BindView(R.id.rl_praise_image)
    public RelativeLayout rlPraiseImage;
    @BindView(R.id.rl_comment)
    public RelativeLayout rlComment;
    @BindView(R.id.rl_comment_image)
    public RelativeLayout rlCommentImage;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    /**
     * Lives in a header view set on the adapter, not in the list rows, so it can be toggled
     * without changing the item count.
     */
    private RelativeLayout emptyLayout;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a successful load,
     * so a failed load-more retries the same page.
     */
    private int pageIndex = 1;
    private int category = 1;//1:赞; 3:评论
    private NotifySortAdapter adapter;
    /**
     * Created once in initView and reused by every loadMsgNum call; each badge is attached to its
     * tab's image container in styleBadge.
     */
    private QBadgeView praiseBadge;
    private QBadgeView commentBadge;
    /**
     * Holds the items from the most recent page only, not the whole list; the adapter keeps the
     * accumulated data.
     */
    private List<NotifyBean> notifyList;

    private void initTitleBar() {
        titleBar.setCentreTitle("消息");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::exitPage);
        titleBar.setRightText("全部已读");
        titleBar.setRightTextClickListener(this::showReadAllDialog);
    }

    /**
     * Re-selecting the current tab does nothing, so no duplicate reload is started.
     */
    @Override
    public void doOnClick(View view) {
        if (view.getId() == R.id.rl_praise) {
            if (category != 1) {
                switchCategory(1);
            }
        } else if (view.getId() == R.id.rl_comment) {
            if (category != 3) {
                switchCategory(3);
            }
        }
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_notify_base;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        rlPraise.setOnClickListener(this);
        rlComment.setOnClickListener(this);
        praiseBadge = new QBadgeView(this);
        commentBadge = new QBadgeView(this);
        adapter = new NotifySortAdapter(this, new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
        // Inflated with a null parent and added as the adapter header, so adapter row positions
        // are one higher than data indexes.
        View view = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        emptyLayout = view.findViewById(R.id.rl_not_data);
        emptyLayout.setBackgroundColor(getResources().getColor(R.color.white));
        adapter.setHeaderView(view);
    }

    @Override
    public void initData() {
        // The badge counts and the first page load independently; autoRefresh starts the refresh
        // animation and fires the refresh listener, which calls loadNotifies(REFRESH).
        loadMsgNum();
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(this::onPullRefresh);
        smartLayout.setOnLoadMoreListener(this::onLoadMore);
        adapter.setLoadListener(this::handleLoadFinish);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setListener(this::onSenderClick);
    }

    private void onPullRefresh(RefreshLayout refreshLayout) {
        loadNotifies(LoadType.REFRESH);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadNotifies(LoadType.LOAD);
    }

    /**
     * queueSize and msgResult come from the adapter; only queueSize is passed on to finishLoad
     * together with the load type.
     */
    private void handleLoadFinish(LoadType loadType, int queueSize, int msgResult) {
        finishLoad(loadType, smartLayout, queueSize);
    }

    /**
     * Login is checked before anything else, so a signed-out tap neither marks the item read nor
     * navigates.
     */
    private void onItemClick(View view, int position) {
        if (UserManager.checkLogin(this)) {
            NotifyBean bean = adapter.getData().get(position);
            // Status 0 means unread. The item is flipped to read locally first so the row updates
            // at once, before the server call returns.
            if (bean.getStatus() == 0) {
                bean.setStatus(1);
                // The +1 skips the header view, so the correct row is redrawn. For example, data
                // index 0 is adapter row 1.
                adapter.notifyItemChanged(position + 1, bean);
                List<String> list = new ArrayList<>();
                list.add(bean.getId());
                markRead(list);
            }
            // Navigation happens whether or not the item was already read.
            AdJumpUtils.jump(this, bean.getId(), bean.getTitle(), bean.getJumpType(), bean.getJumpValue(), bean.getJumpData(), null, null);
        }
    }

    /**
     * A null item or one with no sender id is ignored, so no profile page opens without an id.
     */
    private void onSenderClick(NotifyBean bean, int pos) {
        if (bean == null || TextUtils.isEmpty(bean.getSenderId())) {
            return;
        }
        PersonalCenterUgcActivity.start(this, bean.getSenderId());
    }

    private void exitPage() {
        finish();
    }

    /**
     * Called from the confirm button of the read-all dialog. Login is checked again at this point.
     */
    private void onReadAllConfirm(DialogInterface dialog, int which) {
        if (UserManager.checkLogin(this)) {
            markAllRead();
        }
    }

    /**
     * For example, REFRESH sets pageIndex to 1, and success advances it to 2. A later LOAD asks
     * for page 2 and moves it to 3 on success.
     */
    private void loadNotifies(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            pageIndex = 1;
        }
        call = ApiClient.getInstance().getNotifyList(category, pageIndex, new PageApiCallback<BasePageResponse<List<NotifyBean>>>(this) {
            @Override
            public void onSuccess(Response<BasePageResponse<List<NotifyBean>>> response) {
                // When isE() is true, the list is parsed from the decrypted text as a
                // BaseDataResponse. Otherwise it comes from the plain result.
                if (response.body().isE()){//判断是否加密
                    BaseDataResponse<List<NotifyBean>> decryptResponse = new Gson()
                            .fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<BaseDataResponse<List<NotifyBean>>>() {
                            }.getType());
                 notifyList = decryptResponse.getData() ;
                }else {
                    notifyList = response.body().getResult().getData();
                }
                // Only a refresh can show the empty header, because it is the only path that
                // replaces the whole list. A load-more appends, even when the page is empty.
                if (loadType == LoadType.REFRESH) {
                    emptyLayout.setVisibility(CollectionUtils.isEmpty(notifyList) ? View.VISIBLE : View.GONE);
                    adapter.setData(notifyList);
                } else {
                    adapter.addData(notifyList);
                }
                adapter.notifyDataSetChanged();
                // Increments after every successful page, even an empty one.
                pageIndex++;
            }

            @Override
            public void onFail(String msg, int code) {
                // Passing 0 as the size ends the refresh or load-more animation after a failure.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onError(String msg) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }

    /**
     * The field is set before autoRefresh, so the refresh it fires requests the new category from
     * page 1.
     */
    private void switchCategory(int category) {
        this.category = category;
        LoadingHelper.showLoading(this);
        smartLayout.autoRefresh();
    }

    /**
     * Cancelling, tapping outside or pressing the negative button just closes the dialog. Only the
     * positive button reaches onReadAllConfirm.
     */
    private void showReadAllDialog() {
        CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(this);
        builder.setMessage("您确定要全部已读吗？");
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(R.string.core_ok, this::onReadAllConfirm);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    /**
     * Both this and createIntent target this screen with no extras, so the activity needs no
     * launch arguments.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, NotifyBaseActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only items already loaded into the adapter are checked. If none of them is unread, the
     * method toasts and makes no request.
     */
    private void markAllRead() {
        boolean hasUnread = false;
        for (NotifyBean bean : adapter.getData()) {
            if (bean.getStatus() == 0) {
                hasUnread = true;
                break;
            }
        }
        if (!hasUnread) {
            ToastUtils2.showToast("已经全部读完啦！");
            return;
        }
        LoadingHelper.showLoading(this);
        // Marks everything read for the current category only. On success the badges and the first
        // page are both reloaded to show the server state.
        ApiClient.getInstance().readAllNotify(category, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastUtils2.showToast("全部已读成功");
                loadMsgNum();
                loadNotifies(LoadType.REFRESH);
            }

            @Override
            public void onFail(String msg, int code) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * A null badge is skipped. The badge is re-bound and restyled on every call, and the count
     * decides what it displays.
     */
    private void styleBadge(QBadgeView badge, RelativeLayout target, int number) {
        if (badge != null) {
            badge.setBadgeBackgroundColor((getResources().getColor(R.color.mall_order_dot)));
            badge.bindTarget(target);
            badge.setBadgeGravity(Gravity.TOP | Gravity.END);
            badge.setBadgeNumber(number);
            badge.setExactMode(false);
            badge.setShowShadow(false);
            badge.stroke(getResources().getColor(R.color.white), 1, true);
            badge.setBadgeTextColor(getResources().getColor(R.color.white));
            badge.setBadgeTextSize(9, true);
        }
    }

    /**
     * Takes a list of ids but is called with one id per tap. On success only the badge counts are
     * refreshed; the list row was already updated locally.
     */
    private void markRead(List<String> list) {
        ApiClient.getInstance().readNotify(list, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                loadMsgNum();
            }

            @Override
            public void onFail(String msg, int code) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, NotifyBaseActivity.class);
        return intent;
    }

    /**
     * Fills both tab badges from one request, so praise and comment counts always update together.
     */
    private void loadMsgNum() {
        ApiClient.getInstance().getPersonalMsgNum(new ApiCallback<BaseResponse<PersonalMsgNum>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<PersonalMsgNum>> response) {
                PersonalMsgNum result;
                // The encrypted form decrypts straight into a PersonalMsgNum, unlike the list
                // response, which is wrapped in BaseDataResponse.
                if (response.body().isE()){//判断是否加密
                    result = new Gson()
                            .fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<PersonalMsgNum>() {
                            }.getType());
                }else {
                    result = response.body().getResult();
                }
                // If the result is null, the badges keep whatever they last showed.
                if (result != null) {
                    styleBadge(praiseBadge, rlPraiseImage, result.getPraiseNum());
                    styleBadge(commentBadge, rlCommentImage, result.getCommentNum());
                }
            }

            @Override
            public void onFail(String msg, int code) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

}
