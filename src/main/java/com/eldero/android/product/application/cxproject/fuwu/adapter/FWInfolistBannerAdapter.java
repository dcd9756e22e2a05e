/*
 * Feeds a ViewPager with banner pages built from info entries, and loops endlessly when there is
 * more than one entry. instantiateItem inflates one page per position, loads its image through
 * xUtils and attaches a click handler. Entries of info type "5" need a logged-in user and open in
 * MyWebviewActivity with the login ID appended; all other types go through ListIntentMethod. When
 * no user is logged in, the tapped entry is parked in nowInfoList and the login page opens. The
 * RxBus login-success event then opens the parked entry, and login cancel discards it.
 */
package com.eldero.android.product.application.cxproject.fuwu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.rxutils.RxBus;
import com.eldero.android.platform.rxutils.RxEventMsg;
import com.eldero.android.product.R;
import com.eldero.android.product.application.activity.MyWebviewActivity;
import com.eldero.android.product.application.cxproject.userlogin.activity.LoginWebviewActivity;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.application.view.transform.RoundCornerImageView;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import rx.functions.Action1;

/**
 * 服务 调用的是 info api的 5 服务
 *
 */
public class FWInfolistBannerAdapter extends PagerAdapter {

    /**
     * Entries shown by the pager. It starts empty, so getCount is 0 until notifyChanged stores the
     * caller's list reference here.
     */
    private List<InfoListEntity.InfoEntity> list = new ArrayList<>();
    private Activity activity;
    private Boolean issaveflowopen;
    /**
     * Reloaded from LoginModel on every type 5 tap and on every login-success event, so it matches
     * the login state at that moment.
     */
    private UserInfoEntity userInfoEntity;//用户对象
    /**
     * Set only when a type 5 entry is tapped with no user logged in. It is cleared once a page is
     * opened or login is cancelled, so a later login does not reopen an old entry.
     */
    private InfoListEntity.InfoEntity nowInfoList;//暂存数据 用于 登录成功后 打开页面

    public FWInfolistBannerAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Swaps in the new list and refreshes. Because getItemPosition returns POSITION_NONE, the
     * pager drops every current page and builds it again from the new data.
     */
    public void notifyChanged(List<InfoListEntity.InfoEntity> changelist) {
        this.list = changelist;
        notifyDataSetChanged();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as changed, so notifyDataSetChanged rebuilds the pages instead of
        // keeping views for entries that may be gone.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // With two or more entries the count is Integer.MAX_VALUE so the user can keep swiping,
        // and instantiateItem folds the position back with a modulo. A single entry gives one page
        // with no wrap, and a null or empty list gives none.
        return list != null && list.size() > 1 ? Integer.MAX_VALUE : (list != null && list.size() == 1 ? 1 : 0);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);

        // Maps a virtual position to a real entry. With 3 entries, position 7 gives index 7 % 3 =
        // 1.
        final InfoListEntity.InfoEntity cardInfoEntity = list.get(position % list.size());
        final View view = LayoutInflater.from(activity).inflate(R.layout.fuwugeneral_imageview, null);

        RoundCornerImageView imageView = (RoundCornerImageView) view.findViewById(R.id.userguid_img);
        TextView textView = (TextView) view.findViewById(R.id.infolist_banner_text);

        textView.setText(cardInfoEntity.getInfotitle());

        String url = "";
        String imageUrl = cardInfoEntity.getImageurl();
        // A null URL becomes an empty string. For a comma-separated list only the first URL is
        // used, with "_middle" swapped for "_big"; "a_middle.jpg,b_middle.jpg" becomes
        // "a_big.jpg".
        if (imageUrl == null) {
            url = "";
        } else if (imageUrl.contains(",")) {
            String[] imageUrls = imageUrl.split(",");
            url = imageUrls[0].replaceAll("_middle", "_big");
        } else {
            url = imageUrl.replaceAll("_middle", "_big");
        }

