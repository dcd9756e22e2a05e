/*
 * Renders a news item from a PgcNewsBean: the author avatar and name, a line with time and click
 * count, the title, and a picture area. The size of the picture list decides the picture area:
 * nothing, a single image with an optional video mark, or a NineGridView. Each branch sets the
 * visibility of both picture containers and the title line limit, so a recycled holder switches
 * cleanly between layouts. FriendNewHolder_ViewBinding fills all view fields before bindData runs.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.ninegrid.BaseNineGridViewClickAdapter;
import com.eldero.cx.activity.ninegrid.ImageInfo;
import com.eldero.cx.activity.ninegrid.NineGridView;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.FlowLayout;

import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;

public class FriendNewHolder extends BaseViewHolder {

    @BindView(R.id.civ_header)
    public CircleImageView civHeader;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.nine_grid_view)
    public NineGridView nineGridView;
    @BindView(R.id.rl_one)
    public RelativeLayout rlOne;
    @BindView(R.id.iv_one)
    public ImageView ivOne;
    @BindView(R.id.iv_video)
    public ImageView ivVideo;
    @BindView(R.id.flow_layout_label)
    public FlowLayout flowLayoutLabel;
    @BindView(R.id.view_line)
    public View viewLine;

    public FriendNewHolder(@NonNull View v) {
        super(v);
    }

    public void bindData(PgcNewsBean bean, Context context){
        // Null and empty face both fall back to the default head drawable.
        if(!TextUtils.isEmpty(bean.getFace())) {
            ImageLoader.loadAvatar(context, bean.getFace(), civHeader);
        }else{
            civHeader.setImageResource(R.drawable.icon_default_user_head);
        }
        tvName.setText(!TextUtils.isEmpty(bean.getNickName())?bean.getNickName():"神秘用户");
        // The friend_time_click string resource is formatted with two arguments: the creation
        // time, with an empty string when it is missing, and the click count. The resource decides
        // how they are laid out.
        tvTime.setText(context.getString(R.string.friend_time_click, !TextUtils.isEmpty(bean.getCreateTime())? bean.getCreateTime(): "", bean.getClick()));
        tvTitle.setText((!TextUtils.isEmpty(bean.getTitle())? bean.getTitle(): ""));
        // No pictures (empty list per CollectionUtils) hides both the grid and the single-image
        // container and limits the title to 2 lines.
        if(CollectionUtils.isEmpty(bean.getPicList())){
            nineGridView.setVisibility(View.GONE);
            rlOne.setVisibility(View.GONE);
            tvTitle.setMaxLines(2);
        }else if(bean.getPicList().size() == 1){
            nineGridView.setVisibility(View.GONE);
            rlOne.setVisibility(View.VISIBLE);
            tvTitle.setMaxLines(3);
            // The video mark appears only when the bean has a non-empty video value. Only this
            // branch changes ivVideo's visibility.
            ivVideo.setVisibility(!TextUtils.isEmpty(bean.getVideo())? View.VISIBLE: View.GONE);
            ImageLoader.loadImage(context, bean.getPicList().get(0), ivOne);
        }else {
            nineGridView.setVisibility(View.VISIBLE);
            rlOne.setVisibility(View.GONE);
            tvTitle.setMaxLines(2);
            // Each URL becomes one ImageInfo that uses the same string as thumbnail and full file
            // name. For example, 4 pictures give a 4-entry list. A new adapter is built on every
            // bind and replaces whatever the grid showed before.
            ArrayList<ImageInfo> list = new ArrayList<ImageInfo>();
            for (int i = 0; i < bean.getPicList().size(); i++) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailImgUrl(bean.getPicList().get(i));
                info.setPhysicsFullFileName(bean.getPicList().get(i));
                list.add(info);
            }
            BaseNineGridViewClickAdapter nineGridViewAdapter = new BaseNineGridViewClickAdapter(context, list);
            nineGridView.setAdapter(nineGridViewAdapter);
        }

    }

    @Override
    public void initView() {

    }
}
