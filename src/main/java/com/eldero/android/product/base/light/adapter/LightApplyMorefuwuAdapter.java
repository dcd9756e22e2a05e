/*
 * Fills grid cells from a list of column resources using the lightcolumn_grid_fuwu_adapter layout.
 * Each cell shows the resource name in the configured typeface, and the category image is loaded
 * through xUtils when its URL is non-empty. notifyData replaces the whole list and triggers a
 * redraw; getCount, getItem and getView read that list, so it must not be null.
 */
package com.eldero.android.product.base.light.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class LightApplyMorefuwuAdapter extends BaseAdapter {

    private ArrayList<ColumnEntity.ResourceEntity> list = new ArrayList<>();
    private Activity activity;

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show up after
     * the next redraw.
     */
    public LightApplyMorefuwuAdapter(ArrayList<ColumnEntity.ResourceEntity> list, Activity activity){
        this.list = list;
        this.activity = activity;
    }

    public void notifyData(ArrayList<ColumnEntity.ResourceEntity> list) {
        this.list = list;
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
        // Positions double as ids, so an id is not tied to one item across notifyData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ColumnEntity.ResourceEntity item = list.get(position);
        // A new cell is inflated only when there is no recycled view to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.lightcolumn_grid_fuwu_adapter, null);
        }
        ImageView imageView = convertView.findViewById(R.id.lightapply_img);
        TextView nameTv = convertView.findViewById(R.id.lightapply_txt);
        nameTv.setTypeface(BaseConfig.TYPEFACE);
        RelativeLayout relativeLayout = convertView.findViewById(R.id.lightapply);
        nameTv.setText(item.getResourceName());
        // An empty name hides the cell but keeps its place in the grid. The else branch restores
        // cells that were recycled while hidden.
        if(TextUtils.isEmpty(item.getResourceName())){
            relativeLayout.setVisibility(View.INVISIBLE);
        }else{
            relativeLayout.setVisibility(View.VISIBLE);
        }
        // No image request is made for a null or empty URL.
        if(!TextUtils.isEmpty(item.getCateimgUrl()))
        loadNetImage(item.getCateimgUrl(),imageView);
        return convertView;
    }

    /**
     * Loads the image with no rounding, GIF playback allowed, fit-center scaling and 16-bit
     * RGB_565 bitmaps, which have no alpha channel.
     */
    public void loadNetImage(String url,ImageView img){
        ImageOptions options = new ImageOptions.Builder()
                .setRadius(DensityUtil.dip2px(0))
                .setIgnoreGif(false)
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .setConfig(Bitmap.Config.RGB_565)
                .build();
        x.image().bind(img,url,options);
    }


}
