/*
 * Shows one points-mall exchange order: the product, its points, the exchange time, the write-off
 * state and a QR code built from the order's code path. The id and a count come from the intent.
 * initData loads the detail once through loadData, which stores the result in exchange and calls
 * renderDetail. Tapping the product row opens that product's detail page only after the load has
 * succeeded.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.model.PointsMallExchange;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.network.ApiManager;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.zxing.QrCodeGenerator;

import retrofit2.Response;

public class PointsExchangeSuccessActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.iv_code_state)
    public ImageView ivCodeState;
    @BindView(R.id.iv_code)
    public ImageView ivCode;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_score)
    public TextView tvScore;
    @BindView(R.id.tv_apply_score)
    public TextView tvApplyScore;
    @BindView(R.id.tv_number_text)
    public TextView tvNumberText;
    @BindView(R.id.tv_time_text)
    public TextView tvTimeText;
    @BindView(R.id.tv_state)
    public TextView tvState;
    @BindView(R.id.rl_goods)
    public RelativeLayout rlGoods;

    /**
     * Taken from key_id, or 0 when absent.
     */
    public long exchangeId;
    /**
     * Taken from key_num, or -1 when absent; here it is only passed on to the product detail
     * screen.
     */
    public int exchangeNum;
    /**
     * Null until getExchangeDetail returns a non-null result; onClick checks it before use.
     */
    public PointsMallExchange exchange;

    @Override
    public int setParentView() {
        return R.layout.activity_points_exchange_success;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        exchangeId = getIntent().getLongExtra("key_id",0);
        exchangeNum = getIntent().getIntExtra("key_num",-1);
        initTitleBar();

        rlGoods.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Negative ids close the screen with a toast; any other value, including 0, is requested.
        if(exchangeId < 0) {
            toastIfResumed("此兑换记录不存在");
            finish();
            return;
        }
        loadData();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.rl_goods) {
            // details are not loaded yet
            if(exchange == null) {
                return;
            }
            PointsMallDetailActivity.start(this,exchange.getProductId(),exchangeNum);
        }
    }

    private void initTitleBar() {
        titleBar.setTitle("订单详情");
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setOnBackClickListener(() -> finish());
    }

    private void loadData() {
        LoadingDialog.show(this);
        ApiManager.getInstance().getExchangeDetail(exchangeId, new ApiCallback<BaseResponse<PointsMallExchange>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<PointsMallExchange>> response) {
                // A null result leaves the screen unfilled and exchange null, so taps on the
                // product row do nothing.
                if(response.body().getResult() != null) {
                    exchange = response.body().getResult();
                    renderDetail();
                }
            }

            @Override
            public void onError(String msg, int code) {
                toastIfResumed(msg == null ? "获取信息失败" : msg);
            }

            @Override
            public void onFailure(String msg) {
                toastIfResumed(msg == null ? "获取信息失败" : msg);
            }
        });
    }

    private void renderDetail() {
        // Shows the first product picture, or passes null when the picture list is empty or
        // missing.
        ImageLoader.display(this, !ListUtils.isEmpty(exchange.getProductPicList()) ?
                exchange.getProductPicList().get(0) : null, ivImage);

        tvTitle.setText(!TextUtils.isEmpty(exchange.getProductTitle()) ? exchange.getProductTitle() : "");
        tvScore.setText(String.valueOf(exchange.getProductPoints()));
        // Both score fields show the same productPoints value.
        tvApplyScore.setText(String.valueOf(exchange.getProductPoints()));

        tvTimeText.setText(!TextUtils.isEmpty(exchange.getExchangeTime()) ? exchange.getExchangeTime() : "");
        // A writeoffSign of 1 shows the state icon and the written-off text; every other value
        // hides the icon and shows the pending text.
        ivCodeState.setVisibility(exchange.getWriteoffSign() == 1 ? View.VISIBLE : View.GONE);
        tvState.setText(exchange.getWriteoffSign() == 1 ? "（已核销）" : "（待核销）");

        // The bitmap is sized to ivCode's width and height as they are at render time.
        Bitmap qrBitmap = QrCodeGenerator.generate(exchange.getQRCodePath(),ivCode.getWidth(),ivCode.getHeight());

        // On failure the code image is cleared, so no earlier bitmap stays on screen.
        if(qrBitmap == null) {
            toastIfResumed("生成核销码出错");
            ivCode.setImageBitmap(null);
        } else {
            ivCode.setImageBitmap(qrBitmap);
        }
    }

    /**
     * num is forwarded unchanged to PointsMallDetailActivity when the product row is tapped.
     */
    public static void start(Activity activity,long id,int num) {
        Intent intent = new Intent(activity,PointsExchangeSuccessActivity.class);
        intent.putExtra("key_id",id);
        intent.putExtra("key_num",num);
        activity.startActivity(intent);
    }
}
