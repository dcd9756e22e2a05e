/*
 * Lists subscribable service entries. Each row shows the resource name, a category subtitle from
 * FuWuGridViewAdapter.getSubTitleName, an image and a subscribe toggle. The toggle's look follows
 * getIshavesub. Tapping it asks ChaoShiBlf to subscribe or unsubscribe for the logged-in user. The
 * row itself only changes when the caller passes a new list to notifyChanged.
 */
package com.eldero.android.product.application.cxproject.fuwu.adapter;

import android.app.Activity;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.utils.XImageUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.fuwu.mvc.ChaoShiBlf;
import com.eldero.android.product.application.cxproject.fuwu.mvc.FuWuChaoshiEntity;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;

import java.util.List;

public class FuWuChaoshisonAdapter extends BaseAdapter {
    /**
     * Must be non-null: getCount, getItem and getView read it without a check.
     */
    private List<FuWuChaoshiEntity> list;
    private Activity activity;
    /**
     * Receives the subscribe and unsubscribe requests issued from row clicks.
     */
    private ChaoShiBlf chaoShiBlf;
    private UserInfoEntity userInfoEntity;

    public FuWuChaoshisonAdapter(Activity activity, List<FuWuChaoshiEntity> list, ChaoShiBlf chaoShiBlf) {
        this.activity = activity;
        this.list = list;
        this.chaoShiBlf = chaoShiBlf;
        // The user is read here and again on each subscribe click, so a later login or logout is
        // seen.
        LoginModel loginModel = new LoginModel();
        userInfoEntity = loginModel.getUserInfo();
    }

    /**
     * Stores the new list reference and redraws every row. This is how a changed subscription
     * state reaches the toggle.
     */
    public void notifyChanged(List<FuWuChaoshiEntity> changelist) {
        this.list = changelist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View view = LayoutInflater.from(activity).inflate(R.layout.cx_fuwu_csson, null);
        ImageView image_1 = (ImageView) view.findViewById(R.id.image_1);
        TextView tv_source = (TextView) view.findViewById(R.id.rl_second_title1);
        TextView rl_chaoshi_title1 = (TextView) view.findViewById(R.id.rl_chaoshi_title1);
        TextView dingyue = (TextView) view.findViewById(R.id.dingyue);
        rl_chaoshi_title1.setText(list.get(position).getResourcename());


        String source = "";
        source = FuWuGridViewAdapter.getSubTitleName(list.get(position).getResourcename());
        tv_source.setText(source);

        loadImage2_1(image_1, list.get(position).getCateimgurl());//加载图片
        // Only the exact string "false" counts as not subscribed; any other value shows the
        // subscribed style. getIshavesub must not return null here, because equals is called on
        // its result.
        if (list.get(position).getIshavesub().equals("false")) {
            dingyue.setText("订阅");

            dingyue.setTextColor(ContextCompat.getColor(activity, R.color.cx_main_color));

            dingyue.setBackgroundResource(R.drawable.fuwu_chaoshison);

        } else {
            dingyue.setText("已订阅");

            dingyue.setTextColor(ContextCompat.getColor(activity, R.color.color3));

            dingyue.setBackgroundResource(R.drawable.fuwu_chaoshison_dingyue);

        }
        dingyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userInfoEntity = new LoginModel().getUserInfo();
                if (userInfoEntity == null) {

                    ToastUtils.showShort("该功能需要登录后使用");

                } else {
                    String loginid = userInfoEntity.getLoginid();
                    // The user is logged in but has an empty login ID that cannot be sent with the
                    // request, so only a toast appears.
                    if ("".equals(loginid)) {
                        ToastUtils.showShort("此功能需绑定政务网账号");
                    } else {
                        // Action "1" is sent for an entry that is not subscribed and "2" for a
                        // subscribed one, together with its resource ID and the login ID.
                        if (list.get(position).getIshavesub().equals("false")) {
                            //没订阅
                            chaoShiBlf.requeschaoshidingyue("1",
                                    list.get(position).getResourceid(),
                                    loginid);
                        } else {
                            //已订阅
                            chaoShiBlf.requeschaoshidingyue("2",
                                    list.get(position).getResourceid(),
                                    loginid);
                        }
                    }
                }


            }

        });

        return view;
    }

    /**
     * Passes the network image load straight to XImageUtils.
     */
    private void loadImage2_1(ImageView imageView, String url) {
        XImageUtils.loadNetImage(url, imageView);
    }


}
