/*
 * Shows the redemption QR code for one order item, with its state and how many of its codes have
 * been used. start() opens the screen for a result, passing the item name, order id and item id as
 * extras; initView reads them and sets the title, and loadData asks FastNetWorkMall.getOrderCode
 * for the code data behind a progress dialog. A successful reply sets the status text, the usage
 * count and a QR bitmap drawn from the returned path. The refresh button repeats the same request.
 * The back arrow, the back key and each failed load set RESULT_OK before finishing, so the caller
 * gets the same result code for all of them.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.model.MallCodeBean;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.weights.DrawableCenterTextView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.zxing.QrCodeGenerator;

import retrofit2.Response;

/**
 * Description 核销码
 */
public class MallCodeActivity extends BaseActivity {

    /**
     * Passed to startActivityForResult in start(); the caller compares it in its onActivityResult
     * to recognise this screen's result.
     */
    public static final int REQUEST_CODE = 11005;

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_time)
    public TextView tvTime;

    /**
     * Its current width and height are used as the pixel size of the generated QR bitmap.
     */
    @BindView(R.id.iv_code)
    public ImageView ivCode; //二维码
    /**
     * Overlay over the code, shown only when the status is 0; its background is made partly
     * transparent in initView.
     */
    @BindView(R.id.view_code)
    public View viewCode;
    @BindView(R.id.tv_refresh)
    public DrawableCenterTextView tvRefresh;

    /**
     * These three come from the launching intent; orderId and itemId are sent again with every
     * load, including each refresh.
     */
    public String itemName;
    public String orderId;
    public String itemId;

    @Override
    public void initData() {
        this.loadData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        this.itemName = this.getIntent().getStringExtra("key_item_name");
        this.orderId = this.getIntent().getStringExtra("key_order_id");
        this.itemId = this.getIntent().getStringExtra("key_item_id");

        // A missing or empty name leaves the title blank rather than showing null.
        this.tvTitle.setText(!TextUtils.isEmpty(itemName) ? itemName : "");
        // Alpha runs from 0 to 255, so 110 draws the overlay background at about 43% opacity.
        this.viewCode.getBackground().setAlpha(110);
        // The activity itself is the listener; onClick tells the views apart by id.
        this.tvRefresh.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_verification_code;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Only the refresh button is handled; clicks from any other view are ignored.
        if (view.getId() == R.id.tv_refresh) {
            loadData();
        }
    }

    private void initTitleBar() {
        this.titleBar.setCentreTitle("核销码");
        this.titleBar.setLeftImg(R.drawable.icon_back);
        // The left arrow ends the screen the same way as the back key, with RESULT_OK.
        this.titleBar.setLeftClickListener(() -> {
            setResult(RESULT_OK);
            this.finish();
        });
    }

    private void loadData() {
        TqProgressDialog.showDialog(this);
        FastNetWorkMall.getInstance().getOrderCode(this.orderId, this.itemId, new ResponseCallBack<BaseResponse<MallCodeBean>>(this) {


            @Override
            public void onSucceed(Response<BaseResponse<MallCodeBean>> response) {
                BaseResponse<MallCodeBean> body = response.body();
                MallCodeBean result = body.getResult();
                // The code is shown only when the reply has a result and a non-empty QR path;
                // otherwise it is treated as a failure and the screen closes.
                if (result != null && !TextUtils.isEmpty(result.getQRCodePath())) {
                    //0是已核销，否则待核销
                    if (result.getStatus() == 0) {
                        tvTime.setText("已核销");
                        tvRefresh.setVisibility(View.GONE);
                        viewCode.setVisibility(View.VISIBLE);
                    } else {
                        tvTime.setText("待核销");
                        tvRefresh.setVisibility(View.VISIBLE);
                        viewCode.setVisibility(View.GONE);
                    }
                    // For example, total 3 and checkNum 1 give "共3张，已使用1张".
                    tvNum.setText("共" + result.getTotal() + "张，已使用" + result.getCheckNum() + "张");

                    //显示二维码
                    Bitmap bitmap = QrCodeGenerator.createQrCode(result.getQRCodePath(), ivCode.getWidth(), ivCode.getHeight());
                    // A null bitmap means generation failed; the image is cleared so a code from
                    // an earlier load is not left on screen.
                    if (bitmap == null) {
                        showQrCodeError(MallCodeActivity.this, "生成核销码出错");
                        ivCode.setImageBitmap(null);
                    } else {
                        ivCode.setImageBitmap(bitmap);
                    }
                } else {
                    showLoadFailed(MallCodeActivity.this, "获取核销码信息失败");
                    setResult(RESULT_OK);
                    MallCodeActivity.this.finish();
                }
            }

            @Override
            public void onFailed(String msg, int requestCode) {
                // An empty message from the callback falls back to the default failure text.
                showRequestError(MallCodeActivity.this, TextUtils.isEmpty(msg) ? "获取核销码信息失败" : msg);
                setResult(RESULT_OK);
                MallCodeActivity.this.finish();
            }

            @Override
            public void onNetworkError(String error) {
                showServerError(MallCodeActivity.this, TextUtils.isEmpty(error) ? "获取核销码信息失败" : error);
                setResult(RESULT_OK);
                MallCodeActivity.this.finish();
            }
        });
    }

    /**
     * Each of these four helpers shows its message through toastIfResumed; they differ only in
     * which failure path calls them.
     */
    public static void showLoadFailed(MallCodeActivity activity, String msg) {
        activity.toastIfResumed(msg);

    }

    public static void showQrCodeError(MallCodeActivity activity, String msg) {
        activity.toastIfResumed(msg);

    }

    public static void showRequestError(MallCodeActivity activity, String msg) {
        activity.toastIfResumed(msg);

    }

    public static void showServerError(MallCodeActivity activity, String msg) {
        activity.toastIfResumed(msg);

    }

    //监听物理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (true is returned) after setting the result; every other key
        // goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public static void start(Activity activity, String itemName, String orderId, String itemId) {
        Intent intent = new Intent(activity, MallCodeActivity.class);
        intent.putExtra("key_item_name", itemName);
        intent.putExtra("key_order_id", orderId);
        intent.putExtra("key_item_id", itemId);
        // Launching for a result is what lets the caller receive the RESULT_OK this screen sets
        // whenever it closes.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

}
