/*
 * Adapts a list of prepared views, each of which must be an ImageView, to list rows by returning
 * the item itself instead of recycling convertView. getView measures the image without constraints
 * and pads it so that its content sits centred in an 88dp by 40dp cell. ViewHolder adds an image
 * to a LinearLayout parent only once.
 */
package com.ali.zw.jupiter.view.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.gov.android.navigation.NavMenuTools;

import java.util.List;

public class RightMenuAdapter extends BaseAdapter {

    private Context mContext;
    private List<View> mMenuItemBeanList;
    private String mTextColor;

    public RightMenuAdapter(Context mContext, List<View> mMenuItemBeanList,String textColor) {
        this.mContext = mContext;
        this.mMenuItemBeanList = mMenuItemBeanList;
        this.mTextColor = textColor;
    }

    @Override
    public int getCount() {
        return mMenuItemBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMenuItemBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) mMenuItemBeanList.get(position);
        // Measuring with no constraints yields the image's natural size, including any padding set
        // by an earlier call.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The current padding is subtracted so that repeated getView calls recompute centring from
        // the content size instead of stacking padding.
        int contentWidth = view.getMeasuredWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int contentHeight = view.getMeasuredHeight() - view.getPaddingTop() - view.getPaddingBottom();
        // At density 2, a 48px-wide content gives (176 - 48) / 2 = 64px on each side.
        int leftPadding = (dp2px(88) - contentWidth)/2;
        int topPadding = (dp2px(40) - contentHeight)/2;
        view.setPadding(leftPadding,topPadding,leftPadding,topPadding);
        return view;
    }
    private int dp2px(int dp){
        return NavMenuTools.dp2px(mContext,dp);
    }

    static class ViewHolder {
        public LinearLayout parent;
        public ImageView imageView;

        public ViewHolder(View convertView, ImageView imageView) {
            this.parent = (LinearLayout) convertView;
            this.imageView = imageView;
            // Checking the child index first prevents adding the same image to this parent twice.
            if (parent.indexOfChild(imageView)<0)
                parent.addView(imageView);
        }


    }
}
