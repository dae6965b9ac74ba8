/*
 * Records microphone audio into a new, uniquely named AMR file for each take, through one shared
 * instance. prepareAudio starts recording and notifies the listener. release stops and keeps the
 * file, whose path getCurrentFilePath then returns, while cancel stops and deletes it. A failed
 * start is undone through cancel, so no partial file or live recorder is left behind.
 */
package com.lorrozo.xunke.view.widget.audio;

import android.media.MediaRecorder;

import java.io.File;
import java.util.UUID;

/**
 * 录音管理：按住录音，松开保存或取消
 */
public class AudioManager {

    private static AudioManager mInstance;

    private MediaRecorder mMediaRecorder;
    private String mDir;
    private String mCurrentFilePath;
    private AudioStateListener mListener;

    public interface AudioStateListener {
        void wellPrepared();
    }

    private AudioManager(String dir) {
        mDir = dir;
    }

    /**
     * The directory is fixed by the first call; later calls return the same instance whatever dir
     * they pass.
     */
    public static AudioManager getInstance(String dir) {
        if (mInstance == null) {
            mInstance = new AudioManager(dir);
        }
        return mInstance;
    }

    public void setOnAudioStateListener(AudioStateListener listener) {
        mListener = listener;
    }

    public void prepareAudio() {
        try {
            File dir = new File(mDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A random UUID name keeps takes from overwriting each other.
            File file = new File(dir, UUID.randomUUID().toString() + ".amr");
            mCurrentFilePath = file.getAbsolutePath();
            mMediaRecorder = new MediaRecorder();
            // MediaRecorder needs this order: source, then output format, then file and encoder,
            // then prepare and start.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setOutputFile(mCurrentFilePath);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            if (mListener != null) {
                // Fires only after start has returned, so the listener knows the recording is
                // live.
                mListener.wellPrepared();
            }
        } catch (Exception e) {
            e.printStackTrace();
            cancel();
        }
    }

    public void release() {
        if (mMediaRecorder != null) {
            try {
                // stop throws RuntimeException when too little was recorded; it is caught here so
                // that release and the null reset still run.
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mMediaRecorder.release();
            // mCurrentFilePath is left as it is, so the saved file stays reachable after release.
            mMediaRecorder = null;
        }
    }

    public void cancel() {
        release();
        if (mCurrentFilePath != null) {
            new File(mCurrentFilePath).delete();
            mCurrentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }
}
