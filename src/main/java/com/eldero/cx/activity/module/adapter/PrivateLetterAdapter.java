/*
 * Turns a list of private messages into chat rows built from one layout that holds a left bubble
 * and a right bubble. On each bind, the message's type picks the side, with 2 meaning left, and
 * its message type picks whether the text, image or audio view shows. Clicks on the audio, image
 * and avatar views go to the listener given to setOnItemClickListener, along with the holder and
 * the message. While no listener is set, clicks do nothing.
 */
package com.eldero.cx.activity.module.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.interfaces.OnPrivateLetterItemClickListener;
import com.eldero.cx.activity.module.model.PrivateMessage;
import com.eldero.cx.activity.module.viewholder.RViewHolder;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;

import java.util.List;

public class PrivateLetterAdapter extends RecyclerView.Adapter<RViewHolder> {

    /**
     * Held by reference from the constructor, so changes the caller makes to this list are seen on
     * the next bind or count.
     */
    private List<PrivateMessage> mMessageList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Null until setOnItemClickListener is called; the click handlers read this field when a click
     * happens, not when the row is bound.
     */
    private OnPrivateLetterItemClickListener mItemClickListener;

    public PrivateLetterAdapter(Context context,List<PrivateMessage> messageList) {
        mContext = context;
        mMessageList = messageList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same view type, and that type is the layout id itself, which
        // onCreateViewHolder inflates directly.
        return R.layout.item_mall_service_chat;
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself; passing
        // the parent still applies its layout params.
        View view = mInflater.inflate(viewType, viewGroup, false);
        return new RViewHolder(mContext, view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        // The views of both bubbles are fetched on every bind, since one layout serves both sides
        // and the unused side is only hidden.
        RelativeLayout mLeftLayout = holder.getRelativeLayout(R.id.rl_chat_left);
        CircleImageView mLeftHead = holder.getCircleImageView(R.id.civ_left_head);
        TextView mLeftName = holder.getTextView(R.id.tv_left_name);
        TextView mLeftMessage = holder.getTextView(R.id.tv_left_msg);
        ImageView mLeftAudio = holder.getImageView(R.id.iv_left_audio);
        ImageView mLeftImage = holder.getImageView(R.id.iv_image_left);

        RelativeLayout mRightLayout = holder.getRelativeLayout(R.id.rl_chat_right);
        CircleImageView mRightHead = holder.getCircleImageView(R.id.civ_right_head);
        TextView mRightMessage = holder.getTextView(R.id.tv_right_msg);
        ImageView mRightAudio = holder.getImageView(R.id.iv_right_audio);
        ImageView mRightImage = holder.getImageView(R.id.iv_image_right);

        TextView mTime = holder.getTextView(R.id.tv_time);
        // Every lookup uses position-1: MsgRecyclerView keeps position 0 for its header row and
        // binds the messages at positions 1 to size().
        if(mMessageList.get(position-1).getType() == 2){
            mLeftLayout.setVisibility(View.VISIBLE);
            mRightLayout.setVisibility(View.GONE);
            // The default head is set for an empty or null avatar, otherwise a recycled row would
            // keep the previous message's picture.
            if(!TextUtils.isEmpty(mMessageList.get(position-1).getSenderAvatar())){
                ImageLoader.loadImageDefaulUser(mContext,mMessageList.get(position-1).getSenderAvatar(),mLeftHead);
            }else{
                mLeftHead.setImageResource(R.drawable.icon_default_user_head);
            }
            mLeftName.setText(!TextUtils.isEmpty(mMessageList.get(position-1).getSenderNickName())?mMessageList.get(position-1).getSenderNickName() : "");
            // Message type 1 shows the image view, 2 the text view and 3 the audio view; any other
            // value hides all three. Only types 1 and 2 fill their view, and the audio view gets
            // no content.
            mLeftMessage.setVisibility(mMessageList.get(position - 1).getMessageType() == 2?View.VISIBLE : View.GONE);
            mLeftImage.setVisibility(mMessageList.get(position - 1).getMessageType() == 1? View.VISIBLE : View.GONE);
            mLeftAudio.setVisibility(mMessageList.get(position - 1).getMessageType() == 3? View.VISIBLE : View.GONE);

            if(mMessageList.get(position - 1).getMessageType() == 1){
                // For type 1 the message content string is handed to the image loader as the
                // source, with app_icon_default as the default drawable.
                ImageLoader.loadDefaultImage(mContext,mMessageList.get(position-1).getMessageContent(),mLeftImage,R.drawable.app_icon_default);
            }else if(mMessageList.get(position - 1).getMessageType() == 2){
                mLeftMessage.setText(!TextUtils.isEmpty(mMessageList.get(position-1).getMessageContent())?mMessageList.get(position-1).getMessageContent() : "");
            }
        }else{
            mLeftLayout.setVisibility(View.GONE);
            mRightLayout.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(mMessageList.get(position-1).getSenderAvatar())){
                ImageLoader.loadImageDefaulUser(mContext,mMessageList.get(position-1).getSenderAvatar(),mRightHead);
            }else{
                mRightHead.setImageResource(R.drawable.icon_default_user_head);
            }
            mRightMessage.setVisibility(mMessageList.get(position - 1).getMessageType() == 2?View.VISIBLE : View.GONE);
            mRightImage.setVisibility(mMessageList.get(position - 1).getMessageType() == 1? View.VISIBLE : View.GONE);
            mRightAudio.setVisibility(mMessageList.get(position - 1).getMessageType() == 3? View.VISIBLE : View.GONE);


            if(mMessageList.get(position - 1).getMessageType() == 1){
                ImageLoader.loadDefaultImage(mContext,mMessageList.get(position-1).getMessageContent(),mRightImage,R.drawable.app_icon_default);
            }else if(mMessageList.get(position - 1).getMessageType() == 2){
                mRightMessage.setText(!TextUtils.isEmpty(mMessageList.get(position-1).getMessageContent())?mMessageList.get(position-1).getMessageContent() : "");
            }
        }

        // An empty or null send time hides the time line and blanks its text, so a recycled row
        // shows no stale time.
        mTime.setVisibility(TextUtils.isEmpty(mMessageList.get(position-1).getSendTime())? View.GONE: View.VISIBLE);
        mTime.setText(!TextUtils.isEmpty(mMessageList.get(position-1).getSendTime())?mMessageList.get(position-1).getSendTime() : "");
        // Each handler captures this bind's position and looks the message up again when clicked,
        // so it gets whatever sits at that index at click time.
        mLeftAudio.setOnClickListener(view ->{
            if (mItemClickListener != null){
                mItemClickListener.onItemClick(holder,mMessageList.get(position-1));
            }
        });
        mLeftImage.setOnClickListener(view ->{
            if (mItemClickListener != null){
                mItemClickListener.onItemClick(holder,mMessageList.get(position-1));
            }
        });
        mRightAudio.setOnClickListener(view ->{
            if (mItemClickListener != null){
                mItemClickListener.onItemClick(holder,mMessageList.get(position-1));
            }
        });
        mRightImage.setOnClickListener(view ->{
            if (mItemClickListener != null){
                mItemClickListener.onItemClick(holder,mMessageList.get(position-1));
            }
        });
        // Avatar taps on either side go to onHeadClick, while image and audio taps go to
        // onItemClick.
        mLeftHead.setOnClickListener(view -> {
            if(mItemClickListener != null){
                mItemClickListener.onHeadClick(holder,mMessageList.get(position-1));
            }
        });
        mRightHead.setOnClickListener(view -> {
            if(mItemClickListener != null){
                mItemClickListener.onHeadClick(holder,mMessageList.get(position-1));
            }
        });
    }

    /**
     * Returns the full list size; MsgRecyclerView adds the header row in front of it.
     */
    @Override
    public int getItemCount() {
        return mMessageList.size();
    }

    /**
     * A listener set or replaced after rows are bound still receives their clicks, because the
     * handlers check the field at click time.
     */
    public void setOnItemClickListener(OnPrivateLetterItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
