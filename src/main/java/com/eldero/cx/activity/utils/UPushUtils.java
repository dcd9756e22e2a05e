/*
 * Turns a push payload into the Intent to open when the notification is tapped. On a hot start,
 * when the app already has activities, a target screen is chosen from the payload's content type.
 * On a cold start, the route goes to SplashActivity, which receives the whole payload as an extra.
 * Login and real-name checks run here. When one fails, or a branch starts its own jump, a login
 * flow or toast appears instead and null is returned.
 */
package com.eldero.cx.activity.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.eldero.cx.activity.FastApp;
import com.eldero.cx.activity.SplashActivity;
import com.eldero.cx.activity.enums.JumpType;
import com.eldero.cx.activity.module.activity.ConsumerCouponActivity;
import com.eldero.cx.activity.module.activity.MainActivity;
import com.eldero.cx.activity.module.activity.NotifyBaseActivity;
import com.eldero.cx.activity.module.activity.PersonalCenterActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.friend.FriendDetailActivity;
import com.eldero.cx.activity.module.activity.friend.FriendTopicDetailsActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallNewDetailActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallNewMainActivity;
import com.eldero.cx.activity.module.activity.news.ArticleDetailActivity;
import com.eldero.cx.activity.module.activity.news.HomeBroadcastActivity;
import com.eldero.cx.activity.module.activity.news.HomeCSTVActivity;
import com.eldero.cx.activity.module.activity.news.MediaDetailActivity;
import com.eldero.cx.activity.module.activity.news.TopicActivity;
import com.eldero.cx.activity.module.model.UMessageCustom;

/**
 * description 推送
 */
