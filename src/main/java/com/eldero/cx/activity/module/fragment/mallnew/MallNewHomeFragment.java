/*
 * Builds the mall home screen from a row of five fixed shortcut tiles, an auto-playing banner, an
 * entry grid with one seckill image, and category tabs over a pager. initView sizes the banner and
 * wires up the tiles and an empty entry grid. initData then sends three independent requests whose
 * callbacks fill mUrls, mEnterList, mEnterSeckillList and the pager, and each callback skips its
 * update if the fragment is detached or the result is null. Click handlers index those same lists
 * by position. onResume and a return from hidden refresh the unread flag, and onDestroy drops
 * pending posts on mHandler.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.friend.FriendDetailActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallBannerGoodsActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallNewDetailActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallNewMainActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallNewNotifyActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallNewSearchActivity;
import com.eldero.cx.activity.module.activity.news.ArticleDetailActivity;
import com.eldero.cx.activity.module.activity.zxing.ZxingActivity;
import com.eldero.cx.activity.module.adapter.MallHomeEnterAdapter;
import com.eldero.cx.activity.module.adapter.MallHomeFunctionAdapter;
import com.eldero.cx.activity.module.adapter.ViewPagerMallNewAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.eventbus.EventMallHomeOrSort;
import com.eldero.cx.activity.module.model.MallHomeFunctionBean;
import com.eldero.cx.activity.module.model.MallNewBannerBean;
import com.eldero.cx.activity.module.model.MallNewClassify;
import com.eldero.cx.activity.module.model.MallNewModular;
import com.eldero.cx.activity.module.model.MallNewModularBase;
import com.eldero.cx.activity.network.FastNetWorkMallNew;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTEvent;
import com.eldero.cx.activity.utils.MagicIndicatorSetNavigator;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.ToastUtil;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.MyXBanner;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * <pre>
 *     desc   :商城首页
 * </pre>
 */
public class MallNewHomeFragment extends BaseFragment {

