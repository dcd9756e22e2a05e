package com.eldero.cx.activity.module.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.RoundedImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Generic holder that looks child views up by id once and keeps them, so repeated binds during
 * scrolling skip findViewById.
 */
public class RViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private SparseArray<View> viewCache;
    private View itemView;

    public RViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        viewCache = new SparseArray<View>();
    }

    /**
     * Caches whatever findViewById returns, including null for an id not in this item, so a
     * missing id is not searched again. The unchecked cast throws ClassCastException at the caller
     * if the view is not of the expected type.
     */
    private <T extends View> T findViewCached(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * The call chain sets a placeholder image and writes into the target ImageView. Each public
     * load method below delegates here, so they behave the same.
     */
    private void loadImage(Context context, int viewId, String imgSrc, int defaultImg) {
        ImageView ivShow = findViewCached(viewId);
        Glide.E(context).q(imgSrc).r(DiskCacheStrategy.a).x(defaultImg).n1(ivShow);
    }


    /**
     * Max is set before rating so the new rating is checked against the new limit rather than the
     * previous one.
     */
    public void setRatingWithMax(int rvId, float rating, int max) {
        RatingBar rb = findViewCached(rvId);
        rb.setMax(max);
        rb.setRating(rating);
    }

    public void setTagKeyed(int viewId, int key, Object tag) {
        findViewCached(viewId).setTag(key, tag);
    }

    public void setTag2(int viewId, Object tag) {
        findViewCached(viewId).setTag(tag);
    }

    public void setText2(int viewId, String text) {
        ((TextView) findViewCached(viewId)).setText(text);
    }

    public void setTextColor2(int viewId, int textColor) {
        ((TextView) findViewCached(viewId)).setTextColor(textColor);
    }

    public void setTextColorRes(int viewId, int textColorRes) {
        ((TextView) findViewCached(viewId)).setTextColor(context.getResources().getColor(textColorRes));
    }

    /**
     * Applies one typeface to every id given. Subpixel positioning is added to the existing paint
     * flags instead of replacing them, so other flags are kept. An empty id list does nothing.
     */
    public void setTypefaceAll(Typeface typeface, int... viewsId) {
        for (int viewId : viewsId) {
            TextView view = findViewCached(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }

    public void setVisible(int viewId, boolean visible) {
        // Hidden views use GONE, not INVISIBLE, so they take no layout space.
        findViewCached(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public CircleImageView getCircleImageView(int viewId) {
        return (CircleImageView) findViewCached(viewId);
    }

    public View getItemView() {
        return itemView;
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) findViewCached(viewId);
    }

    public RelativeLayout getRelativeLayout(int viewId) {
        return (RelativeLayout) findViewCached(viewId);
    }

    public RoundedImageView getRoundedImageView(int viewId) {
        return findViewCached(viewId);
    }

    public TextView getTextView(int viewId) {
        return (TextView) findViewCached(viewId);
    }

    public void linkifyText(int viewId) {
        TextView view = findViewCached(viewId);
        Linkify.addLinks(view, Linkify.ALL);
    }

    @SuppressLint("NewApi")
    public void setAlpha2(int viewId, float value) {
        // Below API 11 View.setAlpha does not exist. A zero-length animation that fills after
        // holds the view at the requested alpha instead.
        if (Build.VERSION.SDK_INT >= 11) {
            findViewCached(viewId).setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            findViewCached(viewId).startAnimation(alpha);
        }
    }

    public void setBackgroundColor2(int viewId, int color) {
        findViewCached(viewId).setBackgroundColor(color);
    }

    public void setBackgroundResource2(int viewId, int resId) {
        findViewCached(viewId).setBackgroundResource(resId);
    }

    public void setChecked2(int viewId, boolean checked) {
        // Throws ClassCastException if the view does not implement Checkable.
        Checkable view = findViewCached(viewId);
        view.setChecked(checked);
    }

    public void setImageBitmap2(int viewId, Bitmap bitmap) {
        ((ImageView) findViewCached(viewId)).setImageBitmap(bitmap);
    }


    public void loadImageNamed(Context context, int viewId, String imgSrc, int defaultImg) {
        loadImage(context, viewId, imgSrc, defaultImg);
    }

    public void loadImageFromUrl(Context context, int viewId, String imgUrl, int defaultImg) {
        loadImage(context, viewId, imgUrl, defaultImg);
    }

    public void loadImageWithCache(Context context, int viewId, String imgSrc, int defaultImg) {
        loadImage(context, viewId, imgSrc, defaultImg);
    }


    public void setImageDrawable2(int viewId, Drawable drawable) {
        ((ImageView) findViewCached(viewId)).setImageDrawable(drawable);

    }

    public void setImageResource2(int viewId, int imageResId) {
        ((ImageView) findViewCached(viewId)).setImageResource(imageResId);

    }

    public void setProgressMax(int viewId, int max) {
        ((ProgressBar) findViewCached(viewId)).setMax(max);

    }
    public void setClickListener(int viewId, View.OnClickListener listener) {
        View view = findViewCached(viewId);
        view.setOnClickListener(listener);
    }

    public void setLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = findViewCached(viewId);
        view.setOnLongClickListener(listener);
    }

    public void setTouchListener(int viewId, View.OnTouchListener listener) {
        View view = findViewCached(viewId);
        view.setOnTouchListener(listener);
    }

    public void setProgress2(int viewId, int progress) {
        ((ProgressBar) findViewCached(viewId)).setProgress(progress);
    }

    /**
     * Max is set first so the progress is not clamped against the old max.
     */
    public void setProgressWithMax(int viewId, int progress, int max) {
        ProgressBar pb = findViewCached(viewId);
        pb.setMax(max);
        pb.setProgress(progress);
    }

    public void setRatingValue(int viewId, float rating) {
        ((RatingBar) findViewCached(viewId)).setRating(rating);
    }

}
