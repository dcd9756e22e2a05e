/*
 * Activity whose lifecycle callbacks, overridden a() and b(), and static launch helpers are all
 * native. Its static initializer loads the native library, so the library is in place before any
 * of them first runs. The only Java-side logic is ShowPagerAdapter, which forwards a page count
 * and fragment manager to PageAdapter.
 */
package cn.galtatix.verification.lib_identify.ui;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import cn.ctid.verification.BaseActivity;
import cn.ctid.verification.BasePage;
import cn.ctid.verification.PageAdapter;
import cn.ctid.verification.PageCallback;
import cn.ctid.verification.PageController;

import com.tfd.sdk.LF8bOvWP4;

public class ShowActivity extends BaseActivity implements PageCallback {

    /**
     * No Java code in this class assigns these fields.
     */
    public PageAdapter tabPager;
    public PageController tabHost;
    public FrameLayout container;

    static {
        System.loadLibrary("jade2_LF8bOvWP4"); LF8bOvWP4.interfaceV(179);
    }

    /**
     * onCreate 用于初始化资源
     */
    @Override
    public native void onCreate(Bundle savedInstanceState);

    /**
     * onDestroy 销毁时执行
     */
    @Override
    public native void onDestroy();

    /**
     * onBackPressed 返回时执行
     */
    @Override
    public native void onBackPressed();

    @Override
    public native void a();

    @Override
    public native void b();

    /**
     * 提供传入的数据
     */
    public static native Intent a(Context context, String ip, String key, int type);

    /**
     * 启动用户界面
     */
    public static native void a(Context context, Class<? extends BasePage> cls);

    /**
     * These overloads take an extra Bundle or an int request code alongside the page class.
     */
    public static native void a(Context context, Class<? extends BasePage> cls, Bundle bundle);

    public static native void a(Context context, Class<? extends BasePage> cls, int requestCode);

    /**
     * ViewPager 页面管理器
     */
    public static class ShowPagerAdapter extends PageAdapter {

        public ShowPagerAdapter(int count, FragmentManager fm) {
            super(count, fm);
        }
    }


}
