package com.eldero.cx.activity.module.fragment.news;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.eldero.cx.activity.OtherVersion;
import com.eldero.cx.activity.network.FastNetWorkAES;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The palm-number pages (本地, 乡镇号, 部门号) against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomePalmNumberPagesTest {

    @Test
    public void theTownshipTabListsTheTownsAccounts() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SPUtil.saveHost("[\"" + server.url() + "\"]");
            ReflectionHelpers.setStaticField(FastNetWorkAES.class, "instance", null);
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            HomePalmNumberBaseFragment palm = HomePalmNumberBaseFragment.newInstance();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, palm).commitNow();
            palm.viewPager.setCurrentItem(1);
            OtherVersion.settle();
            HomePalmNumberNewFragment towns = null;
            for (Fragment f : palm.getChildFragmentManager().getFragments()) {
                if (f instanceof HomePalmNumberNewFragment && "1".equals(f.requireArguments().getString("key_id"))) {
                    towns = (HomePalmNumberNewFragment) f;
                }
            }
            assertNotNull(towns);
            String shown = OtherVersion.texts(towns.getView(), towns.rcList);
            assertTrue(shown, shown.contains("林城镇"));
            assertFalse(shown, shown.contains("文旅局"));
        } finally {
            server.stop();
        }
    }
}
