/*
 * Binds customer-service chat messages to rows that all share one layout. Each message is shown
 * either on the right (sendType 1) or on the left, where the sender's name is also shown. On the
 * chosen side, the message type decides which one of the text, image, goods card or audio views is
 * visible and filled. Goods messages carry their card data as JSON in the text field, which Gson
 * parses. Image, audio and goods taps go through six private handlers, and each one hands the
 * message at position - 1 to the single listener set by setListener.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.MallNewGoodsMessage;
import com.eldero.cx.activity.module.model.MallServiceMessage;
import com.eldero.cx.activity.module.viewholder.RViewHolder;
import com.eldero.cx.activity.weights.RoundedImageView;

import com.eldero.cx.activity.module.interfaces.OnItemMallClickListener;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.google.gson.Gson;

import java.util.List;

/**
 * 消息列表适配器
 * note: 取数据时下标统一使用 position - 1
 */
public class MallNewServiceChatListAdapter extends RecyclerView.Adapter<RViewHolder> {

    /**
     * Used for image loading and passed to each RViewHolder when it is created.
     */
    private Context context;
    /**
     * Built once from the constructor's context and reused for every inflate in
     * onCreateViewHolder.
     */
    private LayoutInflater inflater;
    /**
     * The caller's list itself is stored, so later edits the caller makes to it are what the next
     * bind reads.
     */
    private List<MallServiceMessage> messages;
    /**
     * Null until setListener is called; every handler checks it, so taps before then do nothing.
     */
    private OnItemMallClickListener listener;

