/*
 * Hosts one content fragment inside a generic activity with a title bar, and which fragment it
 * hosts depends on which of five Bundle extras the launching Intent carries. Each static intent
 * overload packs its arguments into a Bundle under its own BUNDLE_ key and starts the activity.
 * initView reads all five keys back and calls the matching add method for each one present. Each
 * add method sets the title text and typeface, picks a fragment and passes it to addToContainer,
 * which skips the add when the fragment manager has already restored one. The from field is filled
 * only on the topic path and decides whether back navigation first opens the home screen.
 */
package com.eldero.android.product.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.baoliao.fragment.BaoLiaoArticleFragment;
import com.eldero.android.product.application.cxproject.baoliao.fragment.MyBaoLiaoInfoListFragment;
import com.eldero.android.product.application.cxproject.baoliao.mvp.BaoLiaoEntity;
import com.eldero.android.product.application.cxproject.mycenter.fragment.ThirdAccountBindFragment;
import com.eldero.android.product.application.cxproject.mydingyue.fragment.MyDingYueFragment;
import com.eldero.android.product.application.cxproject.payment.fragment.HSPaymentSearchFragment;
import com.eldero.android.product.application.cxproject.zhibo.fragment.ZBReviewFragment;
import com.eldero.android.product.base.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.indexFrame.mvp.IndexFrameEntity;
import com.eldero.android.product.base.infolist.fragment.HotVideoInfoListFragment;
import com.eldero.android.product.base.infolist.fragment.InfoListFragment;
import com.eldero.android.product.config.BaseConfig;

/**
 * The home-listener callbacks are implemented with empty bodies, so a hosted ColumnScrollFragment
 * can call them without effect.
 */
public class WrapFragmentActivity extends BaseActivity implements ColumnScrollFragment.HandleHomeListener{

    /**
     * Extras read from the launching Intent in initView; each is null unless the matching intent
     * overload was used, and only a non-null one leads to a fragment being chosen.
     */
    private Bundle columnBundle, channelBundle, ztBundle, simpleBundle, baoliaoBundle;
    public static final String TYPE = "TYPE";
    public static final String ZT_ID = "ZT_ID";
    public static final String ZT_NAME = "ZT_NAME";
    public static final String TITLE = "TITLE";
    public static final String FROM = "FROM";

    public static final String COLUMN_ENTITY = "COLUMN_ENTITY";
    public static final String CHANNEL_ENTITY = "CHANNEL_ENTITY";
    public static final String BAOLIAO_ENTITY = "BAOLIAO_ENTITY";
    public static final String BUNDLE_CHANNEL = "BUNDLE_CHANNEL";
    public static final String BUNDLE_ZT = "BUNDLE_ZT";
    public static final String BUNDLE_SIMPLE = "BUNDLE_SIMPLE";
    public static final String BUNDLE_BOALIAO = "BUNDLE_BAOLIAO";

    public static final String BUNDLE_COLUMN = "BUNDLE_COLUMN";
    private String from;
    /**
     * True when the container already holds a fragment at initView time, as after the system
     * recreates the activity; addToContainer then adds nothing, so the restored fragment is not
     * stacked with a second copy.
     */
    private boolean fragmentRestored;

