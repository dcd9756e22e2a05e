/*
 * Builds the view for one parent column: a title plus a grid of that column's child light apps,
 * and decides what each grid tap opens. LifeAddGradView reads the current user through LoginModel,
 * loads column records through ColumnModel.getFatherColInfo, keeps the records whose parid equals
 * the parent's resourceId, and hands them to MineLightAppGridItemAdapter. Each tap reads the login
 * state again, then chooses by the item's resource name, lightapptype, spec and URL between a
 * login page, a toast, a native activity or MyWebviewActivity. The Activity given to the
 * constructor is the inflation context and the starting context of every launch.
 */
package com.eldero.android.product.application.cxproject.mycenter.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.widget.MyGridView;
import com.eldero.android.product.R;
import com.eldero.android.product.application.activity.MyWebviewActivity;
import com.eldero.android.product.application.cxproject.AES;
import com.eldero.android.product.application.cxproject.fuwu.activity.MyFuWuchaoshimoreActivity;
import com.eldero.android.product.application.cxproject.mycenter.adapter.MineLightAppGridItemAdapter;
import com.eldero.android.product.application.cxproject.userlogin.activity.LoginWebviewActivity;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.application.cxproject.zhh.LearningActivty;
import com.eldero.android.product.application.cxproject.zhh.LightAppNoInterfaceActivity;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.column.mvp.ColumnModel;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

public class MineGridAddView {
    /**
     * Overwritten on every LifeAddGradView call, so it holds only the latest parent's records.
     * Each grid's click handler uses its own filtered moreEntities list, so building a later grid
     * does not change the items of an earlier one.
     */
    private List<ColumnEntity.ResourceEntity> columnEntityList = new ArrayList<>();

    private Activity activity;
    /**
     * Shared by every grid built from this instance, because the click handlers assign it too. A
     * null value is treated as "no user logged in".
     */
    private UserInfoEntity userInfoEntity;
    public static boolean ISONECLASSIFYCOLUMN = false;

