package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the HMS scan kit's camera view (no registry serves it): on a device without HMS
 * Core it shows no preview, never finds a code and has no light to switch.
 */
public class RemoteView extends FrameLayout {
    RemoteView(Context context) {
        super(context);
    }

    public void onCreate(Bundle savedInstanceState) {}
    public void setOnResultCallback(OnResultCallback callback) {}
    public void onStop() {}
    public void onDestroy() {}
    public boolean getLightStatus() { return false; }
    public void switchLight() {}
    public void onStart() {}
    public void onResume() {}
    public void onPause() {}

    public static class Builder {
        private Context mContext;

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(mContext);
        }
    }
}
