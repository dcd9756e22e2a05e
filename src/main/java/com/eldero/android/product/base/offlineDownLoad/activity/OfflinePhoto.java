/*
 * Shows downloaded pictures full-screen in a swipeable ViewPager with a position counter, title
 * and caption. prapareParms reads the paths, start index, title and text from the intent's
 * "bundle" extra, and initViewpage builds the pager only when at least one path was read. Swiping
 * updates curPosition and the counter. Tapping a photo toggles the bottom caption bar and mToolbar
 * together, with enter and exit animations.
 */
package com.eldero.android.product.base.offlineDownLoad.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.thirdgit.photoview.PhotoViewAttacher;
import com.eldero.android.product.R;
import com.eldero.android.product.base.offlineDownLoad.model.entity.ArticlePicsEntity;
import com.eldero.android.product.base.photobrowse.adapter.PhotoPagerAdapter;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

/**
 * 本地浏览
 */
public class OfflinePhoto extends BaseActivity {
	/**
	 * Keys used to read values from the Bundle stored under the "bundle" intent extra.
	 */
	public static final String PICS = "pic_imgs";
	public static final String CUR_POSITION = "curPos";
	public static final String PICTTEXT = "picture_text";
	public static final String PICTITLE = "picture_title";
	private PhotoPagerAdapter adapter;
	@ViewInject(R.id.picture_viewPager)
	private ViewPager viewPager;
	@ViewInject(R.id.picture_bottom)
	private RelativeLayout picbuttom;
	@ViewInject(R.id.picture_back)
	private RelativeLayout picture_back;
	@ViewInject(R.id.picture_top)
	private RelativeLayout picture_top;
	@ViewInject(R.id.picture_count)
	private TextView picture_count;
	@ViewInject(R.id.picture_text)
	private TextView picture_text;
	@ViewInject(R.id.picture_title)
	private TextView picture_title;
	private ArrayList<String> picsPath = new ArrayList<>();
	private ArrayList<ArticlePicsEntity> picsList= new ArrayList<>();
	private int curPosition = 0;
	private String subContent = "";
	private String title = "";
	private Handler handler;
	private ArrayList<String> list;
	private String url = "";
	boolean isDownload=true;
	@Override
	protected int getContentViewId() {
		return R.layout.offline_photo_browser;
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void initView() {
		// prapareParms has to run first, because initViewpage reads the picsPath and curPosition
		// values that it sets.
		prapareParms();
		initViewpage();
		picture_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
	}

	@Override
	protected void initData() {
		
	}

	@Override
	public void setPresenter() {

	}


	private void prapareParms(){
		try {
			Bundle bundle = getIntent().getBundleExtra("bundle");
			list = new ArrayList<>();
			// curPosition defaults to 0, and the counter shows it one-based; for example, index 2
			// of 5 pictures reads 3/5.
			curPosition = bundle.getInt(CUR_POSITION, 0);
			subContent = bundle.getString(PICTTEXT);
			title=bundle.getString(PICTITLE);
			// This replaces the list created above; if the key is missing, picsPath stays empty
			// and no pager is built. A missing bundle throws into the catch, with the same result.
			list=bundle.getStringArrayList(PICS);
			// The counter, title and text are set only when at least one path is present.
			if(list!=null&&list.size()>0){
				picsPath.clear();
				picsPath.addAll(list);
				picture_count.setText((curPosition + 1) + "/" + picsPath.size());
				picture_title.setText(title);
				picture_text.setText(subContent);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化viewpager
	 */
	public void initViewpage() {
		if (picsPath.size() > 0) {
			adapter = new PhotoPagerAdapter();
			viewPager.setAdapter(adapter);
			adapter.setPicList(picsPath);
			viewPager.setCurrentItem(curPosition);
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				public void onPageSelected(int position) {
					// curPosition follows the visible page, so the counter stays correct after
					// swipes.
					curPosition = position;
					picture_count.setText((position + 1) + "/" +picsPath.size());
					if (picsList != null && picsList.size() > 0) {
						picture_title
								.setText(picsList.get(position).getTitleText());
						picture_text.setText(picsList.get(position)
								.getTitleSubText());
					}
				}

				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				public void onPageScrollStateChanged(int arg0) {

				}
			});

			adapter.setOnTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

				@Override
				public void onPhotoTap(View arg0, float arg1, float arg2) {
					// The bottom bar's visibility decides the direction for both views, so the bar
					// and mToolbar are always shown or hidden together.
					if (picbuttom.getVisibility() == View.GONE) {
						picbuttom.setVisibility(View.VISIBLE);
						mToolbar.setVisibility(View.VISIBLE);
						picbuttom.startAnimation(AnimationUtils
								.loadAnimation(OfflinePhoto.this,
										R.anim.bootom_view_enter));
						mToolbar.startAnimation(AnimationUtils.loadAnimation(
								OfflinePhoto.this, R.anim.top_view_enter));
					} else {
						picbuttom.setVisibility(View.GONE);
						mToolbar.setVisibility(View.GONE);
						picbuttom.startAnimation(AnimationUtils
								.loadAnimation(OfflinePhoto.this,
										R.anim.bootom_view_exit));
						mToolbar.startAnimation(AnimationUtils.loadAnimation(
								OfflinePhoto.this, R.anim.top_view_exit));
					}
				}

				@Override
				public void onOutsidePhotoTap() {

				}
			});

		}
	}

	
}
