/*
 * Shows a full-width dialog at the bottom with a grid of channels taken from the list given to the
 * constructor. Each cell shows the channel name and an icon loaded from the network and tinted by
 * state. Tapping a cell opens WrapFragmentActivity for that channel through the dialog's context,
 * so that context must be an Activity. The adapter and the click handler both read the same list
 * reference, so its contents at display time decide what appears. The y value lifts the window
 * above the bottom edge.
 */
package com.eldero.android.product.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.appcompat.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.platform.utils.XImageUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.indexFrame.mvp.IndexFrameEntity;

import java.util.List;

import org.xutils.common.Callback;

public class HomeMoreDialog extends AlertDialog
{
    /**
     * Grid positions index straight into this list, both for drawing cells and for handling taps.
     */
    private List<IndexFrameEntity.ChannelsBean> list;
    private Context mContext;
    /**
     * Vertical offset in pixels used together with bottom gravity, so the dialog sits y pixels
     * above the screen's bottom edge instead of touching it.
     */
    private int y;
    
    public HomeMoreDialog(@NonNull Context context, List<IndexFrameEntity.ChannelsBean> list, int y)
    {
        super(context);
        this.list = list;
        mContext = context;
        this.y = y;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_tabmore);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null)
        {
            window.setBackgroundDrawableResource(android.R.color.white);
            WindowManager windowManager = window.getWindowManager();
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // Setting the width to the display width in pixels makes the dialog span the screen
            // edge to edge.
            lp.width = displayMetrics.widthPixels;
            lp.gravity = Gravity.BOTTOM;
            lp.y = y;
            window.setWindowAnimations(R.style.GeneralDialogAnimation);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(lp);
            initView();
        }
    }
    
    private void initView()
    {
        
        GridView gridView = findViewById(R.id.dialog_more_gridview);
        MoreGridAdapter adapter = new MoreGridAdapter();
        if (gridView != null)
        {
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener((parent, view, position, id) -> {
                // The cast throws ClassCastException unless the constructor received an Activity.
                WrapFragmentActivity.intent((Activity) mContext, list.get(position));
            });
        }
    }
    
    private class MoreGridAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return list.size();
        }
        
        @Override
        public Object getItem(int position)
        {
            return list.get(position);
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                // Recycled cells are reused, but every call sets the name and starts a new image
                // load, so old content is replaced once that load succeeds.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_home_tab, parent, false);
            }
            
            IndexFrameEntity.ChannelsBean entity = list.get(position);
            ImageView tabIv = convertView.findViewById(R.id.tab_iv);
            TextView tabTv = convertView.findViewById(R.id.tab_tv);
            loadTabImg(tabIv, entity.getFirstpic());
            tabTv.setText(entity.getName());
            return convertView;
        }
        
        
        /**
         * 加载底部菜单按钮的图片
         */
        private void loadTabImg(ImageView imageView, String imgUrl)
        {
            // Errors, cancellation and finish are ignored, which leaves the ImageView as it was;
            // only a successful load installs the tinted icon.
            XImageUtils.loadNetImage(imgUrl, imageView, new Callback.CommonCallback<Drawable>()
            {
                @Override
                public void onSuccess(Drawable result)
                {
                    tintTabImg(result, imageView);
                }
                
                @Override
                public void onError(Throwable ex, boolean isOnCallback)
                {
                }
                
                @Override
                public void onCancelled(CancelledException cex)
                {
                }
                
                @Override
                public void onFinished()
                {
                }
            });
        }
        
        /**
         * 更新底部菜单按钮的图标着色
         */
        private void tintTabImg(Drawable drawable, ImageView imageView)
        {
            // Colours match states by index: selected and pressed both use the theme colour, and
            // any other state uses the fixed hex colour.
            int[] colors = new int[]{ContextCompat.getColor(mContext, R.color.app_theme_color), ContextCompat.getColor(mContext, R.color.app_theme_color), Color.parseColor("#A0998E")};
            // The empty state set matches every state, so it must stay last, because
            // ColorStateList and StateListDrawable use the first entry that matches.
            int[][] states = new int[][]{new int[]{android.R.attr.state_selected}, new int[]{android.R.attr.state_pressed}, new int[]{}};
            ColorStateList colorList = new ColorStateList(states, colors);
            StateListDrawable drawable1 = new StateListDrawable();
            drawable1.addState(states[0], drawable);
            drawable1.addState(states[1], drawable);
            drawable1.addState(states[2], drawable);
            Drawable.ConstantState state = drawable1.getConstantState();
            // A new drawable is taken from the constant state, and mutate keeps this tint from
            // spreading to other drawables built from the same state; with no constant state, the
            // StateListDrawable itself is wrapped.
            Drawable drawable2 = DrawableCompat.wrap(state != null ? state.newDrawable() : drawable1).mutate();
            DrawableCompat.setTintList(drawable2, colorList);
            imageView.setImageDrawable(drawable2);
        }
    }
}
