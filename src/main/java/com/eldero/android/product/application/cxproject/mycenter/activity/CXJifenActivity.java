/*
 * Runs the points screen: it shows the user's total points, today's points and whether each daily
 * task is done, and it lets the user sign in for the day. The activity implements the presenter
 * contract's View. onCreate attaches the presenter made in setPresenter. initData and onResume ask
 * it for today's points, and showJiFen fills the screen with the result. showmessage marks the
 * sign-in as done and raises both totals by 5. The static helpers getDailyTaskName and
 * submitJFByType let other screens turn a type code into a task name or submit points without this
 * screen. showJFGetDialog shows a reward popup that closes itself after two seconds.
 */
package com.eldero.android.product.application.cxproject.mycenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.utils.XImageUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.mycenter.base.MyJiFenEntity;
import com.eldero.android.product.application.cxproject.mycenter.mvp.CXJFInfoConstract;
import com.eldero.android.product.application.cxproject.mycenter.mvp.CXJFInfoListPresenter;
import com.eldero.android.product.application.cxproject.myeventbus.MessageEvent;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.application.cxproject.zhh.JFGetDialog;
import com.eldero.android.product.application.view.transform.RoundCornerImageView;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.base.user.mvp.UserModel;

import org.greenrobot.eventbus.EventBus;

/**
 * description：CX 积分中心
 */
public class CXJifenActivity extends BaseActivity<CXJFInfoConstract.Presenter> implements CXJFInfoConstract.View, View.OnClickListener {

    /**
     * Avatar view. initView and onResume load it from the stored user's head URL.
     */
    private RoundCornerImageView im_head;
    private LinearLayout ll_jifen_shangcheng;
    private LinearLayout ll_jifen_detail;
    private ImageView im_back;
    private TextView tv_jfmx;

    private TextView tv_score;//当前积分
    private TextView tv_score_today;//今日积分

    //相关分值的TEXTVIEW
    private TextView tv_qiandao;//签到
    private TextView tv_pinglun;//评论
    private TextView tv_read;//阅读新闻
    private TextView tv_share;//分享
    private TextView tv_zan_news;//收藏新闻
    private TextView tv_fuwu;//打开服务
    private TextView tv_upload;//上传爆料
    private TextView tv_zan_baoliao;//点赞爆料
    private TextView tv_baoliao_check;//爆料审核
    /**
     * Score label for each task row. In showJiFen, 01 is sign-in, 02 comment, 03 read news, 04
     * share news, 05 favourite news, 06 open service, 07 upload tip-off, 08 like tip-off and 09
     * tip-off approved.
     */
    private TextView tv_01_style;
    private TextView tv_02_style ;
    private TextView tv_03_style ;
    private TextView tv_04_style ;
    private TextView tv_05_style ;
    private TextView tv_06_style ;
    private TextView tv_07_style ;
    private TextView tv_08_style ;
    private TextView tv_09_style ;
    /**
     * The current user. It is re-read on every onResume. Null means no user, and every network
     * call in this class is skipped then.
     */
    private UserInfoEntity userInfoEntity;
    private String userid = "";

    /**
     * Assigned in setPresenter and used by onCreate, initData and the sign-in click.
     */
    private CXJFInfoListPresenter presenter;

    //积分类型
    public static final String TYPE_QIANDAO = "1";//签到
    /**
     * The codes are the scoreType sent to submitJiFenToday. onClick passes "1" as a literal
     * string, which is the same value as TYPE_QIANDAO.
     */
    public static final String TYPE_YUEDU_XINWEN = "2";//阅读新闻
    public static final String TYPE_FENXIANG_XINWEN = "3";//分享新闻
    public static final String TYPE_SHOUCANG_XINWEN = "4";//收藏新闻
    public static final String TYPE_DAKAI_FUWU = "5";//打开服务
    public static final String TYPE_SHANGCHUANG_BAOLIAO = "6";//上传爆料
    public static final String TYPE_BAOLIAO_SHENHETONGGUO = "7";//爆料审核通过
    public static final String TYPE_DIANZAN_BAOLIAO = "8";//点赞爆料
    public static final String TYPE_PINGLUN = "9";//评论
    public static final String TYPE_PINGLUN_SHANCHU = "10";//评论删除

