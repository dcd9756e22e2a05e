/*
 * Builds one panel for a column: the column's title plus a grid of its child resources loaded
 * through ColumnModel, with a click handler that routes each grid item to a screen. The route
 * depends on the item's light-app type, its spec and its URL. The static ISONECLASSIFYCOLUMN flag,
 * shared by every instance, decides whether the title is shown. The login record is read again on
 * each click, so each click uses the current user's login id and auth level.
 */
package com.eldero.android.product.base.light.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.widget.MyGridView;
import com.eldero.android.product.R;
import com.eldero.android.product.application.activity.MyWebviewActivity;
import com.eldero.android.product.application.cxproject.AES;
import com.eldero.android.product.application.cxproject.fuwu.mvc.ChaoShiBlf;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.application.cxproject.zhh.LearningActivty;
import com.eldero.android.product.application.cxproject.zhh.LightAppNoInterfaceActivity;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.column.mvp.ColumnModel;
import com.eldero.android.product.base.light.adapter.LightApplyMorefuwuAdapter;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

public class MyAddView {
    /**
     * Read only when a panel is built, so it must be set before LifeAddGradView is called;
     * changing it later does not affect panels already returned.
     */
    public static boolean ISONECLASSIFYCOLUMN = false;//判断是否为分类栏目
    private List<ColumnEntity.ResourceEntity> columnEntityList = new ArrayList<>();
    private ChaoShiBlf chaoShiBlf;
    private UserInfoEntity userInfoEntity;
    private Activity activity;

