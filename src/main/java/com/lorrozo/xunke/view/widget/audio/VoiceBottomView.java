/*
 * A hold-to-talk recording panel. A press on the play button asks AudioManager to prepare
 * recording. Once it reports wellPrepared, a background thread counts seconds and posts them to
 * mHandler, which updates the caller-supplied timer and hint views on the UI thread. Dragging the
 * finger outside the view switches to a cancel state; lifting it either hands the file path and
 * formatted duration to VoiceSuccess or cancels. The volatile flags are shared by the timer thread
 * and touch handling, and reset returns them and the views to idle.
 */
package com.lorrozo.xunke.view.widget.audio;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.bean.BaseData;

public class VoiceBottomView extends FrameLayout {
    private RelativeLayout mainLay;
    private AudioManager mAudioManager;
    private float mTime;
    private VoiceSuccess voiceSuccess;
    /**
     * Keeps the timer loop alive; it is set only in wellPrepared and cleared by initAudio and
     * reset.
     */
    volatile boolean isRecording = false;
    /**
     * While false the timer loop keeps running but adds nothing, so time spent with the finger
     * outside the view is not counted.
     */
    volatile boolean showTime = false;
    /**
     * Each timer loop exits once this no longer refers to its own thread, so reset (which nulls
     * it) or a later wellPrepared (which replaces it) retires an older thread.
     */
    private volatile Thread mTimeThread;
    boolean mReady = false;
    private String mmTime = "";
    /**
     * Gesture state: normal, recording once preparation is done, or cancel while the finger is
     * outside the view; ACTION_UP uses it to choose between delivering and cancelling.
     */
    private final int ACTION_NOMAL = 100;
    private final int ACTION_RECORDING = 101;
    private final int ACTION_CACLE = 102;
    private int ACTION_CURR = ACTION_NOMAL;
    private Runnable mTimeRunable = new Runnable() {
        @Override
        public void run() {
            while (isRecording && Thread.currentThread() == mTimeThread) {
                if (showTime) {
                    try {
                        Thread.sleep(1000);
                        // Checked again after the sleep because reset may run during that second;
                        // without it a stale tick would bump mTime after the reset.
                        if (!isRecording || Thread.currentThread() != mTimeThread)
                            break;
                        mTime += 1.0f;
                        // mTime grows in whole seconds, so 75 gives minute 1 and second 15, shown
                        // as 1′15″.
                        int minute = (int) (mTime / 60f);
                        int second = (int) (mTime % 60);
                        mmTime = minute + "′" + second + "″";
                        mHandler.sendEmptyMessage(VOICE_RECODE_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    };
    private final int VOICE_RECODE_TIME = 0;
    private final int VOICE_RECODE_preper = 1;
    /**
     * Bound to the thread that created the view, so the timer thread's view updates go through
     * here.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case VOICE_RECODE_TIME:
                    if (showTime)
                        timer_tv.setText(mmTime);
                    break;
                // Posted from wellPrepared, so the timer row appears and the state becomes
                // recording on the UI thread.
                case VOICE_RECODE_preper:
                    //更新Ui
                    timerLi.setVisibility(VISIBLE);
                    notify_tv.setBackgroundResource(R.color.transparent);
                    ACTION_CURR = ACTION_RECORDING;
                    break;


            }

        }

        ;
    };
    TextView timer_tv;
    TextView notify_tv;
    LinearLayout timerLi;
    TextView dialogVoiceLabT;
    ImageView dialogVoicePlayBtn;

    /**
     * The timer and hint views belong to the caller and live outside this layout; only the label
     * and play button come from the inflated layout, which is attached once with addView.
     */
    public VoiceBottomView(Context context, TextView timer_tv, TextView notify_tv, LinearLayout timerLi) {
        super(context);
        mainLay = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_voice, this, false);
        dialogVoiceLabT = (TextView) mainLay.findViewById(R.id.dialog_voice_labT);
        dialogVoicePlayBtn = (ImageView) mainLay.findViewById(R.id.dialog_voice_playBtn);

        this.timer_tv = timer_tv;
        this.notify_tv = notify_tv;
        this.timerLi = timerLi;
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(mainLay);
    }

    /**
     * Starts a recording attempt into BaseData.RECORD_VOICE_LOC. The flags are cleared first, so
     * nothing counts until the listener's wellPrepared sets them.
     */
    public void initAudio() {
        String mdir = BaseData.RECORD_VOICE_LOC;
        mReady = false;
        isRecording = false;
        mAudioManager = AudioManager.getInstance(mdir);
        mAudioManager.setOnAudioStateListener(new AudioManager.AudioStateListener() {
            @Override
            public void wellPrepared() {
                showTime = true;
                mReady = true;
                isRecording = true;
                mTimeThread = new Thread(mTimeRunable);
                mTimeThread.start();
                mHandler.sendEmptyMessage(VOICE_RECODE_preper);
            }
        });
        mAudioManager.prepareAudio();
    }

    /**
     * Both sides use raw screen coordinates, so this works for a view under any parent;
     * Rect.contains excludes the right and bottom edges.
     */
    private boolean hasInView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int evRawX = (int) ev.getRawX();
        int exRawY = (int) ev.getRawY();
        int w = view.getWidth();
        int h = view.getHeight();
        Rect rect = new Rect(x, y, x + w, y + h);
        if (rect.contains(evRawX, exRawY)) {
            return true;
        } else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Only a press on the play button starts recording. Other presses still return
                // true below, so the rest of the gesture keeps arriving here.
                if (hasInView(dialogVoicePlayBtn, event)) {
                    initAudio();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRecording) {
                    // Leaving this whole view arms cancel and pauses the timer; moving back inside
                    // resumes recording.
                    if (!hasInView(this, event)) {
                        showTime = false;
                        notify_tv.setBackgroundResource(R.color.bg_red);
                        ACTION_CURR = ACTION_CACLE;
                        notify_tv.setText("手指松开 取消录音");
                    } else {
                        showTime = true;
                        notify_tv.setBackgroundResource(R.color.transparent);
                        ACTION_CURR = ACTION_RECORDING;
                        notify_tv.setText("手指上滑 取消录音");
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifted before preparation finished, so there is nothing to keep.
                if (!mReady) {
                    reset();
                    return super.onTouchEvent(event);
                }
                // Because mTime only grows in whole seconds, this catches any release before the
                // first tick, whatever the state.
                if (mTime < 1.0f) {
                    if (mReady && isRecording) {
                        notify_tv.setText("时间过短");
                        mAudioManager.cancel();
                    } else {
                        mAudioManager.cancel();
                    }
                    reset();
                } else if (ACTION_CURR == ACTION_RECORDING) {
                    showTime = false;
                    mAudioManager.release();
                    if (voiceSuccess != null)
                        voiceSuccess.onSuccess(mAudioManager.getCurrentFilePath(), mmTime);
                } else if (ACTION_CURR == ACTION_CACLE)
                    mAudioManager.cancel();
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mReady)
                    mAudioManager.cancel();
                reset();
                break;


        }


        // Consuming every event keeps MOVE and UP coming to this view.
        return true;
    }

    /**
     * Nulling mTimeThread makes a running timer loop exit at its next check; the audio manager is
     * released if one exists.
     */
    public void reset() {

        isRecording = false;
        showTime = false;
        mReady = false;
        mTimeThread = null;
        if (mAudioManager != null)
            mAudioManager.release();
        ACTION_CURR = ACTION_NOMAL;
        mTime = 0;
        mmTime = "";
        timerLi.setVisibility(GONE);
        notify_tv.setBackgroundResource(R.color.transparent);
        timer_tv.setText("0′0″");
        notify_tv.setText("手指上滑 取消录音");

        dialogVoiceLabT.setText("按住说话");

    }

    public void setVoiceSuccess(VoiceSuccess voiceSuccess) {
        this.voiceSuccess = voiceSuccess;
    }

    public interface VoiceSuccess {
        void onSuccess(String url, String time);
    }
}
