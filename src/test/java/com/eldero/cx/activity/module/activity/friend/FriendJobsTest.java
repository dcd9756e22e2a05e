package com.eldero.cx.activity.module.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.activity.MyPostActivity;
import com.eldero.cx.activity.module.adapter.PostAdapter;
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
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

import java.time.Duration;
import java.util.function.Consumer;

/** The community's pages: publishing a post, a topic's posts and a user's page. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {
    private BackendServer server;
    private Activity host;

    @Before
    public void startBackend() {
        server = BackendServer.start();
        SPUtil.saveHost("[\"" + server.url() + "\"]");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void aPublishedPostIsSeenInMyPosts() throws Exception {
        login();
        FriendAddNewActivity publish = open(FriendAddNewActivity::start);
        publish.findViewById(R.id.tv_title_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请为您的帖子添加一个不超过15字的标题！", ShadowToast.getTextOfLatestToast());
        publish.edClueTitle.setText("雪后的公园");
        publish.mContent.setText("湖面结了一层薄冰。");
        Thread.sleep(900); // the title bar ignores a second tap within 800 ms
        publish.findViewById(R.id.tv_title_right_btn).performClick();
        settle();
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertTrue(publish.isFinishing());

        MyPostActivity mine = open(MyPostActivity::start);
        RecyclerView list = mine.findViewById(R.id.rcv_list);
        assertEquals("雪后的公园", ((PostAdapter) list.getAdapter()).getData().get(0).getTitle());
    }

    @Test
    public void aTopicShowsItsPosts() throws Exception {
        FriendTopicDetailsActivity topic = open(a -> FriendTopicDetailsActivity.start(a, "tp1"));
        assertEquals("#城市随手拍", topic.tvName.getText().toString());
        assertEquals(1, topic.rcvList.getAdapter().getItemCount());
    }

    @Test
    public void aUsersPageListsTheirPosts() throws Exception {
        PersonalCenterUgcActivity user = open(a -> PersonalCenterUgcActivity.start(a, "u1"));
        java.util.List<com.eldero.cx.activity.module.model.PgcNewsBean> posts =
                ((com.eldero.cx.activity.module.adapter.PgcNewsAdapter) user.rcFriend.getAdapter()).getData();
        assertEquals(1, posts.size());
        assertEquals("河边的银杏黄了", posts.get(0).getTitle());
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Consumer<Activity> starter) throws Exception {
        starter.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        T screen = (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
        settle();
        return screen;
    }

    private void login() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AccountApi.getInstance().sendVerifyCode(1, "13800000001", new ApiCallback<BaseResponse<String>>(context) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
            }
        });
        settle();
        AccountApi.getInstance().loginByCode("13800000001", server.smsCode("13800000001"), new ApiCallback<BaseResponse<UserBasicInfo>>(context) {
            @Override
            public void onSuccess(Response<BaseResponse<UserBasicInfo>> response) {
                UserManager.saveUser(response.body().getResult());
            }
        });
        settle();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
