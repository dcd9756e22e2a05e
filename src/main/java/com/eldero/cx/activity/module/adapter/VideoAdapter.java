/*
 * Binds feed entries to full-screen video rows and forwards taps on each row to up to two
 * listeners. Each bind stores the row's position in its holder and wires the avatar, praise,
 * comment and share buttons and the player overlay. It loads the cover twice through Glide, once
 * as a bitmap only to pick the thumbnail's scale type and once into the thumbnail, and queues the
 * entry's video with VideoPreloadManager under that position. When a row leaves the window, the
 * same preload task is removed, found through the stored position. When both listeners are set,
 * VideoActionListener is called first, then onItemChildClick.
 */
package com.eldero.cx.activity.module.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.model.VideoBean;
import com.eldero.cx.activity.module.viewholder.VideoHolder;

import com.eldero.cx.activity.utils.VideoPreloadManager;

import java.util.List;

public class VideoAdapter extends BaseRvAdapter<PgcNewsBean> {

    /**
     * Told to stop or resume intercepting touches while the caption text is touched.
     */
    private RecyclerView recyclerView;
    private VideoActionListener listener;
    private onItemChildClick itemChildClick;

    public VideoAdapter(Context context,List<PgcNewsBean> mBeans,RecyclerView recyclerView) {
        super(context,mBeans);
        this.recyclerView = recyclerView;
    }

    /**
     * True for a null or finishing activity, or, on API 17 and up where isDestroyed exists, a
     * destroyed one; Glide requests are skipped then.
     */
    public static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }

    /**
     * While a gesture on the caption is in progress the list may not intercept it, so the caption
     * receives the moves; lifting the finger hands interception back. Returning false lets the
     * caption handle the event as usual.
     */
    private boolean handleTouch (View view, MotionEvent motionEvent){
        if (motionEvent.getAction() == MotionEvent.ACTION_UP){
            recyclerView.requestDisallowInterceptTouchEvent(false);
        } else {
            recyclerView.requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    /**
     * Each dispatcher calls VideoActionListener with the row as it is, then onItemChildClick with
     * the row cast to VideoBean; when the latter is set, a row that is not a VideoBean makes the
     * cast throw ClassCastException.
     */
    private void dispatchItemChildTouch(PgcNewsBean dataBean, int position, MotionEvent event) {
        if (listener != null) {
            listener.onItemChildTouch(dataBean, position, event);
        }
        if (itemChildClick != null) {
            itemChildClick.onDoubleClick((VideoBean) dataBean, position, event);
        }
    }

    private void dispatchHeadClick(PgcNewsBean dataBean, int position, View view) {
        if (listener != null) {
            listener.onHeadClick(dataBean, position);
        }
        if (itemChildClick != null) {
            itemChildClick.onAvatarClick((VideoBean) dataBean, position);
        }
    }

    private void dispatchPraiseClick(PgcNewsBean dataBean, int position, View view) {
        if (listener != null) {
            listener.onPraiseClick(dataBean, position);
        }
        if (itemChildClick != null) {
            itemChildClick.onPraiseClick((VideoBean) dataBean, position);
        }
    }

    private void dispatchCommentClick(PgcNewsBean dataBean, int position, View view) {
        if (listener != null) {
            listener.onCommentClick(dataBean, position);
        }
        if (itemChildClick != null) {
            itemChildClick.onCommentClick((VideoBean) dataBean, position);
        }
    }

    private void dispatchShareClick(PgcNewsBean dataBean, int position, View view) {
        if (listener != null) {
            listener.onShareClick(dataBean, position);
        }
        if (itemChildClick != null) {
            itemChildClick.onShareClick((VideoBean) dataBean, position);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_video;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is used only for position 0 when a header view exists; all other rows are video
        // rows.
        if (getHeaderView() == null) {
            return 1;
        }
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        // Type 1 gets a VideoHolder, which onBindItem's cast needs, and type 0 an empty header
        // holder; other types yield null.
        if (viewType == 1) {
            return new VideoHolder(itemView);
        } else if (viewType == 0) {
            return new BaseViewHolder(itemView) {
                @Override
                public void initView() {

                }
            };
        } else {
            return null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, PgcNewsBean item) {
        VideoHolder vh = (VideoHolder) holder;
        // Saved so onViewDetachedFromWindow can find the entry again, since it receives only the
        // holder.
        vh.position = position;
        vh.bindData(item, context);
        vh.tvContent.setOnTouchListener((v, event) -> handleTouch(v,event));
        vh.mTikTokView.setItemChildClick(event -> dispatchItemChildTouch(item,position,event));
        vh.civHead.setOnClickListener(v -> dispatchHeadClick(item, position, v));
        vh.tvPraise.setOnClickListener(v -> dispatchPraiseClick(item, position, v));
        vh.tvComment.setOnClickListener(v -> dispatchCommentClick(item, position, v));
        vh.tvShare.setOnClickListener(v -> dispatchShareClick(item, position, v));
        // 根据封面宽高设置缩放方式
        if (!isActivityGone((Activity) context)) {
            // Only decides the scale type: a cover at least as wide as it is tall, for example
            // 1920 by 1080, is fitted whole; a taller one, for example 1080 by 1920, is stretched
            // to fill the view. The (Activity) cast above needs the adapter's context to be an
            // Activity.
            Glide.with(context)
                    .asBitmap()
                    .load(item.getCoverImgUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                            if (resource.getWidth() >= resource.getHeight()) {
                                vh.thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            } else {
                                vh.thumb.setScaleType(ImageView.ScaleType.FIT_XY);
                            }
                        }
                    });
        }
        if (!isActivityGone((Activity) context)) {
            // This second request draws the cover itself; the two Glide requests complete
            // independently of each other.
            Glide.with(context)
                    .load(item.getCoverImgUrl())
                    .into(vh.thumb);
        }
        // Entries without a video queue nothing; the position passed here is the same one stored
        // in vh.position.
        if (item.getVideo() != null) {
            VideoPreloadManager.getInstance(context).addPreloadTask(item.getVideo(), position);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Header rows have no preload task.
        if (!(holder instanceof VideoHolder)) {
            return;
        }
        VideoHolder vh = (VideoHolder) holder;
        // Uses the position saved at bind time. If the data has shrunk since then, this index can
        // be out of range, so it is checked first.
        if (vh.position < 0 || vh.position >= getData().size()) {
            return;
        }
        PgcNewsBean item = getData().get(vh.position);
        // Undoes the addPreloadTask call made at bind time by passing the same entry's video.
        VideoPreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(item.getVideo());
    }

    public void setListener(VideoActionListener listener) {
        this.listener = listener;
    }

    public void setOnItemChildClick(onItemChildClick itemChildClick) {
        this.itemChildClick = itemChildClick;
    }

    /**
     * The old video page's (VideoActivity) listener, over its VideoBean rows; the double click is
     * the player overlay's double tap.
     */
    public interface onItemChildClick {
        void onDoubleClick(VideoBean item, int position, MotionEvent motionEvent);

        void onShareClick(VideoBean item, int position);

        void onAvatarClick(VideoBean item, int position);

        void onPraiseClick(VideoBean item, int position);

        void onCommentClick(VideoBean item, int position);
    }

    public interface VideoActionListener {
         void onItemChildTouch(PgcNewsBean dataBean,int position,MotionEvent event);

         void onHeadClick(PgcNewsBean dataBean,int position);

         void onPraiseClick(PgcNewsBean dataBean, int position);

         void onCommentClick(PgcNewsBean dataBean, int position);

         void onShareClick(PgcNewsBean dataBean, int position);
    }
}