public class UPushUtils {
    /**
     * 推送跳转逻辑处理
     *
     * @param context 上下文
     * @param bean    实体对象
     */
    public static Intent getPushIntent(Context context, UMessageCustom bean) {
        // This stays null whenever a branch handles the jump itself or stops at a login or
        // real-name check, so callers must expect a null result.
        Intent intent = null;
        // A non-empty activity list is taken as a hot start: the app's UI is alive, so the target
        // screen can open directly.
        if (!CollectionUtils.isEmpty(FastApp.getInstance().getActivities())) {
            //热启动
            if (bean != null && bean.getContentType() == JumpType.NEWS.value) {
                intent = ArticleDetailActivity.createIntent(context, bean.getContentTypeId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (bean != null && bean.getContentType() == JumpType.SERVICE.value) {
                // Service payloads branch on getAppletsSign. Sign 1 jumps out through WXUtils,
                // sign 2 starts a URL through IJupiterServiceUtils, sign 3 opens the coupon screen
                // with the service id, and any other value loads the URL in SimpleBrowserActivity.
                if (bean.getContentTypeData() != null) {
                    // This path has no login check and returns no intent.
                    if (bean.getContentTypeData().getAppletsSign() == 1) {
                        WXUtils.jumpToMP(context, bean.getContentTypeData().getAppId(), bean.getContentTypeData().getPath());
                    } else if (bean.getContentTypeData().getAppletsSign() == 2) {
                        // checkLogin starts the login flow itself and returns false when there is
                        // no user, which leaves intent null.
                        if (UserConfig.checkLogin(context)) {
                            // A service flagged with getNeedRealName() == 1 is blocked with a long
                            // toast unless the cached user's getAuthSign() is 1.
                            if (bean.getContentTypeData().getNeedRealName() == 1 && UserConfig.mUserBasicInfo.getAuthSign() != 1) {
                                ToastUtil.toast("您的账号还未实名认证，请先实名认证后使用！", true);
                            } else {
                                // IJupiterServiceUtils opens the URL itself, so intent stays null
                                // on this path too.
                                IJupiterServiceUtils.startUrl(context, bean.getContentTypeData().getUrl(), bean.getContentTypeData().getCorpSign());
                            }
                        }
                    } else if (bean.getContentTypeData().getAppletsSign() == 3) {
                        if (UserConfig.checkLogin(context)) {
                            if (bean.getContentTypeData().getNeedRealName() == 1 && UserConfig.mUserBasicInfo.getAuthSign() != 1) {
                                ToastUtil.toast("您的账号还未实名认证，请先实名认证后使用！", true);
                            } else {
                                intent = com.eldero.cx.activity.module.activity.ConsumerCouponActivity.getIntent(context, bean.getContentTypeData().getServiceId());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                        }
                    } else {
                        if (UserConfig.checkLogin(context)) {
                            if (bean.getContentTypeData().getNeedRealName() == 1 && UserConfig.mUserBasicInfo.getAuthSign() != 1) {
                                ToastUtil.toast("您的账号还未实名认证，请先实名认证后使用！", true);
                            } else {
                                // The URL passes through StringUtils.getServiceUrl before it
                                // loads, and the browser receives JUMP_TYPE_REFRESH as its jump
                                // type.
                                intent = SimpleBrowserActivity.getIntent(context, "", StringUtils.getServiceUrl(bean.getContentTypeData().getUrl()), "", "", SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                        }
                    }
                } else {
                    // Without content data the fallback is MainActivity tab 0. setFlags replaces
                    // all flags, so this intent carries only CLEAR_TOP.
                    intent = new Intent(context, MainActivity.class);
                    intent.putExtra("tag_main", 0);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            } else if (bean != null && bean.getContentType() == JumpType.TOPIC.value) {
                // Only the content type id is passed, with an empty string and two nulls for the
                // remaining arguments.
                intent = TopicActivity.createIntent(context, bean.getContentTypeId(), "", null, null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (bean != null && bean.getContentType() == JumpType.MALL.value) {
                if (bean.getContentTypeData() != null) {
                    // An empty goods id opens the mall home.
                    intent = !TextUtils.isEmpty(bean.getContentTypeData().getGoodsId()) ? MallNewDetailActivity.createIntent(context, bean.getContentTypeData().getGoodsId(),
                            bean.getContentTypeData().getPromotionId(), bean.getContentTypeData().getPromotionType(),bean.getContentTypeData().getSkuId()) : new Intent(context, MallNewMainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    // This is the same MainActivity tab 0 fallback used when service data is
                    // missing.
                    intent = new Intent(context, MainActivity.class);
                    intent.putExtra("tag_main", 0);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            } else if (bean != null && bean.getContentType() == JumpType.LINK.value) {
                // For links, the content type id is itself the address. It passes through
                // getServiceUrl and opens with JUMP_TYPE_SHARE.
                intent = SimpleBrowserActivity.getIntent(context, "", StringUtils.getServiceUrl(bean.getContentTypeId()), "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }  else if (bean != null && bean.getContentType() == JumpType.LETTER.value) {

                // Letters need login only, with no real-name check.
                if (UserConfig.checkLogin(context)){
                intent = NotifyBaseActivity.createIntent(context);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            } else if (bean != null && bean.getContentType() == JumpType.FRIENDTOPIC.value) {
                intent = FriendTopicDetailsActivity.createIntent(context, bean.getContentTypeId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (bean != null && bean.getContentType() == JumpType.PERSONAL.value) {
                intent = PersonalCenterActivity.getIntent(context, bean.getContentTypeId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (bean != null && bean.getContentType() == JumpType.TV.value) {
                intent = HomeCSTVActivity.newIntent(context);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (bean != null && bean.getContentType() == JumpType.BROADCAST.value) {
                intent = HomeBroadcastActivity.newIntent(context);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (bean != null && bean.getContentType() == JumpType.COUPON.value) {
                // Coupons always require getAuthSign() == 1, unlike service payloads, where
                // getNeedRealName decides whether it is checked.
                if (UserConfig.checkLogin(context)) {
                    if (UserConfig.mUserBasicInfo.getAuthSign() != 1) {
                        ToastUtil.toast("您的账号还未实名认证，请先实名认证后使用！", true);
                    } else {
                        // Here the coupon screen gets the content type id, while service sign 3
                        // passes getServiceId.
                        intent = ConsumerCouponActivity.getIntent(context, bean.getContentTypeId());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }
            } else if (bean != null && bean.getContentType() == JumpType.FRIEND.value) {
                intent = FriendDetailActivity.newIntent(context, bean.getContentTypeId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (bean != null && bean.getContentType() == JumpType.MEDIA.value) {
                intent = MediaDetailActivity.getIntent(context, bean.getContentTypeId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }else if(bean!=null&&bean.getContentType()==JumpType.FRIENDHOME.value){
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("tag_main", 3);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            else {
                // This handles a null bean or a content type that matches no branch above.
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("tag_main", 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        } else {
            //冷启动，先进SplashActivity
            intent = new Intent(context, SplashActivity.class);
            // The bean, which may be null, travels to the splash screen under the key "bean".
            intent.putExtra("bean", bean);
            // With setFlags, NEW_TASK is the only flag, since the context here may not be an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
