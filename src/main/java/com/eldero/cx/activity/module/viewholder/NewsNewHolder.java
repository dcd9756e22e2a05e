/*
 * Binds one news-feed row. It shows exactly one of five article layouts, chosen by the bean's
 * arctype, plus at most one horizontal carousel, chosen by the caller's section type. bindData is
 * the only entry point. It calls showArcTypeLayout to hide every layout but one, then fills that
 * layout's title badges, title, subtitle (from buildSubtitle), ad marker and images. After that it
 * checks each carousel (slow live, topic, CX news, friends) against its section type, setting it
 * shown or GONE and wiring its item clicks to detail, browser, video, topic or personal-center
 * screens. The stored Context is used for resources, image loading and window metrics, and is cast
 * to Activity in several click handlers.
 */
package com.eldero.cx.activity.module.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.activity.ArticleDetailActivity;
import com.eldero.cx.activity.module.activity.PersonalCenterActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.TopicActivity;
import com.eldero.cx.activity.module.activity.VideoActivity;
import com.eldero.cx.activity.module.adapter.HomeFriendAdapter;
import com.eldero.cx.activity.module.adapter.HomeTopicAdapter;
import com.eldero.cx.activity.module.model.HomeFriendBean;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.ninegrid.BaseNineGridViewClickAdapter;
import com.eldero.cx.activity.ninegrid.ImageInfo;
import com.eldero.cx.activity.ninegrid.NineGridView;

