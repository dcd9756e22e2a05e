/*
 * Hosts a Cordova web view that loads a login page and turns a redirect carrying a ticket into a
 * native login request. Callers start it through one of the intentActivity overloads. Each puts
 * the URL, title and two top-bar flags in the intent and sets the static flags isBindAccount and
 * needPostMsg, which later code reads. onCreate runs Cordova's init, which calls makeWebView and
 * createViews; initView then reads the extras, attaches a LoginPresenter and loads the URL.
 * MyWebViewClient passes any URL containing "ticket=" to the presenter, which answers through
 * successed or failed. It also tracks load errors for the error layout and the refresh button.
 * When needPostMsg is true, leaving or succeeding posts one RxBus message and clears the flag.
 */
package com.eldero.android.product.application.cxproject.userlogin.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.BarUtils;
import com.fenghj.android.utilslibrary.OsUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.jssdklib.intent.MyDownLoadListener;
import com.eldero.android.platform.rxutils.RxBus;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.myeventbus.MessageEvent;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginConstract;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginPresenter;
import com.eldero.android.product.config.BaseConfig;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.greenrobot.eventbus.EventBus;

/**
 * @Description intentActivity（）上下文 地址 标题 从哪个界面跳过来的 上面类型
 */
public class LoginWebviewActivity extends CordovaActivity implements LoginConstract.View {

   public static final String URL = "URL";
   public static final String TITLE = "TITLE";
   public static final String ISGOBACK = "ISGOBACK";
   public static final String TOP_TYOE = "TOP_TYOE";
   /**
    * Filled from the intent extras in initView. A field becomes null if the caller passed null for
    * it.
    */
   private String url = "";
   private String title = "";
   /**
    * With "1", the top back button finishes the screen. With any other value, it steps back
    * through the web history first.
    */
   private String isgoback = "";
   /**
    * With "1", initView hides the whole top bar.
    */
   private String topType = "";
   /**
    * Static, so it outlives the instance that set it. Read when a ticket is found and passed to
    * requestLogin.
    */
   public static boolean isBindAccount = false;

   /**
    * URL of the last failed load. The refresh button loads it instead of reloading the current
    * page.
    */
   private String reloadUrl;
   private boolean isError = false;
   private RelativeLayout errorRl;
   private TextView title_txt;
   private RelativeLayout close_r1;
   private SystemWebView webView;

   /**
    * Static flag. successed, the top back button and onBackPressed each clear it before posting,
    * so at most one RxBus message goes out per arming.
    */
   public static boolean needPostMsg = false;
   private View mViewStatusBarPlace;

   /**
    * This overload and the one taking isbindAccount both clear needPostMsg. Only the last overload
    * can set isBindAccount; this one clears it.
    */
   public static void intentActivity(Activity activity, String url, String title, String isgoback, String topType) {
      isBindAccount = false;
      needPostMsg = false;
      Intent intent = new Intent();
      intent.setClass(activity, LoginWebviewActivity.class);
      intent.putExtra(URL, url);
      intent.putExtra(TITLE, title);
      intent.putExtra(ISGOBACK, isgoback);// 顶部按钮是叉还是返回
      intent.putExtra(TOP_TYOE, topType);
      activity.startActivity(intent);
   }

   /**
    * Always puts ISGOBACK "1" and an empty TOP_TYOE, so the top bar stays visible and its back
    * button closes the screen. isneedpost arms needPostMsg.
    */
   public static void intentActivity(Activity activity, String url, String title, boolean isneedpost) {
      isBindAccount = false;
      needPostMsg = isneedpost;
      Intent intent = new Intent();
      intent.setClass(activity, LoginWebviewActivity.class);
      intent.putExtra(URL, url);
      intent.putExtra(TITLE, title);
      intent.putExtra(ISGOBACK, "1");// 顶部按钮是叉还是返回
      intent.putExtra(TOP_TYOE, "");
      activity.startActivity(intent);
   }

