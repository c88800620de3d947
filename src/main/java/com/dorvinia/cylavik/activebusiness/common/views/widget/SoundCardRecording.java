/*
 * Voice recording panel: startRecording shows a ten-second countdown, animates the volume line
 * with random levels, halts live playback, the audio controller and uploads, then records to a
 * fixed file through IAudioRecordClient. A one-second countdownTimer drives the shown seconds and
 * calls stopRecording after zero. audioRecordListener turns the client's finish and error
 * callbacks into OnRecordListener calls. countdown is shared by startRecording, the timer and
 * onVisibilityChanged, and detaching stops both timers and unbinds the record service.
 */
package com.dorvinia.cylavik.activebusiness.common.views.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.common.base.listeners.record.AudioRecordListener;
import com.dorvinia.cylavik.common.base.listeners.record.IAudioRecordClient;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.thread.ThreadExecutor;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;
import com.dorvinia.cylavik.sdk.platformtools.TriggerTimer;
import com.dorvinia.cylavik.sdk.platformtools.FilePaths;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.uploadlibrary.UploadManager;

import java.io.File;

/**
 * 语音鉴定
 */
public class SoundCardRecording extends LinearLayout {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_speak_text)
    TextView tvSpeakText;
    @BindView(R.id.voice_line)
    VoiceLineView mVoiceLineView;
    private OnRecordListener recordListener;
    /**
     * Next second to show; each render decrements it, so it reaches -1 once 0 has been shown.
     */
    private int countdown = 10;
    private IAudioRecordClient recordClient;
    /**
     * After the first render countdown is 9, so the ticks show 9 down to 0 (ten ticks) and leave
     * countdown at -1. The next tick calls stopRecording and returns false instead of rendering.
     */
    TriggerTimer countdownTimer = new TriggerTimer(new TriggerExecutor() {
        @Override
        public boolean execute() {
            boolean result = false;
            if (countdown >= 0) {
                renderTimeView(countdown--);
                result = true;
            } else {
                stopRecording();
            }
            return result;
        }
    }, true);
    /**
     * Every 100 ms gives the line view a random level from 0 to 99, not one taken from the
     * microphone.
     */
    TriggerTimer volumeTimer = new TriggerTimer(new TriggerExecutor() {
        @Override
        public boolean execute() {
            mVoiceLineView.setVolume((int) (Math.random() * 100));
            return true;
        }
    }, true);

    public interface OnRecordListener {
        void onRecordSuccess(String filePath, int recordTime);

        void onRecordError();
    }

    public SoundCardRecording(Context context) {
        this(context, null);
    }

    public SoundCardRecording(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private AudioRecordListener audioRecordListener = new AudioRecordListener() {

        @Override
        public void onRecordStart() {
            Logger.debug("SoundCardRecording onRecordStart");
        }

        @Override
        public void onRecordStop() {
            Logger.debug("SoundCardRecording onRecordStop");
        }

        // Only errorCode -1 reaches the listener. An existing file with a positive length gives
        // onRecordSuccess in whole seconds (9500 ms becomes 9); otherwise onRecordError is called,
        // and any other code gives no callback here. The check runs in a task handed to
        // ThreadExecutor rather than in this callback.
        @Override
        public void onRecordFinish(final int errorCode, final long recordMs, final String filePath) {
            Logger.debug("SoundCardRecording onRecordFinish errorCode=%s,filePath=%s,recordMs=%s", errorCode, filePath, recordMs);
            ThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (errorCode == -1) {
                        if (isRecordValid(new File(filePath), recordMs)) {
                            if (recordListener != null) {
                                Logger.debug("SoundCardRecording onRecordSuccess ");
                                recordListener.onRecordSuccess(filePath, (int) (recordMs / 1000));
                            }
                        } else {
                            if (recordListener != null) {
                                Logger.debug("SoundCardRecording onRecordError ");
                                recordListener.onRecordError();
                            }
                        }
                    }
                }
            }, 1);
        }

        // Passes any client error straight to onRecordError on the calling thread, without the
        // ThreadExecutor hop that onRecordFinish uses.
        @Override
        public void onRecordError(int errorCode) {
            Logger.debug("SoundCardRecording onRecordError errorCode=%s", errorCode);
            if (recordListener != null) {
                recordListener.onRecordError();
            }
        }
    };

    /**
     * The file must exist and the reported duration must be above zero; file size is not checked.
     */
    private boolean isRecordValid(File recordFile, long recordMs) {
        return recordFile.exists() && recordMs > 0;
    }

    public void setOnRecordListener(OnRecordListener listener) {
        recordListener = listener;
    }

    public void setSpeakText(String speakText) {
        tvSpeakText.setText(speakText);
    }

    /**
     * The service is unbound only if a client exists.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        countdownTimer.stop();
        volumeTimer.stop();
        if (recordClient != null) {
            recordClient.unbindRecordService(getContext());
        }
    }

    /**
     * Only GONE resets countdown; INVISIBLE keeps it, so starting again without hiding the view
     * continues from the current value.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == GONE) {
            countdown = 10;
        }
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_sound_card_recording, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    /**
     * Renders the first value at once (10 on a fresh view) because the timer's first tick comes a
     * second later. Every call records to the same identify.aac path under FilePaths.recordDir.
     */
    public void startRecording() {
        renderTimeView(countdown--);
        countdownTimer.start(1000);
        volumeTimer.start(100);
        if (ModuleServiceUtil.LiveService.service.getLiveEngine().isPlay()) {
            ModuleServiceUtil.LiveService.service.getLiveEngine().destroyLivePlayer(true);
        }
        AppComponents.getInstance().getAudioController().stop();
        UploadManager.getInstance().pauseUploads();
        ensureRecordClient();
        recordClient.startAudio(0, FilePaths.recordDir + "identify.aac");
    }

    /**
     * Reached from the countdown tick once countdown drops below zero; does nothing without a
     * client.
     */
    private void stopRecording() {
        if (recordClient != null) {
            recordClient.stopAudio();
        }
    }

    private void ensureRecordClient() {
        if (recordClient == null) {
        }
    }

    private void renderTimeView(int time) {
        Logger.debug("SoundCardRecording SoundCardRecording renderTimeView time=%s", time);
        String timeText = String.format(getResources().getString(R.string.sound_card_x_second), String.valueOf(time));
        tvTime.setText(timeText);
    }
}
