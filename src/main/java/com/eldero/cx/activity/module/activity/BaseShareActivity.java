/*
 * Presents a share sheet pinned to the bottom of the screen and shares a web page card to a social
 * platform through the Umeng share SDK. The static start methods put the share type, id, text,
 * image, URL and optional channel id and name into the intent. initView reads them back into
 * fields and wires the option buttons. A click sets shareMedia, builds and sends the card, and
 * reports the share to the backend. shareListener later reads shareMedia and shareType to log
 * analytics, show a toast and decide whether to close. onActivityResult forwards results to
 * UMShareAPI.
 */
package com.eldero.cx.activity.module.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import com.eldero.cx.activity.module.event.ShareIdEvent;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.AnalyticsUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * @description 分享页面
 */
public class BaseShareActivity extends BaseActivity {

    /**
     * Share type 1. Together with TYPE_SECONDARY it reports through ApiClient, and it is the only
     * type for which shareListener logs analytics per platform on success.
     */
    public static final int TYPE_PRIMARY = 1;

    public static final int TYPE_SECONDARY = 2;

    public static final int TYPE_THIRD = 3;

    /**
     * Share type 4 reports through ApiBannerClient with only the id. reportShare sends nothing for
     * types 3 and 5.
     */
    public static final int TYPE_FOURTH = 4;

    public static final int TYPE_FIFTH = 5;

    /**
     * Bound by BaseShareActivity_ViewBinding. initView hides it on devices that report neither a
     * permanent menu key nor a back key.
     */
    @BindView(R.id.tv_view)
    public TextView tvView;

    /**
     * Read from key_share_type, defaulting to 0 when the extra is absent. 0 matches no TYPE_
     * constant, so reportShare sends nothing for it.
     */
    private int shareType;
    private String shareId;
    private String shareTitle;
    private String shareContent;
    private String shareImage;
    private String shareUrl;
    /**
     * Null until a platform option is clicked. doOnClick sets it before shareWebPage, so the title
     * rule, the target platform and the later listener callbacks all see the chosen platform.
     */
    private SHARE_MEDIA shareMedia;

    /**
     * Filled only when the activity is launched through startShareWithChannel. Otherwise both are
     * null and are passed as null to the analytics calls.
     */
    private String channelId;
    private String channelName;

    /**
     * 跳转分享页面
     *
     * @param shareId      分享id
     * @param shareTitle   分享标题
     * @param shareContent 分享的描述
     * @param shareImage   分享的图片链接
     * @param shareUrl     分享的链接地址
     */
    public static void startShare(Activity activity, int shareType, String shareId,
                                  String shareTitle, String shareContent, String shareImage, String shareUrl) {
        // Null or empty optional fields are left out of the intent, so initView reads them back as
        // null and shareWebPage falls back to its defaults. The type and id are always put.
        Intent intent = new Intent(activity, BaseShareActivity.class);
        intent.putExtra("key_share_type", shareType);
        intent.putExtra("key_share_id", shareId);
        if (!TextUtils.isEmpty(shareTitle)) {
            intent.putExtra("key_share_title", shareTitle);
        }
        if (!TextUtils.isEmpty(shareContent)) {
            intent.putExtra("key_share_content", shareContent);
        }
        if (!TextUtils.isEmpty(shareImage)) {
            intent.putExtra("key_share_image", shareImage);
        }
        if (!TextUtils.isEmpty(shareUrl)) {
            intent.putExtra("key_share_url", shareUrl);
        }
        activity.startActivity(intent);
    }

    /**
     * Same launch as startShare, with no channel extras.
     */
    public static void start(Activity activity, int shareType, String shareId,
                             String shareTitle, String shareContent, String shareImage, String shareUrl) {
        startShare(activity, shareType, shareId, shareTitle, shareContent, shareImage, shareUrl);
    }

