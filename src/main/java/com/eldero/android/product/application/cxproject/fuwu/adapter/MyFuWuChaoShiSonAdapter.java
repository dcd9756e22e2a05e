/*
 * Lists the resources of one category, each row with a subscribe toggle, and sends subscription
 * changes through ChaoShiBlf. The owner passes rows in through notifyChanged. getView binds the
 * name, subtitle and icon, and picks the button look from the row's ishavesub string. A click
 * checks the user read in the constructor and the network, flips the in-memory flag and the button
 * at once, and then asks ChaoShiBlf to send the change. ChaoShiBlf updates the cached database row
 * when the server answers.
 */
package com.eldero.android.product.application.cxproject.fuwu.adapter;

import android.app.Activity;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.NetworkUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.utils.XImageUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.fuwu.mvc.ChaoShiBlf;
import com.eldero.android.product.application.cxproject.fuwu.mvc.FuWuChaoshiEntity;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.List;

public class MyFuWuChaoShiSonAdapter extends BaseAdapter {
    private List<FuWuChaoshiEntity> list;
    private Activity activity;
    private ChaoShiBlf chaoShiBlf;
    /**
     * Read once when the adapter is built, so a login made later is not seen until a new adapter
     * is created.
     */
    private UserInfoEntity userInfoEntity;
    public MyFuWuChaoShiSonAdapter(Activity activity) {
        this.activity=activity;
        // A plain Handler with no callback, so the result messages ChaoShiBlf sends through it
        // have no effect here.
        chaoShiBlf =new ChaoShiBlf(activity,new Handler());
        LoginModel loginModel=new LoginModel();
        userInfoEntity = loginModel.getUserInfo();
    }

    /**
     *  数据更新
     * @param list
     */
    public void notifyChanged(List<FuWuChaoshiEntity> list) {
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list!=null&&list.size()>=0?list.size():0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View rootView = LayoutInflater.from(activity).inflate(R.layout.cx_fuwu_csson, null);
        ImageView image_1 = rootView.findViewById(R.id.image_1);
        TextView rl_chaoshi_title1 = rootView.findViewById(R.id.rl_chaoshi_title1);
        final TextView dingyue = rootView.findViewById(R.id.dingyue);
        TextView tv_source = rootView.findViewById(R.id.rl_second_title1);
        rl_chaoshi_title1.setTypeface(BaseConfig.TYPEFACE);
        dingyue.setTypeface(BaseConfig.TYPEFACE);
        tv_source.setTypeface(BaseConfig.TYPEFACE);
        rl_chaoshi_title1.setText(list.get(position).getResourcename());
        String source = FuWuGridViewAdapter.getSubTitleName(list.get(position).getResourcename());
        tv_source.setText(source);
        loadImage2_1(image_1, list.get(position).getCateimgurl());
        // Only the exact string "false" gives the unsubscribed look; any other value, including
        // the empty string optString yields for a missing field, gives the subscribed look.
        if (list.get(position).getIshavesub().equals("false")) {
            dingyue.setTextColor(ContextCompat.getColor(activity, R.color.cx_main_color));
            dingyue.setBackgroundResource(R.drawable.fuwu_chaoshison);
            dingyue.setText("订阅");
        } else {
            dingyue.setText("已订阅");
            dingyue.setTextColor(ContextCompat.getColor(activity, R.color.color3));
            dingyue.setBackgroundResource(R.drawable.fuwu_chaoshison_dingyue);
        }
        dingyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfoEntity == null) {
                    ToastUtils.showShort("该功能需要登录后使用");
                } else {
                    // The flag is read again at click time, not captured at bind time, so repeated
                    // clicks alternate: "false" sends type "1" and sets "true", and anything else
                    // sends type "2" and sets "false".
                    if (list.get(position).getIshavesub().equals("false")) {
                        // With no network, neither the item nor the button changes, so the row
                        // stays in step with what the server holds.
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.showShort("订阅失败，请检查网络设置！");
                        } else {
                            // The list item and button change before the request returns; the
                            // server's answer is applied only to the database copy, never back to
                            // this list.
                            list.get(position).setIshavesub("true");
                            dingyue.setText("已订阅");
                            dingyue.setTextColor(ContextCompat.getColor(activity, R.color.color3));
                            dingyue.setBackgroundResource(R.drawable.fuwu_chaoshison_dingyue);
                            chaoShiBlf.requeschaoshidingyue("1",list.get(position).getResourceid(), userInfoEntity.getLoginid());
                        }
                    } else {
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.showShort("取消订阅失败，请检查网络设置！");
                        } else {
                            list.get(position).setIshavesub("false");
                            dingyue.setText("订阅");
                            dingyue.setTextColor(ContextCompat.getColor(activity, R.color.cx_main_color));
                            dingyue.setBackgroundResource(R.drawable.fuwu_chaoshison);
                            chaoShiBlf.requeschaoshidingyue("2",list.get(position).getResourceid(), userInfoEntity.getLoginid());
                        }
                    }
                }
            }
        });
        return rootView;
    }

    private void loadImage2_1(ImageView image_1,String  image1) {
        XImageUtils.loadNetImage(image1, image_1);
    }


}
