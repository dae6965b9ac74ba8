/*
 * Plays one audio file at a time through a single, lazily created MediaPlayer. Each playSound call
 * resets and reuses the player, and mRelease frees it until the next call builds a new one.
 */
package com.lorrozo.xunke.view.widget.audio;

import android.media.MediaPlayer;

/**
 * 播放语音记录，同一时间只播放一条
 */
public class MediaManager {

    private static MediaManager mInstance;
    private MediaPlayer mMediaPlayer;

    public static MediaManager getInstance() {
        if (mInstance == null) {
            mInstance = new MediaManager();
        }
        return mInstance;
    }

    public void playSound(String path, MediaPlayer.OnCompletionListener onComplete, MediaPlayer.OnErrorListener onError) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            // reset returns the player to the idle state, the only state in which setDataSource is
            // accepted, and stops any sound still playing.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setOnCompletionListener(onComplete);
            mMediaPlayer.setOnErrorListener(onError);
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (onError != null) {
                // Setup failures reach the caller through the same onError callback, with
                // MEDIA_ERROR_UNKNOWN and extra 0.
                onError.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void mRelease() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
