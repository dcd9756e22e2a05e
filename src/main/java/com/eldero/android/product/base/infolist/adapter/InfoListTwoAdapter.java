/*
 * List adapter that shows info entries two per row, each half with a picture and a title that
 * opens the article on tap. Each refresh keeps the flat list and rebuilds it into rows of one or
 * two entries. Images follow the "issetting_saveflowopen" preference: when it is on, only a
 * placeholder is shown.
 */
package com.eldero.android.product.base.infolist.adapter;

import android.app.Activity;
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
import com.eldero.android.product.R;
import com.eldero.android.product.base.article.activity.ArticleActivity;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 双图
 */
public class InfoListTwoAdapter extends BaseAdapter {

    /**
     * Rows built by getNewList from refreshList; every row has two entries except a last row of
     * one when the count is odd.
     */
    private List<ArrayList<InfoListEntity.InfoEntity>> newlist = new ArrayList<ArrayList<InfoListEntity.InfoEntity>>();
    private Activity activity;
    private List<InfoListEntity.InfoEntity> refreshList;
    private Boolean issaveflowopen;

    public InfoListTwoAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pairs entries by index. For 5 entries, columnNum is 5/2+1 = 3, giving rows [0,1], [2,3],
     * [4]. For 4 entries it gives [0,1], [2,3], and an empty list gives no rows.
     */
    private void getNewList(List<InfoListEntity.InfoEntity> internetlist) {
        List<ArrayList<InfoListEntity.InfoEntity>> listall = new ArrayList<ArrayList<InfoListEntity.InfoEntity>>();
        if (internetlist.size() % 2 == 0) {
            int columnNum = internetlist.size() / 2;
            for (int i = 0; i < columnNum; i++) {
                ArrayList<InfoListEntity.InfoEntity> list = new ArrayList<InfoListEntity.InfoEntity>();
                list.add(internetlist.get(i * 2));
                list.add(internetlist.get(i * 2 + 1));
                listall.add(list);
            }
        } else {
            int columnNum = internetlist.size() / 2 + 1;
            for (int i = 0; i < columnNum; i++) {
                ArrayList<InfoListEntity.InfoEntity> list = new ArrayList<InfoListEntity.InfoEntity>();

                if (i == columnNum - 1) {
                    list.add(internetlist.get(i * 2));
                } else {
                    list.add(internetlist.get(i * 2));
                    list.add(internetlist.get(i * 2 + 1));
                }
                listall.add(list);
            }
        }
        // The new rows replace the old ones in a single assignment, so getCount never sees a
        // half-built list.
        newlist = listall;
    }

    public void notifyRefresh(List<InfoListEntity.InfoEntity> refreshList) {
        // The caller's list is stored by reference; notifyMore later appends to this same list.
        this.refreshList = refreshList;
        getNewList(this.refreshList);
        notifyDataSetChanged();
    }

    public void notifyMore(List<InfoListEntity.InfoEntity> morelist) {
        // notifyRefresh must run first with a non-null, modifiable list, because the new page is
        // appended to it and all rows are rebuilt.
        refreshList.addAll(morelist);
        getNewList(refreshList);
        notifyDataSetChanged();
    }

    public List<InfoListEntity.InfoEntity> getList() {
        return this.refreshList;
    }

    @Override
    public int getCount() {
        // The count is rows, not entries, so 5 entries give 3.
        return newlist.size();
    }

    @Override
    public Object getItem(int position) {
        return newlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The preference is read again for each row, so a changed setting shows on rows as they
        // are rebuilt.
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
        ArrayList<InfoListEntity.InfoEntity> list = newlist.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_twopic, parent, false);
        }
        LinearLayout leftLinear = (LinearLayout) ViewHolder.get(convertView, R.id.left_linear);
        LinearLayout rightLinear = (LinearLayout) ViewHolder.get(convertView, R.id.right_linear);
        ImageView leftImg = (ImageView) ViewHolder.get(convertView, R.id.left_imageView);
        ImageView rightImg = (ImageView) ViewHolder.get(convertView, R.id.right_imageView);
        TextView leftTv = (TextView) ViewHolder.get(convertView, R.id.left_tv);
        TextView rightTv = (TextView) ViewHolder.get(convertView, R.id.right_tv);
        //图片设置
        int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40)) / 2;
        int height = width * 2 / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        leftImg.setLayoutParams(params);
        rightImg.setLayoutParams(params);

        //获取资讯信息
        InfoListEntity.InfoEntity leftinformation = list.get(0);
        String lefttitle = leftinformation.getInfotitle();
        String leftimageurl = splitImgUrl(leftinformation.getImageurl());

        leftTv.setText(lefttitle);
        //图片展示
        loadImage(leftImg, leftimageurl);
        //右侧
        if (list.size() == 1) {
            // INVISIBLE, not GONE, keeps the left half at the same width as in full rows.
            rightLinear.setVisibility(View.INVISIBLE);
        } else if (list.size() == 2) {
            rightLinear.setVisibility(View.VISIBLE);
            final InfoListEntity.InfoEntity rightinformation = list.get(1);
            String righttitle = rightinformation.getInfotitle();
            String rightimageurl = splitImgUrl(rightinformation.getImageurl());

            rightTv.setText(righttitle);
            //图片展示
            loadImage(rightImg, rightimageurl);

            //跳转详情
            rightLinear.setOnClickListener(v -> {
                if(!DoubleClickUtils.isDoubleClick()){
                    ArticleActivity.intentArticle(activity, rightinformation, "");
                }
            });
        }
        //跳转详情
        leftLinear.setOnClickListener(v -> {
            if(!DoubleClickUtils.isDoubleClick()){
                ArticleActivity.intentArticle(activity, leftinformation, "");
            }
        });

        return convertView;
    }

    /**
     * Takes the first URL of a comma-separated list; null or empty input gives "".
     */
    private String splitImgUrl(String imageUrls) {
        String imageUrl = "";
        if (imageUrls != null && !"".equals(imageUrls)) {
            if (imageUrls.contains(",")) {
                imageUrl = imageUrls.split(",")[0];
            } else {
                imageUrl = imageUrls;
            }
        }
        return imageUrl;
    }


    private void loadImage(ImageView imageView, String imageUrl) {
        // The placeholder background is shown while loading and removed in onFinished, which runs
        // whether the load succeeds or fails.
        imageView.setBackgroundResource(R.drawable.general_default_imagebg3_2);
        if (!issaveflowopen) {
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setFailureDrawableId(R.drawable.general_default_imagebg3_2)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .build();
            x.image().bind(imageView, imageUrl, imageOptions, new Callback.CommonCallback<Drawable>() {

                @Override
                public void onSuccess(Drawable result) {
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    imageView.setBackgroundDrawable(null);
                }
            });
        } else {
            // In save-flow mode nothing is fetched, and the placeholder becomes the image itself
            // instead of the background.
            imageView.setBackgroundDrawable(null);
            imageView.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }

}
