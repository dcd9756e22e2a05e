/*
 * Shows one top-level comment as a list header with its replies loaded page by page beneath it,
 * and lets the user reply to, like or delete either the top comment or a reply. The launching
 * screen passes a type id and the comment bean through start. initView builds the header from that
 * bean, initData fetches page one, and initListener wires load-more and the adapter callbacks. The
 * shared fields isComment and replyBean decide whether the next post answers the top comment or a
 * chosen reply, and they are set before showDialog opens the input dialog. Like results change the
 * comment beans in place and refresh their views, while top-comment likes and deletions are also
 * broadcast over EventBus.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.CommentSonAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.CommentDialog;
import com.eldero.cx.activity.module.eventbus.EventCommentPraise;
import com.eldero.cx.activity.module.eventbus.EventDeleteComment;
import com.eldero.cx.activity.module.model.CommentBean;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.umeng.UMAgent;
import com.eldero.cx.activity.utils.GTEvent;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/** 新版二级评论详情页 */
public class CommentSonNewActivity extends BaseActivity {

  @BindView(R.id.title_bar)
  public TitleBarView titleBar;
  @BindView(R.id.rcv_list)
  public RecyclerView rcList;
  @BindView(R.id.smart_layout)
  public SmartRefreshLayout smartLayout;
  @BindView(R.id.rl_edit)
  public RelativeLayout rlEdit;
  @BindView(R.id.rl_praise)
  public RelativeLayout rlPraise;
  @BindView(R.id.rl_share)
  public RelativeLayout rlShare;
  @BindView(R.id.tv_input)
  public TextView tvInput;

  /**
   * Top-level comment read from the intent; initView dereferences it at once and every request
   * here uses its rid, id or ownerId, so the caller must supply one.
   */
  public CommentBean comment;
  /**
   * Reply picked from the list; it is set on item click before setReplyMode(false), and whenever
   * isComment is false its user name fills the hint and dialog and its user id becomes the reply
   * target.
   */
  public CommentBean replyBean;
  /**
   * Next page to request: reset to 1 on refresh and advanced only after a successful load, so a
   * failed load-more asks for the same page again.
   */
  public int pageNum = 1;
  /**
   * A value of 1 selects the news analytics events; any other value selects the interaction
   * events.
   */
  public int typeId;
  /**
   * When true a post goes to the top comment; when false it is a reply to replyBean.
   */
  public boolean isComment = true;

  public CommentSonAdapter adapter;

  //需要更新点赞状态的View
  public TextView tvPraise, tvDelete;

  public static void start(Activity context, int typeId, CommentBean commentBean) {
    Intent intent = new Intent(context, CommentSonNewActivity.class);
    intent.putExtra("key_type_id", typeId);
    intent.putExtra("key_comment_Bean", commentBean);
    context.startActivity(intent);
  }

  @Override
  public int setParentView() {
    return R.layout.activity_comment_son_new;
  }

