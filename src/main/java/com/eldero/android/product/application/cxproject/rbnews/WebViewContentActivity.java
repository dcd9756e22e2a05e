/*
 * Shows the news SDK's article detail page with its own header: onCreate inflates the layout,
 * finds the back button, title and share views, colours the status-bar placeholder, then feeds the
 * SDK's JSON to onLoaded before letting the SDK show its content. onLoaded puts the title in the
 * header and wires the share view so a tap opens a OnekeyShare dialog built from the title, the
 * imagesUrl field and the page URL the SDK holds. setStatusBar chooses a vendor-specific way of
 * darkening status-bar icons, then colours the placeholder view.
 */
package com.eldero.android.product.application.cxproject.rbnews;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.fenghj.android.utilslibrary.BarUtils;
import com.fenghj.android.utilslibrary.BitmapUtils;
import com.fenghj.android.utilslibrary.FileUtils;
import com.fenghj.android.utilslibrary.OsUtils;
import com.fenghj.android.utilslibrary.SDCardUtils;
import com.eldero.android.product.R;
import com.stonesun.newssdk.activity.ContentViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewContentActivity extends ContentViewActivity {
	private String url ;
	private TextView tv ;
	private TextView tv_after ;

	private TextView linearLayout;

	private Context ctx ;
	private ImageView img ;
	private SQLiteDatabase db ;
	private SharedPreferences sp ;
	private SharedPreferences.Editor editor;
	private String fmedia;
	private ImageView miv_searchcontent_back;
	private WebView webView;
	/**
	 * Public no-argument form, which Android needs in order to instantiate the activity and which
	 * QWInfoListFragment uses when registering it; it passes an empty content name.
	 */
	public WebViewContentActivity() {
		super("");
	}
	
	public WebViewContentActivity(String contenName) {
		super(contenName);
	}

	private View mViewStatusBarPlace;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = getApplicationContext();
		// The layout must be inflated before initView looks up views, and onLoaded writes to the
		// title view found there.
		setContentView(R.layout.stonesun_app_content);
		// 构建头布局
		initView();
		initListener();
		onLoaded(super.getJson()) ;
		super.showView();
	}
	private void initView() {
		miv_searchcontent_back = (ImageView) findViewById(R.id.iv_searchcontent_back);
		tv = (TextView) findViewById(R.id.tv_content_title);
		linearLayout = (TextView)findViewById(R.id.tv_sharesdk);
		mViewStatusBarPlace = findViewById(R.id.view_status_bar_place);
		// From API 19 the status bar is made translucent and the placeholder takes the theme
		// colour; below that the placeholder is hidden.
		if (Build.VERSION.SDK_INT >= 19) {
			setStatusBar(false, ContextCompat.getColor(this,R.color.cx_main_color));
		} else if (mViewStatusBarPlace != null) {
			mViewStatusBarPlace.setVisibility(View.GONE);
		}
	}
	private void initListener(){
		miv_searchcontent_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
	/**
	 * With fontIconDark false only the placeholder colour is applied; otherwise MIUI, then Flyme,
	 * then API 23 and later are tried in that order, and on anything else a colour of -1
	 * (Color.WHITE) is replaced by Color.LTGRAY.
	 */
	protected  void setStatusBar(boolean fontIconDark, int statusBarPlaceColor) {
		BarUtils.setTranslucentStatus(this);

		if (fontIconDark) {
			if (OsUtils.isMIUI()) {// 小米
				BarUtils.setStatusBarModeByMIUI(this, true);
			} else if (OsUtils.isFlyme()) {// 魅族
				BarUtils.setStatusBarModeByFlyme(this, true);
			} else if (Build.VERSION.SDK_INT >= 23) {// android6.0，支持字体颜色修改
				BarUtils.setStatusBarMode(this, true);
			} else {
				if (statusBarPlaceColor == -1) {
					statusBarPlaceColor = Color.LTGRAY;
				}
			}
		}

		setStatusBarPlaceColor(statusBarPlaceColor);
	}

	private void setStatusBarPlaceColor(int statusColor) {
		// The layout may not contain the placeholder view, in which case nothing is coloured.
		if (mViewStatusBarPlace != null) {
			mViewStatusBarPlace.setBackgroundColor(statusColor);
		}
	}
	/**
	 * Image list given to the share listener by onLoaded; showShare takes the part before the
	 * first "|".
	 */
	String imagesUrl = "https://ss0.baidu.com/6ONWsjip0QIZ8tyhnq/it/u=3167342739,1112637923&fm=58&s=0806ED13CDE45C010C5488D40000C0B3&bpow=121&bpoh=75";

	public void onLoaded(String json) {
		Log.e("onLoaded","onLoadedjson==========="+json);
		// getString throws if "title", "itemid" or "images" is missing, which skips both the
		// header title and the share listener.
		if (json != null) {
			try {
				JSONObject obj = new JSONObject(json) ;
				// 标题
				String title = obj.getString("title") ;
				String itemid= obj.getString("itemid");
				String images = obj.getString("images");

				Log.e("TAG", "images====" + images);
				shareClickListener(title,imagesUrl,itemid);
				initListener();
				tv.setText(title);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * The values are captured by the click listener, so a tap shares whatever was loaded last;
	 * nothing happens if the layout has no share view.
	 */
	public void shareClickListener(final String title, final String imagesUrl, final String itemId) {
		if (linearLayout != null) {
			linearLayout.setClickable(true);
			linearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					showShare(title, imagesUrl, itemId);
				}
			});
		}
	}
	private String shareImgPath;
	/**
	 * Same fallback-logo step as in QWShareArticle, storing the folder path in shareImgPath.
	 */
	private void saveDefaultImage(){
		try{
			shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
			if(!FileUtils.isFileExists(shareImgPath+"default.png")){
				Bitmap pic = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_logo);
				BitmapUtils.save(pic,shareImgPath+"default.png", Bitmap.CompressFormat.PNG);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Shares with an empty link; the dialog is shown only when imagesUrl is non-empty, and its
	 * local image path points at <itemId>.png in the folder set by saveDefaultImage.
	 */
	private void ShowSharess(String title, String imagesUrl,String itemId) {
		saveDefaultImage();
		String shareUrl = "";
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle(title);
		oks.setTitleUrl(shareUrl);
		oks.setText(title + shareUrl);
		String imgs = "";
		if (!TextUtils.isEmpty(imagesUrl) && imagesUrl.length() > 0) {
			String images[] = imagesUrl.split("\\|");
			if (images.length > 0) {
				imgs = images[0];
			}
			if (imagesUrl == null||"".equals(imagesUrl)) {
				oks.setImagePath(shareImgPath+"default.png");
			} else {
				oks.setImagePath(shareImgPath+itemId+".png");
			}
			oks.setImageUrl(imgs);
			oks.setUrl(shareUrl);
			// 启动分享GUI
			oks.setSilent(false);
			oks.show(this);
		} else {
			oks.setImageUrl("http://f1.sdk.mob.com/web/images/97f/fcb/1e73986a2fb559bbff6a02bec1.png");
		}
	}

	/**
	 * The page URL kept by the SDK is used as the title link, the link itself and the site URL.
	 */
	private void showShare(String title,String imagesUrl,String itemId) {
		Log.e("onLoaded","APP showShare="+super.getUrl());
		Log.e("onLoaded","ttt APP imagesUrl="+imagesUrl);
		final OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setTitle(title);
		oks.setTitleUrl(super.getUrl());
		oks.setText("来自{N}XX的分享");
		// TextUtils.isEmpty also covers null; "a.jpg|b.jpg" shares "a.jpg", and an empty value
		// falls back to a fixed image URL.
		if(!TextUtils.isEmpty(imagesUrl)&&imagesUrl.length()>0){
			final String images[] = imagesUrl.split("\\|");
			String shareImage = "";
			if(images.length>0){
				shareImage = images[0];
			}
			Log.e("onLoaded","ttt APP images.length="+images.length);
			Log.e("onLoaded","ttt APP shareImage="+shareImage);
			oks.setImageUrl(shareImage);
		}else {
			Log.e("onLoaded","ttt APP imagesUrl= is null！");
			oks.setImageUrl("http://f1.sdk.mob.com/web/images/97f/fcb/1e73986a2fb559bbff6a02bec1.png");
		}
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl(super.getUrl());
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment("来自{N}样例新闻的分享");
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(super.getUrl());
		// 启动分享GUI
		oks.show(this);
	}
}
