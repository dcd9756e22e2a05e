/*
 * Fills a news row with a title, a picture grid and a footer pin tag, taking the data from a
 * PgcNewsBean. NewsThreeHolder_ViewBinding sets the view fields before bindNews can use them.
 * bindNews then wraps each picture address in an ImageInfo and gives the list to the grid through
 * a new click adapter built with the stored context.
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
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.ninegrid.BaseNineGridViewClickAdapter;
import com.eldero.cx.activity.ninegrid.ImageInfo;
import com.eldero.cx.activity.ninegrid.NineGridView;

import com.eldero.cx.activity.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsThreeHolder extends BaseNewsHolder{

    @BindView(R.id.tv_title_three)
    public TextView tvTitleThree;
    @BindView(R.id.ngv_three)
    public NineGridView ngvThree;
    @BindView(R.id.rl_other_three)
    public RelativeLayout rlOtherThree;
    @BindView(R.id.tv_other_tag_three)
    public TextView tvOtherTagThree;
    @BindView(R.id.tv_other_three)
    public TextView tvOtherThree;

    /**
     * Kept so that bindNews can build the grid adapter each time it runs.
     */
    private Context context;

    public NewsThreeHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void bindNews(PgcNewsBean pgcNewsBean) {
        // A null or empty title is shown as an empty string. This replaces any text a reused row
        // still showed.
        tvTitleThree.setText(!TextUtils.isEmpty(pgcNewsBean.getTitle())?pgcNewsBean.getTitle():"");

        List<String> picList = pgcNewsBean.getPicList();
        // When CollectionUtils reports no pictures, the grid is hidden and its adapter is not
        // replaced.
        if(CollectionUtils.isEmpty(picList)){
            ngvThree.setVisibility(View.GONE);
        }else{
            ngvThree.setVisibility(View.VISIBLE);
            List<ImageInfo> imageInfoList = new ArrayList<>();
            for (int i = 0; i <picList.size() ; i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailImgUrl(picList.get(i));
                // The same address is used as both the thumbnail and the full image. For example,
                // three URLs give three ImageInfo entries, each pointing twice at one URL.
                imageInfo.setPhysicsFullFileName(picList.get(i));
                imageInfoList.add(imageInfo);
            }
            // A fresh adapter is created on every bind and replaces the grid's previous one.
            BaseNineGridViewClickAdapter adapter = new BaseNineGridViewClickAdapter(context, imageInfoList);
            ngvThree.setAdapter(adapter);
        }

        //底部其他数据
        rlOtherThree.setVisibility(View.VISIBLE);
        // The pin tag shows only when getIsTop() is exactly 1, and any other value hides it. The
        // footer container is always shown and its text view always hidden.
        tvOtherTagThree.setVisibility(pgcNewsBean.getIsTop()==1?View.VISIBLE:View.GONE);
        tvOtherThree.setVisibility(View.GONE);

    }
}
