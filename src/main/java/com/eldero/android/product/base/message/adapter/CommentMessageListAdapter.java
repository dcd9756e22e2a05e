/*
 * Binds comment entries to rows for a list view, showing a masked author name, time, address, like
 * count, content, client label and like state, with a circular avatar loaded through xUtils. The
 * caller supplies the data through notifyChanged, which keeps the list reference and asks the view
 * to redraw. getView then reads each row's entry straight from that list. A row view is inflated
 * only when the list view passes none to reuse, and its contents are then set from the entry.
 */
package com.eldero.android.product.base.message.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.platform.utils.ViewHolder;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.comment.mvp.CommentEntity;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 评论我的列表
 */

public class CommentMessageListAdapter extends BaseAdapter {
    private Activity activity;
    private List<CommentEntity.InfolistBean> list;
    private UserInfoEntity userInfoEntity;
    public CommentMessageListAdapter(Activity activity){
        this.activity = activity;
        userInfoEntity = new LoginModel().getUserInfo();
    }

    /**
     * Stores the caller's list itself, not a copy. CommentMessageFragment passes the same blList
     * each time, so this list grows as its pages are appended.
     */
    public void notifyChanged(List<CommentEntity.InfolistBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 while no list has been supplied, so no rows are asked for before the first
        // notifyChanged. getItem and getView assume the list is non-null.
        if(list != null && list.size() > 0){
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable when the data changes.
        return position;
    }
    public void notifyUserChange(){
        // Reloads the login user from LoginModel. It does not redraw any rows.
        userInfoEntity = new LoginModel().getUserInfo();
    }
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentEntity.InfolistBean entity = list.get(position);
        String commentid = entity.getCommentid();
        String head = entity.getNameimage();
        String name = entity.getName();
        String time =  entity.getInfotime();
        String address = entity.getAddress();
        String num =   entity.getGoodnum();//点赞数
        String content = entity.getContext();
        String clienttype = entity.getClienttype();
        String isgood = entity.getIsgood();
        if (convertView == null) {
            // Inflated without a parent, so the attributes on the layout's root that depend on a
            // parent are not applied. A recycled convertView skips this step and is reused as it
            // is.
            convertView = LayoutInflater.from(activity).inflate(R.layout.message_comment_reply_item,null);
        }
        ImageView headImg = ViewHolder.get(convertView,R.id.comment_item_head);
        ImageView goneImg = ViewHolder.get(convertView, R.id.head_gone);
        TextView nameTxt = ViewHolder.get(convertView,R.id.comment_item_name);
        TextView timeTxt = ViewHolder.get(convertView,R.id.comment_item_time);
        TextView addressTxt = ViewHolder.get(convertView,R.id.comment_item_address);
        TextView parisenum = ViewHolder.get(convertView,R.id.comment_item_parisenum);
        LinearLayout pariseLinear = ViewHolder.get(convertView,R.id.comment_item_parise);
        TextView contentTxt = ViewHolder.get(convertView,R.id.comment_item_content);
        TextView clientTxt = ViewHolder.get(convertView,R.id.comment_item_clienttype);
        ImageView pariseImg = ViewHolder.get(convertView,R.id.comment_item_pariseimg);

        // Keeps the first character of the name and replaces every other character with '*', so
        // "abcd" becomes "a***" and a one-character name is shown unchanged. A null or empty name
        // shows the visitor string instead.
        String rename = "";
        if (name != null && !TextUtils.isEmpty(name)) {
            for (int i=0;i < name.length( ); i++) {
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

        // A null or empty time leaves timeTxt unchanged, so a recycled row keeps the text it last
        // showed.
        if(time != null  && !"".equals(time))
            timeTxt.setText(time);
        addressTxt.setText(address);
        // A null count or exactly "0" blanks the like count. "12" is shown as is, and "00" is also
        // shown because it is not equal to "0".
        if(num != null && !"0".equals(num))
            parisenum.setText(num);
        else {
            parisenum.setText("");
        }
        contentTxt.setText(content);
        // Other client type codes clear the client label.
        if("2".equals(clienttype)){
            clientTxt.setText(R.string.comment_ios_client);
        } else if("3".equals(clienttype)){
            clientTxt.setText(R.string.comment_android_client);
        } else if("4".equals(clienttype)){
            clientTxt.setText(R.string.comment_ipad_client);
        } else {
            clientTxt.setText("");
        }
        // Only the exact string "true" counts as liked. Null, "TRUE" or any other value takes the
        // not-liked branch, which re-enables the like container.
        if("true".equals(isgood)){
            pariseImg.setBackgroundResource(R.drawable.comment_item_parise_support_done);
            pariseLinear.setEnabled(false);
        } else {
            pariseImg.setBackgroundResource(R.drawable.comment_item_parise_support);
            pariseLinear.setEnabled(true);
        }
        loadAvatar(head,headImg);

        return convertView;
    }
    /**
     * 使用 xUtils 设置圆形头像
     */
    private void loadAvatar(String imageUrl, ImageView imageView) {
        // A new options object is built on every bind. On a failed load, the image view shows
        // mine_user_avatar.
        ImageOptions avatarImageOptions = new ImageOptions.Builder()
                .setCircular(true) // <-- 关键：设置为圆形
                .setFailureDrawableId(R.drawable.mine_user_avatar) // 加载失败时显示的默认图
                .setCrop(true) // 启用裁剪，配合 setImageScaleType 使用
                .setFadeIn(true) // 加载成功后图片淡入效果
                .setIgnoreGif(false) // 如果头像可能是GIF，设为false
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP) // 图片缩放和裁剪方式
                .build();

        // Runs on every getView, so a recycled row's ImageView is bound to the new entry's URL.
        x.image().bind(imageView, imageUrl, avatarImageOptions);
    }
}
