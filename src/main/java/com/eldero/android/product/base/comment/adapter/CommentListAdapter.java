/*
 * Binds comment rows to a list and reports like taps to a listener that the owner sets. The owner
 * supplies rows through notifyRefresh or notifyMore, and after a like calls updataView to raise
 * that row's count and mark it liked. getView masks each author's name, formats the time, maps
 * client codes to labels and disables the like area of rows already liked. A like tap is checked
 * against the current login before the comment id, position and liked flag are handed to
 * OnPariseListener.
 */
package com.eldero.android.product.base.comment.adapter;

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
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.comment.mvp.CommentEntity;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 评论列表适配器
 */
public class CommentListAdapter extends BaseAdapter {
    /**
     * Starts empty; notifyRefresh replaces it with the caller's own list object.
     */
    private List<CommentEntity.InfolistBean> list = new ArrayList<>();
    private Context mContext;
    private OnPariseListener mListener;
    @SuppressLint("HandlerLeak")
    public CommentListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the given list by reference, so later changes by the caller, or by notifyMore here,
     * change what is shown.
     */
    public void notifyRefresh(List<CommentEntity.InfolistBean> refreshList) {
        this.list = refreshList;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the current list, which the caller may still hold.
     */
    public void notifyMore(List<CommentEntity.InfolistBean> moreList) {
        list.addAll(moreList);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<CommentEntity.InfolistBean> getList(){
        return list;
    }

    /**
     * Adds one like to the row at poi and marks it liked. A count of "5" becomes "6", but a null
     * or empty count becomes "0", not "1". A non-numeric count throws NumberFormatException, and
     * an out-of-range poi makes list.get throw.
     */
    public void updataView(int poi) {
        String num=list.get(poi).getGoodnum();
        int d=0;
        if(num!=null&&!"".equals(num)){
            d=Integer.parseInt(num);
            d++;
        }
        list.get(poi).setGoodnum(d+"");
        list.get(poi).setIsgood("true");
        notifyDataSetChanged();
    }

    public void setListener(OnPariseListener listener){
        this.mListener=listener;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentEntity.InfolistBean entity = list.get(position);
        String id=entity.getCommentid();
        String head = entity.getNameimage();
        String name = entity.getName();
        String time = entity.getInfotime();
        String address = entity.getAddress();
        String num = entity.getGoodnum();
        String content = entity.getContext();
        String clienttype = entity.getClienttype();
        String isgood = entity.getIsgood();
        // Reuses the recycled row when one is passed; otherwise inflates a new row with no parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.comment_list_item, null);
        }
        ImageView headImg = ViewHolder.get(convertView, R.id.comment_item_head);
        ImageView view=ViewHolder.get(convertView,R.id.head_gone);
        TextView nameTxt = ViewHolder.get(convertView, R.id.comment_item_name);
        TextView timeTxt = ViewHolder.get(convertView, R.id.comment_item_time);
        TextView addressTxt = ViewHolder.get(convertView, R.id.comment_item_address);
        TextView parisenum = ViewHolder.get(convertView, R.id.comment_item_parisenum);
        LinearLayout pariseLinear = ViewHolder.get(convertView, R.id.comment_item_parise);
        TextView contentTxt = ViewHolder.get(convertView, R.id.comment_item_content);
        TextView clientTxt = ViewHolder.get(convertView, R.id.comment_item_clienttype);
        ImageView pariseImg = ViewHolder.get(convertView, R.id.comment_item_pariseimg);
        nameTxt.setTypeface(BaseConfig.TYPEFACE);
        timeTxt.setTypeface(BaseConfig.TYPEFACE);
        addressTxt.setTypeface(BaseConfig.TYPEFACE);
        parisenum.setTypeface(BaseConfig.TYPEFACE);
        contentTxt.setTypeface(BaseConfig.TYPEFACE);
        clientTxt.setTypeface(BaseConfig.TYPEFACE);
        // Shows the first character followed by one "*" for each further character: a
        // four-character name becomes its first character plus "***". A null or empty name shows
        // the visitor string.
        if(name!=null&&!TextUtils.isEmpty(name)){
            String rename="";
            for(int i=0;i<name.length();i++){
                if(i==0){
                    rename=name.substring(0,1);
                }else{
                    rename=rename+"*";
                }
            }
            nameTxt.setText(rename);
        }else{
            nameTxt.setText(R.string.comment_visitor);
        }
        // The time is a numeric string parsed as a long and formatted by TimeUtils.formatDate1. A
        // null or empty time leaves the text view as it was.
        if(time!=null&&!"".equals(time)){
          timeTxt.setText(TimeUtils.formatDate1(Long.parseLong(time)));
        }
        addressTxt.setText(address);
        // A null count or "0" shows no number.
        if(num!=null && !"0".equals(num)){
            parisenum.setText(num+"");
        }else{
            parisenum.setText("");
        }
        contentTxt.setText(content);
        // Codes "2", "3" and "4" pick iOS, Android and iPad labels. Any other code clears the
        // label.
        if("2".equals(clienttype)){
            clientTxt.setText(R.string.comment_ios_client);
        }else if("3".equals(clienttype)){
            clientTxt.setText(R.string.comment_android_client);
        }else if("4".equals(clienttype)){
            clientTxt.setText(R.string.comment_ipad_client);
        }else{
            clientTxt.setText("");
        }
        // Only "true" counts as liked. A liked row gets the done icon and its like area is
        // disabled, so taps there do nothing.
        if("true".equals(isgood)){
            pariseImg.setBackgroundResource(R.drawable.comment_item_parise_support_done);
            pariseLinear.setEnabled(false);
        }else{
            pariseImg.setBackgroundResource(R.drawable.comment_item_parise_support);
            pariseLinear.setEnabled(true);
        }
        loadAvatar(head, headImg);
        // The listener captures this row's id, position and liked flag. It is set again on every
        // bind, so a recycled row reports the row it currently shows.
        pariseLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when no listener is set. A null user or an empty login id shows
                // a toast and does not call the listener.
                if(mListener!=null){
                    UserInfoEntity mUser = new LoginModel().getUserInfo();
                    if(mUser==null){
                            ToastUtils.showShort("此功能需要先登录");
                    }else{
                        if("".equals(mUser.getLoginid())){
                            ToastUtils.showShort("此功能需绑定政务网账号");
                        }else{
                            if("true".equals(isgood)){
                                mListener.OnClickListener(id,position,true);
                            }else{
                                mListener.OnClickListener(id,position,false);
                            }
                        }
                    }
                }
            }
        });
        return convertView;
    }
    /**
     * Loads the avatar through xUtils as a circular, center-cropped image that fades in, with the
     * default avatar drawable on failure.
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
    /**
     * Receives the tapped comment's id, its list position and whether it was already liked.
     */
    public interface OnPariseListener {
        void OnClickListener(String commentId,int position,boolean isPailse);
    }
}