  @Override
  public boolean isImmersionBarEnabled() {
    return true;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // Falls back to 2 when the extra is absent, which selects the interaction analytics events.
    typeId = getIntent().getIntExtra("key_type_id", 2);
    comment = (CommentBean) getIntent().getSerializableExtra("key_comment_Bean");
    initTitleBar();
    // 输入框点击弹出评论框
    tvInput.setOnClickListener(this);
    // The edit, like and share bars are hidden here; only the input hint at the bottom is used.
    rlEdit.setVisibility(View.GONE);
    rlPraise.setVisibility(View.GONE);
    rlShare.setVisibility(View.GONE);

    // Pull-to-refresh is off, so paging happens only through load-more, and page one is loaded
    // once from initData.
    smartLayout.setEnableRefresh(false);
    // 初始化RecyclerView和Adapter
    adapter = new CommentSonAdapter(this, new ArrayList<>());
    rcList.setLayoutManager(new LinearLayoutManager(this));
    rcList.setAdapter(adapter);

    //Head部分
    View headView = getLayoutInflater().inflate(R.layout.layout_comment_son_head_new, null);
    CircleImageView civHead = headView.findViewById(R.id.civ_head);
    TextView tvName = headView.findViewById(R.id.tv_name);
    TextView tvTime = headView.findViewById(R.id.tv_time);
    TextView tvComment = headView.findViewById(R.id.tv_comment);
    tvPraise = headView.findViewById(R.id.tv_praise);
    tvDelete = headView.findViewById(R.id.tv_delete);
    // Clicks on the header row, avatar, like and delete all go to doOnClick through this activity
    // as listener.
    headView.findViewById(R.id.rl_head).setOnClickListener(this);
    civHead.setOnClickListener(this);
    tvPraise.setOnClickListener(this);
    tvDelete.setOnClickListener(this);
    // A null avatar URL shows the default head drawable instead of loading an image.
    if (comment.getUserFace() != null){
      ImageLoader.loadHeadImage(this,comment.getUserFace(),civHead);
    } else {
      civHead.setImageResource(R.drawable.icon_default_user_head);
    }
    // 名称 若为空则展示默认昵称
    String displayName = !TextUtils.isEmpty(comment.getUserName()) ? comment.getUserName() : "神秘用户";
    tvName.setText(displayName);
    // 若为官方用户（isAdmin == 1）则橙色字体，否则黑色字体
    int nameColorRes = comment.getIsAdmin() == 1 ? R.color.orange_ff8000 : R.color.core_black;
    tvName.setTextColor(getResources().getColor(nameColorRes));
    // 点赞状态与数量
    if (comment.getPraiseSign() == 1) {
      tvPraise.setSelected(true);
      tvPraise.setTextColor(getResources().getColor(R.color.core_text_color_primary));
    } else {
      tvPraise.setSelected(false);
      tvPraise.setTextColor(getResources().getColor(R.color.core_text_color_secondary));
    }
    tvPraise.setText(String.valueOf(comment.getPraiseNum()));

    // 删除按钮显隐
    // 1. 若未登录 隐藏
    // 2. 若为自己的评论 显示
    if (UserConfig.isLogin()){
      // 如果是我的评论才显示
      tvDelete.setVisibility(TextUtils.equals(comment.getUserId(), UserConfig.mUserBasicInfo.getUserId()) ? View.VISIBLE : View.GONE);
    } else {
      // 隐藏删除按钮
      tvDelete.setVisibility(View.GONE);
    }
    // 评论内容
    tvComment.setText(!TextUtils.isEmpty(comment.getContent()) ? comment.getContent() : "");
    // 创建时间
    if (TextUtils.isEmpty(comment.getCreateDatetime())) {
      // An empty timestamp hides the text but keeps its space, since INVISIBLE is used rather than
      // GONE.
      tvTime.setVisibility(View.INVISIBLE);
    } else {
      tvTime.setVisibility(View.VISIBLE);
      // Values that contain 000+0000 and are longer than 10 characters are cut to their first 10,
      // so a 28-character value shows only its leading 10; all other values are shown whole.
      String commentString = comment.getCreateDatetime().contains("000+0000") && comment.getCreateDatetime().length() > 10 ? comment.getCreateDatetime().substring(0, 10)
          : comment.getCreateDatetime();
      tvTime.setText(commentString);
    }
    // Set only after the header views are filled in; per scrollToFirstComment the header sits at
    // row 0 above the replies.
    adapter.setHeaderView(headView);
  }

  @Override
  public void initData() {
    // REFRESH resets pageNum to 1 and replaces the adapter's data with the first page.
    loadComments(LoadType.REFRESH);
  }

