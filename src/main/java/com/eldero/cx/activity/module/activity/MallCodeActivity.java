/*
 * Shows a redemption QR code for one order item. The code is fetched from the server and drawn
 * into an ImageView. start2 puts the item name, order id and item id into the intent, initView
 * reads them back, and initData and the refresh button both run loadData. For a code that is still
 * valid, a 59-second countdown updates the time label and shows the refresh button when it ends; a
 * status of 0 shows the redeemed text and the overlay instead. The back key, the title-bar back
 * button and every failed load all set RESULT_OK before finishing.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.model.MallCodeBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.DrawableCenterTextView;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.weights.zxing.QrCodeGenerator;

import retrofit2.Response;

/**
 * @description: 商城核销码
 */
public class MallCodeActivity extends BaseActivity {
  @BindView(R.id.title_bar) public TitleBarView titleBar;
  @BindView(R.id.tv_title) public TextView tvTitle;
  @BindView(R.id.tv_num) public TextView tvNum;
  @BindView(R.id.tv_time) public TextView tvTime;
  @BindView(R.id.iv_code) public ImageView ivCode;
  @BindView(R.id.view_code) public View viewCode;
  @BindView(R.id.tv_refresh) public DrawableCenterTextView tvRefresh;

  /**
   * Passed by start2 to startActivityForResult so the caller can recognise this screen's result.
   */
  public static final int REQUEST_CODE = 11005;

  public String itemName;         // 商品名称
  /**
   * The two ids fall back to 0 when the intent lacks the extra, and loadData sends them to the
   * server unchanged.
   */
  public int itemId;              // 商品id
  public int orderId;             // 订单id

  /**
   * Created on the first response for a valid code and reused on every later refresh.
   */
  public CodeCountdownTimer countDownTimer;

  /**
   * 加载数据
   */
  private void loadData() {
    LoadingDialog.show(this);              // 打开进度框
    // Both failure callbacks, and a success without a usable result, show a message and end the
    // screen with RESULT_OK.
    ApiClient.getInstance().getMallCode(orderId, itemId, new ApiCallback<BaseResponse<MallCodeBean>>(this) {
      @Override
      public void onSuccess(Response<BaseResponse<MallCodeBean>> response) {
        MallCodeBean result = response.body().getResult();
        // A result with no QR path cannot be drawn, so it is handled like a failed load.
        if (result == null || TextUtils.isEmpty(result.getQRCodePath())) {
          toastIfResumed("获取核销码信息失败");
          setResult(Activity.RESULT_OK);
          finish();
          return;
        }

        // A redeemed code starts no countdown and keeps the refresh button hidden. The overlay
        // view is shown over the code.
        if (result.getStatus() == 0) {    // 0：已核销
          tvTime.setText("已核销");
          tvRefresh.setVisibility(View.GONE);
          viewCode.setVisibility(View.VISIBLE);
        } else {
          // This matches the first tick's text, so the label does not change when the timer
          // starts.
          tvTime.setText("核销二维码有效时间：59秒");

          // 仅首次创建倒计时
          if (countDownTimer == null) {
            // 59 × 1000 = 59000 ms in total, with a tick every 1000 ms.
            countDownTimer = new CodeCountdownTimer(59 * 1000, 1000);
          }
          // 启动倒计时
          countDownTimer.start();
          // For a code that is still valid, the overlay is hidden so the code shows unobstructed.
          viewCode.setVisibility(View.GONE);
        }
        // For example, a total of 3 and a check count of 1 show "共3张，已使用1张".
        tvNum.setText("共" + result.getTotal() + "张，已使用" + result.getCheckNum() + "张");

        // The bitmap is sized from ivCode's current width and height, so the view must have been
        // laid out before this callback runs.
        Bitmap bitmap = QrCodeGenerator.createQrCode(result.getQRCodePath(), ivCode.getWidth(), ivCode.getHeight());
        // If generation fails, the image is cleared and the screen stays open, so the user can
        // still refresh.
        if (null == bitmap) {
          MallCodeActivity.this.toastIfResumed("生成核销码出错");
          ivCode.setImageBitmap(null);
        } else {
          ivCode.setImageBitmap(bitmap);
        }
      }

      @Override
      public void onFailure(String message, int code) {
        // Falls back to a default message when the server sends none.
        toastIfResumed(TextUtils.isEmpty(message) ? "获取核销码信息失败" : message);
        setResult(Activity.RESULT_OK);
        finish();
      }

      @Override
      public void onError(String errMsg) {
        toastIfResumed(TextUtils.isEmpty(errMsg) ? "获取核销码信息失败" : errMsg);
        setResult(Activity.RESULT_OK);
        finish();
      }
    });
  }

  // 核销码倒计时
  public class CodeCountdownTimer extends CountDownTimer {
    public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    /**
     * millisUntilFinished / 1000 uses integer division, so 58400 ms shows as 58 seconds. The
     * refresh button stays hidden while time remains.
     */
    @Override
    public void onTick(long millisUntilFinished) {
      // This check keeps ticks that arrive after finish() from writing to the views.
      if (!isFinishing()) {
        tvTime.setText("核销二维码有效时间：" + millisUntilFinished / 1000 + "秒");
        tvRefresh.setVisibility(View.GONE);
      }
    }

    @Override
    public void onFinish() {
      if (!isFinishing()) {
        // When the countdown ends, the label asks the user to refresh, and the refresh button is
        // revealed to run loadData again.
        tvTime.setText("请点击刷新按钮重新获取核销码");
        tvRefresh.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public int setParentView() {
    return R.layout.activity_mall_verification_code;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    initTitleBar();

    itemName = getIntent().getStringExtra("key_item_name");
    orderId = getIntent().getIntExtra("key_order_id", 0);
    itemId = getIntent().getIntExtra("key_item_id", 0);

    tvTitle.setText(!TextUtils.isEmpty(itemName) ? itemName : "");

    // Alpha runs from 0 to 255, so 110 makes the overlay background about 43% opaque.
    viewCode.getBackground().setAlpha(110);

    // The activity itself handles the click in onClick, which runs loadData again.
    tvRefresh.setOnClickListener(this);
  }

  @Override
  public void initListener() { }

  @Override
  public void initData() {
    loadData();   // 初始化数据
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_refresh:   // 刷新
        loadData();
        break;

    }
  }

  @Override
  public boolean isImmersionBarEnabled() {
    return true;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key is consumed by returning true, after setting the same RESULT_OK as every other
    // exit.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      setResult(Activity.RESULT_OK);
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * 初始化头部标题
   */
  private void initTitleBar() {
    titleBar.setTitle("核销码");
    titleBar.setLeftIcon(R.drawable.icon_back);
    // The title-bar back button mirrors the back key's result and finish.
    titleBar.setOnLeftClickListener(() -> {
      setResult(Activity.RESULT_OK);
      finish();
    });
  }

  /**
   * 启动Activity
   * @param activity 发起跳转的页面
   * @param itemName 商品名称
   * @param orderId 订单id
   * @param itemId 商品id
   */
  public static void start2(Activity activity, String itemName, int orderId, int itemId) {
    // The extra keys must match the ones initView reads, or the ids arrive as 0.
    Intent intent = new Intent(activity, MallCodeActivity.class);
    intent.putExtra("key_item_name", itemName);
    intent.putExtra("key_order_id", orderId);
    intent.putExtra("key_item_id", itemId);
    activity.startActivityForResult(intent, REQUEST_CODE);
  }

}
