package com.eldero.cx.activity.module.activity.mallnew;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.cx.activity.module.model.UserBasicInfo;
import com.eldero.cx.activity.network.AccountApi;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import retrofit2.Response;

/** The mall's goods detail against the backend replacement, as a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {
    private BackendServer server;
    private Context context;

    @Before
    public void logIn() throws Exception {
        server = BackendServer.start();
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        context = RuntimeEnvironment.getApplication();
        AccountApi.getInstance().sendVerifyCode(1, "13800000001", new ApiCallback<BaseResponse<String>>(context) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
            }
        });
        settle();
        AccountApi.getInstance().loginByCode("13800000001", server.smsCode("13800000001"), new ApiCallback<BaseResponse<UserBasicInfo>>(context) {
            @Override
            public void onSuccess(Response<BaseResponse<UserBasicInfo>> response) {
                UserManager.setUserInfo(response.body().getResult());
            }
        });
        settle();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void goodsDetailShowsTheBackendsGoods() throws Exception {
        Activity detail = Robolectric.buildActivity(MallNewDetailActivity.class,
                MallNewDetailActivity.createIntent(context, "g2", null, 1, null)).setup().get();
        settle();
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("本地土鸡蛋 30枚") && shown.contains("39.9") && shown.contains("邻里生鲜"));
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.isShown()) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
