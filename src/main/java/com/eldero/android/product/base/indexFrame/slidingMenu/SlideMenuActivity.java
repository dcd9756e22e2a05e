/*
 * Base activity that sets up a sliding menu whose left side holds a fragment from the
 * initLeftFragment hook and whose center holds a HomeCenterFragment. onCreate makes the status bar
 * see-through, builds the menu and fragments in initView, and loads the shared typeface into
 * BaseConfig.TYPEFACE for other screens. switchContent later swaps the center fragment and updates
 * myFragment, the field subclasses read.
 */
package com.eldero.android.product.base.indexFrame.slidingMenu;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.eldero.android.platform.thirdgit.slidingMenu.SlidingMenu;
import com.eldero.android.platform.thirdgit.slidingMenu.app.SlidingFragmentActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.application.fragment.HomeCenterFragment;
import com.eldero.android.product.config.BaseConfig;

public class SlideMenuActivity extends SlidingFragmentActivity {
	public SlidingMenu slidingMenu;
	/**
	 * Holds the current center fragment; subclasses cast it when talking to the home page.
	 */
	protected Fragment myFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On Lollipop and later, content is laid out under a status bar with a color drawn by the
		// window; on KitKat the translucent status flag is used instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(0x00000000);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}


		// The typeface is loaded after the fragments are committed. Those commits run
		// asynchronously, so the fragments' views are normally built once the static font is
		// already set.
		initView(savedInstanceState);
		// This static field is shared across the app, and the banner adapter applies it to its
		// text views.
		BaseConfig.TYPEFACE = Typeface.createFromAsset(getAssets(), "fonts/songtipri.ttf");



	}

	public void initView(Bundle savedInstanceState) {
		// 设置中间页面
		setContentView(R.layout.slidingmenu_frame_center);
		// 设置左页面
		setBehindContentView(R.layout.slidingmenu_frame_left);

		// Menu settings must come after setBehindContentView, which gives the sliding menu its
		// behind layout.
		slidingMenu = getSlidingMenu();
		//关闭滑动，使左侧不能打开
		slidingMenu.setSlidingEnabled(false);

		// 设置滑动的偏移量
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_right_offset);
		slidingMenu.setSecondaryMenuOffsetRes(R.dimen.slidingmenu_right_offset);
		// 设置渐入渐出效果值
		slidingMenu.setBehindScrollScale(0.0f);
		// 设置阴影宽度
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		// 设置手势模式
		slidingMenu.setTouchModeAbove(0);
		// 设置阴影图片为left
		slidingMenu.setShadowDrawable(R.drawable.slidingmenu_shadow_left);

		//展开模式：左菜单
		slidingMenu.setMode(0);

		// 左边初始化
		Fragment myleftFragment = initLeftFragment();
		// The left fragment comes from the subclass hook; the base version returns null.
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_fram, myleftFragment).commit();

		// 中间初始化
		myFragment = new HomeCenterFragment();
		// The center is always a new HomeCenterFragment here, no matter what initCenterFragment
		// returns.
		getSupportFragmentManager().beginTransaction().replace(R.id.main_fram, myFragment).commit();
	}

	public Fragment initLeftFragment() {
		return null;
	}

	public Fragment initRightFragment() {
		return null;
	}

	public Fragment initCenterFragment() {
		return null;
	}

	/**
	 * 切换侧滑内容页面
	 *
	 * @param fragment
	 */
	public void switchContent(Fragment fragment) {
		// The menu is closed before the swap, so the new content is visible right away.
		getSlidingMenu().showContent();
		myFragment = fragment;
		getSupportFragmentManager().beginTransaction().replace(R.id.main_fram, myFragment).commit();
	}
}
