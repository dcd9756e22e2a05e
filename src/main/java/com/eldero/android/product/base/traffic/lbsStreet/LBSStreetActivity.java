package com.eldero.android.product.base.traffic.lbsStreet;

import android.content.Context;
import android.content.Intent;

import com.eldero.android.product.base.traffic.lbsMap.LBSMapActivity;

/**
 * A street-view place of an article: shown on the route map, as no panorama view is available.
 */
public class LBSStreetActivity {

    public static void intent(Context context, double lat, double lng, String from) {
        LBSMapActivity.intent(context, String.valueOf(lat), String.valueOf(lng), "", from);
    }
}
