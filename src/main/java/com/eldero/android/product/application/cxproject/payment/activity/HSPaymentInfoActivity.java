/*
 * Shows a digital TV account's details and starts a payment from them. A caller passes the account
 * JSON to the static intentActivity, which stores it in a static field before starting the screen,
 * and initData then reads that field to fill the labels. Pressing the pay button reads the values
 * back out of the labels and asks the presenter for a payment URL. The presenter answers through
 * successed or failed, and on success the URL opens in HSPaymentWebViewActivity.
 */
package com.eldero.android.product.application.cxproject.payment.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.payment.mvp.HSPaymentPayConstract;
import com.eldero.android.product.application.cxproject.payment.mvp.HSPaymentPayPresenter;

import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * 远程数字电视查询缴费
 * 输入信息展示
 * */
public class HSPaymentInfoActivity extends BaseActivity<HSPaymentPayConstract.Presenter> implements View.OnClickListener,HSPaymentPayConstract.View {


    private final  String title = "数字电视查询缴费";
    private String payUrl = "";
    /**
     * Held statically rather than carried in the intent, so intentActivity must set it before the
     * activity starts; it stays set across later launches until replaced.
     */
    private static JSONObject payInfoJsonObj;
    @ViewInject(R.id.tv_affair_area)
    private TextView tv_affair_area;
    @ViewInject(R.id.tv_account_name)
    private TextView tv_account_name;
    @ViewInject(R.id.tv_home_address)
    private TextView tv_home_address;
    @ViewInject(R.id.tv_account_no)
    private TextView tv_aacount_no;
    @ViewInject(R.id.tv_account_money)
    private TextView tv_account_money;
    @ViewInject(R.id.tv_pay_money)
    private TextView tv_pay_money;
    @ViewInject(R.id.btn_paymoney)
    private Button btn_pay;
    @ViewInject(R.id.top_title_tv)
    private TextView tv_title;

    @Override
    protected int getContentViewId() {
        return R.layout.activty_payment_info;
    }

    @Override
    protected void initView()
    {
        tv_title.setText(title);
        setStatusBar(false, ContextCompat.getColor(this, R.color.cx_main_color));
        btn_pay.setOnClickListener(this);
    }

    public static void intentActivity(Activity activity, JSONObject jsonObject){
        payInfoJsonObj = jsonObject;
        Intent intent = new Intent(activity,HSPaymentInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        if(payInfoJsonObj!=null){
            String custname = payInfoJsonObj.optString("custname");
            String custid = payInfoJsonObj.optString("custid");
            String accountmoney = payInfoJsonObj.optString("accountmoney");
            String needmoney = payInfoJsonObj.optString("needmoney");
            String areaid = payInfoJsonObj.optString("areaid");
            String address = payInfoJsonObj.optString("address");
            tv_account_name.setText(custname);
            tv_aacount_no.setText(custid);
            tv_affair_area.setText("湖州市长兴县");
            tv_home_address.setText(address);
            // The balance is divided by 100 for display: "12345" becomes 123.45 and shows as
            // "123.45元", while "500" shows as "5.0元". Empty and "0" skip the division, so "0"
            // shows as "0元".
            if(accountmoney!=null && !"".equals(accountmoney) && !"0".equals(accountmoney)){
                float accountMoney =Float.parseFloat(accountmoney)/100;
                accountmoney = accountMoney +"";
            }
            if(!accountmoney.contains("元")){
                accountmoney = accountmoney + "元";
            }
            // The amount due is shown as given, with 元 appended only if it is missing; the pay
            // button strips that suffix again before sending.
            if(!needmoney.contains("元")){
                needmoney = needmoney + "元";
            }
            tv_account_money.setText(accountmoney);
            tv_pay_money.setText(needmoney);
        }
    }

    @Override
    public void setPresenter() {
        this.presenter = new HSPaymentPayPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case  R.id.btn_paymoney:
                //获取各项值
                String cusId = (String) tv_aacount_no.getText();
                String cusName = (String) tv_account_name.getText();
                String text = (String) tv_pay_money.getText();
                // The labels are the only source of the request data, so the 元 added in initData
                // is removed here. An empty amount label reads "元", becomes "", fails the check
                // below and sends nothing.
                String needMoneyStr = text.replace("元", "");
                if(!"".equals(needMoneyStr) && !"".equals(cusId) && !"".equals(cusName)){
                    ToastUtils.showShort("立即缴费");
                    // The presenter reports back through successed or failed.
                    presenter.getPayInfoUrl(cusId,cusName,needMoneyStr);
                }
                break;
        }
    }

    @Override
    public void successed(String url) {
        // A null or empty URL is ignored without any message. The empty isgoback and topType keep
        // the top bar visible and let its back button step through web history before closing.
        if(url!=null && !"".equals(url)){
            payUrl = url;
            //逻辑判空 跳转到web页面
            HSPaymentWebViewActivity.intentActivity(this,payUrl,title,"","");
        }

    }

    @Override
    public void failed() {
        ToastUtils.showShort("无法支付~");
    }
}