  @Override
  public void initListener() {
    // 上拉加载
    smartLayout.setOnLoadMoreListener(refreshLayout -> loadComments(LoadType.LOAD));

    // Adapter完成回调
    adapter.setLoadListener((type, size, isLastPage) -> finishLoad(type, smartLayout, size));

    // item点击 回复
    adapter.setOnItemClickListener((view, position) -> {
      // Only replies with status 1 can be answered; any other status just shows the review toast.
      // replyBean is stored before the login check, so it changes even when login is then
      // required.
      if (adapter.getData().get(position).getStatus() == 1){
        replyBean = adapter.getData().get(position);
        if (!UserConfig.checkLogin(this)) {
          return;
        }
        // The hint switches to reply mode before the dialog opens, so showDialog reads the reply
        // name.
        setReplyMode(false);
        showDialog();
      }else {
        toastIfResumed("该条信息正在审核中，请耐心等待");
      }
    });

    // 内部头像点击、点赞、删除
    adapter.setOnAdapterClickListener(new CommentSonAdapter.OnAdapterClick() {
      @Override
      public void onPraiseClick(CommentBean childBean, int position) {
        if (!UserConfig.checkLogin(CommentSonNewActivity.this)) {
          return;
        }
        // The position here is the reply's data position; likeCommentBean adds one for the header
        // row when it notifies the adapter.
        likeCommentBean(childBean, position);
      }

      @Override
      public void onHeadClick(CommentBean childBean, int position) {
        // 点击用户头像后，跳转到个人中心页面
        if (childBean == null || TextUtils.isEmpty(childBean.getUserId())) return;
        PersonalCenterNewActivity.launch(CommentSonNewActivity.this, childBean.getUserId());
      }

      @Override
      public void onDeleteClick(CommentBean childBean, int position) {
        if (!UserConfig.checkLogin(CommentSonNewActivity.this)) {
          return;
        }
        // Passing 2 marks a reply, so a successful delete only removes it from this list instead
        // of closing the screen.
        showDelDialog(childBean, 2); // 2：删除子评论
      }
    });
  }

  @Override
  public void doOnClick(View view) {
    if (view.getId() == R.id.tv_input) { // 发布评论
      if (!UserConfig.checkLogin(this)) {
        return;
      }
      // Opens the dialog in whatever mode isComment currently holds, without resetting it.
      showDialog();
    } else if (view.getId() == R.id.rl_head) { // 回复主评论
      if (!UserConfig.checkLogin(this)) {
        return;
      }
      // Tapping the header row targets the top comment.
      setReplyMode(true);
      showDialog();
    } else if (view.getId() == R.id.tv_praise) { // 点赞主评论
      if (!UserConfig.checkLogin(this)) {
        return;
      }
      likeComment();
    } else if (view.getId() == R.id.civ_head) { // 点击头像
      // 打开评论者的个人中心界面
      if (comment != null && !TextUtils.isEmpty(comment.getUserId())){
        PersonalCenterNewActivity.launch(CommentSonNewActivity.this,comment.getUserId());
      }
    } else if (view.getId() == R.id.tv_delete) { // 点击删除
      // The header's delete button passes 1, so success broadcasts EventDeleteComment and closes
      // this screen.
      if (!UserConfig.checkLogin(this)) {
        return;
      }
      // 主评论删除：走一级删除流程
      showDelDialog(comment, 1);
    }
  }

  private void initTitleBar() {
    titleBar.setCentreTitle("评论详情");
    titleBar.setLeftImg(R.drawable.icon_back);
    titleBar.setLeftClickListener(() -> {
      finish();
    });
  }

  /**
   * Sets the mode field and the input hint; with false, replyBean must already be set because its
   * user name fills the hint.
   */
  private void setReplyMode(boolean isComment) {
    this.isComment = isComment;
    tvInput.setText(this.isComment ? getString(R.string.hint_comment)
        : getString(R.string.hint_reply_community, replyBean.getUserName()));
  }