    /**
     * The activity is kept for inflating layouts and as the context of every Intent and launcher
     * call.
     */
    public MineGridAddView(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the inflated parent view. If getFatherColInfo returns null, no adapter or click
     * listener is set, so only the title is shown.
     */
    public View LifeAddGradView(ColumnEntity.ResourceEntity entity) {
        userInfoEntity = new LoginModel().getUserInfo();
        // Inflated without a parent, so the caller decides where the view is attached.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.mine_addview_grid_parent, null);
        LinearLayout topcol = view.findViewById(R.id.ll_topcol);
        TextView classTitle = view.findViewById(R.id.class_title);
        String myid = entity.getResourceId();
        classTitle.setText(entity.getResourceName());
        classTitle.setTypeface(BaseConfig.TYPEFACE);
        // Final so the click lambda can capture it. Because the adapter is built from this list, a
        // grid position is also an index into it.
        final ArrayList<ColumnEntity.ResourceEntity> moreEntities = new ArrayList<>();
        ColumnModel columnModel = new ColumnModel();
        columnEntityList = columnModel.getFatherColInfo(myid);
        if (columnEntityList != null) {
            // Only direct children of the parent are kept. For example, with myid "10" and records
            // whose parid values are "10", "11" and "10", only the first and third go into the
            // grid, in that order.
            for (int i = 0; i < columnEntityList.size(); i++) {
                if (columnEntityList.get(i).getParid().equals(myid)) {
                    moreEntities.add(columnEntityList.get(i));
                }
            }
            MyGridView gn_gridview = view.findViewById(R.id.apply_grid_view);
            MineLightAppGridItemAdapter adapter = new MineLightAppGridItemAdapter(moreEntities, activity);
            gn_gridview.setAdapter(adapter);
            // Reads the user again on each tap, so a login made after the grid was built takes
            // effect without rebuilding it.
            gn_gridview.setOnItemClickListener((parent, itemView, position, id) -> {
                Intent intent = new Intent();
                userInfoEntity = new LoginModel().getUserInfo();
                // A tap on an item with a null or empty lightapptype does nothing.
                if (!TextUtils.isEmpty(moreEntities.get(position).getLightapptype())) {
                    // The activities, services and product-orders entries need a logged-in user
                    // with a non-empty login id before anything opens.
                    if ("我的活动".equals(moreEntities.get(position).getResourceName()) || "我的服务".equals(moreEntities.get(position).getResourceName()) || "商品订单".equals(moreEntities.get(position).getResourceName())) {
                        // With no user, the login web page opens under the title "登录" instead.
                        if (userInfoEntity == null) {
                            LoginWebviewActivity.intentActivity(activity, "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE", "登录", "1", "");
                        } else {
                            // A user without a login id gets a toast saying a government-service
                            // account must be bound first.
                            if (userInfoEntity.getLoginid() == null || TextUtils.isEmpty(userInfoEntity.getLoginid()) || "".equals(userInfoEntity.getLoginid())) {
                                ToastUtils.showShort("此功能需绑定政务网账号");
                            } else {
                                // The services entry opens the native services list, passing
                                // "我的服务" as the "title" extra, and skips the URL checks below.
                                if ("我的服务".equals(moreEntities.get(position).getResourceName())) {
                                    Intent mIntent = new Intent();
                                    mIntent.putExtra("title", "我的服务");
                                    mIntent.setClass(activity, MyFuWuchaoshimoreActivity.class);
                                    activity.startActivity(mIntent);
                                } else if (moreEntities.get(position).getLightappurl().contains("www.baidu.com")) {
                                    Intent intent1 = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("DEFAULT_NAME", moreEntities.get(position).getResourceName());
                                    intent1.putExtra("BUNDLE_NAME", bundle);
                                    activity.startActivity(intent1.setClass(activity, LightAppNoInterfaceActivity.class));
                                } else if ("我的服务".equals(moreEntities.get(position).getResourceName())) {
                                    Intent mIntent = new Intent();
                                    mIntent.putExtra("title", "我的服务");
                                    mIntent.setClass(activity, MyFuWuchaoshimoreActivity.class);
                                    activity.startActivity(mIntent);
                                } else {
                                    // A null auth level becomes "" so the check below treats it
                                    // the same as an empty one.
                                    String authId = userInfoEntity.getAuthlevel();
                                    if (authId == null) {
                                        authId = "";
                                    }

                                    if ("我的活动".equals(moreEntities.get(position).getResourceName())) {
                                        // An auth level that is empty or "1" blocks the activities
                                        // page and shows a real-name verification toast instead.
                                        if (TextUtils.isEmpty(authId) || "1".equals(authId)) {
                                            ToastUtils.showShort("请先前往浙里办App进行实名认证");
                                        } else {
                                            // The userid parameter joins with "?" or "&" depending
                                            // on whether the URL already has a query. For example,
                                            // with login id 42, ".../act" becomes
                                            // ".../act?userid=42" and ".../act?a=1" becomes
                                            // ".../act?a=1&userid=42".
                                            if (!moreEntities.get(position).getLightappurl().contains("?")) {
                                                MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl() + "?userid=" + userInfoEntity.getLoginid(),
                                                        moreEntities.get(position).getResourceName(), "0", "0");
                                            } else {
                                                MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl() + "&userid=" + userInfoEntity.getLoginid(),
                                                        moreEntities.get(position).getResourceName(), "0", "0");
                                            }
                                        }
                                    } else {
                                        // The only name that reaches here is the product-orders
                                        // entry, which opens its URL unchanged.
                                        MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl(), moreEntities.get(position).getResourceName(), "0", "0");
                                    }
                                }
                            }
                        }

                    } else {
                        // Items with the matching host go to the no-interface page, except specs
                        // userid, user and zhihuiyiliao. Those fall through so their own login
                        // checks run first.
                        if (moreEntities.get(position).getLightappurl().contains("www.baidu.com")&&!moreEntities.get(position).getSpec().equals("userid")&&!moreEntities.get(position).getSpec().equals("user")&&!moreEntities.get(position).getSpec().equals("zhihuiyiliao")) {
                            Intent intent1 = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("DEFAULT_NAME", moreEntities.get(position).getResourceName());
                            intent1.putExtra("BUNDLE_NAME", bundle);
                            activity.startActivity(intent1.setClass(activity, LightAppNoInterfaceActivity.class));
                        } else {
                            // Type "1" items are routed by spec. Spec values that are not listed
                            // open the plain web view at the end of this chain.
                            if (moreEntities.get(position).getLightapptype().equals("1")) {
                                userInfoEntity = new LoginModel().getUserInfo();
                                if ("learning".equals(moreEntities.get(position).getSpec())) {//通过sepc判断是不是学习中心
                                    activity.startActivity(new Intent(activity, LearningActivty.class));
                                } else if ("bszn".equals(moreEntities.get(position).getSpec())) {
                                    MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl(),
                                            moreEntities.get(position).getResourceName(), "0", "0");
                                } else if ("alipay".equals(moreEntities.get(position).getSpec())) {
                                    MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl(),
                                            moreEntities.get(position).getResourceName(), "0", "0");
                                } else if ("zhihuiyiliao".equals(moreEntities.get(position).getSpec())) {
                                    if (userInfoEntity != null) {
                                        if (userInfoEntity.getIdNum() != null && !"".equals(userInfoEntity.getIdNum().trim())) {
                                            String idnum = userInfoEntity.getIdNum();
                                            try {
                                                // The trimmed id number is encrypted with
                                                // AES.Encrypt. If Encrypt throws, the stack trace is
                                                // printed and idnum keeps its original untrimmed
                                                // value.
                                                idnum = AES.Encrypt(idnum.trim(), "YOUR_AES_KEY_16B");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // The idCard query value is the encrypted id number,
                                            // appended as is.
                                            String loadUrl = "https://health-records.example:6500/FJZLYD/jkda/toJkda?key=YOUR_AES_KEY_16B&idCard=" + idnum;
                                            MyWebviewActivity.intentActivity(activity, loadUrl, moreEntities.get(position).getResourceName(),
                                                    "", "0");
                                        } else {
                                            ToastUtils.showShort("请先前往浙里办App进行实名认证");
                                        }

                                    } else {
                                        LoginWebviewActivity.intentActivity(activity, "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE", "登录", "1", "");
                                    }
                                } else if ("user".equals(moreEntities.get(position).getSpec())) {
                                    if (userInfoEntity != null) {
                                        String logId = userInfoEntity.getLoginid();
                                        if (logId == null || logId.equals("")) {
                                            ToastUtils.showShort("此功能需绑定政务网账号");
                                        } else if (moreEntities.get(position).getLightappurl().contains("www.baidu.com")) {
                                            Intent intent1 = new Intent();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("DEFAULT_NAME", moreEntities.get(position).getResourceName());
                                            intent1.putExtra("BUNDLE_NAME", bundle);
                                            activity.startActivity(intent1.setClass(activity, LightAppNoInterfaceActivity.class));
                                        } else {
                                            // Always joins with "&", so the item URL is expected
                                            // to carry a query already. For example, ".../p?x=1"
                                            // with login id 42 becomes ".../p?x=1&userid=42".
                                            MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl() + "&userid=" + logId,
                                                    moreEntities.get(position).getResourceName(), "0", "0");
                                        }
                                    } else {
                                        LoginWebviewActivity.intentActivity(activity, "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE", "登录", "1", "");
                                    }
                                } else if ("userid".equals(moreEntities.get(position).getSpec())) {
                                    if (userInfoEntity != null) {
                                        String logId = userInfoEntity.getLoginid();
                                        if (logId != null && (!logId.equals(""))) {
                                            if (moreEntities.get(position).getLightappurl().contains("www.baidu.com")) {
                                                Intent intent1 = new Intent();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("DEFAULT_NAME", moreEntities.get(position).getResourceName());
                                                intent1.putExtra("BUNDLE_NAME", bundle);
                                                activity.startActivity(intent1.setClass(activity, LightAppNoInterfaceActivity.class));
                                            } else {
                                                // Always joins with "?". For example, ".../p" with
                                                // login id 42 becomes ".../p?userid=42".
                                                MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl() + "?userid=" + logId,
                                                        moreEntities.get(position).getResourceName(), "0", "0");
                                            }
                                        } else {
                                            ToastUtils.showShort("此功能需绑定政务网账号");
                                        }
                                    } else {
                                        LoginWebviewActivity.intentActivity(activity, "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE", "登录", "1", "");
                                    }
                                } else {
                                    // Unlike the other web-view launches, the fourth argument here
                                    // comes from the item's isshowtopview value instead of a fixed
                                    // "0".
                                    MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl(), moreEntities.get(position).getResourceName(),
                                            "0", moreEntities.get(position).getIsshowtopview());
                                }
                            } else if (moreEntities.get(position).getLightapptype().equals("2")) {
                                intent.setClass(activity, WrapFragmentActivity.class);
                                intent.putExtra("type", 88);
                                intent.putExtra("lightname", moreEntities.get(position).getResourceName());
                                activity.startActivity(intent);
                            } else {
                                // Any other non-empty lightapptype opens its URL in the web view
                                // with both flags "0".
                                MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl(), moreEntities.get(position).getResourceName(),
                                        "0", "0");
                            }
                        }
                    }
                }
            });
        }
        // The view is returned whether or not column records were found.
        return view;
    }

}
