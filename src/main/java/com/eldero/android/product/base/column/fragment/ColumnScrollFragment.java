/*
 * Shows a channel's columns as tabs over a ViewPager, and opens a full-screen dialog where the
 * user reorders, removes and restores columns. The presenter answers requests through
 * showColumnList and noShowColumnList. The string field flag decides whether a shown-column list
 * rebuilds the pager or fills the dialog's upper grid. Edits in the dialog are saved through the
 * presenter and copied into the pager adapter by the OnChangedListener that dropOnClick installs.
 * The host activity must implement HandleHomeListener, which the fragment uses to register itself
 * and to show the bottom view.
 */
package com.eldero.android.product.base.column.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.eldero.android.platform.base.BaseFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.rbnews.QWShareArticle;
import com.eldero.android.product.application.cxproject.rbnews.WebViewContentActivity;
import com.eldero.android.product.base.FragmentFactory;
import com.eldero.android.product.base.column.adapter.ColumnManagerAdapter;
import com.eldero.android.product.base.column.adapter.ColumnScrollAdapter;
import com.eldero.android.product.base.column.listener.ItemDragHelperCallback;
import com.eldero.android.product.base.column.listener.OnStartDragListener;
import com.eldero.android.product.base.column.mvp.ColumnContract;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.column.mvp.ColumnPresenter;
import com.eldero.android.product.base.search.activity.SearchInfoActivity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;
import com.stonesun.android.MAgent;
import com.stonesun.newssdk.NewsAgent;
import com.tbruyelle.rxpermissions.RxPermissions;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * Serves as the view of the column contract and as the drag starter for the shown-columns grid,
 * because the manager adapters are created with this fragment passed as their drag listener.
 */
public class ColumnScrollFragment extends BaseFragment<ColumnContract.Presenter> implements ColumnContract.View, OnStartDragListener {
    /**
     * Argument key for the channel id that is sent with every presenter request.
     */
    public static final String CHANNEL_ID = "CHANNEL_ID";
    /**
     * Argument key that controls whether the drop button is visible and whether the first requests
     * pass "1".
     */
    public static final String HAVE_MORE = "HAVE_MORE";
    @ViewInject(R.id.column_tl)
    TabLayout columnTl;
    @ViewInject(R.id.column_vp)
    ViewPager columnVp;
    @ViewInject(R.id.column_edit_tb)
    ToggleButton editTb;
    /**
     * Edit toggle inside the manager dialog, looked up again each time dropOnClick fills the
     * dialog; editTb is the toggle in the fragment's own layout.
     */
    ToggleButton editTb1;
    @ViewInject(R.id.column_description_tv)
    TextView descriptionTv;
    @ViewInject(R.id.column_drop_tb)
    ToggleButton dropTb;//这是下拉按钮
    @ViewInject(R.id.column_line)
    View lineView;
    @ViewInject(R.id.home_top_close)
    RelativeLayout home_top_close;
    @ViewInject(R.id.tv_hint)
    private TextView tv_hint;
    @ViewInject(R.id.title_news)
    private TextView title_news;

    private String channelid;
    private boolean havemore;
    private ColumnScrollAdapter pagerAdapter;

    /**
     * mineAdapter holds the shown columns and moreAdapter the hidden ones; neither exists until
     * the dialog has received its lists.
     */
    private ColumnManagerAdapter mineAdapter, moreAdapter;
    RecyclerView mineRv, moreRv;
    private ColumnManagerFragment managerFragment;

    private OnMineItemClickListener mOnMineItemClickListener;
    private OnChangedListener mOnChangedListener;

    @ViewInject(R.id.rl_search)
    private RelativeLayout rl_search;
    @ViewInject(R.id.rl_erweima)
    private RelativeLayout rl_erweima;

