/*
 * Shows one comment as a list header, pages its replies below it, and lets a signed-in user post a
 * reply. The static intent(Context, ...) overload stores the chosen comment and its reply count in
 * static fields rather than in extras; initView and preparHeadView read them to fill the header
 * and to get the comment id and address. Pull-to-refresh, auto load-more, the first load in
 * initData and a successful submit all call the presenter's requestCommentReplyList with the
 * shared page counter count. The presenter answers through success or fail, and success advances
 * count only when a page holds rows.
 */
package com.eldero.android.product.base.comment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.TimeUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.widget.SingleLayoutListView;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.myeventbus.MessageEvent;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.comment.adapter.CommentReplyListAdapter;
import com.eldero.android.product.base.comment.mvp.CommentEntity;
import com.eldero.android.product.base.comment.mvp.CommentReplyConstract;
import com.eldero.android.product.base.comment.mvp.CommentReplyPresenter;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.view.CommentDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 查看回复
 */
public class CommentReplyActivity extends BaseActivity<CommentReplyConstract.Presenter> implements CommentReplyConstract.View{

    /**
     * Extra keys written by the first intent overload and read back in initData.
     */
    private static final String TITLE_ID = "TITLE_ID";
    private static final String RESOURCE_ID ="RESOURCE_ID";
    private static final  String CTYPE ="CTYPE" ;
    @ViewInject(R.id.comment_progressbar)
    private ProgressBar commentPb;
    @ViewInject(R.id.comment_nodata )
    private View nodateView;
    /**
     * These empty defaults survive only when getIntent returns null; otherwise getStringExtra
     * replaces them, with null when an extra is absent.
     */
    private String titleid="", resourceid="";
    private String ctype ="";
    /**
     * Id of the comment whose replies are listed and answered; taken from the static entity in
     * initView, or empty when none is stored.
     */
    private String commentid;
    @ViewInject(R.id.comment_list)
    private SingleLayoutListView listView;
    private View headView;
    private CommentReplyListAdapter mAdapter;
    /**
     * Address of the stored comment, sent with each new reply.
     */
    private String address;
    /**
     * Next page to request. It is reset to 1 on refresh and after a successful submit, and
     * incremented in success after each non-empty page.
     */
    private int count=1;
    /**
     * After the first page this is the same list object handed to the adapter, so later addAll
     * calls also grow the adapter's list.
     */
    private List<CommentEntity.InfolistBean> replies=new ArrayList<>();
    private CommentDialog mDialog;
    private UserInfoEntity userInfoEntity;
    /**
     * Static, so it keeps the last comment passed to intent(Context, ...) until the next call
     * replaces it.
     */
    private static CommentEntity.InfolistBean entity;
    private static Integer replyCount;
    /**
     * Puts the three ids into extras and starts CommentActivity, not this activity.
     */
    public static void intent(Activity context, String titleid, String resourceID,String ctype) {
        Intent intent = new Intent();
        intent.putExtra(TITLE_ID, titleid);
        intent.putExtra(RESOURCE_ID, resourceID);
        intent.putExtra(CTYPE,ctype);
        intent.setClass(context,CommentActivity.class);
        context.startActivity(intent);
    }
    /**
     * Passes the comment through static fields instead of extras, so the values are in place
     * before startActivity and initView can read them.
     */
    public static void intent(Context context,CommentEntity.InfolistBean commentReply,Integer comReplyCount) {
        Intent intents = new Intent();
        entity=commentReply;
        replyCount=comReplyCount;
        intents.setClass(context,CommentReplyActivity.class);
        context.startActivity(intents);
    }
    @Override
    protected int getContentViewId() {
        return R.layout.comment_report_list;
    }

