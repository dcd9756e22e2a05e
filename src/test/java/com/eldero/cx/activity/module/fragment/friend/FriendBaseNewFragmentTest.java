package com.eldero.cx.activity.module.fragment.friend;

import static com.eldero.cx.activity.OtherVersion.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.activity.MainActivity;
import com.eldero.cx.activity.module.activity.friend.FriendDetailActivity;
import com.eldero.cx.activity.module.adapter.FriendHomeListAdapter;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FriendBaseNewFragmentTest {

    @Test
    public void theCommunityTabListsThePostsAndOpensOne() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SPUtil.saveHost("[\"" + server.url() + "\"]");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            // The fourth tab is the community.
            ((TabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
            settle();
            FriendBaseNewFragment friend = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof FriendBaseNewFragment) friend = (FriendBaseNewFragment) f;
            }
            assertNotNull(friend);
            FriendHomeListAdapter posts = (FriendHomeListAdapter) friend.rcList.getAdapter();
            // The seed holds two community posts.
            assertEquals(2, posts.getItemCount());
            friend.rcList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            friend.rcList.layout(0, 0, 480, 800);
            friend.rcList.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent detail = shadowOf(main).getNextStartedActivity();
            assertEquals(FriendDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(posts.getData().get(0).getId(), detail.getStringExtra("key_id"));
        } finally {
            server.stop();
        }
    }

}
