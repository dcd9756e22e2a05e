/*
 * Lets an adapter set text, images, visibility, progress, ratings, tags and listeners on a
 * RecyclerView row's child views by id, without a field for each view. Every setter reaches its
 * view through getView. getView searches the row for an id once and then serves later calls for
 * that id from viewCache, so rebinding a recycled row skips findViewById. Setters that take an
 * image source string hand it to Glide through loadImage, with full disk caching and a placeholder
 * resource. The Context given to the constructor is kept for resource lookups such as text colors.
 */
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

public class RViewHolder extends RecyclerView.ViewHolder {

    /**
     * Used only by setTextColorRes to resolve color resources; the image loaders use the Context
     * passed to them instead.
     */
    private Context context;
    /**
     * Maps a view id to the child found under itemView. getView fills it on demand and it is never
     * cleared, so it lives as long as the holder. An id with no matching child stores null, so
     * that id is searched again on each call.
     */
    private SparseArray<View> viewCache;
    /**
     * The same view passed to the superclass, kept as the root that getView searches.
     */
    private View itemView;

    public RViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        viewCache = new SparseArray<View>();
    }

    /**
     * Returns the child with viewId and searches the row only on the first request for that id.
     * The cast to T is unchecked, so asking for the wrong type fails with ClassCastException at
     * the caller's assignment, not here.
     */
    public <T extends View> T getView(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Starts an asynchronous Glide load of imgSrc into the ImageView with viewId and shows
     * defaultImg until it finishes. DiskCacheStrategy.ALL keeps both the source data and the
     * resized result on disk. Glide.with scopes the request to the given context.
     */
    private void loadImage(Context context, int viewId, String imgSrc, int defaultImg) {
        ImageView ivShow = getView(viewId);
        Glide.with(context).load(imgSrc).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultImg).into(ivShow);
    }


    /**
     * Max is set before the rating so the rating is measured against the new range. Setting it the
     * other way round could clamp the rating to the old maximum.
     */
    public void setRatingWithMax(int rvId, float rating, int max) {
        RatingBar rb = getView(rvId);
        rb.setMax(max);
        rb.setRating(rating);
    }

    /**
     * Android requires key to be an application resource id; View.setTag throws
     * IllegalArgumentException for other ints.
     */
    public void setTagKeyed(int viewId, int key, Object tag) {
        getView(viewId).setTag(key, tag);
    }

    public void setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
    }

    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setTextColor(int viewId, int textColor) {
        ((TextView) getView(viewId)).setTextColor(textColor);
    }

    /**
     * Resolves textColorRes through the holder's context. setTextColor takes an ARGB value
     * instead, so a resource id passed there shows a wrong color.
     */
    public void setTextColorRes(int viewId, int textColorRes) {
        ((TextView) getView(viewId)).setTextColor(context.getResources().getColor(textColorRes));
    }

    /**
     * Applies one typeface to each listed TextView and ORs in SUBPIXEL_TEXT_FLAG, keeping the
     * view's other paint flags. With no ids the loop does nothing.
     */
    public void setTypefaceAll(Typeface typeface, int... viewsId) {
        for (int viewId : viewsId) {
            TextView view = getView(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }

    /**
     * false maps to GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
     */
    public void setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public CircleImageView getCircleImageView(int viewId) {
        return (CircleImageView) getView(viewId);
    }

    public View getItemView() {
        return itemView;
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) getView(viewId);
    }

    public RelativeLayout getRelativeLayout(int viewId) {
        return (RelativeLayout) getView(viewId);
    }

    public RoundedImageView getRoundedImageView(int viewId) {
        return getView(viewId);
    }

    public TextView getTextView(int viewId) {
        return (TextView) getView(viewId);
    }

    /**
     * Scans the TextView's current text for every Linkify pattern kind and turns matches into
     * links. Call it after setText, because new text replaces the link spans.
     */
    public void linkifyText(int viewId) {
        TextView view = getView(viewId);
        Linkify.addLinks(view, Linkify.ALL);
    }

    /**
     * On API 11 and above this sets alpha directly. Below that View.setAlpha does not exist, so a
     * zero-length AlphaAnimation from value to value, held by fillAfter, gives the same look.
     * SuppressLint silences the lint check that the version branch already covers.
     */
    @SuppressLint("NewApi")
    public void setAlpha(int viewId, float value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getView(viewId).setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            getView(viewId).startAnimation(alpha);
        }
    }

    public void setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
    }

    public void setBackgroundResource(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
    }

    /**
     * The view with viewId must implement Checkable, such as a CheckBox; otherwise the cast fails.
     */
    public void setChecked(int viewId, boolean checked) {
        Checkable view = getView(viewId);
        view.setChecked(checked);
    }

    public void setImageBitmap(int viewId, Bitmap bitmap) {
        ((ImageView) getView(viewId)).setImageBitmap(bitmap);
    }


    /**
     * loadImageNamed, loadImageFromUrl and loadImageWithCache all pass their arguments unchanged
     * to loadImage.
     */
    public void loadImageNamed(Context context, int viewId, String imgSrc, int defaultImg) {
        loadImage(context, viewId, imgSrc, defaultImg);
    }

    public void loadImageFromUrl(Context context, int viewId, String imgUrl, int defaultImg) {
        loadImage(context, viewId, imgUrl, defaultImg);
    }

    public void loadImageWithCache(Context context, int viewId, String imgSrc, int defaultImg) {
        loadImage(context, viewId, imgSrc, defaultImg);
    }


    public void setImageDrawable(int viewId, Drawable drawable) {
        ((ImageView) getView(viewId)).setImageDrawable(drawable);

    }

    public void setImageResource(int viewId, int imageResId) {
        ((ImageView) getView(viewId)).setImageResource(imageResId);

    }

    public void setProgressMax(int viewId, int max) {
        ((ProgressBar) getView(viewId)).setMax(max);

    }
    public void setClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
    }

    public void setLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
    }

    public void setTouchListener(int viewId, View.OnTouchListener listener) {
        View view = getView(viewId);
        view.setOnTouchListener(listener);
    }

    public void setProgress(int viewId, int progress) {
        ((ProgressBar) getView(viewId)).setProgress(progress);
    }

    /**
     * Max is set first so a progress above the old maximum is not clamped.
     */
    public void setProgressWithMax(int viewId, int progress, int max) {
        ProgressBar pb = getView(viewId);
        pb.setMax(max);
        pb.setProgress(progress);
    }

    public void setRatingValue(int viewId, float rating) {
        ((RatingBar) getView(viewId)).setRating(rating);
    }

}