import com.eldero.cx.activity.base.OnItemClickListener;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.TitleUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewsNewHolder extends BaseViewHolder {

    /**
     * Held for the life of the holder and read by every bind and click handler; the Activity casts
     * in bindData require it to be an Activity.
     */
    public Context context;
    /**
     * Fixed at construction; the TV row is shown only when this is true and the section type
     * passed to bindData is 2.
     */
    public boolean showTv;
    /**
     * Kept in a field rather than a local, and replaced on every type-13 bind; the friend click
     * handler reads this field when the tap happens.
     */
    public HomeFriendAdapter friendAdapter;

    /**
     * Friend carousel container, visible only for section type 13 with a non-empty friend list.
     */
    @BindView(R.id.ll_friend)
    public LinearLayout llFriend;
    @BindView(R.id.rcv_friend)
    public RecyclerView rcvFriend;

    /**
     * CX news carousel container, visible only for section type 10 with non-empty CX news.
     */
    @BindView(R.id.ll_news_cx)
    public LinearLayout llNewsCX;
    @BindView(R.id.rcv_news_cx)
    public RecyclerView rcvNewsCX;
    @BindView(R.id.iv_news_cx_more)
    public ImageView ivNewsCXMore;

    /**
     * Topic carousel container, visible only for section type 7 with non-empty topic news.
     */
    @BindView(R.id.ll_topic)
    public LinearLayout llTopic;
    @BindView(R.id.rcv_topic)
    public RecyclerView rcvTopic;
    @BindView(R.id.iv_topic_more)
    public ImageView ivTopicMore;

    /**
     * Slow-live carousel container, visible only for section type 2 with non-empty slow-live data.
     */
    @BindView(R.id.ll_slow_live)
    public LinearLayout llSlowLive;
    @BindView(R.id.rcv_slow_live)
    public RecyclerView rcvSlowLive;
    @BindView(R.id.iv_slow_live_more)
    public ImageView ivSlowLiveMore;

    /**
     * TV entry row, gated by showTv together with section type 2.
     */
    @BindView(R.id.rl_tv)
    public RelativeLayout rlTV;
    @BindView(R.id.iv_tv)
    public ImageView ivTV;
    @BindView(R.id.iv_broadcast)
    public ImageView ivBroadcast;
    @BindView(R.id.iv_newspaper)
    public ImageView ivNewspaper;

    /**
     * Ad marker shared by all five layouts. Layouts 1 to 4 show it when ADSign is 0; layout 5
     * shows it when ADSign is -1.
     */
    @BindView(R.id.rl_advert)
    public RelativeLayout rlAdvert;
    @BindView(R.id.iv_advert_close)
    public ImageView ivAdvertClose;

    /**
     * Title-only layout used for arctype 1.
     */
    @BindView(R.id.rl_zero)
    public RelativeLayout rlZero;
    @BindView(R.id.view_divider)
    public View viewDivider;
    @BindView(R.id.tv_zero_tag)
    public TextView tvZeroTag;
    @BindView(R.id.tv_zero_title)
    public TextView tvZeroTitle;
    @BindView(R.id.tv_zero_other)
    public TextView tvZeroOther;
    @BindView(R.id.tv_zero_title_tag_recommend)
    public TextView tvZeroTitleTagRecommend;
    @BindView(R.id.tv_zero_title_tag_hot)
    public TextView tvZeroTitleTagHot;
    @BindView(R.id.tv_zero_title_tag_essences)
    public TextView tvZeroTitleTagEssences;

    /**
     * Single-image layout used for arctype 2, with a video overlay icon.
     */
    @BindView(R.id.rl_one)
    public RelativeLayout rlOne;
    @BindView(R.id.iv_one)
    public ImageView ivOne;
    @BindView(R.id.iv_one_video)
    public ImageView ivOneVideo;
    @BindView(R.id.view_one_divider)
    public View viewOneDivider;
    @BindView(R.id.tv_one_tag)
    public TextView tvOneTag;
    @BindView(R.id.tv_one_title)
    public TextView tvOneTitle;
    @BindView(R.id.tv_one_other)
    public TextView tvOneOther;
    @BindView(R.id.tv_one_title_tag_recommend)
    public TextView tvOneTitleTagRecommend;
    @BindView(R.id.tv_one_title_tag_hot)
    public TextView tvOneTitleTagHot;
    @BindView(R.id.tv_one_title_tag_essences)
    public TextView tvOneTitleTagEssences;

    /**
     * Image-grid layout used for arctype 3.
     */
    @BindView(R.id.rl_three)
    public RelativeLayout rlThree;
    @BindView(R.id.nine_grid_view)
    public NineGridView nineGridView;
    @BindView(R.id.tv_three_tag)
    public TextView tvThreeTag;
    @BindView(R.id.tv_three_title)
    public TextView tvThreeTitle;
    @BindView(R.id.tv_three_other)
    public TextView tvThreeOther;
    @BindView(R.id.tv_three_title_tag_recommend)
    public TextView tvThreeTitleTagRecommend;
    @BindView(R.id.tv_three_title_tag_hot)
    public TextView tvThreeTitleTagHot;
    @BindView(R.id.tv_three_title_tag_essences)
    public TextView tvThreeTitleTagEssences;

    /**
     * Large-image layout used for arctype 4, with a video overlay icon.
     */
    @BindView(R.id.rl_big)
    public RelativeLayout rlBig;
    @BindView(R.id.iv_big)
    public ImageView ivBig;
    @BindView(R.id.iv_big_video)
    public ImageView ivBigVideo;
    @BindView(R.id.tv_big_tag)
    public TextView tvBigTag;
    @BindView(R.id.tv_big_title)
    public TextView tvBigTitle;
    @BindView(R.id.tv_big_other)
    public TextView tvBigOther;
    @BindView(R.id.tv_big_title_tag_recommend)
    public TextView tvBigTitleTagRecommend;
    @BindView(R.id.tv_big_title_tag_hot)
    public TextView tvBigTitleTagHot;
    @BindView(R.id.tv_big_title_tag_essences)
    public TextView tvBigTitleTagEssences;

    /**
     * Full-width banner layout used for arctype 5; its height is set at bind time from the screen
     * width.
     */
    @BindView(R.id.rl_big_ad)
    public RelativeLayout rlBigAD;
    @BindView(R.id.iv_big_ad)
    public ImageView ivBigAD;

    @BindView(R.id.view_bottom)
    public View viewBottom;
    @BindView(R.id.view_divider_bg)
    public View viewDividerBg;

    /**
     * Keeps the context and TV flag for later binds; the view fields are populated through the
     * BindView annotations and are not touched here.
     */
    public NewsNewHolder(Context context, @NonNull View itemView, boolean showTv) {
        super(itemView);
        this.context = context;
        this.showTv = showTv;
    }

    @Override
    public void release() {

    }

    /**
     * arctype (from the bean) selects the article layout, while type (from the caller) selects
     * which carousel may appear. The two choices are independent, so one row can show, for
     * example, a big-image article plus the topic carousel.
     */
    public void bindData(NewsBean bean,int type) {
        // Accumulates the pixel width of the visible title badges. For example, with the recommend
        // and hot signs both 0 the total is 2 × w60, and indentTitle uses it to push the title
        // text clear of the badges drawn over its start.
        int tagWidth = 0;
        if(bean.getArctype() == 1){
            showArcTypeLayout(1);
            // A sign value of 0 means the badge applies; any other value leaves it out.
            if(bean.getRecommendSign() == 0){//推荐
                tagWidth = tagWidth + context.getResources().getDimensionPixelOffset(R.dimen.w60);
            }
            if(bean.getHotTopicSign() == 0){//热门
                tagWidth = tagWidth + context.getResources().getDimensionPixelOffset(R.dimen.w60);
            }
            if(bean.getEssencesSign() == 0){//精华
                tagWidth = tagWidth + context.getResources().getDimensionPixelOffset(R.dimen.w60);
            }
            // Badge visibility uses the same sign tests as the width sum above, so the indent
            // always matches the number of badges shown.
            tvZeroTitleTagRecommend.setVisibility(bean.getRecommendSign() == 0 ? View.VISIBLE : View.GONE);
            tvZeroTitleTagHot.setVisibility(bean.getHotTopicSign() == 0 ? View.VISIBLE : View.GONE);
            tvZeroTitleTagEssences.setVisibility(bean.getEssencesSign() == 0 ? View.VISIBLE : View.GONE);
            tvZeroTitle.setText(TitleUtils.indentTitle(bean.getTitle(),tagWidth));
            // Ad rows hide the tag and subtitle; non-ad rows set both explicitly so a recycled
            // view does not keep an earlier row's state.
            if(bean.getADSign() == 0){//如果是广告 隐藏标签和副标题
                rlAdvert.setVisibility(View.VISIBLE);
                tvZeroTag.setVisibility(View.GONE);
                tvZeroOther.setVisibility(View.GONE);
            }else{
                rlAdvert.setVisibility(View.GONE);
                // The top tag appears only when IsTop is 0.
                tvZeroTag.setVisibility(bean.getIsTop()==0?View.VISIBLE:View.GONE);
                tvZeroOther.setVisibility(View.VISIBLE);
                tvZeroOther.setText(buildSubtitle(bean.getType(),bean.getNickName(),bean.getClick(),bean.getPubTime()));
            }
        }else if(bean.getArctype() == 2){
            showArcTypeLayout(2);
            if(bean.getRecommendSign() == 0){//推荐
                tagWidth = tagWidth + context.getResources().getDimensionPixelOffset(R.dimen.w60);
            }
            if(bean.getHotTopicSign() == 0){//热门
                tagWidth = tagWidth + context.getResources().getDimensionPixelOffset(R.dimen.w60);
            }
            if(bean.getEssencesSign() == 0){//精华
                tagWidth = tagWidth + context.getResources().getDimensionPixelOffset(R.dimen.w60);
            }
            tvOneTitleTagRecommend.setVisibility(bean.getRecommendSign() == 0 ? View.VISIBLE : View.GONE);
            tvOneTitleTagHot.setVisibility(bean.getHotTopicSign() == 0 ? View.VISIBLE : View.GONE);
            tvOneTitleTagEssences.setVisibility(bean.getEssencesSign() == 0 ? View.VISIBLE : View.GONE);
            tvOneTitle.setText(TitleUtils.indentTitle(bean.getTitle(),tagWidth));
            // Unlike the other layouts, the single-image layout also hides its divider for ads.
            if(bean.getADSign() == 0){//如果是广告 隐藏分割线、标签和副标题
                rlAdvert.setVisibility(View.VISIBLE);
                viewOneDivider.setVisibility(View.GONE);
                tvOneTag.setVisibility(View.GONE);
                tvOneOther.setVisibility(View.GONE);
            }else{
                rlAdvert.setVisibility(View.GONE);
                viewOneDivider.setVisibility(View.VISIBLE);
                tvOneTag.setVisibility(bean.getIsTop()==0?View.VISIBLE:View.GONE);
                tvOneOther.setVisibility(View.VISIBLE);
                tvOneOther.setText(buildSubtitle(bean.getType(),bean.getNickName(),bean.getClick(),bean.getPubTime()));
            }
            // The first icon URL takes precedence, then the first litpic URL; when both lists are
            // empty, null is still passed to the loader for this ImageView.
            if (!ListUtils.isEmpty(bean.getIcon())) {
                ImageLoader.load(context,bean.getIcon().get(0),ivOne);
            }else{
                if (ListUtils.isEmpty(bean.getLitpic())) {
                    ImageLoader.load(context,null,ivOne);
                }else{
                    ImageLoader.load(context,bean.getLitpic().get(0),ivOne);
                }
            }
            // Content type 3 is the same value the click handlers route to VideoActivity, so the
            // play overlay marks video items.
            ivOneVideo.setVisibility(bean.getContentType() == 3 ? View.VISIBLE : View.GONE);
        }else if(bean.getArctype() == 3){
            showArcTypeLayout(3);
            if(bean.getRecommendSign() == 0){//推荐
                tagWidth = tagWidth + context.getResources().getDimensionPixelOffset(R.dimen.w60);
            }
            if(bean.getHotTopicSign() == 0){//热门
                tagWidth = tagWidth + context.getResources().getDimensionPixelOffset(R.dimen.w60);
            }
            if(bean.getEssencesSign() == 0){//精华
                tagWidth = tagWidth + context.getResources().getDimensionPixelOffset(R.dimen.w60);
            }
            tvThreeTitleTagRecommend.setVisibility(bean.getRecommendSign() == 0 ? View.VISIBLE : View.GONE);
            tvThreeTitleTagHot.setVisibility(bean.getHotTopicSign() == 0 ? View.VISIBLE : View.GONE);
            tvThreeTitleTagEssences.setVisibility(bean.getEssencesSign() == 0 ? View.VISIBLE : View.GONE);
            tvThreeTitle.setText(TitleUtils.indentTitle(bean.getTitle(),tagWidth));
            if(bean.getADSign() == 0){//如果是广告 隐藏标签和副标题
                rlAdvert.setVisibility(View.VISIBLE);
                tvThreeTag.setVisibility(View.GONE);
                tvThreeOther.setVisibility(View.GONE);
            }else{
                rlAdvert.setVisibility(View.GONE);
                tvThreeTag.setVisibility(bean.getIsTop()==0?View.VISIBLE:View.GONE);
                tvThreeOther.setVisibility(View.VISIBLE);
                tvThreeOther.setText(buildSubtitle(bean.getType(),bean.getNickName(),bean.getClick(),bean.getPubTime()));
            }
            // The grid takes the whole icon list when it is non-empty, otherwise the whole litpic
            // list, and never mixes the two.
            List<String> imageUrl;
            if (!ListUtils.isEmpty(bean.getIcon())) {
                imageUrl = bean.getIcon();
            }else{
                imageUrl = bean.getLitpic();
            }
            // With no URLs at all, the grid is hidden instead of being given an empty adapter.
            if (ListUtils.isEmpty(imageUrl)) {
                nineGridView.setVisibility(View.GONE);
            }else{
                nineGridView.setVisibility(View.VISIBLE);
                List<ImageInfo> picList = new ArrayList<>();
                // Each URL is used as both the thumbnail and the full-size file name, so the grid
                // and its viewer load the same image.
                for(int j = 0; j < imageUrl.size(); j++){
                    ImageInfo mImageInfo = new ImageInfo();
                    mImageInfo.setThumbnailImgUrl(imageUrl.get(j));
                    mImageInfo.setPhysicsFullFileName(imageUrl.get(j));
                    picList.add(mImageInfo);
                }
                // A fresh click adapter is built on every bind, replacing whatever the recycled
                // grid held.
                BaseNineGridViewClickAdapter nineGridViewClickAdapter = new BaseNineGridViewClickAdapter(context, picList);
                nineGridView.setAdapter(nineGridViewClickAdapter);
            }
        }else if(bean.getArctype() == 4){
            showArcTypeLayout(4);
            if(bean.getRecommendSign() == 0){//推荐
                tagWidth = tagWidth + context.getResources().getDimensionPixelOffset(R.dimen.w60);
            }
            if(bean.getHotTopicSign() == 0){//热门
                tagWidth = tagWidth + context.getResources().getDimensionPixelOffset(R.dimen.w60);
            }
            if(bean.getEssencesSign() == 0){//精华
                tagWidth = tagWidth + context.getResources().getDimensionPixelOffset(R.dimen.w60);
            }
            tvBigTitleTagRecommend.setVisibility(bean.getRecommendSign() == 0 ? View.VISIBLE : View.GONE);
            tvBigTitleTagHot.setVisibility(bean.getHotTopicSign() == 0 ? View.VISIBLE : View.GONE);
            tvBigTitleTagEssences.setVisibility(bean.getEssencesSign() == 0 ? View.VISIBLE : View.GONE);
            tvBigTitle.setText(TitleUtils.indentTitle(bean.getTitle(),tagWidth));
            if(bean.getADSign() == 0){//如果是广告 隐藏标签和副标题
                rlAdvert.setVisibility(View.VISIBLE);
                tvBigTag.setVisibility(View.GONE);
                tvBigOther.setVisibility(View.GONE);
            }else{
                rlAdvert.setVisibility(View.GONE);
                tvBigTag.setVisibility(bean.getIsTop()==0?View.VISIBLE:View.GONE);
                tvBigOther.setVisibility(View.VISIBLE);
                tvBigOther.setText(buildSubtitle(bean.getType(),bean.getNickName(),bean.getClick(),bean.getPubTime()));
            }
            if (!ListUtils.isEmpty(bean.getIcon())) {
                ImageLoader.load(context,bean.getIcon().get(0),ivBig);
            }else{
                if (ListUtils.isEmpty(bean.getLitpic())) {
                    ImageLoader.load(context,null,ivBig);
                }else{
                    ImageLoader.load(context,bean.getLitpic().get(0),ivBig);
                }
            }
            ivBigVideo.setVisibility(bean.getContentType() == 3 ? View.VISIBLE : View.GONE);
        }else if(bean.getArctype() == 5){//首页广告图
            showArcTypeLayout(5);
            // The ad marker here is driven by ADSign == -1, not by the 0 used in layouts 1 to 4.
            rlAdvert.setVisibility(bean.getADSign() == -1 ? View.VISIBLE : View.GONE);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            // Gives the banner a 3:1 aspect across the full screen width; for example, a 1080 px
            // wide screen gives a 360 px tall banner. When the reported width is 0, the existing
            // layout params are left unchanged.
            if(displayMetrics.widthPixels > 0){
                ViewGroup.LayoutParams layoutParams = ivBigAD.getLayoutParams();
                layoutParams.height = displayMetrics.widthPixels/3;
                layoutParams.width = displayMetrics.widthPixels;
                ivBigAD.setLayoutParams(layoutParams);
            }
            // Uses the same icon-then-litpic-then-null image choice as the other layouts.
            if (!ListUtils.isEmpty(bean.getIcon())) {
                ImageLoader.load(context,bean.getIcon().get(0),ivBigAD);
            }else{
                if (ListUtils.isEmpty(bean.getLitpic())) {
                    ImageLoader.load(context,null,ivBigAD);
                }else{
                    ImageLoader.load(context,bean.getLitpic().get(0),ivBigAD);
                }
            }
        }

        // The TV row depends only on the constructor flag and the section type, not on the bean.
        rlTV.setVisibility(showTv && type == 2 ? View.VISIBLE : View.GONE);
        rlTV.setOnClickListener(view -> {
        });
        // Each bind creates a new layout manager and adapter for the carousel, so no carousel
        // state carries over from a recycled row.
        if(type == 2 && !ListUtils.isEmpty(bean.getHomeSlowLiveBean())){
            llSlowLive.setVisibility(View.VISIBLE);
            llSlowLive.setOnClickListener(v -> {
            });
            rcvSlowLive.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            HomeTopicAdapter slowLiveAdapter = new HomeTopicAdapter(context,bean.getHomeSlowLiveBean());
            rcvSlowLive.setAdapter(slowLiveAdapter);
            // Routes the tap by the tapped item's content type: 1 opens the article detail, 2
            // opens the link in the simple browser, and 3 opens the video. Any other content type
            // does nothing.
            slowLiveAdapter.setOnItemClickListener((view, position) -> {
                NewsBean model = (NewsBean) slowLiveAdapter.getData().get(position);
                if(model.getContentType() == 1){
                    ArticleDetailActivity.start((Activity) context,model.getId());
                }else if(model.getContentType() == 2){
                    SimpleBrowserActivity.start(context, model.getTitle(), model.getLink(), 1);
                }else if(model.getContentType() == 3){
                    VideoActivity.start(context,model.getId(),1);
                }
            });
        }else{
            llSlowLive.setVisibility(View.GONE);
        }
        // Topic items all open TopicActivity with the tapped item's id and title, whatever their
        // content type.
        if(type == 7 && !ListUtils.isEmpty(bean.getTopicNews())){
            llTopic.setVisibility(View.VISIBLE);
            llTopic.setOnClickListener(v -> {
            });
            rcvTopic.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            // This adapter shows the bean's topic news; it is separate from the slow-live adapter
            // above, which was scoped to its own block.
            HomeTopicAdapter slowLiveAdapter = new HomeTopicAdapter(context,bean.getTopicNews());
            rcvTopic.setAdapter(slowLiveAdapter);
            slowLiveAdapter.setOnItemClickListener((view, position) -> {
                TopicActivity.start((Activity) context,((NewsBean) slowLiveAdapter.getData().get(position)).getId()
                        ,((NewsBean) slowLiveAdapter.getData().get(position)).getTitle());
            });
        }else{
            llTopic.setVisibility(View.GONE);
        }
        if(type == 10 && !ListUtils.isEmpty(bean.getCxNews())){
            llNewsCX.setVisibility(View.VISIBLE);
            llNewsCX.setOnClickListener(v -> {
            });
            rcvNewsCX.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            HomeTopicAdapter newsCXAdapter = new HomeTopicAdapter(context,bean.getCxNews());
            rcvNewsCX.setAdapter(newsCXAdapter);
            // Uses the same content-type dispatch as the slow-live carousel.
            newsCXAdapter.setOnItemClickListener((view, position) -> {
                NewsBean model = (NewsBean) newsCXAdapter.getData().get(position);
                if(model.getContentType() == 1){
                    ArticleDetailActivity.start((Activity) context,model.getId());
                }else if(model.getContentType() == 2){
                    SimpleBrowserActivity.start(context, model.getTitle(), model.getLink(), 1);
                }else if(model.getContentType() == 3){
                    VideoActivity.start(context,model.getId(),1);
                }
            });
        }else{
            llNewsCX.setVisibility(View.GONE);
        }
        // The friend adapter is stored in the field, so the click handler below always reads the
        // most recently bound friend list.
        if(type == 13 && !ListUtils.isEmpty(bean.getHomeFriends())){
            llFriend.setVisibility(View.VISIBLE);
            llFriend.setOnClickListener(v -> {
            });
            rcvFriend.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            friendAdapter = new HomeFriendAdapter(context,bean.getHomeFriends());
            rcvFriend.setAdapter(friendAdapter);
            friendAdapter.setOnItemClickListener((OnItemClickListener) (view, position) -> {
                // Only a positive friend id opens the personal center; an id of 0 or less makes
                // the tap do nothing.
                if(((HomeFriendBean) friendAdapter.getData().get(position)).getId() > 0){
                    PersonalCenterActivity.start((Activity) context,((HomeFriendBean) friendAdapter.getData().get(position)).getId());
                }
            });
        }else{
            llFriend.setVisibility(View.GONE);
        }
    }

    /**
     * Makes exactly one of the five containers visible for values 1 to 5. Any other value hides
     * all five.
     */
    private void showArcTypeLayout(int type){
        rlZero.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        rlOne.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        rlThree.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        rlBig.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
        rlBigAD.setVisibility(type == 5 ? View.VISIBLE : View.GONE);
    }

    // 设置副标题
    private String buildSubtitle(int type,String nickName,int click,String pubTime){
        // Four spaces separate the subtitle parts; each part that is present adds its own trailing
        // separator.
        String tag = "    ";
        String subtitle = "";
        if (!TextUtils.isEmpty(nickName)) {
            subtitle = subtitle + nickName + tag;
        }
        // The read count is left out for type 3 items and whenever the count is 0 or negative. For
        // example, nickName "Li", click 12 and type 1 give "Li    12阅读    " before the time.
        if (type != 3) {
            if (click > 0) {
                subtitle = subtitle + click + "阅读" + tag;
            }
        }
        if (!TextUtils.isEmpty(pubTime)) {
            // A time string containing "000+0000" and longer than 10 characters is cut to its
            // first 10 characters. Any other non-empty time string is appended as is.
            if (pubTime.contains("000+0000") && pubTime.length() > 10) {
                subtitle = subtitle + pubTime.substring(0, 10);
            }else{
                subtitle = subtitle + pubTime;
            }
        }
        // When every part is empty or skipped, the result is an empty string. When only the time
        // is missing, the result ends with the four-space separator.
        return subtitle;
    }

}
