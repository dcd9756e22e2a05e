/* Stand-in for CameraLibrary (com.cjt2325.cameralibrary, cjt2325:cameralibrary), which no registry serves: only the members the publish camera calls, answering as a device without a usable camera (no picture taken, no video recorded). */
package com.cjt2325.cameralibrary.listener;

/** A tap on one of the camera view's own buttons. */
public interface ClickListener {
    void onClick();
}
