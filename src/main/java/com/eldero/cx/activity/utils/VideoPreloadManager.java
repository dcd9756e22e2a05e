package com.eldero.cx.activity.utils;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The videos of a feed that are waiting to be played, by address and list position. Videos play
 * straight from their address (see VideoCacheManager: no local cache proxy runs), so nothing is
 * fetched ahead; a row that leaves the screen drops its task.
 */
public class VideoPreloadManager {
    private static VideoPreloadManager instance;
    private final Map<String, Integer> tasks = new LinkedHashMap<>();

    public static synchronized VideoPreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoPreloadManager();
        }
        return instance;
    }

    public synchronized void addPreloadTask(String url, int position) {
        tasks.put(url, position);
    }

    public synchronized void removePreloadTask(String url) {
        tasks.remove(url);
    }

    /** The address to play: the video's own, as nothing is cached ahead. */
    public String getPlayUrl(String url) {
        return url;
    }
}
