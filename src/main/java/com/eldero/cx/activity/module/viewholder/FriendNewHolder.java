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
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.ninegrid.BaseNineGridViewClickAdapter;
import com.eldero.cx.activity.ninegrid.ImageInfo;
import com.eldero.cx.activity.ninegrid.NineGridView;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.FlowLayout;

import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * Fills one post row; the picture count picks the layout: none shows text only, one shows the
     * single large image, two or more show the grid.
     */
    public void bindData(PgcNewsBean bean, Context context){
        bind(context, bean.getFace(), bean.getNickName(), bean.getCreateTime(), bean.getClick(), bean.getTitle(), bean.getPicList(), bean.getVideo());
    }

    /**
     * The other version's post rows, whose time is the create date.
     */
    public void bindData(NewsBean bean, Context context){
        bind(context, bean.getFace(), bean.getNickName(), bean.getCreateDatetime(), bean.getClick(), bean.getTitle(), bean.getPicList(), bean.getVideo());
    }

    private void bind(Context context, String face, String nickName, String createTime, int click, String title, List<String> picList, String video){
        // Unlike the weekly holder, an empty face string also falls back to the default head
        // image.
        if(!TextUtils.isEmpty(face)) {
            ImageLoader.loadAvatar(context, face, civHeader);
        }else{
            civHeader.setImageResource(R.drawable.icon_default_user_head);
        }
        tvName.setText(!TextUtils.isEmpty(nickName)?nickName:"神秘用户");
        // Both values go into one format string; a missing create time becomes an empty string so
        // the format still has its argument.
        tvTime.setText(context.getString(R.string.friend_time_click, !TextUtils.isEmpty(createTime)? createTime: "", click));
        tvTitle.setText((!TextUtils.isEmpty(title)? title: ""));
        if(CollectionUtils.isEmpty(picList)){
            nineGridView.setVisibility(View.GONE);
            rlOne.setVisibility(View.GONE);
            // With no pictures the title is limited to two lines.
            tvTitle.setMaxLines(2);
        }else if(picList.size() == 1){
            nineGridView.setVisibility(View.GONE);
            rlOne.setVisibility(View.VISIBLE);
            // A single picture sits beside the title, so the title may take three lines.
            tvTitle.setMaxLines(3);
            // The video marker appears only when a video address is present; it overlays the
            // single image only.
            ivVideo.setVisibility(!TextUtils.isEmpty(video)? View.VISIBLE: View.GONE);
            // Only the first picture is used in this branch because the list has exactly one
            // entry.
            ImageLoader.loadImage(context, picList.get(0), ivOne);
        }else {
            nineGridView.setVisibility(View.VISIBLE);
            rlOne.setVisibility(View.GONE);
            tvTitle.setMaxLines(2);
            // Each picture address serves as both thumbnail and full image, e.g. three addresses
            // give three ImageInfo entries with matching fields.
            ArrayList<ImageInfo> list = new ArrayList<ImageInfo>();
            for (int i = 0; i < picList.size(); i++) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailImgUrl(picList.get(i));
                info.setPhysicsFullFileName(picList.get(i));
                list.add(info);
            }
            // A new adapter is built on every bind, so a recycled row never shows the previous
            // post's pictures.
            BaseNineGridViewClickAdapter nineGridViewAdapter = new BaseNineGridViewClickAdapter(context, list);
            nineGridView.setAdapter(nineGridViewAdapter);
        }

    }

    @Override
    public void initView() {

    }
}
