package com.eldero.android.platform.base;

/**
 * Marker for the views of the MVP screens; each screen's contract extends it.
 */
public interface BaseView {
}
