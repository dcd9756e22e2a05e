/*
 * Shows a code for one user and balance type in a plain white dialog, and swaps in a fresh code
 * from the server each time the image is tapped. The constructor only stores the starting code
 * text. onCreate builds the views and draws it. Each successful refresh overwrites qrData and
 * redraws through the same showCode path.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.cx.activity.module.model.ZJQRCodeBean;
import com.eldero.cx.activity.network.ApiClient2;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.QrCodeUtils;

import retrofit2.Response;

/**
 * 指尖付款码: shows the payment QR for one balance type; a tap on the code asks the server for a
 * fresh one.
 */
public class QrCodeDialog extends Dialog {

    /**
     * Passed as both width and height to the code generator, so the image is square.
     */
    private static final int SIZE = 600;
    private final String userId;
    private final int balanceType;
    private String qrData;
    /**
     * Created in onCreate; showCode uses it, so showCode must not run before the dialog is
     * created.
     */
    private ImageView ivCode;

    public QrCodeDialog(Context context, String userId, int balanceType, String qrData) {
        super(context);
        this.userId = userId;
        this.balanceType = balanceType;
        this.qrData = qrData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView adds content, so this call
        // stays ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        // Converts 16 dp to pixels with the screen density; at density 3.0 that is 48 pixels on
        // each side.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView tvTip = new TextView(getContext());
        tvTip.setText("向商家出示付款码，点击二维码刷新");
        root.addView(tvTip);
        ivCode = new ImageView(getContext());
        ivCode.setOnClickListener(v -> refresh());
        root.addView(ivCode, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Draws the code passed to the constructor; no network call happens until the first tap.
        showCode();
    }

    private void showCode() {
        ivCode.setImageBitmap(QrCodeUtils.createQrCode(qrData, SIZE, SIZE));
    }

    private void refresh() {
        ApiClient2.getInstance().requestQrCode(userId, balanceType, new ApiCallback<BaseResponse<ZJQRCodeBean>>(getContext()) {
            @Override
            public void onSuccess(Response<BaseResponse<ZJQRCodeBean>> response) {
                // Skips the redraw when the body or its result is missing, or when the dialog was
                // closed while the request ran. The previous code then stays on screen.
                if (response.body() != null && response.body().getResult() != null && isShowing()) {
                    qrData = response.body().getResult().getQr_data();
                    showCode();
                }
            }
        });
    }
}