        // The placeholder background shows while the image loads. Success clears it and failure
        // sets it again.
        view.setBackgroundResource(R.drawable.general_default_imagebg2_1);
        final String finalUrl = url;
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setFailureDrawableId(R.drawable.general_default_imagebg2_1)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        x.image().bind(imageView, finalUrl, imageOptions,
                new Callback.CommonCallback<Drawable>() {

                    @Override
                    public void onSuccess(Drawable result) {
                        // View.setBackground exists only from API 16, so older devices keep the
                        // placeholder behind the loaded image.
                        if (Build.VERSION.SDK_INT >= 16) {
                            view.setBackground(null);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        view.setBackgroundResource(R.drawable.general_default_imagebg2_1);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });


        //注册监听
        //注册登录取消事件
        RxBus.getInstace().toObservable("取消登录")
                .subscribe(new Action1<RxEventMsg>() {
                    @Override
                    public void call(RxEventMsg rxEventMsg) {
                        // Login was cancelled, so the parked entry is dropped and will not open on
                        // a later login.
                        nowInfoList = null;
                    }
                });
        //注册登录成功事件
        RxBus.getInstace().toObservable("登录成功")
                .subscribe(new Action1<RxEventMsg>() {
                    @Override
                    public void call(RxEventMsg rxEventMsg) {
                        // Resumes the entry parked by a tap made while logged out. It applies the
                        // same type 5 source rules as the click handler, using the freshly loaded
                        // user.
                        if (nowInfoList != null) {
                            String type = nowInfoList.getInfoType();
                            String cardSource = nowInfoList.getSource();
                            if (type != null && "5".equals(type)) {
                                userInfoEntity = new LoginModel().getUserInfo();
                                String LoginId = "", authlevel = "";
                                if (userInfoEntity != null) {
                                    LoginId = userInfoEntity.getLoginid();
                                    authlevel = userInfoEntity.getAuthlevel();
                                }

                                // Source "userid" also needs an auth level that is non-empty and
                                // not "1". Otherwise a toast is shown and the entry stays parked.
                                if ("userid".equals(cardSource)) {
                                    if (!TextUtils.isEmpty(authlevel) && !"1".equals(authlevel)) {
                                        Intent intent = new Intent();
                                        // The login ID is added as a userid parameter joined with
                                        // "&", so the stored URL is expected to carry a query
                                        // string already.
                                        String url = nowInfoList.getUrl() + "&userid=" + LoginId;
                                        intent.putExtra("URL", url);
                                        intent.putExtra("TITLE", nowInfoList.getInfotitle());
                                        intent.putExtra("ISGOBACK", "0");
                                        intent.putExtra("TOP_TYOE", "0");
                                        intent.putExtra("from", "");
                                        intent.setClass(activity, MyWebviewActivity.class);
                                        activity.startActivity(intent);
                                        nowInfoList = null;
                                    } else {
                                        ToastUtils.showShort("请先前往浙里办App进行实名认证");
                                    }

                                } else if ("user".equals(cardSource)) {
                                    // Source "user" opens the page for a logged-in user whatever
                                    // the auth level. Any other source does nothing and leaves the
                                    // entry parked.
                                    Intent intent = new Intent();
                                    String url = nowInfoList.getUrl() + "&userid=" + LoginId;
                                    intent.putExtra("URL", url);
                                    intent.putExtra("TITLE", nowInfoList.getInfotitle());
                                    intent.putExtra("ISGOBACK", "0");
                                    intent.putExtra("TOP_TYOE", "0");
                                    intent.putExtra("from", "");
                                    intent.setClass(activity, MyWebviewActivity.class);
                                    activity.startActivity(intent);
                                    nowInfoList = null;
                                }
                            }
                        }
                    }
                });


        view.setOnClickListener(v -> {
            // Ignores taps that DoubleClickUtils reports as a rapid repeat, so one tap cannot open
            // two pages.
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }

            if (cardInfoEntity == null) return;

            String type = cardInfoEntity.getInfoType();
            String cardSource = cardInfoEntity.getSource();
            // Only info type "5" goes through the login checks. Every other type is routed by
            // ListIntentMethod with an empty third argument.
            if (type != null && "5".equals(type)) {
                //个人登陆信息，服务 调用的是 info api的 5 服务 登录 需要带userid

                userInfoEntity = new LoginModel().getUserInfo();

                String LoginId = "", authlevel = "";

                if (userInfoEntity != null) {
                    LoginId = userInfoEntity.getLoginid();
                    authlevel = userInfoEntity.getAuthlevel();
                }

                if (userInfoEntity == null) {//未登录

                    // No user is logged in, so the entry is remembered and the login-success
                    // subscriber can open it once the login page reports success.
                    nowInfoList = cardInfoEntity;
                    //跳转登录页面
                    LoginWebviewActivity.intentActivity(activity,
                            "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE",
                            "登录", true);

                } else {
                    // A logged-in user without a login ID has no value for the userid parameter,
                    // so the page is not opened.
                    if (LoginId == null || TextUtils.isEmpty(LoginId)) {
                        ToastUtils.showShort("此功能需绑定政务网账号");

                    } else {
                        // "userid" needs an auth level that is not empty or "1", and "user" needs
                        // only the login ID. Any other source does nothing.
                        if ("userid".equals(cardSource)) {
                            if (!TextUtils.isEmpty(authlevel) && !"1".equals(authlevel)) {
                                Intent intent = new Intent();
                                String webUrl = cardInfoEntity.getUrl() + "&userid=" + LoginId;
                                intent.putExtra("URL", webUrl);
                                intent.putExtra("TITLE", cardInfoEntity.getInfotitle());
                                intent.putExtra("ISGOBACK", "0");
                                intent.putExtra("TOP_TYOE", "0");
                                intent.putExtra("from", "");
                                intent.setClass(activity, MyWebviewActivity.class);
                                activity.startActivity(intent);
                                // Also clears any entry parked by an earlier logged-out tap, so a
                                // later login event does not open a second page.
                                nowInfoList = null;
                            } else {
                                ToastUtils.showShort("请先前往浙里办App进行实名认证");
                            }

                        } else if ("user".equals(cardSource)) {
                            Intent intent = new Intent();
                            String webUrl = cardInfoEntity.getUrl() + "&userid=" + LoginId;
                            intent.putExtra("URL", webUrl);
                            intent.putExtra("TITLE", cardInfoEntity.getInfotitle());
                            intent.putExtra("ISGOBACK", "0");
                            intent.putExtra("TOP_TYOE", "0");
                            intent.putExtra("from", "");
                            intent.setClass(activity, MyWebviewActivity.class);
                            activity.startActivity(intent);
                            nowInfoList = null;
                        }
                    }

                }
            } else {
                ListIntentMethod.intentActivity(activity, cardInfoEntity, "");
            }
        });
        // The pager expects instantiateItem to add the page to the container itself; destroyItem
        // removes the same view later.
        container.addView(view);
        return view;
    }
}
