/*
 * Checks that the selected tab's word takes a colour of its own: with tab 3 selected its word's
 * colour is taken as the selected colour, tab 0's word must differ from it, and once tab 0 is
 * selected its word must take that same colour.
 */
package com.eldero.cx.activity.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.TabHost;
import android.widget.TextView;

import com.eldero.cx.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theSelectedTabsWordTakesAnotherColour() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = main.findViewById(R.id.tabhost);
        // Selecting tab 3 first leaves tab 0 unselected, so its colour can be compared with the
        // selected one.
        tabs.setCurrentTab(3);
        int selected = word(tabs, 3).getCurrentTextColor();
        assertNotEquals(selected, word(tabs, 0).getCurrentTextColor());
        tabs.setCurrentTab(0);
        assertEquals(selected, word(tabs, 0).getCurrentTextColor());
    }

    private static TextView word(TabHost tabs, int index) {
        // Each tab view holds its word in txt_indicator, which is the view whose text colour is
        // compared.
        return tabs.getTabWidget().getChildTabViewAt(index).findViewById(R.id.txt_indicator);
    }
}
