/*
 * Fills a grid with service resources. Each cell shows an image, the resource name, a category
 * subtitle from getSubTitleName and a use button. Tapping the button opens the resource's
 * light-app URL in MyFuWuWebViewActivity. Resources whose spec is "user" first need a logged-in
 * user with a login ID, which is appended as a userid parameter. The grid gets its data only
 * through notifyChanged.
 */
package com.eldero.android.product.application.cxproject.fuwu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.utils.ViewHolder;
import com.eldero.android.platform.utils.XImageUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.fuwu.activity.MyFuWuWebViewActivity;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;

import java.util.List;

public class FuWuGridViewAdapter extends BaseAdapter {

    /**
     * Null until notifyChanged is first called; getCount and getItem treat null as empty.
     */
    private List<ColumnEntity.ResourceEntity> fwList;
    private Activity activity;
    /**
     * Loaded in the constructor and reloaded from LoginModel on each button tap, so a login or
     * logout made after construction is seen.
     */
    private UserInfoEntity userInfoEntity;

    public FuWuGridViewAdapter(Activity activity) {
        this.activity = activity;
        LoginModel loginModel = new LoginModel();
        userInfoEntity = loginModel.getUserInfo();
    }

    public void notifyChanged(List<ColumnEntity.ResourceEntity> changelist) {
        this.fwList = changelist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The size check is always true for a non-null list. The result is the list's size, or 0
        // when no list has been set.
        return fwList != null && fwList.size() >= 0 ? fwList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return fwList != null && fwList.size() >= 0 ? fwList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh cell and ignores convertView.
        View view = LayoutInflater.from(activity).inflate(R.layout.fwchaoshi_gridview_item, null);

        fwList.get(position).getResourceId();
        String url = fwList.get(position).getCateimgUrl();
        String mTitle = fwList.get(position).getResourceName();
        String sTitle = getSubTitleName(fwList.get(position).getResourceName());

        ImageView image = (ImageView) ViewHolder.get(view, R.id.image_1);
        TextView mainTitle = (TextView) ViewHolder.get(view, R.id.rl_chaoshi_title1);
        TextView secondTitle = (TextView) ViewHolder.get(view, R.id.rl_second_title1);
        TextView use = (TextView) ViewHolder.get(view, R.id.tv_shiyong);

        XImageUtils.loadNetImage(url, image);
        mainTitle.setText(mTitle);
        secondTitle.setText(sTitle);

        use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userInfoEntity = new LoginModel().getUserInfo();

                // Spec "user" requires a login. Any other spec opens the plain URL directly, even
                // for a user who is logged out.
                if ("user".equals(fwList.get(position).getSpec())) {
                    if (userInfoEntity != null) {
                        String logId = userInfoEntity.getLoginid();
                        // The user is logged in but the login ID is empty, so there is no value
                        // for the userid parameter and only a toast appears.
                        if ("".equals(logId)) {
                            ToastUtils.showShort("此功能需绑定政务网账号");
                        } else {
                            // The login ID is joined with "&", so the light-app URL is expected to
                            // contain a query already. The "0", "0" and true arguments are passed
                            // through to the activity unchanged.
                            MyFuWuWebViewActivity.intentActivity(activity,
                                    fwList.get(position).getLightappurl() + "&userid=" + logId,
                                    fwList.get(position).getResourceName(),
                                    "0", "0", true);
                        }
                    } else {
                        ToastUtils.showShort("该功能需要登录后使用");
                    }
                } else {
                    MyFuWuWebViewActivity.intentActivity(activity,
                            fwList.get(position).getLightappurl(),
                            fwList.get(position).getResourceName(),
                            "0", "0", true);
                }
            }
        });

        return view;
    }

    /**
     * 获取 副标题 内容
     */
    public static String getSubTitleName(String reg) {
        String source = "";
        // Maps a resource name to its category label and is also used by FuWuChaoshisonAdapter.
        // Names not listed get the same label as the first three cases. reg must not be null,
        // because a switch on a null String throws NullPointerException.
        switch (reg) {
            case "港澳签注":
                source = "出入境服务";
                break;
            case "港澳签证":
                source = "出入境服务";
                break;
            case "港澳探亲":
                source = "出入境服务";
                break;
            case "保安证核发":
                source = "公安综合";
                break;
            case "医疗理赔":
                source = "医疗社保";
                break;
            case "导诊信息":
                source = "医疗社保";
                break;
            case "健康卡申领":
                source = "本地服务";
                break;
            case "惠民卡申请":
                source = "本地服务";
                break;
            case "驾驶证审验":
                source = "车驾管服务";
                break;
            default:
                source = "出入境服务";
                break;
        }
        return source;
    }
}
