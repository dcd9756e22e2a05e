/*
 * A full-size overlay component for the video player. It shows the poster image, a play button, a
 * loading spinner and a bottom seek bar with time labels, and switches them as the player reports
 * states through onPlayStateChanged. The player pushes position and duration through setProgress,
 * which is ignored while the user drags the bar; releasing the bar seeks through the
 * ControlWrapper. A GestureDetector handles all touches: a confirmed single tap calls performClick
 * and so togglePlay, while a double tap floats an animated star and reports the event to the
 * ItemChildClickListener. attach must supply the ControlWrapper before any state callback or tap
 * arrives.
 */
package com.eldero.cx.activity.weights.dkvideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.eldero.cx.activity.R;

import com.eldero.cx.activity.utils.ToastUtils2;

import java.util.Random;

public class TikTokView extends FrameLayout implements IControlComponent, SeekBar.OnSeekBarChangeListener {
    /**
     * Tilt angles for the double-tap star; one is picked at random per star.
     */
    public float[] rotationAngles = new float[]{-30, -20, 0, 20, 30};
    public long[] clickTimestamps = new long[2];
    /**
     * System touch slop in pixels: the largest finger travel that still counts as a tap in
     * onSingleTapConfirmed.
     */
    private int touchSlop;
    /**
     * Position recorded when a confirmed tap arrives as a down event, then compared with the
     * current position against touchSlop.
     */
    private int downX;
    private int downY;
    private ControlWrapper controlWrapper;
    private ImageView thumbImage;
    private LinearLayout bottomContainer;
    private SeekBar seekBar;
    private TextView totalTimeView;
    private TextView currTimeView;
    private ProgressBar loadingView;
    private ImageView playButton;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is set, setProgress
     * returns early so player updates do not move the thumb under the finger.
     */
    private boolean seeking;
    private ItemChildClickListener itemChildClickListener;
    private GestureDetector gestureDetector;
    private Context context;

    /**
     * All three constructors run the same setup. The layout is inflated into this view, the seek
     * bar starts empty and the bottom bar stays hidden until playback starts.
     */
    public TikTokView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        thumbImage = findViewById(R.id.iv_thumb);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        loadingView = findViewById(R.id.loading);

        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        bottomContainer.setVisibility(GONE);