    //积分名
    public static final String TYPE_QIANDAO_NAME = "签到";
    /**
     * The names serve as getDailyTaskName results and as dialog titles. showJiFen matches today's
     * entries on the same Chinese strings, but it uses its own literals, so a renamed constant
     * here would not be picked up there.
     */
    public static final String TYPE_YUEDU_XINWEN_NAME = "阅读新闻";
    public static final String TYPE_FENXIANG_XINWEN_NAME = "分享新闻";
    public static final String TYPE_SHOUCANG_XINWEN_NAME = "收藏新闻";
    public static final String TYPE_DAKAI_FUWU_NAME = "打开服务";
    public static final String TYPE_SHANGCHUANG_BAOLIAO_NAME = "上传爆料";
    public static final String TYPE_BAOLIAO_SHENHETONGGUO_NAME = "爆料审核通过";
    public static final String TYPE_DIANZAN_BAOLIAO_NAME = "点赞爆料";
    public static final String TYPE_PINGLUN_NAME ="评论";
    public static final String TYPE_PINGLUN_SHANCHU_NAME ="评论删除";


    /**
     * 根据type获取每日任务的名
     */
    public static String getDailyTaskName(String scoreType){
        // Maps a type code to its display name, for example "7" gives "爆料审核通过". An unknown code
        // returns "". A null code throws NullPointerException, because a switch on a String
        // dereferences it.
        String jfName = "";
        switch (scoreType){
            case TYPE_QIANDAO:
                jfName = TYPE_QIANDAO_NAME;
                break;
            case TYPE_YUEDU_XINWEN:
                jfName = TYPE_YUEDU_XINWEN_NAME;
                break;
            case TYPE_FENXIANG_XINWEN:
                jfName = TYPE_FENXIANG_XINWEN_NAME;
                break;
            case TYPE_SHOUCANG_XINWEN:
                jfName = TYPE_SHOUCANG_XINWEN_NAME;
                break;
            case TYPE_DAKAI_FUWU:
                jfName = TYPE_DAKAI_FUWU_NAME;
                break;
            case TYPE_SHANGCHUANG_BAOLIAO:
                jfName = TYPE_SHANGCHUANG_BAOLIAO_NAME;
                break;
            case TYPE_PINGLUN:
                jfName = TYPE_PINGLUN_NAME;
                break;
            case TYPE_PINGLUN_SHANCHU:
                jfName = TYPE_PINGLUN_SHANCHU_NAME;
                break;
            case TYPE_BAOLIAO_SHENHETONGGUO:
                jfName = TYPE_BAOLIAO_SHENHETONGGUO_NAME;
                break;
            case TYPE_DIANZAN_BAOLIAO:
                jfName = TYPE_DIANZAN_BAOLIAO_NAME;
                break;
        }
       return jfName;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 19 and above the status bar is drawn white. On older versions the placeholder
        // view reserved for it is hidden instead.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            setStatusBar(true,  ContextCompat.getColor(this, R.color.white));
        } else {
            if (mViewStatusBarPlace != null) {
                mViewStatusBarPlace.setVisibility(View.GONE);
            }
        }

        // Requires presenter to be non-null already, which means setPresenter must have run before
        // this line.
        presenter.attachView(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_jifen;
    }

