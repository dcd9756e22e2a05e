package com.eldero.cx.activity;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tab indicators off the TabWidget. With these two in a
 * test's @Config(shadows), TabHost and its TabSpec run as on a device, so the main screen's tabs
 * (FragmentTabHost) can be clicked.
 */
public final class RealTabHost {
    private RealTabHost() {
    }

    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
