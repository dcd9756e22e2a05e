/*
 * Binds a list of BaoLiaoEntity items to reusable row views and wires each row's share, favourite,
 * praise, report, image and detail actions. getView inflates a row or reuses one through
 * ViewHolder_BaoLiao. It fills in the text, the masked name, the images and an optional video
 * player, then attaches click listeners that re-read the entity by position when clicked. Share,
 * favourite and praise requests go through BLBlf. Their callbacks update the entity's counts and
 * flags, and change the row's views only while the holder's boundEntity is still that entity. The
 * constructor sets shareImgPath and writes a default share image, saveImage later downloads a
 * per-item image into the same folder, and the login snapshot gates the share, favourite and
 * praise actions.
 */
package com.eldero.android.product.application.cxproject.baoliao.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.fenghj.android.utilslibrary.BitmapUtils;
import com.fenghj.android.utilslibrary.DensityUtils;
import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.FileUtils;
import com.fenghj.android.utilslibrary.SDCardUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.utils.XImageUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.baoliao.activity.JuBaoActivity;
import com.eldero.android.product.application.cxproject.baoliao.mvp.BLBlf;
import com.eldero.android.product.application.cxproject.baoliao.mvp.BaoLiaoEntity;
import com.eldero.android.product.application.cxproject.baoliao.mvp.MyBLConstract;
import com.eldero.android.product.application.cxproject.mycenter.activity.CXJifenActivity;
import com.eldero.android.product.application.cxproject.myeventbus.MessageEvent;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.application.view.transform.RoundCornerImageView;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.photobrowse.activity.PhotoBrowseActivity;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.config.BaseConfig;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 爆料列表adapter
 */
public class BaoliaoListAdapter extends BaseAdapter {
    /**
     * Backing data, replaced as a whole by notifyChanged. It is indexed by position both during
     * binding and later inside click listeners, so a click reads whatever list is current at that
     * moment.
     */
    private List<BaoLiaoEntity> list;
    private Activity activity;
    /**
     * When true and a logged-in user has a non-null name, every row shows that user's name in full
     * instead of the masked poster name.
     */
    private boolean isMyBaoLiao = false;
    /**
     * Sends the share, favourite and praise requests; one instance serves all rows.
     */
    private BLBlf blf;
    /**
     * Shared scratch reference. getView sets it to the row being bound, and each share, favourite
     * and praise click sets it again to its own row's entity. saveImage reads this field, so it
     * must be set before that call.
     */
    private BaoLiaoEntity baoLiaoEntity;
    /**
     * Login snapshot taken at construction and again by notifyUserChange. Null means no user is
     * logged in, and an empty login id means the account is not bound.
     */
    private UserInfoEntity userInfoEntity;
    /**
     * Folder for share images, ending in a slash. saveDefaultImage sets it, and it stays null if
     * that setup throws before the assignment.
     */
    private String shareImgPath;

    /**
     * saveDefaultImage runs last because it needs the activity for resources, and it sets
     * shareImgPath, which the share click depends on.
     */
    public BaoliaoListAdapter(Activity activity, List<BaoLiaoEntity> list, boolean isMyBaoLiao) {
        this.activity = activity;
        this.list = list;
        this.isMyBaoLiao = isMyBaoLiao;
        blf = new BLBlf();
        userInfoEntity = new LoginModel().getUserInfo();
        saveDefaultImage();

    }

