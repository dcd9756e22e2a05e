/*
 * Opens a full-screen map for one place. intent packs the latitude, longitude and address as
 * string extras. onCreate builds a FrameLayout in code and places an LBSMapFragment made from
 * those extras inside it.
 */
package com.eldero.android.product.base.traffic.lbsMap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.android.product.R;

/**
 * The route map from here to a place of an article (LBSMapFragment).
 */
public class LBSMapActivity extends AppCompatActivity {

    public static void intent(Context context, String lat, String lng, String address, String from) {
        Intent intent = new Intent(context, LBSMapActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("address", address);
        // A push may start this screen from a context that is not an activity, and Android allows
        // starting an activity from such a context only with FLAG_ACTIVITY_NEW_TASK.
        if ("push".equals(from)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.lbs_map_container);
        setContentView(container);
        // On recreation the fragment manager restores the existing fragment, so adding a new one
        // here would put a second map on top of it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.lbs_map_container,
                    LBSMapFragment.newInstance(getIntent().getStringExtra("lat"), getIntent().getStringExtra("lng"),
                            getIntent().getStringExtra("address"))).commit();
        }
    }
}
