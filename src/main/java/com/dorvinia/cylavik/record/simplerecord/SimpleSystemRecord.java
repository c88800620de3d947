/*
 * Runs microphone capture on its own thread: run() builds a 16-bit mono AudioRecord if none
 * exists, starts it, and reads blocks of bufferSize samples into the LiveBroadcastCycleBuffer
 * until destroy() sets the destroyed flag, optionally mirroring them to a .pcm file. Startup and
 * first-data latencies are posted as statistics using timestamps kept on the shared
 * SimpleRecordController. Each read is checked for all-zero audio between 0.5 s and 2 s and for
 * one negative read code repeating for over 2 s, with warnings, errors and a final silence verdict
 * sent to the listener. The finally block drains and releases the recorder.
 */
package com.dorvinia.cylavik.record.simplerecord;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.ApplicationContext;
import com.dorvinia.cylavik.livebroadcast.LiveBroadcastCycleBuffer;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleSystemRecord extends Thread {
    private VadRecordEngine.VadRecordEngineListener listener;
    private int sampleRate = 16000;
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private SimpleRecordController recordController;
    private AudioRecord audioRecord = null;
    private LiveBroadcastCycleBuffer cycleBuffer = null;
    /**
     * Set to 1 when the recorder cannot be created, and back to 0 by destroy() and when run()
     * finishes.
     */
    private volatile AtomicInteger state = new AtomicInteger(0);
    /**
     * Loop guard for run(): once destroy() sets it, both the start-retry loop and the read loop
     * exit, and nothing in this class clears it again.
     */
    private AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * Samples (shorts) read per call, not bytes; at the default 16000 Hz one 2048-sample block is
     * 128 ms, which run() uses as its frame duration.
     */
    private int bufferSize = 2048;
    private int audioSource = MediaRecorder.AudioSource.MIC;
    /**
     * When true, run() opens a raw PCM file before capture and closes it in the finally block.
     */
    private boolean saveToFile = false;
    FileOutputStream pcmOutput = null;
    private AudioManager.AudioRecordingCallback recordingCallback = null;

    /**
     * 扩容BufferSize
     */
    private int expandBufferSize(int bufferSize) {
        // Doubles the size recursively until it reaches at least 24000 bytes; e.g. 1280 becomes
        // 2560, 5120, 10240, 20480 and finally 40960, while a value already at or above 24000 is
        // returned as is. The argument must be positive for the doubling to end.
        MethodTracer.i(93488);
        if (bufferSize < 24000){
            bufferSize = expandBufferSize(2 * bufferSize);
        }
        MethodTracer.o(93488);
        return bufferSize;
    }

    /**
     * 创建AudioRecord
     */
    private AudioRecord createAudioRecord() {
        // Returns an initialized recorder or null; on null the listener has already been told why
        // (-200 when no buffer size initializes, -202 when the platform minimum is not positive),
        // so setRecordListener must be called before the thread starts.
        MethodTracer.i(93489);
        AVLog.info("vadRecord", "creatAudioRecord ! sr = "+sampleRate);
        // Platform minimum in bytes; AudioRecord reports errors here as negative values, which
        // fall through to the -202 branch.
        int mRecMinBufSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        if(mRecMinBufSize > 0){
            int bufferSize = expandBufferSize(mRecMinBufSize);
            // One eighth of the chosen buffer size; only logged.
            int mRecSize = bufferSize / 4 / 2;
            AudioRecord audioRecord = new AudioRecord(audioSource, sampleRate,
                    channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            AVLog.info("vadRecord", "creatAudioRecord mRecMinBufSize = "+mRecMinBufSize);
            AVLog.info("vadRecord", "creatAudioRecord mRecSize = "+mRecSize);

            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                AVLog.info("vadRecord", "creatAudioRecord recorder.getState() != AudioRecord.STATE_INITIALIZED");
                // Halves the buffer and retries until a recorder initializes or the size is no
                // longer above the minimum; with a 1280-byte minimum the retries after the initial
                // 40960 are 20480, 10240, 5120, 2560 and 1280.
                do {
                    audioRecord.release();
                    bufferSize = bufferSize / 2;
                    audioRecord = new AudioRecord(audioSource, sampleRate,
                            channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                    if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                        MethodTracer.o(93489);
                        return audioRecord;
                    }
                } while (bufferSize > mRecMinBufSize);
            }

            AVLog.info("vadRecord", "creatAudioRecord setPreferredDevice finished!");
            // Reached when the first attempt succeeded or every halved attempt failed; in the
            // latter case the last instance is released before the -200 error.
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                AVLog.info("vadRecord", "creatAudioRecord recorder.getState() == AudioRecord.STATE_INITIALIZED");
                MethodTracer.o(93489);
                return audioRecord;
            } else {
                audioRecord.release();
                listener.onError(-200, "AudioRecord init failed, check permission or device");
            }
        } else if(mRecMinBufSize <= 0) {
            listener.onError(-202, "get minBufferSize <=0 invalid");
        }
        MethodTracer.o(93489);
        return null;
    }



    /**
     * 创建本地PCM文件
     */
    private void createPcmFile() {
        // Creates <filesDir>/vad/local/<millis>_rec.pcm; any failure is only printed, leaving
        // pcmOutput null so the read loop skips file writes.
        MethodTracer.i(93484);
        try{
            File pcmDir = new File(ApplicationContext.getContext().getFilesDir().getAbsolutePath() + "/vad/local");
            if(!pcmDir.exists()) pcmDir.mkdirs();
            File pcmFile = new File(pcmDir.getAbsolutePath(),  System.currentTimeMillis() + "_rec.pcm");
            if(!pcmFile.exists()) pcmFile.createNewFile();
            pcmOutput = new FileOutputStream(pcmFile);
        }catch (Exception e){
            e.printStackTrace();
        }
        MethodTracer.o(93484);
    }

    /**
     * 释放
     */
    public void destroy() {
        // Only flags the thread to stop; the recorder itself is stopped, drained and released by
        // the finally block in run(). run() also calls this itself when reads keep failing.
        MethodTracer.i(93486);
        AVLog.error("vadRecord","recordDestory !");
        unregisterRecordingCallback();
        destroyed.set(true);
        state.set(0);
        MethodTracer.o(93486);
    }

    /**
     * 设置监听
     */
    public void setRecordListener(VadRecordEngine.VadRecordEngineListener listener) {
        MethodTracer.i(93480);
        AVLog.debug("vadRecord","setRecordListener listener = " + listener);
        this.listener = listener;
        MethodTracer.o(93480);
    }

    /**
     * 取消监听
     */
    public void unregisterRecordingCallback(){
        // Applies only on API 29 and above, where AudioRecord supports recording callbacks; the
        // callback is cleared so a second call does nothing.
        MethodTracer.i(93487);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            if(audioRecord != null && recordingCallback != null) {
                audioRecord.unregisterAudioRecordingCallback(recordingCallback);
                recordingCallback = null;
            }
        }
        MethodTracer.o(93487);
    }

    @Override
    public void run() {
        MethodTracer.i(93483);
        AVLog.info("vadRecord", "run sr = "+sampleRate);
        short[] reocrdData = new short[bufferSize];
        // This early return happens before the try block, so none of the silence reporting or
        // cleanup in finally runs on an init failure.
        if(audioRecord == null){
            audioRecord = createAudioRecord();
            if(audioRecord == null){
                AVLog.error("vadRecord","initRecord error !");
                state.set(1);
                MethodTracer.o(93483);
                return;
            }
        }

        // With 2048 samples at 16000 Hz this gives a 128 ms frame (pollingMs) and a 42 ms
        // sleepInterval used after empty reads.
        long currentMs = 1000L;
        double recordFrameSize = 1.0*reocrdData.length*currentMs/sampleRate;
        long pollingMs = (long) (recordFrameSize);
        long sleepInterval = (long) (1.0*pollingMs/3);

        AVLog.info("vadRecord", "run start !");
        if(saveToFile) {
            createPcmFile();
        }
        int recordFrameIndex = 0;
        long recordElapsedMs = 0;
        // 0 means no silence warning, 1 means the capture was flagged silent and still is, 2 means
        // it was flagged and later produced a non-zero sample.
        int silenceStatus = 0;
        // Stays true only while every probed frame has been all zeros; one non-zero probe clears
        // it for good.
        boolean realDataCaptured = true;
        try {
            long beginTime = System.currentTimeMillis();
            audioRecord.startRecording();
            // Some devices stay stopped after the first start, so the start is retried every 10
            // ms until it takes effect or destroy() is called.
            while (!destroyed.get() && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                AVLog.error("vadRecord","Record state = stopped！");
                Thread.sleep(10);
                audioRecord.startRecording();
            }
            // Startup latency: time from before startRecording to an active recording state,
            // stored in recordController.stopTime so the first-data event below can measure from
            // it.
            JSONObject properties = new JSONObject();
            recordController.stopTime = System.currentTimeMillis();
            properties.put("statisticsType", "record");
            properties.put("statisticsEvent", "start");
            properties.put("statisticsValue", recordController.stopTime-beginTime);
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_VAD", properties);
            AVLog.debug("vadRecord","Record state = recording");
            long zeroCheckStartTime = 0;
            int zeroResult = 0;
            int errorRepeatCount = 0;
            while (!destroyed.get()) {
                if (audioRecord == null ) {
                    Thread.sleep(sleepInterval);
                    continue;
                }
                int dataSize = audioRecord.read(reocrdData, 0, reocrdData.length);
                // enableNs acts as a one-shot flag here: the first positive read clears it and
                // posts the delay from recording start to first data.
                if (dataSize > 0 && recordController.enableNs) {
                    recordController.enableNs = false;
                    recordController.pauseTime = System.currentTimeMillis();
                    try {
                        properties = new JSONObject();
                        properties.put("statisticsType", "record");
                        properties.put("statisticsEvent", "data");
                        properties.put("statisticsValue", recordController.pauseTime-recordController.stopTime);
                        RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_VAD", properties);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Every one of the reocrdData.length samples is written as two bytes, low byte
                // first, i.e. little-endian 16-bit PCM.
                if(saveToFile && pcmOutput != null){
                    for (int i = 0; i < reocrdData.length; i++) {
                        pcmOutput.write(reocrdData[i]&0xFF);
                        pcmOutput.write(reocrdData[i]>>8&0xFF);
                    }
                }
                AVLog.debug("vadRecord","running reocrdData.length = " + reocrdData.length + ", recordFrameLen:" + reocrdData.length);
                recordFrameIndex++;
                // Elapsed time is counted in frames, not wall clock: frame 4 gives 512 ms and
                // opens the window, frame 16 gives 2048 ms and closes it, so frames 4 to 15 are
                // probed.
                recordElapsedMs = recordFrameIndex * pollingMs;
                if(recordElapsedMs > 500L && recordElapsedMs < 2000L && realDataCaptured && dataSize >= 0) {
                    // Only three samples are probed (first, middle and index |dataSize-2|); all
                    // three zero counts as silence for this frame.
                    if(reocrdData[0] == 0 && reocrdData[dataSize/2] == 0 && reocrdData[Math.abs(dataSize-2)] == 0) {
                        realDataCaptured = true;
                    } else {
                        realDataCaptured = false;
                    }
                } else if(recordElapsedMs >= 2000L && realDataCaptured) {
                    // Still all-zero at 2 s: the warning fires once, because realDataCaptured is
                    // cleared here.
                    AVLog.error("vadRecord", "onRecordChannelHasBeenForbidden data zero error");
                    if (listener != null) {
                        listener.onWarn(-100, "record abnormal, silence data during [0.5s, 2s]");
                    }
                    silenceStatus = 1;
                    realDataCaptured = false;
                }
                // After the warning, the first frame with a non-zero probe moves the status to 2,
                // after which this check no longer runs.
                if(silenceStatus == 1 && dataSize >= 0) {
                    if(reocrdData[0] == 0 && reocrdData[dataSize/2] == 0 && reocrdData[Math.abs(dataSize-2)] == 0) {
                        silenceStatus = 1;
                    } else {
                        silenceStatus = 2;
                    }
                }
                // 连续2秒读到相同的错误码时上报错误并结束录音
                if(dataSize < 0){
                    // The first failing read starts the 2 s timer and remembers its code; the
                    // continue skips the sleep and cycle-buffer write.
                    if (errorRepeatCount == 0){
                        zeroCheckStartTime = System.currentTimeMillis();
                        errorRepeatCount++;
                        zeroResult = dataSize;
                        continue;
                    }
                    // A different negative code resets the counter, so the next failure starts a
                    // new timer with its own code.
                    if(dataSize != zeroResult){
                        zeroResult = 0;
                        errorRepeatCount = 0;
                        continue;
                    }
                    if(System.currentTimeMillis() - zeroCheckStartTime <= 2000){
                        continue;
                    }
                    // The same code has now persisted for more than 2000 ms: the system code is
                    // mapped through ErrorInfo, the thread flags itself destroyed, the controller
                    // is stopped and the loop ends.
                    AVLog.error("vadRecord", "onRecordChannelHasBeenForbidden ERROR_INVALID_OPERATION error");
                    if (listener != null) {
                        int errCode = ErrorInfo.convertSystemErrorCode(dataSize);
                        listener.onError(errCode, "report same error in 2s, system errCode=" + dataSize);
                    }
                    destroy();
                    recordController.stop();
                    break;
                } else {
                    // Any non-negative read resets the count, so only consecutive failures add up.
                    errorRepeatCount = 0;
                }

                // A zero-length read sleeps a third of a frame instead of writing.
                if(dataSize <= 0){
                    Thread.sleep(sleepInterval);
                } else {
                    // Writes only the dataSize samples just read.
                    cycleBuffer.write(reocrdData, dataSize);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AVLog.error("vadRecord","run finished Exception e = "+e);
        } finally {
            AVLog.error("vadRecord", "run finished !");
            // Covers capture that ended inside the 0.5 to 2 s window while still all zeros, giving
            // the same warning the loop would have given at 2 s.
            if(recordElapsedMs > 500L && recordElapsedMs < 2000L && realDataCaptured) {
                AVLog.error("vadRecord", "onRecordChannelHasBeenForbidden data zero error");
                if (listener != null) {
                    listener.onWarn(-100, "record abnormal, silence data during [0.5s, 2s]");
                }
                silenceStatus = 1;
            }
            // forced is true only when the capture was still silent (status 1) at the end; status
            // 2 reports false.
            if(silenceStatus > 0) {
                if(listener != null) {
                    listener.onFullSilentDetected(silenceStatus == 1);
                }
            }
            state.set(0);
            if (audioRecord != null){
                // After stop(), reads return samples left in the recorder's buffer; these go into
                // the cycle buffer until a read returns zero or less, then the recorder is
                // released.
                audioRecord.stop();
                int tempRead = audioRecord.read(reocrdData, 0, reocrdData.length);
                while (tempRead > 0) {
                    AVLog.info("vadRecord", "clean recordBuffer");
                    cycleBuffer.write(reocrdData, tempRead);
                    tempRead = audioRecord.read(reocrdData, 0, reocrdData.length);
                }
                audioRecord.release();
                audioRecord = null;
            }
            if(saveToFile) {
                try {
                    if (pcmOutput != null) {
                        pcmOutput.close();
                        pcmOutput = null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            MethodTracer.o(93483);
        }
    }
}
