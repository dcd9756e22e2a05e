/*
 * Lets a web page set menu buttons on the title bar. execute parses the "items" array into
 * MenuItemBean objects, and createOptionMenu turns each into an ImageView whose icon Glide loads
 * from the item URL. The view list is posted on the default EventBus as a JupiterEvent tagged with
 * the current page id. Tapping a button reports its id through the same IJSCallback, so that
 * callback can fire once per tap long after execute returns.
 */
package com.alibaba.jupiter.plugin.impl.navigation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ali.zw.jupiter.message.JupiterEvent;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.jupiter.plugin.R;
import com.alibaba.jupiter.plugin.core.EGPluginManager;
import com.alibaba.gov.android.navigation.NavMenuTools;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * H5侧设置标题栏的插件
 */
public class SetMenuPlugin extends EGApiPlugin {


    /**
     * Field names match the JSON keys fastjson binds from each item; type 0 selects a rectangular
     * button and any other value a square one.
     */
    public static class MenuItemBean {

        public String iconUrl;

        public String id;

        public int type;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


    /**
     * 处理list
     */
    private List<View> createOptionMenu(Context context, List<MenuItemBean> list, IJSCallback iJSCallback) {
        List<View> mOptionItemList = new ArrayList<>();
        // If building one item throws, the failure is reported and the views made before it are
        // still returned, so execute posts a shorter menu.
        try {
            for (MenuItemBean bean : list) {
                //判断是图文还是图标  0：长方形图片   1：正方形图片
                View view = getImageView(context, bean, iJSCallback);
                mOptionItemList.add(view);
            }

        } catch (Exception e) {
            e.printStackTrace();
            iJSCallback.onFailure("捕获异常：" + e.getLocalizedMessage());
        }
        return mOptionItemList;
    }

    private View getImageView(Context context, MenuItemBean menuItemBean, IJSCallback iJSCallback) {
        ImageView imageView;
        if (menuItemBean.type == 0) {
            imageView = NavMenuTools.getRectangleImageView(context, R.drawable.ic_long_default);
        } else {
            imageView = NavMenuTools.getSquareImageView(context, R.drawable.ic_short_default);
        }
        // Glide loads iconUrl into the view asynchronously, after the view has already been
        // returned.
        Glide.with(context).load(menuItemBean.iconUrl).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap sends an object holding only the item's id to onSuccess.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", menuItemBean.id);
                iJSCallback.onSuccess(jsonObject);
            }
        });
        return imageView;
    }


    @Override
    public void execute(JSONObject jsonObject, IJSCallback iJSCallback) {
        try {
            // A missing "items" key makes getJSONArray return null, and the resulting exception is
            // reported with error code 1 like any parse error.
            String itemsJson = jsonObject.getJSONArray("items").toJSONString();
            List<MenuItemBean> list = JSON.parseArray(itemsJson, MenuItemBean.class);
            // An empty or unparsable array is refused with code 1 instead of clearing the menu.
            if (list != null && list.size() > 0) {
                List<View> mOptionItemList = createOptionMenu(mContext, list, iJSCallback);
                EventBus.getDefault().post(new JupiterEvent(11001, EGPluginManager.sCurrentPageId,mOptionItemList));
            } else {
                iJSCallback.onFailure(1, "数据解析错误：items数据格式有误");
            }
        } catch (Exception e) {
            iJSCallback.onFailure(1, "数据解析错误：" + e.getMessage());
        }
    }

}
