/*
 * Captures device audio playback of media usage through a MediaProjection on its own thread and
 * reports it to a listener. start allocates a direct buffer, then builds a 44.1 kHz mono 16-bit
 * AudioRecord tied to the projection. The capture thread first gives the listener that buffer
 * through onStart, then starts recording and loops on blocking reads into it, reporting each read
 * through onFrame. The volatile audioRecording flag is shared by both threads: stop clears it,
 * waits up to two seconds for the thread, then releases the recorder. Each read overwrites the
 * same buffer, so the listener must use its contents during onFrame.
 */
package com.tellato.screenShared;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.projection.MediaProjection;

import com.tellato.AudioPlaybackCaptureBuilderFactory;
import com.tellato.AudioRecordBuilderFactory;
import com.tellato.NoOpPrepareOne;
import com.tellato.NoOpPrepareTwo;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.nio.ByteBuffer;

import org.webrtc.Logging;
import org.webrtc.ThreadUtils;

public class MediaProjectionImpl {
    private static final String TAG = "MediaProjectionImpl";
    private static final String TAG_RESULTCODE = "resultCode";
    private static final String TAG_DATA = "data";

    public static final int BYTES_PER_SAMPLE = 2;  // 2 bytes per 16-bit sample.
    public static final int CHANNELS = 1;
    /**
     * Matches one read of NUM_SAMPLES_PER_READ: 1024 samples × BYTES_PER_SAMPLE 2 × CHANNELS 1 =
     * 2048 bytes.
     */
    public static final int BUFFER_SIZE_IN_BYTES = 2048;
    public static final int SAMPLERATE = 44100;
    public static final int NUM_SAMPLES_PER_READ = 1024;

    private AudioRecord audioRecord;
    private ScreenCaptureListener mScreenCaptureListener;
    private Thread mThread;//音频采集线程
    /**
     * Written by the caller and read by the capture loop. It is set before the recorder is built
     * and cleared on every failure path and by stop; the loop exits at its next check after a read
     * returns.
     */
    private volatile boolean audioRecording = false;

    private ByteBuffer mDirectByteBuffer;


    /**
     * Both callbacks run on the capture thread, not on the thread that called start.
     */
    public interface ScreenCaptureListener{
        void onStart(ByteBuffer directByteBuffer);
        void onFrame(int frames, int bytesPerSample, int channels, int sampleRate);
    }
    public MediaProjectionImpl(ScreenCaptureListener mScreenCaptureListener) {
        this.mScreenCaptureListener = mScreenCaptureListener;
    }

