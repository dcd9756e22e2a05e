/*
 * List row holder for one FeedBackBean: avatar, name, content, time, an optional reply and an
 * optional picture grid. Its view fields are filled by a FeedBackHolder_ViewBinding before
 * initData runs. Each optional part is shown or hidden on every call, so a recycled row never
 * keeps state from an earlier item.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.FeedBackBean;
import com.eldero.cx.activity.ninegrid.BaseNineGridViewClickAdapter;
import com.eldero.cx.activity.ninegrid.ImageInfo;
import com.eldero.cx.activity.ninegrid.NineGridView;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FeedBackHolder extends BaseViewHolder {

	@BindView(R.id.civ_head)
	CircleImageView civHead;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_content)
	TextView tvContent;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.nine_grid_view)
	NineGridView nineGridView;
	@BindView(R.id.view_divider)
	View viewDivider;
	@BindView(R.id.tv_reply)
	TextView tvReply;

	public FeedBackHolder(View itemView) {
		super(itemView);
	}

	@Override
	protected void initView() {
	}

	/**
	 * Empty text fields fall back to placeholder strings for name and content, and to empty text
	 * for time.
	 */
	public void initData(FeedBackBean bean, Context mContext) {
		// Checks for null only, so an empty face string is still passed to the loader rather than
		// using the default head.
		if (bean.getUserFace() != null) {
			ImageLoader.loadImageDefaulUser(mContext, bean.getUserFace(), civHead);
		} else {
			civHead.setImageResource(R.drawable.icon_default_user_head);
		}
		tvName.setText(!TextUtils.isEmpty(bean.getUserName()) ? bean.getUserName() : "神秘用户");
		tvContent.setText(!TextUtils.isEmpty(bean.getContent()) ? bean.getContent() : "暂无内容");
		// A time value that contains 000+0000 and is longer than 10 characters is cut to its first
		// 10 characters. Any other non-empty value is shown whole, and a null or empty value shows
		// as empty text.
		tvTime.setText(!TextUtils.isEmpty(bean.getCreateDatetime()) ? (bean.getCreateDatetime().contains("000+0000") && bean.getCreateDatetime().length() > 10 ? bean.getCreateDatetime().substring(0, 10) : bean.getCreateDatetime()) : "");
		// A non-null child answer shows the divider and the reply; its content goes after a fixed
		// prefix, and a null content prints as the text null.
		if (bean.getChildAnswer() != null) {
			viewDivider.setVisibility(View.VISIBLE);
			tvReply.setVisibility(View.VISIBLE);
			tvReply.setText("回复：" + bean.getChildAnswer().getContent());
		} else {
			viewDivider.setVisibility(View.GONE);
			tvReply.setVisibility(View.GONE);
		}
		// An empty picture list hides the grid; otherwise a fresh adapter is built on each bind.
		if (CollectionUtils.isEmpty(bean.getPicList())) {
			nineGridView.setVisibility(View.GONE);
		} else {
			nineGridView.setVisibility(View.VISIBLE);
			List<ImageInfo> imageInfo = new ArrayList<>();
			// Each URL serves as both thumbnail and full image, so three pictures give three
			// ImageInfo entries in list order.
			for (int i = 0; i < bean.getPicList().size(); i++) {
				ImageInfo info = new ImageInfo();
				info.setThumbnailImgUrl(bean.getPicList().get(i));
				info.setPhysicsFullFileName(bean.getPicList().get(i));
				imageInfo.add(info);
			}
			nineGridView.setAdapter(new BaseNineGridViewClickAdapter(mContext, imageInfo));
		}
	}
}
