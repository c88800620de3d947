/*
 * Records microphone audio to an AAC .m4a file in saveDir, capped at maxDuration milliseconds, and
 * reports progress, success or errors to registered listeners. startRecording builds a fresh
 * MediaRecorder and a RecordingTimer. The timer ticks each second with the elapsed seconds and,
 * like the recorder's max-duration info event, ends in stopRecording. finishRecording is the
 * single stop path, and the recording flag guards it, so a second stop from the timer, the info
 * callback or the caller does nothing. Call setMaxDuration before startRecording, because both the
 * recorder limit and the timer length are read there.
 */
package com.dorvinia.cylavik.commonbusiness.base.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.CountDownTimer;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.mediacontroller.CommonMediaControllerManager;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditVoiceRecorder implements MediaRecorder.OnInfoListener, MediaRecorder.OnErrorListener {

    public interface OnVoiceRecordListener {
        void onError(String msg);

        void onSuccess(String filePath, long duration);

        void onRecording(int duration, int maxDuration);
    }

    /**
     * Limit in milliseconds, 60 seconds by default. It is cast to int for MediaRecorder and
     * divided by 1000 for listener progress.
     */
    private long maxDuration = 60000;
    private MediaRecorder recorder;
    private RecordingTimer timer;
    private Context context;
    private List<OnVoiceRecordListener> listeners;
    private String saveDir;
    /**
     * Set only after a successful start and cleared in finishRecording. It gates both
     * startRecording and finishRecording.
     */
    private volatile boolean recording = false;
    /**
     * startTime and outputPath are set for each recording. finishRecording uses them to measure
     * the duration and to delete a cancelled file.
     */
    private long startTime = 0;
    private String outputPath = null;

    public EditVoiceRecorder(Context ctx, String saveDir) {
        this.context = ctx;
        this.saveDir = saveDir;
        listeners = new ArrayList<OnVoiceRecordListener>();
    }

    public void addListener(OnVoiceRecordListener listener) {
        MethodTracer.i(51315);
        listeners.add(listener);
        MethodTracer.o(51315);
    }

    public void setMaxDuration(long duration) {
        this.maxDuration = duration;
    }

    public void startRecording() {
        MethodTracer.i(51317);
        if (recording) {
            Logz.d("it's recording now");
            MethodTracer.o(51317);
            return;
        }
        startTime = System.currentTimeMillis();
        // The file name is the start time in milliseconds plus .m4a, joined to saveDir with a
        // slash.
        String fileName = startTime + ".m4a";
        outputPath = saveDir + "/" + fileName;
        // Any timer from an earlier recording is cancelled so that its ticks cannot reach the
        // listeners alongside the new one.
        if (timer != null) {
            timer.cancel();
        }
        timer = new RecordingTimer();

        recorder = new MediaRecorder();
        recorder.setOnInfoListener(this);
        recorder.setOnErrorListener(this);
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioEncodingBitRate(96000);
        recorder.setMaxDuration((int) maxDuration);
        File outFile = new File(outputPath);
        if (outFile.exists()) {
            outFile.delete();
        }
        recorder.setOutputFile(outputPath);
        try {
            recorder.prepare();
            recorder.start();
            // 开始计时
            timer.start();
            // The recording flag is set only after start succeeds. On failure it stays false and
            // recorder is released here, so finishRecording does nothing.
            recording = true;
            CommonMediaControllerManager.INSTANCE.pauseAll();
        } catch (Exception e) {
            // On failure the half-configured recorder is reset, released and cleared. The new
            // timer was created but never started.
            recorder.reset();
            recorder.release();
            recorder = null;
            if (e instanceof IllegalStateException) {
                // 状态异常时弹窗提示用户
                ShowUtils.showAppToast(getStringById(R.string.edit_record_open_live_error_tip));
            } else {
                Logz.d("开启录音失败 exception=" + e.getMessage());
            }
        }
        MethodTracer.o(51317);
    }

    public boolean isRecording() {
        return recording;
    }

    public void stopRecording() {
        MethodTracer.i(51318);
        finishRecording(false);
        MethodTracer.o(51318);
    }

    public void finishRecording(boolean cancel) {
        MethodTracer.i(51319);
        if (recording) {
            try {
                // MediaRecorder.stop throws when too little data was captured. The exception is
                // ignored so that reset and release still run.
                recorder.stop();
            } catch (Exception e) {
            }
            recorder.reset();
            recorder.release();
            recorder = null;

            timer.cancel();
            recording = false;
            // Duration is wall-clock time since startTime. Up to 1000 ms counts as too short, and
            // every listener gets onError, even on cancel. Otherwise a non-cancelled stop passes
            // the path and duration (for example 5300) to onSuccess.
            long duringTime = System.currentTimeMillis() - startTime;
            if (duringTime <= 1000) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onError(getStringById(R.string.record_too_short));
                }
            } else if (!cancel) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onSuccess(outputPath, (int) duringTime);
                }
            }
            // Only a cancelled recording has its file deleted; a too-short recording that was not
            // cancelled keeps its file.
            if (cancel) {
                File outFile = new File(outputPath);
                if (outFile.exists()) {
                    outFile.delete();
                }
            }
        }
        MethodTracer.o(51319);
    }

    /**
     * Counts down from maxDuration in one-second ticks and stops the recording when it reaches
     * zero.
     */
    private class RecordingTimer extends CountDownTimer {

        public RecordingTimer() {
            super(maxDuration, 1000);
        }

        @Override
        public void onFinish() {
            MethodTracer.i(51314);
            stopRecording();
            MethodTracer.o(51314);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            MethodTracer.i(51313);
            // Elapsed whole seconds are (maxDuration - millisUntilFinished) / 1000. With 60000 and
            // 47000 left, listeners get (13, 60).
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i)
                    .onRecording((int) ((maxDuration - millisUntilFinished) / 1000), (int) (maxDuration / 1000));
            }
            MethodTracer.o(51313);
        }
    }

    private String getStringById(int id) {
        MethodTracer.i(51320);
        String str = context.getResources().getString(id);
        MethodTracer.o(51320);
        return str;
    }

    @Override
    public void onError(MediaRecorder mediaRecorder, int i, int i1) {
        MethodTracer.i(51322);
        // The error codes are not examined; every listener receives the same I/O error message.
        for (int j = 0; j < listeners.size(); j++) {
            listeners.get(j).onError(getStringById(R.string.record_io_error));
        }
        MethodTracer.o(51322);
    }

    @Override
    public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        MethodTracer.i(51323);
        // The recorder's own limit and RecordingTimer.onFinish can both fire near the end.
        // Whichever comes second finds recording false and does nothing.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            stopRecording();
        }
        MethodTracer.o(51323);
    }
}