    /**
     * Swaps in a new list and redraws. Positions held by existing click listeners then index into
     * the new list.
     */
    public void notifyChanged(List<BaoLiaoEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list makes this throw, so callers must pass a non-null list.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    /**
     * 登录状态改变刷新绑定户名状态
     */
    public void notifyUserChange() {
        // Reloads the login snapshot. Rows already drawn keep their old name until they are
        // rebound, because this method does not call notifyDataSetChanged.
        new LoginModel().getUserInfo();
        userInfoEntity = new LoginModel().getUserInfo();
    }


    /**
     * Reuses convertView's holder when there is one; otherwise it inflates the row and caches
     * every child view and typeface once. Each bind resets the text, images, visibility and
     * listeners, because a recycled view still carries the previous item's state.
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder_BaoLiao holder_baoLiao;
        if (convertView == null) {
            holder_baoLiao = new ViewHolder_BaoLiao();
            // Inflating with a null parent drops the layout root's own layout parameters, so the
            // list supplies default ones.
            convertView = LayoutInflater.from(activity).inflate(R.layout.baoliao_home_top, null);
            holder_baoLiao.ll_parent = (LinearLayout) convertView.findViewById(R.id.ll_parent);
            holder_baoLiao.headImg = (ImageView) convertView.findViewById(R.id.headpic);
            holder_baoLiao.li_image = (LinearLayout) convertView.findViewById(R.id.li_image);
            holder_baoLiao.picpath = (RoundCornerImageView) convertView.findViewById(R.id.picpath);
            holder_baoLiao.picpath1 = (RoundCornerImageView) convertView.findViewById(R.id.picpath1);
            holder_baoLiao.picpath2 = (RoundCornerImageView) convertView.findViewById(R.id.picpath2);
            holder_baoLiao.jcVideoPlayerStandard = (JCVideoPlayerStandard) convertView.findViewById(R.id.infolist_item_video);

            holder_baoLiao.textView = (TextView) convertView.findViewById(R.id.tx_baoliao_);
            holder_baoLiao.tx_name = (TextView) convertView.findViewById(R.id.tx_name);
            holder_baoLiao.tx_time = (TextView) convertView.findViewById(R.id.tx_time);
            holder_baoLiao.tv_share = (TextView) convertView.findViewById(R.id.tv_baoliao_share);
            holder_baoLiao.tx_name.setTypeface(BaseConfig.TYPEFACE);
            holder_baoLiao.textView.setTypeface(BaseConfig.TYPEFACE);
            holder_baoLiao.tx_time.setTypeface(BaseConfig.TYPEFACE);
            holder_baoLiao.tv_share.setTypeface(BaseConfig.TYPEFACE);

            holder_baoLiao.tv_favorite = (TextView) convertView.findViewById(R.id.tv_baoliao_favourite);
            holder_baoLiao.tv_parise = (TextView) convertView.findViewById(R.id.tv_baoliao_parise);
            holder_baoLiao.tv_parise.setTypeface(BaseConfig.TYPEFACE);
            holder_baoLiao.tv_favorite.setTypeface(BaseConfig.TYPEFACE);

            holder_baoLiao.iv_favorite = (ImageView) convertView.findViewById(R.id.iv_baoliao_favourite);
            holder_baoLiao.iv_parise = (ImageView) convertView.findViewById(R.id.iv_baoliao_parise);

            holder_baoLiao.ll_share_p = (LinearLayout) convertView.findViewById(R.id.ll_share_p);
            holder_baoLiao.ll_parise_p = (LinearLayout) convertView.findViewById(R.id.ll_parise_p);
            holder_baoLiao.ll_favourite_p = (LinearLayout) convertView.findViewById(R.id.ll_favourite_p);
            holder_baoLiao.ll_jubao_p = (LinearLayout) convertView.findViewById(R.id.ll_jubao_p);



            // The tag stores the holder so later binds of this view skip findViewById.
            convertView.setTag(holder_baoLiao);
        } else {
            holder_baoLiao = (ViewHolder_BaoLiao) convertView.getTag();
        }
        // Final copy captured by the async callbacks, which compare its boundEntity with their own
        // entity before touching any views.
        final ViewHolder_BaoLiao liao = holder_baoLiao;
        // Built fresh on each bind and shared by the three image listeners. It holds only the
        // non-empty image URLs, in order.
        final ArrayList<String> piclist = new ArrayList<>();
        baoLiaoEntity = list.get(position);
        // Recorded so that a callback started from an earlier bind can tell when the row now shows
        // another entity.
        holder_baoLiao.boundEntity = baoLiaoEntity;
        if (baoLiaoEntity != null) {
            final String videoPatch = baoLiaoEntity.getVideopath();
            holder_baoLiao.textView.setText(baoLiaoEntity.getTitle());
            String favoritecount = baoLiaoEntity.getFavoritecount();
            String sharecount = baoLiaoEntity.getSharecount();
            String parisecount = baoLiaoEntity.getParisecount();
            String hasParise = baoLiaoEntity.getHasParise();
            String hasFavourite = baoLiaoEntity.getHasFavourite();
            holder_baoLiao.tv_favorite.setText(favoritecount);
            holder_baoLiao.tv_share.setText(sharecount);
            holder_baoLiao.tv_parise.setText(parisecount);
            //点赞按钮显示状态
            if ("false".equals(hasParise)) {
                holder_baoLiao.iv_parise.setImageResource(R.drawable.comment_item_parise_support);
            } else {
                holder_baoLiao.iv_parise.setImageResource(R.drawable.comment_item_parise_support_done);
            }
            //收藏按钮显示状态
            if ("false".equals(hasFavourite)) {
                holder_baoLiao.iv_favorite.setImageResource(R.drawable.article_collectbtn_press);
            } else {
                holder_baoLiao.iv_favorite.setImageResource(R.drawable.article_collectbtn_checked);
            }

            if (baoLiaoEntity != null && !("".equals(baoLiaoEntity.getHeadurl()))) {
                XImageUtils.loadCornerhead(holder_baoLiao.headImg, baoLiaoEntity.getHeadurl(), true);
            }
            // In the own-item view with a named user, the user's full name replaces the poster
            // name stored on the item.
            if (userInfoEntity != null && userInfoEntity.getName() != null && isMyBaoLiao) {
                String name = userInfoEntity.getName();
                holder_baoLiao.tx_name.setText(name);
                holder_baoLiao.tx_name.setTypeface(BaseConfig.TYPEFACE);
            } else {
                //只显示首字，其余用*代替
                String name = "";
                String star = "";
                // Keeps the first character and adds one star for each remaining character, so a
                // three-character name becomes its first character followed by "**". A null or
                // empty name leaves the label empty.
                if (baoLiaoEntity != null && baoLiaoEntity.getName() != null
                        && !TextUtils.isEmpty(baoLiaoEntity.getName()) && baoLiaoEntity.getName().length() >= 1) {
                    name = baoLiaoEntity.getName().toString().substring(0, 1);
                    int length = baoLiaoEntity.getName().length() - 1;
                    for (int i = 0; i < length; i++) {
                        star += "*";
                    }
                }
                name = name + star;
                holder_baoLiao.tx_name.setText(name);
            }

            // Needs at least 16 characters. substring(5, 16) drops the first five and keeps the
            // next eleven, so a "YYYY-MM-DD hh:mm:ss" value shows as "MM-DD hh:mm".
            if (baoLiaoEntity.getTime() != null && !TextUtils.isEmpty(baoLiaoEntity.getTime()) && baoLiaoEntity.getTime().length() >= 16) {
                holder_baoLiao.tx_time.setText(baoLiaoEntity.getTime().substring(5, 16));
                holder_baoLiao.tx_time.setTypeface(BaseConfig.TYPEFACE);
            }
            //图片处理
            if (!baoLiaoEntity.getPicpath().equals("") && !baoLiaoEntity.getPicpath().equals("null")) {
                holder_baoLiao.li_image.setVisibility(View.VISIBLE);
                piclist.add(baoLiaoEntity.getPicpath());
                loadImage2_1(holder_baoLiao.picpath, baoLiaoEntity.getPicpath());

                if (!baoLiaoEntity.getPicpath1().equals("") && !baoLiaoEntity.getPicpath1().equals("null")) {
                    holder_baoLiao.picpath1.setVisibility(View.VISIBLE);
                    piclist.add(baoLiaoEntity.getPicpath1());
                    loadImage2_1(holder_baoLiao.picpath1, baoLiaoEntity.getPicpath1());
                } else {
                    // INVISIBLE rather than GONE keeps the empty slot's space in the strip, so the
                    // other images keep their size and place.
                    holder_baoLiao.picpath1.setVisibility(View.INVISIBLE);
                }

                if (!baoLiaoEntity.getPicpath2().equals("") && !baoLiaoEntity.getPicpath2().equals("null")) {
                    holder_baoLiao.picpath2.setVisibility(View.VISIBLE);
                    piclist.add(baoLiaoEntity.getPicpath2());
                    loadImage2_1(holder_baoLiao.picpath2, baoLiaoEntity.getPicpath2());
                } else {
                    holder_baoLiao.picpath2.setVisibility(View.INVISIBLE);
                }

            } else {
                holder_baoLiao.li_image.setVisibility(View.GONE);
            }
            // Shows the player only for a real video URL, set up with the list-screen layout and
            // an empty title.
            if (!baoLiaoEntity.getVideopath().equals("") && !baoLiaoEntity.getVideopath().equals("null")) {
                holder_baoLiao.jcVideoPlayerStandard.setVisibility(View.VISIBLE);
                holder_baoLiao.jcVideoPlayerStandard.setUp(baoLiaoEntity.getVideopath(),
                        JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "");
                // Moves the start button to a 60dp square at the bottom-left corner. setMargins
                // takes pixels, so the left and bottom margins of 20 are not scaled by density.
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(DensityUtils.dp2px(60), DensityUtils.dp2px(60));
                param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                param.setMargins(20, 0, 0, 20);
                holder_baoLiao.jcVideoPlayerStandard.startButton.setLayoutParams(param);
                holder_baoLiao.jcVideoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The video thumbnail comes from picpath3, which is not part of the image strip.
                XImageUtils.loadNetImage(baoLiaoEntity.getPicpath3(), holder_baoLiao.jcVideoPlayerStandard.thumbImageView);

            } else {
                holder_baoLiao.jcVideoPlayerStandard.setVisibility(View.GONE);
            }
            // Share flow: it needs a logged-in user with a bound login id, starts the image
            // download, then opens the share dialog. Unlike the other actions, this listener has
            // no double-click check.
            holder_baoLiao.ll_share_p.setOnClickListener((v)->{
                    // Re-reading by position at click time picks this row's entity and also sets
                    // the shared field that saveImage reads next.
                    baoLiaoEntity = list.get(position);
                    // Captured separately because the shared field may point to another row by the
                    // time the share callback runs.
                    final BaoLiaoEntity shareEntity = baoLiaoEntity;
                    if(userInfoEntity == null) {
                        ToastUtils.showShort("该功能需登录后使用");
                    }else {
                        String loginid = userInfoEntity.getLoginid();
                        if ("".equals(loginid)) {
                            ToastUtils.showShort("此功能需绑定政务网账号");
                        } else {
                            // Starts an asynchronous download of the first image into
                            // shareImgPath; the dialog below opens without waiting for it.
                            saveImage();
                            String shareUrl = baoLiaoEntity.getShareUrl();
                            // Falls back to a fixed download page when the item has no share URL.
                            if (shareUrl == null || TextUtils.isEmpty(shareUrl)) {
                                shareUrl = "http://news.example/jmportal/app/download/";
                            }
                            String title = baoLiaoEntity.getTitle();
                            String content_baoliao = "示例媒体荣誉出品";
                            OnekeyShare oks = new OnekeyShare();
                            oks.setTitle(title);
                            // videoPatch was captured when the listener was set, from the entity
                            // bound at that time.
                            if (videoPatch != null && !"".equals(videoPatch)) {
                                oks.setVideoUrl(videoPatch);
                            }
                            oks.setTitleUrl(shareUrl);
                            oks.setText(content_baoliao);

                            // Items with an image point at the per-id file that saveImage writes;
                            // items without one use the logo copy written by saveDefaultImage.
                            if (baoLiaoEntity.getPicpath() != null && !"".equals(baoLiaoEntity.getPicpath())) {
                                oks.setImagePath(shareImgPath + baoLiaoEntity.getId() + ".png");
                            } else {
                                oks.setImagePath(shareImgPath + "default.png");
                            }
                            // picpath may hold several comma-separated URLs; only the first is
                            // sent as the image URL.
                            oks.setImageUrl(baoLiaoEntity.getPicpath().split(",")[0]);
                            oks.setUrl(shareUrl);
                            oks.setSilent(false);
                            oks.setCallback(new PlatformActionListener(){

                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    Log.i("BaoliaoShare","onComplete");
                                    if(userInfoEntity !=null){
                                        String loginid=userInfoEntity.getLoginid();
                                        if(!("".equals(loginid))){
                                            blf.baoliaoShare(loginid, shareEntity.getId(), new MyBLConstract.requestCallBack(){
                                                @Override
                                                public void onCallBackSuccess(String result) {
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(result);
                                                        String results = jsonObject.optString("result");
                                                        // The share count is read from the shared entity,
                                                        // which matches the label while this row shows it.
                                                        // An empty count counts as 0. A count that is not
                                                        // an integer makes
                                                        // Integer.valueOf throw NumberFormatException, which
                                                        // the JSONException catch does not handle.
                                                        String number = shareEntity.getSharecount();
                                                        Integer no = 0;
                                                        if (number != null && !"".equals(number)) {
                                                            no = Integer.valueOf(number);
                                                        }
                                                        // The count is raised only when the server reports
                                                        // "true". The no >= 0 guard skips the update if the
                                                        // count held a negative number.
                                                        if ("true".equals(results) && no >= 0) {
                                                            no++;
                                                            // The label changes only if the row still shows this
                                                            // entity. The entity's count is updated either way,
                                                            // so a later bind shows the new value.
                                                            if (liao.boundEntity == shareEntity) {
                                                                liao.tv_share.setText(no + "");
                                                            }
                                                            shareEntity.setSharecount(no + "");
                                                            ToastUtils.showShort("分享成功");
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onCallBackFail(String error) {
                                                    Log.i("BaoliaoShare","onCallBackFail."+error);
                                                }
                                            });
                                            // Submitted right after the share request is sent,
                                            // without waiting for its result.
                                            CXJifenActivity.submitJFByType("3", "", activity);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {
                                    Log.i("BaoliaoShare","onError");
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    Log.i("BaoliaoShare","onCancel");

                                }

                            });
                            oks.show(activity);
                        }
                    }

            });
            // Toggles the favourite on the server. The reply's message tells whether the item was
            // added or removed, and the local flag and count follow it.
            holder_baoLiao.ll_favourite_p.setOnClickListener((v)->{
                    baoLiaoEntity = list.get(position);
                    final BaoLiaoEntity favEntity = baoLiaoEntity;

                    // Ignores the tap when DoubleClickUtils reports it as a double click, so a
                    // quick second tap sends no second request.
                    if (!DoubleClickUtils.isDoubleClick()) {
                        if(userInfoEntity == null) {
                            ToastUtils.showShort("该功能需登录后使用");
                        }else {
                            String loginid = userInfoEntity.getLoginid();
                            if ("".equals(loginid)) {
                                ToastUtils.showShort("此功能需绑定政务网账号");
                            } else {
                                blf.baoliaoFavourite(loginid, favEntity.getId(), new MyBLConstract.requestCallBack() {
                                    @Override
                                    public void onCallBackSuccess(String result) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            String results = jsonObject.optString("result");
                                            String message = jsonObject.optString("message");
                                            String number = favEntity.getFavoritecount();
                                            // Computed once, so every view update in this callback
                                            // checks the same binding.
                                            boolean shown = liao.boundEntity == favEntity;
                                            Integer no = 0;
                                            if (number != null && !"".equals(number)) {
                                                no = Integer.valueOf(number);
                                            }
                                            // A result other than "true" changes nothing and shows
                                            // no message.
                                            if ("true".equals(results)) {
                                                // Any message other than the add-success text is
                                                // treated as a removal.
                                                if ("收藏成功".equals(message)) {
                                                    if (shown) liao.iv_favorite.setImageResource(R.drawable.article_collectbtn_checked);
                                                    favEntity.setHasFavourite("true");
                                                    // Adding raises the count by one, so "4" becomes
                                                    // "5"; a negative stored count is left as it is.
                                                    if (no >= 0) {
                                                        no++;
                                                        if (shown) liao.tv_favorite.setText(no + "");
                                                        favEntity.setFavoritecount(no + "");
                                                    }
                                                } else {
                                                    // A decrement is only allowed from 1 or more, so the
                                                    // shown count never drops below 0. For example,
                                                    // count "1" becomes "0", and count "0" stays "0".
                                                    if (no >= 1) {
                                                        no--;
                                                        if (shown) liao.tv_favorite.setText(no + "");
                                                        favEntity.setFavoritecount(no + "");
                                                    }
                                                    if (shown) liao.iv_favorite.setImageResource(R.drawable.article_collectbtn_press);
                                                    favEntity.setHasFavourite("false");
                                                }
                                                // Posted after both an add and a removal, but not
                                                // when the result is not "true".
                                                EventBus.getDefault().post(new MessageEvent("爆料中收藏成功或者取消收藏成功"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onCallBackFail(String error) {

                                    }
                                });
                            }
                        }
                    }
            });
            // Follows the same toggle pattern as favourite. It also submits points with type "8"
            // on a successful praise, and shows the server's message when the result is not
            // "true".
            holder_baoLiao.ll_parise_p.setOnClickListener((v)->{
                    baoLiaoEntity = list.get(position);
                    final BaoLiaoEntity pariseEntity = baoLiaoEntity;
                    if (!DoubleClickUtils.isDoubleClick()) {
                        if(userInfoEntity == null) {
                            ToastUtils.showShort("该功能需登录后使用");
                        }else {
                            String loginid = userInfoEntity.getLoginid();
                            if ("".equals(loginid)) {
                                ToastUtils.showShort("此功能需绑定政务网账号");
                            } else {
                                blf.baoliaoParise(loginid, pariseEntity.getId(), new MyBLConstract.requestCallBack() {
                                    @SuppressLint("NewApi")
                                    @Override
                                    public void onCallBackSuccess(String result) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            String results = jsonObject.optString("result");
                                            String message = jsonObject.optString("message");
                                            String number = pariseEntity.getParisecount();
                                            // Computed once, so every view update below checks the
                                            // same binding.
                                            boolean shown = liao.boundEntity == pariseEntity;
                                            Integer no = 0;
                                            if (number != null && !"".equals(number)) {
                                                no = Integer.valueOf(number);
                                            }
                                            if ("true".equals(results)) {
                                                // The praise-success message marks an add; any other
                                                // message with a "true" result is taken as removing
                                                // the praise.
                                                if ("点赞成功".equals(message)) {
                                                    if (shown) liao.iv_parise.setImageResource(R.drawable.comment_item_parise_support_done);
                                                    CXJifenActivity.submitJFByType("8", "", activity);
                                                    pariseEntity.setHasParise("true");
                                                    if (no >= 0) {
                                                        no++;
                                                        if (shown) liao.tv_parise.setText(no + "");
                                                        pariseEntity.setParisecount(no + "");
                                                    }
                                                } else {
                                                    // Removing a praise lowers the count only from 1 or
                                                    // more, so "3" becomes "2".
                                                    if (no >= 1) {
                                                        no--;
                                                        if (shown) liao.tv_parise.setText(no + "");
                                                        pariseEntity.setParisecount(no + "");
                                                    }
                                                    if (shown) liao.iv_parise.setImageResource(R.drawable.comment_item_parise_support);
                                                    pariseEntity.setHasParise("false");
                                                }
                                            } else {
                                                ToastUtils.showShort(message);
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onCallBackFail(String error) {

                                    }
                                });
                            }
                        }
                    }

            });

            // Each strip image opens the photo browser over piclist at its own fixed index 0, 1 or
            // 2, titled with the current title at this position.
            holder_baoLiao.picpath.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!DoubleClickUtils.isDoubleClick()) {
                        PhotoBrowseActivity.intent(activity, piclist, "", list.get(position).getTitle(), 0);
                    }
                }
            });
            holder_baoLiao.picpath1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!DoubleClickUtils.isDoubleClick()) {
                        PhotoBrowseActivity.intent(activity, piclist, "", list.get(position).getTitle(), 1);
                    }
                }
            });
            holder_baoLiao.picpath2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!DoubleClickUtils.isDoubleClick()) {
                        PhotoBrowseActivity.intent(activity, piclist, "", list.get(position).getTitle(), 2);
                    }
                }
            });
            // Constructs JuBaoActivity with the activity and this position's entity; the instance
            // is not kept.
            holder_baoLiao.ll_jubao_p.setOnClickListener((v)->{
                    if (!DoubleClickUtils.isDoubleClick()) {
                        new JuBaoActivity(activity, list.get(position));
                    }
            });
            // A tap elsewhere on the row opens the detail screen for the entity at this position.
            holder_baoLiao.ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!DoubleClickUtils.isDoubleClick()) {
                        WrapFragmentActivity.intent(activity, list.get(position));
                    }
                }
            });
        }

        // When the entity is null nothing is bound, and the view is returned as it was inflated or
        // recycled.
        return convertView;
    }

    /**
     * Routes every strip image through the same network image loader.
     */
    private void loadImage2_1(ImageView myimage, String imgUrl) {
        XImageUtils.loadNetImage(imgUrl, myimage);

    }
    /**
     * Downloads the first URL in the shared baoLiaoEntity's picpath to shareImgPath plus the id
     * and ".png", the same path the share click passes as the image path. It skips the download
     * when that file already exists, so each id is fetched once, and does nothing when picpath is
     * null or empty. The callbacks are empty, so a failed download gives no feedback.
     */
    private void saveImage() {
        if(baoLiaoEntity.getPicpath() != null && !"".equals(baoLiaoEntity.getPicpath())) {
            String[] picUrlStrim = baoLiaoEntity.getPicpath().split(",");
            String imgFile = shareImgPath + baoLiaoEntity.getId() + ".png";
            if (!FileUtils.isFileExists(imgFile)) {
                RequestParams params = new RequestParams(picUrlStrim[0]);
                // xUtils writes the response body to this path and hands it back as a File.
                params.setSaveFilePath(imgFile);
                x.http().get(params, new Callback.CommonCallback<File>() {
                    @Override
                    public void onSuccess(File result) {

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        }
    }
    /**
     * Sets shareImgPath inside the pictures cache folder and, when default.png is missing, saves
     * the app logo there as a PNG for sharing items that have no image. Any exception, including
     * one from the path lookup, is printed and swallowed.
     */
    private void saveDefaultImage(){

        try {
            shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
            String imgFile = shareImgPath+"default.png";
            if(!FileUtils.isFileExists(imgFile)){
                Bitmap pic =  BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_logo);
                BitmapUtils.save(pic, shareImgPath+"default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Caches one row's child views, so each bind only reassigns their content and listeners.
     */
    private class ViewHolder_BaoLiao {
        private LinearLayout ll_parent = null;
        private ImageView headImg = null;
        private LinearLayout li_image = null;
        private RoundCornerImageView picpath = null;
        private RoundCornerImageView picpath1 = null;
        private RoundCornerImageView picpath2 = null;
        private JCVideoPlayerStandard jcVideoPlayerStandard = null;
        private TextView textView = null;
        private TextView tx_name = null;
        private TextView tx_time = null;
        private TextView tv_share = null;

        private TextView tv_favorite = null;
        private TextView tv_parise = null;

        private ImageView iv_favorite = null;
        private ImageView iv_parise = null;

        private LinearLayout ll_share_p = null;
        private LinearLayout ll_parise_p = null;
        private LinearLayout ll_favourite_p = null;

        private LinearLayout ll_jubao_p = null;
        /**
         * Set on every bind and compared by identity, not equals, so an async callback acts on the
         * row's views only while this row still shows the same entity object.
         */
        private BaoLiaoEntity boundEntity = null;

    }

}
