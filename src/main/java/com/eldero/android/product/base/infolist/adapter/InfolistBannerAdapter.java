/*
 * ViewPager adapter for the info list banner. Each page shows an entry's image, title and
 * formatted time, and a tap opens the entry. With more than one entry the count is made
 * effectively endless and positions wrap around the list, so the banner can keep scrolling
 * forward. Every page is rebuilt on each data change.
 */
package com.eldero.android.product.base.infolist.adapter;

import android.app.Activity;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.MyUtils;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

public class InfolistBannerAdapter extends PagerAdapter {

    private List<InfoListEntity.InfoEntity> list = new ArrayList<InfoListEntity.InfoEntity>();
    private Activity activity;
    private Boolean issaveflowopen;

    public InfolistBannerAdapter(Activity activity) {
        this.activity = activity;
    }

    public void notifyChanged(List<InfoListEntity.InfoEntity> changelist) {
        // The list is stored by reference and shared with the caller.
        this.list = changelist;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // replaced data is never shown in stale pages.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        int count;
        if (list != null && list.size() > 1) {
            // Integer.MAX_VALUE lets the pager scroll almost without end; instantiateItem maps
            // each position back with a modulo. A single entry gets one page with no wrapping.
            count = Integer.MAX_VALUE;
        } else if (list != null && list.size() == 1) {
            count = 1;
        } else {
            count = 0;
        }
        return count;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page object is the inflated view that instantiateItem returns.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
        // Wraps the pager position: with 3 entries, position 7 shows entry 7 % 3 = 1.
        InfoListEntity.InfoEntity cardInfoEntity = list.get(position % list.size());
        View view = LayoutInflater.from(activity).inflate(R.layout.general_imageview, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.userguid_img);
        TextView textView = (TextView) view.findViewById(R.id.infolist_banner_text);
        TextView tv_time = (TextView) view.findViewById(R.id.infolist_banner_time);
        textView.setTypeface(BaseConfig.TYPEFACE);
        tv_time.setTypeface(BaseConfig.TYPEFACE);
        String time = cardInfoEntity.getTime();
        if (time != null && !"".equals(time)) {
            // The time must be a numeric string; anything else makes Long.parseLong throw.
            time = MyUtils.toDateYearMonth(Long.parseLong(time));
            tv_time.setText(time + "");
        }
        textView.setText(cardInfoEntity.getInfotitle());
        String imageUrl = cardInfoEntity.getImageurl();
        // This set runs whether or not the time was formatted, so a null or empty time becomes the
        // label text.
        tv_time.setText(time);

        String oneImageurl;
        if (imageUrl == null) {
            oneImageurl = null;
        } else if (imageUrl.contains(",")) {
            String[] imageUrls = imageUrl.split(",");
            // Only the first URL is used, and every "_middle" in it becomes "_big" to ask for a
            // larger image.
            oneImageurl = imageUrls[0].replaceAll("_middle", "_big");
        } else {
            oneImageurl = imageUrl.replaceAll("_middle", "_big");
        }

        Glide.with(activity).load(oneImageurl).centerCrop().placeholder(R.drawable.general_default_imagebg2_1).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);

        //设置不同图片，不同的点击事件
        view.setOnClickListener(v -> {
            if(!DoubleClickUtils.isDoubleClick()){
                ListIntentMethod.intentActivity(activity,cardInfoEntity,"");
            }
        });
        // The pager expects the page to be added to the container before it is returned.
        container.addView(view);//这是操纵（添加）viewpager的地方
        return view;
    }
}
