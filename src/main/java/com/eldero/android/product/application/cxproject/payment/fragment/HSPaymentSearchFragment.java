/*
 * Screen where the user types a customer number and starts a payment lookup. A click on the search
 * button hands the trimmed number to the search presenter and shows a modal wait dialog. The
 * presenter later calls successed or failed, and both close that dialog; successed also opens the
 * payment info activity with the returned JSON.
 */
package com.eldero.android.product.application.cxproject.payment.fragment;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseFragment;
import com.eldero.android.platform.widget.EditTextWithDelete;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.payment.activity.HSPaymentInfoActivity;
import com.eldero.android.product.application.cxproject.payment.mvp.HSPaymentSearchConstract;
import com.eldero.android.product.application.cxproject.payment.mvp.HSPaymentSearchPresenter;

import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * describe: 缴费查询页面
 */
public class HSPaymentSearchFragment extends BaseFragment<HSPaymentSearchConstract.Presenter> implements View.OnClickListener, HSPaymentSearchConstract.View {
    public static final String NAME = "数字电视缴费详情页面";

    /**
     * Replaced by a new dialog on each accepted click, so the callbacks dismiss whichever dialog
     * was created last.
     */
    private ProgressDialog waitDialog;

    @ViewInject(R.id.ed_input)
    private EditTextWithDelete input;

    @ViewInject(R.id.btn_search)
    private Button btn_search;

    private String account = "10069276782";

    public static HSPaymentSearchFragment newInstance() {
        return new HSPaymentSearchFragment();
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_pay_search;
    }

    @Override
    protected void initView() {
        btn_search.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {
        presenter = new HSPaymentSearchPresenter();
    }

    @Override
    public void onClick(View v) {
        Integer id = v.getId();
        switch (id){
            case R.id.btn_search:
                // The check runs on the untrimmed text, so only a completely empty field shows the
                // toast; surrounding whitespace is removed afterwards.
                if (!"".equals(input.getText().toString())) {
                    account = input.getText().toString().trim();
                    // With no presenter set, the click does nothing and no dialog appears.
                    if (presenter!=null){
                        presenter.requestPaymentSearchInfo(account);
                        waitDialog = new ProgressDialog(getActivity());
                        waitDialog.setMessage("正在查询...");
                        // Outside touches can't close the dialog; it stays until successed or
                        // failed dismisses it.
                        waitDialog.setCanceledOnTouchOutside(false);
                        waitDialog.show();
                    }
                }else{
                    ToastUtils.showShort("请输入客户编号");
                }
        }
    }

    @Override
    public void successed(JSONObject jsonObject) {
        if(waitDialog!=null){
            waitDialog.dismiss();
        }
        HSPaymentInfoActivity.intentActivity(getActivity(), jsonObject);
    }

    @Override
    public void failed() {
        if(waitDialog!=null){
            waitDialog.dismiss();
        }
    }
}