    public MallNewServiceChatListAdapter(Context context, List<MallServiceMessage> messages) {
        this.context = context;
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The six handlers all do the same thing, passing the holder and the message at position - 1.
     * Which one fires depends only on the view it is attached to in onBindViewHolder.
     */
    private void onLeftAudioClick(RViewHolder holder, int position, View v) {
        if (listener != null) {
            listener.onItemClick(holder, messages.get(position-1));
        }
    }

    private void onLeftImageClick(RViewHolder holder, int position, View v) {
        if (listener != null) {
            listener.onItemClick(holder, messages.get(position-1));
        }
    }

    private void onLeftGoodsClick(RViewHolder holder, int position, View v) {
        if (listener != null) {
            listener.onItemClick(holder, messages.get(position-1));
        }
    }

    private void onRightAudioClick(RViewHolder holder, int position, View v) {
        if (listener != null) {
            listener.onItemClick(holder, messages.get(position-1));
        }
    }

    private void onRightImageClick(RViewHolder holder, int position, View v) {
        if (listener != null) {
            listener.onItemClick(holder, messages.get(position-1));
        }
    }

    private void onRightGoodsClick(RViewHolder holder, int position, View v) {
        if (listener != null) {
            listener.onItemClick(holder, messages.get(position-1));
        }
    }


    /**
     * The count is the raw list size: MsgRecyclerView adds its header row at position 0 and binds
     * the messages at positions 1 to size, hence the position - 1 reads.
     */
    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(RViewHolder holder, final int position) {

        // Views for both sides are fetched on every bind because the one layout holds both
        // bubbles; the branch below hides the side that is not used.
        RelativeLayout rlChatLeft = holder.getRelativeLayout(R.id.rl_chat_left);
        ImageView civLeftHead = holder.getCircleImageView(R.id.civ_left_head);
        TextView tvLeftName = holder.getTextView(R.id.tv_left_name);
        TextView tvLeftMsg = holder.getTextView(R.id.tv_left_msg);
        ImageView ivLeftAudio = holder.getImageView(R.id.iv_left_audio);
        ImageView ivLeftImage = holder.getImageView(R.id.iv_image_left);
        //商品卡片-左侧
        RelativeLayout rlGoodsLeft = holder.getRelativeLayout(R.id.rl_goods_left);
        RoundedImageView ivPurchaseLeft = holder.getRoundedImageView(R.id.iv_purchase_left);
        TextView tvNameLeft = holder.getTextView(R.id.tv_name_left);
        
        RelativeLayout rlChatRight = holder.getRelativeLayout(R.id.rl_chat_right);
        ImageView civRightHead = holder.getCircleImageView(R.id.civ_right_head);
        TextView tvRightMsg = holder.getTextView(R.id.tv_right_msg);
        ImageView ivRightAudio = holder.getImageView(R.id.iv_right_audio);
        ImageView ivRightImage = holder.getImageView(R.id.iv_image_right);
        //商品卡片-右侧
        RelativeLayout rlGoodsRight = holder.getRelativeLayout(R.id.rl_goods_right);
        RoundedImageView ivPurchaseRight = holder.getRoundedImageView(R.id.iv_purchase_right);
        TextView tvNameRight = holder.getTextView(R.id.tv_name_right);
        TextView tv_time = holder.getTextView(R.id.tv_time);

        // sendType 为 1 时显示在右侧，否则显示在左侧；type：0 文字，1 图片，2 商品，3 语音
        if (messages.get(position-1).getSendType() == 1) {
            // Visibility is set explicitly for every view on each bind because the holder is
            // recycled and may still show a previous message's state.
            rlChatLeft.setVisibility(View.GONE);
            rlChatRight.setVisibility(View.VISIBLE);
            // A null or empty avatar URL falls back to the bundled default head image, so a
            // recycled holder does not keep an older avatar.
            if (!TextUtils.isEmpty(messages.get(position-1).getSendUserAvatar())) {
                ImageLoader.loadAvatar(context, messages.get(position-1).getSendUserAvatar(), civRightHead);
            } else {
                civRightHead.setImageResource(R.drawable.icon_default_user_head);
            }
            // For types 0 to 3, exactly one of the four content views is visible. For any other
            // type all four are GONE and only the avatar shows.
            tvRightMsg.setVisibility(messages.get(position-1).getType() == 0 ? View.VISIBLE : View.GONE);//文字
            ivRightImage.setVisibility(messages.get(position-1).getType() == 1 ? View.VISIBLE : View.GONE);//图片
            rlGoodsRight.setVisibility(messages.get(position-1).getType() == 2 ? View.VISIBLE : View.GONE);//货物
            ivRightAudio.setVisibility(messages.get(position-1).getType() == 3 ? View.VISIBLE : View.GONE); //语音
            // Only types 0, 1 and 2 fill content here; audio (type 3) only has its visibility
            // toggled.
            if (messages.get(position-1).getType() == 1) {
                ImageLoader.loadImage(context, messages.get(position-1).getFileUrl(), ivRightImage, R.drawable.app_icon_default);
            } else if (messages.get(position-1).getType() == 2) {
                Gson parser = new Gson();
                // For goods messages the text field holds JSON, which Gson maps onto
                // MallNewGoodsMessage to get the image URL and the goods name.
                MallNewGoodsMessage goodsMessage = parser.fromJson(messages.get(position-1).getText(),MallNewGoodsMessage.class);
                ivPurchaseRight.setCornerRadii(6, 6, 0, 0);
                ImageLoader.loadImage(context, goodsMessage.getImg(), ivPurchaseRight, R.drawable.icon_mall_goods_default);
                // A null or empty name becomes an empty string, so a recycled card does not keep
                // an older name.
                tvNameRight.setText(!TextUtils.isEmpty(goodsMessage.getGoodsName()) ? goodsMessage.getGoodsName() : "");
            }else if (messages.get(position-1).getType() == 0) {
                tvRightMsg.setText(!TextUtils.isEmpty(messages.get(position-1).getText()) ? messages.get(position-1).getText() : "");
            }
        } else {
            // Mirrors the right-side branch, but the left side also fills in the sender's name,
            // which the right side has no view for.
            rlChatLeft.setVisibility(View.VISIBLE);
            rlChatRight.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(messages.get(position-1).getSendUserAvatar())) {
                ImageLoader.loadAvatar(context, messages.get(position-1).getSendUserAvatar(), civLeftHead);
            } else {
                civLeftHead.setImageResource(R.drawable.icon_default_user_head);
            }
            tvLeftName.setText(!TextUtils.isEmpty(messages.get(position-1).getSendUserName()) ? messages.get(position-1).getSendUserName() : "");
            tvLeftMsg.setVisibility(messages.get(position-1).getType() == 0 ? View.VISIBLE : View.GONE);//文字
            ivLeftImage.setVisibility(messages.get(position-1).getType() == 1 ? View.VISIBLE : View.GONE);//图片
            rlGoodsLeft.setVisibility(messages.get(position-1).getType() == 2 ? View.VISIBLE : View.GONE);//货物
            ivLeftAudio.setVisibility(messages.get(position-1).getType() == 3 ? View.VISIBLE : View.GONE); //语音
            if (messages.get(position-1).getType() == 1) {
                ImageLoader.loadImage(context, messages.get(position-1).getFileUrl(), ivLeftImage, R.drawable.app_icon_default);
            } else if (messages.get(position-1).getType() == 2) {
                Gson parser = new Gson();
                MallNewGoodsMessage goodsMessage = parser.fromJson(messages.get(position-1).getText(), MallNewGoodsMessage.class);
                ivPurchaseLeft.setCornerRadii(6, 6, 0, 0);
                ImageLoader.loadImage(context, goodsMessage.getImg(), ivPurchaseLeft, R.drawable.icon_mall_goods_default);
                tvNameLeft.setText(!TextUtils.isEmpty(goodsMessage.getGoodsName()) ? goodsMessage.getGoodsName() : "");
            }else if (messages.get(position-1).getType() == 0) {
                tvLeftMsg.setText(!TextUtils.isEmpty(messages.get(position-1).getText()) ? messages.get(position-1).getText() : "");
            }
        }
        // The time label is hidden on every row, whatever the message.
        tv_time.setVisibility(View.GONE);
        // Listeners are attached on both sides on each bind, including the hidden side. Each
        // lambda captures this bind's position, so a tap reports the message that was at position
        // - 1 when the row was bound.
        ivLeftAudio.setOnClickListener(v -> onLeftAudioClick(holder, position, v));
        ivLeftImage.setOnClickListener(v -> onLeftImageClick(holder, position, v));
        rlGoodsLeft.setOnClickListener(v -> onLeftGoodsClick(holder, position, v));
        ivRightAudio.setOnClickListener(v -> onRightAudioClick(holder, position, v));
        ivRightImage.setOnClickListener(v -> onRightImageClick(holder, position, v));
        rlGoodsRight.setOnClickListener(v -> onRightGoodsClick(holder, position, v));
    }

    @Override
    public RViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is itself the layout resource id returned by getItemViewType, so it can be
        // inflated directly.
        View view = inflater.inflate(viewType, parent, false);
        return new RViewHolder(context, view);
    }

    /**
     * Replaces any earlier listener; passing null turns the six click handlers into no-ops.
     */
    public void setListener(OnItemMallClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_mall_service_chat;
    }

}