    @Override
    protected void initView() {
        // Binds every view used later. showJiFen, showmessage and onResume dereference these
        // fields without null checks.
        im_head = findViewById(R.id.round_view);
        ll_jifen_shangcheng = findViewById(R.id.ll_jifen_shangcheng);
        ll_jifen_detail = findViewById(R.id.ll_jifen_detail);
        im_back = findViewById(R.id.top_arrow_back_img);
        tv_score = findViewById(R.id.score_current);
        tv_score_today = findViewById(R.id.score_today);

        tv_qiandao = findViewById(R.id.tv_qiandao);
        tv_pinglun = findViewById(R.id.tv_pinglun);
        tv_read = findViewById(R.id.tv_read);
        tv_share = findViewById(R.id.tv_share);
        tv_zan_news = findViewById(R.id.tv_dianzan_news);
        tv_fuwu = findViewById(R.id.tv_fuwu);
        tv_upload = findViewById(R.id.tv_upload_baoliao);
        tv_zan_baoliao = findViewById(R.id.tv_dianzan_baoliao);
        tv_01_style = findViewById(R.id.tv_01_style);
        tv_02_style = findViewById(R.id.tv_02_style);
        tv_03_style = findViewById(R.id.tv_03_style);
        tv_04_style = findViewById(R.id.tv_04_style);
        tv_05_style = findViewById(R.id.tv_05_style);
        tv_06_style = findViewById(R.id.tv_06_style);
        tv_07_style = findViewById(R.id.tv_07_style);
        tv_08_style = findViewById(R.id.tv_08_style);
        tv_09_style = findViewById(R.id.tv_09_style);

        tv_jfmx = findViewById(R.id.tv_jfmx);
        tv_baoliao_check = findViewById(R.id.tv_baoliao_check);

        // Only these four views get this activity as their listener. onClick has cases for the
        // back arrow, the detail row and the sign-in button.
        ll_jifen_detail.setOnClickListener(this);
        ll_jifen_shangcheng.setOnClickListener(this);
        tv_qiandao.setOnClickListener(this);
        im_back.setOnClickListener(this);

        // 获取用户信息
        userInfoEntity = new UserModel().getUserInfo();
        // The avatar is loaded only for a non-empty URL. Otherwise the layout's default image
        // stays.
        if (userInfoEntity != null && userInfoEntity.getHeadurl() != null && !"".equals(userInfoEntity.getHeadurl())) {
            XImageUtils.loadCornerhead(im_head, userInfoEntity.getHeadurl(), true);
        }
        // Holds "" when no user is stored, so the field is never null.
        userid = userInfoEntity == null ? "" : userInfoEntity.getLoginid();
    }

