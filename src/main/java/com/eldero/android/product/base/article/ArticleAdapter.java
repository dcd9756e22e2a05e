/*
 * Adapts a list of comments on an article to ListView rows, each showing a masked author name,
 * avatar, time, address, like count, client label and reply count. notifyRefresh replaces the
 * list, notifyMore extends it, and updataView marks one row as liked locally. Inside each row, the
 * reply counter opens CommentReplyActivity, and the like area sends a like request through
 * ArticleModel, posting a MessageEvent on success so other parts of the app can reload.
 */
package com.eldero.android.product.base.article;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.TimeUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.utils.ViewHolder;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.myeventbus.MessageEvent;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.article.mvp.ArticleModel;
import com.eldero.android.product.base.comment.activity.CommentReplyActivity;
import com.eldero.android.product.base.comment.adapter.CommentListAdapter;
import com.eldero.android.product.base.comment.mvp.CommentEntity;
import com.eldero.android.product.base.praise.PariseNumEntity;
import com.eldero.android.product.base.praise.PariseRequestCallback;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 资讯详情评论列表适配器
 */
public class ArticleAdapter extends BaseAdapter {

    private CommentListAdapter.OnPariseListener mListener;

    /**
     * Starts empty so getCount is 0 before the first refresh. notifyRefresh replaces it with the
     * caller's list object itself, so later notifyMore calls append into that same list.
     */
    private List<CommentEntity.InfolistBean> list = new ArrayList<>();
    private Context mContext;
    public static String COMMENT_NAME = "评论回复";

    @SuppressLint("HandlerLeak")
    public ArticleAdapter(Context context) {
        this.mContext = context;
    }