    public static void intent(Activity activity, BaoLiaoEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BAOLIAO_ENTITY, entity);
        Intent intent = new Intent(activity, WrapFragmentActivity.class);
        intent.putExtra(BUNDLE_BOALIAO, bundle);
        activity.startActivity(intent);

    }

    public static void intent(Activity activity, ColumnEntity.ResourceEntity resourceEntity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(COLUMN_ENTITY, resourceEntity);
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_COLUMN, bundle);
        intent.setClass(activity, WrapFragmentActivity.class);
        activity.startActivity(intent);
    }

    public static void intent(Activity activity, IndexFrameEntity.ChannelsBean entity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(CHANNEL_ENTITY, entity);
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_CHANNEL, bundle);
        intent.setClass(activity, WrapFragmentActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Topic entry point: type selects the fragment in addZtFragment (1 for column scroll, 2 for
     * info list) and from is kept for back handling. It takes a Context rather than an Activity so
     * it can be called outside an activity. When from is "push", NEW_TASK is added, which Android
     * requires when starting from a non-Activity context, and CLEAR_TOP removes any activities
     * above an existing instance.
     */
    public static void intent(Context context, String id, String name, int type, String from) {
        Bundle bundle = new Bundle();
        bundle.putString(ZT_ID, id);
        bundle.putString(ZT_NAME, name);
        bundle.putInt(TYPE, type);
        bundle.putString(FROM, from);
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_ZT, bundle);
        intent.setClass(context, WrapFragmentActivity.class);
        if ("push".equals(from)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    public static void intent(Activity activity, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, name);
        Intent intent = new Intent(activity, WrapFragmentActivity.class);
        intent.putExtra(BUNDLE_SIMPLE, bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wrap_activity;
    }

    @Override
    protected void initView() {
        // On KitKat and later the base class status bar setup is called with white; on older
        // versions the placeholder view, if the layout has one, is removed from layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setStatusBar(true, ContextCompat.getColor(WrapFragmentActivity.this, R.color.white));
        } else {
            if (mViewStatusBarPlace != null) {
                mViewStatusBarPlace.setVisibility(View.GONE);
            }
        }
        columnBundle = getIntent().getBundleExtra(BUNDLE_COLUMN);
        channelBundle = getIntent().getBundleExtra(BUNDLE_CHANNEL);
        ztBundle = getIntent().getBundleExtra(BUNDLE_ZT);
        simpleBundle = getIntent().getBundleExtra(BUNDLE_SIMPLE);
        baoliaoBundle = getIntent().getBundleExtra(BUNDLE_BOALIAO);
        // This flag must be computed before any add method runs, because each of them goes through
        // addToContainer, which reads it.
        fragmentRestored = getSupportFragmentManager().findFragmentById(R.id.wrap_fl) != null;
        // The checks are independent, not else-if: an Intent carrying two of these bundles would
        // add two fragments to the same container, and the later path would overwrite the title.
        if (columnBundle != null) {
            addFragmentByColumn();
        }
        if (channelBundle != null) {
            addFragmentByChannel();
        }
        if (ztBundle != null) {
            addZtFragment();
        }
        if (simpleBundle != null) {
            addSimpleFragment();
        }
        if (baoliaoBundle != null) {
            addBaoliaoArticleFragment();
        }
    }

    private void addBaoliaoArticleFragment() {

        // The title is a fixed string here, while the other paths read it from the extras.
        String titleName = "爆料内容";
        topTitleTv.setText(titleName);
        topTitleTv.setTypeface(BaseConfig.TYPEFACE);
        Fragment fragment;
        BaoLiaoEntity entity = baoliaoBundle.getParcelable(BAOLIAO_ENTITY);
        fragment = BaoLiaoArticleFragment.newInstance(entity);
        addToContainer(fragment);

    }

    private void addSimpleFragment() {
        Fragment fragment = null;
        String titleName = simpleBundle.getString(TITLE);
        topTitleTv.setText(titleName);
        topTitleTv.setTypeface(BaseConfig.TYPEFACE);
        // The title string doubles as the selector. It must match one of these literals exactly;
        // otherwise no fragment is created and only the title is shown.
        if ("我的爆料".equals(titleName)) {
            fragment = MyBaoLiaoInfoListFragment.newInstance();
        } else if ("我的订阅".equals(titleName)) {
            fragment = MyDingYueFragment.newInstance();
        } else if ("账号绑定".equals(titleName)) {
            fragment = ThirdAccountBindFragment.newInstance();
        } else if ("数字电视缴费详情页面".equals(titleName)) {
            fragment = HSPaymentSearchFragment.newInstance();
        }else if ("看电视".equals(titleName)) {
            // Both of these entries reuse one fragment type and differ only in the id argument and
            // the title passed to it.
            fragment= ZBReviewFragment.newInstance("269",titleName);
        }else if ("听广播".equals(titleName)) {
            fragment= ZBReviewFragment.newInstance("254",titleName);
        }
        if (fragment != null) {
            addToContainer(fragment);
        }
    }

    private void addFragmentByChannel() {
        IndexFrameEntity.ChannelsBean entity = channelBundle.getParcelable(CHANNEL_ENTITY);
        if (entity != null) {
            topTitleTv.setText(entity.getName());
            topTitleTv.setTypeface(BaseConfig.TYPEFACE);
            // FragmentFactory may return null for a channel, in which case the title is still set
            // but the container stays empty.
            Fragment fragment = FragmentFactory.getFromIndexFrame(entity);
            if (fragment != null) {
                addToContainer(fragment);
            }
        }
    }

    private void addFragmentByColumn() {
        ColumnEntity.ResourceEntity columnEntity = columnBundle.getParcelable(COLUMN_ENTITY);
        Fragment fragment;
        if (columnEntity != null) {
            topTitleTv.setTypeface(BaseConfig.TYPEFACE);
            topTitleTv.setText(columnEntity.getResourceName());
            // A resource with exactly this name bypasses the factory and shows the hot-video list
            // for the configured resource id, with an empty second argument and 0.
            if ("热门视频".equals(columnEntity.getResourceName())) {
                fragment = HotVideoInfoListFragment.newInstance(BaseConfig.CX_VIDEO_CURRENT_RESOURCEID, "", 0);
            } else {
                fragment=FragmentFactory.getfromClassify(columnEntity);
            }
            if (fragment!=null){
                addToContainer(fragment);
            }
        }
    }

    private void addZtFragment() {
        Fragment fragment = null;
        // getInt returns 0 when TYPE is absent, which falls through to default and adds nothing,
        // although the title is still set.
        int type = ztBundle.getInt(TYPE);
        String resourceid = ztBundle.getString(ZT_ID, "");
        topTitleTv.setText(ztBundle.getString(ZT_NAME, ""));
        topTitleTv.setTypeface(BaseConfig.TYPEFACE);
        // Stored in a field so onBackPressed can read it later; the other add paths never set it,
        // so from stays null for them.
        from = ztBundle.getString(FROM, "");
        switch (type) {
            case 1:
                fragment = ColumnScrollFragment.newInstance(resourceid);
                break;
            case 2:
                fragment = InfoListFragment.newInstance(resourceid, "", 0);
                break;
            default:
                break;
        }

        if (fragment != null) {
            addToContainer(fragment);
        }
    }

    /**
     * When fragmentRestored is true, the given instance is simply dropped, because the fragment
     * manager has already re-attached the previous one to wrap_fl.
     */
    private void addToContainer(Fragment fragment) {
        if (!fragmentRestored) {
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, fragment).commit();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {

    }

    //从推送进入时，点击返回按钮回到主页
    @Override
    public void onBackPressed() {
        // Example: when launched from a notification with from equal to "push", the activity may
        // be alone in its new task, so the home component named by BaseConfig is started before
        // super finishes this one. For any other origin, back behaves normally.
        if ("push".equals(from)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), BaseConfig.HOME_PACKAGE_URL));
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /**
     * Calls from the hosted fragment to these three listener methods have no effect in this
     * activity.
     */
    @Override
    public void setFragment(ColumnScrollFragment fragment) {

    }

    @Override
    public void showBottomView() {
    }

    @Override
    public void hideBottomView() {
    }
}