    @Override
    protected void initData() {
        // With no user nothing is requested, and the score views keep the layout's initial text.
        if (userInfoEntity != null) {
            presenter.requestJiFenToday(userInfoEntity.getLoginid());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_arrow_back_img:
                onBackPressed();
                break;
            case R.id.ll_jifen_detail:
                //跳转到积分明细界面
                String jifenCurrent = tv_score.getText()==null?"":tv_score.getText().toString();
                Intent intent = new Intent(this,CXJifenDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("current_jifen",jifenCurrent);
                intent.putExtra("jfBundle",bundle);
                startActivity(intent);

                break;
            case R.id.tv_qiandao:
                //签到
                if (userInfoEntity != null) {
                    // Type "1" is sign-in and there is no resource id. The activity is passed so
                    // the presenter has a context for the request.
                    presenter.submitJiFenToday(userInfoEntity.getLoginid(),userInfoEntity.getName(),"1", "",CXJifenActivity.this);
                }
                break;
        }

    }

    /**
     * 提交积分
     * @param type
     * @param resourceid
     */
    public static   void submitJFByType(String type,String resourceid,Activity activity){
        // Makes a new presenter for each call and never attaches a view to it. It reads the user
        // from LoginModel rather than UserModel. If there is no user or the login id is empty, the
        // call returns without doing anything.
        CXJFInfoListPresenter presenters = new CXJFInfoListPresenter();
        UserInfoEntity uif = new LoginModel().getUserInfo();
        if (uif != null && uif.getLoginid() != null && !"".equals(uif.getLoginid())) {
            String uid = uif.getLoginid();
            String uname = uif.getName();
            presenters.submitJiFenToday(uid,uname,type,resourceid,activity);
        }
    }


    @Override
    public void setPresenter() {
        presenter = new CXJFInfoListPresenter();
    }

    @Override
    public void showJiFen(MyJiFenEntity myJiFenEntity) {
        // An empty total from the server is shown as "0". That way showmessage, which skips its
        // update when the text is empty, can still parse it.
        if ("".equals(myJiFenEntity.getAllscore())){
            tv_score.setText("0");
        }else {
            tv_score.setText(myJiFenEntity.getAllscore());
        }
        // The suffix "积分" is part of the text on purpose. showmessage splits on it to get the
        // number back, so for example "12积分" gives 12, and the two formats must stay in step.
        tv_score_today.setText(myJiFenEntity.getTodayAllScore()+"积分");
        // Each of today's entries is matched by its Chinese task name. Names with no case here,
        // such as 评论删除, are skipped. A state of "0" means not done, and any other value means
        // done. A null state throws.
        if (myJiFenEntity.getToday()!=null){
            for (int i = 0; i < myJiFenEntity.getToday().size(); i++){
                switch (myJiFenEntity.getToday().get(i).getScoreType()){
                    case "签到":
                        // The sign-in row uses "签到" and "已签到" as its labels, while every other row
                        // uses "未完成" and "已完成". The colours and drawables are the same pattern for
                        // all rows.
                        tv_01_style.setText(myJiFenEntity.getToday().get(i).getScore());
                        if (myJiFenEntity.getToday().get(i).getState().equals("0")){
                            tv_qiandao.setText("签到");
                            tv_qiandao.setTextColor(ContextCompat.getColor(this,R.color.cx_main_color));
                            tv_qiandao.setBackgroundResource(R.drawable.circlecorner_unfinish);
                        }else {
                            tv_qiandao.setText("已签到");
                            tv_qiandao.setTextColor(ContextCompat.getColor(this,R.color.color3));
                            tv_qiandao.setBackgroundResource(R.drawable.circlecorner_maincolor);
                        }
                        break;
                    case "评论":
                        tv_02_style.setText(myJiFenEntity.getToday().get(i).getScore());
                        if (myJiFenEntity.getToday().get(i).getState().equals("0")){
                            tv_pinglun.setText("未完成");
                            tv_pinglun.setTextColor(ContextCompat.getColor(this,R.color.cx_main_color));
                            tv_pinglun.setBackgroundResource(R.drawable.circlecorner_unfinish);
                        }else {
                            tv_pinglun.setText("已完成");
                            tv_pinglun.setTextColor(ContextCompat.getColor(this,R.color.color3));
                            tv_pinglun.setBackgroundResource(R.drawable.circlecorner_maincolor);

                        }
                        break;
                    case "阅读新闻":
                        tv_03_style.setText(myJiFenEntity.getToday().get(i).getScore());
                        if (myJiFenEntity.getToday().get(i).getState().equals("0")){
                            tv_read.setText("未完成");
                            tv_read.setTextColor(ContextCompat.getColor(this,R.color.cx_main_color));
                            tv_read.setBackgroundResource(R.drawable.circlecorner_unfinish);
                        }else {
                            tv_read.setText("已完成");
                            tv_read.setTextColor(ContextCompat.getColor(this,R.color.color3));
                            tv_read.setBackgroundResource(R.drawable.circlecorner_maincolor);

                        }
                        break;
                    case "分享新闻":
                        tv_04_style.setText(myJiFenEntity.getToday().get(i).getScore());
                        if (myJiFenEntity.getToday().get(i).getState().equals("0")){
                            tv_share.setText("未完成");
                            tv_share.setTextColor(ContextCompat.getColor(this,R.color.cx_main_color));
                            tv_share.setBackgroundResource(R.drawable.circlecorner_unfinish);
                        }else {
                            tv_share.setText("已完成");
                            tv_share.setTextColor(ContextCompat.getColor(this,R.color.color3));
                            tv_share.setBackgroundResource(R.drawable.circlecorner_maincolor);

                        }
                        break;
                    case "收藏新闻":
                        tv_05_style.setText(myJiFenEntity.getToday().get(i).getScore());
                        if (myJiFenEntity.getToday().get(i).getState().equals("0")){
                            tv_zan_news.setText("未完成");
                            tv_zan_news.setTextColor(ContextCompat.getColor(this,R.color.cx_main_color));
                            tv_zan_news.setBackgroundResource(R.drawable.circlecorner_unfinish);
                        }else {
                            tv_zan_news.setText("已完成");
                            tv_zan_news.setTextColor(ContextCompat.getColor(this,R.color.color3));
                            tv_zan_news.setBackgroundResource(R.drawable.circlecorner_maincolor);

                        }
                        break;
                    case "打开服务":
                        tv_06_style.setText(myJiFenEntity.getToday().get(i).getScore());
                        if (myJiFenEntity.getToday().get(i).getState().equals("0")){
                            tv_fuwu.setText("未完成");
                            tv_fuwu.setTextColor(ContextCompat.getColor(this,R.color.cx_main_color));
                            tv_fuwu.setBackgroundResource(R.drawable.circlecorner_unfinish);
                        }else {
                            tv_fuwu.setText("已完成");
                            tv_fuwu.setTextColor(ContextCompat.getColor(this,R.color.color3));
                            tv_fuwu.setBackgroundResource(R.drawable.circlecorner_maincolor);

                        }
                        break;
                    case "上传爆料":
                        tv_07_style.setText(myJiFenEntity.getToday().get(i).getScore());
                        if (myJiFenEntity.getToday().get(i).getState().equals("0")){
                            tv_upload.setText("未完成");
                            tv_upload.setTextColor(ContextCompat.getColor(this,R.color.cx_main_color));
                            tv_upload.setBackgroundResource(R.drawable.circlecorner_unfinish);
                        }else {
                            tv_upload.setText("已完成");
                            tv_upload.setTextColor(ContextCompat.getColor(this,R.color.color3));
                            tv_upload.setBackgroundResource(R.drawable.circlecorner_maincolor);
                        }
                        break;
                    case "爆料审核通过":
                        // Tip-off approval fills the 09 label and the like-tip-off case below
                        // fills 08, so the order of the cases does not follow the label numbers.
                        tv_09_style.setText(myJiFenEntity.getToday().get(i).getScore());
                        if (myJiFenEntity.getToday().get(i).getState().equals("0")){
                            tv_baoliao_check.setText("未完成");
                            tv_baoliao_check.setTextColor(ContextCompat.getColor(this,R.color.cx_main_color));
                            tv_baoliao_check.setBackgroundResource(R.drawable.circlecorner_unfinish);
                        }else {
                            tv_baoliao_check.setText("已完成");
                            tv_baoliao_check.setTextColor(ContextCompat.getColor(this,R.color.color3));
                            tv_baoliao_check.setBackgroundResource(R.drawable.circlecorner_maincolor);

                        }
                        break;
                    case "点赞爆料":
                        tv_08_style.setText(myJiFenEntity.getToday().get(i).getScore());
                        if (myJiFenEntity.getToday().get(i).getState().equals("0")){
                            tv_zan_baoliao.setText("未完成");
                            tv_zan_baoliao.setTextColor(ContextCompat.getColor(this,R.color.cx_main_color));
                            tv_zan_baoliao.setBackgroundResource(R.drawable.circlecorner_unfinish);
                        }else {
                            tv_zan_baoliao.setText("已完成");
                            tv_zan_baoliao.setTextColor(ContextCompat.getColor(this,R.color.color3));
                            tv_zan_baoliao.setBackgroundResource(R.drawable.circlecorner_maincolor);

                        }
                        break;
                }
            }
        }
    }

    @Override
    public void showmessage(String message) {
        // Called after a sign-in succeeds. The message text is ignored, and the button is switched
        // to its done style straight away.
        tv_qiandao.setText("已签到");
        tv_qiandao.setTextColor(ContextCompat.getColor(this,R.color.color3));
        tv_qiandao.setBackgroundResource(R.drawable.circlecorner_maincolor);

        // If either score text is empty, the method returns here, which also skips the reward
        // dialog.
        if ("".equals(tv_score_today.getText().toString())||"".equals(tv_score.getText().toString())){
            return;
        }else {
            // Both texts must hold plain integers, otherwise parseInt throws
            // NumberFormatException. For example, "12积分" and "340" become "17积分" and "345". The +5
            // matches the sign-in reward that showJFGetDialog displays.
            int todayScore = Integer.parseInt(tv_score_today.getText().toString().split("积分")[0]);
            int currentScore = Integer.parseInt(tv_score.getText().toString());
            tv_score_today.setText(todayScore+5+"积分");
            tv_score.setText(""+(currentScore+5));
        }

        // The reward dialog is shown only after both labels have been updated.
        showJFGetDialog(CXJifenActivity.TYPE_QIANDAO, CXJifenActivity.this);
    }

    /**
     *根据type显示积分弹框
     *
     */
    public void showJFGetDialog(String jfType, Activity activity) {
        // A null activity makes the call a no-op.
        if (activity == null) {
            return;
        }
        final String type = jfType;
        String jifenName = getDailyTaskName(type);
        // The title is the task name plus "奖励", for example "分享新闻奖励" for type "3".
        String title = jifenName+"奖励";
        String scoreNum = "" ;
        // Comment deletion ("10") and unknown codes have no case, so scoreNum stays "" and no
        // dialog appears.
        switch (type) {
            case TYPE_YUEDU_XINWEN:
                scoreNum = "+2";
                break;
            case TYPE_FENXIANG_XINWEN:
                scoreNum = "+5";
                break;
            case TYPE_SHOUCANG_XINWEN:
                scoreNum = "+1";
                break;
            case TYPE_DAKAI_FUWU:
                scoreNum = "+1";
                break;
            case TYPE_SHANGCHUANG_BAOLIAO:
                //上传爆料
                scoreNum = "+5" ;
                break;
            case TYPE_BAOLIAO_SHENHETONGGUO:
                //爆料审核通过
                scoreNum = "+10";
                break;
            case TYPE_DIANZAN_BAOLIAO:
                //点赞爆料
                scoreNum = "+1";
                break;
            case CXJifenActivity.TYPE_QIANDAO:
                //签到
                scoreNum = "+5";
                break;
            case TYPE_PINGLUN:
                //评论
                scoreNum = "+1" ;
                break;
        }

        // scoreNum is never null at this point, so only the empty check decides whether the dialog
        // is shown.
        if(scoreNum != null && ! "".equals(scoreNum)){
            JFGetDialog jfGetDialog = new JFGetDialog(activity, title,scoreNum);
            // Touching outside the dialog does not close it. The delayed task below is what
            // dismisses it.
            jfGetDialog.setCanceledOnTouchOutside(false);
            jfGetDialog.show();

            // A Handler made with no arguments uses the calling thread's Looper, so this must run
            // on a thread that has one, such as the main thread. After 2000 ms the dialog is
            // dismissed only if the activity is not finishing and the dialog is still showing.
            new Handler().postDelayed(() -> {
                if (jfGetDialog != null) {
                    if (!activity.isFinishing() && jfGetDialog.isShowing()) {
                        jfGetDialog.dismiss();
                    }
                    // The upload event is posted even when the dismiss above was skipped.
                    // Subscribers receive a MessageEvent carrying the fixed text.
                    if(type.equals(TYPE_SHANGCHUANG_BAOLIAO)){
                        //爆料提交获取积分，通过 EventBus 发出通知
                        EventBus.getDefault().post(new MessageEvent("爆料提交获取积分成功"));
                    }
                }
            }, 2000);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-requests today's points each time the screen returns, for example after the detail
        // screen. This call runs before userInfoEntity is re-read on the next line, so it uses the
        // user from the previous read.
        this.initData();

        userInfoEntity = new UserModel().getUserInfo();

        // With no stored user the avatar is left as it was. A user without a head URL gets the
        // default person image.
        if (userInfoEntity != null) {
            if (userInfoEntity.getHeadurl() != null && !"".equals(userInfoEntity.getHeadurl())) {
                XImageUtils.loadCornerhead(im_head , userInfoEntity.getHeadurl() ,true);
            } else {
                im_head.setImageResource(R.drawable.my_center_person);
            }
        }
    }
}
