/*
 * Checks the map chooser end to end: a place parsed from JSON goes through the chooser's start
 * helper, the started intent builds the chooser, and tapping the map app's choice must start that
 * app's package with the place's coordinates and name in the data URI, then close the chooser.
 */
package com.eldero.cx.activity.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.JsonMapBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The map chooser: the place it is started with is handed to the chosen map app. */
@RunWith(RobolectricTestRunner.class)
public class BaseMapSelectActivityTest {

    @Test
    public void thePlaceIsHandedToBaiduMap() {
        // A plain host is enough because start() only needs an activity to start from, and the
        // intent it starts is read back from the host's shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // The package is registered with the shadow package manager before the chooser is built,
        // so it is known by the time the chooser starts and its choice is tapped.
        shadowOf(host.getPackageManager()).installPackage(baidu);
        // Gson fills address, latitude and longitude from the JSON, and those three values are
        // what the data string is checked for below.
        BaseMapSelectActivity.start(host, new Gson().fromJson(
                "{\"address\":\"市民中心\",\"latitude\":30.25,\"longitude\":120.2}", JsonMapBean.class));
        BaseMapSelectActivity page = Robolectric.buildActivity(BaseMapSelectActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        page.findViewById(R.id.tv_baidu).performClick();
        Intent navigation = shadowOf(page).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", navigation.getPackage());
        // The data string doubles as the failure message so a mismatch shows the whole URI;
        // latitude 30.25 must come before longitude 120.2, followed by the address as the name.
        assertTrue(navigation.getDataString(), navigation.getDataString().contains("destination=latlng:30.25,120.2|name:市民中心"));
        assertTrue(page.isFinishing());
    }
}