  /**
   * Requests one page of replies for the top comment by its rid, id and ownerId; LOAD appends the
   * next page while REFRESH starts again from page 1 and replaces the list.
   */
  private void loadComments(LoadType type) {
    if (type == LoadType.REFRESH) {
      pageNum = 1;
    }
    FastNetWork.getInstance().selectSecondCommentList(
        pageNum,
        comment.getRid(),
        comment.getId(),
        comment.getOwnerId(),
        new ResponseCallBack<BaseResponse<List<CommentBean>>>(this) {
      @Override
      public void onSucceed(Response<BaseResponse<List<CommentBean>>> response) {
        // The page replaces the list on refresh and is appended on load-more, and then the whole
        // list is redrawn.
        List<CommentBean> datas = response.body().getData();
        if (type == LoadType.REFRESH) {
          adapter.setData(datas);
        } else {
          adapter.addData(datas);
        }
        adapter.notifyDataSetChanged();
        pageNum++;
      }

      @Override
      public void onFailed(String message, int code) {
        // On failure the load is finished with a size of 0 and pageNum stays unchanged.
        finishLoad(type, smartLayout, 0);
      }

      @Override
      public void onNetworkError(String errorMsg) {
        finishLoad(type, smartLayout, 0);
      }
    });
  }

  private void showDialog() {
    // The dialog is built from the current mode: in reply mode it receives replyBean's user name,
    // otherwise an empty string.
    CommentDialog commentDialog = new CommentDialog(this,
        isComment, isComment ? "" : replyBean.getUserName());
    commentDialog.setCanceledOnTouchOutside(true);
    commentDialog.show();
    // The dialog reports its own mode along with the text, and that value overwrites the field
    // before postComment reads it to choose the reply target.
    commentDialog.setOnSendListener((content, isComment) -> {
      this.isComment = isComment;
      postComment(content);
    });
  }

  private void likeComment() {
    if (comment == null) return;
    // Sends 0 to unlike when praiseSign is 1, and 1 to like for any other value.
    FastNetWork.getInstance().increasePraise(comment.getId(), comment.getOwnerId(),
        comment.getPraiseSign() == 1 ? 0 : 1, new ResponseCallBack<BaseResponse<String>>(this) {
          @Override
          public void onSucceed(Response<BaseResponse<String>> response) {
            // The sign still holds its value from before the toggle, so 0 means this call was a
            // new like, and only then are the like analytics events sent.
            if (CommentSonNewActivity.this.comment.getPraiseSign() == 0) {
              // 友盟点赞数统计自定义事件
              GTEvent.onPraise();
              //栏目新闻=EVENT_LIKES_NEWS
              //栏目互动=EVENT_LIKES_FRIEND
              String eventId = typeId == 1 ?  "EVENT_LIKES_NEWS" : "EVENT_LIKES_FRIEND";
              String eventName = typeId == 1 ? getString(R.string.event_likes_news) : getString(R.string.event_likes_friend);
              UMAgent.onEvent(CommentSonNewActivity.this, eventId, eventName);
            }
            toastIfResumed(comment.getPraiseSign() == 1 ? "取消点赞成功" : "点赞成功");
            // The count is changed before the sign flips because both ternaries read the old sign:
            // sign 1 with 5 likes becomes 4 likes and sign 0, while sign 0 with 5 becomes 6 and
            // sign 1.
            CommentSonNewActivity.this.comment
                .setPraiseNum(CommentSonNewActivity.this.comment.getPraiseSign() == 1
                    ? CommentSonNewActivity.this.comment.getPraiseNum() - 1
                    : CommentSonNewActivity.this.comment.getPraiseNum() + 1);
            CommentSonNewActivity.this.comment
                .setPraiseSign(CommentSonNewActivity.this.comment.getPraiseSign() == 1 ? 0 : 1);
            // 刷新头部样式
            refreshPraiseView();
            // Other screens receive the comment id together with its new sign.
            EventBus.getDefault().post(new EventCommentPraise(CommentSonNewActivity.this.comment.getId(),
                CommentSonNewActivity.this.comment.getPraiseSign()));
          }

          @Override
          public void onFailed(String message, int code) {
            // A server message is shown if present; otherwise the fallback names the failed action
            // using the unchanged sign.
            toastIfResumed(message != null ? message : (comment.getPraiseSign() == 1 ? "取消点赞失败" : "点赞失败"));
          }

          @Override
          public void onNetworkError(String errorMsg) {
            toastIfResumed(errorMsg != null ? errorMsg : (comment.getPraiseSign() == 1 ? "取消点赞失败" : "点赞失败"));
          }
        });
  }

