/*
 * Shows one mall shop: a width-scaled image banner, the shop's name, business hours, address and
 * phone, and a list of its goods. The shop id and a provisional title arrive as intent extras from
 * start, are read in initView, and then drive two independent requests: loadShop fills the header
 * and stores the result in shop, and loadGoods fills the goods adapter. The stored shop gates
 * doOnClick, so the customer-service and certificate rows do nothing until the detail request has
 * succeeded. Banner auto-play follows the activity's pause and resume.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.MallNewShopGoodsAdapter;
import com.eldero.cx.activity.module.dialog.PhotoDialog;
import com.eldero.cx.activity.module.model.MallDetailBean;
import com.eldero.cx.activity.module.model.MallNewBannerBean;
import com.eldero.cx.activity.module.model.MallNewGoods;
import com.eldero.cx.activity.module.model.MallNewShop;
import com.eldero.cx.activity.module.model.MallSku;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.MyXBanner;
import com.eldero.cx.activity.weights.TitleBarView;
import com.stx.xhb.androidx.XBanner;

import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import com.jude.swipbackhelper.SwipeBackHelper;
public class MallShopDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rl_banner)
    public RelativeLayout rlBanner;
    @BindView(R.id.xb_banner)
    public MyXBanner xbBanner;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.rl_check)
    public RelativeLayout rlCheck;
    @BindView(R.id.rl_address)
    public RelativeLayout rlAddress;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.rl_phone)
    public RelativeLayout rlPhone;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.rl_customer)
    public RelativeLayout rlCustomer;
    @BindView(R.id.tv_customer)
    public TextView tvCustomer;
    @BindView(R.id.rl_not_data)
    public RelativeLayout rlNotData;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    private MallNewShopGoodsAdapter goodsAdapter;
    private String title;
    private String shopId;
    private MallNewShop shop;

    /**
     * Puts the title and id under the keys that initView reads back; the title is shown in the
     * title bar only until loadShop replaces it with the server's title.
     */
    public static void start(Activity activity, String shopTitle, String shopId) {
        Intent intent = new Intent(activity, MallShopDetailActivity.class);
        intent.putExtra("key_name", shopTitle);
        intent.putExtra("key_id", shopId);
        activity.startActivity(intent);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_shop_detail;
    }

    /**
     * Both requests start back to back and are not ordered against each other, so each success
     * path updates only its own views.
     */
    @Override
    public void initData() {
        loadShop();
        loadGoods();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        title = getIntent().getStringExtra("key_name");
        shopId = getIntent().getStringExtra("key_id");

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        // Worked example: on a 1080-pixel-wide screen the banner gets height 1080 * 140 / 375 =
        // 403 after integer division. A width of zero or less leaves the banner at the size from
        // the layout.
        if (width > 0) {
            // banner keeps a 375:140 aspect ratio across the screen width
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width, width * 140 / 375);
            xbBanner.setLayoutParams(param);
        }

        // The activity itself is the click listener for these four rows; doOnClick below tells
        // them apart by view id.
        rlAddress.setOnClickListener(this);
        rlPhone.setOnClickListener(this);
        rlCustomer.setOnClickListener(this);
        rlCheck.setOnClickListener(this);
        initTitleBar();

        // The adapter starts empty and is the one loadGoods later fills; tapping a goods row opens
        // its detail page through openGoodsDetail.
        goodsAdapter = new MallNewShopGoodsAdapter(this, new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(goodsAdapter);

        goodsAdapter.setListener((item, position) -> {
            openGoodsDetail(item, position);
        });
    }

    private void initTitleBar() {
        titleBar.setCentreTitle(title);
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(() -> goBack());
    }

    /**
     * On a non-null result, an empty list shows the no-data view and hides the list, and a
     * non-empty one does the reverse before the adapter's data is replaced and fully redrawn. A
     * null result leaves the list as it was, and the fail and error paths do nothing.
     */
    private void loadGoods() {
        ApiBannerClient.getInstance().getStoreGoodsList(shopId, new ApiCallback<BaseResponse<List<MallNewGoods>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallNewGoods>>> response) {
                if (response.body().getResult() != null) {
                    List<MallNewGoods> list = response.body().getResult();
                    rlNotData.setVisibility(CollectionUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
                    rcvList.setVisibility(CollectionUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
                    goodsAdapter.setData(list);
                    goodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String message, int code) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * On a non-null result the shop is kept in the shop field for doOnClick, the banner is built
     * from its picture list and the header texts are filled. Without a success, shop stays null
     * and the clickable rows stay inert.
     */
    private void loadShop() {
        ApiBannerClient.getInstance().getStoreDetail(shopId, new ApiCallback<BaseResponse<MallNewShop>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<MallNewShop>> response) {
                if (response.body().getResult() != null) {
                    shop = response.body().getResult();
                    showBanners(shop.getPicList());

                    titleBar.setCentreTitle(shop.getTitle());
                    tvTitle.setText(shop.getTitle());
                    // Empty business hours or an empty phone number fall back to fixed texts
                    // instead of leaving the label bare.
                    tvTime.setText("营业时间 " + (!TextUtils.isEmpty(shop.getBusinessHoursDesc()) ? shop.getBusinessHoursDesc() : "08:00-17:00"));
                    tvAddress.setText(shop.getAddress());
                    tvPhone.setText("电话：" + (!TextUtils.isEmpty(shop.getPhone()) ? shop.getPhone() : "暂无"));

                }
            }

            @Override
            public void onFail(String message, int code) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * An empty picture list hides the whole banner container. Otherwise each URL is wrapped in a
     * banner bean, and the image callback reads the bean at the page position from this same list,
     * so the data handed to the banner and the list used for loading must stay in step.
     */
    private void showBanners(List<String> list) {
        if (CollectionUtils.isEmpty(list)) {
            rlBanner.setVisibility(View.GONE);
            return;
        }
        rlBanner.setVisibility(View.VISIBLE);
        List<MallNewBannerBean> newBeans = new ArrayList<>();
        for (String url : list) {
            MallNewBannerBean bean = new MallNewBannerBean();
            bean.setPicUrl(url);
            newBeans.add(bean);
        }

        xbBanner.setBannerData(newBeans);
        xbBanner.loadImage((banner, model, view1, position) -> loadBannerImage(newBeans, banner, model, view1, position));
    }

    private void loadBannerImage(List<MallNewBannerBean> mallContentBeans, XBanner banner, Object model, View view, int position) {
        // Loads the picture at this page position with corner radius value 20, passing the default
        // goods drawable to the loader.
        ImageLoader.loadRoundImage(this, mallContentBeans.get(position).getPicUrl(), (ImageView) view, 20, R.drawable.icon_mall_goods_default);
    }

    @Override
    public void doOnClick(View view) {
        // The rows that do something read the stored shop, so taps before loadShop succeeds are
        // ignored.
        if (shop == null) {
            return;
        }
        if (view.getId() == R.id.rl_address || view.getId() == R.id.rl_phone) {
            // address and phone rows have no action
        } else if (view.getId() == R.id.rl_customer) {
            // checkLogin decides whether the user may continue; only then is a detail bean built
            // whose SKU part carries just the shop's id and title, and it is passed with 0 to the
            // customer-service page.
            if (UserManager.checkLogin(this)) {
                MallDetailBean bean = new MallDetailBean();
                MallSku goodsSkuShowVo = new MallSku();
                goodsSkuShowVo.setStoreId(shop.getId());
                goodsSkuShowVo.setStoreName(shop.getTitle());
                bean.setGoodsSkuShowVo(goodsSkuShowVo);
                MallCustomerServiceNewActivity.start(this, bean, 0);
            }
        } else if (view.getId() == R.id.rl_check) {
            // Certificate pictures open in a photo dialog at the first image; with none uploaded,
            // a toast is shown instead.
            if (!CollectionUtils.isEmpty(shop.getCertificateAlbumList())) {
                PhotoDialog.newInstance((ArrayList) shop.getCertificateAlbumList(), 0).show(getSupportFragmentManager(), "");
            } else {
                ToastUtils2.show("商家暂未上传资质材料");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-play stops while the page is paused and restarts in onResume; the null check skips
        // the banner when its field is not bound.
        if (xbBanner != null) {
            xbBanner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (xbBanner != null) {
            xbBanner.startAutoPlay();
        }
    }

    private void goBack() {
        finish();
    }

    private void openGoodsDetail(MallNewGoods item, int position) {
        // Only the goods id is passed on; the remaining arguments are null or 0.
        MallNewDetailActivity.start(this, item.getId(), null, 0, null);
    }
}