        playButton = findViewById(R.id.play_btn);
        // A plain click toggles play and pause. It arrives only through performClick from the
        // gesture listener, because onTouchEvent hands every event to the detector. It needs
        // attach to have run, or controlWrapper is null.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlWrapper.togglePlay();
            }
        });
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // On API 22 and below the seek bar's height is reset to wrap content.
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Uses the constructor's context, which is also kept for building the double-tap star.
        initGesture(context);
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        thumbImage = findViewById(R.id.iv_thumb);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        loadingView = findViewById(R.id.loading);

        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        bottomContainer.setVisibility(GONE);

        playButton = findViewById(R.id.play_btn);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlWrapper.togglePlay();
            }
        });
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        initGesture(context);
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        thumbImage = findViewById(R.id.iv_thumb);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        loadingView = findViewById(R.id.loading);

        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        bottomContainer.setVisibility(GONE);

        playButton = findViewById(R.id.play_btn);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlWrapper.togglePlay();
            }
        });
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        initGesture(context);
    }

    /**
     * Each static helper builds a linear animator for one float property, with the given duration
     * and start delay; onDoubleTap combines them in an AnimatorSet.
     */
    public static ObjectAnimator alphaAnimator(View view, float startAlpha, float endAlpha, long duration, long delay) {
        ObjectAnimator seekTo = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha);
        seekTo.setInterpolator(new LinearInterpolator());
        seekTo.setStartDelay(delay);
        seekTo.setDuration(duration);
        return seekTo;
    }

    /**
     * Returns its input unchanged; used as the interpolator in rotationAnimator, which gives
     * linear timing.
     */
    public static float identity(float f) {
        return f;
    }

    public static ObjectAnimator propertyAnimator(View view, String name, float startScale, float endScale, long duration, long delay) {
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(view, name, startScale, endScale);
        scaleAnimator.setInterpolator(new LinearInterpolator());
        scaleAnimator.setStartDelay(delay);
        scaleAnimator.setDuration(duration);
        return scaleAnimator;
    }

    /**
     * Given a single angle, the animator runs from the view's current rotation to that angle. With
     * duration 0, as in onDoubleTap, it jumps there at once.
     */
    public static ObjectAnimator rotationAnimator(View view, long duration, long delay, float... angles) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", angles);
        rotation.setDuration(duration);
        rotation.setStartDelay(delay);
        rotation.setInterpolator(TikTokView::identity);
        return rotation;
    }

    public static ObjectAnimator translationXAnimator(View view, float startX, float endX, long duration, long delay) {
        ObjectAnimator seekTo = ObjectAnimator.ofFloat(view, "translationX", startX, endX);
        seekTo.setInterpolator(new LinearInterpolator());
        seekTo.setStartDelay(delay);
        seekTo.setDuration(duration);
        return seekTo;
    }

    public static ObjectAnimator translationYAnimator(View view, float startY, float endY, long duration, long delay) {
        ObjectAnimator seekTo = ObjectAnimator.ofFloat(view, "translationY", startY, endY);
        seekTo.setInterpolator(new LinearInterpolator());
        seekTo.setStartDelay(delay);
        seekTo.setDuration(duration);
        return seekTo;
    }

    private void initGesture(Context context) {
        this.context = context;
        gestureDetector = new GestureDetector(this.context, new GestureListener());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public void onPlayerStateChanged(int playState) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Each state sets which of poster, play button and spinner are visible, and starts or
        // stops the wrapper's progress updates and fade-out.
        switch (playState) {
            case VideoView.STATE_IDLE:
                L.e("STATE_IDLE " + hashCode());
                thumbImage.setVisibility(VISIBLE);
                playButton.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                break;
            // Playback start resets the bar and reveals the bottom container, which then stays
            // visible because no other state hides it.
            case VideoView.STATE_PLAYING:
                L.e("STATE_PLAYING " + hashCode());
                thumbImage.setVisibility(GONE);
                playButton.setVisibility(GONE);
                loadingView.setVisibility(GONE);

                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                bottomContainer.setVisibility(VISIBLE);
                controlWrapper.startProgress();
                break;
            // Pause shows the play button and freezes both progress updates and the fade-out
            // timer.
            case VideoView.STATE_PAUSED:
                L.e("STATE_PAUSED " + hashCode());
                thumbImage.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                playButton.setVisibility(VISIBLE);
                controlWrapper.stopProgress();
                controlWrapper.stopFadeOut();
                break;
            // An error shows a toast and hides the spinner and play button; the poster's
            // visibility is left as it was.
            case VideoView.STATE_ERROR:
                L.e("STATE_ERROR " + hashCode());
                ToastUtils2.show(R.string.dkplayer_error_message);
                loadingView.setVisibility(GONE);
                playButton.setVisibility(GONE);
                controlWrapper.stopProgress();
                controlWrapper.stopFadeOut();
                break;
            case VideoView.STATE_PREPARED:
                L.e("STATE_PREPARED " + hashCode());
                playButton.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                break;
            // Preparing and an aborted start both show the spinner and clear the bar and the
            // total-time label.
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_START_ABORT:
                playButton.setVisibility(GONE);
                loadingView.setVisibility(VISIBLE);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                totalTimeView.setText("00:00");
                break;
            // Buffering pauses progress updates; when buffering ends, progress and the fade-out
            // resume.
            case VideoView.STATE_BUFFERING:
                playButton.setVisibility(GONE);
                loadingView.setVisibility(VISIBLE);
                controlWrapper.stopProgress();
                controlWrapper.stopFadeOut();
                break;
            case VideoView.STATE_BUFFERED:
                playButton.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                controlWrapper.startProgress();
                controlWrapper.startFadeOut();
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the label; calls from setProgress return here. The seek itself
        // waits for onStopTrackingTouch.
        if (!fromUser) {
            return;
        }
        long duration = controlWrapper.getDuration();
        // Maps the bar to a time. A duration of 120000, a bar max of 1000 and progress 250 give
        // 30000. Multiplying first, in long, keeps the precision that dividing first would lose.
        long newPosition = (duration * progress) / this.seekBar.getMax();
        if (currTimeView != null)
            currTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Blocks setProgress and stops progress updates and the fade-out while the finger is on
        // the bar.
        seeking = true;
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Same mapping as onProgressChanged, then the seek. The flag is cleared and updates
        // restarted only after the seek is issued.
        long duration = controlWrapper.getDuration();
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        controlWrapper.seekTo((int) newPosition);
        seeking = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector, and returning true keeps the whole gesture coming to
        // this view; taps become clicks only through GestureListener.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public void setItemChildClick(ItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    @Override
    public void setProgress(int duration, int position) {
        // Skipped during a drag so the player's reported position does not fight the finger.
        if (seeking) return;
        if (seekBar != null) {
            // A duration of zero or less disables the bar and leaves its thumb in place. Otherwise
            // the ratio is computed in double: position 30000 of 120000 on a bar with max 1000
            // gives 250.
            if (duration > 0) {
                seekBar.setEnabled(true);
                int pos = (int) (position * 1.0 / duration * seekBar.getMax());
                seekBar.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }
            // The buffered percentage is scaled by ten, so 40 gives 400; from 95 up, the bar shows
            // as fully buffered.
            int percent = controlWrapper.getBufferedPercentage();
            if (percent >= 95) {
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
            }
        }
        // Both labels are set even when duration is zero or less.
        if (totalTimeView != null)
            totalTimeView.setText(PlayerUtils.stringForTime(duration));
        if (currTimeView != null)
            currTimeView.setText(PlayerUtils.stringForTime(position));
    }

    public interface ItemChildClickListener {
        void onChildClick(MotionEvent event);
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Nothing happens, not even the star, unless an ItemChildClickListener is set.
            if (itemChildClickListener != null) {
                final ImageView thumb = new ImageView(context);
                // A 100 by 100 star whose margins place its bottom-right corner at the tap point.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(100, 100);
                lp.leftMargin = (int) e.getX() - 100;
                lp.topMargin = (int) e.getY() - 100;
                thumb.setImageDrawable(getResources().getDrawable(R.drawable.tiktok_star_selected));
                thumb.setLayoutParams(lp);
                addView(thumb);
                AnimatorSet set = new AnimatorSet();
                Random random = new Random();
                // Timeline in milliseconds: from 0 to 100 the star fades in while shrinking from
                // 2x to 0.9x, taking a random tilt from indices 0 to 3 at once. From 150 to 200 it
                // settles to 1x. From 400 it fades out by 700, grows to 3x by 1100 and rises 600
                // px by 1200.
                set.play(propertyAnimator(thumb, "scaleX", 2.0f, 0.9f, 100, 0))
                        .with(propertyAnimator(thumb, "scaleY", 2.0f, 0.9f, 100, 0))
                        .with(rotationAnimator(thumb, 0, 0, rotationAngles[random.nextInt(4)]))
                        .with(alphaAnimator(thumb, 0.0f, 1f, 100, 0))
                        .with(propertyAnimator(thumb, "scaleX", 0.9f, 1.0f, 50, 150))
                        .with(propertyAnimator(thumb, "scaleY", 0.9f, 1.0f, 50, 150))
                        .with(translationYAnimator(thumb, 0, -600f, 800, 400))
                        .with(alphaAnimator(thumb, 1f, 0f, 300, 400))
                        .with(propertyAnimator(thumb, "scaleX", 1f, 3f, 700, 400))
                        .with(propertyAnimator(thumb, "scaleY", 1f, 3f, 700, 400));
                set.start();
                // The star is removed when the whole set ends, so each double tap leaves no view
                // behind.
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        removeViewInLayout(thumb);
                    }
                });
                itemChildClickListener.onChildClick(e);
            }
            // Returning false leaves the double tap unconsumed.
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Compares this event's position with the stored down point. A move under touchSlop on
            // both axes counts as a click and calls performClick, which runs the togglePlay
            // listener.
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) e.getX();
                    downY = (int) e.getY();
                    // falls through to the slop check
                case MotionEvent.ACTION_UP:
                    int currentX = (int) e.getX();
                    int currentY = (int) e.getY();
                    if (Math.abs(currentX - downX) < touchSlop
                            && Math.abs(currentY - downY) < touchSlop) {
                        performClick();
                    }
                    break;
            }
            return false;
        }
    }
}
