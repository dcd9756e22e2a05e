/*
 * Shows a looping slideshow of images in a ViewPager with a dot indicator and timed auto-advance.
 * setData builds a CyclePagerAdapter, which reports a near-endless page count for two or more
 * images and maps each page to an image with a modulo, then starts the timer. AutoScrollTask
 * advances one page every 3000 ms and reposts itself. Page selection and the end of a touch
 * restart the delay, and a touch down cancels it. Image loading and clicks are delegated to the
 * caller's CycleCallback.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldero.cx.activity.R;


import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 幻灯片
 */
public class ImageCycleView extends LinearLayout {

    private ViewPager viewPager = null;
    private Context context;
    private DotView dotView;
    private CyclePagerAdapter cycleAdapter;

    /**
     * The one runnable instance used for every delayed advance, so removeCallbacks in
     * cancelAutoScroll clears all of its pending posts.
     */
    private AutoScrollTask autoScrollTask;
    /**
     * Set by injectScroller; it stays null if the reflective injection throws.
     */
    private FixedSpeedScroller scroller;
    private static final int AUTO_SCROLL_INTERVAL = 3000;

    public ImageCycleView(Context context) {
        this(context, null);
    }

    /**
     * Uses reflection to swap the ViewPager's private mScroller for a FixedSpeedScroller, so the
     * scroll-duration getter and setter act on the scroller the pager animates with. It must run
     * after viewPager is found, and the caught exceptions are only printed.
     */
    private void injectScroller() {
        Field mScroller;
        try {
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new FixedSpeedScroller(viewPager.getContext());
            mScroller.set(viewPager, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public final class PageChangeListener implements ViewPager.OnPageChangeListener {

        private PageChangeListener() {
        }

        public void onPageScrollStateChanged(int state) {}

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        /**
         * Pages are virtual positions, so the position is reduced modulo the image count before it
         * reaches the dot view. Any selection, by swipe or by the timer, also restarts the 3000 ms
         * delay.
         */
        public void onPageSelected(int position) {
            ArrayList<String> datas = cycleAdapter.getImages();
            position = position % datas.size();
            startAutoScroll();
            if (dotView != null) {
                dotView.setIndex(position);
            }
        }
    }

    public interface CycleCallback {
        void loadImage(String imagePath, ImageView imageView);

        void onItemClick(int index, View imageView);
    }

    private void startAutoScroll() {
        // Removing first means repeated calls reset the delay rather than queue extra posts from
        // this method.
        cancelAutoScroll();
        postDelayed(autoScrollTask, AUTO_SCROLL_INTERVAL);
    }

    private void cancelAutoScroll() {
        removeCallbacks(autoScrollTask);
    }

    public static class AutoScrollTask implements Runnable {
        /**
         * Held weakly, so a task still queued does not by itself keep the view reachable.
         */
        private final WeakReference<ImageCycleView> viewRef;

        public AutoScrollTask(ImageCycleView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            ImageCycleView imageCycleView = viewRef.get();
            if (imageCycleView == null || imageCycleView.viewPager == null) {
                return;
            }
            int currentIndex = imageCycleView.viewPager.getCurrentItem();
            currentIndex += 1;
            // Moves one virtual page forward. The adapter's modulo turns this into the next image,
            // wrapping from the last image to the first.
            imageCycleView.viewPager.setCurrentItem(currentIndex);
            imageCycleView.postDelayed(imageCycleView.autoScrollTask, AUTO_SCROLL_INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pauses auto-advance while a finger is down and restarts the full delay when the gesture
        // ends. The event is still passed on so the pager can swipe.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                startAutoScroll();
                break;
            case MotionEvent.ACTION_DOWN:
                cancelAutoScroll();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void stopAutoScroll() {
        cancelAutoScroll();
    }

    public int getScrollDuration() {
        return scroller.getScrollDuration();
    }

    /**
     * 设置滚动时间
     *
     * @param duration
     */
    public void setScrollDuration(int duration) {
        scroller.setScrollDuration(duration);
    }

    /**
     * 设置视图数据，图片链接
     *
     * @param imgList
     */
    public void setData(ArrayList<String> imgList, CycleCallback callback) {
        // With two or more images, the pager starts at size * 1000, a multiple of the size, so it
        // shows image 0 and can still move backwards. For example, 3 images start at page 3000,
        // and 3000 % 3 = 0. With one image or none, page 0 is used.
        int startItem = 0;
        if (imgList.size() > 1) {
            startItem = imgList.size() * 1000;
        }
        cycleAdapter = new CyclePagerAdapter(context, imgList, callback);
        viewPager.setAdapter(cycleAdapter);
        viewPager.setCurrentItem(startItem);
        if (dotView != null) {
            dotView.setTotal(imgList.size());
            // The dots are made invisible but keep their space when there is nothing to cycle.
            dotView.setVisibility(imgList.size() <= 1 ? View.INVISIBLE : View.VISIBLE);
        }
        startAutoScroll();
    }

    public void resumeAutoScroll() {
        startAutoScroll();
    }

    public void setDotView(DotView view) {
        // The view being replaced, at first the inflated dot_view_group, is removed from layout
        // before the new one takes over.
        if (dotView != null) {
            dotView.setVisibility(View.GONE);
        }
        dotView = view;
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The layout must supply view_page_adv and dot_view_group. The pager is needed by
        // injectScroller below and by the auto-scroll task.
        LayoutInflater.from(context).inflate(R.layout.core_layout_ad_cycle_view, this);
        viewPager = findViewById(R.id.view_page_adv);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        dotView = findViewById(R.id.dot_view_group);
        injectScroller();
        autoScrollTask = new AutoScrollTask(this);
    }

    public class CyclePagerAdapter extends PagerAdapter {
        private ArrayList<String> images = new ArrayList<>();
        private Context context;
        private CycleCallback callback;

        public CyclePagerAdapter(Context context, ArrayList<String> images, CycleCallback callback) {
            super();
            this.context = context;
            this.images = images;
            this.callback = callback;
        }

        private void dispatchItemClick(int index, View view) {
            this.callback.onItemClick(index, view);
        }

        public ArrayList<String> getImages() {
            return images;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }

        @Override
        public int getCount() {
            // Zero for a null list and the real size for zero or one image. More images give
            // Integer.MAX_VALUE, so the pager behaves as endless, and instantiateItem maps
            // positions back with a modulo.
            if (images != null) {
                if (images.size() > 1) {
                    return Integer.MAX_VALUE;
                } else {
                    return images.size();
                }
            }
            else {
                return 0;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // For example, with 3 images page 3004 shows image 1, and a click reports index 1, not
            // the virtual page.
            final int index = position % images.size();
            String imagePath = images.get(index);
            ImageView cycleImageView = new ImageView(context);
            cycleImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            cycleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The default drawable shows as the background until the callback's loadImage fills
            // the image.
            cycleImageView.setBackgroundResource(R.drawable.app_icon_default);


            cycleImageView.setOnClickListener((view) -> {
                dispatchItemClick(index, view);
            });

            container.addView(cycleImageView);
            this.callback.loadImage(imagePath, cycleImageView);
            return cycleImageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself, so identity matches a page to its view
            // and destroyItem can cast the object back.
            return view == object;
        }
    }
}