    @Override
    protected void initView() {
        setStatusBar(false,ContextCompat.getColor(this,R.color.cx_main_color));
        String name = "查看回复";
        topTitleTv.setText(name);
        topTitleTv.setTypeface(BaseConfig.TYPEFACE);
        listView.setCanLoadMore(true);//設置可以上拉
        listView.setAutoLoadMore(true);//設置自动上拉
        listView.setCanRefresh(true);//設置可以下拉
        mAdapter = new CommentReplyListAdapter(this);
        preparHeadView();
        listView.setAdapter(mAdapter);
        // Loaded here, but writeOnClick loads it again, so a login made after the screen opened is
        // picked up.
        userInfoEntity = new LoginModel().getUserInfo();
        // With no stored comment the id and address are empty, which keeps initData from making
        // its first request.
        if (entity != null) {
            commentid = entity.getCommentid();
            address=entity.getAddress();
        }else{
            commentid ="";
            address="";
        }
        // Refresh starts again from page 1, so success replaces the rows instead of appending.
        listView.setOnRefreshListener(() -> {
            count = 1;
            presenter.requestCommentReplyList(commentid,count);
        });
        // Load-more sends the current count, which already points at the next page. For example,
        // after page 1 succeeds, count is 2.
        listView.setOnLoadListener(() -> {
            if(presenter!=null){
                presenter.requestCommentReplyList(commentid,count);
            }else{
                listView.onLoadMoreComplete();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null){
            titleid = intent.getStringExtra(TITLE_ID);
            resourceid = intent.getStringExtra(RESOURCE_ID);
            ctype = intent.getStringExtra(CTYPE);
        }
        // commentid is assigned only in initView, so that step must already have run for this
        // request to go out. Page 1 is passed while count is still 1, so success treats the result
        // as a replacement.
        if (commentid != null && !"".equals(commentid)) {
            presenter.requestCommentReplyList(commentid,1);
        }

    }

    @Override
    public void setPresenter() {
        presenter=new CommentReplyPresenter();
    }
    /**
     * Builds the header row from the static comment, or adds no header when it is null.
     */
    private void preparHeadView() {
        if (entity == null) {
            return;
        }
        headView = LayoutInflater.from(this).inflate(R.layout.comment_report_master, null);
        ImageView iv_headpic = (ImageView)headView.findViewById(R.id.comment_item_heads);
        TextView tv_name = (TextView)headView.findViewById(R.id.comment_item_names);
        ImageView iv_parisepic = (ImageView)headView.findViewById(R.id.comment_item_pariseimgs);
        TextView tv_parisenum = (TextView)headView.findViewById(R.id.comment_item_parisenums);
        TextView tv_content = (TextView)headView.findViewById(R.id.comment_item_contents);
        TextView tv_time = (TextView)headView.findViewById(R.id.comment_item_times);
        TextView tv_bottom= (TextView)headView.findViewById(R.id.tv_bottom_tips);
        // Masks the author by keeping the first character and appending one "*" for each further
        // character: a three-character name shows its first character plus "**". A null or empty
        // name leaves the field blank.
        String name=entity.getName();
        String rename="";
        if(name!=null&&!TextUtils.isEmpty(name)){
            for(int i=0;i<name.length();i++){
                if(i==0){
                    rename=name.substring(0,1);
                }else{
                    rename=rename+"*";
                }
            }
        }
        String goodnum=entity.getGoodnum();
        String context=entity.getContext();
        String isParise=entity.getIsgood();
        String headpic=entity.getNameimage();
        String time=entity.getInfotime();
        // A non-empty time must parse as a long, otherwise Long.parseLong throws
        // NumberFormatException. The parsed value is then formatted by TimeUtils.formatDate1.
        if(time!=null&&!"".equals(time)){
            time= TimeUtils.formatDate1(Long.parseLong(time));
        }
        // A null or zero reply count picks the first text; any other count picks the second.
        if(replyCount==null||replyCount==0){
            tv_bottom.setText("抢先回复");
        }else{
            tv_bottom.setText("全部回复");
        }
        loadAvatar(headpic, iv_headpic);
        tv_name.setText(rename);
        tv_content.setText(context);
        tv_time.setText(time);
        // Only the exact string "true" shows the liked icon.
        if("true".equals(isParise)){
            iv_parisepic.setImageResource(R.drawable.comment_item_parise_support_done);
        }else{
            iv_parisepic.setImageResource(R.drawable.comment_item_parise_support);
        }
        tv_parisenum.setText(goodnum);
        tv_content.setText(context);
        listView.addHeaderView(headView);
    }
    /**
     * Opens the reply dialog only for a signed-in user whose login id is not empty. A null user or
     * an empty login id shows a toast instead.
     */
    public void writeOnClick(View view) {
        userInfoEntity = new LoginModel().getUserInfo();
        if(userInfoEntity==null){
            ToastUtils.showShort("登录之后才能评论");
        }else{
            if("".equals(userInfoEntity.getLoginid())){
                ToastUtils.showShort("此功能需绑定政务网账号");
            }else{
                mDialog = new CommentDialog(this);
                mDialog.show();
                // An empty entry shows the first toast, and whitespace-only text shows the second
                // after trimming. Any other text is trimmed and submitted under commentid with the
                // stored address.
                mDialog.setListener(content -> {
                    if (!"".equals(content)) {
                        content = content.trim();
                        if ("".equals(content)) {
                            ToastUtils.showShort(R.string.comment_toast_two);
                        } else {
                            presenter.submitCoommentContent(userInfoEntity.getLoginid(),commentid,content,address);
                        }
                    } else {
                        ToastUtils.showShort(R.string.comment_toast_one);
                    }
                });
            }
        }

    }

    /**
     * After a reply is posted, broadcasts a MessageEvent on the default EventBus, closes the
     * dialog and reloads from page 1 so the new reply is listed.
     */
    @Override
    public void submitsuccess(String msg) {
        ToastUtils.showShort(msg);
        EventBus.getDefault().post(new MessageEvent("评论回复成功"));
        if(mDialog!=null){
            mDialog.dismiss();
        }
        if(presenter!=null){
            count=1;
            presenter.requestCommentReplyList(commentid,count);
        }
    }

    @Override
    public void success(List<CommentEntity.InfolistBean> beans) {
        if (beans != null && beans.size() > 0) {
            // The post-increment compares the old value, so page 1 replaces the rows and later
            // pages append, and count moves on either way. With count at 1 the rows are replaced
            // and count becomes 2; the next load then sends 2 and appends.
            if(count++==1){
                replies.clear();
                // replies becomes beans itself; the previous list is cleared first.
                replies=beans;
            }else{
                replies.addAll(beans);
            }
            listView.onRefreshComplete();
            listView.onLoadMoreComplete();
            nodateView.setVisibility(View.GONE);
            commentPb.setVisibility(View.GONE);
            mAdapter.notifyRefresh(replies);
        } else {
            // A null or empty page leaves count unchanged, so the next load-more asks for the same
            // page again. The no-data view appears only when no rows were loaded before.
            listView.onRefreshComplete();
            listView.onLoadMoreComplete();
            nodateView.setVisibility(replies.isEmpty() ? View.VISIBLE : View.GONE);
            commentPb.setVisibility(View.GONE);
        }
    }

    @Override
    public void fail(String msg) {
        // Stops both list indicators and closes any open reply dialog, so a failed submit does not
        // leave the dialog on screen.
        commentPb.setVisibility(View.GONE);
        listView.onLoadMoreComplete();
        listView.onRefreshComplete();
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // A message that is exactly "false" is not shown.
        if (!"false".equals(msg)) {
            ToastUtils.showShort(msg);
        }
    }
    /**
     * Binds the avatar through xUtils as a circular, center-cropped image that fades in. It falls
     * back to the default avatar drawable when loading fails.
     */
    private void loadAvatar(String imageUrl, ImageView imageView) {
        ImageOptions avatarImageOptions = new ImageOptions.Builder()
                .setCircular(true)
                .setFailureDrawableId(R.drawable.mine_user_avatar)
                .setCrop(true)
                .setFadeIn(true)
                .setIgnoreGif(false)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        x.image().bind(imageView, imageUrl, avatarImageOptions);
    }
}
