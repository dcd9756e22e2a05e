/*
 * Keeps one static MediaPlayer for the whole app. play releases any earlier clip, builds a new
 * player, prepares the URL asynchronously and starts it once it is prepared. Completion, a player
 * error or a failed setup each release the player before telling the listener, so pause and resume
 * do nothing until play is called again.
 */
package com.eldero.cx.activity.utils;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice clip at a time (a chat message's audio attachment) with MediaPlayer.
 */
public class AudioPlayer {

    private static MediaPlayer player;

    public static void play(Context context, String url, PlayListener listener) {
        // Frees a clip that may still be playing, so that only one clip plays at a time.
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            mp.start();
            listener.onPlay();
        });
        player.setOnCompletionListener(mp -> {
            release();
            listener.onComplete();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            release();
            listener.onError("播放失败");
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            release();
            listener.onError(e.getMessage());
        }
    }

    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public static void resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public interface PlayListener {
        void onPlay();

        void onComplete();

        void onError(String msg);
    }
}