    public void notifyRefresh(List<CommentEntity.InfolistBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void notifyMore(List<CommentEntity.InfolistBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public List<CommentEntity.InfolistBean> getList() {
        return list;
    }

    /**
     * Applies a like locally without a server round trip. Example: goodnum "4" becomes "5" and
     * isgood becomes "true", which makes getView show the done icon and disable the like area. poi
     * must be a valid index into list.
     */
    public void updataView(int poi) {
        int num = 0;
        String goodnum = list.get(poi).getGoodnum();
        if (goodnum != null && !"".equals(goodnum)) {
            num = Integer.parseInt(goodnum) + 1;
        }
        list.get(poi).setGoodnum(num + "");
        list.get(poi).setIsgood("true");
        notifyDataSetChanged();
    }

    public void setListener(CommentListAdapter.OnPariseListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids do not stay attached to a comment across refreshes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // All fields are read up front; entity and replynum are final because the click listeners
        // below capture them.
        final CommentEntity.InfolistBean entity = list.get(position);
        entity.getCommentid();
        String nameimage = entity.getNameimage();
        String makercode = "";
        String name = entity.getName();
        String infotime = entity.getInfotime();
        String address = entity.getAddress();
        String goodnum = entity.getGoodnum();
        String context = entity.getContext();
        String clienttype = entity.getClienttype();
        entity.getLoginname();
        final String replynum = entity.getReplynum();
        String isgood = entity.getIsgood();

        // Rows are recycled, so a reused convertView arrives with the previous comment's text and
        // listeners; the code below overwrites most fields in both branches of each check for that
        // reason.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cx_comment_article, null);
        }

        ImageView head_img = ViewHolder.get(convertView, R.id.comment_item_head);
        ImageView head_gone = ViewHolder.get(convertView, R.id.head_gone);
        TextView head_tv = ViewHolder.get(convertView, R.id.comment_item_name);
        TextView time_tv = ViewHolder.get(convertView, R.id.comment_item_time);
        TextView adress_tv = ViewHolder.get(convertView, R.id.comment_item_address);
        TextView parisenum_tv = ViewHolder.get(convertView, R.id.comment_item_parisenum);
        TextView tv_replynum = ViewHolder.get(convertView, R.id.comment_item_reply);
        LinearLayout parise_linear = ViewHolder.get(convertView, R.id.comment_item_parise);
        TextView content_tx = ViewHolder.get(convertView, R.id.comment_item_content);
        TextView clienttype_tx = ViewHolder.get(convertView, R.id.comment_item_clienttype);
        ImageView pariseImg = ViewHolder.get(convertView, R.id.comment_item_pariseimg);

        head_tv.setTypeface(BaseConfig.TYPEFACE);
        time_tv.setTypeface(BaseConfig.TYPEFACE);
        adress_tv.setTypeface(BaseConfig.TYPEFACE);
        parisenum_tv.setTypeface(BaseConfig.TYPEFACE);
        tv_replynum.setTypeface(BaseConfig.TYPEFACE);
        content_tx.setTypeface(BaseConfig.TYPEFACE);
        clienttype_tx.setTypeface(BaseConfig.TYPEFACE);

        // 只显示名字首字，其余用*代替
        if (name != null && !TextUtils.isEmpty(name)) {
            for (int i = 0; i < name.length(); i++) {
                if (i == 0) {
                    makercode = name.substring(0, 1);
                } else {
                    makercode += "*";
                }
            }
            head_tv.setText(makercode);
        } else {
            head_tv.setText(R.string.comment_visitor);
        }
        if (infotime != null && !"".equals(infotime)) {
            // infotime is parsed as a long timestamp and formatted by TimeUtils.formatDate1.
            time_tv.setText(TimeUtils.formatDate1(Long.parseLong(infotime)));
        }
        adress_tv.setText(address);
        // A count of "0" or null leaves the label empty, so no number shows next to the icon.
        if (goodnum != null && !"0".equals(goodnum)) {
            parisenum_tv.setText(goodnum);
        } else {
            parisenum_tv.setText("");
        }

        content_tx.setText(context);
        // Client type codes 2, 3 and 4 map to the iOS, Android and iPad labels; any other value,
        // including null, clears the label.
        if ("2".equals(clienttype)) {
            clienttype_tx.setText(R.string.comment_ios_client);
        } else if ("3".equals(clienttype)) {
            clienttype_tx.setText(R.string.comment_android_client);
        } else if ("4".equals(clienttype)) {
            clienttype_tx.setText(R.string.comment_ipad_client);
        } else {
            clienttype_tx.setText("");
        }

        // An already-liked comment gets the done icon and a disabled like area, so the row cannot
        // be liked again from here.
        if ("true".equals(isgood)) {
            pariseImg.setBackgroundResource(R.drawable.comment_item_parise_support_done);
            parise_linear.setEnabled(false);
        } else {
            pariseImg.setBackgroundResource(R.drawable.comment_item_parise_support);
            parise_linear.setEnabled(true);
        }

        String imgurl = nameimage;

        loadAvatar(imgurl,head_img);
        String replyContent = replynum + "条回复>";
        tv_replynum.setText(replyContent);
        tv_replynum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the replies needs a non-empty count, which is parsed to an Integer and
                // passed along with the comment to CommentReplyActivity.
                if (replynum != null && !"".equals(replynum)) {
                    Integer replyCount = Integer.valueOf(replynum);
                    CommentReplyActivity.intent(mContext, entity, replyCount);
                }
            }
        });
        parise_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is re-read by position at click time, so the click sees an isgood value
                // that updataView changed after the row was bound.
                final CommentEntity.InfolistBean entity = list.get(position);
                final String isgood = entity.getIsgood();
                final String comId = entity.getCommentid();
                ArticleModel model = new ArticleModel();
                if ("true".equals(isgood)) {
                    ToastUtils.showShort(R.string.parise_already);
                } else {
                    LoginModel loginModel = new LoginModel();
                    UserInfoEntity userInfo = loginModel.getUserInfo();
                    // A like needs a logged-in user (userInfo non-null) whose loginid is not the
                    // empty string; each of these failures shows a different toast.
                    if (userInfo != null) {
                        String loginid = userInfo.getLoginid();
                        if ("".equals(loginid)) {
                            ToastUtils.showShort("此功能需绑定政务网账号");
                        } else {
                            // The comment id goes in as the first argument, with an empty second
                            // argument and type 3. Only the no-argument success callback acts,
                            // posting an event so listeners can refresh; the row itself is not
                            // changed here.
                            model.requestPariseInArticle(comId, "", 3, new PariseRequestCallback() {
                                @Override
                                public void requestSuccessed(PariseNumEntity pariseNumEntity) {

                                }

                                @Override
                                public void requestSuccessed() {
                                    EventBus.getDefault().post(new MessageEvent("评论或者点赞成功"));
                                }

                                @Override
                                public void requestFailed(String errorMsg) {

                                }
                            });
                        }
                    } else {
                        ToastUtils.showShort("此功能需要先登录");
                    }
                }
            }
        });


        return convertView;
    }

    /**
     * Loads the avatar through xUtils as a circular, center-cropped image and shows the default
     * avatar when loading fails. Binding to the view gives a recycled row's ImageView the new URL.
     */
    private void loadAvatar(String images, ImageView view) {
        ImageOptions options = new ImageOptions.Builder().setCircular(true)
                // 加载失败后显示的图片
                .setFailureDrawableId(R.drawable.mine_user_avatar)
                // 是否进行剪切
                .setCrop(true)
                .setFadeIn(true)
                // 是否忽略GIF格式的图片
                .setIgnoreGif(false)
                // 图片最终缩放类型
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        x.image().bind(view, images, options);
    }

    /**
     * Callback shape for like clicks, carrying the comment id, the row position and an action
     * flag.
     */
    public interface OnPariseListener {
        void OnClickListener(String commentid, int poi, boolean action);
    }
}
