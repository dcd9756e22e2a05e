/*
 * Renders a chat between a user and the mall's service side, using one layout for every row and
 * showing either its left block or its right block for each message. onBindViewHolder takes the
 * message at position - 1 and picks the side from getSendType. It then shows only the child view
 * that matches getType (0 text, 1 image, 2 goods card, 3 audio) and fills that view. Taps on the
 * image, goods and audio views go to the listener given through setOnItemClickListener, which is
 * read at click time, so it may be set after rows are bound.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.interfaces.OnItemClickListener;
import com.eldero.cx.activity.module.model.MallServiceChatBean;
import com.eldero.cx.activity.module.viewholder.RViewHolder;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.RoundedImageView;

import java.util.List;

public class MallServiceChatListAdapter extends RecyclerView.Adapter<RViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Held by reference and never changed by the adapter, so new messages are added to this list
     * by its owner, followed by a notify call.
     */
    public List<MallServiceChatBean> chatList;
    /**
     * Null until setOnItemClickListener is called; every click handler checks it before use.
     */
    public OnItemClickListener onItemClickListener;

    public MallServiceChatListAdapter(Context context, List<MallServiceChatBean> chatList) {
        this.context = context;
        this.chatList = chatList;
        // Built once from the constructor context and reused by onCreateViewHolder for every row.
        inflater = LayoutInflater.from(context);
    }


    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        // Views for both sides are looked up on every bind because one recycled holder may show a
        // left message now and a right one later, so both halves must be reset.
        RelativeLayout rl_chat_left = holder.getRelativeLayout(R.id.rl_chat_left);
        ImageView civ_left_head = holder.getCircleImageView(R.id.civ_left_head);
        TextView tv_left_name = holder.getTextView(R.id.tv_left_name);
        TextView tv_left_msg = holder.getTextView(R.id.tv_left_msg);
        ImageView iv_left_audio = holder.getImageView(R.id.iv_left_audio);
        ImageView iv_image_left = holder.getImageView(R.id.iv_image_left);
        RelativeLayout rl_goods_left = holder.getRelativeLayout(R.id.rl_goods_left);//商品
        RoundedImageView iv_purchase_left = holder.getRoundedImageView(R.id.iv_purchase_left);
        TextView tv_name_left = holder.getTextView(R.id.tv_name_left);


        RelativeLayout rl_chat_right = holder.getRelativeLayout(R.id.rl_chat_right);
        ImageView civ_right_head = holder.getCircleImageView(R.id.civ_right_head);
        TextView tv_right_msg = holder.getTextView(R.id.tv_right_msg);
        ImageView iv_right_audio = holder.getImageView(R.id.iv_right_audio);
        ImageView iv_image_right = holder.getImageView(R.id.iv_image_right);
        RelativeLayout rl_goods_right = holder.getRelativeLayout(R.id.rl_goods_right);
        RoundedImageView iv_purchase_right = holder.getRoundedImageView(R.id.iv_purchase_right);
        TextView tv_name_right = holder.getTextView(R.id.tv_name_right);
        TextView tv_time = holder.getTextView(R.id.tv_time);

        // Every lookup reads chatList at position - 1: MsgRecyclerView keeps position 0 for its
        // header row and binds the messages at positions 1 to chatList.size().
        if (chatList.get(position - 1).getSendType() == 1) {
            // A send type of 1 shows the left block and hides the right one; any other value,
            // including 0 or an unknown code, takes the right-hand branch.
            rl_chat_left.setVisibility(View.VISIBLE);
            rl_chat_right.setVisibility(View.GONE);

            // An empty or null avatar URL falls back to the default head drawable, so a recycled
            // row never keeps the previous sender's picture.
            if (!TextUtils.isEmpty(chatList.get(position - 1).getSendUserAvatar())) {
                ImageLoader.loadHeadImage(context, chatList.get(position - 1).getSendUserAvatar(), civ_left_head);
            } else {
                civ_left_head.setImageResource(R.drawable.icon_default_user_head);
            }
            // An empty name is written as "" for the same recycling reason; only the left side has
            // a name field.
            tv_left_name.setText(!TextUtils.isEmpty(chatList.get(position - 1).getSendUserName()) ? chatList.get(position - 1).getSendUserName() : "");

            // One of the four content views becomes visible for types 0 to 3, and any other type
            // hides all four, which leaves the bubble empty.
            tv_left_msg.setVisibility(chatList.get(position - 1).getType() == 0 ? View.VISIBLE : View.GONE);
            iv_image_left.setVisibility(chatList.get(position - 1).getType() == 1 ? View.VISIBLE : View.GONE);//图片
            rl_goods_left.setVisibility(chatList.get(position - 1).getType() == 2 ? View.VISIBLE : View.GONE);//商品
            iv_left_audio.setVisibility(chatList.get(position - 1).getType() == 3 ? View.VISIBLE : View.GONE);//语音

            // Only the visible content view is filled, and the hidden ones may keep data from an
            // earlier bind. Type 3 loads nothing and only shows the audio icon.
            if (chatList.get(position - 1).getType() == 1) {
                ImageLoader.loadImage(context, chatList.get(position - 1).getFileUrl(), iv_image_left, R.drawable.core_icon_default);
            } else if (chatList.get(position - 1).getType() == 2) {
                iv_purchase_left.setCornerRadii(6, 6, 0, 0);
                // Goods images pass icon_mall_goods_default to the loader, while chat images pass
                // core_icon_default.
                ImageLoader.loadImage(context, chatList.get(position - 1).getMainImage(), iv_purchase_left, R.drawable.icon_mall_goods_default);
                tv_name_left.setText(!TextUtils.isEmpty(chatList.get(position - 1).getItemName()) ? chatList.get(position - 1).getItemName() : "");
            } else if (chatList.get(position - 1).getType() == 0) {
                tv_left_msg.setText(!TextUtils.isEmpty(chatList.get(position - 1).getText()) ? chatList.get(position - 1).getText() : "");
            }
        } else {
            // Mirrors the left branch for messages from the other side, but without a sender name.
            rl_chat_left.setVisibility(View.GONE);
            rl_chat_right.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(chatList.get(position - 1).getSendUserAvatar())) {
                ImageLoader.loadHeadImage(context, chatList.get(position - 1).getSendUserAvatar(), civ_right_head);
            } else {
                civ_right_head.setImageResource(R.drawable.icon_default_user_head);
            }

            tv_right_msg.setVisibility(chatList.get(position - 1).getType() == 0 ? View.VISIBLE : View.GONE);
            iv_image_right.setVisibility(chatList.get(position - 1).getType() == 1 ? View.VISIBLE : View.GONE);
            rl_goods_right.setVisibility(chatList.get(position - 1).getType() == 2 ? View.VISIBLE : View.GONE);
            iv_right_audio.setVisibility(chatList.get(position - 1).getType() == 3 ? View.VISIBLE : View.GONE);
            if (chatList.get(position - 1).getType() == 1) {
                ImageLoader.loadImage(context, chatList.get(position - 1).getFileUrl(), iv_image_right, R.drawable.core_icon_default);
            } else if (chatList.get(position - 1).getType() == 2) {
                iv_purchase_right.setCornerRadii(6, 6, 0, 0);
                ImageLoader.loadImage(context, chatList.get(position - 1).getMainImage(), iv_purchase_right, R.drawable.icon_mall_goods_default);
                tv_name_right.setText(!TextUtils.isEmpty(chatList.get(position - 1).getItemName()) ? chatList.get(position - 1).getItemName() : "");
            } else if (chatList.get(position - 1).getType() == 0) {
                tv_right_msg.setText(!TextUtils.isEmpty(chatList.get(position - 1).getText()) ? chatList.get(position - 1).getText() : "");
            }
        }

        // The time label is hidden on every row, whatever the message holds.
        tv_time.setVisibility(View.GONE);

        // Listeners are set again on each bind, which replaces those from the view's previous
        // position. Each lambda captures this bind's position, so the listener receives whatever
        // chatList holds at position - 1 when the tap happens. Text bubbles get no listener.
        iv_left_audio.setOnClickListener(view -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(holder, chatList.get(position - 1));
        });

        iv_image_left.setOnClickListener(view -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(holder, chatList.get(position - 1));
        });

        rl_goods_left.setOnClickListener(view -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(holder, chatList.get(position - 1));
        });

        iv_right_audio.setOnClickListener(view -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(holder, chatList.get(position - 1));
        });

        iv_image_right.setOnClickListener(view -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(holder, chatList.get(position - 1));
        });

        rl_goods_right.setOnClickListener(view -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(holder, chatList.get(position - 1));
        });
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same view type, the layout id itself, so onCreateViewHolder can
        // inflate viewType directly.
        return R.layout.item_mall_service_chat;
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = inflater.inflate(viewType, parent, false);
        return new RViewHolder(context, view);
    }

    /**
     * May be called before or after binding, because handlers read the field only on click.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