  private void refreshPraiseView() {
    if (comment.getPraiseSign() == 1) {
      tvPraise.setSelected(true);
      tvPraise.setTextColor(getResources().getColor(R.color.core_text_color_primary));
    } else {
      tvPraise.setSelected(false);
      tvPraise.setTextColor(getResources().getColor(R.color.core_text_color_secondary));
    }
    tvPraise.setText(String.valueOf(comment.getPraiseNum()));
  }

  /**
   * Status is passed on unchanged to deleteComment, with 1 for the top comment and 2 for a reply;
   * only the positive button starts the request.
   */
  private void showDelDialog(CommentBean commentBean,int Status) {
    BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(this);
    builder.setMessage("您确定要删除该评论吗？");
    builder.setNegativeButton(R.string.cancel, null);
    builder.setPositiveButton(R.string.ok, (dialog, which) -> deleteComment(commentBean, Status));
    builder.setCancelable(true);
    builder.setCanceledOnTouchOutside(true);
    builder.create().show();
  }

  private void deleteComment(CommentBean commentBean, int Status) {
    if (commentBean == null) return;
    FastNetWork.getInstance().removeComment(commentBean.getId(),
        new ResponseCallBack<BaseResponse<String>>(this) {
          @Override
          public void onSucceed(Response<BaseResponse<String>> response) {
            // With 1 the deleted top comment is broadcast and the screen closes; with 2 the reply
            // is removed from the adapter's list through equals; any other value does nothing
            // after success.
            if (Status == 1) {
              toastIfResumed("删除成功");
              EventBus.getDefault().post(new EventDeleteComment(commentBean));
              finish();
            } else if (Status == 2) {
              // 从内部列表移除
              adapter.getData().remove(commentBean);
              adapter.notifyDataSetChanged();
            }
          }

          @Override
          public void onFailed(String message, int code) {
            toastIfResumed(message != null ? message : "删除失败");
          }

          @Override
          public void onNetworkError(String errorMsg) {
            toastIfResumed(errorMsg != null ? errorMsg : "删除失败");
          }
        });
  }

  /**
   * Posts under the top comment identified by rid, id and ownerId; a reply target user id is sent
   * only when isComment is false.
   */
  private void postComment(String content) {
    if (comment == null) return;
    FastNetWork.getInstance().sendArticleComment(
        comment.getRid(),
        comment.getId(),
        comment.getOwnerId(),
        isComment,
        isComment ? null : replyBean.getUserId(),
        content,
        new ResponseCallBack<BaseResponse<CommentBean>>(this) {
          @Override
          public void onSucceed(Response<BaseResponse<CommentBean>> response) {
            // A null result stops here, with no toast, no analytics and no reload.
            CommentBean parent = response.body().getResult();
            if (parent == null) {
              return;
            }
            // 友盟评论数统计自定义事件
            //栏目新闻=EVENT_COMMENTS_NEWS
            //栏目互动=EVENT_COMMENTS_FRIEND
            String eventId = typeId == 1 ?  "EVENT_COMMENTS_NEWS" : "EVENT_COMMENTS_FRIEND";
            String eventName = typeId == 1 ? getString(R.string.event_comments_news) : getString(R.string.event_comments_friend);
            UMAgent.onEvent(CommentSonNewActivity.this, eventId, eventName);
            // 发表评论统计事件
            GTEvent.onComment();
            // The toast reads the mode before it is reset below.
            toastIfResumed(CommentSonNewActivity.this.isComment ? "评论成功"
                : "回复" + replyBean.getUserName() + "成功");
            // 恢复输入模式到主评论
            CommentSonNewActivity.this.isComment = true;
            // After a post the input returns to top-comment mode, page one is reloaded, and the
            // list scrolls to the first reply at once without waiting for the reload's response.
            setReplyMode(true);
            // 重新加载二级评论
            loadComments(LoadType.REFRESH);
            scrollToFirstComment();
          }

          @Override
          public void onFailed(String message, int code) {
            toastIfResumed(message != null ? message
                : (CommentSonNewActivity.this.isComment ? "评论失败"
                : "回复" + replyBean.getUserName() + "失败"));
          }

          @Override
          public void onNetworkError(String errorMsg) {
            toastIfResumed(errorMsg != null ? errorMsg
                : (CommentSonNewActivity.this.isComment ? "评论失败"
                : "回复" + replyBean.getUserName() + "失败"));
          }
        });
  }

