/*
 * Binds comment entries to comment_list_item rows, showing a masked author name, formatted time,
 * address, like count, text, client label and a circular avatar. notifyRefresh replaces the list
 * and notifyMore appends to it, and both redraw. A tap on the like area checks the stored login
 * state and then reports the comment id, position and liked flag to the OnPariseListener set
 * through setListener. updataView marks one row liked and raises its count.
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
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.comment.mvp.CommentEntity;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class BaoLiaoCommentListAdapter extends BaseAdapter {
	

	private Context mContext;
	/**
	 * Starts empty so getCount returns 0 before any data arrives; after notifyRefresh this is the
	 * caller's own list object, so later notifyMore calls append into that same list.
	 */
	private List<CommentEntity.InfolistBean> list = new ArrayList<>();
	private OnPariseListener mListener;

	@SuppressLint("HandlerLeak")
	public BaoLiaoCommentListAdapter(Context context) {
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
			d = Integer.parseInt(num) + 1;

		}
		list.get(poi).setGoodnum(d + "");
		list.get(poi).setIsgood("true");
		notifyDataSetChanged();
	}


	public void setListener(OnPariseListener listener) {
		mListener = listener;
	}

	/**
	 * Receives the comment id, the row position and whether the comment was already liked when the
	 * row was bound.
	 */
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

		CommentEntity.InfolistBean entity = list.get(position);
		final String id = entity.getCommentid();// 评论ID
		String head = entity.getNameimage();// 头像
		String name = entity.getName();// 用户名字
		String time = entity.getInfotime();// 评论时间
		String address = entity.getAddress();// 评论地点
		String num = entity.getGoodnum();// 点赞人数
		String content = entity.getContext();// 评论内容
		String clienttype = entity.getClienttype();// 评论时所用的手机客户端类型
		final String isgood = entity.getIsgood();// 是否被点赞

		// Inflates a row only when none is handed in for reuse, so values left in a recycled row
		// stay unless they are set again below.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.comment_list_item, null);
		}
		ImageView headImg = ViewHolder.get(convertView, R.id.comment_item_head);
		ImageView headGone = ViewHolder.get(convertView, R.id.head_gone);
		final TextView nameTxt = ViewHolder.get(convertView, R.id.comment_item_name);
		TextView timeTxt = ViewHolder.get(convertView, R.id.comment_item_time);
		TextView addressTxt = ViewHolder.get(convertView, R.id.comment_item_address);
		TextView parisenum = ViewHolder.get(convertView, R.id.comment_item_parisenum);
		LinearLayout pariseLinear = ViewHolder.get(convertView, R.id.comment_item_parise);
		TextView contentTxt = ViewHolder.get(convertView, R.id.comment_item_content);
		TextView clientTxt = ViewHolder.get(convertView, R.id.comment_item_clienttype);
		ImageView pariseImg = ViewHolder.get(convertView, R.id.comment_item_pariseimg);
		pariseImg.setVisibility(View.GONE);
		// =============item控件赋值================
		nameTxt.setTypeface(BaseConfig.TYPEFACE);
		timeTxt.setTypeface(BaseConfig.TYPEFACE);
		addressTxt.setTypeface(BaseConfig.TYPEFACE);
		parisenum.setTypeface(BaseConfig.TYPEFACE);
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
		// A liked row gets the done icon and a disabled like area, so taps there are ignored; the
		// icon view itself was set GONE above.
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
		// Does nothing without a listener. With no stored user it asks for login; with a user
		// whose login id is empty it asks for account binding; otherwise it passes the id, the
		// position and the isgood value captured when the row was bound.
		pariseLinear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mListener != null) {
					LoginModel loginModel = new LoginModel();
					UserInfoEntity userInfoEntity = loginModel.getUserInfo();
					if (userInfoEntity == null) {
						ToastUtils.showShort("此功能需要先登录");
					} else {
						if ("".equals(userInfoEntity.getLoginid())) {
							ToastUtils.showShort("此功能需绑定政务网账号");
							return;
						}
						if ("true".equals(isgood)) {
							mListener.OnClickListener(id, position, true);
						} else {
							// 没有点赞的去赞
							mListener.OnClickListener(id, position, false);
						}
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
