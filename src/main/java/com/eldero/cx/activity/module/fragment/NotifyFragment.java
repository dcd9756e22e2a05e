package com.eldero.cx.activity.module.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.NotifySortActivity;
import com.eldero.cx.activity.module.activity.PersonalCenterNewActivity;
import com.eldero.cx.activity.module.activity.PrivateLetterActivity;
import com.eldero.cx.activity.module.adapter.NotifyNewAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.model.PersonalMsgNum;
import com.eldero.cx.activity.module.model.PrivateLetterListBean;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 消息首页
 */

public class NotifyFragment extends BaseFragment {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rl_praise)
    public RelativeLayout rlPraise;
    @BindView(R.id.rl_follow)
    public RelativeLayout rlFollow;
    @BindView(R.id.rl_comment)
    public RelativeLayout rlComment;
    @BindView(R.id.tv_praise_num)
    public TextView tvPraiseNum;
    @BindView(R.id.tv_follow_num)
    public TextView tvFollowNum;
    @BindView(R.id.tv_comment_num)
    public TextView tvCommentNum;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    /**
     * This is the "no data" block inside the adapter's header. It is not bound by ButterKnife, so
     * the binding class never clears it.
     */
    public RelativeLayout emptyView;
    public NotifyNewAdapter adapter;

    /**
     * Page index for the private letter list. It starts at 1, is reset to 1 on refresh and is
     * advanced after each successful load.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_new;
    }

    @Override
    public void initData() {
        loadData(LoadType.REFRESH);
    }

    @Override
    public void initView() {
        initTitleBar();

        rlPraise.setOnClickListener(this);
        rlFollow.setOnClickListener(this);
        rlComment.setOnClickListener(this);

        // The adapter starts with an empty list. Its data is filled only by loadData.
        adapter = new NotifyNewAdapter(getContext(), new ArrayList<>());

        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvList.setAdapter(adapter);
        // The "no data" layout is inflated with no parent and attached as a header. It therefore
        // sits inside the list and scrolls with it, rather than replacing it.
        View emptyView1 = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        emptyView = emptyView1.findViewById(R.id.rl_not_data);
        // This overrides the background of the inflated empty block so that it shows on white.
        emptyView.setBackgroundColor(getResources().getColor(R.color.white));
        adapter.setHeaderView(emptyView1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The praise, follow and comment counts are reloaded on every resume, not only on first
        // load. Counts read on another screen are then reflected when the user returns.
        loadPersonalMsgNum();
    }

    /**
     * 查询个人消息总数
     */
    private void loadPersonalMsgNum() {
        // When logged out, no request is made and the badges keep whatever they last showed.
        if (UserConfig.isLogin()) {
            FastNetWork.getInstance().getPersonalUnreadMessageNum(new ResponseCallBack<BaseResponse<PersonalMsgNum>>(getActivity()) {
                @Override
                public void onSucceed(Response<BaseResponse<PersonalMsgNum>> response) {
                    PersonalMsgNum msgNum = response.body().getResult();
                    // The response can arrive after the fragment has left its activity. Touching
                    // the views then would act on a detached fragment, so the update is skipped.
                    if (getActivity() == null || !isAdded() || msgNum == null) {
                        return;
                    }
                    tvPraiseNum.setText(String.valueOf(msgNum.getPraiseNum()));
                    // INVISIBLE rather than GONE keeps the badge's space, so the layout does not
                    // shift when a count drops to zero.
                    tvPraiseNum.setVisibility(msgNum.getPraiseNum() > 0 ? View.VISIBLE : View.INVISIBLE);
                    tvFollowNum.setText(String.valueOf(msgNum.getFocusNum()));
                    tvFollowNum.setVisibility(msgNum.getFocusNum() > 0 ? View.VISIBLE : View.INVISIBLE);
                    tvCommentNum.setText(String.valueOf(msgNum.getCommentNum()));
                    tvCommentNum.setVisibility(msgNum.getCommentNum() > 0 ? View.VISIBLE : View.INVISIBLE);
                }

                @Override
                public void onNetworkError(String y) {
                }

                @Override
                public void onFailed(String x, int y) {
                }
            });
        }
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("消息");
        titleBar.setRightText("全部已读");
        // The "mark all read" action asks for confirmation before sending any request.
        titleBar.setRightTextClickListener(() -> showReadAllDialog());
    }

    private void showReadAllDialog() {
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(getContext());
        builder.setMessage("您确定要全部已读吗？");
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(R.string.core_ok, (dialog, which) -> {
            // checkLogin runs when the user confirms, not when the dialog opens. The user's login
            // state can change while the dialog is shown.
            if (UserConfig.checkLogin(getContext())) {
                markAllRead();
            }
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    private void markAllRead() {
        boolean hasUnreadMsg = false;
        // Only the conversations already loaded into the adapter are scanned. If none of the
        // loaded rows has unread messages, no request is sent, even if later pages might have
        // some.
        for (PrivateLetterListBean cardListBean : adapter.getData()) {
            if (cardListBean.getUnreadMessageNum() > 0) {
                hasUnreadMsg = true;
                break;
            }
        }
        if (!hasUnreadMsg) {
            showToast("已经全部读完啦！");
            return;
        }
        TqProgressDialog.showDialog(getContext());
        FastNetWork.getInstance().updateAllPrivateMessage(new ResponseCallBack<BaseResponse<String>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                showToast("全部已读成功");

                // After marking all read, the list is reloaded from page 1 so the unread counts
                // match the server.
                loadData(LoadType.REFRESH);
            }

            @Override
            public void onNetworkError(String y) {
                // When the server supplies a message it is shown; when the message is null the
                // default failure text is shown instead.
                showToast(y == null ? "全部已读失败" : y);
            }

            @Override
            public void onFailed(String errorCode, int y) {
                showToast(errorCode == null ? "全部已读失败" : errorCode);

            }
        });
    }

    @Override
    public void initListener() {
        // Pull-to-refresh restarts from page 1, while load-more requests the current page value.
        smartLayout.setOnRefreshListener(refreshLayout -> loadData(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadData(LoadType.LOAD));

        // The adapter reports when loading has finished, and this listener ends the refresh or
        // load-more animation through finishLoad.
        adapter.setLoadListener((whichTap, whatType, typeId) -> {
            finishLoad(whichTap, smartLayout, whatType);
        });

        adapter.setOnItemClickListener((view, whichTap) -> {
            if (UserConfig.checkLogin(getContext())) {
                // whichTap indexes adapter.getDatas() directly, so it must be a data position. Any
                // offset from the header view must already be removed by the adapter.
                PrivateLetterListBean payshBean = adapter.getData().get(whichTap);
                PrivateLetterActivity.start(getActivity(), payshBean.getRoomId(), payshBean.getReceiverId(), payshBean.getNickName());
            }
        });

        adapter.setItemChildClick((cardListBean, postion) -> {
            if (cardListBean == null) return;
            // The personal centre is opened only when the row has a receiver id. Rows without one
            // ignore the click.
            if (!StringUtils.isEmpty(cardListBean.getReceiverId())) {
                PersonalCenterNewActivity.launch(getActivity(), cardListBean.getReceiverId());
            }
        });
    }

    @Override
    public void doOnClick(View view) {
        // The numbers 1, 2 and 3 passed to NotifySortActivity select praise, follow and comment in
        // that order. Keep them in step with that activity.
        if (view.getId() == R.id.rl_praise) {
            NotifySortActivity.start(getActivity(), 1);
        } else if (view.getId() == R.id.rl_follow) {
            NotifySortActivity.start(getActivity(), 2);
        } else if (view.getId() == R.id.rl_comment) {
            NotifySortActivity.start(getActivity(), 3);
        }
    }

    /**
     * On refresh the list is replaced; on load-more the results are appended.
     */
    private void loadData(LoadType type) {
        if (type == LoadType.REFRESH) {
            page = 1;
        }
        call = FastNetWork.getInstance().getPersonalPrivateMessageList(page, new ResponseCallBack<BaseResponse<List<PrivateLetterListBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<PrivateLetterListBean>>> response) {
                List<PrivateLetterListBean> cardListBeans = response.body().getData();
                if (type == LoadType.REFRESH) {
                    // The empty block is shown only when a refresh returns an empty or null list.
                    // A load-more never changes its visibility.
                    emptyView.setVisibility(CollectionUtils.isEmpty(cardListBeans) ? View.VISIBLE : View.GONE);
                    adapter.setData(cardListBeans);
                } else {
                    adapter.addData(cardListBeans);
                }
                adapter.notifyDataSetChanged();
                // page advances after every successful response, including one that returns no
                // items.
                page++;
            }

            @Override
            public void onNetworkError(String y) {
                // On failure page is left unchanged and the loading state is ended with 0 as the
                // type, so the same page is requested again next time.
                finishLoad(type, smartLayout, 0);
            }

            @Override
            public void onFailed(String x, int y) {
                finishLoad(type, smartLayout, 0);

            }
        });
    }
}
