/*
 * Routes a click to a screen. The generic jump turns its loosely typed arguments into an int type,
 * a string value and a JumpData, then picks one target per type, while the banner jump switches on
 * a numeric banner type. Service clicks from the generic jump and from the service entry points
 * all go through openService. It counts the click, then gates web services on login and
 * certification before opening the browser. Many targets need an Activity, so a plain Context
 * reaches only the targets that take one.
 */
package com.eldero.cx.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.enums.JumpType;
import com.eldero.cx.activity.module.activity.GradeActivity;
import com.eldero.cx.activity.module.activity.MainActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.friend.FriendDetailActivity;
import com.eldero.cx.activity.module.activity.friend.FriendTopicDetailsActivity;
import com.eldero.cx.activity.module.activity.friend.PersonalCenterUgcActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallBannerGoodsActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallNewDetailActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallSortBaseActivity;
import com.eldero.cx.activity.module.activity.news.ArticleDetailActivity;
import com.eldero.cx.activity.module.activity.news.HomeBroadcastActivity;
import com.eldero.cx.activity.module.activity.news.HomeCSTVActivity;
import com.eldero.cx.activity.module.activity.news.PersonalCenterPgcActivity;
import com.eldero.cx.activity.module.activity.news.TopicActivity;
import com.eldero.cx.activity.module.dialog.AlertBuilder;
import com.eldero.cx.activity.module.model.JumpData;
import com.eldero.cx.activity.module.model.MallNewBannerBean;
import com.eldero.cx.activity.module.model.ServiceBaseBean;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.google.gson.Gson;

import retrofit2.Response;

/**
 * Opens the page that an ad, banner, list item or service names. An item carries a jump type
 * ({@link JumpType}), a jump value (an article, topic, post or user id, or a link) and jump data (a
 * service's link or mini program, a goods id). Services may need a logged-in, certified user.
 */
public class AdJumpUtils {