    /**
     * 跳转分享页面(带频道信息，用于统计)
     *
     * @param shareId      分享id
     * @param shareTitle   分享标题
     * @param shareContent 分享的描述
     * @param shareImage   分享的图片链接
     * @param shareUrl     分享的链接地址
     */
    public static void startShareWithChannel(Activity activity, int shareType, String shareId,
                                             String shareTitle, String shareContent, String shareImage, String shareUrl,
                                             String channelId, String channelName) {
        Intent intent = new Intent(activity, BaseShareActivity.class);
        intent.putExtra("key_share_type", shareType);
        intent.putExtra("key_share_id", shareId);
        if (!TextUtils.isEmpty(shareTitle)) {
            intent.putExtra("key_share_title", shareTitle);
        }
        if (!TextUtils.isEmpty(shareContent)) {
            intent.putExtra("key_share_content", shareContent);
        }
        if (!TextUtils.isEmpty(shareImage)) {
            intent.putExtra("key_share_image", shareImage);
        }
        if (!TextUtils.isEmpty(shareUrl)) {
            intent.putExtra("key_share_url", shareUrl);
        }
        // Unlike the optional share fields, the channel extras are put even when null or empty.
        intent.putExtra("key_channel_id", channelId);
        intent.putExtra("key_channel_name", channelName);
        activity.startActivity(intent);
    }

