package com.alibaba.android.tesseract.core.event.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.tesseract.R;
import com.alibaba.android.tesseract.core.utils.RouterUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.widget.utils.DXScreenTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows show an icon, a text and an unread dot. Tapping a row routes to its link.
 */
public class PopupWindowAdapter extends RecyclerView.Adapter<PopupWindowAdapter.ViewHolder> {
    private Context mContext;
    private List<ItemBean> mDataList;


    public PopupWindowAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    public void setData(List<ItemBean> list) {
        // A null or empty list keeps the current rows, so this cannot clear the popup.
        if (list == null || list.isEmpty()) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row gets RecyclerView layout params and the RecyclerView
        // itself adds it.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.popup_widow_item, parent, false));
        // Margins and icon size are set once per created holder, not on every bind.
        initViewHolder(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItemBean bean = mDataList.get(position);
        if (bean != null) {
            holder.notifyView.setVisibility(bean.notify ? View.VISIBLE : View.GONE);
            holder.textView.setText(bean.text);
            // The picture service is looked up on every bind. When it is absent, no icon is
            // loaded.
            IPictureLoaderService pictureService = (IPictureLoaderService) ServiceManager
                    .getInstance().getService(IPictureLoaderService.class.getName());
            if (pictureService == null) {
                return;
            }

            pictureService.load(mContext, bean.iconUrl).into(holder.imageView);
        }

        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the bean's link with null extras.
                RouterUtils.goToUri(mContext, bean.gotoUrl, null);
            }
        });
    }

    private void initViewHolder(ViewHolder holder) {
        if (holder.llAll != null) {
            // These params replace the ones from the item layout, and their type must match the
            // row's parent. Vertical margins are 12 ap and left and right margins are 16 ap,
            // converted by ap2px.
            LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int verticalMargin = DXScreenTool.ap2px(mContext, 12.0F);
            int leftMargin = DXScreenTool.ap2px(mContext, 16.0F);
            LLParams.topMargin = verticalMargin;
            LLParams.bottomMargin = verticalMargin;
            LLParams.leftMargin = leftMargin;
            LLParams.rightMargin = leftMargin;
            holder.llAll.setLayoutParams(LLParams);
        }

        if (holder.imageView != null) {
            // The icon is fixed at 24 by 24 ap with a 10 ap gap on its right. The FrameLayout
            // params must match the icon's parent in the item layout.
            FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int iconSize = DXScreenTool.ap2px(mContext, 24.0F);
            int marginRight = DXScreenTool.ap2px(mContext, 10.0F);
            flParams.width = iconSize;
            flParams.height = iconSize;
            flParams.rightMargin = marginRight;
            holder.imageView.setLayoutParams(flParams);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View notifyView;
        LinearLayout llAll;
        TextView textView;
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            notifyView = itemView.findViewById(R.id.unread_notify);
            llAll = (LinearLayout) itemView.findViewById(R.id.pop_window_item_ll);
            textView = (TextView) itemView.findViewById(R.id.pop_window_item_text);
            imageView = (ImageView) itemView.findViewById(R.id.pop_window_item_image);
        }
    }

    public static class ItemBean {

        String iconUrl;
        String text;
        String gotoUrl;
        boolean notify;


        /**
         * A null object leaves the text and URLs null and notify false. A missing "notify" also
         * reads as false.
         */
        public ItemBean(JSONObject object) {
            if (object != null) {
                this.iconUrl = object.getString("icon");
                this.text = object.getString("text");
                this.gotoUrl = object.getString("link");
                this.notify = object.getBooleanValue("notify");
            }
        }
    }
}