    /**
     * Arguments are Objects so callers can pass raw fields that may be numbers, strings or
     * JumpData; a type with no branch, or whose branch needs an Activity when the context is not
     * one, opens nothing.
     */
    public static void jump(Context context, Object id, Object title, Object jumpType, Object jumpValue,
                            Object jumpData, String channelId, String channelName) {
        if (context == null) {
            return;
        }
        Activity activity = context instanceof Activity ? (Activity) context : null;
        int type = toInt(jumpType);
        // A null value stays null instead of becoming the text "null", so the empty checks below
        // catch it.
        String value = jumpValue == null ? null : String.valueOf(jumpValue);
        String name = title == null ? "" : String.valueOf(title);
        JumpData data = toJumpData(jumpData);
        if (type == JumpType.NEWS.value && activity != null) {
            ArticleDetailActivity.start(activity, value, channelId, channelName);
        } else if (type == JumpType.SERVICE.value) {
            if (data != null) {
                // Copies the service fields out of the jump data; without jump data a service jump
                // does nothing.
                openService(context, new ServiceBaseBean(data.getServiceId(), data.getServiceName(), data.getUrl(),
                        data.getNeedRealName(), data.getAppletsSign(), data.getWxAppId(), data.getPath(), data.getWxType()));
            }
        } else if (type == JumpType.TOPIC.value && activity != null) {
            TopicActivity.start(activity, value, name, channelId, channelName);
        } else if (type == JumpType.MALL.value) {
            // With a goods id and an Activity the goods page opens; anything else, including a
            // goods id from a plain Context, falls back to the main screen at tab 1.
            if (data != null && !TextUtils.isEmpty(data.getGoodsId()) && activity != null) {
                MallNewDetailActivity.start(activity, data.getGoodsId(), null, 0, null);
            } else {
                MainActivity.startWithTab(context, 1);
            }
        } else if (type == JumpType.LINK.value) {
            if (!TextUtils.isEmpty(value)) {
                // The link opens in SimpleBrowserActivity with the title as page name; an empty
                // link is ignored.
                SimpleBrowserActivity.startBrowserWithShare(context, name, PriceUtils.formatUrl(value), "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
            }
        } else if (type == JumpType.FRIENDTOPIC.value && activity != null) {
            FriendTopicDetailsActivity.start(activity, value);
        } else if (type == JumpType.PERSONAL.value && activity != null && !TextUtils.isEmpty(value)) {
            PersonalCenterUgcActivity.start(activity, value);
        } else if (type == JumpType.TV.value && activity != null) {
            HomeCSTVActivity.start(activity);
        } else if (type == JumpType.BROADCAST.value && activity != null) {
            HomeBroadcastActivity.start(activity);
        } else if (type == JumpType.FRIEND.value && activity != null) {
            FriendDetailActivity.start(activity, value);
        } else if (type == JumpType.FRIENDHOME.value) {
            // FRIENDHOME and ZJHOME only switch the main screen's tab (3 and 2), so they work from
            // any Context.
            MainActivity.startWithTab(context, 3);
        } else if (type == JumpType.ZHANGXINHAO.value && activity != null && !TextUtils.isEmpty(value)) {
            PersonalCenterPgcActivity.start(activity, value);
        } else if (type == JumpType.ZJHOME.value) {
            MainActivity.startWithTab(context, 2);
        }
    }

    /**
     * A mall banner or entry: type 1 goods, 2 web page, 3 category, 4 banner goods list, 5 web page
     * with the key appended, 6 article, 7 community post.
     */
    public static void jump(Context context, MallNewBannerBean bean) {
        if (context == null || bean == null) {
            return;
        }
        Activity activity = context instanceof Activity ? (Activity) context : null;
        switch (bean.getType()) {
            case 1:
                if (activity != null) {
                    MallNewDetailActivity.start(activity, bean.getKeyId(), null, 0, null);
                }
                break;
            case 2:
                SimpleBrowserActivity.startBrowserWithShare(context, bean.getTitle(), PriceUtils.buildUrl(bean.getUrl()), "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
                break;
            case 3:
                if (activity != null) {
                    MallSortBaseActivity.start(activity, bean.getKeyId());
                }
                break;
            case 4:
                if (activity != null) {
                    MallBannerGoodsActivity.start(activity, bean.getTitle(), bean.getKeyId());
                }
                break;
            case 5:
                // Appends the key straight to the URL before passing it to buildUrl, e.g. a URL
                // ending in id= and key 42 gives id=42.
                SimpleBrowserActivity.startBrowserWithShare(context, bean.getTitle(),
                        PriceUtils.buildUrl(bean.getUrl() + bean.getKeyId()), "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
                break;
            case 6:
                if (activity != null) {
                    ArticleDetailActivity.start(activity, bean.getKeyId());
                }
                break;
            case 7:
                if (activity != null) {
                    FriendDetailActivity.start(activity, bean.getKeyId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * jumpByBanner and jumpBanner are aliases of jump(Context, MallNewBannerBean).
     */
    public static void jumpByBanner(Context context, MallNewBannerBean bean) {
        jump(context, bean);
    }

    public static void jumpBanner(Context context, MallNewBannerBean bean) {
        jump(context, bean);
    }

    /**
     * Both this overload and jumpToService go straight to openService.
     */
    public static void jump(Context context, ServiceBaseBean bean) {
        openService(context, bean);
    }

    public static void jumpToService(Context context, ServiceBaseBean bean) {
        openService(context, bean);
    }

    /**
     * A service: a mini program opens in WeChat; a web service needs a logged-in user, and a
     * certified one when it says so, then opens in the browser.
     */
    public static void openService(Context context, ServiceBaseBean bean) {
        if (context == null || bean == null) {
            return;
        }
        // The click is counted first, so it is recorded even when the login or certification check
        // then stops the jump.
        recordServiceClick(context, bean.getId());
        // A sign of 1 marks a mini program, which opens through WeChat with no login or
        // certification check.
        if (bean.getAppletsSign() == 1) {
            MiniProgramUtils.open(context, bean.getWxAppId(), bean.getPath(), bean.getWxType());
            return;
        }
        if (!UserManager.checkLogin(context)) {
            return;
        }
        // needRealName 1 requires an auth sign of 1 on the logged-in user; otherwise the
        // certification dialog is offered instead of the page.
        if (bean.getNeedRealName() == 1 && UserManager.userInfo.getAuthSign() != 1) {
            showGradeDialog(context);
            return;
        }
        // Web services open with JUMP_TYPE_REFRESH, while links and banners above use
        // JUMP_TYPE_SHARE.
        SimpleBrowserActivity.startBrowserWithShare(context, bean.getTitle(), PriceUtils.formatUrl(bean.getUrl()), "", "", SimpleBrowserActivity.JUMP_TYPE_REFRESH);
    }

    /** Counts a use of the service on the server. */
    public static void recordServiceClick(Context context, String serviceId) {
        // An empty id skips the request entirely.
        if (TextUtils.isEmpty(serviceId)) {
            return;
        }
        // Fire and forget: the response is ignored and nothing waits for it.
        ApiClient.getInstance().addClickCount(serviceId, JumpType.SERVICE.value, new ApiCallback<BaseResponse<String>>(null) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
            }
        });
    }

    private static void showGradeDialog(Context context) {
        // A dialog needs a live Activity window, so a plain or finishing context just drops the
        // prompt.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        AlertBuilder builder = new AlertBuilder(context);
        builder.setMessage("该服务需要实名认证后才能使用");
        builder.setNegativeButton("暂不", null);
        // The positive button opens GradeActivity.
        builder.setPositiveButton(R.string.user_grade, (dialog, which) -> GradeActivity.start((Activity) context));
        builder.create().show();
    }

    private static int toInt(Object value) {
        // Numbers are truncated, e.g. 3.9 gives 3; other values are parsed as trimmed text, so " 4
        // " gives 4, while null or text such as "abc" gives JumpType.NOTHING.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? JumpType.NOTHING.value : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return JumpType.NOTHING.value;
        }
    }

    private static JumpData toJumpData(Object data) {
        // An existing JumpData is used as is, and a non-empty string is parsed as JSON, with
        // malformed JSON yielding null rather than an exception; any other value also gives null.
        if (data instanceof JumpData) {
            return (JumpData) data;
        }
        if (data instanceof String && !TextUtils.isEmpty((String) data)) {
            try {
                return new Gson().fromJson((String) data, JumpData.class);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
