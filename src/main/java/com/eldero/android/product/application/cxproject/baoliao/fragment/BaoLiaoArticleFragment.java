/*
 * Shows one entry passed in as a Parcelable argument: its text, then either a video player or a
 * grid of up to three images, and a list of comments fetched through the presenter. initView
 * builds the adapters, click handlers and an RxBus subscription, reads the argument, and switches
 * among three panels: loading, content and no-data. The presenter returns comments through
 * showRefreshList. Each comment-or-like event on the bus, the no-data retry and initData request
 * the same first page (offset "0", size 10). The bus subscription and any video player are
 * released when the view is destroyed.
 */
package com.eldero.android.product.application.cxproject.baoliao.fragment;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.BitmapUtils;
import com.fenghj.android.utilslibrary.DensityUtils;
import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.FileUtils;
import com.fenghj.android.utilslibrary.NetworkUtils;
import com.fenghj.android.utilslibrary.SDCardUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseFragment;
import com.eldero.android.platform.rxutils.RxBus;
import com.eldero.android.platform.rxutils.RxEventMsg;
import com.eldero.android.platform.utils.XImageUtils;
import com.eldero.android.platform.widget.MyGridView;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.baoliao.activity.BaoLiaoCommentActivity;
import com.eldero.android.product.application.cxproject.baoliao.adapter.ArticleImageAdapter;
import com.eldero.android.product.application.cxproject.baoliao.adapter.BaoliaoArticleAdapter;
import com.eldero.android.product.application.cxproject.baoliao.mvc.BaoLiaoArticleContract;
import com.eldero.android.product.application.cxproject.baoliao.mvc.BaoLiaoArticlePresenter;
import com.eldero.android.product.application.cxproject.baoliao.mvp.BaoLiaoEntity;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.application.view.myview.ResponseOnTouch;
import com.eldero.android.product.application.view.myview.WrapContentListView;
import com.eldero.android.product.base.comment.mvp.CommentEntity;
import com.eldero.android.product.base.photobrowse.activity.PhotoBrowseActivity;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.config.BaseConfig;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import rx.Subscription;
import rx.functions.Action1;

