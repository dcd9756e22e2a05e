/*
 * Binds comment entries to cx_baoliao_comment_article rows with the same masked name, time,
 * address, like count, text, client label and avatar as the plain comment list, plus a reply count
 * that opens CommentReplyActivity. Here a like tap sends the request itself through
 * ArticleModel.requestPariseInArticle and, on success, posts a MessageEvent on the default
 * EventBus. notifyRefresh replaces the list and notifyMore appends to it, both redrawing, and
 * updataView marks one row liked and raises its count.
 */
package com.eldero.android.product.application.cxproject.baoliao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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

public class BaoliaoArticleAdapter extends BaseAdapter {
	public static String COMMENT_NAME = "评论回复";

	private Context mContext;
	/**
	 * Starts empty; after notifyRefresh it is the caller's list object, which notifyMore then
	 * appends into.
	 */
	private List<CommentEntity.InfolistBean> list = new ArrayList<>();
	private CommentListAdapter.OnPariseListener mListener;

	@SuppressLint("HandlerLeak")
	public BaoliaoArticleAdapter(Context context) {
		mContext = context;
	}

	/**
	 * 刷新，添加数据
	 */
	public void notifyRefresh(List<CommentEntity.InfolistBean> ArtList) {
		this.list = ArtList;
		notifyDataSetChanged();
	}

	/**
	 * 加载更多，添加数据
	 */
	public void notifyMore(List<CommentEntity.InfolistBean> ArtList) {
		this.list.addAll(ArtList);
		notifyDataSetChanged();
	}

	/**
	 * 获取数据
	 */
	public List<CommentEntity.InfolistBean> getList() {
		return list;
	}

	/**
	 * 更新视图
	 */
	public void updataView(int poi) {
		String num = list.get(poi).getGoodnum();
		int d = 0;
		if (num != null && !num.equals("")) {
			try {
				d = Integer.parseInt(num) + 1;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		list.get(poi).setGoodnum(d + "");
		list.get(poi).setIsgood("true");
		notifyDataSetChanged();
	}


	public void setListener(CommentListAdapter.OnPariseListener listener) {
		mListener = listener;
	}

	public interface OnPariseListener {
		void OnClickListener(String id, int poi, boolean isPariseDone);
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {

		// entity and replynum are final because the reply handler below uses them; the like
		// handler instead reads the list again at click time.
		final CommentEntity.InfolistBean entity = list.get(position);
		String id = entity.getCommentid();// 评论ID
		String head = entity.getNameimage();// 头像
		String name = entity.getName();// 用户名字
		String time = entity.getInfotime();// 评论时间
		String address = entity.getAddress();// 评论地点
		String num = entity.getGoodnum();// 点赞人数
		String content = entity.getContext();// 评论内容
		String clienttype = entity.getClienttype();// 评论时所用的手机客户端类型
		final String loginname = entity.getLoginname();// 登录名
		final String replynum = entity.getReplynum();// 回复总数
		String isgood = entity.getIsgood();// 是否被点赞

		// Inflates a row only when none is handed in for reuse, so values left in a recycled row
		// stay unless they are set again below.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.cx_baoliao_comment_article, null);
		}
		ImageView headImg = ViewHolder.get(convertView, R.id.comment_item_head);
		ImageView headGone = ViewHolder.get(convertView, R.id.head_gone);
		TextView nameTxt = ViewHolder.get(convertView, R.id.comment_item_name);
		TextView timeTxt = ViewHolder.get(convertView, R.id.comment_item_time);
		TextView addressTxt = ViewHolder.get(convertView, R.id.comment_item_address);
		TextView parisenum = ViewHolder.get(convertView, R.id.comment_item_parisenum);
		TextView tv_replynum = ViewHolder.get(convertView, R.id.comment_item_reply);
		LinearLayout pariseLinear = ViewHolder.get(convertView, R.id.comment_item_parise);
		TextView contentTxt = ViewHolder.get(convertView, R.id.comment_item_content);
		TextView clientTxt = ViewHolder.get(convertView, R.id.comment_item_clienttype);
		ImageView pariseImg = ViewHolder.get(convertView, R.id.comment_item_pariseimg);
		// =============item控件赋值================
		nameTxt.setTypeface(BaseConfig.TYPEFACE);
		timeTxt.setTypeface(BaseConfig.TYPEFACE);
		addressTxt.setTypeface(BaseConfig.TYPEFACE);
		parisenum.setTypeface(BaseConfig.TYPEFACE);
		tv_replynum.setTypeface(BaseConfig.TYPEFACE);
		contentTxt.setTypeface(BaseConfig.TYPEFACE);
		clientTxt.setTypeface(BaseConfig.TYPEFACE);
		// 名字
		String rename = "";
		if (name != null && !"".equals(name)) {
			for (int i = 0; i < name.length(); i++) {
				if (i == 0) {
					rename = name.substring(0, 1);
				} else {
					rename = rename + "*";
				}
			}
			nameTxt.setText(rename);
		} else {
			nameTxt.setText(R.string.comment_visitor);
		}
		// 时间
		if (time != null && !"".equals(time)) {
			timeTxt.setText(TimeUtils.formatDate1(Long.parseLong(time)));
		}
		// 地址
		addressTxt.setText(address);
		// 点赞人数
		if (num != null && !"0".equals(num)) {
			parisenum.setText(num);
		} else {
			parisenum.setText("");
		}
		// 评论内容
		contentTxt.setText(content);
		// 客户端来源
		if ("2".equals(clienttype)) {
			clientTxt.setText(R.string.comment_ios_client);
		} else if ("3".equals(clienttype)) {
			clientTxt.setText(R.string.comment_android_client);
		} else if ("4".equals(clienttype)) {
			clientTxt.setText(R.string.comment_ipad_client);
		} else {
			clientTxt.setText("");
		}
		// A liked row shows the done icon and disables the like area, so taps there are ignored;
		// this reflects the state at bind time, and the handler below checks the list again.
		if ("true".equals(isgood)) {
			// 是否被点赞
			pariseImg.setBackgroundResource(R.drawable.comment_item_parise_support_done);
			pariseLinear.setEnabled(false);
		} else {
			pariseImg.setBackgroundResource(R.drawable.comment_item_parise_support);
			pariseLinear.setEnabled(true);
		}
		// 头像
		loadAvatar(head, headImg);
		// 回复
		String reply = (replynum == null ? "0" : replynum) + "条回复>";
		tv_replynum.setText(reply);
		tv_replynum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A null or empty replynum is skipped; a non-numeric one makes
				// Integer.valueOf throw.
				if (replynum != null && !"".equals(replynum)) {
					Integer replyCount = Integer.valueOf(replynum);
					CommentReplyActivity.intent(mContext, entity, replyCount);
				}
			}
		});

