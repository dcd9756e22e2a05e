/*
 * Static helpers for a video player library, bitmap conversion, and sizing views to the screen.
 * The sizing methods mostly share one recipe: return early on a null context, read the display
 * width in pixels from WindowManager, subtract a fixed pixel margin, divide by a column count, and
 * derive a height from a fixed ratio. They then install the result on the passed view, and skip
 * the view when the width is not positive. Two string helpers turn player state constants into log
 * text. The class holds no state and cannot be instantiated.
 */
package com.eldero.cx.activity.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.eldero.cx.activity.weights.MyXBanner;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.stx.xhb.androidx.XBanner;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;

public final class Utils {

    /**
     * Throwing here means even a reflective call to this private constructor fails instead of
     * creating an instance.
     */
    private Utils() throws InstantiationException {
        throw new InstantiationException("This class is not for instantiation");
    }

    /**
     * 获取当前的播放器工厂
     */
    public static Object getCurrentPlayerFactory() {
        VideoViewConfig config = VideoViewManager.getConfig();
        try {
            // Reads the declared field named mPlayerFactory by reflection. If the field is absent
            // or cannot be read, the exception is printed and null is returned, so callers must
            // handle null.
            Field mPlayerFactoryFiled = config.getClass().getDeclaredField("mPlayerFactory");
            mPlayerFactoryFiled.setAccessible(true);
            return mPlayerFactoryFiled.get(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将视频控制器从其父布局中移除
     */
    public static void removeViewFormParent(View v) {
        if (v == null) return;
        ViewParent parent = v.getParent();
        // Only a FrameLayout parent is handled; a view inside any other kind of parent stays
        // attached.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

    public static String playState2str(int playState) {
        String str;
        // Listing default first does not change matching. Any value not listed below, including
        // the idle state, yields "idle", and the result reads like "playState: playing".
        switch (playState) {
            default:
                str = "idle";
                break;
            case VideoView.STATE_PLAYING:
                str = "playing";
                break;
            case VideoView.STATE_PAUSED:
                str = "pause";
                break;
            case VideoView.STATE_PREPARED:
                str = "prepared";
                break;
            case VideoView.STATE_ERROR:
                str = "error";
                break;
            case VideoView.STATE_PREPARING:
                str = "preparing";
                break;
            case VideoView.STATE_BUFFERING:
                str = "buffering";
                break;
            case VideoView.STATE_BUFFERED:
                str = "buffered";
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                str = "playback completed";
                break;
        }
        return String.format("playState: %s", str);
    }

    public static String playerState2str(int playerState) {
        String str;
        // Every value other than full screen and tiny screen is reported as "normal".
        switch (playerState) {
            case VideoView.PLAYER_FULL_SCREEN:
                str = "full screen";
                break;
            case VideoView.PLAYER_TINY_SCREEN:
                str = "tiny screen";
                break;
            default:
                str = "normal";
                break;
        }
        return String.format("playerState: %s", str);
    }

    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream bab = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bab);
        byte[] byteImage = bab.toByteArray();
        // NO_WRAP produces one line with no inserted line breaks.
        return Base64.encodeToString(byteImage, Base64.NO_WRAP);
    }

    public static Bitmap toBitmap(Drawable drawable) {

        // The bitmap returned here is the drawable's own, not a new one.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth();
        // Drawables without an intrinsic size report -1. Width and height are clamped to 1 because
        // Bitmap.createBitmap throws on a zero or negative size.
        w = w <= 0 ? 1 : w;
        int h = drawable.getIntrinsicHeight();
        h = h <= 0 ? 1 : h;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds match the canvas so the drawable is drawn across the whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap decodeResource(Context context, int id) {
        // BitmapFactory returns null when the resource cannot be decoded as an image.
        return BitmapFactory.decodeResource(context.getResources(), id);
    }
    /**
     * 获取当前时间戳（毫秒）
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
    /**
     * 控制视频页面大小
     * @param activity
     * @param mHeadTxt
     */
    public static void modifyPictureSize(Context activity, final MyXBanner mHeadTxt,int type){
        if(activity==null){
            return;
        }
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int mWidth = metrics.widthPixels;
        // The height starts equal to the width, so any type other than 154 or 52 gives a square.
        // On a 1080 px wide screen, type 154 gives 1080*4/15 = 288, type 52 gives 1080*2/5 = 432,
        // and other types give 1080. The params built below are LinearLayout ones, so the banner's
        // parent must accept them.
        int mHeight = metrics.widthPixels;
        if(mWidth>0){
            if(type==154){
                mHeight = mWidth*4/15;
            }else if(type==52){
                mHeight = mWidth*2/5;
            }
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(mWidth, mHeight);
            mHeadTxt.setLayoutParams(mParams);
        }

    }

    /**
     * 控制视频页面大小
     * @param activity
     * @param mHeadTxt
     */
    public static void modifyPictureSizeVideo(Context activity, final View mHeadTxt){
        if(activity==null){
            return;
        }
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // The margin is in raw pixels, not dp, so the gap changes with screen density. For 1080 px
        // the result is 1020 wide and 1020*9/16 = 573 high after integer truncation.
        int mWidth = metrics.widthPixels-60;
        int mHeight = mWidth*9/16;
        if(metrics.widthPixels>0){
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
            mHeadTxt.setLayoutParams(mParams);
        }

    }

    /**
     * 视频自适应(编辑推荐)
     * @param activity
     * @param mHeadTxt
     */
    public static void modifyPictureSizeVideoHot(Context activity, final View mHeadTxt){
        if(activity==null){
            return;
        }
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Two columns after removing 200 px. For 1080 px this is (1080-200)/2 = 440 wide and
        // 440*222/166 = 588 high.
        int mWidth = metrics.widthPixels-20*10;
        mWidth = mWidth/2;
        int mHeight = mWidth*222/166;
        if(metrics.widthPixels>0){
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
            mHeadTxt.setLayoutParams(mParams);
        }

    }
    /**
     * 视频自适应(所有列表页面)
     * @param activity
     * @param mHeadTxt
     */
    public static void modifyPictureSizeVideoHotList(Context activity, final View mHeadTxt){
        if(activity==null){
            return;
        }
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Same 166:222 ratio as the method above, but only 80 px is removed. For 1080 px this is
        // 500 wide and 668 high.
        int mWidth = metrics.widthPixels-20*4;
        mWidth = mWidth/2;
        int mHeight = mWidth*222/166;
        if(metrics.widthPixels>0){
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
            mHeadTxt.setLayoutParams(mParams);
        }

    }

    /**
     * 视频自适应
     * @param activity
     * @param mHeadTxt
     */
    public static void modifyPictureSizeVideoColumn(Context activity, final RoundedImageView mHeadTxt){
        if(activity==null){
            return;
        }
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Two columns at 16:9 after removing 100 px. For 1080 px this is 490 wide and 275 high.
        int mWidth = metrics.widthPixels-20*5;
        mWidth = mWidth/2;
        int mHeight = mWidth*9/16;
        if(metrics.widthPixels>0){
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
            mHeadTxt.setLayoutParams(mParams);
        }
    }

    /**
     * 优惠券
     * @param activity
     * @param mHeadTxt
     */
    public static void modifyPictureSizeCoupon(Context activity, final View mHeadTxt){
        if(activity==null){
            return;
        }
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        if(metrics.widthPixels>0){
            // Edits the view's existing params, so the view must already have layout params; the
            // width is left as it is. At density 3, dp2px(74) is 222, so a 1080 px screen gives a
            // height of (1080-222)/3 = 286.
            ViewGroup.LayoutParams layoutParams = mHeadTxt.getLayoutParams();
            //xBanner默认gap为10dp,所以要进行计算
            layoutParams.height = (metrics.widthPixels-SizeUtils.dp2px(74))/3;
            mHeadTxt.setLayoutParams(layoutParams);
        }

    }


    /**
     * 政务服务
     * @param activity
     * @param mHeadTxt
     */
    public static void modifyPictureSizeService(Context activity, XBanner mHeadTxt){
        if(activity==null){
            return;
        }
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // The height uses the width minus 40, but the params use the full screen width. For 1080
        // px this is 1080 wide and 1040*9/16 = 585 high.
        int mWidth = metrics.widthPixels;
        if(mWidth>0){
            mWidth = mWidth-40;
            int mHeight = mWidth*9/16;
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(metrics.widthPixels, mHeight);
            mHeadTxt.setLayoutParams(mParams);
        }

    }

    /**
     * 商城首页
     * @param activity
     * @param mHeadTxt
     */
    public static void modifyMallNewEnter(Context activity, final RoundedImageView mHeadTxt){
        if(activity==null){
            return;
        }
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        if(metrics.widthPixels>0){
            ViewGroup.LayoutParams layoutParams = mHeadTxt.getLayoutParams();
            // Only the height changes, based on half of (width minus 50) at a 335:172 ratio. For
            // 1080 px this is 515*172/335 = 264.
            layoutParams.height = ((metrics.widthPixels-50)/2)*172/335;
            mHeadTxt.setLayoutParams(layoutParams);
        }

    }

    /**
     * 文章
     * @param activity
     * @param mHeadTxt
     */
    public static void modifyNewsItemBigImage(Context activity, final RoundedImageView mHeadTxt){
        if(activity==null){
            return;
        }
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Unlike the two-column methods, the 100 px margin is not halved here. For 1080 px this is
        // 980 wide and 551 high at 16:9.
        int mWidth = metrics.widthPixels-20*5;
        int mHeight = mWidth*9/16;
        if(metrics.widthPixels>0){
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
            mHeadTxt.setLayoutParams(mParams);
        }
    }

    //阅读模式自适应
    public static void modifyNewsBigImage(Context activity,ImageView imageView) {
        if (activity == null) {
            return;
        }
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // For 1080 px this is 1040 wide and 585 high.
        int mWidth = metrics.widthPixels - 20 * 2;

        int mHeight = mWidth * 9 / 16;
        if (metrics.widthPixels > 0) {
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
            imageView.setLayoutParams(mParams);
        }
    }

    public static void modifyTVVideo(Context activity, RelativeLayout streamVideo) {
        if (activity == null) {
            return;
        }
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Same sizing as modifyPictureSizeVideo. For 1080 px this is 1020 wide and 573 high.
        int mWidth = metrics.widthPixels - 60;
        int mHeight = mWidth * 9 / 16;
        if (metrics.widthPixels > 0) {
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
            streamVideo.setLayoutParams(mParams);
        }
    }

    public static void modifyBroadcastVideo(Context activity, RelativeLayout streamVideo) {
        if (activity == null) {
            return;
        }
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Full screen width at 16:9 with no margin. For 1080 px this is 1080 wide and 607 high.
        int mWidth = metrics.widthPixels;
        int mHeight = mWidth * 9 / 16;
        if (mWidth > 0) {
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
            streamVideo.setLayoutParams(mParams);
        }
    }


    //媒体详情小视频
    public static void modifyPictureSizeVideoColumnDetailHead(Context activity, XBanner mHeadTxt){
        if(activity==null){
            return;
        }
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Full width at 16:9 with no margin. For 1080 px this is 1080 by 607.
        int mWidth = metrics.widthPixels;
        int mHeight = mWidth*9/16;
        if(mWidth>0){
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
            mHeadTxt.setLayoutParams(mParams);
        }
    }
    /**
     * 专题
     * @param activity
     * @param mHeadTxt
     */
    public static void modifyPictureSizeTopic(Context activity, final RoundedImageView mHeadTxt){
        if(activity==null){
            return;
        }
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Full width at 16:9 with no margin. For 1080 px this is 1080 by 607.
        int mWidth = metrics.widthPixels;
        int mHeight = mWidth*9/16;
        if(mWidth>0){
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
            mHeadTxt.setLayoutParams(mParams);
        }
    }
    /**
     * 文章广告
     * @param activity
     * @param mHeadTxt
     */
    public static void modifyPictureSizeNewsBigAD(Context activity, final ImageView mHeadTxt){
        if(activity==null){
            return;
        }
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        if(metrics.widthPixels>0){
            // Rewrites both dimensions on the existing params at a 3:1 ratio. For 1080 px this is
            // 1020 wide and 340 high.
            ViewGroup.LayoutParams layoutParams = mHeadTxt.getLayoutParams();
            layoutParams.height = ((metrics.widthPixels-60)/3);
            layoutParams.width = (metrics.widthPixels-60);
            mHeadTxt.setLayoutParams(layoutParams);
        }
    }

    public static void modifyMallNewOrderTitleView(Context activity,RelativeLayout relativeLayout){
        if(activity==null){
            return;
        }
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        if (metrics.widthPixels>0){
            ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
            // Only the width changes: five equal slots from the width minus 60. For 1080 px each
            // slot is 204.
            layoutParams.width=(metrics.widthPixels-60)/5;
            relativeLayout.setLayoutParams(layoutParams);
        }
    }


    /**
     * 领导干部列表页
     */
    public static void modifyPictureSizeHomeLeader(Context mContext, final ImageView mHeadSizeView){
        if(mContext==null){
            return;
        }
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        if(metrics.widthPixels>0){
            ViewGroup.LayoutParams layoutParams = mHeadSizeView.getLayoutParams();
            // Only the height changes, as one sixth of the width minus 90. For 1080 px this is
            // 165.
            layoutParams.height = (metrics.widthPixels-90)/6;
            mHeadSizeView.setLayoutParams(layoutParams);
        }

    }

    /**
     * 发现首页
     */
    public static void modifyPictureSizeHomeFindLeader(Context mContext, final ImageView mHeadSizeView){
        if(mContext==null){
            return;
        }
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        if(metrics.widthPixels>0){
            ViewGroup.LayoutParams layoutParams = mHeadSizeView.getLayoutParams();
            // One sixth of the width minus 60. For 1080 px this is 170.
            layoutParams.height = ((metrics.widthPixels-60)/6);
            mHeadSizeView.setLayoutParams(layoutParams);
        }

    }

    /**
     * 新闻首页
     * @param mContext
     * @param mHeadSizeView
     */
    public static void modifyPictureSizeHomeNewsLeader(Context mContext, final ImageView mHeadSizeView){
        if(mContext==null){
            return;
        }
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        if(metrics.widthPixels>0){
            ViewGroup.LayoutParams layoutParams = mHeadSizeView.getLayoutParams();
            // One sixth of the width minus 68. For 1080 px this is 1012/6 = 168.
            layoutParams.height = ((metrics.widthPixels-68)/6);
            mHeadSizeView.setLayoutParams(layoutParams);
        }

    }

    public static void modifyMallHoeEnter(Context activity, ImageView imageView) {
        if (activity == null) {
            return;
        }
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int mWidth = metrics.widthPixels;
        if (mWidth > 0) {
            mWidth = mWidth - 80;
            mWidth = mWidth / 2;
            // The cast requires the view's current params to be RelativeLayout ones, or it throws
            // ClassCastException. For 1080 px the width works out to (1080-80)/2 = 500 and the
            // height set is 500*5/12 = 208; the width itself is not applied.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            int mHeight = mWidth * 5 / 12;
            layoutParams.height = mHeight;
            imageView.setLayoutParams(layoutParams);
        }

    }

    public static void modifyMediaVideo(Context activity, RelativeLayout relativeLayout) {
        if (activity == null) {
            return;
        }
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Full width at 16:9. For 1080 px this is 1080 by 607.
        int mWidth = metrics.widthPixels;
        int mHeight = mWidth * 9 / 16;
        if (mWidth > 0) {
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
            relativeLayout.setLayoutParams(mParams);
        }

    }

    /**
     * 媒体 刊 适配
     * @param activity
     * @param mHeadTxt
     */
    public static void modifyPictureSizeMedia(Context activity, final View mHeadTxt){
        if(activity==null){
            return;
        }
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // A 345:150 ratio after a 60 px margin. For 1080 px this is 1020 wide and 1020*150/345 =
        // 443 high.
        int mWidth = metrics.widthPixels-60;
        int mHeight = mWidth*150/345;
        if(metrics.widthPixels>0){
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
            mHeadTxt.setLayoutParams(mParams);
        }

    }


    /**
     * 我的页面加功能
     */
    public static void modifyFriendFunction(Context activity, ImageView imageView) {
        if (activity == null) {
            return;
        }
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int mWidth = metrics.widthPixels;
        if (mWidth > 0) {
            // Three columns after a 108 px margin, and only the height is applied. For 1080 px the
            // column is 324 and the height is 324*116/220 = 170. The same RelativeLayout params
            // cast rule applies.
            mWidth = mWidth - 108;
            mWidth = mWidth / 3;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            int mHeight = mWidth * 116 / 220;
            layoutParams.height = mHeight;
            imageView.setLayoutParams(layoutParams);
        }

    }

    public static void modifyPictureSizeServiceNew(Context activity, ImageView imageView, int type) {
        if (activity == null) {
            return;
        }
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int mWidth = metrics.widthPixels;
        // For 1080 px: type 0 gives a 495 square; type 1 gives 495 by (495-30)/2 = 232; type 2
        // gives 1020 by 300; type 3 gives 495 by 210. Any other type leaves the view unchanged.
        if (mWidth > 0) {
            if (type == 0) {
                mWidth = (mWidth - 90) / 2;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mWidth, mWidth);
                imageView.setLayoutParams(layoutParams);
            } else if (type == 1) {
                mWidth = (mWidth - 90) / 2;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mWidth, (mWidth - 30) / 2);
                imageView.setLayoutParams(layoutParams);
            } else if (type == 2) {
                mWidth = mWidth - 60;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mWidth, mWidth * 100 / 340);
                imageView.setLayoutParams(layoutParams);
            } else if (type == 3) {
                mWidth = (mWidth - 90) / 2;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mWidth, mWidth * 70 / 165);
                imageView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 精确减法
     * @param v1
     * @param v2
     *
     * @return 两个参数的差
     */
    public static double subtract(double v1, double v2) {
        // Double.toString gives the shortest decimal form, so BigDecimal works on "0.3" rather
        // than the full binary expansion. As a result, subtract(0.3, 0.1) returns 0.2, while plain
        // double arithmetic gives 0.19999999999999998.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }
}
