/*
 * Shows one takeaway shop in a list: image, title, monthly sales, distance, minimum delivery
 * price, comma-separated labels and open or rest state. bind() turns the label string into
 * ThemeLabel items for a FlowLayout adapter. It checks the shop's business-time windows against
 * the shop's current time to choose between the open and rest views. The context passed to the
 * constructor is kept for image loading.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.adapter.FlowTakeawayShopAdapter;
import com.eldero.cx.activity.module.model.TakeawayBusinessTimeList;
import com.eldero.cx.activity.module.model.TakeawayShop;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.RoundedImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TakeawayShopHolder extends BaseViewHolder {

    @BindView(R.id.tv_recommend)
    public TextView tvRecommend;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_sales_volume)
    public TextView tvSalesVolume;
    @BindView(R.id.tv_distance)
    public TextView tvDistance;
    @BindView(R.id.tv_delivery_fee)
    public TextView tvDeliveryFee;
    @BindView(R.id.riv_image)
    public RoundedImageView rivImage;
    @BindView(R.id.flow_layout_label)
    public FlowLayout flowLayoutLabel;
    @BindView(R.id.rl_open)
    public RelativeLayout rlOpen;
    @BindView(R.id.rl_rest)
    public RelativeLayout rlRest;
    @BindView(R.id.rv_rest_time)
    public TextView rvRestTime;
    public Context context;

    public TakeawayShopHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    /**
     * position is not read here. All content comes from shop.
     */
    public void bind(TakeawayShop shop, int position) {
        rivImage.setCornerRadii(4, 4, 4, 4);
        ImageLoader.loadWithPlaceholder(context,shop.getThumbnail(),rivImage,R.drawable.icon_mall_goods_default);
        tvRecommend.setVisibility(shop.isRecommend()?View.VISIBLE:View.GONE);//商店推荐
        tvTitle.setText(TextUtils.isEmpty(shop.getTitle())?"":shop.getTitle());
        tvSalesVolume.setText("月销："+shop.getSalesVolume());
        tvDistance.setText(TextUtils.isEmpty(shop.getDistance())?"":shop.getDistance());
        tvDeliveryFee.setText("起送费  ¥"+ StringUtils.formatPrice(shop.getMinDeliveryPrice()));
        rvRestTime.setSelected(true);
        if (!TextUtils.isEmpty(shop.getLabel())){
            flowLayoutLabel.setVisibility(View.VISIBLE);
            List<ThemeLabel> list =new ArrayList<>();
            // Empty pieces are skipped but keep their index as id, so "a,,b" yields ids "0" and
            // "2". String.split also drops trailing empty pieces, so "a,b," yields two labels.
            String[] strs = shop.getLabel().split(",");
            int i=0;
            while(i<strs.length){
                if (!TextUtils.isEmpty(strs[i])){
                    ThemeLabel label = new ThemeLabel();
                    label.setId(String.valueOf(i));
                    label.setTitle(strs[i]);
                    list.add(label);
                }
                i++;
            }

            // A new adapter is built on each bind, so labels from a recycled row are replaced,
            // never merged.
            FlowTakeawayShopAdapter adapter = new FlowTakeawayShopAdapter(R.layout.layout_item_takeaway_shop,list);
            flowLayoutLabel.setAdapter(adapter);
        }else {
            flowLayoutLabel.setVisibility(View.GONE);
        }
        // When the shop reports open but has no time list, it is shown as open and rvRestTime is
        // left as it was.
        if(shop.isBusinessStatus()){//true表示营业中,false表示歇业中
            //营业时间
            if (!CollectionUtils.isEmpty(shop.getBusinessTimeList())){
                String xysj="";
                boolean isxy=false;
                for (TakeawayBusinessTimeList list: shop.getBusinessTimeList()) {
                    // Every window is appended with six trailing spaces; two windows give
                    // "start1-end1      start2-end2      ".
                    xysj+=list.getStart()+"-"+list.getEnd()+"      ";
                    DateFormat df = new SimpleDateFormat("HH:mm:ss");
                    try {
                        Date d1 = df.parse(list.getStart());
                        Date d2 = df.parse(list.getEnd());
                        // The first 11 characters of timeNow are dropped and the rest is parsed as
                        // HH:mm:ss, so the clock time must begin at index 11. A shorter string
                        // throws StringIndexOutOfBoundsException, which this catch does not cover.
                        Date d3 = df.parse(shop.getTimeNow().substring(11));
                        // Both ends are inclusive: for a window 09:00:00-21:00:00, a current time
                        // of 21:00:00 counts as open. A window whose start is later than its end
                        // never matches.
                        if (d3.getTime()>=d1.getTime()&&d3.getTime()<=d2.getTime()){
                            isxy=true;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // One matching window is enough to show the open view; otherwise the rest view
                // shows, with the full list of times.
                rlOpen.setVisibility(isxy?View.VISIBLE:View.GONE);
                rlRest.setVisibility(isxy?View.GONE:View.VISIBLE);
                rvRestTime.setVisibility(View.VISIBLE);
                rvRestTime.setText(xysj);
            }else{
                rlOpen.setVisibility(View.VISIBLE);
                rlRest.setVisibility(View.GONE);
            }
        }else{
            //歇业
            rlOpen.setVisibility(View.GONE);
            // A closed shop always shows the rest view. The time list is shown only when it is
            // non-empty and is never checked against the current time.
            rlRest.setVisibility(View.VISIBLE);
            if (!CollectionUtils.isEmpty(shop.getBusinessTimeList())){
                rvRestTime.setVisibility(View.VISIBLE);
                String xysj="";
                for (TakeawayBusinessTimeList list: shop.getBusinessTimeList()) {
                    xysj+=list.getStart()+"-"+list.getEnd()+"      ";
                }
                rvRestTime.setText(xysj);
            }else{
                rvRestTime.setVisibility(View.GONE);

            }
        }

    }

    @Override
    public void recycle() {

    }
}
