/*
 * setAdapter rebuilds the children: it clears them, hides the view when there are no images, picks
 * the column count from the image count and asks the static loader to draw each thumbnail.
 * onMeasure then sizes every cell as the same square, and onLayout places cell i at column i %
 * columns and row i / columns.
 */
package com.eldero.cx.activity.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.cx.activity.weights.RoundedImageView;

import java.util.List;

/**
 * Grid of up to nine pictures of a post or comment: one picture shows wide, four show in two
 * columns, others in three columns. The cells come from the adapter, the pictures from the
 * app-wide {@link ImageLoader}; a tap goes to the adapter's onImageItemClick.
 */
public class NineGridView extends ViewGroup {

    public interface ImageLoader {
        void onDisplayImage(Context context, RoundedImageView imageView, String url);

        void onDisplayImageSync(Context context, RoundedImageView imageView, String path);

        Bitmap getCacheImage(String url);
    }

    private static final int MAX_COUNT = 9;
    /**
     * Shared by every grid and set through setImageLoader. While it is null, cells are still added
     * but no picture is requested.
     */
    private static ImageLoader imageLoader;
    /**
     * Gap between cells: 4dp converted to pixels, for example 12px at density 3.
     */
    private final int spacing;
    private BaseNineGridViewAdapter adapter;
    private int columns = 3;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setAdapter(BaseNineGridViewAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        List<? extends ImageInfo> infos = adapter == null ? null : adapter.getImageInfo();
        if (infos == null || infos.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Only the first nine images get a cell; any further images are not shown.
        int count = Math.min(infos.size(), MAX_COUNT);
        // One image gets one column, exactly four get a 2×2 grid, and any other count gets three
        // columns; for example, five images give rows of 3 and 2.
        columns = count == 1 ? 1 : count == 4 ? 2 : 3;
        for (int i = 0; i < count; i++) {
            final int position = i;
            RoundedImageView iv = adapter.generateImageView(getContext());
            // The list is fetched again at tap time, so the adapter's current list is passed along
            // with the tapped index.
            iv.setOnClickListener(v -> adapter.onImageItemClick(getContext(), this, position, adapter.getImageInfo()));
            addView(iv);
            if (imageLoader != null) {
                imageLoader.onDisplayImage(getContext(), iv, infos.get(i).getThumbnailImgUrl());
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int available = width - getPaddingLeft() - getPaddingRight();
        // A single image takes two-thirds of the inner width. Otherwise a cell is a third of the
        // width left after two gaps, even with two columns. For example, a 300px inner width with
        // 12px spacing gives 92px cells, or 200px for a single image.
        int cell = columns == 1 ? available * 2 / 3 : (available - spacing * 2) / 3;
        // Ceiling division: five cells in three columns give two rows.
        int rows = (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, rows * cell + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % columns) * (size + spacing);
            int top = getPaddingTop() + (i / columns) * (size + spacing);
            child.layout(left, top, left + size, top + size);
        }
    }
}
