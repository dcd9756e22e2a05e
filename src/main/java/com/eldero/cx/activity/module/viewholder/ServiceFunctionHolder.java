/*
 * Shows a service as an icon and a title. The title color depends on the viewType given at
 * construction.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ServiceBaseBean;

import com.eldero.cx.activity.utils.glide.ImageLoader;

public class ServiceFunctionHolder extends BaseViewHolder {
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.tv_name)
    public TextView tvName;
    /**
     * Supplies the color resources in bindService; the context argument of bindService is used
     * only for the icon load.
     */
    private Context context;
    /**
     * 1 selects the text_service color; any other value selects circle_info_pop_bg.
     */
    private int viewType;

    public ServiceFunctionHolder(Context context, @NonNull View itemView, int viewType) {
        super(itemView);
        this.context = context;
        this.viewType = viewType;
    }

    public void bindService(ServiceBaseBean service, Context context) {
        ImageLoader.load(context, service.getIcon(), ivImage);
        // A null or empty title becomes an empty string so recycled rows do not keep old names.
        tvName.setText(!TextUtils.isEmpty(service.getTitle()) ? service.getTitle() : "");
        tvName.setTextColor(viewType == 1 ? this.context.getResources().getColor(R.color.text_service) :
                this.context.getResources().getColor(R.color.circle_info_pop_bg));
    }

    @Override
    public void initView() {

    }

}
