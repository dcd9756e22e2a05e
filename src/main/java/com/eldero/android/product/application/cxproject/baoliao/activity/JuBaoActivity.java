/*
 * Report screen: lists six fixed reasons, lets the user pick one, and sends it with the user's
 * login id and the reported item's id through the presenter, closing itself a second after
 * success. The item and the selected position sit in static fields, because the two-argument
 * constructor only stores them and launches the screen, while Android builds the displayed
 * instance through the no-argument constructor.
 */
package com.eldero.android.product.application.cxproject.baoliao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.baoliao.adapter.JuBaoAdapter;
import com.eldero.android.product.application.cxproject.baoliao.mvp.BaoLiaoEntity;
import com.eldero.android.product.application.cxproject.baoliao.mvp.JuBaoConstract;
import com.eldero.android.product.application.cxproject.baoliao.mvp.JuBaoPresenter;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.application.view.myview.WrapContentListView;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class JuBaoActivity extends BaseActivity<JuBaoConstract.Presenter> implements JuBaoConstract.View, View.OnClickListener {
    private JuBaoAdapter juBaoAdapter;
    @ViewInject(R.id.listview)
    private WrapContentListView wcListView;
    @ViewInject(R.id.tv_submit_middle_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_submit_right_title)
    private TextView tv_submit;
    @ViewInject(R.id.tv_submit_left_name)
    private TextView tv_cancle;
    @ViewInject(R.id.tv_submit_reason)
    private TextView tv_reason;
    private UserInfoEntity userInfoEntity;
    private List<String> myList = new ArrayList<>();
    public static final String reson1 = "垃圾广告营销";
    public static final String reson2 = "嘲讽/不友善信息";
    public static final String reson3 = "侮辱谩骂内容";
    public static final String reson4 = "淫秽色情信息";
    public static final String reson5 = "违法有害信息";
    public static final String reson6 = "其他";
    /**
     * Null until the launching constructor sets it to -1; a tap on a row sets it to that row's
     * index.
     */
    public static Integer currentPos ;
    private String content = "";
    private static BaoLiaoEntity baoLiaoEntity;


    private boolean isSelected = false;
    /**
     * Calling this builds an object used only to launch the screen; the shown screen gets the item
     * through the static field set here.
     */
    public JuBaoActivity(Activity activity, BaoLiaoEntity baoLiaoEntity) {
        //重置当前选中位置
        currentPos =-1;
        JuBaoActivity.baoLiaoEntity = baoLiaoEntity;
        Intent intent = new Intent(activity, JuBaoActivity.class);
        activity.startActivity(intent);

    }

    public JuBaoActivity(){

    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_jubao;
    }

    @Override
    protected void initView() {
        // Attaches only if a presenter already exists at this point.
        if (presenter != null) presenter.attachView(this);
        // On KitKat and newer the status bar is tinted white; older versions hide the placeholder
        // view instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setStatusBar(true, ContextCompat.getColor(this,R.color.white));
        } else {
            if (mViewStatusBarPlace != null) {
                mViewStatusBarPlace.setVisibility(View.GONE);
            }
        }
        tv_title.setTypeface(BaseConfig.TYPEFACE);
        tv_submit.setTypeface(BaseConfig.TYPEFACE);
        tv_cancle.setTypeface(BaseConfig.TYPEFACE);
        tv_reason.setTypeface(BaseConfig.TYPEFACE);
        // User info is read once here, so the submit check uses the login state from when the
        // screen opened.
        userInfoEntity = new LoginModel().getUserInfo();
        juBaoAdapter  = new JuBaoAdapter(this);
        wcListView.setAdapter(juBaoAdapter);
    }

    @Override
    protected void initData() {

        // Adding in this fixed order makes each row position match its reason, which the click
        // handler reads by position.
        myList.add(reson1);
        myList.add(reson2);
        myList.add(reson3);
        myList.add(reson4);
        myList.add(reson5);
        myList.add(reson6);
        juBaoAdapter.notifyChange(myList);
        tv_submit.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        wcListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isSelected = true;
                currentPos = position;
                content = myList.get(position);
                // Redraws the rows after the selection changes; the submit label changes colour to
                // show a reason is chosen.
                juBaoAdapter.notifyDataSetChanged();
                tv_submit.setTypeface(BaseConfig.TYPEFACE);
                tv_submit.setTextColor(ContextCompat.getColor(JuBaoActivity.this,R.color.mine_general_font_color));

            }
        });
    }

    @Override
    public void success() {
        // Closes the screen 1000 ms after the report succeeds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                JuBaoActivity.this.finish();
            }
        }, 1000L);

    }

    @Override
    public void fail() {

    }

    @Override
    public void setPresenter() {
        presenter = new JuBaoPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_submit_left_name: //取消 直接关闭界面。
                finish();
                break;
            // Submit does nothing until a reason has been tapped; after that it needs a logged-in
            // user.
            case R.id.tv_submit_right_title: // 提交举报。
                //现判断是否选中一个内容。
                if(isSelected){
                    //判断是否登录
                    if(userInfoEntity == null){
                        ToastUtils.showShort("该功能需登录后使用");
                        return;
                    }
                    // Only an empty login id is rejected here, with the unbound-account message.
                    String logid = userInfoEntity.getLoginid();
                    if("".equals(logid)){
                        ToastUtils.showShort("此功能需绑定政务网账号");
                        return;
                    }
                    //提交举报内容。
                    if(baoLiaoEntity!=null && !"".equals(content)){
                        // Sends nothing, and shows nothing, when no item was stored or the chosen
                        // reason text is empty.
                        String brokeid = baoLiaoEntity.getId();
                        presenter.submiJubao(logid, brokeid,  content);
                    }
                }
                break;
        }

    }
}
