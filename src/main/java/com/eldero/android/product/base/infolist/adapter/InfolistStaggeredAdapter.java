/*
 * List adapter for a staggered info feed with one entry per item view. The title is always shown,
 * and the first image URL is shown too unless the "issetting_saveflowopen" preference is set. Once
 * an image loads, its view is resized to half the screen width at the image's own aspect ratio,
 * which gives items different heights. A tap opens the entry through ListIntentMethod.
 */
package com.eldero.android.product.base.infolist.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.DensityUtils;
import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.ScreenUtils;
import com.eldero.android.platform.utils.ViewHolder;
import com.eldero.android.platform.utils.XImageUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class InfolistStaggeredAdapter extends BaseAdapter {

    private List<InfoListEntity.InfoEntity> internetlist = new ArrayList<InfoListEntity.InfoEntity>();
    private Activity activity;
    private SharedPreferences sharedPreferences;
    private Boolean issaveflowopen;

    public InfolistStaggeredAdapter(Activity activity) {
        this.activity = activity;
    }

    public void notifyRefresh(List<InfoListEntity.InfoEntity> changelist) {
        // The caller's list is kept by reference, and notifyMore appends to it.
        this.internetlist = changelist;
        notifyDataSetChanged();
    }

    public void notifyMore(List<InfoListEntity.InfoEntity> changelist) {
        // notifyRefresh must have supplied a modifiable list first, because new entries are added
        // to that list.
        this.internetlist.addAll(changelist);
        notifyDataSetChanged();
    }

    public List<InfoListEntity.InfoEntity> getList() {
        return this.internetlist;
    }

    @Override
    public int getCount() {
        return internetlist.size();
    }

    @Override
    public Object getItem(int position) {
        return internetlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The preference is re-read for each item, so a changed setting shows as views are
        // rebound.
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
        //获取资讯信息
        final InfoListEntity.InfoEntity information = internetlist.get(position);
        String title = information.getInfotitle();
        String imageUrls = information.getImageurl();

        String imageUrl = "";
        // In save-flow mode the URL stays empty, which hides the image view below.
        if (issaveflowopen) {
            imageUrl = "";
        } else {
            if (imageUrls != null && !"".equals(imageUrls)) {
                if (imageUrls.contains(",")) {
                    // Only the first URL of a comma-separated list is used.
                    imageUrl = imageUrls.split(",")[0];
                } else {
                    imageUrl = imageUrls;
                }
            }
        }

        //convertView为空时加载布局，否则复用
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.infolist_staggered_item, null);
        }
        final ImageView imageView = ViewHolder.get(convertView, R.id.news_pic);
        TextView titleTv = ViewHolder.get(convertView, R.id.news_title);
        titleTv.setText(title);
        //设置不同图片的点击跳转事件
        convertView.setOnClickListener(v -> {
            if(!DoubleClickUtils.isDoubleClick()){
                ListIntentMethod.intentActivity(parent.getContext(), information, "");
            }
        });
        if (!"".equals(imageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            XImageUtils.loadNetImage(imageUrl, imageView, new Callback.CommonCallback<Drawable>() {

                @Override
                public void onSuccess(Drawable result) {
                    // The width is half of the screen minus 30dp, and the height follows the
                    // image's ratio. On a 1080px screen at 3x density that is (1080-90)/2 = 495px,
                    // so a 400x300 image gets 495*300/400 = 371px.
                    int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30)) / 2;
                    int height = (width * result.getIntrinsicHeight()) / result.getIntrinsicWidth();
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                    imageView.setLayoutParams(params);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                }

                @Override
                public void onFinished() {
                }
            });
        } else {
            // GONE removes the image's space, so text-only items are shorter.
            imageView.setVisibility(View.GONE);
        }

        return convertView;
    }

}
