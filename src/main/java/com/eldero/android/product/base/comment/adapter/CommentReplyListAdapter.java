/*
 * Binds reply rows for the reply screen. It works like the comment list adapter, but inflates the
 * reply row layout, shows the time string unformatted, and takes CommentListAdapter's like
 * listener. Rows arrive through notifyRefresh or notifyMore, and updataView raises a row's like
 * count after a like. getView masks names, maps client codes, disables liked rows and checks the
 * login before reporting a like tap.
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
 * 评论回复适配器
 */
public class CommentReplyListAdapter extends BaseAdapter {
    /**
     * Replaced by the caller's list in notifyRefresh, so the reply activity and this adapter end
     * up sharing one list object.
     */
    private List<CommentEntity.InfolistBean> list = new ArrayList<>();
    private Context mContext;
    private CommentListAdapter.OnPariseListener mListener;
    @SuppressLint("HandlerLeak")
    public CommentReplyListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the reference without copying, so the caller's later changes show on the next redraw.
     */
    public void notifyRefresh(List<CommentEntity.InfolistBean> refreshList) {
        this.list = refreshList;
        notifyDataSetChanged();
    }

    /**
     * Calls addAll on the current list, which the caller may also hold.
     */
    public void notifyMore(List<CommentEntity.InfolistBean> moreList) {
        list.addAll(moreList);
        notifyDataSetChanged();
    }

    public List<CommentEntity.InfolistBean> getList(){
        return list;
    }

    /**
     * Raises the count of the row at poi and marks it liked: "2" becomes "3", a null or empty
     * count becomes "0", and a non-numeric count throws NumberFormatException.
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

    /**
     * Takes CommentListAdapter.OnPariseListener, not the interface declared in this class.
     */
    public void setListener(CommentListAdapter.OnPariseListener listener){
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
        // Reuses the recycled row or inflates the reply row layout with no parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.comment_reply_item, null);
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
        // Keeps the first character and replaces each further character with "*": a two-character
        // name shows its first character plus "*". A null or empty name shows the visitor string.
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
        // The time is shown as given, without parsing. A null or empty time leaves whatever text
        // the recycled view already holds.
        if(time!=null&&!"".equals(time)){
            timeTxt.setText(time);
        }
        addressTxt.setText(address);
        // A null count or "0" shows no number.
        if(num!=null && !"0".equals(num)){
            parisenum.setText(num+"");
        }else{
            parisenum.setText("");
        }
        contentTxt.setText(content);
        // Client codes "2", "3" and "4" map to iOS, Android and iPad labels. Other codes clear the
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
        // Only "true" counts as liked; such rows show the done icon and their like area is
        // disabled.
        if("true".equals(isgood)){
            pariseImg.setBackgroundResource(R.drawable.comment_item_parise_support_done);
            pariseLinear.setEnabled(false);
        }else{
            pariseImg.setBackgroundResource(R.drawable.comment_item_parise_support);
            pariseLinear.setEnabled(true);
        }
        loadAvatar(head, headImg);
        // Captures this row's id, position and liked flag; the listener is replaced on each bind,
        // so recycled rows report current data.
        pariseLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing without a listener. A null user or an empty login id gets a toast,
                // and the listener is not called.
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
     * Circular, center-cropped avatar with fade-in, using the default avatar drawable when loading
     * fails.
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
     * Has the same signature as CommentListAdapter's listener, but setListener and mListener use
     * that other interface.
     */
    public interface OnPariseListener {
        void OnClickListener(String commentId,int position,boolean isPailse);
    }
}