    public MyAddView(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call creates a new ChaoShiBlf and a new view and replaces columnEntityList, so one
     * instance can build several panels in turn. The view is inflated with a null root and is
     * returned unattached.
     */
    public View LifeAddGradView(ColumnEntity.ResourceEntity data) {
        userInfoEntity = new LoginModel().getUserInfo();
        chaoShiBlf = new ChaoShiBlf(activity);
        View convertView = LayoutInflater.from(activity).inflate(R.layout.fuwu_right_adapter, null);
        TextView tv = (TextView) convertView.findViewById(R.id.class_title);
        final String myid = data.getResourceId();
        tv.setTypeface(BaseConfig.TYPEFACE);
        tv.setText(data.getResourceName());
        if (ISONECLASSIFYCOLUMN){
            tv.setVisibility(View.GONE);
        }else{
            tv.setVisibility(View.VISIBLE);
        }
        final ArrayList<ColumnEntity.ResourceEntity> moreEntities = new ArrayList<>();
        ColumnModel model = new ColumnModel();
        // If this returns null, the grid gets no adapter or click listener, and the panel shows
        // only the title.
        columnEntityList = model.getFatherColInfo(myid);
        if (columnEntityList != null) {
            for (int i = 0; i < columnEntityList.size(); i++) {
                // Keeps only entries whose parent id equals the given resource id, so each entry
                // must carry a non-null parent id.
                if (columnEntityList.get(i).getParid().equals(myid)) {
                    moreEntities.add(columnEntityList.get(i));
                }
            }
            MyGridView gn_gridview = (MyGridView) convertView.findViewById(R.id.apply_grid_view);
            LightApplyMorefuwuAdapter gridAdapter = new LightApplyMorefuwuAdapter(moreEntities, activity);
            gn_gridview.setAdapter(gridAdapter);
            // The listener captures the final moreEntities list, so position indexes the same
            // children the adapter was built from.
            gn_gridview.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                Intent intent = new Intent();
                userInfoEntity = new LoginModel().getUserInfo();
                String loginId = "";
                String authId = "";
                if (userInfoEntity != null) {
                    loginId = userInfoEntity.getLoginid();
                    authId = userInfoEntity.getAuthlevel();
                }
                // Normalising to an empty string lets the checks below use isEmpty and equals
                // without a null test.
                if (authId == null) {
                    authId = "";
                }
                // Items with a null or empty light-app type do nothing on click.
                if (!TextUtils.isEmpty(moreEntities.get(position).getLightapptype())) {
                    // Checked before the type, so any item whose URL contains this host string
                    // opens the no-interface screen with only its name, whatever its type. The URL
                    // must be non-null here.
                    if (moreEntities.get(position).getLightappurl().contains("www.baidu.com")){
                        Intent intent1 = new Intent();
                        Bundle data1= new Bundle();
                        data1.putString("DEFAULT_NAME",moreEntities.get(position).getResourceName());
                        intent1.putExtra("BUNDLE_NAME", data1);
                        activity.startActivity(intent1.setClass(activity, LightAppNoInterfaceActivity.class));
                    }else if (moreEntities.get(position).getLightapptype().equals("1")) {
                        chaoShiBlf.requeschaoshidingyue2("1",moreEntities.get(position).getResourceId(),loginId);
                        if ("learning".equals(moreEntities.get(position).getSpec())){
                            activity.startActivity(new Intent(activity, LearningActivty.class));
                        }
                     else if ("alipay".equals(moreEntities.get(position).getSpec())){
                        MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl(), moreEntities.get(position).getResourceName(), "0","0");
                    } else if ("zhihuiyiliao".equals(moreEntities.get(position).getSpec())){
                        if(userInfoEntity!=null){
                            // The auth level must be non-empty and not "1", and the trimmed id
                            // number must be non-blank. For example, auth "2" with an id number
                            // passes, while auth "1" or "" shows the prompt instead.
                            if ((!TextUtils.isEmpty(authId)&&!"1".equals(authId))&&userInfoEntity.getIdNum()!=null&&!TextUtils.isEmpty(userInfoEntity.getIdNum().trim())){
                                String encIdCard=userInfoEntity.getIdNum();
                                try {
                                    encIdCard = AES.Encrypt(encIdCard.trim(), "YOUR_AES_KEY_16B");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                String url="https://records.example:6500/FJZLYD/jkda/toJkda?key=YOUR_AES_KEY_16B&idCard="+encIdCard;
                                MyWebviewActivity.intentActivity(activity, url, moreEntities.get(position).getResourceName(), "","0");
                            }else {
                                ToastUtils.showShort("请先前往浙里办App进行实名认证");
                            }
                        }
                    }else if ("user".equals(moreEntities.get(position).getSpec())) {
                            if(userInfoEntity!=null){
                                // Appends the user id with "?" when the URL has no query yet,
                                // otherwise with "&". For example, ".../page" becomes
                                // ".../page?userid=42" and ".../page?x=1" becomes
                                // ".../page?x=1&userid=42".
                                if (!moreEntities.get(position).getLightappurl().contains("?")) {
                                    MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl() + "?userid=" + loginId, moreEntities.get(position).getResourceName(), "0","0");
                                } else {
                                    MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl() + "&userid=" + loginId, moreEntities.get(position).getResourceName(), "0","0");
                                }
                            }
                        }else if ("userid".equals(moreEntities.get(position).getSpec())) {
                                if(userInfoEntity!=null) {
                                    // Uses the same auth-level rule as the spec above but does not
                                    // require an id number.
                                    if ((!TextUtils.isEmpty(authId)&&!"1".equals(authId))){
                                if (!moreEntities.get(position).getLightappurl().contains("?")) {
                                    MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl() + "?userid=" + loginId, moreEntities.get(position).getResourceName(), "0","0");
                                } else {
                                    MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl() + "&userid=" + loginId, moreEntities.get(position).getResourceName(), "0","0");
                                }
                                    } else {
                                        ToastUtils.showShort("请先前往浙里办App进行实名认证");
                                    }
                                }
                            }else{
                            // Any other spec, including null, opens the item's URL unchanged.
                            MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl(), moreEntities.get(position).getResourceName(), "0","0");
                        }
                    }else if (moreEntities.get(position).getLightapptype().equals("2")) {
                        // Type "2" opens the wrapper activity with the fixed type 88 and the
                        // item's name; the item's URL is not passed.
                        intent.setClass(activity, WrapFragmentActivity.class);
                        intent.putExtra("type",88);
                        intent.putExtra("lightname",moreEntities.get(position).getResourceName());
                        activity.startActivity(intent);
                    } else {
                        // Any other non-empty type opens the URL unchanged in the web view.
                        MyWebviewActivity.intentActivity(activity, moreEntities.get(position).getLightappurl(), moreEntities.get(position).getResourceName(), "0","0");
                    }
                }
            });
        }
        // The view is returned whether or not the children loaded.
        return convertView;
    }
}
