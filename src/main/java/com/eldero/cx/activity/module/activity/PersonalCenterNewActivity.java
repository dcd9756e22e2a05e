/*
 * Shows one user's profile page, with avatar, nickname, fan, article and praise counts and follow
 * controls, above a paged list of that user's articles. A pull-to-refresh loads the profile and
 * the first article page together. Load-more asks for the next page, using pageNum and the last
 * item's searchTime as the cursor. The header-drag listener and the scroll listener share
 * headerOffset and scrollY to place the header image and fade in the title bar. Follow state is
 * homePage's focusSign (-1, 0 or 1). Follow and blacklist actions change it locally only after the
 * server succeeds, post an EventFriendFocus and redraw the follow icon and fan count.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.friend.FriendTopicDetailsActivity;
import com.eldero.cx.activity.module.adapter.NewsNewAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.NewsItemMoreDialog;
import com.eldero.cx.activity.module.dialog.PhotoDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventFriendFocus;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.PersonalHomePageBean;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.umeng.UMAgent;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.NewsClickUtil;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class PersonalCenterNewActivity extends BaseActivity {

    @BindView(R.id.iv_bar)
    public ImageView ivBar;
    @BindView(R.id.tv_bar_title)
    public TextView tvBarTitle;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.iv_header)
    public ImageView ivHeader;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.civ_head)
    public CircleImageView civHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_fans)
    public TextView tvFans;
    @BindView(R.id.tv_publish)
    public TextView tvPublish;
    @BindView(R.id.tv_praise)
    public TextView tvPraise;
    @BindView(R.id.view_private_letter)
    public View viewPrivateLetter;
    @BindView(R.id.view_follow)
    public View viewFollow;
    @BindView(R.id.iv_follow)
    public ImageView ivFollow;
    @BindView(R.id.rl_follow)
    public RelativeLayout rlFollow;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rl_not_data)
    public RelativeLayout rlNotData;

    /**
     * Starts with an empty list, so loadNews sends no paging cursor until the first page has
     * arrived.
     */
    public NewsNewAdapter adapter;
    /**
     * Null until loadHomePage first succeeds, which is why each click handler that uses it checks
     * for null first; each later successful refresh replaces it.
     */
    public PersonalHomePageBean homePage;
    public String userId;

    /**
     * Next page number to request; a refresh resets it to 1, and it only moves forward after a
     * successful load.
     */
    public int pageNum = 1;

    /**
     * Builds the intent without starting it; the extra key must match the one initView reads back.
     */
    public static Intent newIntent(Context context, String userId) {
        Intent intent = new Intent(context, PersonalCenterNewActivity.class);
        intent.putExtra("key_user_id", userId);
        return intent;
    }

    public static void launch(Activity activity, String userId) {
        Intent intent = new Intent(activity, PersonalCenterNewActivity.class);
        intent.putExtra("key_user_id", userId);
        activity.startActivity(intent);
    }

    @Override
    public int setParentView() {
        return R.layout.activity_personal_center_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Every profile, article, follow and blacklist request uses this id; it is null if the
        // launching intent did not set the extra.
        userId = getIntent().getStringExtra("key_user_id");

        // All four views pass `this` as their listener, so their clicks arrive in doOnClick and
        // are told apart by view id.
        ivBar.setOnClickListener(this);
        civHead.setOnClickListener(this);
        viewPrivateLetter.setOnClickListener(this);
        viewFollow.setOnClickListener(this);

        adapter = new NewsNewAdapter(this, new ArrayList<>(), true);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
    }

    @Override
    public void doOnClick(View v) {
        if (v.getId() == R.id.iv_bar) {
            finish();
        } else if (v.getId() == R.id.view_private_letter) {
            // 私信
            if (UserConfig.checkLogin(this) && homePage != null && homePage.getFocusSign() != 1) {
                PrivateLetterActivity.start(this, homePage.getRoomId(), userId, homePage.getNickName());
            }
        } else if (v.getId() == R.id.view_follow) {
            // 关注
            if (UserConfig.checkLogin(this) && homePage != null) {
                // With focusSign 1 the follow button opens the blacklist dialog, which then offers
                // removal; for -1 or 0 it opens the follow dialog.
                if (homePage.getFocusSign() == 1) {
                    showBlacklistDialog();
                } else {
                    showFollowDialog();
                }
            }
        } else if (v.getId() == R.id.civ_head) {
            // 查看大图
            if (homePage != null && !TextUtils.isEmpty(homePage.getFace())) {
                // The avatar is shown alone in the photo viewer, so the list holds just the one
                // face URL.
                ArrayList<String> images = new ArrayList<>();
                images.add(homePage.getFace());
                PhotoDialog.newInstance(images, 1, 1).show(getSupportFragmentManager(), "");
            }
        }
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // Starts a refresh; the actual profile and article loads are done by the refresh listener
        // set in initListener.
        smartLayout.autoRefresh();
        smartLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // The header image moves half the pull distance, less the current scroll. For
                // example, a 200px pull with scrollY 0 moves it down by 100px. The title bar fades
                // out as percent goes from 0 to 1 and stays hidden past that.
                headerOffset = offset / 2;
                ivHeader.setTranslationY(headerOffset - scrollY);
                rlTitle.setAlpha(1 - Math.min(percent, 1));
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            public int lastScrollY = 0;
            // Scroll distance over which the title fades in and the bar background goes from clear
            // to opaque.
            public int maxOffset = SizeUtils.dp2px(170);
            // Keeps only the RGB bits of the bar color, so the scroll-based alpha can be ORed into
            // the top byte.
            public int bgColor = ContextCompat.getColor(getApplicationContext(), R.color.app_top_bg) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Values are recomputed only while the previous position was below maxOffset. Once
                // past it, the bar stays opaque until a later event starts below the limit again.
                // lastScrollY is still updated on skipped events, so scrolling back up takes
                // effect one event later.
                if (lastScrollY < maxOffset) {
                    scrollY = Math.min(maxOffset, scrollY);
                    // The parameter named scrollY hides the field, so the shared field is written
                    // through the qualified name for the other listener to read.
                    PersonalCenterNewActivity.this.scrollY = scrollY > maxOffset ? maxOffset : scrollY;

                    // Fades the title text in with the scroll. For example, with maxOffset 510px
                    // and scrollY 255 the alpha is 0.5.
                    tvBarTitle.setAlpha(PersonalCenterNewActivity.this.scrollY * 1.0f / maxOffset);
                    // The multiply and divide run before the shift, so the alpha byte goes into
                    // bits 24 to 31. For example, 255 * 255 / 510 = 127 gives 0x7F000000 |
                    // bgColor, a half-opaque bar.
                    rlTitle.setBackgroundColor(PersonalCenterNewActivity.this.scrollY * 255 / maxOffset << 24 | bgColor);
                    ivHeader.setTranslationY(headerOffset - PersonalCenterNewActivity.this.scrollY);
                }

                lastScrollY = scrollY;
            }
        });
        // Both start fully transparent, so the bar only shows once the page is scrolled.
        tvBarTitle.setAlpha(0);
        rlTitle.setBackgroundColor(0);
    }

    @Override
    public void initListener() {
        // A refresh reloads the profile and the first article page; the two requests run
        // separately and do not wait for each other.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadHomePage();
            loadNews(LoadType.REFRESH);
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            loadNews(LoadType.LOAD);
        });
        // The adapter reports a load type and page, which are passed with smartLayout to the
        // inherited finishLoad to end the refresh or load-more state.
        adapter.setLoadListener((type, page, pageSize) -> {
            finishLoad(type, smartLayout, page);
        });

        adapter.setOnAdapterClick(new NewsNewAdapter.OnAdapterClick() {
            @Override
            public void onMoreClick(NewsBean newsBean, int pos) {
                NewsItemMoreDialog moreDialog = new NewsItemMoreDialog(PersonalCenterNewActivity.this, newsBean, pos);
                moreDialog.setCancelable(true);
                moreDialog.setCanceledOnTouchOutside(true);
                moreDialog.show();
            }

            @Override
            public void onFlowLabelClick(NewsBean newsBean, FriendTopic friendTopic) {
                FriendTopicDetailsActivity.start(PersonalCenterNewActivity.this, friendTopic.getId());
            }

            @Override
            public void onPersonalCenterClick(NewsBean newsBean, int pos) {
                // Ignores items with no owner id; otherwise opens another instance of this page,
                // stacked on top of the current one.
                if (null != newsBean && !TextUtils.isEmpty(newsBean.getOwnerId())) {
                    PersonalCenterNewActivity.launch(PersonalCenterNewActivity.this, newsBean.getOwnerId());
                }
            }

            @Override
            public void onItemClick(NewsBean newsBean, int pos) {
                NewsClickUtil.handleClick(PersonalCenterNewActivity.this, newsBean);
            }
        });
    }

    /**
     * 加载个人主页信息
     */
    private void loadHomePage() {
        FastNetWork.getInstance().getPersonalHomePage(userId, new ResponseCallBack<BaseResponse<PersonalHomePageBean>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<PersonalHomePageBean>> response) {
                // Replaces the cached profile and redraws it; on failure the old value, or null at
                // first, is kept.
                homePage = response.body().getResult();
                bindHomePage();
            }

            @Override
            public void onFailed(String msg, int code) {
                // Falls back to a fixed message when the server gives none; toastIfResumed is
                // inherited.
                toastIfResumed(msg == null ? "获取个人信息失败" : msg);
            }

            @Override
            public void onNetworkError(String msg) {
                toastIfResumed(msg == null ? "获取个人信息失败" : msg);
            }
        });
    }

    /**
     * 加载该用户发布的文章
     */
    private void loadNews(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            pageNum = 1;
        }
        // The searchTime of the last loaded article is sent together with the page number as a
        // paging cursor. It is null on refresh or when the list is empty.
        String minTime = loadType == LoadType.REFRESH || CollectionUtils.isEmpty(adapter.getData()) ? null : adapter.getData().get(adapter.getData().size() - 1).getSearchTime();
        // The request handle is stored in the inherited call field.
        call = FastNetWork.getInstance().getArticleListByUserId(userId, pageNum, minTime,
                new ResponseCallBack<BaseResponse<List<NewsBean>>>(this) {
                    @Override
                    public void onSucceed(Response<BaseResponse<List<NewsBean>>> response) {
                        List<NewsBean> data = response.body().getData();
                        if (loadType == LoadType.REFRESH) {
                            // Only a refresh decides between the list and the empty view, so an
                            // empty load-more page leaves the current list showing.
                            rcvList.setVisibility(CollectionUtils.isEmpty(data) ? View.GONE : View.VISIBLE);
                            rlNotData.setVisibility(CollectionUtils.isEmpty(data) ? View.VISIBLE : View.GONE);
                            adapter.setData(data);
                        } else {
                            // Load-more pages are appended, so searchTime of the new last item
                            // becomes the next cursor.
                            adapter.addData(data);
                        }
                        adapter.notifyDataSetChanged();
                        // Only success moves to the next page, so a failed load-more asks for the
                        // same page again next time.
                        pageNum++;
                    }

                    @Override
                    public void onFailed(String msg, int code) {
                        // Failures end the refresh or load-more state with page 0 and leave the
                        // adapter data and pageNum as they were.
                        finishLoad(loadType, smartLayout, 0);
                    }

                    @Override
                    public void onNetworkError(String msg) {
                        finishLoad(loadType, smartLayout, 0);
                    }
                });

    }


    /**
     * Written by the header-moving listener as half the pull offset, and read by both listeners to
     * position ivHeader.
     */
    public int headerOffset = 0;
    /**
     * Scroll position clamped to 0..maxOffset, kept so header-drag events can subtract it.
     */
    public int scrollY = 0;

    private void bindHomePage() {
        // Hides the follow row when the page shows the signed-in user's own profile, with ids
        // compared as strings; if no user info is loaded the row shows.
        if (UserConfig.mUserBasicInfo != null && TextUtils.equals(userId, UserConfig.mUserBasicInfo.getUserId())) {
            rlFollow.setVisibility(View.GONE);
        } else {
            rlFollow.setVisibility(View.VISIBLE);
        }
        if (homePage != null) {
            if (!TextUtils.isEmpty(homePage.getFace())) {
                // Image loading is skipped once the activity is finishing, and any exception from
                // the loader is only printed.
                if (!PersonalCenterNewActivity.this.isFinishing()) {
                    try {
                        ImageLoader.loadHeadImage(PersonalCenterNewActivity.this, homePage.getFace(), civHead);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                civHead.setImageResource(R.drawable.icon_default_user_head);
            }
            // The same nickname, or the fallback name, fills both the scrolled title and the
            // profile header.
            tvBarTitle.setText(!TextUtils.isEmpty(homePage.getNickName()) ? homePage.getNickName() : "神秘用户");
            tvName.setText(!TextUtils.isEmpty(homePage.getNickName()) ? homePage.getNickName() : "神秘用户");

            updateFollowState(homePage.getFocusSign());

            tvPublish.setText(homePage.getTotalArticleNum() + "篇");
            tvPraise.setText(homePage.getTotalPraiseNum() + "点赞");
        }
    }

    /**
     * Reads the state from homePage, not from its argument, so homePage must be updated before
     * this is called; -1, 0 and all other values each map to their own icon.
     */
    private void updateFollowState(int followStatus) {
        if (homePage.getFocusSign() == -1) {
            ivFollow.setImageResource(R.drawable.icon_detail_follow_n);
        } else if (homePage.getFocusSign() == 0) {
            ivFollow.setImageResource(R.drawable.icon_detail_follow_p);
        } else {
            ivFollow.setImageResource(R.drawable.icon_detail_follow_b);
        }
        // The fan count is redrawn here, so every follow or blacklist change also shows the
        // adjusted count.
        tvFans.setText(homePage.getFansNum() + "粉丝");
    }

    /**
     * 显示拉黑对话框
     */
    private void showBlacklistDialog() {
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(this);
        builder.setMessage(getString(R.string.personal_center_black, homePage.getNickName()));
        builder.setNegativeButton(R.string.core_cancel, null);
        // The label depends on focusSign; this dialog is only opened from doOnClick when focusSign
        // is 1, so there it offers removal.
        builder.setPositiveButton(homePage.getFocusSign() != 1 ? "加入黑名单" : "取消拉黑", (dialog, which) -> {
            // Login is checked again when the user confirms, since the session may have changed
            // while the dialog was open.
            if (UserConfig.checkLogin(this)) {
                //拉黑或取消拉黑
                toggleBlacklist();
            }
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    private void toggleBlacklist() {
        TqProgressDialog.showDialog(this);
        // Chooses between removal and adding from the cached focusSign, not from a fresh server
        // state.
        if (homePage.getFocusSign() == 1) {
            FastNetWork.getInstance().removeBlackList(userId, new ResponseCallBack<BaseResponse<String>>(PersonalCenterNewActivity.this) {
                @Override
                public void onSucceed(Response<BaseResponse<String>> response) {
                    toastIfResumed("取消拉黑成功");
                    // Removal leaves the user unfollowed (-1) and does not change the fan count.
                    homePage.setFocusSign(-1);
                    // Lets other screens showing this user update their follow state, using the
                    // user id and the new focusSign.
                    EventBus.getDefault().post(new EventFriendFocus(userId, homePage.getFocusSign()));
                    refreshFollowState(homePage.getFocusSign());
                }

                @Override
                public void onFailed(String msg, int code) {
                    toastIfResumed(msg == null ? "取消拉黑失败" : msg);
                }

                @Override
                public void onNetworkError(String msg) {
                    toastIfResumed(msg == null ? "取消拉黑失败" : msg);
                }
            });
        } else {
            FastNetWork.getInstance().increaseBlackList(userId, new ResponseCallBack<BaseResponse<String>>(PersonalCenterNewActivity.this) {
                @Override
                public void onSucceed(Response<BaseResponse<String>> response) {
                    toastIfResumed("加入黑名单成功");
                    // Adding to the blacklist takes one from the fan count before setting
                    // focusSign to 1. For example, 10 fans show as 9.
                    homePage.setFansNum(homePage.getFansNum() - 1);
                    homePage.setFocusSign(1);
                    EventBus.getDefault().post(new EventFriendFocus(userId, homePage.getFocusSign()));
                    refreshFollowState(homePage.getFocusSign());
                }

                @Override
                public void onFailed(String msg, int code) {
                    toastIfResumed(msg == null ? "加入黑名单失败" : msg);
                }

                @Override
                public void onNetworkError(String msg) {
                    toastIfResumed(msg == null ? "加入黑名单失败" : msg);
                }
            });
        }
    }

    /**
     * 显示关注对话框
     */
    private void showFollowDialog() {
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(this);
        builder.setMessage(getString(R.string.personal_center_black, homePage.getNickName()));
        builder.setNegativeButton(R.string.core_cancel, null);
        // A focusSign of 0 is treated as following here, so the dialog offers to unfollow; -1
        // offers to follow.
        builder.setPositiveButton(homePage.getFocusSign() == 0 ? "取消关注" : "加关注", (dialog, which) -> {
            if (UserConfig.checkLogin(this)) {
                //关注
                toggleFollow();
            }
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    /**
     * 关注切换操作
     */
    private void toggleFollow() {
        TqProgressDialog.showDialog(this);
        // Sends the target state: 0 becomes -1 (unfollow) and anything else becomes 0 (follow).
        // For example, from -1 the request sends 0.
        FastNetWork.getInstance().focusPerson(userId, homePage.getFocusSign() == 0 ? -1 : 0, new ResponseCallBack<BaseResponse<String>>(PersonalCenterNewActivity.this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                // Toast, analytics and fan count all read the old focusSign, so they must run
                // before setFocusSign flips it. For example, from -1 with 10 fans: the success
                // toast shows, the event is logged, fans become 11 and the sign becomes 0.
                toastIfResumed(homePage.getFocusSign() == -1 ? "关注成功" : "取消关注成功");
                if (homePage.getFocusSign() == -1) {
                    // The analytics event is recorded only for a new follow, not for an unfollow.
                    UMAgent.onEvent(PersonalCenterNewActivity.this, "EVENT_ATTENTIONS_FRIEND",
                            PersonalCenterNewActivity.this.getString(R.string.event_attentions_friend));
                }
                homePage.setFansNum(homePage.getFocusSign() == -1 ? homePage.getFansNum() + 1 : homePage.getFansNum() - 1);
                homePage.setFocusSign(homePage.getFocusSign() == 0 ? -1 : 0);
                EventBus.getDefault().post(new EventFriendFocus(userId, homePage.getFocusSign()));
                refreshFollowState(homePage.getFocusSign());
            }

            @Override
            public void onFailed(String msg, int code) {
                // On failure focusSign and the fan count stay unchanged, so the message is chosen
                // from the state that was attempted to change.
                toastIfResumed(homePage.getFocusSign() == -1 ? "关注失败" : "取消关注失败");
            }

            @Override
            public void onNetworkError(String msg) {
                toastIfResumed(homePage.getFocusSign() == -1 ? "关注失败" : "取消关注失败");
            }
        });
    }

    /**
     * 更新关注状态
     *
     * @param followStatus 关注状态
     */
    private void refreshFollowState(int followStatus) {
        // Only delegates; updateFollowState reads the current focusSign from homePage itself.
        updateFollowState(followStatus);
    }

}
