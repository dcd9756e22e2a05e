/*
 * Turns a list of info entries into rows for a column page, choosing one of twenty row layouts per
 * entry from its listType string. getView asks getItemViewType for the row type first, which also
 * re-reads the data-saving preference into issaveflowopen that every image load checks. It then
 * inflates or reuses the matching layout and binds title, time, source, read colour and images
 * through Glide. Audio rows share one MediaPlayer plus a Timer that rewrites a progress label once
 * a second. Rows mark the playing entry through its isVideoShow flag and call notifyDataSetChanged
 * so the list rebinds.
 */
package com.eldero.android.product.base.infolist.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.util.Util;
import com.fenghj.android.utilslibrary.DensityUtils;
import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.NetworkUtils;
import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.ScreenUtils;
import com.fenghj.android.utilslibrary.StringUtils;
import com.fenghj.android.utilslibrary.TimeUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.utils.ViewHolder;
import com.eldero.android.platform.utils.XImageUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.application.view.myview.JCVideoPlayerRoundCornerView;
import com.eldero.android.product.application.view.transform.RoundCornerImageView;
import com.eldero.android.product.base.article.activity.ArticleActivity;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.config.BaseConfig;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 栏目页列表用到的adapter
 */
@SuppressLint("NewApi")
public class InfoListAdapter extends BaseAdapter {
    /**
     * One MediaPlayer per adapter, released by releaseAudio when the screen that owns the adapter
     * is destroyed.
     */
    private MediaPlayer player;
    /**
     * Static, so every new adapter overwrites these for all instances. VIDEO_WIDTH is the screen
     * width less 24dp, and VIDEO_HEIGHT is two thirds of that width; both are used by the
     * custom-video and pure-big-picture rows.
     */
    private static int SCREEN_WIDTH;
    private static int VIDEO_WIDTH;
    private static int VIDEO_HEIGHT;
    /**
     * Row type ids run from 0 to 19 and must stay below getViewTypeCount, because ListView keeps
     * one recycle bin per type and hands getView a convertView only from the bin of the same type.
     */
    private final int mTypeOnlyTitle = 0;
    private final int mTypeTime = 1;
    private final int mTypeSubText = 2;
    private final int mTypeLeftPic = 3;
    private final int mTypeRightPic = 4;
    private final int mTypeThreepic = 5;
    private final int mTypeBigpic = 6;
    private final int mTypeLeftOneRightTwo = 7;
    private final int mTypeLeftTwoRightOne = 8;
    private final int mTypeComment = 9;
    private final int mTypeBigVideo = 10;
    private final int mTypeLeftVideo = 11;
    private final int mTypeTitleTimeIcon = 12;
    private final int mTypeLeftVoice = 13;
    private final int mTypeTopColumn = 14;
    private final int mTypezhengwuzixun = 15;
    private final int mTypehuodong = 16;
    private final int mTypeH5 = 17;
    private final int mTypeDefVideo = 18;
    private final int mTypeOnlyBigPic = 19;
    private Activity activity;
    /**
     * notifyRefresh stores the caller's list object itself, so later notifyMore calls append into
     * that same list and the caller sees the added entries.
     */
    private List<InfoListEntity.InfoEntity> internetlist = new ArrayList<InfoListEntity.InfoEntity>();
    /**
     * Boxed flag refreshed on every getItemViewType call. When true, the image helpers and the
     * big-picture and video branches skip network loads and leave the default drawables.
     */
    private Boolean issaveflowopen;
    /**
     * Receives "more" clicks from top-column rows; must be set before such a row can be clicked.
     */
    private onMoreClickListener mListener;
    /**
     * Duration of the current audio in whole seconds, set when the player is prepared and used as
     * the total in the progress label and as the end test in runTime.
     */
    private int time;
    /**
     * Created lazily by runTime and cancelled and nulled by stopTimer, so each restart of the
     * progress display gets a fresh Timer.
     */
    private Timer timer;

    /**
     * Measures the screen once per adapter. For example, a 1080px wide screen at density 3 gives
     * 24dp = 72px, so VIDEO_WIDTH = 1008 and VIDEO_HEIGHT = 1008 / 3 * 2 = 672; integer division
     * happens before the multiply.
     */
    public InfoListAdapter(Activity activity) {
        this.activity = activity;
        SCREEN_WIDTH = ScreenUtils.getScreenWidth();
        VIDEO_WIDTH = SCREEN_WIDTH - DensityUtils.dp2px(24);
        VIDEO_HEIGHT = VIDEO_WIDTH / 3 * 2;
    }