public class BaoLiaoArticleFragment extends BaseFragment<BaoLiaoArticleContract.Presenter> implements BaoLiaoArticleContract.View,
        View.OnClickListener, ResponseOnTouch {

    /**
     * Key that newInstance writes the entity under and initView reads it back from.
     */
    public static final String BAOLIAO_ENTITY = "BAOLIAO_ENTITY";//argument key

    @ViewInject(R.id.article_sv)
    private ScrollView scrollView;

    @ViewInject(R.id.rl_progressbar)
    private RelativeLayout rl_pb;

    @ViewInject(R.id.info_nodata_tv)
    private TextView info_nodata_tv;

    @ViewInject(R.id.rl_nodata)
    private RelativeLayout rl_nodata;
    @ViewInject(R.id.rl_content_wrapper)
    private RelativeLayout rl_content_wrapper;

    @ViewInject(R.id.tv_baoliao_content)
    private TextView tv_baoliao_content;

    @ViewInject(R.id.content_back)
    private RelativeLayout backBtn;

    @ViewInject(R.id.content_comment)
    private TextView commentBtn;

    @ViewInject(R.id.li_anniu)
    private TextView li_anniu;

    @ViewInject(R.id.tx_pingluntiaozhuan)
    private TextView tx_pingluntiaozhuan;

    @ViewInject(R.id.cx_tx_zuixinpinlun)
    private TextView cx_tx_zuixinpinlun;

    @ViewInject(R.id.aaa)
    private WrapContentListView wrapContentListView;

    /**
     * Stays null unless the entry has a video, because only initVideoView assigns it; the release
     * calls in onDestroyView and onDestroy depend on that.
     */
    private JCVideoPlayerStandard videoView;
    @ViewInject(R.id.video_viewstub)
    private ViewStub videoVs;

    @ViewInject(R.id.iscommentr1)
    private RelativeLayout commentR1;

    /**
     * Refreshed in initView and onResume; requestNewInfo skips its request when this is null,
     * which happens if a logged-in user has a null login id.
     */
    private String loginId = "";//用户id,根据用户是否登录为其赋值
    private UserInfoEntity userInfoEntity;

    private BaoliaoArticleAdapter articleAdapter;

    @ViewInject(R.id.my_gridview)
    private MyGridView myGridView;

    public static final String TITLE = "爆料内容";

    private BaoLiaoEntity baoLiaoEntity;
    /**
     * One list, cleared and refilled by showBaoLiaoInfo; a grid click passes its item position to
     * the photo browser as an index into this same list.
     */
    private ArrayList<String> imageUrls = new ArrayList<String>();
    private List<CommentEntity.InfolistBean> commentList = new ArrayList<>();

    private ArticleImageAdapter articleImageAdapter;

    private Subscription commentEventSubscription;

    /**
     * The entity goes into the arguments bundle, which Android keeps when it recreates the
     * fragment, so initView can read it on every creation.
     */
    public static BaoLiaoArticleFragment newInstance(BaoLiaoEntity baoLiaoEntity) {
        BaoLiaoArticleFragment fragment = new BaoLiaoArticleFragment();
        Bundle args = new Bundle();
        args.putParcelable(BAOLIAO_ENTITY, baoLiaoEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops later bus events from calling the presenter for a view that no
        // longer exists.
        if (commentEventSubscription != null && !commentEventSubscription.isUnsubscribed()) {
            commentEventSubscription.unsubscribe();
        }
        commentEventSubscription = null;
        if (videoView != null) {
            // releaseAllVideos is static and acts on every JCVideoPlayer, not only this fragment's
            // player.
            JCVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * Puts the fragment in the loading state, with only the progress panel visible.
     */
    public void showFirstLoading() {
        rl_content_wrapper.setVisibility(View.GONE);
        rl_nodata.setVisibility(View.GONE);
        rl_pb.setVisibility(View.VISIBLE);
    }

    private String videoUrl;
    private String videoImg;
    /**
     * Does nothing unless the entity has a non-empty title. If a video path is present, picpath3
     * becomes the cover and the grid is not refreshed. Otherwise picpath, picpath1 and picpath2
     * are added in that order, skipping empty ones, so picpath and picpath2 with an empty picpath1
     * give a list of two.
     */
    private void showBaoLiaoInfo() {
        if (baoLiaoEntity != null && !TextUtils.isEmpty(baoLiaoEntity.getTitle()) && imageUrls != null) {
            imageUrls.clear();
            String imageOne = baoLiaoEntity.getPicpath();
            String imageTwo = baoLiaoEntity.getPicpath1();
            String imageThree = baoLiaoEntity.getPicpath2();
            String imageFour = baoLiaoEntity.getPicpath3();
            String content = baoLiaoEntity.getTitle();
            // Kept in a field because initVideoView reads it instead of taking a parameter.
            videoUrl = baoLiaoEntity.getVideopath();

            if (content != null && !TextUtils.isEmpty(content)) {
                tv_baoliao_content.setText(content);
                tv_baoliao_content.setTypeface(BaseConfig.TYPEFACE);
            }
            if(videoUrl!=null&&!TextUtils.isEmpty(videoUrl)){
                // 有视频时第四张图作为视频封面
                if(imageFour!=null&&!TextUtils.isEmpty(imageFour)){

                    // With no fourth picture, videoImg keeps its previous value (null at first),
                    // and that value goes to the thumbnail loader.
                    videoImg = imageFour;
                }
                // Inflates a ViewStub, which can be inflated only once, so the video branch may
                // run only once per view hierarchy.
                initVideoView();

            }else{
                if (imageOne != null && !TextUtils.isEmpty(imageOne)) {
                    imageUrls.add(imageOne);
                }
                if (imageTwo != null && !TextUtils.isEmpty(imageTwo)) {
                    imageUrls.add(imageTwo);
                }
                if (imageThree != null && !TextUtils.isEmpty(imageThree)) {
                    imageUrls.add(imageThree);
                }

                // Runs only when there is no video, so in the video case the grid keeps its
                // earlier contents, which are empty at first.
                articleImageAdapter.notifyChange(imageUrls);
            }



        }
    }

    /**
     * Chooses the content or no-data panel from the entity title alone. Being offline only shows a
     * toast and does not change which panel appears.
     */
    public void showResultView() {
        rl_pb.setVisibility(View.GONE);
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        if (baoLiaoEntity != null && !TextUtils.isEmpty(baoLiaoEntity.getTitle())) {
            rl_nodata.setVisibility(View.GONE);
            rl_content_wrapper.setVisibility(View.VISIBLE);
        } else {
            rl_content_wrapper.setVisibility(View.GONE);
            rl_nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //获取用户信息
        userInfoEntity = new LoginModel().getUserInfo();
        if (userInfoEntity != null) {
            loginId = userInfoEntity.getLoginid();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    @Override
    protected int getContentViewId() {
        return R.layout.article_baoliao_share;
    }

    @Override
    protected void initView() {

        // Both adapters must exist before showBaoLiaoInfo runs below, because it calls
        // articleImageAdapter.notifyChange.
        articleAdapter = new BaoliaoArticleAdapter(getActivity());
        wrapContentListView.setAdapter(articleAdapter);
        showFirstLoading();
        initBottomView();
        // The subscription is made before the entity is read from the arguments, so the callback
        // checks baoLiaoEntity for null. Every event reloads the first page of 10 comments.
        commentEventSubscription = RxBus.getInstace().toObservable("评论或者点赞成功").subscribe(new Action1<RxEventMsg>() {
            @Override
            public void call(RxEventMsg rxEventMsg) {
                if (presenter != null && baoLiaoEntity != null) {
                    presenter.requestRefreshList(baoLiaoEntity.getId(), "0", 10);
                }
            }
        });


        articleImageAdapter = new ArticleImageAdapter(getActivity());

        myGridView.setAdapter(articleImageAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored while the list is empty, as in the video case, or when they
                // fall inside the double-click window.
                if (baoLiaoEntity != null && imageUrls != null && imageUrls.size() > 0) {
                    if (!DoubleClickUtils.isDoubleClick()) {
                        PhotoBrowseActivity.intent(getActivity(), imageUrls, "", baoLiaoEntity.getTitle(), position);
                    }
                }
            }
        });
        //获取用户信息
        userInfoEntity = new LoginModel().getUserInfo();
        if (userInfoEntity == null) {
            loginId = "";
        } else {
            loginId = userInfoEntity.getLoginid();
        }

        saveDefaultImage();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // showResultView runs before showBaoLiaoInfo. With no arguments bundle, neither runs
            // and the loading panel from showFirstLoading stays visible.
            baoLiaoEntity = bundle.getParcelable(BAOLIAO_ENTITY);
            showResultView();
            showBaoLiaoInfo();
        }

//        rl_pb下面的rl_nodata, retry
        rl_nodata.setOnClickListener(view -> {
            requestNewInfo();
        });
//        查看全部评论
        tx_pingluntiaozhuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickUtils.isDoubleClick()) {
                    if (baoLiaoEntity != null) {
                        BaoLiaoCommentActivity.intent(getActivity(), baoLiaoEntity.getId());
                    }
                }
            }
        });
        cx_tx_zuixinpinlun.setTypeface(BaseConfig.TYPEFACE);
        li_anniu.setTypeface(BaseConfig.TYPEFACE);
        info_nodata_tv.setTypeface(BaseConfig.TYPEFACE);
        tx_pingluntiaozhuan.setTypeface(BaseConfig.TYPEFACE);
    }

    /**
     * Shows progress and sends the request, then calls showResultView at once rather than on the
     * reply. The panel therefore falls back to the title-based choice in the same call.
     */
    public void requestNewInfo() {
        rl_pb.setVisibility(View.VISIBLE);
        rl_nodata.setVisibility(View.GONE);
        if (presenter != null && baoLiaoEntity != null) {
            if(loginId!=null) {
                // The retry path requests the list with the same page size of 10 used by
                // initData and the event refresh.
                presenter.requestRefreshList(baoLiaoEntity.getId(), "0", 10);
            }
        }
        showResultView();
    }



    /**
     * Makes the bottom bar visible and sends its three buttons to onClick.
     */
    private void initBottomView() {
        commentR1.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        commentBtn.setOnClickListener(this);
        li_anniu.setOnClickListener(this);
    }

    private void initVideoView() {
        videoView = (JCVideoPlayerStandard) videoVs.inflate();
        videoView.setVisibility(View.VISIBLE);
        // FULLSCREEN_ORIENTATION is a static field, so this landscape setting applies to every
        // JCVideoPlayer in the process.
        JCVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        videoView.setUp(videoUrl
                , JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
        // The start button becomes a 60dp square at the bottom left. setMargins takes pixels, so
        // the 20 offsets are not density-scaled.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(DensityUtils.dp2px(60), DensityUtils.dp2px(60));
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        param.setMargins(20, 0, 0, 20);
        videoView.startButton.setLayoutParams(param);
        videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        XImageUtils.loadNetImage(videoImg, videoView.thumbImageView);
    }

    @Override
    protected void initData() {
        //请求网络数据
        if (baoLiaoEntity != null) {
            // presenter is used without a null check here and relies on setPresenter having
            // assigned it. baoLiaoEntity is non-null only after initView has read the arguments.
            presenter.requestRefreshList(baoLiaoEntity.getId(), "0", 10);
        }



    }

    @Override
    public void setPresenter() {
        presenter = new BaoLiaoArticlePresenter();
    }

    @Override
    public void showRefreshList(List<CommentEntity.InfolistBean> commentList) {
        // The "view all comments" link is shown only when the returned list is empty and hidden as
        // soon as there is at least one comment.
        this.commentList = commentList;
        if (commentList.size() == 0) {
            tx_pingluntiaozhuan.setVisibility(View.VISIBLE);
        } else {
            tx_pingluntiaozhuan.setVisibility(View.GONE);
        }
        articleAdapter.notifyRefresh(commentList);
    }

    @Override
    public void showRefreshNoData(String localNewsTime) {

    }

    @Override
    public void refreshComment(String lastnewstime, boolean videoRefresh) {

    }

    @Override
    public void onTouchResponse(int volume) {

    }

    @Override
    public void onClick(View v) {
        // One guard covers all cases: a second tap inside the double-click window does nothing,
        // whichever button it hits.
        if (!DoubleClickUtils.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.content_back:
                    // Calls onStop directly, and its body only calls super, before finishing the
                    // host activity.
                    onStop();
                    getActivity().finish();
                    break;
                case R.id.content_comment:

                    // Scrolls the ScrollView to its bottom end.
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    break;
                case R.id.li_anniu:
                    if (!DoubleClickUtils.isDoubleClick()) {
                        if (baoLiaoEntity != null) {
                            // Opens the full comment screen for this entry's id, as the "view all
                            // comments" link does.
                            BaoLiaoCommentActivity.intent(getActivity(), baoLiaoEntity.getId());
                        }
                    }
                    break;
                default:
                    break;


            }
        }

    }

    private String shareImgPath;

    /**
     * Decodes the app logo and saves it as a PNG in the pictures cache under share/default.png,
     * but only if that file does not exist yet, so later calls skip the decode. Any exception is
     * printed and swallowed; shareImgPath is left set even if the save fails.
     */
    private void saveDefaultImage() {
        try {
            shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
            if (!FileUtils.isFileExists(shareImgPath + "default.png")) {
                Bitmap defaultLogo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo);
                BitmapUtils.save(defaultLogo, shareImgPath + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
