/*
 * Exposes a list of prebuilt ImageViews as adapter rows. It hands back the same view object for
 * each position, with padding that centres its content in an 88x40 dp cell.
 */
package com.alibaba.gov.android.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class RightMenuAdapter extends BaseAdapter {


    private Context mContext;

    private List<View> mMenuItemBeanList;

    private String mTextColor;

    public RightMenuAdapter(Context context, List<View> menuItemBeanList, String textColor) {
        this.mContext = context;
        this.mMenuItemBeanList = menuItemBeanList;
        this.mTextColor = textColor;
    }

    @Override
    public int getCount() {
        return mMenuItemBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return mMenuItemBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Pads the image's content, measured without its old padding, to sit centred in an 88x40 dp
        // cell.
        ImageView imageView = (ImageView) mMenuItemBeanList.get(i);
        // The passed-in recycled view is ignored. The stored view itself is measured with
        // UNSPECIFIED specs to get its natural size before the padding is recomputed.
        imageView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int contentWidth = imageView.getMeasuredWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int contentHeight = imageView.getMeasuredHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        // Example at density 2.625: a 63x63 px image in a 231x105 px cell gets (231-63)/2 = 84 px
        // left and right and (105-63)/2 = 21 px top and bottom.
        int leftPadding = (dp2px(88) - contentWidth) / 2;
        int topPadding = (dp2px(40) - contentHeight) / 2;
        imageView.setPadding(leftPadding, topPadding, leftPadding, topPadding);
        return imageView;
    }

    private int dp2px(int dipValue) {
        return NavMenuTools.dp2px(mContext, dipValue);
    }

    /**
     * ViewHolder内部类
     */
    static class ViewHolder {
        public LinearLayout parent;
        public ImageView imageView;

        public ViewHolder(View view,ImageView imageView) {
            this.parent = (LinearLayout) view;
            this.imageView = imageView;
            // Adds the image to the parent only when it is not already a child, so building a
            // holder twice for the same pair does not add it again.
            if (parent.indexOfChild(imageView) < 0) {
                parent.addView(imageView);
            }
        }
    }
}
