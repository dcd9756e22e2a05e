/*
 * Empty interface, passed to IVideoPlayService.bindPlayer as its player view.
 */
package com.alibaba.gov.android.api.video;

public interface IVideoPlayerView {

}