		pariseLinear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Reads the entry at click time, so a row marked by updataView since it was bound
				// counts as liked.
				CommentEntity.InfolistBean entityItem = list.get(position);
				String isGood = entityItem.getIsgood();
				String comId = entityItem.getCommentid();
				final ArticleModel articleModel = new ArticleModel();

				// An already liked comment only shows a toast. Otherwise a stored user with an
				// empty login id is asked to bind an account, a stored user with a login id sends
				// the like request for this comment id, and no stored user is asked to log in.
				if ("true".equals(isGood)) {
					ToastUtils.showShort(R.string.parise_already);
				} else {
					LoginModel loginModel = new LoginModel();
					UserInfoEntity userInfoEntity = loginModel.getUserInfo();
					if (userInfoEntity != null) {
						String loginid = userInfoEntity.getLoginid();
						if ("".equals(loginid)) {
							ToastUtils.showShort("此功能需绑定政务网账号");
							return;
						}
						// Only the no-argument success callback acts, posting a MessageEvent for
						// subscribers; the count-bearing success and the failure callbacks have
						// empty bodies, and this adapter's list is not changed here.
						articleModel.requestPariseInArticle(comId, "", 3, new PariseRequestCallback() {
							@Override
							public void requestSuccessed(PariseNumEntity pariseNumEntity) {}
							@Override
							public void requestSuccessed() {
								EventBus.getDefault().post(new MessageEvent("评论或者点赞成功"));
							}
							@Override
							public void requestFailed(String msg) {}
						});
					} else {
						ToastUtils.showShort("此功能需要先登录");
					}
				}
			}
		});

		return convertView;
	}

	/**
	 * 用xutils3图片框架 设置圆图
	 */
	private void loadAvatar(String imageUrl, ImageView imageView) {
		ImageOptions avatarImageOptions = new ImageOptions.Builder()
				.setCircular(true)
				.setFailureDrawableId(R.drawable.mine_user_avatar)
				.setCrop(true)
				.setFadeIn(true)
				.setIgnoreGif(false) // 是否忽略gif图.false表示不忽略
				.setImageScaleType(ImageView.ScaleType.CENTER_CROP)// 设置ImeageView的scaleType
				.build();
		x.image().bind(imageView, imageUrl, avatarImageOptions);
	}
}