   /**
    * Same extras as the first overload. Here isbindAccount reaches requestLogin through the static
    * field, not through the intent.
    */
   public static void intentActivity(Activity activity, String url, String title, String isgoback, String topType, boolean isbindAccount) {
      isBindAccount = isbindAccount;
      needPostMsg = false;
      Intent intent = new Intent();
      intent.setClass(activity, LoginWebviewActivity.class);
      intent.putExtra(URL, url);
      intent.putExtra(TITLE, title);
      intent.putExtra(ISGOBACK, isgoback);// 顶部按钮是叉还是返回
      intent.putExtra(TOP_TYOE, topType);
      activity.startActivity(intent);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_login_webview);
      // setContentView must run before super.init(). init calls makeWebView, which looks up
      // R.id.cordova_webview in this layout.
      super.init();
      // 是否支持横竖屏切换
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      // Runs after init, so webView is set by the time the refresh and back listeners use it.
      initView();
      //状态栏
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
         BarUtils.setTranslucentStatus(this);
         int statusBarPlaceColor = ContextCompat.getColor(this, R.color.jssdk_layout_top);
         // Only a white placeholder needs dark status bar icons. Vendor-specific calls are tried
         // first, then the API available from M. If none applies, the placeholder is painted light
         // gray instead of white.
         if (statusBarPlaceColor == Color.WHITE) {
            if (OsUtils.isMIUI()) {
               BarUtils.setStatusBarModeByMIUI(this, true);
            } else if (OsUtils.isFlyme()) {
               BarUtils.setStatusBarModeByFlyme(this, true);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
               BarUtils.setStatusBarMode(this, true);
            } else {
               statusBarPlaceColor = Color.LTGRAY;
            }
         }
         if (mViewStatusBarPlace != null) {
            mViewStatusBarPlace.setBackgroundColor(statusBarPlaceColor);
         }

      } else {
         if (mViewStatusBarPlace != null) {
            mViewStatusBarPlace.setVisibility(View.GONE);
         }
      }

   }

   /**
    * 初始化
    */
   public void initView() {
      // 获得传过来的值
      Intent intent = getIntent();
      // Stays "" for each field if there is no intent; a missing extra gives null.
      if (intent != null) {
         url = intent.getStringExtra(URL);
         title = intent.getStringExtra(TITLE);
         isgoback = intent.getStringExtra(ISGOBACK);
         topType = intent.getStringExtra(TOP_TYOE);
      }
      loginPresenter = new LoginPresenter();
      loginPresenter.attachView(this);
      LoginModel loginModel = new LoginModel();
      loginModel.getToken();
      // webview 设置
      loadUrl(url);
      errorRl = findViewById(R.id.error_rl);
      // 失败显示的布局
      View view = LayoutInflater.from(LoginWebviewActivity.this).inflate(
            R.layout.jssdk_webview_errorview, errorRl, false);
      // The inflated error view sits inside errorRl, whose visibility onPageFinished toggles.
      errorRl.addView(view);
      // 状态栏占位
      mViewStatusBarPlace = findViewById(R.id.view_status_bar_place);
      ViewGroup.LayoutParams layoutParams = mViewStatusBarPlace.getLayoutParams();
      // Sizes the placeholder to the status bar height so the top bar starts below the translucent
      // status bar.
      layoutParams.height = BarUtils.getStatusBarHeight();
      mViewStatusBarPlace.setLayoutParams(layoutParams);
      RelativeLayout topRl = findViewById(R.id.top_rl);
      if ("1".equals(topType)) {
         topRl.setVisibility(View.GONE);
      } else {
         topRl.setVisibility(View.VISIBLE);
      }
      close_r1 = findViewById(R.id.top_close_r1);
      title_txt = findViewById(R.id.webview_title);
      title_txt.setTypeface(BaseConfig.TYPEFACE);
      title_txt.setText(title);
      close_r1.setOnClickListener(closeView -> {
         finish();
      });
      // Clears isError, then retries the last failed URL if one was recorded, otherwise reloads
      // the current page. reloadUrl is never cleared, so a later refresh loads that same URL
      // again.
      findViewById(R.id.top_refresh_r1).setOnClickListener(refreshView -> {
         isError = false;
         if (reloadUrl != null && !"".equals(reloadUrl)) {
            webView.loadUrl(reloadUrl);
         } else {
            webView.reload();
         }
      });
      findViewById(R.id.top_back_rl).setOnClickListener(backView -> {
         // In the "1" mode the screen closes at once, after posting the cancel message if
         // needPostMsg is set. Otherwise, web history is used first, and the screen closes only
         // when no page is left to go back to.
         if ("1".equals(isgoback)) {
            if (needPostMsg) {
               needPostMsg = false;
               RxBus.getInstace().post("取消登录", null);
            }
            finish();
         } else {
            if (webView.canGoBack()) {
               webView.goBack();
            } else {
               finish();
            }
         }
      });
   }

   @Override
   public void onBackPressed() {
      // Clears the flag before posting, so a second back press cannot post the cancel message
      // again.
      if (needPostMsg) {
         needPostMsg = false;
         RxBus.getInstace().post("取消登录", null);
      }
      super.onBackPressed();
   }

   @Override
   protected CordovaWebView makeWebView() {
      // Called from init. Stores the layout's SystemWebView in webView and wraps it in a Cordova
      // engine. All cookies are removed here, so the login page loads with no earlier cookies.
      webView = findViewById(R.id.cordova_webview);
      webView.getSettings().setUseWideViewPort(true); // 设置此属性，可任意比例缩放
      webView.getSettings().setSupportZoom(true); // 设置此属性，可任意比例缩放
      webView.getSettings().setLoadWithOverviewMode(true);//Webview 自适应屏幕大小
      webView.getSettings().setSavePassword(false);
      webView.getSettings().setAppCacheEnabled(false);
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
         // Lets an https page load only passive http resources such as images, never scripts.
         webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      }
      // 清除缓存数据
      clearWebViewCache();
      return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
   }


   @Override
   protected void createViews() {
      // Overriding createViews keeps the layout set in onCreate, rather than letting Cordova
      // replace the content view with the web view.
      appView.getView().requestFocusFromTouch();
      // The Cordova engine's client is replaced here, so ticket interception and the error view
      // take effect.
      // Cordova 10 builds a web view client from the engine's preferences, which init() sets.
      if (!appView.isInitialized()) {
          // Running init here sets isInitialized, so Cordova's own init skips its later call to
          // it.
          appView.init(cordovaInterface, pluginEntries, preferences);
      }
      webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
      webView.setDownloadListener(new MyDownLoadListener(this));
   }

   /**
    * 登陆用presenter
    */
   private LoginPresenter loginPresenter;

   @Override
   public void setPresenter() {

   }

   @Override
   public void successed() {
      ToastUtils.showShort("登录成功");
      loginPresenter.detachView();
      EventBus.getDefault().post(new MessageEvent("登录成功"));
      finish();
      if (needPostMsg) {
         needPostMsg = false;
         RxBus.getInstace().post("登录成功", null);
      }
   }

   @Override
   public void authSuccess() {

   }

   @Override
   public void failed() {
      ToastUtils.showShort("登录失败");
   }

   /**
    * 清除webview 缓存
    */
   @SuppressWarnings("deprecation")
   public void clearWebViewCache() {
      // removeAllCookie clears cookies for every web view in the app, not just this page.
      CookieSyncManager.createInstance(this);
      CookieManager.getInstance().removeAllCookie();
   }

   /**
    * 重写WebViewClient的一些方法，具体看文档
    */
   private class MyWebViewClient extends SystemWebViewClient {

      MyWebViewClient(SystemWebViewEngine parentEngine) {
         super(parentEngine);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
         // Returning true stops the web view from loading a ticket URL, even when the ticket is
         // empty. The ticket is the text between the first "ticket=" and any second one, trailing
         // parameters included. For example, "a?ticket=ST-1&x=2" gives "ST-1&x=2". With
         // "a?ticket=", split drops the trailing empty part, so ticket becomes "" and no request
         // is made.
         boolean result = true;
         // 点击登录
         if (url.contains("ticket=")) {
            String[] ticketarray = url.split("ticket=");
            String ticket = ticketarray.length > 1 ? ticketarray[1] : "";
            if (ticket != null && !"".equals(ticket)) {
               loginPresenter.requestLogin(ticket ,isBindAccount);
            }
         } else {
            // 跳转其他界面
            result = super.shouldOverrideUrlLoading(view, url);
         }
         return result;
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
         super.onPageStarted(view, url, favicon);
         // Clearing at page start means an error flag covers only the load that reported it.
         isError = false;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
         super.onPageFinished(view, url);
         // isError is cleared when a page starts and set by onReceivedError before it finishes.
         if (isError) {
            errorRl.setVisibility(View.VISIBLE);
         } else {
            errorRl.setVisibility(View.GONE);
         }
         if (view != null) {
            // The close button shows only when there is web history, since the back button alone
            // already closes the first page.
            if (view.canGoBack()) {
               close_r1.setVisibility(View.VISIBLE);
            } else {
               close_r1.setVisibility(View.GONE);
            }
            // With no title extra, the page's own title fills the header on every finished load.
            if (TextUtils.isEmpty(title)) {
               title_txt.setText(view.getTitle());
            }
         }

      }

      // 只能拿到无网络的所有错误那个
      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
         super.onReceivedError(view, errorCode, description, failingUrl);
         // Keeps the failing URL so the refresh button can load it again.
         reloadUrl = failingUrl;
         isError = true;
      }
   }


}
