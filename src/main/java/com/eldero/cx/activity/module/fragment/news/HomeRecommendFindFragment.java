/*
 * Builds a news feed whose list carries one header holding a service grid, a scrolling headline
 * strip, a hot list and a two-column function grid. initView reads the arguments, creates the feed
 * adapter and attaches the inflated header, so it must run before initData and initListener, which
 * use those views and that adapter. initData wires the header adapters and starts a refresh, and
 * the refresh listener then fires five independent requests. Each response is either an encrypted
 * string decrypted with AppAESUtils and parsed by Gson, or an already typed result, and each
 * header section hides itself when its list comes back null or empty.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.PersonalCenterActivity;
import com.eldero.cx.activity.module.activity.friend.FriendTopicDetailsActivity;
import com.eldero.cx.activity.module.adapter.HomeHotAdapter;
import com.eldero.cx.activity.module.adapter.HomeRecommendFindFunctionAdapter;
import com.eldero.cx.activity.module.adapter.NewsNewAdapter;
import com.eldero.cx.activity.module.adapter.ServiceUserAdapter;
import com.eldero.cx.activity.module.eventbus.EventServiceSet;
import com.eldero.cx.activity.module.model.ADBean;
import com.eldero.cx.activity.module.model.AppAdBean;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.FastNetWorkAES;
import com.eldero.cx.activity.network.FastNetWorkAESNew;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.network.system.ResponsePageCallBack;
import com.eldero.cx.activity.utils.AppAESUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTSXEvent;
import com.eldero.cx.activity.utils.NewsClickUtil;
import com.eldero.cx.activity.utils.TimeUtils;
import com.eldero.cx.activity.utils.ToastUtil;
import com.eldero.cx.activity.utils.ZXServiceUtils;
import com.eldero.cx.activity.weights.ZXMarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class HomeRecommendFindFragment extends BaseFragment {


    /**
     * Bundle keys written by newInstance and read back in initView; both sides must use the same
     * constants.
     */
    private static final String KEY_USER_ID = "key_user_id";
    private static final String KEY_NAME = "key_name";

    /**
     * Header views are not bound by ButterKnife because they live in the separately inflated
     * header layout; initView looks each one up with findViewById.
     */
    LinearLayout llService;
    RecyclerView rcvService;

    RelativeLayout rlHeadlines;
    ImageView ivHeadlines;
    ZXMarqueeTextView ltvHeadlines;
    RelativeLayout rlHot;
    RecyclerView rcvHot;
    RecyclerView rcvFunction;

    /**
     * Filled by HomeRecommendFindFragment_ViewBinding from the fragment's own layout and cleared
     * again on unbind.
     */
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    RecyclerView rcList;
    private String mName;
    private String mUserId;

    private ServiceUserAdapter mServiceFunctionAdapter;
    private HomeRecommendFindFunctionAdapter mHomeRecommendFindFunctionAdapter;
    /**
     * Holds the most recent page of feed items and is overwritten by each successful loadNewsList
     * response.
     */
    private List<NewsBean> data;
    private NewsNewAdapter mNewsNewAdapter;
    private HomeHotAdapter mHomeHotAdapter;
    /**
     * Starts empty, so initServiceView hides the service section until loadServiceData receives a
     * non-empty list.
     */
    private List<ThemeLabel> services = new ArrayList<>();
    /**
     * Page number sent with the next feed request: set back to 1 on refresh and increased only
     * after a successful response.
     */
    private int mPageNum = 1;

    /**
     * Stores the user id and channel name as arguments so they are available again when the
     * fragment is recreated.
     */
    public static HomeRecommendFindFragment newInstance(String userId, String name) {
        HomeRecommendFindFragment mainFragment = new HomeRecommendFindFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_USER_ID, userId);
        bundle.putString(KEY_NAME, name);
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }


    @Override
    public void initView() {
        // Requires the fragment to have been built through newInstance; otherwise getArguments
        // returns null.
        mName = getArguments().getString(KEY_NAME);
        mUserId = getArguments().getString(KEY_USER_ID);
        mNewsNewAdapter = new NewsNewAdapter(getActivity(), new ArrayList<>(), true, true);
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(mNewsNewAdapter);

        // Inflated without a parent because the feed adapter places it as its header row above the
        // news items.
        View homeHeadView = getLayoutInflater().inflate(R.layout.layout_fragment_home_recommend_find, null);
        llService = homeHeadView.findViewById(R.id.ll_service);
        rcvService = homeHeadView.findViewById(R.id.rcv_service);

        rlHeadlines = homeHeadView.findViewById(R.id.rl_headlines);
        ivHeadlines = homeHeadView.findViewById(R.id.iv_headlines);
        ltvHeadlines = homeHeadView.findViewById(R.id.ltv_headlines);
        // The headline icon depends on TimeUtils.betweenRedTheme(), so the alternate drawable
        // appears only while that check is true.
        ivHeadlines.setImageResource(TimeUtils.betweenRedTheme() ? R.drawable.icon_news_home_down_party_building : R.drawable.icon_news_home_down);
        rlHot = homeHeadView.findViewById(R.id.rl_hot);
        rcvHot = homeHeadView.findViewById(R.id.rcv_hot);
        rcvFunction = homeHeadView.findViewById(R.id.rcv_function);
        mNewsNewAdapter.setHeaderView(homeHeadView);
    }

    @Override
    public void initData() {
        initServiceView();
        initHotView();
        initFunctionView();
        // Starts a refresh, which runs the refresh listener registered in initListener and loads
        // the feed and all four header sections.
        smartLayout.autoRefresh();
    }

    private void initServiceView() {
        // Five columns, so ten services fill two rows.
        rcvService.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mServiceFunctionAdapter = new ServiceUserAdapter(getActivity(), R.layout.item_service_function, new ArrayList<>(), false);
        rcvService.setAdapter(mServiceFunctionAdapter);
        // The click hands over the tapped service itself.
        mServiceFunctionAdapter.setOnItemClickListener(item -> ZXServiceUtils.clickService(getContext(), item));
        // With the list still empty at this point, the service section starts out hidden.
        llService.setVisibility(services == null || services.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    private void initHotView() {
        mHomeHotAdapter = new HomeHotAdapter(getActivity(), new ArrayList<>());
        rcvHot.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvHot.setAdapter(mHomeHotAdapter);
        // The position indexes the adapter's current data, so a tap always refers to whatever
        // loadHot last set.
        mHomeHotAdapter.setOnItemClickListener((view, position) -> {
            ADBean item = mHomeHotAdapter.getData().get(position);
            // Unlike the headline and feed taps, this passes contentTypeId as the first id
            // argument as well as in its usual slot.
            NewsClickUtil.baseJump(getContext(), item.getContentTypeId(), item.getTitle(), item.getContentType(), item.getContentTypeId(), item.getContentTypeData(), mUserId, mName);
        });
    }

    private void initFunctionView() {
        rcvFunction.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mHomeRecommendFindFunctionAdapter = new HomeRecommendFindFunctionAdapter(getActivity(), new ArrayList<>());
        rcvFunction.setAdapter(mHomeRecommendFindFunctionAdapter);
        mHomeRecommendFindFunctionAdapter.setOnItemClickListener((view, position) -> {
            ADBean item = mHomeRecommendFindFunctionAdapter.getData().get(position);
            NewsClickUtil.baseJump(getContext(), item.getContentTypeId(), item.getTitle(), item.getContentType(), item.getContentTypeId(), item.getContentTypeData(), mUserId, mName);
        });
    }

    /**
     * 加载头条
     */
    private void loadRollText() {
        // Fetches the headline list and hands it to scrollRollText; failures are ignored, so the
        // strip keeps its previous state.
        FastNetWorkAESNew.getInstance().getHeadlinesNews(new ResponseCallBack<BaseResponse<List<NewsBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<NewsBean>>> response) {
                // Drops responses that arrive after the fragment is detached, when there is no
                // activity or context for the views.
                if (getActivity() == null || !isAdded()) return;
                List<NewsBean> mBase;
                // isE marks an encrypted body: the encrypted string is decrypted and parsed as a
                // list, otherwise getResult already holds the typed list.
                if (response.body().isE()) {
                    String decryptAES = AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt());
                    Gson gson = new Gson();
                    mBase = gson.fromJson(decryptAES, new TypeToken<List<NewsBean>>() {
                    }.getType());
                } else {
                    mBase = response.body().getResult();
                }
                scrollRollText(mBase);
            }

            @Override
            public void onFailed(String message, int action) {
            }

            @Override
            public void onNetworkError(String message) {
            }
        });
    }

    /**
     * 滚动头条
     */
    private void scrollRollText(List<NewsBean> lastNews) {
        // A null or empty list, or a missing activity, hides the whole headline row.
        if (CollectionUtils.isEmpty(lastNews) || getActivity() == null) {
            rlHeadlines.setVisibility(View.GONE);
        } else {
            rlHeadlines.setVisibility(View.VISIBLE);
            // Serialising the NewsBean list and parsing it again as AppAdBean copies every field
            // whose JSON name matches, which gives the marquee the item type it takes.
            ltvHeadlines.setList(new Gson().fromJson(new Gson().toJson(lastNews), new TypeToken<List<AppAdBean>>() {
            }.getType()));
            ltvHeadlines.setItemClickListener(data -> {
                // Opens the tapped headline first and then reports the click by its id.
                NewsClickUtil.baseJump(getContext(), data.getId(), data.getTitle(), data.getContentType(), data.getContentTypeId(), data.getContentTypeData(), mUserId, mName);
                headlinesNewsClick(data.getId());
            });
        }
    }

    /**
     * 上报头条点击
     */
    private void headlinesNewsClick(String id) {
        // The report ignores its outcome: all three callbacks are empty, so a failed report is not
        // retried or shown.
        FastNetWorkAES.getInstance().headlinesNewsClick(id, new ResponseCallBack<BaseResponse<String>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
            }

            @Override
            public void onFailed(String message, int action) {
            }

            @Override
            public void onNetworkError(String message) {
            }
        });
    }

    /**
     * 加载热点
     */
    private void loadHot() {
        // Fetches the hot items for the header list; failures leave the block as it was.
        FastNetWorkAESNew.getInstance().getTopNewsList(new ResponseCallBack<BaseResponse<List<ADBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<ADBean>>> response) {
                if (getActivity() == null || !isAdded()) return;

                List<ADBean> mBase;
                if (response.body().isE()) {
                    String decryptAES = AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt());
                    Gson gson = new Gson();
                    mBase = gson.fromJson(decryptAES, new TypeToken<List<ADBean>>() {
                    }.getType());
                } else {
                    mBase = response.body().getResult();
                }

                // Only a non-empty list shows the hot block; a null or empty one from either
                // branch hides it.
                if (mBase != null && mBase.size() > 0) {
                    rlHot.setVisibility(View.VISIBLE);
                    mHomeHotAdapter.setData(mBase);
                    mHomeHotAdapter.notifyDataSetChanged();
                } else {
                    rlHot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(String message, int action) {
            }

            @Override
            public void onNetworkError(String message) {
            }
        });
    }

    /**
     * 加载领航
     */
    private void loadLeader() {
        // Fetches the leader entries for the two-column function grid through the ad info request.
        FastNetWorkAESNew.getInstance().getADInfo(new ResponseCallBack<BaseResponse<List<ADBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<ADBean>>> response) {
                if (getActivity() == null || !isAdded()) return;

                List<ADBean> mBase;
                if (response.body().isE()) {
                    String decryptAES = AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt());
                    Gson gson = new Gson();
                    mBase = gson.fromJson(decryptAES, new TypeToken<List<ADBean>>() {
                    }.getType());
                } else {
                    mBase = response.body().getResult();
                }

                // The leader entries fill the two-column function grid; a null or empty result
                // hides the grid itself rather than a wrapper.
                if (mBase != null && mBase.size() > 0) {
                    rcvFunction.setVisibility(View.VISIBLE);
                    mHomeRecommendFindFunctionAdapter.setData(mBase);
                    mHomeRecommendFindFunctionAdapter.notifyDataSetChanged();
                } else {
                    rcvFunction.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(String message, int action) {
            }

            @Override
            public void onNetworkError(String message) {
            }
        });
    }

    @Override
    public void initListener() {
        // The five requests run independently and in any order; only the feed request ends the
        // refresh animation, via finishLoad.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadNewsList(LoadType.REFRESH);
            loadRollText();
            loadServiceData();
            loadHot();
            loadLeader();
        });

        // Loading more fetches only the feed; the header sections change only on refresh.
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadNewsList(LoadType.LOAD));
        // The adapter reports back through this listener with the load type and an error value,
        // and finishLoad ends the matching refresh or load-more state on smartLayout.
        mNewsNewAdapter.setLoadListener((newLoadType, error, total) -> finishLoad(newLoadType, smartLayout, error));
        mNewsNewAdapter.setOnAdapterClick(new NewsNewAdapter.OnAdapterClick() {
            @Override
            public void onItemClick(NewsBean newsBean, int pos) {
                NewsClickUtil.baseJump(getContext(), newsBean.getId(), newsBean.getTitle(), newsBean.getContentType(), newsBean.getContentTypeId(),
                        newsBean.getContentTypeData(), mUserId, mName);
            }

            @Override
            public void onPersonalCenterClick(NewsBean newsBean, int pos) {
                // Without a user id there is no personal page to open, so the tap does nothing.
                if (newsBean != null && !TextUtils.isEmpty(newsBean.getUserId())) {
                    PersonalCenterActivity.start(getActivity(), newsBean.getUserId());
                }
            }

            @Override
            public void onFlowLabelClick(NewsBean newsBean, FriendTopic item) {
                // Opens the topic behind the tapped label; the NewsBean itself is not used here.
                FriendTopicDetailsActivity.start(getActivity(), item.getId());
            }
        });
    }

    /**
     * Example: a refresh sends page 1 with a null cursor; after two successful pages, a load-more
     * sends page 3 with the searchTime of the last shown item as the cursor.
     */
    private void loadNewsList(LoadType type) {
        if (type == LoadType.REFRESH) {
            mPageNum = 1;
        }
        // The cursor for the next page is the searchTime of the last item already shown; null on
        // refresh or when the list is empty.
        String aftersearchtime = type == LoadType.LOAD && !CollectionUtils.isEmpty(mNewsNewAdapter.getData()) ? mNewsNewAdapter.getData().get(mNewsNewAdapter.getData().size() - 1).getSearchTime() : null;
        call = FastNetWorkAESNew.getInstance().getLastNewsListReversion(mPageNum, aftersearchtime, new ResponsePageCallBack<BasePageResponse<List<NewsBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BasePageResponse<List<NewsBean>>> response) {
                // The decrypted string parses to a BaseDataResponse wrapper, and its getData gives
                // the page of items, the same shape that getResult returns unencrypted.
                if (response.body().isE()) {
                    String decryptAES = AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt());
                    Gson gson = new Gson();
                    BaseDataResponse<List<NewsBean>> reversDatas = gson.fromJson(decryptAES, new TypeToken<BaseDataResponse<List<NewsBean>>>() {
                    }.getType());
                    data = reversDatas.getData();
                } else {
                    BaseDataResponse<List<NewsBean>> reverDatas = response.body().getResult();
                    data = reverDatas.getData();
                }

                // A refresh replaces the rows and a load-more appends them, so the header view
                // stays in place in both cases.
                if (type == LoadType.REFRESH) {
                    mNewsNewAdapter.setData(data);
                } else {
                    mNewsNewAdapter.addData(data);
                }
                mNewsNewAdapter.notifyDataSetChanged();
                // Because the page number only advances here, a failed load-more asks for the same
                // page again next time.
                mPageNum++;
            }

            @Override
            public void onFailed(String message, int action) {
                // On failure the spinner is ended directly with error value 0, as the adapter's
                // load listener is not reached.
                finishLoad(type, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String message) {
                finishLoad(type, smartLayout, 0);
            }
        });
    }

    /**
     * Fetches the user's services for the header grid; it runs on each refresh and again when an
     * EventServiceSet reports a change.
     */
    private void loadServiceData() {
        FastNetWorkAESNew.getInstance().getCommonlyServiceList(new ResponseCallBack<BaseResponse<List<ThemeLabel>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<ThemeLabel>>> response) {
                if (getActivity() == null || !isAdded()) return;
                List<ThemeLabel> mBase;
                if (response.body().isE()) {
                    String decryptAES = AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt());
                    Gson gson = new Gson();
                    mBase = gson.fromJson(decryptAES, new TypeToken<List<ThemeLabel>>() {
                    }.getType());
                } else {
                    mBase = response.body().getResult();
                }

                // Server results replace the adapter contents wholesale; a null or empty list
                // hides the whole service section.
                if (mBase != null && mBase.size() > 0) {
                    llService.setVisibility(View.VISIBLE);
                    // setNewData replaces the adapter's list wholesale instead of appending to it.
                    mServiceFunctionAdapter.setNewData(mBase);
                } else {
                    llService.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(String message, int action) {
                // Falls back to a fixed message when the server gives none, so the toast is never
                // blank.
                ToastUtil.toast(message == null ? "获取常用服务失败" : message);
            }

            @Override
            public void onNetworkError(String message) {
                ToastUtil.toast(message == null ? "获取常用服务失败" : message);
            }
        });
    }

    /**
     * Records whether a begin event has been sent, so an end event is sent only to close one.
     */
    private boolean isBeginEvent = false;

    /**
     * Example: becoming visible sends a begin for mName; becoming hidden then sends one end;
     * hiding again sends nothing, because the flag is already false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isBeginEvent = true;
            GTSXEvent.onBeginEventChannel(mName);
        } else if (isBeginEvent) {
            isBeginEvent = false;
            GTSXEvent.onEndEventChannel(mName);
        }
    }

    //常用服务设置
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventServiceSet event) {
        // Runs on the main thread; nothing is done once the fragment is detached or before
        // initServiceView has created the adapter.
        if (!isAdded()) return;
        if (mServiceFunctionAdapter == null || event == null)
            return;
        // Reloads only when the event reports that the user's service set actually changed.
        if (event.isChanged()) {
            loadServiceData();
        }
    }
}