    /**
     * The view binding fills these fields by layout id and sets them back to null on unbind, which
     * is why lifecycle methods check xbBanner and viewPager for null.
     */
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_notify)
    ImageView ivNotify;
    @BindView(R.id.view_dot)
    View viewDot;
    @BindView(R.id.rcv_function)
    RecyclerView rcvFunction;
    @BindView(R.id.xb_banner)
    MyXBanner xbBanner;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.rcv_enter)
    RecyclerView rcvEnter;
    @BindView(R.id.iv_seckill)
    RoundedImageView ivSeckill;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;

    /**
     * Holds the five shortcut tiles built in initFunction; getUnReadCount changes items of this
     * list in place and then notifies the adapter that was built from it.
     */
    private List<MallHomeFunctionBean> mFunctions = new ArrayList<>();
    private MallHomeFunctionAdapter mMallHomeFunctionAdapter;
    /**
     * Holds the current banner list; each successful banner response replaces it, and the banner's
     * image loader and click listener index it by position.
     */
    private List<MallNewBannerBean> mUrls = new ArrayList<>();
    private MallHomeEnterAdapter mMallHomeEnterAdapter;
    /**
     * Holds the modules from the response's first group; the entry click listener indexes it by
     * adapter position.
     */
    private List<MallNewModular> mEnterList = new ArrayList<>();
    /**
     * Holds the modules from the response's fourth group; only element 0 is used, as the seckill
     * image and its click target.
     */
    private List<MallNewModular> mEnterSeckillList = new ArrayList<>();
    private List<MallNewClassify> mSortList = new ArrayList<>();
    /**
     * Created in initView and recreated on demand by a type 3 banner click; onDestroy clears it
     * and sets it to null.
     */
    private Handler mHandler;

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_new_home;
    }

    @Override
    public void initView() {
        // Sizing is skipped when no context is attached, which leaves the banner at the layout's
        // own size.
        if (getContext() != null) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            if (width > 0) {
                // The height keeps a 140:375 ratio to the full screen width using integer
                // division, so a 1080 px wide screen gives 1080 * 140 / 375 = 403 px (403.2
                // truncated).
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width * 140 / 375);
                xbBanner.setLayoutParams(layoutParams);
            }
        }

        mHandler = new Handler();

        // The fragment itself is the listener for these three views, and doOnClick branches on the
        // same three ids.
        llSearch.setOnClickListener(this);
        ivNotify.setOnClickListener(this);
        ivSeckill.setOnClickListener(this);
        initFunction();
        // The entry grid starts empty here, and loadEnterData later fills its adapter.
        initEnter();
    }

    @Override
    public void initData() {
        // The three requests are independent and may complete in any order; each callback updates
        // only its own part of the screen.
        loadBannerData();
        loadEnterData();
        loadCategoryData();

    }

    private void initFunction() {
        // Clearing first keeps the list at exactly five tiles if initView runs again.
        mFunctions.clear();
        String[] array_txt = new String[]{"扫一扫", "开卡", "充值", "余额", "客服"};
        for (int i = 0; i < 5; i++) {
            MallHomeFunctionBean fb = new MallHomeFunctionBean();
            // Ids are the tile indexes as strings, "0" to "4", matching the click positions
            // checked below.
            fb.setId(String.valueOf(i));
            fb.setTitle(array_txt[i]);
            mFunctions.add(fb);
        }

        // Five columns put all five tiles on one row.
        rcvFunction.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mMallHomeFunctionAdapter = new MallHomeFunctionAdapter(getActivity(), mFunctions);
        rcvFunction.setAdapter(mMallHomeFunctionAdapter);
        mMallHomeFunctionAdapter.setOnItemClickListener((view, position) -> {
            // Positions 0 to 3 share one gate: checkLogin must return true and the user's authSign
            // must equal 1, otherwise the real-name dialog is shown and nothing is opened.
            // Position 4 needs login only.
            if (position == 0) {
                if (UserConfig.checkLogin(getContext())) {
                    if (UserConfig.mUserBasicInfo.getAuthSign() != 1) {
                        showGradeDialog(getContext());
                    } else {
                        // Opens the scanner with 1 and a source tag as arguments, then records the
                        // scan event.
                        ZxingActivity.startMallHome(getActivity(),1,"source=zxcxmall");
                        GTEvent.onEventMallScan();
                    }
                }
            } else if (position == 1) {
                if (UserConfig.checkLogin(getContext())) {
                    if (UserConfig.mUserBasicInfo.getAuthSign() != 1) {
                        showGradeDialog(getContext());
                    } else {
                        // Positions 1 to 3 each open the in-app browser on a fixed pay page
                        // resolved through getServiceUrl with the refresh jump type, then log
                        // their own event.
                        SimpleBrowserActivity.start(getActivity(), "我的指尖", StringUtils.getServiceUrl("https://pay.example/account/#/"),"","",SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                        GTEvent.onEventMallOpenCard();
                    }
                }
            } else if (position == 2) {
                if (UserConfig.checkLogin(getContext())) {
                    if (UserConfig.mUserBasicInfo.getAuthSign() != 1) {
                        showGradeDialog(getContext());
                    } else {
                        SimpleBrowserActivity.start(getActivity(), "充值/提现", StringUtils.getServiceUrl("https://pay.example/recharge/#/"),"","",SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                        GTEvent.onEventMallRecharge();
                    }
                }
            } else if (position == 3) {
                if (UserConfig.checkLogin(getContext())) {
                    if (UserConfig.mUserBasicInfo.getAuthSign() != 1) {
                        showGradeDialog(getContext());
                    } else {
                        SimpleBrowserActivity.start(getActivity(), "指尖余额", StringUtils.getServiceUrl("https://pay.example/balance/#/"),"","",SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                        GTEvent.onEventMallBalance();
                    }
                }
            } else if (position == 4) {
                if (UserConfig.checkLogin(getActivity())) {
                    MallNewNotifyActivity.start(getActivity());
                }
            }
        });
    }

    /**
     * Being static, it reads only the given context and UserConfig's user info, never fragment
     * fields.
     */
    private static void showGradeDialog(Context context) {
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.dialog_grade_message));
        builder.setNegativeButton("暂不", null);
        // The positive button opens the real-name page from the user info's URL; a null or empty
        // URL shows a toast instead.
        builder.setPositiveButton(R.string.user_grade, (dialog, which) -> {
            if (!TextUtils.isEmpty(UserConfig.mUserBasicInfo.getRealNameUrl())) {
                //跳转到实名认证
                SimpleBrowserActivity.start(context, "实人认证", StringUtils.getServiceUrl(UserConfig.mUserBasicInfo.getRealNameUrl()), SimpleBrowserActivity.JUMP_TYPE_REFRESH);
            } else {
                ToastUtil.toast("未获取到实人认证地址！");
            }
        });
        // Both the back press and a touch outside the dialog dismiss it.
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        BaseAlertDialog dialog = builder.create();
        dialog.show();
    }

    private void initEnter() {
        // Uses two columns; the adapter starts with an empty list until loadEnterData supplies
        // pictures.
        rcvEnter.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mMallHomeEnterAdapter = new MallHomeEnterAdapter(getActivity(), new ArrayList<>());
        rcvEnter.setAdapter(mMallHomeEnterAdapter);
        mMallHomeEnterAdapter.setOnItemClickListener((view, position) -> {
            // Reads mEnterList by adapter position; loadEnterData hands the adapter one row per
            // entry of mEnterList, in the same order.
            if (!TextUtils.isEmpty(mEnterList.get(position).getUrl())) {
                // An entry with a null or empty URL is ignored, and no event is logged for it.
                GTEvent.onEventMallEnter(mEnterList.get(position).getKeyWord(), mEnterList.get(position).getUrl());
                // Only the keyword "seckill" appends the entry's topPic as an img parameter after
                // the resolved URL; every other entry opens the resolved URL alone.
                SimpleBrowserActivity.startBrowser(getActivity(), "", TextUtils.equals("seckill", mEnterList.get(position).getKeyWord()) ? StringUtils.getServiceUrl(mEnterList.get(position).getUrl()) + "&img=" + mEnterList.get(position).getTopPic() :
                        StringUtils.getServiceUrl(mEnterList.get(position).getUrl()),"","", SimpleBrowserActivity.JUMP_TYPE_REFRESH);
            }
        });
    }

    /**
     * 加载轮播图数据
     */
    private void loadBannerData() {
        FastNetWorkMallNew.getInstance().getSlideShow(new ResponseCallBack<BaseResponse<List<MallNewBannerBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<MallNewBannerBean>>> response) {
                // The response is dropped when the fragment has left its activity or the result is
                // null, so the previous banner stays as it was.
                if (getActivity() == null || !isAdded() || response.body().getResult() == null) {
                    return;
                }
                mUrls.clear();
                // mUrls now refers to the response's list, which initBannerView passes to the
                // banner, so banner positions and mUrls indexes agree.
                mUrls = response.body().getResult();
                // A non-empty list shows the banner and hides the divider, and an empty list does
                // the reverse.
                if (!CollectionUtils.isEmpty(mUrls)) {
                    viewDivider.setVisibility(View.GONE);
                    xbBanner.setVisibility(View.VISIBLE);
                    initBannerView();
                } else {
                    viewDivider.setVisibility(View.VISIBLE);
                    xbBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(String code, int variable) {
                // Toasts the first argument when it is non-null, otherwise a fixed banner-failure
                // text.
                ToastUtil.toast(code == null ? "获取轮播图信息失败" : code);
            }

            @Override
            public void onNetworkError(String errorMsg) {
                ToastUtil.toast(errorMsg == null ? "获取轮播图信息失败" : errorMsg);
            }
        });

    }

    /**
     * 初始化轮播图样式
     */
    private void initBannerView() {
        // The banner and mUrls share the same list, so position in the callbacks below indexes
        // mUrls directly.
        xbBanner.setBannerData(mUrls);
        // Each slide loads its picUrl as a rounded image, with the default goods drawable as
        // placeholder.
        xbBanner.loadImage((banner, model, view, position) -> ImageLoader.loadDefaultImageRound(getActivity(), mUrls.get(position).getPicUrl(), (ImageView) view, 20, R.drawable.icon_mall_goods_default));
        //点击轮播图按类型跳转
        xbBanner.setOnItemClickListener((banner, model, view, position) -> {
            // The event is logged for every click before the type dispatch, including types that
            // no branch handles.
            GTEvent.onEventMallBanner(mUrls.get(position).getKeyId(), mUrls.get(position).getUrl(), mUrls.get(position).getType());
            // The type picks the target: 1 opens goods detail by keyId, 2 opens the browser on url
            // with sharing, 3 switches the mall main screen to tab 1 and posts a delayed event, 4
            // opens the banner goods list, 5 opens the browser on url plus keyId, 6 opens an
            // article and 7 opens a friend detail. Any other type does nothing beyond the event.
            if (mUrls.get(position).getType() == 1) {
                MallNewDetailActivity.start(getActivity(), mUrls.get(position).getKeyId(), null, 0, null);
            } else if (mUrls.get(position).getType() == 2) {
                SimpleBrowserActivity.start(getActivity(), mUrls.get(position).getTitle(), StringUtils.getServiceUrl(mUrls.get(position).getUrl()),"","",SimpleBrowserActivity.JUMP_TYPE_SHARE);
            } else if (mUrls.get(position).getType() == 3) {
                MallNewMainActivity.startTop(getActivity(), 1);
                // onDestroy sets mHandler to null, so a click arriving afterwards recreates it
                // here.
                if (mHandler == null) {
                    mHandler = new Handler();
                }
                // The event carrying keyId goes to the default EventBus 200 ms after startTop
                // rather than at once, and onDestroy removes it if it is still pending.
                mHandler.postDelayed(() -> EventBus.getDefault().post(new EventMallHomeOrSort(mUrls.get(position).getKeyId())), 200);
            } else if (mUrls.get(position).getType() == 4) {
                MallBannerGoodsActivity.start(getActivity(), mUrls.get(position).getTitle(), mUrls.get(position).getKeyId());
            } else if (mUrls.get(position).getType() == 5) {
                // keyId is appended straight onto url before getServiceUrl, with no separator
                // added; for example, "detail?id=" and "42" give "detail?id=42".
                SimpleBrowserActivity.start(getActivity(), mUrls.get(position).getTitle(), StringUtils.getServiceUrl(mUrls.get(position).getUrl() + mUrls.get(position).getKeyId()),"","",SimpleBrowserActivity.JUMP_TYPE_SHARE);
            } else if (mUrls.get(position).getType() == 6) {
                ArticleDetailActivity.start(getActivity(), mUrls.get(position).getKeyId());
            } else if (mUrls.get(position).getType() == 7) {
                FriendDetailActivity.start(getActivity(), mUrls.get(position).getKeyId());
            }
        });
    }

    /**
     * 加载模块入口数据
     */
    private void loadEnterData() {
        FastNetWorkMallNew.getInstance().getModular(new ResponseCallBack<BaseResponse<MallNewModularBase>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<MallNewModularBase>> response) {
                // Uses the same detachment and null-result guard as the banner request, so on an
                // early return both entry lists keep their old contents.
                if (getActivity() == null || !isAdded() || response.body().getResult() == null) {
                    return;
                }
                MallNewModularBase mallNewModularBase = response.body().getResult();
                // Replacing mEnterList makes later entry clicks read the new modules.
                mEnterList = mallNewModularBase.getTypeFirst();
                if (mEnterList.size() > 0) {
                    rcvEnter.setVisibility(View.VISIBLE);
                    // The entry strip shows each entry's outPic, one banner bean per entry in order.
                    List<MallNewBannerBean> enterBeans = new ArrayList<>();
                    for (MallNewModular modular : mEnterList) {
                        MallNewBannerBean bean = new MallNewBannerBean();
                        bean.setPicUrl(modular.getOutPic());
                        enterBeans.add(bean);
                    }
                    mMallHomeEnterAdapter.setData(enterBeans);
                    mMallHomeEnterAdapter.notifyDataSetChanged();
                } else {
                    // An empty first group hides the grid, so no entry clicks can reach the empty
                    // list.
                    rcvEnter.setVisibility(View.GONE);
                }

                // The fourth group drives the seckill image: a null or empty group hides it, and
                // doOnClick checks the same list before opening anything.
                mEnterSeckillList = mallNewModularBase.getTypeFourth();
                if (!CollectionUtils.isEmpty(mEnterSeckillList)) {
                    ivSeckill.setVisibility(View.VISIBLE);
                    ivSeckill.setCornerRadii(4, 4, 4, 4);
                    ImageLoader.loadDefaultImage(getContext(), mEnterSeckillList.get(0).getOutPic(), ivSeckill, R.drawable.icon_mall_goods_default);
                } else {
                    ivSeckill.setVisibility(View.GONE);
                }
            }

            // Failures of this request leave the entry grid and seckill image as they were and
            // show no message.
            @Override
            public void onFailed(String code, int variable) {

            }

            @Override
            public void onNetworkError(String errorMsg) {

            }
        });

    }

    /**
     * 加载类目列表数据
     */
    private void loadCategoryData() {
        // Category failures are ignored and leave the pager untouched.
        FastNetWorkMallNew.getInstance().getCategory(new ResponseCallBack<BaseResponse<List<MallNewClassify>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<MallNewClassify>>> response) {
                if (getActivity() == null || !isAdded() || response.body().getResult() == null) {
                    return;
                }
                setupViewPage(response.body().getResult());
            }

            @Override
            public void onFailed(String code, int variable) {

            }

            @Override
            public void onNetworkError(String errorMsg) {

            }
        });
    }

    /**
     * 初始化viewpager和tab
     */
    private void setupViewPage(List<MallNewClassify> list) {
        // The response may arrive after the views were unbound, when viewPager is null, and in
        // that case nothing is built.
        if (viewPager == null) {
            return;
        }
        // A new adapter on the child fragment manager is built on every call, receiving the pager
        // and 1 as arguments.
        ViewPagerMallNewAdapter adapter = new ViewPagerMallNewAdapter(getChildFragmentManager(), viewPager, 1);
        adapter.setData(list);
        viewPager.setAdapter(adapter);
        // The navigator is built from the same list as the adapter, so tab i and page i refer to
        // the same category.
        magicIndicator.setNavigator(MagicIndicatorSetNavigator.setMallHomeNavigator(getContext(), list, viewPager));
        // Links page scroll and selection changes on the pager to the indicator.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 获取消息未读数
     */
    private void getUnReadCount() {
        // Logged-out users send no request, so the tile flags keep their last values.
        if (UserConfig.isLogin()) {
            FastNetWorkMallNew.getInstance().getUnReadCount(new ResponseCallBack<BaseResponse<Integer>>(getActivity()) {
                @Override
                public void onSucceed(Response<BaseResponse<Integer>> response) {
                    if (getActivity() == null || !isAdded() || response.body().getResult() == null) {
                        return;
                    }
                    int result = response.body().getResult();
                    if (mMallHomeFunctionAdapter != null) {
                        for (MallHomeFunctionBean item : mFunctions) {
                            // Matches the tile "客服", which opens the messages; a tile with any
                            // other title is left unchanged.
                            if (TextUtils.equals(item.getTitle(), "客服")) {
                                // The flag is true for any count above zero and false otherwise;
                                // for example, 3 shows it and 0 hides it.
                                item.setShow(result > 0);
                            }
                        }
                        mMallHomeFunctionAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailed(String code, int variable) {

                }

                @Override
                public void onNetworkError(String errorMsg) {

                }
            });
        }

    }

    @Override
    public void doOnClick(View v) {
        // Branches on the view id, and any other id does nothing.
        if (v.getId() == R.id.ll_search) {
            MallNewSearchActivity.launch(getActivity());
        } else if (v.getId() == R.id.iv_notify) {
            if (UserConfig.checkLogin(getActivity())) {
                MallNewNotifyActivity.start(getActivity());
            }
        } else if (v.getId() == R.id.iv_seckill) {
            // Only the first fourth-group module is used, and a null or empty list or an empty URL
            // makes the tap do nothing. As with the seckill entry, topPic is appended as img after
            // the resolved URL.
            if (!CollectionUtils.isEmpty(mEnterSeckillList)) {
                if (!TextUtils.isEmpty(mEnterSeckillList.get(0).getUrl())) {
                    SimpleBrowserActivity.start(getActivity(), "", StringUtils.getServiceUrl(mEnterSeckillList.get(0).getUrl()) + "&img=" + mEnterSeckillList.get(0).getTopPic(),"","",SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not run onResume, so the unread flag is refreshed here
        // whenever the fragment becomes visible again.
        if (!hidden) {
            getUnReadCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks here and in onPause cover lifecycle calls that arrive after the views
        // were unbound.
        if (xbBanner != null) {
            xbBanner.startAutoPlay();
        }
        getUnReadCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (xbBanner != null) {
            xbBanner.stopAutoPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending callback and message on this handler, including
            // the delayed EventBus post from a banner click.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
