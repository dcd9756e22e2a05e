/*
 * Shows the details of one points-mall exchange record. The record id and a number arrive as
 * intent extras; initData checks the id and calls loadData, which fetches the record. On success
 * the callback stores it in exchange and calls showExchangeInfo, which fills in the goods info,
 * the write-off state and a QR code image. The exchange field is shared by the network callback,
 * showExchangeInfo and onClick, so tapping the goods row does something only after a fetch has
 * succeeded.
 */
package com.eldero.cx.activity.module.activity.points;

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
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.model.PointsMallExchange;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.zxing.QrCodeGenerator;

import retrofit2.Response;

public class PointsExchangeSuccessActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_score)
    public TextView tvScore;
    @BindView(R.id.rl_goods)
    public RelativeLayout rlGoods;
    @BindView(R.id.tv_apply_score)
    public TextView tvApplyScore;
    @BindView(R.id.tv_number_text)
    public TextView tvNumberText;
    @BindView(R.id.tv_time_text)
    public TextView tvTimeText;
    @BindView(R.id.iv_code)
    public ImageView ivCode;
    @BindView(R.id.iv_code_state)
    public ImageView ivCodeState;
    @BindView(R.id.tv_state)
    public TextView tvState;

    public PointsMallExchange exchange;
    public String exchangeId;
    /**
     * Holds -1 when the caller gave no "key_num" extra; it is passed on unchanged to
     * PointsMallDetailActivity.
     */
    public int exchangeNum;

    /**
     * The extra keys "key_id" and "key_num" must stay the same as the ones initView reads back.
     */
    public static void start(Activity activity, String id, int num) {
        Intent intent = new Intent(activity, PointsExchangeSuccessActivity.class);
        intent.putExtra("key_id", id);
        intent.putExtra("key_num", num);
        activity.startActivity(intent);
    }

    @Override
    public int setParentView() {
        return R.layout.activity_points_exchange_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        exchangeId = getIntent().getStringExtra("key_id");
        exchangeNum = getIntent().getIntExtra("key_num",-1);
        initTitleBar();
        rlGoods.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // A null or empty id ends the screen with a toast before any request is made, so loadData
        // always has an id.
        if (TextUtils.isEmpty(exchangeId)) {
            toastIfResumed("此兑换记录不存在");
            finish();
            return;
        }
        loadData();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())  {
            case R.id.rl_goods:
                // exchange is null until loadData succeeds, so a tap on the goods row before then
                // does nothing.
                if (exchange != null) {
                    PointsMallDetailActivity.start(this,exchange.getProductId(),exchangeNum);
                }
                break;
        }
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("订单详情");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(this::finish);
    }

    private void loadData() {
        // The progress dialog is shown before the request starts.
        TqProgressDialog.showDialog(this);
        FastNetWork.getInstance().getExchangedProductDetail(exchangeId, new ResponseCallBack<BaseResponse<PointsMallExchange>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<PointsMallExchange>> response) {
                // When the result is null, exchange stays null and no view is filled, so the goods
                // row stays inert.
                if (response.body().getResult() != null) {
                    exchange = response.body().getResult();
                    showExchangeInfo();
                }
            }

            @Override
            public void onFailed(String errorMessage, int responseCode) {
                // A null message from the callback falls back to the generic "failed to get info"
                // text; onNetworkError does the same.
                toastIfResumed(errorMessage == null ? "获取信息失败" : errorMessage);
            }

            @Override
            public void onNetworkError(String message) {
                toastIfResumed(message == null ? "获取信息失败" : message);
            }
        });
    }

    private void showExchangeInfo() {
        // An empty picture string is passed as null, with icon_mall_goods_default given as the
        // placeholder drawable.
        ImageLoader.loadImage(this,
                !TextUtils.isEmpty(exchange.getProductPrePic()) ? exchange.getProductPrePic() : null,
                ivImage,
                R.drawable.icon_mall_goods_default);

        tvTitle.setText(!TextUtils.isEmpty(exchange.getProductTitle()) ? exchange.getProductTitle() : "");
        // Both score views show the same product points value: for 200 points, each shows "200".
        tvScore.setText(String.valueOf(exchange.getProductPoints()));
        tvApplyScore.setText(String.valueOf(exchange.getProductPoints()));
        tvTimeText.setText(!TextUtils.isEmpty(exchange.getExchangeTime()) ? exchange.getExchangeTime() : "");

        // Only a write-off sign of exactly 1 counts as written off, showing the stamp and the
        // "已核销" label. Any other value, including 0, hides the stamp and shows "待核销".
        ivCodeState.setVisibility(exchange.getWriteoffSign() == 1? View.VISIBLE : View.GONE);
        tvState.setText(exchange.getWriteoffSign() == 1? "（已核销）" : "（待核销）");

        // Render the write-off code as a QR image sized to the view
        Bitmap bitmap = QrCodeGenerator.createQrCode(exchange.getQRCodePath(), ivCode.getWidth(), ivCode.getHeight());
        // When no bitmap is produced, the image is cleared so no old code stays on screen, and a
        // toast reports the error.
        if (bitmap == null) {
            toastIfResumed("生成核销码出错");
            ivCode.setImageBitmap(null);
        } else {
            ivCode.setImageBitmap(bitmap);
        }
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }
}