    @Override
    public int setParentView() {
        return R.layout.layout_base_share;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView(Bundle savedInstanceState) {
        setupWindow();
        Intent intent = getIntent();
        // getIntExtra gets a default of 0, while the string extras come back null when they were
        // not put.
        shareType = intent.getIntExtra("key_share_type", 0);
        shareId = getIntent().getStringExtra("key_share_id");
        shareTitle = getIntent().getStringExtra("key_share_title");
        shareContent = getIntent().getStringExtra("key_share_content");
        shareImage = getIntent().getStringExtra("key_share_image");
        shareUrl = getIntent().getStringExtra("key_share_url");

        channelId = getIntent().getStringExtra("key_channel_id");
        channelName = getIntent().getStringExtra("key_channel_name");

        // Each option forwards its click to doOnClick, which dispatches on the view id.
        findViewById(R.id.ll_share_scene).setOnClickListener(this);
        findViewById(R.id.ll_share_friends).setOnClickListener(this);
        findViewById(R.id.ll_qq_scene).setOnClickListener(this);
        findViewById(R.id.ll_wb_sina).setOnClickListener(this);
        findViewById(R.id.ll_copy_link).setOnClickListener(this);
        findViewById(R.id.ll_text_zoom).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        // Example: a phone with neither a permanent menu key nor a hardware back key gets GONE,
        // while a phone with a hardware back key shows tvView.
        tvView.setVisibility(hasNoHardwareKeys(this) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @SuppressLint("NewApi")
    public static boolean hasNoHardwareKeys(Context context) {
        // hasNoHardwareKeys returns true only when both checks are false, meaning no permanent
        // menu key and no KEYCODE_BACK on the key map.
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    /***
     * 窗口贴底显示，状态栏透明
     * */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setupWindow() {
        Window window = getWindow();
        // Translucent status is cleared and system bar backgrounds are drawn by the window, which
        // setStatusBarColor needs before the transparent color takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.core_transparent));
        getWindow().setGravity(Gravity.BOTTOM);

        // Full width, height wrapped to the content, and anchored by the bottom gravity above, so
        // the layout appears as a sheet at the bottom of the screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        // A touch outside the sheet finishes the activity, the same as the cancel button.
        setFinishOnTouchOutside(true);
    }

    @Override
    public void doOnClick(View view) {
        // The WeChat and Moments branches finish right after starting the share. The QQ and Sina
        // branches keep the activity open, and shareListener finishes it when a result, error or
        // cancel arrives.
        int viewId = view.getId();
        if (viewId == R.id.ll_share_scene) {
            //微信好友
            shareMedia = SHARE_MEDIA.WEIXIN;
            shareWebPage();
            // The report is sent as soon as the share is launched, before the platform returns any
            // result.
            reportShare();
            finish();
        } else if (viewId == R.id.ll_share_friends) {
            //朋友圈
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
            shareWebPage();
            reportShare();
            finish();
        } else if (viewId == R.id.ll_wb_sina) {
            shareMedia = SHARE_MEDIA.SINA;
            // No finish here, unlike the WeChat branches. shareListener closes the page for Sina
            // and QQ.
            shareWebPage();
            reportShare();
        } else if (viewId == R.id.ll_qq_scene) {
            //QQ好友
            shareMedia = SHARE_MEDIA.QQ;
            shareWebPage();
            reportShare();
        } else if (viewId == R.id.ll_copy_link) {

        } else if (viewId == R.id.tv_cancel) {
            // Cancel only closes the sheet, with no share and no report.
            finish();
        }
    }

    /**
     * Receives the SDK callbacks. It reads activity state through the static getters, so it sees
     * the shareMedia and shareType set by the last click.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Analytics are logged only for TYPE_PRIMARY, and the event name follows the platform.
            // For example, WEIXIN_CIRCLE logs the Moments success event with the id, title, URL
            // and channel fields.
            if (getShareType(BaseShareActivity.this) == TYPE_PRIMARY) {
                if (getShareMedia(BaseShareActivity.this) == SHARE_MEDIA.WEIXIN) {
                    AnalyticsUtils.trackShare("分享到微信成功", getShareId(BaseShareActivity.this),
                            getShareTitle(BaseShareActivity.this), getShareUrl(BaseShareActivity.this),
                            getChannelId(BaseShareActivity.this), getChannelName(BaseShareActivity.this));
                } else if (getShareMedia(BaseShareActivity.this) == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    AnalyticsUtils.trackShare("分享到朋友圈成功", getShareId(BaseShareActivity.this),
                            getShareTitle(BaseShareActivity.this), getShareUrl(BaseShareActivity.this),
                            getChannelId(BaseShareActivity.this), getChannelName(BaseShareActivity.this));
                } else if (getShareMedia(BaseShareActivity.this) == SHARE_MEDIA.SINA) {
                    AnalyticsUtils.trackShare("分享到微博成功", getShareId(BaseShareActivity.this),
                            getShareTitle(BaseShareActivity.this), getShareUrl(BaseShareActivity.this),
                            getChannelId(BaseShareActivity.this), getChannelName(BaseShareActivity.this));
                } else if (getShareMedia(BaseShareActivity.this) == SHARE_MEDIA.QQ) {
                    AnalyticsUtils.trackShare("分享到QQ成功", getShareId(BaseShareActivity.this),
                            getShareTitle(BaseShareActivity.this), getShareUrl(BaseShareActivity.this),
                            getChannelId(BaseShareActivity.this), getChannelName(BaseShareActivity.this));
                }
            }
            // The success toast shows for every share type, not only the tracked one.
            showSuccessToast(BaseShareActivity.this, "分享成功");
            // Only QQ and Sina finish here, because the WeChat branches of doOnClick have already
            // finished the activity.
            if (getShareMedia(BaseShareActivity.this) == SHARE_MEDIA.QQ
                    || getShareMedia(BaseShareActivity.this) == SHARE_MEDIA.SINA) {
                finish();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failure and cancel follow the same rule as success: a toast, then finish only for QQ
            // and Sina.
            showFailToast(BaseShareActivity.this, "分享失败");
            if (getShareMedia(BaseShareActivity.this) == SHARE_MEDIA.QQ
                    || getShareMedia(BaseShareActivity.this) == SHARE_MEDIA.SINA) {
                finish();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showCancelToast(BaseShareActivity.this, "分享取消");
            if (getShareMedia(BaseShareActivity.this) == SHARE_MEDIA.QQ
                    || getShareMedia(BaseShareActivity.this) == SHARE_MEDIA.SINA) {
                finish();
            }
        }
    };

    /**
     * Types 1 and 2 send the type and id through ApiClient. On success they post a ShareIdEvent
     * carrying the id to EventBus subscribers. Type 4 sends only the id through ApiBannerClient
     * and ignores the outcome.
     */
    private void reportShare() {
        if (shareType == TYPE_PRIMARY || shareType == TYPE_SECONDARY) {
            ApiClient.getInstance().reportShare(shareType, shareId, new ApiCallback<BaseResponse<String>>(BaseShareActivity.this) {
                @Override
                public void onSuccess(Response<BaseResponse<String>> res) {
                    EventBus.getDefault().post(new ShareIdEvent(getShareId(BaseShareActivity.this)));
                }

                @Override
                public void onFail(String msg) {
                }

                @Override
                public void onError(String error, int code) {
                }
            });
        } else if (shareType == TYPE_FOURTH) {
            ApiBannerClient.getInstance().reportShare(shareId, new ApiCallback<BaseResponse<String>>(BaseShareActivity.this) {

                @Override
                public void onFail(String msg) {

                }

                @Override
                public void onError(String error, int code) {

                }

                @Override
                public void onSuccess(Response<BaseResponse<String>> res) {

                }
            });
        }
    }

    /**
     * Builds the card from the fields, with a default wherever a field is null or empty, then
     * shares it to shareMedia.
     */
    public void shareWebPage() {
        UMWeb umWeb = new UMWeb(shareUrl);
        // For Moments the title falls back to the content before the default. For example, an
        // empty title with content "X" gives the title "X". Other platforms use the title or the
        // default name.
        if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            String title = "示例应用";
            if (!TextUtils.isEmpty(shareTitle)) {
                title = shareTitle;
            } else if (!TextUtils.isEmpty(shareContent)) {
                title = shareContent;
            }
            umWeb.setTitle(title);
        } else {
            umWeb.setTitle(!TextUtils.isEmpty(shareTitle) ? shareTitle : "示例应用");
        }

        // A remote image URL is used as the thumbnail when given; otherwise the launcher icon
        // resource is used.
        if (!TextUtils.isEmpty(shareImage)) {
            umWeb.setThumb(new UMImage(this, shareImage));
        } else {
            umWeb.setThumb(new UMImage(this, R.mipmap.ic_launcher_zxcx));
        }

        // The description falls back to a fixed slogan when the content is empty.
        umWeb.setDescription(!TextUtils.isEmpty(shareContent) ? shareContent : "交给示例应用，你就放心");

        // Results come back through shareListener, and share() starts the platform flow.
        new ShareAction(this)
                .withMedia(umWeb)
                .setPlatform(shareMedia)
                .setCallback(shareListener)
                .share();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so the SDK can complete platform flows that return
        // through them and then call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These static accessors let shareListener read this activity's private fields.
     */
    public static int getShareType(BaseShareActivity shareActivity) {
        return shareActivity.shareType;
    }

    public static SHARE_MEDIA getShareMedia(BaseShareActivity shareActivity) {
        return shareActivity.shareMedia;
    }

    public static String getShareId(BaseShareActivity shareActivity) {
        return shareActivity.shareId;
    }

    public static String getShareTitle(BaseShareActivity shareActivity) {
        return shareActivity.shareTitle;
    }

    public static String getShareUrl(BaseShareActivity shareActivity) {
        return shareActivity.shareUrl;
    }

    public static String getChannelId(BaseShareActivity shareActivity) {
        return shareActivity.channelId;
    }

    public static String getChannelName(BaseShareActivity shareActivity) {
        return shareActivity.channelName;
    }

    /**
     * The three toast helpers differ only in name; each one calls showToast with the given text.
     */
    public static void showSuccessToast(BaseShareActivity shareActivity, String text) {
        shareActivity.showToast(text);
    }

    public static void showFailToast(BaseShareActivity shareActivity, String text) {
        shareActivity.showToast(text);
    }

    public static void showCancelToast(BaseShareActivity shareActivity, String text) {
        shareActivity.showToast(text);
    }
}