    /**
     * A call while capture is already running returns true without building a new recorder or
     * thread. mAudioSwitchSupport controls the audio mode switch around startRecording.
     */
    private boolean startAudioCapture(Context appContext, MediaProjection mediaProjection,boolean mAudioSwitchSupport) {
        MethodTracer.i(78592);
        if (audioRecording) {
            MethodTracer.o(78592);
            return true;
        }
        try {
            NoOpPrepareOne.prepare();
            // Only playback with USAGE_MEDIA is captured; other usages are not matched.
            final AudioPlaybackCaptureConfiguration config =
                    AudioPlaybackCaptureBuilderFactory.createCaptureBuilder(mediaProjection).addMatchingUsage(AudioAttributes.USAGE_MEDIA).build();
            AudioFormat audioFormat = new AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(SAMPLERATE)
                    .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                    .build();
            audioRecording = true;
            NoOpPrepareTwo.prepare();
            audioRecord = AudioRecordBuilderFactory.createRecordBuilder()
                    .setAudioFormat(audioFormat)
                    .setBufferSizeInBytes(BUFFER_SIZE_IN_BYTES)
                    .setAudioPlaybackCaptureConfig(config).build();
        }catch (Exception e){
            Logging.e(TAG,"open audio record failed:" + e);
            audioRecording = false;
            MethodTracer.o(78592);
            return false;
        }
        // A builder that yields null is treated like a failed build: the flag is cleared and false
        // returned.
        if (audioRecord == null) {
            Logging.e(TAG, "screen audio recorder create fail");
            audioRecording = false;
            MethodTracer.o(78592);
            return false;
        }

        // An uninitialized recorder is released and nulled here, so a later stop will not release
        // it a second time.
        if(audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Logging.e(TAG, "audioRecord state:"+audioRecord.getState()+" involid");
            audioRecord.release();
            audioRecord = null;
            audioRecording = false;
            MethodTracer.o(78592);
            return false;
        }

        try {
            mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(78565);
                    if(mScreenCaptureListener != null)
                    {
                        // The listener receives the buffer before any read, so it can keep a
                        // reference to it before the first onFrame.
                        mScreenCaptureListener.onStart(mDirectByteBuffer);
                    }
                    AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
                    int currentMode = audioManager.getMode();
                    Logging.log(Logging.Severity.LS_INFO, TAG,"current audio mode:" + currentMode);
                    // With mAudioSwitchSupport set and the mode not MODE_NORMAL, recording starts
                    // under MODE_NORMAL and the previous mode is restored right after. For
                    // example, MODE_IN_COMMUNICATION becomes MODE_NORMAL, startRecording is
                    // called, then MODE_IN_COMMUNICATION is set again.
                    if(mAudioSwitchSupport){
                        if(currentMode != audioManager.MODE_NORMAL){
                            Logging.log(Logging.Severity.LS_INFO, TAG,"setMode to MODE_NORMAL");
                            audioManager.setMode(AudioManager.MODE_NORMAL);
                        }
                    }
                    audioRecord.startRecording();
                    //回复原有的音频模式
                    if(mAudioSwitchSupport){
                        if(currentMode != audioManager.MODE_NORMAL){
                            Logging.log(Logging.Severity.LS_INFO, TAG,"setMode to " + currentMode);
                            audioManager.setMode(currentMode);
                        }
                    }
                    int actualMode = audioManager.getMode();
                    while(audioRecording){
                        //阻塞模式读取
                        final int bytesRead = audioRecord.read(mDirectByteBuffer, mDirectByteBuffer.capacity());
                        if(mScreenCaptureListener!=null&&bytesRead>0){
                            // Frames are bytes divided by two for 16-bit mono, so a full 2048-byte
                            // read reports 1024 frames.
                            mScreenCaptureListener.onFrame(bytesRead/2,2, CHANNELS,SAMPLERATE);
                        }
                    }
                    // The recorder is stopped on the capture thread itself, after the loop ends;
                    // exceptions are only logged.
                    try {
                        audioRecord.stop();
                    }
                    catch (Exception eStop) {
                        Logging.e(TAG, "stop exception:" + eStop);
                    }
                    MethodTracer.o(78565);
                }
            });
            mThread.start();
        }
        catch (Exception e) {
            Logging.e(TAG, "screen audio recorder start fail Exception=" + e);
        }
        MethodTracer.o(78592);
        return true;
    }

    /**
     * Clears the flag first so the loop can end after its current blocking read. The join waits at
     * most 2000 ms; on timeout the thread reference is still dropped and the recorder is still
     * released.
     */
    private void stopAudioCapture() {
        MethodTracer.i(78591);
        audioRecording = false;
        if (mThread != null) {
            if (!ThreadUtils.joinUninterruptibly(mThread, 2000)){
                Logging.e(TAG, "Join of screen audio capture thread timed out");
            }
            mThread = null;
            Logging.log(Logging.Severity.LS_INFO, TAG, "capture thread exit");
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        MethodTracer.o(78591);
    }



    /**
     * Returns startAudioCapture's result; mediaProjection must be a live projection for the
     * capture config to be built.
     */
    public boolean start(Context appContext, MediaProjection mediaProjection,boolean mAudioSwitchSupport){
        MethodTracer.i(78593);
        Logging.log(Logging.Severity.LS_INFO, TAG,"start begin");
        // A new direct buffer is allocated on every start that is not already capturing; the listener
        // gets it in onStart before the first read fills it.
        if (!audioRecording) {
            mDirectByteBuffer = ByteBuffer.allocateDirect(BUFFER_SIZE_IN_BYTES);
        }
        boolean started = startAudioCapture(appContext, mediaProjection,mAudioSwitchSupport);
        MethodTracer.o(78593);
        return started;
    }

    /**
     * With nothing running, this only clears the flag, because the thread and recorder are already
     * null.
     */
    public void stop(){
        MethodTracer.i(78594);
        Logging.log(Logging.Severity.LS_INFO, TAG,"stop begin");
        stopAudioCapture();
        Logging.log(Logging.Severity.LS_INFO, TAG,"stop done");
        MethodTracer.o(78594);
    }
}