  /**
   * Like toggle for a reply; it works like likeComment but updates the bean held by the adapter
   * instead of the header, and it posts no EventBus event.
   */
  private void likeCommentBean(CommentBean commentBean, int position) {
    FastNetWork.getInstance().increasePraise(commentBean.getId(), commentBean.getOwnerId(),
        commentBean.getPraiseSign() == 1 ? 0 : 1, new ResponseCallBack<BaseResponse<String>>(this) {
          @Override
          public void onSucceed(Response<BaseResponse<String>> response) {
            if (commentBean.getPraiseSign() == 0) {
              // 友盟点赞数统计自定义事件
              GTEvent.onPraise();
              //栏目新闻=EVENT_LIKES_NEWS
              //栏目互动=EVENT_LIKES_FRIEND
              String eventId = typeId == 1 ?  "EVENT_LIKES_NEWS" : "EVENT_LIKES_FRIEND";
              String eventName = typeId == 1 ? getString(R.string.event_likes_news) : getString(R.string.event_likes_friend);
              UMAgent.onEvent(CommentSonNewActivity.this, eventId, eventName);
            }
            toastIfResumed(commentBean.getPraiseSign() == 1 ? "取消点赞成功" : "点赞成功");
            // The count is changed first because it reads the old sign; sign 0 with 2 likes
            // becomes 3 likes and sign 1.
            commentBean.setPraiseNum(commentBean.getPraiseSign() == 1
                ? commentBean.getPraiseNum() - 1 : commentBean.getPraiseNum() + 1);
            commentBean.setPraiseSign(commentBean.getPraiseSign() == 1 ? 0 : 1);
            // One is added because the header is row 0, so data position 0 is row 1; the bean is
            // passed as the change payload.
            adapter.notifyItemChanged(position + 1, commentBean);
          }

          @Override
          public void onFailed(String message, int code) {
            toastIfResumed(message != null ? message : (commentBean.getPraiseSign() == 1 ? "取消点赞失败" : "点赞失败"));
          }

          @Override
          public void onNetworkError(String errorMsg) {
            toastIfResumed(errorMsg != null ? errorMsg : (commentBean.getPraiseSign() == 1 ? "取消点赞失败" : "点赞失败"));
          }
        });
  }

  /**
   * Pins row 1, the first reply, to the top of the list with zero offset; with any other
   * LayoutManager type the list is not scrolled.
   */
  private void scrollToFirstComment() {
    // 滚动到第一条评论
    // position 0 为头布局
    // position 1 为第一条评论
    RecyclerView.LayoutManager layoutManager = rcList.getLayoutManager();
    if (layoutManager instanceof LinearLayoutManager) {
      LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
      // 使用scrollToPositionWithOffset，位置固定在顶部
      linearLayoutManager.scrollToPositionWithOffset(1, 0);
    }
  }
}