    /**
     * Same as the two-argument form with haveMore set to true.
     */
    public static ColumnScrollFragment newInstance(String channelid) {
        return newInstance(channelid, true);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Puts the arguments in a Bundle so they survive fragment recreation; initView reads them
     * back.
     */
    public static ColumnScrollFragment newInstance(String channelid, boolean haveMore) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelid);
        bundle.putBoolean(HAVE_MORE, haveMore);
        ColumnScrollFragment fragment = new ColumnScrollFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Releases every JCVideoPlayer video when the fragment is hidden, so playback in a column page
     * stops while off screen.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            //相当于Fragment的onPause
            Log.i("devlog", "ColumnScrollFragment "+"isInVisibleToUser");
        } else {
            //相当于Fragment的onResume
            Log.i("devlog", "ColumnScrollFragment "+"isVisibleToUser");
        }
    }

    /**
     * The host context must implement HandleHomeListener; if it does not, attaching fails with a
     * ClassCastException that names the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (HandleHomeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.column_scorll_fragment;
    }
    @ViewInject(R.id.rl_tb)
    RelativeLayout rl_tb;
    /** 初始化 */
    @Override
    protected void initView() {
        // When arguments exist, missing keys fall back to an empty channel id and havemore true;
        // with no arguments the fields keep their defaults of null and false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelid = bundle.getString(CHANNEL_ID, "");
            havemore = bundle.getBoolean(HAVE_MORE, true);
        }
        initToolBar();

        // Sets blur-behind on the host activity's window; the manager dialog later clears dim and
        // blur on its own window only.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        dropTb.setVisibility(havemore ? View.VISIBLE : View.GONE);
        home_top_close.setVisibility(View.GONE);
        tv_hint.setTypeface(BaseConfig.TYPEFACE);
        title_news.setTypeface(BaseConfig.TYPEFACE);
        descriptionTv.setTypeface(BaseConfig.TYPEFACE);
        // Tapping the bar opens the manager dialog, and DoubleClickUtils.isDoubleClick filters
        // repeated taps.
        rl_tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!DoubleClickUtils.isDoubleClick()){
                    dropOnClick(true);
                }
            }
        });
        // dropOnClick does not read its argument, so both checking and unchecking the drop button
        // open the dialog.
        dropTb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(!DoubleClickUtils.isDoubleClick()){
                dropOnClick(isChecked);
            }

        });
        // Switches the hint text between the drag-sorting prompt and the switch prompt.
        editTb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                descriptionTv.setText(getString(R.string.column_drag_sorting));
                // managerFragment is never assigned in this class, so the edit-mode calls are
                // skipped while it is null.
                if (managerFragment != null) {
                    managerFragment.startEditMode();
                }
            } else {
                descriptionTv.setText(getString(R.string.column_switch_text));
                if (managerFragment != null) {
                    managerFragment.finishEditMode();
                }
            }
        });
        // Recolors the tab titles when the selection changes, and reapplies the shared typeface in
        // the same step.
        columnTl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @SuppressLint({"ResourceAsColor", "NewApi"})
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //通过tab获取当前tab的position
              LinearLayout mLayout = (LinearLayout) columnTl.getChildAt(0);

                /**设置Font样式*/

                LinearLayout mtv = (LinearLayout) mLayout.getChildAt(tab.getPosition());
                // The tab strip is the TabLayout's first child, and each tab is a LinearLayout
                // whose child at index 1 is taken as the title TextView; mtv and mLayout1 point to
                // the same tab view.
                TextView  textView= (TextView) mtv.getChildAt(1);
                textView.setTypeface(BaseConfig.TYPEFACE);
                LinearLayout mLayout1 = (LinearLayout) mLayout.getChildAt(tab.getPosition());
                TextView customView = (TextView) mLayout1.getChildAt(1);
                  // The selected title takes cx_main_color; onTabUnselected puts back
                  // mine_general_font_color.
                  customView.setTextColor(ContextCompat.getColor(ColumnScrollFragment.this.getActivity(),R.color.cx_main_color));
            }
            @SuppressLint("ResourceAsColor")
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout mLayout = (LinearLayout) columnTl.getChildAt(0);

                /**设置Font样式*/

                LinearLayout mtv = (LinearLayout) mLayout.getChildAt(tab.getPosition());
                TextView  textView= (TextView) mtv.getChildAt(1);
                textView.setTypeface(BaseConfig.TYPEFACE);
                LinearLayout mLayout1 = (LinearLayout) mLayout.getChildAt(tab.getPosition());
                TextView customView = (TextView) mLayout1.getChildAt(1);
                customView.setTextColor(ContextCompat.getColor(ColumnScrollFragment.this.getActivity(),R.color.mine_general_font_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Closing brings back the tab row and the host's bottom view, then hides the close icon;
        // the transaction is committed only inside the managerFragment check.
        home_top_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click starts a new transaction because a FragmentTransaction can be
                // committed only once.
                transaction = getChildFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fragment_up, R.anim.fragment_down);
                if (mListener != null) {
                    mListener.showBottomView();
                }
                showTablayout();
                if (managerFragment != null) {
                    transaction.remove(managerFragment);
                    transaction.commit();
                }
                home_top_close.setVisibility(View.GONE);
            }
        });
    }


    //定义接口
    public interface HandleHomeListener {
        /**
         * Called when the close icon returns to the home layout.
         */
        void showBottomView();

        void hideBottomView();
        /**
         * Called from onStart so the host keeps a reference to this instance.
         */
        void setFragment(ColumnScrollFragment fragment);
    }

    private HandleHomeListener mListener;

    /**
     * Wires the search and QR-code buttons; initView calls it before it sets the other listeners.
     */
    public void initToolBar() {
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), SearchInfoActivity.class);
                getActivity().startActivity(intent);
            }
        });

        rl_erweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera permission request is composed with bindToLifecycle, so the
                // subscription ends at the matching lifecycle event. If the permission is granted,
                // the scanner starts for a result with request code 100; if it is refused, a toast
                // says the feature cannot be used.
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(Manifest.permission.CAMERA)  //这里填写所需要的权限。
                        .compose(ColumnScrollFragment.this.bindToLifecycle())
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                                startActivityForResult(intent, 100);
                            } else {
                                Toast.makeText(getActivity(), "您已拒绝授权，将无法正常使用此功能！", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }

    /**
     * Registers again on each start, so the host's reference is refreshed whenever this fragment
     * becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mListener != null) {
            mListener.setFragment(this);
        }
    }

    /**
     * Used by the close handler, which replaces it on each click.
     */
    FragmentTransaction transaction;


    /** 获取数据 */
    @Override
    protected void initData() {
        // havemore selects "1" for both requests and an empty string otherwise; flag is still "0"
        // here, so the shown-column answer builds the pager.
        presenter.getAllcolInfo(channelid, havemore ? "1" : "");
        presenter.requestAllcolUrl(channelid, havemore ? "1" : "");
        /**OPNewsSDK 初始化*/
        NewsAgent.init(getActivity());
        // After the requests are sent, the news SDK is set up: debug mode is on for both agents,
        // and the share and detail handlers are registered under the same label string.
        MAgent.setDebugMode(true);
        NewsAgent.setDebugMode(true);
        NewsAgent.setShowShare(new QWShareArticle(),"详情页面");
        NewsAgent.setContentViewActivity(new WebViewContentActivity(),"详情页面");

    }

    /**
     * The dialog from the latest dropOnClick call; each call replaces it.
     */
    private AlertDialog dlg;
    /**
     * Starts at "0" so the first shown-column list, requested by initData, builds the tabs.
     */
    private String flag="0";


    public void dropOnClick(boolean isChecked) {
        // flag is set to "1" before anything else so the lists requested below fill the dialog
        // instead of rebuilding the pager.
        flag="1";
        dlg = new AlertDialog.Builder(getActivity()).create();
        dlg.setCanceledOnTouchOutside(false);// 点击外部不消失
        Window window = dlg.getWindow();
        // show() runs before setContentView because an AlertDialog installs its own layout when it
        // is first shown, which would replace content set earlier.
        dlg.show();
        window.setContentView(R.layout.column_manager_fragment);
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.GeneralDialogAnimation);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//重点
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//必须设置，否则对话框无法触发输入框
        window.setBackgroundDrawable(null);//设置window背景
        WindowManager m = getActivity().getWindowManager();
        m.getDefaultDisplay().getWidth();
        Display d = m.getDefaultDisplay();// 为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();// 获取对话框当前的参数值
        // The dialog is sized to the full display; for example, a 1080 by 1920 display gives a
        // 1080 by 1920 window. Dim and blur are then cleared on the dialog window.
        p.width = d.getWidth();
        p.height= d.getHeight();
        p.alpha = 1.0f;
        window.setAttributes(p);
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        // These views belong to the dialog window, so they are found and bound again every time
        // the dialog opens.
        mineRv = window.findViewById(R.id.mine_channel_rv);
        moreRv = window.findViewById(R.id.more_rv);
        editTb1 = window.findViewById(R.id.column_edit_tb1);
        ImageView im_dlgmiss = window.findViewById(R.id.im_dlgmiss);
        ImageView iv_back = window.findViewById(R.id.back);
        TextView tv_title = window.findViewById(R.id.tv_title);
        TextView tv_tjdy = window.findViewById(R.id.tv_tjdy);

        tv_title.setTypeface(BaseConfig.TYPEFACE);
        tv_tjdy.setTypeface(BaseConfig.TYPEFACE);


        // Both grids use three columns, so positions run left to right and then down; for example,
        // position 4 sits in the second row, middle column.
        mineRv.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        mineRv.setItemAnimator(new DefaultItemAnimator());
        moreRv.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        moreRv.setItemAnimator(new DefaultItemAnimator());

        // The close and back icons both reset flag so that later shown-column lists rebuild the
        // pager again; back also checks dlg for null.
        im_dlgmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag="0";
                dlg.dismiss();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag="0";
                if (dlg != null) {
                    dlg.dismiss();
                }
            }
        });
        // The dialog toggle drives edit mode on mineAdapter through startEditMode and
        // finishEditMode.
        editTb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    startEditMode();
                } else {
                    finishEditMode();
                }
            }
        });
        // Requests both lists for the dialog; the presenter decides which callback gets each one,
        // and the grids fill only when the answers arrive.
        presenter.getAllcolInfo(channelid, "0");
        presenter.getAllcolInfo(channelid, "1");
        // Replaces any earlier listener each time the dialog opens. Each callback repeats one grid
        // edit in pagerAdapter, jumps to the first page and reapplies the title typeface.
        setOnChangedListener(new OnChangedListener() {
            @Override
            public void addColumn(ColumnEntity.ResourceEntity entity) {
                Fragment fragment=null;
                // A column with this fixed name is served by the news SDK's default recommendation
                // fragment, and any other column goes through FragmentFactory.getfromClassify;
                // showColumnList uses the same rule.
                if("权威".equals(entity.getResourceName())){
                    NewsAgent.createDefaultRecomFragment("默认推荐","YOUR_NEWS_APP_ID","详情页面");
                    fragment=(Fragment)NewsAgent.getDefaultRecomFragment("默认推荐");
                }else {
                    fragment = FragmentFactory.getfromClassify(entity);
                }
                // The column is appended, matching where it is added at the end of the shown grid.
                pagerAdapter.addItem(fragment, entity.getResourceName());
                columnVp.setCurrentItem(0);
                setTitleFont(pagerAdapter.getTitleList());
            }

            @Override
            public void deleteColumn(int position) {
                // position is the index in the shown grid, used here as the pager index, which
                // relies on the grid and the pager listing columns in the same order.
                pagerAdapter.delItem(position);
                columnVp.setCurrentItem(0);
                setTitleFont(pagerAdapter.getTitleList());
            }

            @Override
            public void moveColumn(int fromPosition, int toPosition) {
                pagerAdapter.sort(fromPosition, toPosition);
                columnVp.setCurrentItem(0);
                setTitleFont(pagerAdapter.getTitleList());
            }
        });
    }

    /**
     * Returns to the tab row by hiding the edit toggle and the description text.
     */
    private void showTablayout() {
        editTb.setVisibility(View.GONE);
        columnTl.setVisibility(View.VISIBLE);
        descriptionTv.setVisibility(View.GONE);

    }

    @Override
    public void setPresenter() {
        // Creates the ColumnPresenter that every presenter call in this class goes to.
        presenter = new ColumnPresenter();
    }

    @Override
    public void showColumnList(List<ColumnEntity.ResourceEntity> list) {
            // The flag selects which view this list feeds: "0" builds the ViewPager tabs, "1"
            // fills the manager dialog's shown-columns grid. dropOnClick sets "1" before
            // requesting lists and the close and back icons reset it to "0".
            if(flag.equals("0")){
        // Builds one fragment and one title per entry in list order, so tab i shows entry i.
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
                for (ColumnEntity.ResourceEntity entity : list) {
                    Fragment fragment=null;
                    if("权威".equals(entity.getResourceName())){
                        NewsAgent.createDefaultRecomFragment("默认推荐","YOUR_NEWS_APP_ID","详情页面");
                       fragment = (Fragment)NewsAgent.getDefaultRecomFragment("默认推荐");
                    }else{
                        fragment = FragmentFactory.getfromClassify(entity);
                    }

                    titleList.add(entity.getResourceName());
                    fragmentList.add(fragment);
                }
        // getChildFragmentManager throws when the fragment is not attached, so an answer that
        // arrives after detaching leaves the pager untouched.
        if (isAdded()) {
            pagerAdapter = new ColumnScrollAdapter(getChildFragmentManager(), fragmentList, titleList);
            columnVp.setAdapter(pagerAdapter);
            columnTl.setupWithViewPager(columnVp);
            // Keeps three pages on each side of the current one alive.
            columnVp.setOffscreenPageLimit(3);
            setTitleFont(titleList);
        }
      }else{
            // The second adapter argument is 0 here and 1 for the hidden grid; a drag helper is
            // attached to each new shown-grid adapter.
            mineAdapter = new ColumnManagerAdapter(list, 0, this);
            mineRv.setAdapter(mineAdapter);
            initItemDragHelper();
            mineAdapter.setOnItemClickListener((view, position) -> {
                if (mineAdapter.isEdit()) {
                    // In edit mode only positions at or past BaseConfig.CANDELETECOLUMNNUM can be
                    // removed; if that value were 2, taps on the first two columns would do
                    // nothing. A removed column is marked hidden, placed at the top of the hidden
                    // grid, taken out of this grid, saved, and removed from the pager at the same
                    // index.
                    if (position >= BaseConfig.CANDELETECOLUMNNUM) {
                        ColumnEntity.ResourceEntity entity = mineAdapter.getList().get(position);
                        entity.setIsShow("0");
                        // If the hidden list has not arrived yet, a one-item list creates the
                        // hidden grid through noShowColumnList.
                        if (moreAdapter == null) {
                            List<ColumnEntity.ResourceEntity> morelist = new ArrayList<>();
                            morelist.add(0, entity);
                            noShowColumnList(morelist);
                        } else {
                            moreAdapter.add(0, entity);
                        }
                        mineAdapter.delete(position);
                        moreRv.scrollToPosition(0);
                        presenter.updateIsShow(entity, channelid);
                        if (mOnChangedListener != null) {
                            mOnChangedListener.deleteColumn(position);
                        }
                    }
                } else {
                    // Outside edit mode, a tap is passed on to the listener set through
                    // setOnMineItemClickListener.
                    if (mOnMineItemClickListener != null) {
                        mOnMineItemClickListener.onItemClick(position);
                    }
                }
            });
            mineAdapter.setMoveListener((fromPosition, toPosition) -> {
                // After a drag, the whole reordered list is sent to updateOrderId, and then the
                // pager moves the same column.
                presenter.updateOrderId(mineAdapter.getList(), channelid);
                if (mOnChangedListener != null) {
                    mOnChangedListener.moveColumn(fromPosition, toPosition);
                }
            });
        }
    }
    /**
     * Applies the shared typeface to the first tList.size() tab titles, using the same
     * child-at-index-1 lookup as the tab listener; the strip must hold at least that many tabs.
     */
    public void setTitleFont(List<String> tList){
        for (int i=0;i<tList.size();i++){
            LinearLayout mLayout = (LinearLayout) columnTl.getChildAt(0);
            LinearLayout mtv = (LinearLayout) mLayout.getChildAt(i);
            TextView  textView= (TextView) mtv.getChildAt(1);
            textView.setTypeface(BaseConfig.TYPEFACE);
        }
    }
    @Override
    public void noShowColumnList(List<ColumnEntity.ResourceEntity> list) {
        // Rebuilds the hidden grid and its tap handler from the given list.
        moreAdapter = new ColumnManagerAdapter(list, 1, this);
        moreRv.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener((view, position) -> {
            if (!DoubleClickUtils.isDoubleClick()) {
                // Until the shown list has arrived there is nothing to add the column to.
                if (position >= 0 && mineAdapter != null) {
                    ColumnEntity.ResourceEntity entity = moreAdapter.getList().get(position);
                    entity.setIsShow("1");
                    // A restored column gets an order id one past the last shown column's (for
                    // example, a last order id of 7 gives 8) and is appended to the shown grid;
                    // this needs at least one shown column.
                    entity.setOrderid(mineAdapter.getList().get(mineAdapter.getItemCount() - 1).getOrderid() + 1);
                    mineAdapter.add(mineAdapter.getItemCount(), entity);
                    // The column is then removed from the hidden grid, saved, and appended to the
                    // pager through addColumn.
                    moreAdapter.delete(position);
                    presenter.updateIsShow(entity, channelid);
                    if (mOnChangedListener != null) {
                        mOnChangedListener.addColumn(entity);
                    }
                }
            }
        });
    }

    @Override
    public void showNodataView() {

    }

    private ItemTouchHelper itemTouchHelper;

    /**
     * Builds a drag helper on mineAdapter, attaches it to mineRv and also gives the callback to
     * the adapter; it runs each time the shown grid is rebuilt.
     */
    private void initItemDragHelper() {
        ItemDragHelperCallback itemDragHelperCallback = new ItemDragHelperCallback(mineAdapter);
        itemTouchHelper = new ItemTouchHelper(itemDragHelperCallback);
        itemTouchHelper.attachToRecyclerView(mineRv);
        mineAdapter.setItemDragHelperCallback(itemDragHelperCallback);
    }

    public void startEditMode() {
        if (mineAdapter != null) {
            mineAdapter.setEdit(true);
        }
    }

    public void finishEditMode() {
        if (mineAdapter != null) {
            mineAdapter.setEdit(false);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Forwards a drag start from the adapter; itemTouchHelper is set only after the shown grid
        // has been built.
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Receives taps on shown columns outside edit mode, along with the grid position.
     */
    public interface OnMineItemClickListener {
        void onItemClick(int position);
    }

    public void setOnMineItemClickListener(OnMineItemClickListener listener) {
        this.mOnMineItemClickListener = listener;
    }

    /**
     * Copies dialog edits into the tab pager; positions are indexes in the shown grid.
     */
    public interface OnChangedListener {
        void addColumn(ColumnEntity.ResourceEntity entity);//添加栏目

        void deleteColumn(int position);//删除栏目

        void moveColumn(int fromPosition, int toPosition);//移动栏目顺序
    }

    /**
     * dropOnClick calls this each time the dialog opens, so any listener set from outside is
     * replaced at that point.
     */
    public void setOnChangedListener(OnChangedListener listener) {
        this.mOnChangedListener = listener;
    }

}
