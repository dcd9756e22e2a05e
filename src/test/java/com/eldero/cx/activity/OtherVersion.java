package com.eldero.cx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.cx.activity.module.model.UserBasicInfo;
import com.eldero.cx.activity.network.AccountApi;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.stub.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import retrofit2.Response;

/** Helpers of the other-version screens' tests: sign-in, waiting for the backend, the texts shown. */
public final class OtherVersion {

    /** Signs the phone's user in by SMS code; the ApiClient and FastNetWork clients send the token it gets. */
    public static void signIn(BackendServer server, String phone) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        AccountApi.getInstance().sendVerifyCode(1, phone, new ApiCallback<BaseResponse<String>>(context) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
            }
        });
        settle();
        AccountApi.getInstance().loginByCode(phone, server.smsCode(phone), new ApiCallback<BaseResponse<UserBasicInfo>>(context) {
            @Override
            public void onSuccess(Response<BaseResponse<UserBasicInfo>> response) {
                UserManager.setUserInfo(response.body().getResult());
                UserConfig.mUserBasicInfo = response.body().getResult();
            }
        });
        settle();
    }

    /** Starts the backend replacement as the host, with FastNetWork built against it, and signs the phone's user in. */
    public static BackendServer signedIn(String phone) throws InterruptedException {
        BackendServer server = BackendServer.start();
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        FastNetWork.instance = null;
        signIn(server, phone);
        return server;
    }

    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Builds the page that the activity started last, from the intent it started, and waits for its answers. */
    public static <T extends Activity> T next(Activity from, Class<T> page) throws InterruptedException {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), started.getComponent().getClassName());
        T opened = Robolectric.buildActivity(page, started).setup().get();
        settle();
        return opened;
    }

    /** The texts shown under root, once the list has laid out its rows. */
    public static String texts(View root, View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return texts(root);
    }

    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.isShown()) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