    /**
     * Replaces any earlier listener; a null listener makes the top-column "more" click throw when
     * it is pressed.
     */
    public void setListener(onMoreClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Swaps in the new list and redraws; the list is kept by reference, not copied.
     */
    public void notifyRefresh(List<InfoListEntity.InfoEntity> list) {
        internetlist = list;
        this.notifyDataSetChanged();
    }

    /**
     * Appends the page to the current list. After notifyRefresh, that current list is the caller's
     * own list object.
     */
    public void notifyMore(List<InfoListEntity.InfoEntity> list) {
        internetlist.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live backing list. Changes made through it appear on the next
     * notifyDataSetChanged.
     */
    public List<InfoListEntity.InfoEntity> getList() {
        return internetlist;
    }

    @Override
    public int getCount() {
        return internetlist.size();
    }

    @Override
    public Object getItem(int position) {
        return internetlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when the list is refreshed or grows.
        return position;
    }

    /**
     * Maps listType to a row type. "1" and null both stay at the default only-title type, because
     * "1".equals(null) is false and null then reaches the final else. Known codes map directly.
     * For "4" and "5", an entry with no image falls back to title-and-time. Any other non-empty
     * code becomes title-and-time, except "118", which becomes the custom video row. Example:
     * listType "5" with imageurl "" gives 1, and listType "" gives 14 (top column).
     */
    @Override
    public int getItemViewType(int position) {

        // 偏好设置中的流量保护是否打开
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
        // Reading the preference here means issaveflowopen is current by the time getView binds
        // images, because getView calls this method first.
        InfoListEntity.InfoEntity entity = internetlist.get(position);
        int infotype = mTypeOnlyTitle;
        String imageurl = entity.getImageurl();
        String listType = entity.getListType();
        String url = entity.getUrl();
        // listType "1" skips the whole chain and keeps mTypeOnlyTitle.
        if (!"1".equals(listType)) {
            if ("2".equals(listType)) {
                infotype = mTypeTime;//标题和时间
            } else if ("3".equals(listType)) {
                infotype = mTypeSubText;//纯文字样添加了副标题
            } else if ("4".equals(listType)) {
                // A left-picture code without an image URL would show an empty frame, so it falls
                // back to the title-and-time layout.
                infotype = (imageurl != null && !"".equals(imageurl)) ? mTypeLeftPic : mTypeTime;//左侧配图
            } else if ("5".equals(listType)) {
                infotype = (imageurl != null && !"".equals(imageurl)) ? mTypeRightPic : mTypeTime;//右侧配图
            } else if ("6".equals(listType)) {
                infotype = mTypeThreepic;//三张配图
            } else if ("7".equals(listType)) {
                infotype = mTypeBigpic;//大图样式
            } else if ("8".equals(listType)) {
                infotype = mTypeLeftOneRightTwo;//1个左大图,右边2个小图
            } else if ("9".equals(listType)) {
                infotype = mTypeLeftTwoRightOne;//1个右大图,左边2个小图
            } else if ("10".equals(listType)) {
                infotype = mTypeComment;
            } else if ("11".equals(listType)) {
                infotype = mTypeBigVideo;
            } else if ("12".equals(listType)) {
                infotype = mTypeLeftVideo;
            } else if ("13".equals(listType)) {
                infotype = mTypeTitleTimeIcon;
            } else if ("14".equals(listType)) {
                infotype = mTypeLeftVoice;
            } else if ("111".equals(listType)) {
                infotype = mTypeOnlyBigPic;//纯大图样式
            } else if ("402".equals(listType)) {
                infotype = mTypehuodong;//自定义活动样式
            } else if ("406".equals(listType)) {
                infotype = mTypehuodong;//自定义活动样式
            } else if (listType != null && !"".equals(listType)) {
                if ("118".equals(listType)) {
                    infotype = mTypeDefVideo;//定制式视频样式

                } else {
                    infotype = mTypeTime;
                }
            } else {
                // A null or empty listType marks a column header row with a "more" link.
                infotype = mTypeTopColumn;
            }
        }
        return infotype;
    }

    @Override
    public int getViewTypeCount() {
        // Must be greater than the largest type id (19); ListView sizes its recycle bins from this
        // count.
        return 20;
    }

    /**
     * Binds one row in three steps. First it derives the row type and parses shared fields: the
     * two time strings and the one, two, three and big image URLs. Then it branches on type to
     * inflate or reuse a layout and fill it. The view it returns may be a fresh inflate even when
     * convertView was given, for the title-time-icon, voice and zhengwuzixun rows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        final InfoListEntity.InfoEntity information = internetlist.get(position);
        final String title = information.getInfotitle();
        final String subtext = information.getTitleSubtext();
        String times = "";
        String timesss = "";
        // Both time strings come from the same millisecond timestamp. A non-numeric time string
        // throws NumberFormatException, while an empty one leaves both as "".
        if (!StringUtils.isEmpty(information.getTime())) {
            timesss = TimeUtils.formatDate2(Long.parseLong(information.getTime()));
        }
        if (!StringUtils.isEmpty(information.getTime())) {
            times = TimeUtils.formatDate1(Long.parseLong(information.getTime()));
        }
        String infotype = information.getInfoType();
        String poitype = information.getPoitype();
        String bigImageurl = "";
        String oneImageurl = "";
        String twoImageurl = "";
        String threeImageurl = "";
        String imageUrl = information.getImageurl();
        String adsUrl = information.getAdsUrl();
        final String vvurl = information.getUrl();
        // Splits a comma list of URLs into up to three slots and derives bigImageurl from the
        // first by replacing "_middle" with "_big". Example: "a_middle.jpg,b.jpg" gives one =
        // "a_middle.jpg", two = "b.jpg", three = "", big = "a_big.jpg". A single URL fills only
        // one and big. Missing slots stay "", which the image helpers receive as-is.
        if (imageUrl != null && !"".equals(imageUrl)) {
            if (imageUrl.contains(",")) {
                String[] imageUrls = imageUrl.split(",");
                bigImageurl = imageUrls[0].replaceAll("_middle", "_big");
                if (imageUrls.length == 1) {
                    oneImageurl = imageUrls[0];
                } else if (imageUrls.length == 2) {
                    oneImageurl = imageUrls[0];
                    twoImageurl = imageUrls[1];
                } else if (imageUrls.length >= 3) {
                    oneImageurl = imageUrls[0];
                    twoImageurl = imageUrls[1];
                    threeImageurl = imageUrls[2];
                }
            } else {
                oneImageurl = imageUrl;
                bigImageurl = imageUrl.replaceAll("_middle", "_big");
            }
        }
        boolean isReaded = information.isRead();
        String sources = information.getSource();
        int commentcount = information.getCommentcount();
        String videourl = information.getUrl();
        // Each holder branch relies on convertView being non-null only for a row of the same type,
        // so the cast of getTag is to the matching holder class.
        switch (type) {
            case mTypeOnlyTitle:
                final ViewHolder_mTypeOnlyTitle viewHolder_mTypeOnlyTitle;
                // Inflates and caches view lookups in a holder stored as the tag only on first
                // use; recycled rows skip findViewById and the typeface setup.
                if (convertView == null) {
                    viewHolder_mTypeOnlyTitle = new ViewHolder_mTypeOnlyTitle();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_onlytitle, parent,
                            false);
                    viewHolder_mTypeOnlyTitle.onlytitleTxt = (TextView) convertView
                            .findViewById(R.id.infolist_item_title);
                    viewHolder_mTypeOnlyTitle.onlytitleTxt.setTypeface(BaseConfig.TYPEFACE);
                    convertView.setTag(viewHolder_mTypeOnlyTitle);
                } else {
                    viewHolder_mTypeOnlyTitle = (ViewHolder_mTypeOnlyTitle) convertView.getTag();
                }
                viewHolder_mTypeOnlyTitle.onlytitleTxt.setText(information.getInfotitle());
                // Read and unread colours are set on every bind, both ways, so a recycled row
                // never keeps the previous entry's colour.
                if (isReaded) {
                    viewHolder_mTypeOnlyTitle.onlytitleTxt.setTextColor(
                            ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    viewHolder_mTypeOnlyTitle.onlytitleTxt.setTextColor(
                            ContextCompat.getColor(activity, R.color.list_title_color));
                }
                break;
            case mTypeTime:
                final ViewHolder_mTypeTime viewHolder_mTypeTime;
                if (convertView == null) {
                    viewHolder_mTypeTime = new ViewHolder_mTypeTime();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_titletime, parent,
                            false);
                    viewHolder_mTypeTime.titleTxt = (TextView) convertView.findViewById(R.id.infolist_item_title);
                    viewHolder_mTypeTime.timeTxt = (TextView) convertView.findViewById(R.id.infolist_item_time);
                    viewHolder_mTypeTime.sourceTxt = (TextView) convertView.findViewById(R.id.infolist_item_source);
                    viewHolder_mTypeTime.titleTxt.setTypeface(BaseConfig.TYPEFACE);
                    viewHolder_mTypeTime.timeTxt.setTypeface(BaseConfig.TYPEFACE);
                    viewHolder_mTypeTime.sourceTxt.setTypeface(BaseConfig.TYPEFACE);
                    viewHolder_mTypeTime.typePic = (ImageView) convertView.findViewById(R.id.infotype_icon);
                    convertView.setTag(viewHolder_mTypeTime);
                } else {
                    viewHolder_mTypeTime = (ViewHolder_mTypeTime) convertView.getTag();
                }
                // Puts either the formatted time or a type label into the time field, depending on
                // infotype; see setInfotypePic.
                setInfotypePic(infotype, poitype, times, viewHolder_mTypeTime.timeTxt);
                viewHolder_mTypeTime.titleTxt.setText(title);
                viewHolder_mTypeTime.sourceTxt.setText(sources);
                if (isReaded) {
                    viewHolder_mTypeTime.titleTxt.setTextColor(
                            ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    viewHolder_mTypeTime.titleTxt.setTextColor(
                            ContextCompat.getColor(activity, R.color.list_title_color));
                }
                break;
            case mTypeSubText:
                final ViewHolder_mTypeSubText viewHolder_mTypeSubText;
                if (convertView == null) {
                    viewHolder_mTypeSubText = new ViewHolder_mTypeSubText();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_nopic, parent,
                            false);
                    viewHolder_mTypeSubText.nopictitleTxt = (TextView) convertView.findViewById(R.id.infolist_item_title);
                    viewHolder_mTypeSubText.nopicSubText = (TextView) convertView.findViewById(R.id.infolist_item_content);
                    viewHolder_mTypeSubText.nopicTimeTxt = (TextView) convertView.findViewById(R.id.infolist_item_time);
                    viewHolder_mTypeSubText.nopictitleTxt.setTypeface(BaseConfig.TYPEFACE);
                    viewHolder_mTypeSubText.nopicSubText.setTypeface(BaseConfig.TYPEFACE);
                    viewHolder_mTypeSubText.nopicTimeTxt.setTypeface(BaseConfig.TYPEFACE);
                    viewHolder_mTypeSubText.nopictypePic = (ImageView) convertView.findViewById(R.id.infotype_icon);
                    convertView.setTag(viewHolder_mTypeSubText);
                } else {
                    viewHolder_mTypeSubText = (ViewHolder_mTypeSubText) convertView.getTag();
                }
                setInfotypePic(infotype, poitype, times, viewHolder_mTypeSubText.nopicTimeTxt);
                // Titles over 25 characters are cut to their first 25 and get "…". For example, a
                // 30-character title shows 25 characters plus the ellipsis.
                if (title.length() > 25) {
                    viewHolder_mTypeSubText.nopictitleTxt.setText((title.subSequence(0, 25)) + "…");
                } else {
                    viewHolder_mTypeSubText.nopictitleTxt.setText(title);
                }
                viewHolder_mTypeSubText.nopicSubText.setText(subtext);
                if (isReaded) {
                    viewHolder_mTypeSubText.nopictitleTxt.setTextColor(
                            ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    viewHolder_mTypeSubText.nopictitleTxt.setTextColor(
                            ContextCompat.getColor(activity, R.color.list_title_color));
                }
                break;
            case mTypeLeftPic:
                final ViewHolder_mTypeLeftPic viewHolder_mTypeLeftPic;
                if (convertView == null) {
                    viewHolder_mTypeLeftPic = new ViewHolder_mTypeLeftPic();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic, parent,
                            false);
                    viewHolder_mTypeLeftPic.lefttitleTxt = (TextView) convertView.findViewById(R.id.infolist_item_title);
                    viewHolder_mTypeLeftPic.lefttimeTxt = (TextView) convertView.findViewById(R.id.infolist_item_time);
                    viewHolder_mTypeLeftPic.leftsourceTxt = (TextView) convertView.findViewById(R.id.infolist_item_source);
                    viewHolder_mTypeLeftPic.leftImg = (RoundCornerImageView) convertView.findViewById(R.id.infolist_item_image);
                    viewHolder_mTypeLeftPic.lefttypePic = (ImageView) convertView.findViewById(R.id.infotype_icon);
                    viewHolder_mTypeLeftPic.linTxt = (TextView) convertView.findViewById(R.id.infolist_item_middle);
                    viewHolder_mTypeLeftPic.iv_zhuanti = (ImageView) convertView.findViewById(R.id.iv_zhuanti);
                    convertView.setTag(viewHolder_mTypeLeftPic);
                } else {
                    viewHolder_mTypeLeftPic = (ViewHolder_mTypeLeftPic) convertView.getTag();
                }
                // The badge image shows only for infotype "8" or "9", which also hides the middle
                // label. Other infotypes show the label and set its text through
                // setInfotypeLeftPic.
                viewHolder_mTypeLeftPic.iv_zhuanti.setVisibility(View.GONE);
                if ("8".equals(infotype) || "9".equals(infotype)) {
                    viewHolder_mTypeLeftPic.iv_zhuanti.setVisibility(View.VISIBLE);
                    viewHolder_mTypeLeftPic.linTxt.setVisibility(View.GONE);
                } else {
                    viewHolder_mTypeLeftPic.linTxt.setVisibility(View.VISIBLE);
                    setInfotypeLeftPic(infotype, poitype, viewHolder_mTypeLeftPic.linTxt);
                    viewHolder_mTypeLeftPic.iv_zhuanti.setVisibility(View.GONE);
                }
                // Hides the time view when no timestamp was given, so the source text is not
                // pushed by an empty field.
                if (times == null || "".equals(times)) {
                    viewHolder_mTypeLeftPic.lefttimeTxt.setVisibility(View.GONE);
                } else {
                    viewHolder_mTypeLeftPic.lefttimeTxt.setVisibility(View.VISIBLE);
                    viewHolder_mTypeLeftPic.lefttimeTxt.setText(times);
                }
                viewHolder_mTypeLeftPic.lefttitleTxt.setText(title);
                viewHolder_mTypeLeftPic.leftsourceTxt.setText(sources);
                if (isReaded) {
                    viewHolder_mTypeLeftPic.lefttitleTxt.setTextColor(
                            ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    viewHolder_mTypeLeftPic.lefttitleTxt.setTextColor(
                            ContextCompat.getColor(activity, R.color.list_title_color));
                }
                loadImage3_2(viewHolder_mTypeLeftPic.leftImg, oneImageurl);
                break;
            case mTypeRightPic:
                final ViewHolder_mTypeRightPic viewHolder_mTypeRightPic;
                if (convertView == null) {
                    viewHolder_mTypeRightPic = new ViewHolder_mTypeRightPic();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_rightpic, parent,
                            false);
                    viewHolder_mTypeRightPic.righttitleTxt = (TextView) convertView.findViewById(R.id.infolist_item_title);
                    viewHolder_mTypeRightPic.righttimeTxt = (TextView) convertView.findViewById(R.id.infolist_item_time);
                    viewHolder_mTypeRightPic.rightsourceTxt = (TextView) convertView.findViewById(R.id.infolist_item_source);
                    viewHolder_mTypeRightPic.righttitleTxt.setTypeface(BaseConfig.TYPEFACE);
                    viewHolder_mTypeRightPic.righttimeTxt.setTypeface(BaseConfig.TYPEFACE);
                    viewHolder_mTypeRightPic.rightsourceTxt.setTypeface(BaseConfig.TYPEFACE);
                    viewHolder_mTypeRightPic.rigthImg = (ImageView) convertView.findViewById(R.id.infolist_item_image);
                    viewHolder_mTypeRightPic.rigthtypePic = (ImageView) convertView.findViewById(R.id.infotype_icon);
                    convertView.setTag(viewHolder_mTypeRightPic);
                } else {
                    viewHolder_mTypeRightPic = (ViewHolder_mTypeRightPic) convertView.getTag();
                }
                setInfotypePic(infotype, poitype, times, viewHolder_mTypeRightPic.righttimeTxt);
                viewHolder_mTypeRightPic.righttitleTxt.setText(title);
                viewHolder_mTypeRightPic.rightsourceTxt.setText(sources);
                if (isReaded) {
                    viewHolder_mTypeRightPic.righttitleTxt.setTextColor(
                            ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    viewHolder_mTypeRightPic.righttitleTxt.setTextColor(
                            ContextCompat.getColor(activity, R.color.list_title_color));
                }
                loadImage3_2(viewHolder_mTypeRightPic.rigthImg, oneImageurl);
                break;
            case mTypeThreepic:
                final ViewHolder_mTypeThreepic viewHolder_mTypeThreepic;
                if (convertView == null) {
                    viewHolder_mTypeThreepic = new ViewHolder_mTypeThreepic();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_threepic, parent,
                            false);
                    viewHolder_mTypeThreepic.threetitleTxt = (TextView) convertView.findViewById(R.id.infolist_item_title);
                    viewHolder_mTypeThreepic.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
                    viewHolder_mTypeThreepic.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);
                    viewHolder_mTypeThreepic.imageView3 = (ImageView) convertView.findViewById(R.id.imageView3);
                    viewHolder_mTypeThreepic.threetimeTxt = (TextView) convertView.findViewById(R.id.infolist_item_time);
                    viewHolder_mTypeThreepic.threesourceTxt = (TextView) convertView.findViewById(R.id.infolist_item_source);
                    viewHolder_mTypeThreepic.threetitleTxt.setTypeface(BaseConfig.TYPEFACE);
                    viewHolder_mTypeThreepic.threetimeTxt.setTypeface(BaseConfig.TYPEFACE);
                    viewHolder_mTypeThreepic.threesourceTxt.setTypeface(BaseConfig.TYPEFACE);
                    viewHolder_mTypeThreepic.threetypePic = (ImageView) convertView.findViewById(R.id.infotype_icon);
                    convertView.setTag(viewHolder_mTypeThreepic);
                } else {
                    viewHolder_mTypeThreepic = (ViewHolder_mTypeThreepic) convertView.getTag();
                }
                setInfotypePic(infotype, poitype, times, viewHolder_mTypeThreepic.threetimeTxt);
                viewHolder_mTypeThreepic.threetitleTxt.setText(title);
                if (isReaded) {
                    viewHolder_mTypeThreepic.threetitleTxt.setTextColor(
                            ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    viewHolder_mTypeThreepic.threetitleTxt.setTextColor(
                            ContextCompat.getColor(activity, R.color.list_title_color));
                }
                viewHolder_mTypeThreepic.threesourceTxt.setText(sources);
                // Three equal images share the screen width less 44dp, at a 3:2 ratio. Example:
                // 1080px width at density 3 gives (1080 - 132) / 3 * 2 / 3 = 316 * 2 / 3 = 210px
                // height. Integer division at each step drops remainders.
                int threeheight = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(44)) / 3 * 2 / 3;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, threeheight);
                viewHolder_mTypeThreepic.imageView1.setLayoutParams(layoutParams);
                viewHolder_mTypeThreepic.imageView2.setLayoutParams(layoutParams);
                viewHolder_mTypeThreepic.imageView3.setLayoutParams(layoutParams);
                loadImage3_2(viewHolder_mTypeThreepic.imageView1, oneImageurl);
                loadImage3_2(viewHolder_mTypeThreepic.imageView2, twoImageurl);
                loadImage3_2(viewHolder_mTypeThreepic.imageView3, threeImageurl);
                break;
            case mTypeBigpic:
                final ViewHolder_mTypeBigpic viewHolder_mTypeBigpic;
                if (convertView == null) {
                    viewHolder_mTypeBigpic = new ViewHolder_mTypeBigpic();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_bigpic, parent,
                            false);
                    viewHolder_mTypeBigpic.bigtitleTxt = (TextView) convertView.findViewById(R.id.infolist_item_first_text);
                    viewHolder_mTypeBigpic.bigImg = (ImageView) convertView.findViewById(R.id.infolist_item_first_img);
                    viewHolder_mTypeBigpic.tx_time = (TextView) convertView.findViewById(R.id.tx_time);
                    viewHolder_mTypeBigpic.tx_source = (TextView) convertView.findViewById(R.id.tx_source);
                    viewHolder_mTypeBigpic.bigtitleTxt.setTypeface(BaseConfig.TYPEFACE);
                    viewHolder_mTypeBigpic.tx_time.setTypeface(BaseConfig.TYPEFACE);
                    viewHolder_mTypeBigpic.tx_source.setTypeface(BaseConfig.TYPEFACE);
                    convertView.setTag(viewHolder_mTypeBigpic);
                } else {
                    viewHolder_mTypeBigpic = (ViewHolder_mTypeBigpic) convertView.getTag();
                }

                viewHolder_mTypeBigpic.bigtitleTxt.setText(title);
                if (isReaded) {
                    viewHolder_mTypeBigpic.bigtitleTxt.setTextColor(
                            ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    viewHolder_mTypeBigpic.bigtitleTxt.setTextColor(
                            ContextCompat.getColor(activity, R.color.list_title_color));
                }
                viewHolder_mTypeBigpic.tx_time.setText(timesss);
                viewHolder_mTypeBigpic.tx_source.setText(sources);
                // Loads the big image only when data saving is off and the call is on the main
                // thread; otherwise the view keeps whatever it last showed.
                if (!issaveflowopen && activity != null && Util.isOnMainThread()) {

                    Glide.with(activity)
                            .load(bigImageurl)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(viewHolder_mTypeBigpic.bigImg);
                }
                break;
            // Reuses ViewHolder_mTypeBigpic but fills only bigImg, since the pure-big-picture
            // layout has no text fields.
            case mTypeOnlyBigPic:
                final ViewHolder_mTypeBigpic viewHolder_mTypeOnlyBigpic;
                if (convertView == null) {
                    viewHolder_mTypeOnlyBigpic = new ViewHolder_mTypeBigpic();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_only_bigpic, parent,
                            false);
                    viewHolder_mTypeOnlyBigpic.bigImg = (ImageView) convertView.findViewById(R.id.infolist_item_first_img);

                    convertView.setTag(viewHolder_mTypeOnlyBigpic);
                } else {

                    viewHolder_mTypeOnlyBigpic = (ViewHolder_mTypeBigpic) convertView.getTag();
                }
                // Also stored in a public field. The SimpleTarget callback below uses a final
                // local copy, so it loads this row's URL even if other rows bind first.
                onlyBigPicUrl = bigImageurl;
                final String rowBigPicUrl = bigImageurl;
                if (!issaveflowopen && activity != null && Util.isOnMainThread()) {
                    final ViewHolder_mTypeBigpic bigpic = viewHolder_mTypeOnlyBigpic;
                    // Loads in two passes. First it decodes the bitmap to learn its size and sets
                    // the view height so the picture fills the row width at its own aspect ratio.
                    // Then it loads the same URL into the view with fitCenter.
                    Glide.with(activity)
                            .asBitmap()
                            .load(rowBigPicUrl)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                    int width = resource.getWidth();
                                    int height = resource.getHeight();

                                    // Scales the image to the available width. Example:
                                    // VIDEO_WIDTH 1008 less 5dp (15px) = 993; a 600x400 bitmap
                                    // gives ratio 1.655 and height (int)(400 * 1.655) = 662.
                                    float widthRatio = (float) (VIDEO_WIDTH - DensityUtils.dp2px(5)) / (float) width;
                                    int trueHeight = (int) (height * widthRatio);
                                    bigpic.bigImg.getLayoutParams().height = trueHeight;

                                    Glide.with(activity)
                                            .load(rowBigPicUrl)
                                            .fitCenter()
                                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                                            .into(bigpic.bigImg);
                                }
                            });
                }
                break;
            case mTypeLeftOneRightTwo:
                final ViewHolder_mTypeLeftOneRightTwo viewHolder_mTypeLeftOneRightTwo;
                if (convertView == null) {
                    viewHolder_mTypeLeftOneRightTwo = new ViewHolder_mTypeLeftOneRightTwo();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftonerighttwo, parent,
                            false);
                    viewHolder_mTypeLeftOneRightTwo.leftonetitleTxt = (TextView) convertView.findViewById(R.id.infolist_item_title);
                    viewHolder_mTypeLeftOneRightTwo.leftonetimeTxt = (TextView) convertView.findViewById(R.id.infolist_item_time);
                    viewHolder_mTypeLeftOneRightTwo.rightbigImg = (ImageView) convertView.findViewById(R.id.bigimage);
                    viewHolder_mTypeLeftOneRightTwo.leftsmallImg1 = (ImageView) convertView.findViewById(R.id.small1);
                    viewHolder_mTypeLeftOneRightTwo.leftsmallImg2 = (ImageView) convertView.findViewById(R.id.small2);
                    viewHolder_mTypeLeftOneRightTwo.leftonetitleTxt.setTypeface(BaseConfig.TYPEFACE);
                    viewHolder_mTypeLeftOneRightTwo.leftonetimeTxt.setTypeface(BaseConfig.TYPEFACE);
                    convertView.setTag(viewHolder_mTypeLeftOneRightTwo);
                } else {
                    viewHolder_mTypeLeftOneRightTwo = (ViewHolder_mTypeLeftOneRightTwo) convertView.getTag();
                }
                viewHolder_mTypeLeftOneRightTwo.leftonetitleTxt.setText(title);
                if (isReaded) {
                    viewHolder_mTypeLeftOneRightTwo.leftonetitleTxt.setTextColor(
                            ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    viewHolder_mTypeLeftOneRightTwo.leftonetitleTxt.setTextColor(
                            ContextCompat.getColor(activity, R.color.list_title_color));
                }
                viewHolder_mTypeLeftOneRightTwo.leftonetimeTxt.setText(times);


                // The big image takes two thirds of the screen width less 34dp at 3:2, and each
                // small image is half that width and half the big height less a 10dp gap. Example
                // at 1080px and density 3: big 652x434, small 326x202.
                int rightbigWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34)) * 2 / 3;
                int rightbigHeight = rightbigWidth * 2 / 3;
                int leftsmallWidth = rightbigWidth / 2;
                int leftsmallHeight = (rightbigHeight - DensityUtils.dp2px(10)) / 2;
                LinearLayout.LayoutParams rightbigParams = new LinearLayout.LayoutParams(rightbigWidth, rightbigHeight);
                LinearLayout.LayoutParams leftsmallParams = new LinearLayout.LayoutParams(leftsmallWidth, leftsmallHeight);
                viewHolder_mTypeLeftOneRightTwo.rightbigImg.setLayoutParams(rightbigParams);
                viewHolder_mTypeLeftOneRightTwo.leftsmallImg1.setLayoutParams(leftsmallParams);
                viewHolder_mTypeLeftOneRightTwo.leftsmallImg2.setLayoutParams(leftsmallParams);

                loadImage3_2(viewHolder_mTypeLeftOneRightTwo.rightbigImg, oneImageurl);
                loadImage3_2(viewHolder_mTypeLeftOneRightTwo.leftsmallImg1, twoImageurl);
                loadImage3_2(viewHolder_mTypeLeftOneRightTwo.leftsmallImg2, threeImageurl);
                break;
            case mTypeLeftTwoRightOne:
                final ViewHolder_mTypeLeftTwoRightOne viewHolder_mTypeLeftTwoRightOne;
                if (convertView == null) {
                    viewHolder_mTypeLeftTwoRightOne = new ViewHolder_mTypeLeftTwoRightOne();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_lefttworightone, parent,
                            false);
                    viewHolder_mTypeLeftTwoRightOne.rightonetitleTxt = (TextView) convertView
                            .findViewById(R.id.infolist_item_title);
                    viewHolder_mTypeLeftTwoRightOne.rightonetimeTxt = (TextView) convertView
                            .findViewById(R.id.infolist_item_time);
                    viewHolder_mTypeLeftTwoRightOne.rightsmallImg1 = (ImageView) convertView
                            .findViewById(R.id.small1);
                    viewHolder_mTypeLeftTwoRightOne.rightsmallImg2 = (ImageView) convertView
                            .findViewById(R.id.small2);
                    viewHolder_mTypeLeftTwoRightOne.leftbigImg = (ImageView) convertView
                            .findViewById(R.id.bigimage);
                    viewHolder_mTypeLeftTwoRightOne.rightonetitleTxt.setTypeface(BaseConfig.TYPEFACE);
                    viewHolder_mTypeLeftTwoRightOne.rightonetimeTxt.setTypeface(BaseConfig.TYPEFACE);
                    convertView.setTag(viewHolder_mTypeLeftTwoRightOne);
                } else {
                    viewHolder_mTypeLeftTwoRightOne = (ViewHolder_mTypeLeftTwoRightOne) convertView.getTag();
                }
                viewHolder_mTypeLeftTwoRightOne.rightonetitleTxt.setText(title);
                if (isReaded) {
                    viewHolder_mTypeLeftTwoRightOne.rightonetitleTxt.setTextColor(
                            ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    viewHolder_mTypeLeftTwoRightOne.rightonetitleTxt.setTextColor(
                            ContextCompat.getColor(activity, R.color.list_title_color));
                }
                viewHolder_mTypeLeftTwoRightOne.rightonetimeTxt.setText(times);
                // Same sizing as the left-one-right-two row with the sides swapped. Example at
                // 1080px and density 3: big 652x434, small images 326x202 each.
                int leftbigWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34)) * 2 / 3;
                int leftbigHeight = leftbigWidth * 2 / 3;
                int rightsmallWidth = leftbigWidth / 2;
                int rightsmallHeight = (leftbigHeight - DensityUtils.dp2px(10)) / 2;
                LinearLayout.LayoutParams leftbigParams = new LinearLayout.LayoutParams(leftbigWidth, leftbigHeight);
                LinearLayout.LayoutParams rightsmallParams = new LinearLayout.LayoutParams(rightsmallWidth, rightsmallHeight);
                viewHolder_mTypeLeftTwoRightOne.leftbigImg.setLayoutParams(leftbigParams);
                viewHolder_mTypeLeftTwoRightOne.rightsmallImg1.setLayoutParams(rightsmallParams);
                viewHolder_mTypeLeftTwoRightOne.rightsmallImg2.setLayoutParams(rightsmallParams);

                loadImage3_2(viewHolder_mTypeLeftTwoRightOne.leftbigImg, oneImageurl);
                loadImage3_2(viewHolder_mTypeLeftTwoRightOne.rightsmallImg1, twoImageurl);
                loadImage3_2(viewHolder_mTypeLeftTwoRightOne.rightsmallImg2, threeImageurl);
                break;
            case mTypeComment:
                final ViewHolder_mTypeComment viewHolder_mTypeComment;
                if (convertView == null) {
                    viewHolder_mTypeComment = new ViewHolder_mTypeComment();
                    // Comment rows reuse the left-picture layout but have their own holder, which
                    // reads the title, time, source, image and icon views.
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic, parent,
                            false);
                    viewHolder_mTypeComment.commenttitleTxt = (TextView) convertView
                            .findViewById(R.id.infolist_item_title);
                    viewHolder_mTypeComment.commenttimeTxt = (TextView) convertView
                            .findViewById(R.id.infolist_item_time);
                    viewHolder_mTypeComment.commentsourceTxt = (TextView) convertView
                            .findViewById(R.id.infolist_item_source);
                    viewHolder_mTypeComment.commentImg = (ImageView) convertView
                            .findViewById(R.id.infolist_item_image);
                    viewHolder_mTypeComment.commenttypePic = (ImageView) convertView
                            .findViewById(R.id.infotype_icon);
                    viewHolder_mTypeComment.commenttitleTxt.setTypeface(BaseConfig.TYPEFACE);
                    viewHolder_mTypeComment.commenttimeTxt.setTypeface(BaseConfig.TYPEFACE);
                    viewHolder_mTypeComment.commentsourceTxt.setTypeface(BaseConfig.TYPEFACE);
                    convertView.setTag(viewHolder_mTypeComment);
                } else {
                    viewHolder_mTypeComment = (ViewHolder_mTypeComment) convertView.getTag();
                }
                setInfotypePic(infotype, poitype, times, viewHolder_mTypeComment.commenttimeTxt);
                viewHolder_mTypeComment.commenttitleTxt.setText(title);
                // The source field shows the comment count followed by the Chinese label for
                // comments, only for a positive count. Zero or negative clears it so a recycled
                // row does not keep an old count.
                if (commentcount > 0) {
                    viewHolder_mTypeComment.commentsourceTxt.setText(commentcount + "评论");
                } else {
                    viewHolder_mTypeComment.commentsourceTxt.setText("");
                }

                if (isReaded) {
                    viewHolder_mTypeComment.commenttitleTxt.setTextColor(
                            ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    viewHolder_mTypeComment.commenttitleTxt.setTextColor(
                            ContextCompat.getColor(activity, R.color.list_title_color));
                }
                loadImage3_2(viewHolder_mTypeComment.commentImg, oneImageurl);
                break;
            case mTypeBigVideo:
                final ViewHolder_mTypeBigVideo viewHolder_mTypeBigVideo;
                if (convertView == null) {
                    viewHolder_mTypeBigVideo = new ViewHolder_mTypeBigVideo();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_bigvideo, parent,
                            false);
                    viewHolder_mTypeBigVideo.bigvideotitleTxt = (TextView) convertView
                            .findViewById(R.id.infolist_item_first_text);
                    viewHolder_mTypeBigVideo.source = (TextView) convertView.findViewById(R.id.cx_infolist_item_source);
                    viewHolder_mTypeBigVideo.jcVideoPlayerStandard = (JCVideoPlayerRoundCornerView) convertView
                            .findViewById(R.id.infolist_item_video);
                    viewHolder_mTypeBigVideo.time = (TextView) convertView.findViewById(R.id.cx_infolist_item_time);
                    viewHolder_mTypeBigVideo.bigvideotitleTxt.setTypeface(BaseConfig.TYPEFACE);
                    viewHolder_mTypeBigVideo.source.setTypeface(BaseConfig.TYPEFACE);
                    viewHolder_mTypeBigVideo.time.setTypeface(BaseConfig.TYPEFACE);
                    convertView.setTag(viewHolder_mTypeBigVideo);
                } else {
                    viewHolder_mTypeBigVideo = (ViewHolder_mTypeBigVideo) convertView.getTag();
                }
                // This is a static field of the player library, so the setting applies to every
                // player that enters full screen, not just this row.
                JCVideoPlayerStandard.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                // An empty url field makes the subtitle text serve as the video source; any other
                // value, including null, is passed through as the source.
                if ("".equals(vvurl)) {
                    viewHolder_mTypeBigVideo.jcVideoPlayerStandard
                            .setUp(subtext, JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "");
                } else {
                    viewHolder_mTypeBigVideo.jcVideoPlayerStandard
                            .setUp(vvurl, JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "");
                }


                viewHolder_mTypeBigVideo.source.setText(title);
                viewHolder_mTypeBigVideo.time.setText(timesss);
                // Resizes the play button to 60dp square and centres it over the thumbnail on
                // every bind.
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(DensityUtils.dp2px(60), DensityUtils.dp2px(60));
                param.addRule(RelativeLayout.CENTER_IN_PARENT);
                final String bigPicUrl = bigImageurl;
                viewHolder_mTypeBigVideo.jcVideoPlayerStandard.startButton.setLayoutParams(param);
                viewHolder_mTypeBigVideo.jcVideoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder_mTypeBigVideo.jcVideoPlayerStandard.thumbImageView.setBackgroundResource(R.drawable.general_default_imagebg16_9);
                viewHolder_mTypeBigVideo.jcVideoPlayerStandard.titleTextView.setText(title);
                viewHolder_mTypeBigVideo.jcVideoPlayerStandard.titleTextView.setTextSize(16f);
                viewHolder_mTypeBigVideo.jcVideoPlayerStandard.titleTextView.setTypeface(BaseConfig.TYPEFACE);
                viewHolder_mTypeBigVideo.jcVideoPlayerStandard.titleTextView.setTypeface(BaseConfig.TYPEFACE);
                // Tapping the thumbnail opens the article screen instead of playing. With a video
                // URL it passes that URL and the big picture; without one it uses the shorter
                // intentArticle overload.
                viewHolder_mTypeBigVideo.jcVideoPlayerStandard.thumbImageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(vvurl)) {
                            ArticleActivity.intentArticle(activity, information, information.getInfoType(), vvurl,
                                    bigPicUrl, "");
                        } else {
                            ArticleActivity.intentArticle(activity, information, "");
                        }


                    }
                });
                if (!issaveflowopen && activity != null && Util.isOnMainThread()) {


                    // With no big image, the thumbnail comes from the stored default_video_pic
                    // preference, or the built-in fallback address when that preference is unset.
                    if (bigImageurl == null || "".equals(bigImageurl.trim())) {
                        bigImageurl = SPUtils.init()
                                .getString("default_video_pic", "http://news.example/jmp//web/site1/col/346/icon.jpg?null");
                    }
                    Glide.with(activity).load(bigImageurl).centerCrop().into(viewHolder_mTypeBigVideo.jcVideoPlayerStandard.thumbImageView);

                }
                break;
            case mTypeLeftVideo:
                final ViewHolder_mTypeLeftVideo viewHolder_mTypeLeftVideo;
                if (convertView == null) {
                    viewHolder_mTypeLeftVideo = new ViewHolder_mTypeLeftVideo();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftvideo, parent,
                            false);
                    viewHolder_mTypeLeftVideo.leftvideotitleTxt = (TextView) convertView
                            .findViewById(R.id.infolist_item_title);
                    viewHolder_mTypeLeftVideo.leftvideotimeTxt = (TextView) convertView
                            .findViewById(R.id.infolist_item_time);
                    viewHolder_mTypeLeftVideo.leftvideosourceTxt = (TextView) convertView
                            .findViewById(R.id.infolist_item_source);
                    viewHolder_mTypeLeftVideo.leftvideoImg = (ImageView) convertView
                            .findViewById(R.id.infolist_item_image);
                    viewHolder_mTypeLeftVideo.leftvideotypePic = (ImageView) convertView
                            .findViewById(R.id.infotype_icon);
                    viewHolder_mTypeLeftVideo.leftvideotitleTxt.setTypeface(BaseConfig.TYPEFACE);
                    viewHolder_mTypeLeftVideo.leftvideotimeTxt.setTypeface(BaseConfig.TYPEFACE);
                    viewHolder_mTypeLeftVideo.leftvideosourceTxt.setTypeface(BaseConfig.TYPEFACE);
                    convertView.setTag(viewHolder_mTypeLeftVideo);
                } else {
                    viewHolder_mTypeLeftVideo = (ViewHolder_mTypeLeftVideo) convertView.getTag();
                }
                setInfotypePic(infotype, poitype, times, viewHolder_mTypeLeftVideo.leftvideotimeTxt);
                viewHolder_mTypeLeftVideo.leftvideotitleTxt.setText(title);
                viewHolder_mTypeLeftVideo.leftvideosourceTxt.setText(sources);
                if (isReaded) {
                    viewHolder_mTypeLeftVideo.leftvideotitleTxt.setTextColor(
                            ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    viewHolder_mTypeLeftVideo.leftvideotitleTxt.setTextColor(
                            ContextCompat.getColor(activity, R.color.list_title_color));
                }
                loadImage3_2(viewHolder_mTypeLeftVideo.leftvideoImg, oneImageurl);
                break;
            // Inflates a new view on every bind and ignores convertView, so no holder tag is set
            // and views are looked up through ViewHolder.get.
            case mTypeTitleTimeIcon:
                convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_titletime_i, parent,
                        false);
                final TextView mTypeTitleTimeIcontitleTxt = ViewHolder.get(convertView, R.id.infolist_item_title);
                final TextView mTypeTitleTimeIcontimeTxt = ViewHolder.get(convertView, R.id.infolist_item_time);
                final TextView mTypeTitleTimeIconitem_state = ViewHolder.get(convertView, R.id.item_state);
                mTypeTitleTimeIcontitleTxt.setTypeface(BaseConfig.TYPEFACE);
                mTypeTitleTimeIcontimeTxt.setTypeface(BaseConfig.TYPEFACE);
                mTypeTitleTimeIconitem_state.setTypeface(BaseConfig.TYPEFACE);

                final ImageView mTypeTitleTimeIconleftImg = ViewHolder.get(convertView, R.id.infolist_item_image);
                mTypeTitleTimeIcontitleTxt.setText(title);
                mTypeTitleTimeIcontimeTxt.setText(times);
                // Tag name and colour come from the entity; the tag view is hidden when the name
                // is null or empty.
                String tagcolor = information.getTagcolor();
                String tagname = information.getTagname();
                loadImage3_2(mTypeTitleTimeIconleftImg, oneImageurl);//图片换为3*2的图
                //item_state
                if (tagname == null || tagname.equals("")) {
                    mTypeTitleTimeIconitem_state.setVisibility(View.GONE);
                } else {
                    mTypeTitleTimeIconitem_state.setVisibility(View.VISIBLE);
                    mTypeTitleTimeIconitem_state.setText(tagname);
                    // Color.parseColor throws IllegalArgumentException for an unparseable string,
                    // so any entry with a tag name must carry a colour such as "#FF0000".
                    mTypeTitleTimeIconitem_state.setTextColor(Color.parseColor(tagcolor));
                }
                break;

            // Inflates a fresh view each bind, so the click lambda and the progress timer always
            // hold this row's own icon and time label.
            case mTypeLeftVoice:
                final String audiourl = information.getAudiourl();
                convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic_audio, parent,
                        false);
                final TextView leftvoicetitleTxt = ViewHolder.get(convertView, R.id.infolist_item_title);
                final TextView leftvoicetimeTxt = ViewHolder.get(convertView, R.id.infolist_item_time);
                leftvoicetitleTxt.setTypeface(BaseConfig.TYPEFACE);
                leftvoicetimeTxt.setTypeface(BaseConfig.TYPEFACE);
                final ImageView leftvoiceImg = ViewHolder.get(convertView, R.id.infolist_item_image);
                final RelativeLayout rl_iv_audio = ViewHolder.get(convertView, R.id.rl_iv_audio);
                final ImageView iv_audio = ViewHolder.get(convertView, R.id.iv_audio);
                String audioTime = information.getAudiotime();
                final TextView longtime = ViewHolder.get(convertView, R.id.audio_longtime);
                longtime.setTypeface(BaseConfig.TYPEFACE);
                longtime.setText(audioTime);
                // The row position is passed to playAudio, which compares it with curPlaypos to
                // decide between toggling the current audio and starting a new one.
                final int thisposition = position;
                // Plays only when the network is connected and the entry has an audio URL;
                // otherwise it shows a short Chinese toast message instead.
                rl_iv_audio.setOnClickListener(v -> {
                    if (NetworkUtils.isConnected()) {
                        if (StringUtils.isEmpty(audiourl)) {
                            ToastUtils.showShort("音频文件不存在");
                        } else {
                            playAudio(audiourl, thisposition, iv_audio, longtime);
                        }
                    } else {
                        ToastUtils.showShort("当前网络不给力");
                    }
                });

                // isVideoShow marks the row whose audio was last prepared. If it is playing, the
                // row shows the stop icon, and the old timer is stopped before a new one is
                // started against this row's label. If it is paused, the row shows the initial
                // icon and a frozen progress text built from the shared num and time. Unmarked
                // rows show the playing icon.
                if (information.isVideoShow) {
                    if (player.isPlaying()) {
                        iv_audio.setImageResource(R.drawable.audio_state_stop);
                        stopTimer();
                        runTime(longtime);
                    } else {
                        iv_audio.setImageResource(R.drawable.audio_state_initial);
                        longtime.setText(getAudioTime(num, time));
                        stopTimer();
                    }
                } else {
                    iv_audio.setImageResource(R.drawable.audio_state_playing);
                }

                leftvoicetitleTxt.setText(title);
                leftvoicetimeTxt.setText(times);
                loadImage3_2(leftvoiceImg, oneImageurl);
                break;
            // Header row. It reuses convertView without a holder, so both text views are looked up
            // on every bind.
            case mTypeTopColumn:
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_column_more, parent,
                            false);
                }
                final TextView tv = (TextView) convertView.findViewById(R.id.class_title);
                final TextView tv_classmore = (TextView) convertView.findViewById(R.id.class_more);
                tv.setTypeface(BaseConfig.TYPEFACE);
                tv_classmore.setTypeface(BaseConfig.TYPEFACE);
                tv.setText(information.getResName());
                // DoubleClickUtils filters rapid repeat taps before the listener receives the
                // column's resourceId and resName.
                tv_classmore.setOnClickListener(v -> {
                    if (!DoubleClickUtils.isDoubleClick()) {
                        mListener.onMoreClick(information.getResourceId(), information.getResName());
                    }
                });
                break;

            // Inflates with a null parent and ignores convertView. The timestamp must be numeric,
            // or Long.parseLong throws.
            case mTypezhengwuzixun:
                convertView = LayoutInflater.from(activity).inflate(R.layout.cx_fuwu_zhengwuzixun, null);
                TextView zhengwuzixuntitle = (TextView) convertView.findViewById(R.id.zhengwuzixuntitle);
                TextView timeri = (TextView) convertView.findViewById(R.id.timeri);
                TextView timenianyue = (TextView) convertView.findViewById(R.id.timenianyue);
                zhengwuzixuntitle.setTypeface(BaseConfig.TYPEFACE);
                timeri.setTypeface(BaseConfig.TYPEFACE);
                timenianyue.setTypeface(BaseConfig.TYPEFACE);
                InfoListEntity.InfoEntity resourceEntity = internetlist.get(position);
                zhengwuzixuntitle.setText(resourceEntity.getInfotitle());
                long timeStamp = Long.parseLong(resourceEntity.getTime());
                // In the "yyyy-MM-dd HH:mm:ss" output, characters 8 to 9 are the day of month and
                // characters 0 to 6 are the year and month with their dash.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String sd = sdf.format(new Date(timeStamp));
                if (sd != null && !TextUtils.isEmpty(sd) && sd.length() >= 10) {
                    timeri.setText(sd.substring(8, 10));
                    timenianyue.setText(sd.substring(0, 7));
                }
                break;

            // Activity row. The holder is filled on inflate, but the bind below looks the same
            // three views up again with findViewById.
            case mTypehuodong:
                ViewHolder_mTypeHuoDong viewHolder_mTypehd;
                if (convertView == null) {
                    viewHolder_mTypehd = new ViewHolder_mTypeHuoDong();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.huodong_ziyemian, null);
                    viewHolder_mTypehd.img_toupiao = (ImageView) convertView.findViewById(R.id.my_huodong_zidingyi);
                    viewHolder_mTypehd.img_pic = (RoundCornerImageView) convertView.findViewById(R.id.hudongimage);
                    viewHolder_mTypehd.mytitle = (TextView) convertView.findViewById(R.id.mytitle);
                    convertView.setTag(viewHolder_mTypehd);
                } else {
                    viewHolder_mTypehd = (ViewHolder_mTypeHuoDong) convertView.getTag();
                }
                // Uses the "_source" variant of the image URL instead of "_middle". getImageurl
                // must be non-null here, since replaceAll is called on it.
                String imageurl = information.getImageurl().replaceAll("_middle", "_source");
                ImageView my_huodong_zidingyi = (ImageView) convertView.findViewById(R.id.my_huodong_zidingyi);
                RoundCornerImageView roundCornerImageView1 = (RoundCornerImageView) convertView.findViewById(R.id.hudongimage);
                TextView mytitle = (TextView) convertView.findViewById(R.id.mytitle);
                mytitle.setTypeface(BaseConfig.TYPEFACE);
                mytitle.setText(title);
                loadImage3_2(roundCornerImageView1, imageurl);
                // The activity kind picks the badge: vote, activity or opinion, each given by its
                // Chinese label. Any other value leaves the badge image as it was.
                if (information != null) {
                    if (information.getHdlx() != null) {
                        if (information.getHdlx().equals("投票")) {
                            my_huodong_zidingyi.setImageResource(R.drawable.cx_hd_toupiao);
                        } else if (information.getHdlx().equals("活动")) {
                            my_huodong_zidingyi.setImageResource(R.drawable.cx_hd_huodong);
                        } else if (information.getHdlx().equals("意见")) {
                            my_huodong_zidingyi.setImageResource(R.drawable.cx_hd_yijian);
                        }
                    }
                }
                // listType "406" hides the badge with INVISIBLE, which keeps its space in the
                // layout; "402" shows it.
                if ("406".equals(information.getListType())) {
                    my_huodong_zidingyi.setVisibility(View.INVISIBLE);
                } else {
                    my_huodong_zidingyi.setVisibility(View.VISIBLE);
                }
                break;
            // Custom video row. The player is sized to VIDEO_WIDTH by VIDEO_HEIGHT only when the
            // layout is first inflated, since a recycled view keeps those params.
            case mTypeDefVideo:
                final ViewHolder_mTypeDefVideo viewHolder_mTypeDefVideo;
                // Parsed before the holder check, so an entry of this type must carry a numeric
                // time.
                String StrTime = TimeUtils.formatDate2(Long.parseLong(information.getTime()));
                if (convertView == null) {
                    viewHolder_mTypeDefVideo = new ViewHolder_mTypeDefVideo();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_definedvideo, parent,
                            false);
                    viewHolder_mTypeDefVideo.defVideoRL = (RelativeLayout) convertView.findViewById(R.id.rl_root);
                    viewHolder_mTypeDefVideo.defVideoText = (TextView) convertView
                            .findViewById(R.id.infolist_item_first_text);
                    viewHolder_mTypeDefVideo.defVideoText2 = (TextView) convertView
                            .findViewById(R.id.infolist_item_second_text);
                    viewHolder_mTypeDefVideo.jcVideoPlayerStandard = (JCVideoPlayerStandard) convertView
                            .findViewById(R.id.infolist_item_video1);
                    viewHolder_mTypeDefVideo.defVideoText.setTypeface(BaseConfig.TYPEFACE);
                    viewHolder_mTypeDefVideo.defVideoText2.setTypeface(BaseConfig.TYPEFACE);

                    ViewGroup.LayoutParams params = viewHolder_mTypeDefVideo.jcVideoPlayerStandard.getLayoutParams();
                    params.width = VIDEO_WIDTH;
                    params.height = VIDEO_HEIGHT;
                    viewHolder_mTypeDefVideo.jcVideoPlayerStandard.setLayoutParams(params);

                    convertView.setTag(viewHolder_mTypeDefVideo);
                } else {
                    viewHolder_mTypeDefVideo = (ViewHolder_mTypeDefVideo) convertView.getTag();
                }
                viewHolder_mTypeDefVideo.defVideoText.setText(title);
                viewHolder_mTypeDefVideo.defVideoText2.setText(StrTime);
                // Set again here for the same static orientation as the big-video row.
                JCVideoPlayerStandard.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                viewHolder_mTypeDefVideo.jcVideoPlayerStandard.setUp(videourl, JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "");
                RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(DensityUtils.dp2px(60), DensityUtils.dp2px(60));
                param1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                param1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                param1.setMargins(20, 0, 0, 20);
                // FIT_XY stretches the thumbnail to the 3:2 player box; the image itself comes
                // from the "_big" URL.
                viewHolder_mTypeDefVideo.jcVideoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                loadImage2_1(viewHolder_mTypeDefVideo.jcVideoPlayerStandard.thumbImageView, bigImageurl);
                break;
        }
        return convertView;
    }

    /**
     * Sets the 3:2 default drawable first, so a recycled view never shows the previous row's
     * picture while loading or when data saving skips the load. The Glide request uses centerCrop,
     * the same drawable as placeholder, and a cross-fade.
     */
    private void loadImage3_2(ImageView imageView, String imageUrl) {
        imageView.setImageResource(R.drawable.general_default_imagebg3_2);
        if (!issaveflowopen && activity != null && Util.isOnMainThread()) {
            Glide.with(activity).load(imageUrl).centerCrop()
                    .placeholder(R.drawable.general_default_imagebg3_2).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        }
    }

    /**
     * Sets the 2:1 default as the background. With data saving off on the main thread, it passes
     * the URL to both XImageUtils.loadNetImage and a Glide request for the same view.
     */
    private void loadImage2_1(ImageView imageView, String imageUrl) {
        imageView.setBackgroundResource(R.drawable.general_default_imagebg2_1);
        if (!issaveflowopen && activity != null && Util.isOnMainThread()) {
            XImageUtils.loadNetImage(imageUrl, imageView);
            Glide.with(activity).load(imageUrl).centerCrop()
                    .placeholder(R.drawable.general_default_imagebg2_1).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        }
    }

    /**
     * 根据信息类型设置左图样式的类型标签
     */
    private void setInfotypeLeftPic(String infotype, String poitype, TextView linktext) {
        // Infotype "5" clears the label, "6" shows the Chinese word for video, and "7" shows
        // street view when poitype is "3" or navigation otherwise. "8" and "9" keep the label
        // visible with its previous text. Every other infotype hides it.
        linktext.setTypeface(BaseConfig.TYPEFACE);
        linktext.setVisibility(View.VISIBLE);
        if ("5".equals(infotype)) {
            linktext.setText("");
        } else if ("6".equals(infotype)) {
            linktext.setText("视频");
        } else if ("7".equals(infotype)) {
            if ("3".equals(poitype)) {
                linktext.setText("街景");
            } else {
                linktext.setText("导航");
            }
        } else if (!"8".equals(infotype) && !"9".equals(infotype)) {
            linktext.setVisibility(View.GONE);
        }
    }

    /**
     * 根据信息类型设置时间栏的文字
     */
    private void setInfotypePic(String infotype, String poitype, String time, TextView timeTxt) {
        // Uses the same mapping as setInfotypeLeftPic, but writes into the time field. For "8" and
        // "9" nothing is written, so a recycled view keeps its old text. Every other infotype gets
        // the formatted time.
        timeTxt.setTypeface(BaseConfig.TYPEFACE);
        if ("5".equals(infotype)) {
            timeTxt.setText("");
        } else if ("6".equals(infotype)) {
            timeTxt.setText("视频");
        } else if ("7".equals(infotype)) {
            if ("3".equals(poitype)) {
                timeTxt.setText("街景");
            } else {
                timeTxt.setText("导航");
            }
        } else if (!"8".equals(infotype) && !"9".equals(infotype)) {
            // Covers null and all unlisted infotypes; for these the time text is the date string
            // from TimeUtils.formatDate1, or "" when the entry has no time.
            timeTxt.setText(time);
        }

    }

    /**
     * Holder for the custom video row. It is static, so it holds no reference to the adapter.
     */
    private static class ViewHolder_mTypeDefVideo {
        private RelativeLayout defVideoRL = null;
        private TextView defVideoText = null;
        private TextView defVideoText2 = null;
        private JCVideoPlayerStandard jcVideoPlayerStandard = null;
    }

    /**
     * Holder for activity rows; getView still looks these views up by id on each bind.
     */
    private static class ViewHolder_mTypeHuoDong {

        private ImageView img_toupiao = null;
        private RoundCornerImageView img_pic = null;
        private TextView mytitle = null;
    }

    private static class ViewHolder_mTypeLeftVideo {
        private TextView leftvideotitleTxt = null;
        private TextView leftvideotimeTxt = null;
        private TextView leftvideosourceTxt = null;
        private ImageView leftvideoImg = null;
        private ImageView leftvideotypePic = null;
    }

    /**
     * Holder for the big-video row. Its player field is the round-corner player view, which
     * exposes startButton, thumbImageView and titleTextView.
     */
    private static class ViewHolder_mTypeBigVideo {
        private TextView bigvideotitleTxt = null;
        private JCVideoPlayerRoundCornerView jcVideoPlayerStandard = null;
        private TextView source;
        private TextView time;

        public ViewHolder_mTypeBigVideo() {

        }

    }

    /**
     * Inner, non-static holders like this one keep a reference to the adapter instance for as long
     * as the row view holds the tag.
     */
    private class ViewHolder_mTypeComment {
        private TextView commenttitleTxt = null;
        private TextView commenttimeTxt = null;
        private TextView commentsourceTxt = null;
        private ImageView commentImg = null;
        private ImageView commenttypePic = null;
    }

    private class ViewHolder_mTypeLeftTwoRightOne {
        private TextView rightonetitleTxt = null;
        private TextView rightonetimeTxt = null;
        private ImageView rightsmallImg1 = null;
        private ImageView rightsmallImg2 = null;
        private ImageView leftbigImg = null;
    }

    private class ViewHolder_mTypeLeftOneRightTwo {
        private TextView leftonetitleTxt = null;
        private TextView leftonetimeTxt = null;
        private ImageView rightbigImg = null;
        private ImageView leftsmallImg1 = null;
        private ImageView leftsmallImg2 = null;
    }

    /**
     * Shared by the big-picture and pure-big-picture rows; the pure form fills only bigImg and
     * leaves the text fields null.
     */
    private class ViewHolder_mTypeBigpic {
        private TextView bigtitleTxt = null;
        private ImageView bigImg = null;
        private TextView tx_time = null;
        private TextView tx_source = null;

    }

    private class ViewHolder_mTypeThreepic {
        private TextView threetitleTxt = null;
        private ImageView imageView1 = null;
        private ImageView imageView2 = null;
        private ImageView imageView3 = null;
        private TextView threetimeTxt = null;
        private TextView threesourceTxt = null;
        private ImageView threetypePic = null;
    }

    private class ViewHolder_mTypeRightPic {
        private TextView righttitleTxt = null;
        private TextView righttimeTxt = null;
        private TextView rightsourceTxt = null;
        private ImageView rigthImg = null;
        private ImageView rigthtypePic = null;
    }

    /**
     * leftImg is a RoundCornerImageView. The layout's left picture must therefore be that class,
     * or the cast in getView fails.
     */
    private class ViewHolder_mTypeLeftPic {
        private TextView lefttitleTxt = null;
        private TextView lefttimeTxt = null;
        private TextView leftsourceTxt = null;
        private RoundCornerImageView leftImg = null;
        private ImageView lefttypePic = null;
        private TextView linTxt = null;
        private ImageView iv_zhuanti = null;
    }

    private class ViewHolder_mTypeSubText {
        private TextView nopictitleTxt = null;
        private TextView nopicSubText = null;
        private TextView nopicTimeTxt = null;
        private ImageView nopictypePic = null;
    }

    private class ViewHolder_mTypeTime {
        private TextView titleTxt = null;
        private TextView timeTxt = null;
        private TextView sourceTxt = null;
        private ImageView typePic = null;
    }

    private class ViewHolder_mTypeOnlyTitle {
        private TextView onlytitleTxt = null;
    }

    /**
     * Implemented by the screen that hosts the list; called from header rows with the column's
     * resource id and name.
     */
    public interface onMoreClickListener {
        void onMoreClick(String resourceId, String resName);
    }


    // 设置大图URL
    public String onlyBigPicUrl = "";

    /*************音频*************/
    private int curPlaypos = -1;
    /**
     * Player state: 0 idle or after an error, 1 playing, 2 paused. Together with curPlaypos, the
     * last position passed to playAudio (-1 before any), it decides whether a click toggles or
     * restarts.
     */
    private int playstate = 0;

    /**
     * 播放音频
     */
    private void playAudio(String url, final int position, final ImageView iv_audio, final TextView longtime) {
        // Handles three cases. With no player yet, it creates one and prepares it asynchronously.
        // On the same row as last time, it toggles pause and resume by playstate. On another row,
        // it stops the old player if playing and builds a new one. The prepared callbacks start
        // playback, record the duration and mark the row's entity so getView rebinds it as
        // playing.
        longtime.setTypeface(BaseConfig.TYPEFACE);
        Uri uri = Uri.parse(url);
        // First play: once prepared, it starts the audio, stores the duration in seconds, resets
        // num and starts the timer on the clicked row's label directly, without a full rebind.
        if (player == null) {
            player = new MediaPlayer();
            try {
                player.setDataSource(activity, uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Preparation is asynchronous, so playback and the row marking happen later in the
            // prepared listener, on the thread that created the player.
            player.prepareAsync();
            player.setOnPreparedListener((MediaPlayer mp) -> {
                player.start();
                // getDuration is in milliseconds; for example, 200500 ms gives time = 200.
                time = player.getDuration() / 1000;
                playstate = 1;
                num = 0;
                runTime(longtime);
                iv_audio.setImageResource(R.drawable.audio_state_stop);
                // The list may have been replaced or shortened while preparing, so the position is
                // checked before marking.
                if (position < internetlist.size())
                    internetlist.get(position).isVideoShow = true;
            });
            // On error, the player is reset to idle, every entry is unmarked, the list is rebound
            // and a toast reports the failure. Returning false tells MediaPlayer the error was not
            // handled.
            player.setOnErrorListener((MediaPlayer mp, int what, int extra) -> {
                player.reset();
                playstate = 0;
                for (InfoListEntity.InfoEntity item : internetlist) {
                    item.isVideoShow = false;
                }
                num = 0;
                notifyDataSetChanged();
                ToastUtils.showShort("音频播放失败");
                return false;
            });

        } else if (position == curPlaypos) {
            // Same row as the last click: playing pauses, stops the timer and shows the initial
            // icon; otherwise it resumes and restarts the timer on this row's label.
            if (playstate == 1) {
                player.pause();
                playstate = 2;
                iv_audio.setImageResource(R.drawable.audio_state_initial);
                stopTimer();
            } else {
                player.start();
                playstate = 1;
                iv_audio.setImageResource(R.drawable.audio_state_stop);
                runTime(longtime);
            }
        } else {
            // A different row. The old player is stopped and released only when it is currently
            // playing, then a fresh player is prepared for the new URL.
            if (player.isPlaying()) {
                player.stop();
                player.release();
                stopTimer();
            }
            player = new MediaPlayer();
            try {
                player.setDataSource(activity, uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.prepareAsync();
            // When the new audio is ready, all entries are unmarked and only this position is
            // marked. notifyDataSetChanged then lets getView's isVideoShow branch restart the
            // timer on the visible row's label.
            player.setOnPreparedListener((MediaPlayer mp) -> {
                player.start();
                time = player.getDuration() / 1000;
                playstate = 1;
                for (InfoListEntity.InfoEntity item : internetlist) {
                    item.isVideoShow = false;
                }
                // Guards against the list having shrunk during preparation, as in the first-play
                // case.
                if (position < internetlist.size())
                    internetlist.get(position).isVideoShow = true;
                num = 0;
                notifyDataSetChanged();
            });
            player.setOnErrorListener((MediaPlayer mp, int what, int extra) -> {
                player.reset();
                playstate = 0;
                for (InfoListEntity.InfoEntity item : internetlist) {
                    item.isVideoShow = false;
                }
                num = 0;
                notifyDataSetChanged();
                return false;
            });
        }
        // Recorded after every branch, so the next click on this position toggles pause and
        // resume.
        curPlaypos = position;
    }


    /**
     * Formats whole seconds as mm:ss with two-digit padding. Example: 125 gives "02:05". Minutes
     * above 99 are not cut, so 6000 gives "100:00".
     */
    public String getTimeStr(int time){
         String m = String.valueOf(time / 60);
         if (m.length() == 1) {
            m = "0" + m;
        }
        String s = String.valueOf(time % 60);
        if (s.length() == 1) {
            s = "0" + s;
        }
        String audioTime = m + ":" + s;
        return audioTime;
    }

    /**
     * 获取音频播放进度和时长,格式为 mm:ss/mm:ss
     */
    private String getAudioTime(int num, int time) {
        // Builds "elapsed/total", padding each part to two digits. Example: num 65 and time 200
        // give "01:05/03:20".
        String mm = String.valueOf(num / 60);
        if (mm.length() == 1) {
            mm = "0" + mm;
        }
        String ss = String.valueOf(num % 60);
        if (ss.length() == 1) {
            ss = "0" + ss;
        }
        String m = String.valueOf(time / 60);
        if (m.length() == 1) {
            m = "0" + m;
        }
        String s = String.valueOf(time % 60);
        if (s.length() == 1) {
            s = "0" + s;
        }
        String audioTime = mm + ":" + ss + "/" + m + ":" + s;
        return audioTime;
    }

    /**
     * Current playback position in whole seconds, updated each tick from getCurrentPosition and
     * reset to 0 on start, error and end.
     */
    private int num = 0;
    private TimerTask task;

    /**
     * 计时
     */
    public void runTime(final TextView textView) {
        // Starts a once-a-second tick only when no task exists. A second call with another
        // TextView keeps updating the first label, which is why callers call stopTimer first. Each
        // tick runs on the Timer's thread and posts its work to the UI thread.
        textView.setTypeface(BaseConfig.TYPEFACE);
        // A Timer cannot schedule again after cancel, so stopTimer nulls it and a new one is
        // created here.
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // Posted to the UI thread because the TextView and notifyDataSetChanged must
                    // only be touched there.
                    activity.runOnUiThread(() -> {
                        if (player != null) {
                            num = player.getCurrentPosition() / 1000;
                        }
                        final String tr = getAudioTime(num, time);
                        // While the position is within the duration, the label is updated. Once
                        // num passes time, all entries are unmarked, the timer stops, num resets
                        // and the list rebinds so rows show their idle state.
                        if (num <= time) {
                            textView.setText(tr);
                        } else {
                            for (InfoListEntity.InfoEntity item : internetlist) {
                                item.isVideoShow = false;
                            }
                            stopTimer();
                            num = 0;
                            notifyDataSetChanged();
                        }
                    });
                }
            };
            // Runs immediately, then every 1000 ms, until stopTimer cancels it.
            timer.schedule(task, 0, 1000);
        }
    }

    /**
     * 暂停播放
     */
    public void stopAudio() {
        // Pauses only a playing player and sets playstate 2, so the next click on the same row
        // resumes from the paused point.
        if (player != null && player.isPlaying()) {
            player.pause();
            playstate = 2;
            stopTimer();
        }
    }

    /**
     * 释放播放器
     */
    public void releaseAudio() {
        // Stops the timer, then releases the player and nulls it, so the next playAudio call takes
        // the first-play path and builds a new one.
        stopTimer();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * 取消计时器
     */
    private void stopTimer() {
        // Cancels and nulls both the Timer and its task, so runTime's null checks create fresh
        // ones next time. Safe to call when neither exists.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }
}
